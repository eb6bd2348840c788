/*
 * Caches the app's default SharedPreferences in a static field. It is opened on the first call and
 * returned on every later call.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsHolder {
    public static SharedPreferences preferences;

    /** The app's default preferences, opened on first use. */
    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            // Using the application context keeps the cached instance from holding on to an
            // Activity.
            preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        }
        return preferences;
    }
}
