package app.prefs;

import android.content.SharedPreferences;

public final class PrefsHolder {
    public static SharedPreferences preferences;
}
