/*
 * Provider that builds an hu0 from six injected providers: a ry, an Android Context, an Executor,
 * an sj0, an ff1, and a dn1 from qe1 to h_2. The constructor only stores the providers, and none
 * of them is read until get() runs.
 */
package ads.internal;

import android.content.Context;

import java.util.concurrent.Executor;

import f.e.b.d.a.y.b.h_2;
import ads.internal.dn1;
import ads.internal.ff1;
import ads.internal.hu0;
import ads.internal.i52;
import ads.internal.qe1;
import ads.internal.ry;
import ads.internal.sj0;
import ads.internal.t52;

public final class ContextExecutorFactory
implements i52 {
    public final t52<ry> sourceProvider;
    public final t52<Context> contextProvider;
    public final t52<Executor> executorProvider;
    public final t52<sj0> managerProvider;
    public final t52<ff1> configProvider;
    public final t52<dn1<qe1, h_2>> mapperProvider;

    public ContextExecutorFactory(t52<ry> sourceProvider, t52<Context> contextProvider, t52<Executor> executorProvider, t52<sj0> managerProvider, t52<ff1> configProvider, t52<dn1<qe1, h_2>> mapperProvider) {
        this.sourceProvider = sourceProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.managerProvider = managerProvider;
        this.configProvider = configProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public final Object get() {
        // Every call reads all six providers in field order and constructs a new hu0 from the
        // results. Any failure in one of those providers therefore surfaces here rather than at
        // construction.
        return new hu0(this.sourceProvider.get(), this.contextProvider.get(), this.executorProvider.get(), this.managerProvider.get(), this.configProvider.get(), this.mapperProvider.get());
    }
}
