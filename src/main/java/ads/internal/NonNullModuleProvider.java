/*
 * Provider whose get() requires the ct module held by an hu. It then returns a new hj, passed
 * through jj.L0 with a non-null message, as an oj.
 */
package ads.internal;

import ads.internal.ct;
import ads.internal.hj;
import ads.internal.hu;
import ads.internal.i52;
import ads.internal.jj;
import ads.internal.oj;

public final class NonNullModuleProvider
implements i52 {
    public final hu moduleHolder;

    public NonNullModuleProvider(hu moduleHolder) {
        this.moduleHolder = moduleHolder;
    }

    @Override
    public final Object get() {
        ct module = this.moduleHolder.a;
        if (module == null) {
            // throw null raises a NullPointerException, so a missing module makes get() fail
            // before the hj is made. Apart from this check, the module is not read.
            throw null;
        }
        hj value = new hj();
        jj.L0(value, "Cannot return null from a non-@Nullable @Provides method");
        return (oj)value;
    }
}
