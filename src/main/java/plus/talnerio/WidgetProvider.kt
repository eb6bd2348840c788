/*
 * Keeps home-screen widgets refreshed by routing every broadcast it gets, plus its own repeating
 * alarm, to CoroutineUtils.updateAppWidget for each widget id. onEnabled starts a 15-minute alarm
 * that sends the "widgetMainUpdate" action back to this provider, and onDisabled cancels that
 * alarm. Both also log install or uninstall events to Firebase and Facebook.
 */
package plus.talnerio

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.util.AppHelpers
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.widget.update.CoroutineUtils

class WidgetProvider : AppWidgetProvider() {


    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            // The null intent tells updateAppWidget that the refresh comes from onUpdate rather
            // than from a received broadcast.
            CoroutineUtils.updateAppWidget(context, appWidgetManager, appWidgetId, null)
        }
    }




    /**
     * The alarm in onEnabled and the cancel in onDisabled must build the same intent (this class
     * and this action) with request code 0, or cancel will not find the alarm.
     */
    private val updateAction = "widgetMainUpdate"

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        val intent = Intent(context, WidgetProvider::class.java)
        intent.action = updateAction
        val pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val manager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        manager.cancel(pending)

        val analytics = FirebaseAnalytics.getInstance(context)
        val fbLogger = AppEventsLogger.newLogger(context)


        AppHelpers.logAnalyticsEvent(analytics, "widget_uninstall")
        AppHelpers.reportMetricEvent(fbLogger, "widget_uninstall", 1.0, "widget_uninstall")
    }




    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        val intent = Intent(context, WidgetProvider::class.java)
        intent.action = updateAction
        val pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val manager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The first update fires right away, then about every 15 minutes. RTC does not wake a
        // sleeping device, so updates wait until it is awake.
        manager.setRepeating(
            AlarmManager.RTC,
            System.currentTimeMillis(),
            AlarmManager.INTERVAL_FIFTEEN_MINUTES,
            pending
        )

        val analytics = FirebaseAnalytics.getInstance(context)
        val fbLogger = AppEventsLogger.newLogger(context)


        AppHelpers.logAnalyticsEvent(analytics, "widget_install")
        AppHelpers.reportMetricEvent(fbLogger, "widget_install", 1.0, "widget_install")
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super dispatches the standard widget broadcasts, such as update to onUpdate. The loop
        // below then refreshes every widget for any action, so an update broadcast refreshes each
        // widget twice.
        super.onReceive(context, intent)
        val thisWidget = ComponentName(context, WidgetProvider::class.java)
        val manager = AppWidgetManager.getInstance(context)
        val appWidgetIds = manager.getAppWidgetIds(thisWidget)

        for (appWidgetId in appWidgetIds) {
            CoroutineUtils.updateAppWidget(context, manager, appWidgetId, intent)
        }
    }
}
