/*
 * Provider of a set that holds zero or one w90, depending on whether the JSON provider yields an
 * object. When it does, the single w90 pairs the ew from networkProvider with the Executor from
 * executorProvider.
 */
package ads.internal;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import ads.internal.ew;
import ads.internal.i52;
import ads.internal.jj;
import ads.internal.t52;
import ads.internal.w90;

public final class SingletonSetProvider
implements i52 {
    public final t52<ew> networkProvider;
    public final t52<Executor> executorProvider;
    public final t52<JSONObject> jsonProvider;

    public SingletonSetProvider(t52<ew> networkProvider, t52<Executor> executorProvider, t52<JSONObject> jsonProvider) {
        this.networkProvider = networkProvider;
        this.executorProvider = executorProvider;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public final Object get() {
        // Both providers are read even when the set ends up empty, because the JSON check comes
        // afterwards.
        ew network = this.networkProvider.get();
        Executor executor = this.executorProvider.get();
        // Example: a null JSONObject gives Collections.emptySet(), and any non-null one gives a
        // one-element set. Both come from java.util.Collections and are immutable.
        Set set = this.jsonProvider.get() == null ? Collections.emptySet() : Collections.singleton(new w90<>(network, executor));
        // Neither branch yields null, so this check passes in both cases.
        jj.L0(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }
}
