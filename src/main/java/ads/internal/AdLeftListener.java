/*
 * Implements the f40 callback W by passing it on to the kq object held by an lq, but only when one
 * is present.
 */
package ads.internal;

import ads.internal.f40;
import ads.internal.kq;
import ads.internal.lq;

public final class AdLeftListener
implements f40 {
    public final lq activityHolder;

    public AdLeftListener(lq activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public final void W() {
        // D() is called twice, once for this null check and again for the call. A null result
        // skips the call.
        if (this.activityHolder.D() != null) {
            ((kq)this.activityHolder.D()).L();
        }
    }
}
