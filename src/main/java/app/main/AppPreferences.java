package app.main;

import app.resources.Prefs;

/** The app's preferences under the name the sync repository reads them by: the one store, Prefs. */
public final class AppPreferences {
    public static final Prefs instance = Prefs.INSTANCE;
}
