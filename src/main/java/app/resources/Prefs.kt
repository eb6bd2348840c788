package app.resources

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.prefs.PrefsHolder

/**
 * The app's key-value settings: one SharedPreferences store (the default one, shared with
 * PrefsHolder). Callers reach it as Prefs, Prefs.INSTANCE, Prefs.Analytics, Prefs.analytics
 * and Prefs.common; all are this same store, so a key written through one is read through another.
 */
object Prefs {

    @JvmField
    val Analytics: Prefs = this

    @JvmField
    val analytics: Prefs = this

    @JvmField
    val common: Prefs = this

    /** Binds the store to the app; the Application calls this at start. */
    @JvmStatic
    fun init(context: Context) {
        PrefsHolder.getPreferences(context)
    }

    private val store: SharedPreferences
        get() = PrefsHolder.preferences ?: error("Prefs.init was not called")

    @JvmStatic
    fun getString(key: String, default: String): String = store.getString(key, default) ?: default

    @JvmStatic
    fun getInt(key: String, default: Int): Int = store.getInt(key, default)

    @JvmStatic
    fun getLong(key: String, default: Long): Long = store.getLong(key, default)

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = store.getBoolean(key, default)

    @JvmStatic
    fun putString(key: String, value: String) = store.edit().putString(key, value).apply()

    @JvmStatic
    fun putInt(key: String, value: Int) = store.edit().putInt(key, value).apply()

    @JvmStatic
    fun putLong(key: String, value: Long) = store.edit().putLong(key, value).apply()

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = store.edit().putBoolean(key, value).apply()

    /** Adds [by] to the int under [key] and returns the new value. */
    @JvmStatic
    fun incrementInt(key: String, by: Int): Int {
        val value = getInt(key, 0) + by
        putInt(key, value)
        return value
    }

    @JvmStatic
    fun increment(key: String, by: Int): Int = incrementInt(key, by)

    @JvmStatic
    fun setString(key: String, value: String) = putString(key, value)

    @JvmStatic
    fun setInt(key: String, value: Int) = putInt(key, value)

    @JvmStatic
    fun setLong(key: String, value: Long) = putLong(key, value)

    @JvmStatic
    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    @JvmStatic
    fun markVisited(key: String, value: Boolean) = putBoolean(key, value)

    @JvmStatic
    fun getCounter(key: String, default: Int): Int = getInt(key, default)

    @JvmStatic
    fun getRemoteInt(key: String, default: Int): Int = getInt(key, default)

    @JvmStatic
    fun getValue(key: String, default: String): String = getString(key, default)

    @JvmStatic
    fun getAnalyticsStringPreference(key: String, default: String): String = getString(key, default)

    @JvmStatic
    fun setAnalyticsBooleanPreference(key: String, value: Boolean) = putBoolean(key, value)
}
