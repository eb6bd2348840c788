/*
 * Runs Google Play billing for the activity and turns bought products into account changes.
 * Building the object connects the client; a successful setup reconciles purchases Play already
 * holds, and buySku or launchBillingFlow looks up a SKU's details before opening the Play purchase
 * screen. onPurchasesUpdated records each result through GarteBexSync, then sends subscriptions to
 * grantSubscription and in-app products to handlerPurchase; both start jobs on the IO dispatcher.
 * Those jobs call the public process*Purchase methods, which need the user's Realm record, post
 * the purchase to the backend synchronously and write the answer back to Realm. The last flow's
 * type and SKU details are kept in fields that onPurchasesUpdated reads.
 */
package app.core.billing.repository

import android.app.Activity
import android.content.Context
import android.provider.Settings
import app.billing.ProcessPurchasesGiftJob
import app.billing.PurchaseHandlerJob
import app.crystal.CrystalData
import gartebex.request.GarteBexSync
import app.purchase.PurchaseCoin
import app.purchase.PurchaseCrystal
import app.purchase.PurchasePack
import app.purchase.PurchasePremium
import app.purchase.PurchaseServiceFactory
import app.settings.model.User
import app.settings.model.UserDao
import app.shop.coin.ShopCoin
import app.shop.pack.ShopPack
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import plus.talnerio.components.db.room.AppDatabase
import kotlin.jvm.internal.Ref

/**
 * Google Play purchases of the app (orig. plus.talnerio.components.gp.BillingRepository): buySku / launchBillingFlow
 * start a Play purchase; each PURCHASED purchase goes to PurchaseHandlerJob, which calls the process*Purchase
 * member for its SKU; those post the purchase to the backend (app/purchase) and update the user in Realm.
 */
