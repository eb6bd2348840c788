/*
 * Stores one push notification as a Realm record and shows it to the user as a system
 * notification. showPushNotification first finds the stored record whose id matches the incoming
 * push and, in one transaction, marks it as delivered and handled with the current time in
 * seconds. It then either suppresses the push as an outdated update notice, or, when the app is in
 * "game" mode, posts a notification that opens MainActivity and logs the view to Firebase and the
 * Facebook events logger. The short-named methods return single fields, and the set and update
 * methods write them.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.resources.Prefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.facebook.appevents.AppEventsLogger
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID
import plus.talnerio.MainActivity
import plus.talnerio.R

open class PushMessage : RealmObject() {

    /**
     * Primary key; init fills it with a random UUID, so every new instance gets its own key.
     * Lookups in showPushNotification match on id instead.
     */
    @PrimaryKey
    @JvmField
    var uuid: String = ""
    /**
     * Matched against the stored records in showPushNotification and passed to MainActivity as the
     * "pushId" extra.
     */
    @JvmField
    var id: Int = 0
    @JvmField
    var pushAt: Int = 0
    @JvmField
    var status: Int = 0 // 3 - доставлен
    @JvmField
    var text: String = ""
    @JvmField
    var body: String = ""
    @JvmField
    var actionType: String = ""
    @JvmField
    var action: String = ""
    @JvmField
    var modalId: Int = 0
    /**
     * When this is 1, showPushNotification compares appVersion with 275 before showing anything.
     */
    @JvmField
    var isUpdate: Int = 0
    @JvmField
    var appVersion: Int = 0
    @JvmField
    var pushedAt: Int = 0
    @JvmField
    var openedAt: Int = 0
    @JvmField
    var notActualAt: Int = 0
    @JvmField
    var isHandler: Int = 0
    @JvmField
    var handlerAt: Int = 0 // метка вызова локального обработчика
    @JvmField
    var isLocal: Int = 0


    /**
     * Reads id, isUpdate, appVersion and text from the push argument, not from this instance. The
     * database update happens before any decision to show the notification.
     */
    fun showPushNotification(ctx: Context, realm: Realm, push: PushMessage, firebaseAnalytics: FirebaseAnalytics, fbEventsLogger: AppEventsLogger) {
        val msgId = push.b()
        // Whole seconds, truncated to Int when stored; for example, 5999 ms becomes 5.
        val currPushedAt = System.currentTimeMillis() / 1000

        try {
            realm.beginTransaction()
            val query = realm.where(PushMessage::class.java)
            query.equalTo("id", msgId)
            val pushNotify = query.findFirst()

            // If no stored record has this id, nothing is changed and the transaction commits
            // empty.
            if(null != pushNotify) {
                pushNotify.setPushedAt(currPushedAt.toInt())
                pushNotify.setStatus(3)
                pushNotify.setHandler(1)
                pushNotify.setHandlerAt(currPushedAt.toInt())
            }

            // Any exception here is swallowed, so the notification logic below still runs.
            realm.commitTransaction()
        } catch (e: Exception) {}

        var notifySend = true

        // пуш об обновлении до версии не выше 275 не показываем
        if(push.B2() == 1) {
            val i = push.P0()
            // For example, appVersion 275 suppresses the notification and passes the id to
            // PushNotifyDao.markRead, while 276 lets it through.
            if (275 >= i) {
                notifySend = false
                PushNotifyDao().markRead(realm, push.b())
            }
        }

        // The "currMode" setting defaults to "game" when unset, so a missing value still allows
        // the notification.
        if(notifySend && Prefs.Analytics.getString("currMode", "game") == "game") {
            val mIntent = Intent(ctx, MainActivity::class.java).apply {
                putExtra("clickActionPush", "notify")
                putExtra("pushId", msgId)
            }
            // Request code 3 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
            // replaced by the latest pushId. FLAG_IMMUTABLE is required for PendingIntents on
            // Android 12 and later.
            val pendingIntent = PendingIntent.getActivity(ctx, 3, mIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val channelId = ctx.getString(R.string.notify_notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder1 = NotificationCompat.Builder(ctx, channelId)
            notificationBuilder1.setSmallIcon(R.drawable.crstl3)
            // Only text is shown; body is stored but not put on the notification.
            notificationBuilder1.setContentText(push.G())
            notificationBuilder1.setAutoCancel(true)
            notificationBuilder1.setSound(defaultSoundUri)
            notificationBuilder1.setNumber(1)
            notificationBuilder1.setPriority(NotificationCompat.PRIORITY_HIGH)
            notificationBuilder1.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            notificationBuilder1.setContentIntent(pendingIntent)

            val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The id is fixed, so each new notification replaces the previous one instead of
            // stacking.
            val notificationId = 1003

            // проверяем версию
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Notification channels exist only from API 26. Creating a channel whose id
                // already exists does not reset its settings.
                val channel = NotificationChannel(channelId, "Channel human readable title horoskop", NotificationManager.IMPORTANCE_DEFAULT)
                channel.setShowBadge(true)
                notificationManager.createNotificationChannel(channel)
            }

            notificationManager.notify(notificationId, notificationBuilder1.build())

            val params = Bundle().apply {
                putString("view_screen", "push_notify")
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, "push_notify")
            }
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)

            fbEventsLogger.logEvent("view_push_notify", 1.0)
        }
    }


    /**
     * The update methods only forward to the matching setters.
     */
    fun updateBody(str: String) {
        setBody(str)
    }

    fun updateAction(str: String) {
        setAction(str)
    }

    fun updateActionType(str: String) {
        setActionType(str)
    }

    fun updateText(str: String) {
        setText(str)
    }

    /**
     * Each short-named accessor returns one field unchanged; toString and showPushNotification
     * read the record through them.
     */
    fun a(): String {
        return uuid
    }

    fun b(): Int {
        return id
    }

    fun L2(): Int {
        return pushAt
    }

    fun k(): Int {
        return status
    }

    fun G(): String {
        return text
    }

    fun i(): String {
        return body
    }

    fun l4(): String {
        return actionType
    }

    fun I(): String {
        return action
    }

    fun Q0(): Int {
        return modalId
    }

    fun B2(): Int {
        return isUpdate
    }

    fun P0(): Int {
        return appVersion
    }

    fun W(): Int {
        return pushedAt
    }

    fun x(): Int {
        return openedAt
    }

    fun R2(): Int {
        return notActualAt
    }

    fun d(): Int {
        return isHandler
    }

    fun F(): Int {
        return handlerAt
    }

    fun A(): Int {
        return isLocal
    }

    /**
     * Plain field writes; showPushNotification uses setPushedAt, setStatus, setHandler and
     * setHandlerAt on the stored record.
     */
    open fun setUuid(value: String) {
        uuid = value
    }

    open fun setPushAt(value: Int) {
        pushAt = value
    }

    open fun setText(value: String) {
        text = value
    }

    open fun setBody(value: String) {
        body = value
    }

    open fun setAction(value: String) {
        action = value
    }

    open fun setActionType(value: String) {
        actionType = value
    }

    open fun setStatus(value: Int) {
        status = value
    }

    open fun setHandler(value: Int) {
        isHandler = value
    }

    open fun setHandlerAt(value: Int) {
        handlerAt = value
    }

    open fun setAppVersion(value: Int) {
        appVersion = value
    }

    open fun setModalId(value: Int) {
        modalId = value
    }

    open fun setUpdate(value: Int) {
        isUpdate = value
    }

    open fun setNotActualAt(value: Int) {
        notActualAt = value
    }

    open fun setPushedAt(value: Int) {
        pushedAt = value
    }

    open fun setOpenedAt(value: Int) {
        openedAt = value
    }

    /**
     * Leaves out uuid and isLocal.
     */
    override fun toString(): String {
        return "PushNotify(id=${b()}, pushAt=${L2()}, " +
            "status=${k()}, text='${G()}', body='${i()}', " +
            "actionType='${l4()}', action='${I()}', modalId=${Q0()}, isUpdate=${B2()}, " +
            "appVersion=${P0()}, pushedAt=${W()}, " +
            "openedAt=${x()}, notActualAt=${R2()}, " +
            "isHandler=${d()}, handlerAt=${F()})"
    }

    init {
        // назначаем уникальный id каждому экземпляру объекта
        setUuid(UUID.randomUUID().toString())
        // Puts the string fields back to empty text, the same values as their declared defaults.
        setText("")
        setBody("")
        setActionType("")
        setAction("")
    }

}
