/*
 * When handed an advice item, looks up the Realm User whose deviceId matches the device's Android
 * ID and records that advice as current. Inside a daily time window it sets the user's badge flag,
 * refreshes the launcher badge and may post a notification that opens MainActivity. Control runs
 * from the user lookup, through the Realm write, the time window check, the per-type alert
 * preference, the badge update, then the app mode and category 6 gates, and finally the channel
 * setup, the notify call and the analytics events. All reads and writes share the Realm passed in.
 * Exceptions from each write transaction are caught, so the later steps still run.
 */
package app.sync

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.advice3.Advice
import app.resources.Prefs
import app.settings.model.User
import app.settings.model.UserDao
import app.util.AppHelpers
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import io.realm.Realm
import java.text.SimpleDateFormat
import me.leolin.shortcutbadger.ShortcutBadger
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase
import android.provider.Settings

/**
 * Exposes its work through the invoke operator, so an instance is called like a function:
 * AdviceNotifier()(advice, context, realm, analytics, logger).
 */
class AdviceNotifier {
    /**
     * The Realm must be open and usable on the calling thread, since Realm instances are
     * thread-confined. If no User row has this device's Android ID, nothing happens at all.
     */
    operator fun invoke(
        advice: Advice,
        applicationContext: Context,
        realm: Realm,
        firebaseAnalytics: FirebaseAnalytics,
        fbEventsLogger: AppEventsLogger
    ) {
        //get device id
        val deviceId: String =
            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)

        //process user
        val user = realm
            .where(User::class.java)
            .equalTo(
                "deviceId",
                deviceId
            ).findFirst()