class BillingRepository(activity: Activity) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * All three start as the constructor's activity; launchBillingFlow replaces context and
     * activity, which deviceId, Room access and the purchase screen then use.
     */
    @JvmField var context: Context? = activity
    @JvmField var mainActivity: Activity? = activity
    @JvmField var activity: Activity? = activity

    /**
     * Registering this as the listener routes every purchase result to onPurchasesUpdated.
     */
    private val billingClient: BillingClient =
        BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build()
    /**
     * Lazy, so the service is first built inside a job's process*Purchase call on the IO
     * dispatcher.
     */
    private val purchaseService by lazy { PurchaseServiceFactory.createPurchaseService() }

    init {
        // The outcome arrives in onBillingSetupFinished, which queries existing purchases.
        billingClient.startConnection(this)
    }

    /** Buys the in-app product [sku]. */
    fun buySku(sku: String) = startFlow(sku, BillingClient.SkuType.INAPP)

    /** Starts the subscription [sku]. */
    fun launchBillingFlow(activity: Activity, context: Context, sku: String) {
        this.activity = activity
        this.context = context
        startFlow(sku, BillingClient.SkuType.SUBS)
    }

    private var flowType = BillingClient.SkuType.INAPP
    private var flowSkuDetails: SkuDetails? = null

    /**
     * Records the type before the readiness check, so even a dropped request changes how the next
     * update is routed.
     */
    private fun startFlow(sku: String, type: String) {
        flowType = type
        // While not ready, the SKU is dropped after reconnecting; the caller has to start the
        // purchase again once setup finishes.
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
            return
        }
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(sku)).setType(type).build()
        billingClient.querySkuDetailsAsync(params) { result, details ->
            val skuDetails = details?.firstOrNull { it.sku == sku }
            if (result.responseCode == BillingClient.BillingResponseCode.OK && skuDetails != null) {
                // Kept so that onPurchasesUpdated can pass these details along with each purchase
                // it records.
                flowSkuDetails = skuDetails
                billingClient.launchBillingFlow(activity!!, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
            }
        }
    }

    /**
     * Codes other than OK are ignored, so no held purchases are processed until a later setup
     * succeeds.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            processPurchases()
        }
    }

    /**
     * Nothing reconnects here; startFlow reconnects the next time a purchase is started.
     */
    override fun onBillingServiceDisconnected() {}

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Runs only after a flow from this instance got its details; each purchase is recorded
            // with the last flow's type and details.
            flowSkuDetails?.let { details -> purchases.forEach { GarteBexSync.getInstance().savePurchase(flowType, it, details) } }
            // Routing follows the last started flow: after launchBillingFlow every purchase in the
            // update is granted as a subscription.
            if (flowType == BillingClient.SkuType.SUBS) purchases.forEach(::grantSubscription) else handlerPurchase(purchases)
        }
    }

    /** The purchases Play already holds (bought while the app was away); a subscription is granted by its job.
     *  They are held until the user exists: the splash processes them once it has created the user. */
    var heldPurchases = false
    fun processPurchases() {
        // No Realm user for this device ID sets heldPurchases and stops; calling again after the
        // user exists does the work.
        heldPurchases = Realm.getDefaultInstance().use { UserDao().findUserOrNull(it, deviceId()) } == null
        if (heldPurchases) return
        val purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList
        if (!purchases.isNullOrEmpty()) handlerPurchase(purchases)
        // Each subscription goes through grantSubscription, which skips any that are not
        // PURCHASED.
        billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList.orEmpty().forEach(::grantSubscription)
    }

    /** Grants a bought subscription through its job (also for the paywall's own billing client). */
    fun grantSubscription(subscription: Purchase) {
        // Pending or unspecified purchases grant nothing.
        if (subscription.purchaseState != Purchase.PurchaseState.PURCHASED) return
        // The job takes the purchase wrapped in an ObjectRef.
        val purchaseGift = Ref.ObjectRef<Purchase>().apply { element = subscription }
        // Each call makes a new scope that is not tied to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch { ProcessPurchasesGiftJob(this@BillingRepository, purchaseGift).run() }
    }

    /** Hands Play's purchases to PurchaseHandlerJob (`BillingRepository$handlerPurchase$1`): only PURCHASED grants anything. */
    private fun handlerPurchase(purchases: List<Purchase>) =
        CoroutineScope(Dispatchers.IO).launch { PurchaseHandlerJob(this@BillingRepository, purchases).run() }

    /**
     * A null ANDROID_ID becomes an empty string, which is then used as the user key.
     */
    private fun deviceId(): String =
        Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * Unlike findUserOrNull in processPurchases, this expects the user to exist.
     */
    private fun user(realm: Realm): User = UserDao().findUser(realm, deviceId())

    /** Sets the user's VIP/premium state from the server's answer. */
    private fun setUserState(realm: Realm, isVip: Int?, isPremium: Int?, vipExpireAt: Long?) {
        // A null argument leaves that field unchanged; processLootboxPurchase passes null for
        // isPremium, so premium status stays as it was.
        realm.beginTransaction()
        val user = user(realm)
        if (isVip != null) user.isVip = isVip
        if (isPremium != null) user.isPremium = isPremium
        if (vipExpireAt != null) user.vipExpireAt = vipExpireAt
        realm.commitTransaction()
    }

    fun processCoinPurchase(realm: Realm, shopCoin: ShopCoin, purchase: Purchase, price: Double, isNew: Boolean) {
        // The coins are committed before the request, so a failed request does not remove them:
        // 100 coins plus a pack of 50 stays 150.
        realm.beginTransaction()
        val user = user(realm)
        user.countCoin = user.countCoin + shopCoin.count
        realm.commitTransaction()
        // execute() blocks the calling thread, so this must run off the main thread, as the jobs
        // do; the response is not read.
        purchaseService.apiService.purchaseCoin(PurchaseCoin(user.hash, user.deviceId, shopCoin.id,
            purchase.orderId, purchase.purchaseToken, purchase.signature)).execute()
    }

    fun processCrystalPurchase(realm: Realm, crystalData: CrystalData, purchase: Purchase, price: Double, isNew: Boolean) {
        // Crystals change nothing locally; only the server is told.
        val user = user(realm)
        purchaseService.apiService.purchaseCrystal(PurchaseCrystal(user.hash, user.deviceId, crystalData.level,
            crystalData.number, purchase.orderId, purchase.purchaseToken, purchase.signature)).execute()
    }

    fun processLootboxPurchase(realm: Realm, shopPack: ShopPack, purchase: Purchase, price: Double, isNew: Boolean) {
        val user = user(realm)
        val response = purchaseService.apiService.purchasePack(PurchasePack(user.hash, user.deviceId, shopPack.id, 0, "",
            ArrayList(), ArrayList(), purchase.orderId, purchase.purchaseToken, purchase.signature)).execute().body()
        // A null body, as with an HTTP error, leaves the user unchanged.
        if (response != null) setUserState(realm, response.isVip, null, response.vipExpireAt)
    }

    /**
     * Takes the VIP path with the pack's id; price is not used.
     */
    fun processRevenueVipPurchase(realm: Realm, shopPack: ShopPack, purchase: Purchase, price: Double, isNew: Boolean) =
        processVipPurchase(realm, shopPack.id, purchase, isNew)

    fun processVipPurchase(realm: Realm, packId: Int, purchase: Purchase, isNew: Boolean) {
        val user = user(realm)
        // blockingFirst waits for the first emission and throws if the stream fails.
        val response = purchaseService.subscribePurchase(user.hash, user.deviceId, packId, 0, 0, "", ArrayList(),
            ArrayList(), purchase.orderId, purchase.purchaseToken, purchase.signature).blockingFirst()
        // Only isVip is written; premium and expiry stay as they were.
        setUserState(realm, response.isVip, null, null)
    }

    fun processPremiumPurchase(realm: Realm, shopPack: ShopPack, purchase: Purchase, isNew: Boolean) {
        val user = user(realm)
        val response = purchaseService.apiService.purchasePremium(PurchasePremium(user.hash, user.deviceId, ArrayList(),
            purchase.orderId, purchase.purchaseToken, purchase.signature, shopPack.price)).execute().body()
        // Unlike the lootbox path, premium status is also taken from the answer.
        if (response != null) setUserState(realm, response.isVip, response.isPremium, response.vipExpireAt)
    }

    /** Marks the method bought in Room. */
    fun processMethodPurchase(realm: Realm, methodId: Int, purchase: Purchase, isNew: Boolean) {
        // The timestamp is in seconds: 1700000000123 ms is stored as 1700000000.
        AppDatabase.getInstance(context!!).methodDao().markBoughtWithDetails(methodId, System.currentTimeMillis() / 1000,
            purchase.orderId, purchase.purchaseToken, purchase.signature)
    }
}
