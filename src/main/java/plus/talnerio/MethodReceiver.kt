package plus.talnerio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat

/** The method reminder's alarm (set by MethodReminderDialog): a notification that opens the app. */
class MethodReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        if (intent.action != "method_reminder") return
        // The channel id doubles as its visible name.
        val channel = "method_reminder"
        // Request code 108 keeps this PendingIntent apart from the coin push's code 104.
        val open = PendingIntent.getActivity(context, 108, Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8; repeating the call for an existing channel keeps the
        // user's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT))
        }
        // A fixed id 1008: a new reminder replaces one still shown rather than stacking.
        manager.notify(1008, NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.crstl3)
            .setContentTitle(context.getString(R.string.methodReminderPush))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build())
    }
}
