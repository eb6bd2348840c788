package plus.talnerio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.resources.Prefs
import com.google.firebase.analytics.FirebaseAnalytics

/** The method reminder set in MethodReminderDialog ("method_reminder" alarm): a push that opens the app. */
class MethodReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "method_reminder" && Prefs.Analytics.getString("currMode", "game") == "game") {
            val resultIntent = Intent(context, MainActivity::class.java)
            val resultPendingIntent = PendingIntent.getActivity(context, 108, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            val input = context.getString(R.string.method_notification_channel_id)
            val mNotifyBuilder = NotificationCompat.Builder(context, input).apply {
                setSmallIcon(R.drawable.crstl3)
                setContentTitle(context.getString(R.string.methodReminderPush))
                setAutoCancel(true)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setContentIntent(resultPendingIntent)
            }
            val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationManager.createNotificationChannel(NotificationChannel(input, "Channel human readable title method", NotificationManager.IMPORTANCE_DEFAULT))
            }
            mNotificationManager.notify(1008, mNotifyBuilder.build())
            FirebaseAnalytics.getInstance(context).logEvent("push_method_reminder", Bundle())
        }
    }
}
