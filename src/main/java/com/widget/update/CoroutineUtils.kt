package com.widget.update

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.RemoteViews
import app.settings.model.User
import io.realm.Realm
import plus.talnerio.MainActivity
import plus.talnerio.R

object CoroutineUtils {
    /** Shows the coins of this device's user on the home screen widget; a tap opens the app. */
    fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, intent: Intent?) {
        // Built from scratch on each update; any view not set below keeps its value from the
        // layout.
        val views = RemoteViews(context.packageName, R.layout.main_widget)
        // Realm must be initialised before getDefaultInstance; the widget can update when no other
        // part of the app has run.
        Realm.init(context)
        val realm = Realm.getDefaultInstance()
        // The user row is matched by this device's ANDROID_ID.
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // If no user matches, the coin label is left as the layout default.
        realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()?.let {
            views.setTextViewText(R.id.mainWidgetGameCoinLabel, it.countCoin.toString())
        }
        // Closed before the widget is pushed; the count was already copied into the views as text.
        realm.close()
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; request code 0
        // identifies this intent.
        val open = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        views.setOnClickPendingIntent(R.id.mainWidgetGameContainer, open)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
