// A plain stand-in for the shrunk Google Mobile Ads helper ads.internal.jj, written for this project with
// just the two members app.util.AppHelpers calls: an error log and a null check with a message.
package ads.internal;

import android.util.Log;

public final class jj {
    private jj() {
    }

    public static void J2(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static <T> T L0(T reference, String message) {
        if (reference == null) throw new NullPointerException(message);
        return reference;
    }
}
