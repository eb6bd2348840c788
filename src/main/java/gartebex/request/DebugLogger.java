/*
 * Logs a message at debug level under the tag GARTEBEX on construction, but only when the shared
 * GarteBexSync instance, created here if still null, has enabled set.
 */
package gartebex.request;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class DebugLogger {

    public final String tag = "GARTEBEX";

    public DebugLogger(String message) {
        Intrinsics.checkNotNullParameter(message, "message");

        if (GarteBexSync.instance == null) {
            GarteBexSync.instance = new GarteBexSync();
        }

        GarteBexSync garteBexSync = GarteBexSync.instance;
        Intrinsics.checkNotNull(garteBexSync);
        if (garteBexSync.enabled) {
            Log.d(tag, message);
        }
    }
}
