package plus.talnerio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.analytics.FirebaseAnalytics

/** The "coin" alarm the onboarding schedules five minutes after its game step: a push that the coin is ready, opening the app. */
class CoinReceiver : BroadcastReceiver() {
    /**
     * Every other action is ignored, so only the "coin" alarm posts this notification.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "coin") return
        val input = context.getString(R.string.coin_notification_channel_id)
        // Request code 104 keeps this PendingIntent apart from the one the method reminder uses
        // with code 108.
        val resultPendingIntent = PendingIntent.getActivity(context, 104, Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val mNotifyBuilder = NotificationCompat.Builder(context, input).apply {
            setSmallIcon(R.drawable.crstl3)
            setContentTitle(context.getString(R.string.coinPush))
            setAutoCancel(true)
            // Priority and defaults only take effect below Android 8; from then on the channel's
            // importance decides.
            setPriority(NotificationCompat.PRIORITY_MAX)
            setDefaults(Notification.DEFAULT_ALL)
            setContentIntent(resultPendingIntent)
        }
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8; creating one that already exists leaves the user's
        // settings for it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created before notify, since on Android 8 and later a notification without an
            // existing channel is not shown.
            mNotificationManager.createNotificationChannel(NotificationChannel(input, "Channel human readable title horoskop", NotificationManager.IMPORTANCE_DEFAULT))
        }
        // A fixed id 1004: a later coin alarm replaces this notification instead of adding
        // another.
        mNotificationManager.notify(1004, mNotifyBuilder.build())
        // Logged after the notification is posted, so the event counts shown pushes.
        FirebaseAnalytics.getInstance(context).logEvent("push_coin", Bundle())
    }
}