        // The second query with !! relies on the row found just above, inside the same call.
        user?.let {
            //process realm entity
            val entity = realm
                .where(User::class.java)
                .equalTo("deviceId", deviceId)
                .findFirst()!!

            //get advice row id
            val adviceRowId = advice.adviceRowId.toInt()

            // If this transaction throws, the exception is dropped and the flow continues with the
            // entity's previous field values.
            try {
                realm.beginTransaction()
                // Marks the user as handled and records which advice row is current, in one
                // transaction.
                entity.isHandler = 1
                entity.currentAdviceId = adviceRowId
                realm.commitTransaction()
            } catch (e: Exception) {
                //proceed
            }


            //define current date
            val currDate = AppHelpers.formatCurrentDate(SimpleDateFormat("dd.MM.yyyy"))

            //parse time variables
            //current time of the message being received
            val currentTime = SimpleDateFormat("dd.MM.yyyy, HH:mm").parse(
                AppHelpers.formatCurrentDate(SimpleDateFormat("dd.MM.yyyy, HH:mm"))
            )
            //needed time for displaying (by user set)
            val neededTime = SimpleDateFormat("dd.MM.yyyy, HH:mm").parse(
                AppHelpers.newBuilderWith(currDate).append(", ").append(entity.timePush).toString()
            )
            //9 p.m. of current day (maximum of allowed time)
            val maxNeededTime = SimpleDateFormat("dd.MM.yyyy, HH:mm").parse("$currDate, 21:00")


            // Time window example: if timePush is "08:00", neededTime is today at 08:00, so a send
            // needs a current time of at least 08:30 and strictly before 21:00. At 08:29 or
            // exactly 21:00, nothing further happens. Both times are parsed at minute precision. A
            // timePush later than 20:30 leaves the window empty.
            if (
                (currentTime.time >= (neededTime.time + 30 * 60 * 1000L)) &&
                (currentTime.time < maxNeededTime.time)
            ) {
                // Reads the alert preference for this advice type. Type 1 checks advicePushLuck
                // and type 2 checks advicePushWarning, and any nonzero value counts as enabled.
                // Every other type is treated as enabled.
                val message = when (advice.type) {
                    1 -> {
                        if (entity.advicePushLuck == 0) false
                        else true
                    }

                    2 -> {
                        if (entity.advicePushWarning == 0) false
                        else true
                    }

                    else -> {
                        true
                    }
                }

                //mark advice as delivered
                try {
                    // The badge flag and the launcher badge below are updated whenever the time
                    // window passes, even if the notification itself is later suppressed.
                    realm.let { protectedRealm ->
                        val protectedEntity = protectedRealm
                            .where(User::class.java)
                            .equalTo("deviceId", deviceId)
                            .findFirst()!!

                        protectedRealm.beginTransaction()
                        protectedEntity.countBadgeAdvice = 1
                        protectedRealm.commitTransaction()
                    }
                } catch (e: Exception) {
                    //proceed
                }

                //update app icon badge
                ShortcutBadger.applyCount(
                    applicationContext,
                    UserDao().getTotalCount(
                        realm,
                        deviceId
                    )
                )

                //message flag; prevent message send during onbounding steps
                var canSendMessage = true

                //current app mode
                val currentMode = Prefs.getString("currMode", "game")

                //if user have advice alert enabled && we are in game mode
                if (message && currentMode == "game") {
                    // The Room database is opened only once a notification is otherwise allowed.
                    val applicationDatabase: AppDatabase = AppDatabase.getInstance(applicationContext)

                    //check onbounding state in category water
                    val categoryWater = AppHelpers.queryCategoryById(applicationDatabase, 6)
                    // If category 6 has no row, canSendMessage stays true. If the row exists,
                    // sending also needs isStepCompleted to be nonzero.
                    if (categoryWater != null) {
                        canSendMessage = categoryWater.isStepCompleted != 0
                    }

                    if (canSendMessage) {
                        val intent = Intent(applicationContext, MainActivity::class.java)
                        // This extra tags the activity launch as coming from the advice push.
                        intent.putExtra("clickActionPush", "advice")

                        //create pending intent
                        val notificationId = 1002

                        // Request code 2 with FLAG_UPDATE_CURRENT means a later call with an equal
                        // intent reuses this PendingIntent and replaces its extras. FLAG_IMMUTABLE
                        // sets the mutability that Android 12 and later require.
                        val pendingIntent = PendingIntent.getActivity(
                            applicationContext,
                            2,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )

                        //notification channel id
                        val channelId = applicationContext.getString(R.string.advice_notification_channel_id)

                        //compile advice message
                        val adviceMessageText = advice.advice!!
                            .substring(
                                0,
                                if (advice.advice!!.length >= 25) {
                                    // Preview example: a 40-character advice becomes its first 25
                                    // characters plus "...", while a 10-character advice keeps all
                                    // 10 characters and still gets "...". The advice text must be
                                    // non-null here.
                                    25
                                }
                                else advice.advice!!.length
                            ) + "..."

                        //push defaults
                        val sound = Uri.parse(
                            AppHelpers
                                .newBuilderWith(ContentResolver.SCHEME_ANDROID_RESOURCE)
                                .append("://")
                                .append(applicationContext.packageName)
                                .append('/')
                                .append(
                                    applicationContext.resources.getIdentifier(
                                        "stones_melody",
                                        "raw",
                                        applicationContext.packageName
                                    )
                                )
                                .toString()
                        )

                        //notification
                        val notificationBuilder =
                            NotificationCompat.Builder(applicationContext, channelId)
                                .apply {
                                    setSmallIcon(R.drawable.crstl3)
                                    setContentText(adviceMessageText)
                                    // The sound is an android.resource URI built from the
                                    // looked-up id of the raw resource stones_melody. On Android 8
                                    // and later, the channel's sound applies instead of this one.
                                    setSound(sound)
                                    // Shows a count of 1 for this notification where the launcher
                                    // supports badges.
                                    setNumber(1)
                                    setPriority(NotificationCompat.PRIORITY_HIGH)
                                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                    // Tapping the notification fires the content intent and
                                    // removes the notification.
                                    setAutoCancel(true)
                                    setContentIntent(pendingIntent)
                                }


                        val notificationManager = applicationContext
                            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                        //if OREO or later
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            //create channel
                            val notificationChannel =
                                NotificationChannel(
                                    channelId,
                                    "Channel human readable title advice",
                                    NotificationManager.IMPORTANCE_DEFAULT
                                )
                            // The channel is created on every send. Creating an existing channel
                            // id again does not reset the importance the user has chosen.
                            notificationChannel.setShowBadge(true)
                            //register channel
                            notificationManager.createNotificationChannel(notificationChannel)
                        }


                        //send notification
                        with(notificationManager) {
                            // The fixed id 1002 makes each new advice notification replace the
                            // previous one rather than stack.
                            notify(
                                notificationId,
                                notificationBuilder.build()
                            )
                        }

                        //log push event
                        firebaseAnalytics.logEvent("push_advice", Bundle())

                        // The same event name, "push_advice", is reported to both analytics
                        // services, with a value of 1.0 for the Facebook metric.
                        AppHelpers.reportMetricEvent(fbEventsLogger, "push_advice", 1.0, "push_advice")
                    }
                }


            }
        }
    }
}
