/*
 * Reacts to the "subs" broadcast by posting a full-screen notification that opens MainActivity and
 * tells MainActivity, through its extra, that it came from the "subs" push. onReceive posts only
 * when the "currMode" preference is "game". showSubsNotification then builds the tap intent, the
 * custom sound and the channel, posts the notification with a fixed id, and logs "push_subs" to
 * Firebase and through AppHelpers.
 */
package plus.talnerio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.resources.Prefs
import app.util.AppHelpers
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

class SubsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val analytics = FirebaseAnalytics.getInstance(context)
        val fbLogger = AppEventsLogger.newLogger(context)


        try {
            when (intent.action) {
                "subs" -> {
                    // When "currMode" has never been stored it defaults to "game", so the push is
                    // shown by default.
                    val currMode = Prefs.Analytics.getString("currMode", "game")
                    if (currMode == "game") {
                        showSubsNotification(context, analytics, fbLogger)
                    }
                }
                else -> Unit
            }
        } catch (e: InterruptedException) {
            // Nothing to recover from here
        }
    }

    fun showSubsNotification(
        context: Context,
        analytics: FirebaseAnalytics,
        fbLogger: AppEventsLogger
    ) {
        val resultIntent = Intent(context, MainActivity::class.java)
        // MainActivity receives "subs" under "clickActionPush" when the notification is tapped.
        resultIntent.putExtra("clickActionPush", "subs")
        val requestId = 5
        // Request code 5 keeps this PendingIntent apart from other pushes. FLAG_UPDATE_CURRENT
        // refreshes the extra on reuse, and FLAG_IMMUTABLE is only added on API 23 and later.
        val resultPendingIntent = PendingIntent.getActivity(context, requestId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0))

        var input = context.getString(R.string.subs_notification_channel_id)

        val resId = context.resources.getIdentifier("stones_melody", "raw", context.packageName)
        val soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + resId)

        val mNotifyBuilder = NotificationCompat.Builder(context, input)



        mNotifyBuilder.apply {
            setSmallIcon(R.drawable.crstl3)
            setContentTitle(context.getString(R.string.subscribeErrorPush))
            setAutoCancel(true)

            setSound(soundUri)
            setNumber(1)
            // PRIORITY_MAX and DEFAULT_ALL matter only below API 26. From API 26 the channel
            // importance set below applies.
            setPriority(NotificationCompat.PRIORITY_MAX)
            setCategory(NotificationCompat.CATEGORY_CALL)
            setDefaults(Notification.DEFAULT_ALL)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setFullScreenIntent(resultPendingIntent, true)
        }


        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val uniqueId = 1005
        // The channel must exist before notify on API 26 and later, so it is created on each call.
        // Creating it again with the same id leaves its importance as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance  = NotificationManager.IMPORTANCE_DEFAULT;
            val mChannel = NotificationChannel(input, "Channel human readable title horoskop", importance)
            mChannel.setShowBadge(true)
            mNotificationManager.createNotificationChannel(mChannel)

        }
        // Id 1005 makes a repeated push replace the one already shown.
        mNotificationManager.notify(uniqueId, mNotifyBuilder.build())

        analytics.logEvent("push_subs", Bundle())
        AppHelpers.reportMetricEvent(fbLogger, "push_subs", 1.0, "push_subs")
    }

}
