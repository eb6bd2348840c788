package app.core.billing.repository

import android.app.Activity
import android.content.Context
import android.provider.Settings
import app.crystal.CrystalData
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
import com.android.billingclient.api.SkuDetailsParams
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Google Play purchases of the app (orig. plus.talnerio.components.gp.BillingRepository): buySku / launchBillingFlow
 * start a Play purchase; each PURCHASED purchase goes to PurchaseHandlerJob, which calls the process*Purchase
 * member for its SKU; those post the purchase to the backend (app/purchase) and update the user in Realm.
 */
class BillingRepository(activity: Activity) : PurchasesUpdatedListener, BillingClientStateListener {

    @JvmField var context: Context? = activity
    @JvmField var mainActivity: Activity? = activity
    @JvmField var activity: Activity? = activity

    private val billingClient: BillingClient =
        BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build()
    private val purchaseService by lazy { PurchaseServiceFactory.createPurchaseService() }

    init {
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

    private fun startFlow(sku: String, type: String) {
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
            return
        }
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(sku)).setType(type).build()
        billingClient.querySkuDetailsAsync(params) { result, details ->
            val skuDetails = details?.firstOrNull { it.sku == sku }
            if (result.responseCode == BillingClient.BillingResponseCode.OK && skuDetails != null) {
                billingClient.launchBillingFlow(activity!!, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            processPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {}

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlerPurchase(purchases)
        }
    }

    /** The purchases Play already holds (bought while the app was away). */
    fun processPurchases() {
        val purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList
        if (!purchases.isNullOrEmpty()) handlerPurchase(purchases)
    }

    /** PurchaseHandlerJob's dispatch (its body, `BillingRepository$handlerPurchase$1`): only PURCHASED grants anything. */
    private fun handlerPurchase(purchases: List<Purchase>) = CoroutineScope(Dispatchers.IO).launch {
        val realm = Realm.getDefaultInstance()
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            val sku = purchase.sku
            val ids = Regex("[0-9]+").findAll(sku).map { it.value }.toList()
            if (sku.contains("_package_", true)) {
                val shopPack = realm.where(ShopPack::class.java).equalTo("id", ids[1].toInt()).findFirst()
                when (shopPack?.packageType) {
                    0 -> processLootboxPurchase(realm, shopPack, purchase, shopPack.price.toDouble(), true)
                    3 -> processRevenueVipPurchase(realm, shopPack, purchase, shopPack.price.toDouble(), true)
                }
            }
            if (sku.contains("_coin_", true)) {
                val shopCoin = realm.where(ShopCoin::class.java).equalTo("id", ids[1].toInt()).findFirst()
                if (shopCoin != null) processCoinPurchase(realm, shopCoin, purchase, shopCoin.price.toDouble(), true)
            }
            if (sku.contains("premium", true) && sku != "premiumm" && sku != "premium_ot") {
                val now = (System.currentTimeMillis() / 1000).toInt()
                val shopPack = realm.where(ShopPack::class.java).equalTo("packageType", 3)
                    .lessThanOrEqualTo("activateAt", now).greaterThanOrEqualTo("expirationDate", now).findFirst()
                if (shopPack != null) processPremiumPurchase(realm, shopPack, purchase, true)
            }
            if (sku.contains("premium_ot", true)) processVipPurchase(realm, 25, purchase, true)
        }
        realm.close()
    }

    private fun deviceId(): String =
        Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    private fun user(realm: Realm): User = UserDao().findUser(realm, deviceId())

    /** Sets the user's VIP/premium state from the server's answer. */
    private fun setUserState(realm: Realm, isVip: Int?, isPremium: Int?, vipExpireAt: Long?) {
        realm.beginTransaction()
        val user = user(realm)
        if (isVip != null) user.isVip = isVip
        if (isPremium != null) user.isPremium = isPremium
        if (vipExpireAt != null) user.vipExpireAt = vipExpireAt
        realm.commitTransaction()
    }

    fun processCoinPurchase(realm: Realm, shopCoin: ShopCoin, purchase: Purchase, price: Double, isNew: Boolean) {
        realm.beginTransaction()
        val user = user(realm)
        user.countCoin = user.countCoin + shopCoin.count
        realm.commitTransaction()
        purchaseService.apiService.purchaseCoin(PurchaseCoin(user.hash, user.deviceId, shopCoin.id,
            purchase.orderId, purchase.purchaseToken, purchase.signature)).execute()
    }

    fun processCrystalPurchase(realm: Realm, crystalData: CrystalData, purchase: Purchase, price: Double, isNew: Boolean) {
        val user = user(realm)
        purchaseService.apiService.purchaseCrystal(PurchaseCrystal(user.hash, user.deviceId, crystalData.level,
            crystalData.number, purchase.orderId, purchase.purchaseToken, purchase.signature)).execute()
    }

    fun processLootboxPurchase(realm: Realm, shopPack: ShopPack, purchase: Purchase, price: Double, isNew: Boolean) {
        val user = user(realm)
        val response = purchaseService.apiService.purchasePack(PurchasePack(user.hash, user.deviceId, shopPack.id, 0, "",
            ArrayList(), ArrayList(), purchase.orderId, purchase.purchaseToken, purchase.signature)).execute().body()
        if (response != null) setUserState(realm, response.isVip, null, response.vipExpireAt)
    }

    fun processRevenueVipPurchase(realm: Realm, shopPack: ShopPack, purchase: Purchase, price: Double, isNew: Boolean) =
        processVipPurchase(realm, shopPack.id, purchase, isNew)

    fun processVipPurchase(realm: Realm, packId: Int, purchase: Purchase, isNew: Boolean) {
        val user = user(realm)
        val response = purchaseService.subscribePurchase(user.hash, user.deviceId, packId, 0, 0, "", ArrayList(),
            ArrayList(), purchase.orderId, purchase.purchaseToken, purchase.signature).blockingFirst()
        setUserState(realm, response.isVip, null, null)
    }

    fun processPremiumPurchase(realm: Realm, shopPack: ShopPack, purchase: Purchase, isNew: Boolean) {
        val user = user(realm)
        val response = purchaseService.apiService.purchasePremium(PurchasePremium(user.hash, user.deviceId, ArrayList(),
            purchase.orderId, purchase.purchaseToken, purchase.signature, shopPack.price)).execute().body()
        if (response != null) setUserState(realm, response.isVip, response.isPremium, response.vipExpireAt)
    }
}
