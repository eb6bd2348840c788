/*
 * Handles a string map by reading its render_in_browser entry and calling b on the held oe1, with
 * one of two argument orders.
 */
package ads.internal;

import android.text.TextUtils;

import java.util.Map;

import ads.internal.jv;
import ads.internal.oe1;

public final class RenderInBrowserHandler
implements jv {
    public final oe1 adWebView;

    public RenderInBrowserHandler(oe1 adWebView) {
        this.adWebView = adWebView;
    }

    @Override
    public final void a(Map<String, String> map) {
        String value = map.get("render_in_browser");
        // A missing or empty value leaves the oe1 untouched.
        if (!TextUtils.isEmpty(value)) {
            try {
                // parseBoolean ignores case, so "TRUE" gives b(1, 2), while "yes" or "1" give b(2,
                // 1).
                if (Boolean.parseBoolean(value)) {
                    this.adWebView.b(1, 2);
                } else {
                    this.adWebView.b(2, 1);
                }
                return;
            }
            catch (Exception exception) {
                // Any exception from b is replaced by this IllegalStateException with a fixed
                // message.
                throw new IllegalStateException("Invalid render_in_browser state");
            }
        }
    }
}
