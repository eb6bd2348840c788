/*
 * When the billing connection finishes setting up, this listener reads the user's subscription
 * purchases and, if any exist, stores scale 1 for the device in Realm. For an unacknowledged
 * purchase it also schedules a one-time push alarm. The callback opens default Realm instances
 * instead of using the one passed to the constructor.
 */
package plus.talnerio.components.worker

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.settings.model.User
import app.settings.model.UserDao
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import io.realm.Realm
import java.util.Calendar
import kotlin.jvm.internal.Ref
import plus.talnerio.SubsReceiver

/**
 * The client is read from the holder's element only when setup reports OK.
 */
class SubsCheckBillingListener (
    private val billingClientRef: Ref.ObjectRef<BillingClient>,
    private val realm: Realm,
    private val deviceId: String,
    private val syncDataWorker: SyncDataWorker,
) : BillingClientStateListener {
    /**
     * Disconnection is ignored and no reconnect is tried, so the purchase check does not run.
     */
    override fun onBillingServiceDisconnected() {
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // billing answers on the main thread, once the worker has closed its Realm: this thread's own is used
        val realm = Realm.getDefaultInstance()
        if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
            val purchasesResult = billingClientRef.element.queryPurchases(BillingClient.SkuType.SUBS)
            if (purchasesResult.purchasesList != null) {
                if (purchasesResult.purchasesList!!.size > 0) {
                    // Every purchase repeats the same scale write, so several purchases give the
                    // same result as one.
                    purchasesResult.purchasesList!!.forEach { purchase ->
                        UserDao().setScale(realm, deviceId, 1)
                        if (!purchase.isAcknowledged) {
                            val context = syncDataWorker.applicationContext
                            Realm.init(syncDataWorker.applicationContext)
                            val newRealm: Realm = Realm.getDefaultInstance()
                            val newDeviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                            // The user is found by ANDROID_ID, and findFirst()!! throws if no User
                            // row matches it.
                            val newUser: User = newRealm.where(User::class.java).equalTo("deviceId", newDeviceId).findFirst()!!
                            // isSendSubsPush works as a once-only flag: at 0 it is set to 1 and
                            // the alarm is scheduled, and later calls skip this block.
                            if (newUser.isSendSubsPush == 0) {
                                try {
                                    newRealm.beginTransaction()
                                    newUser.isSendSubsPush = 1
                                    newRealm.commitTransaction()
                                } catch (e: Exception) {
                                    // failures while marking the push as sent are ignored
                                }
                                val calendar: Calendar = Calendar.getInstance()
                                // A check at 10:00 gives an alarm between 10:20:00 and 10:20:01,
                                // because of the 1000 ms window.
                                calendar.add(Calendar.MINUTE, 20)
                                (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).setWindow(
                                    AlarmManager.RTC_WAKEUP,
                                    calendar.timeInMillis,
                                    1000, PendingIntent.getBroadcast(
                                        context, 105, Intent(context, SubsReceiver::class.java).setAction("subs"), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                                )
                            }
                            newRealm.close()
                        }
                    }
                }
            }
        }
        // Closes the instance this thread opened at the start of the callback.
        realm.close()
    }
}
