/*
 * Keeps the device's user row and in-app purchases in a local Room database and uploads rows not
 * yet synced as JSON to a stats endpoint, marking them synced only when the send callback runs. A
 * caller takes the shared object from getInstance and calls init with a Context first, because
 * initUser, savePurchase and both sync methods dereference the database and context with !!.
 * initUser loads or creates the user row, starts a referrer lookup when utm is empty, then posts a
 * user sync to the main looper. savePurchase stores each order id once, then uploads every pending
 * purchase.
 */
package gartebex.request

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.room.Room
import gartebex.purchase.db.PurchaseEntity
import gartebex.user.db.UserEntity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import pro.gartebex.db.DbHelper
import java.util.ArrayList

class GarteBexSync constructor() {
    private var context: Context? = null
    private var database: DbHelper? = null
    private var user: UserEntity? = null
    /**
     * Can be set directly from Java or through the chained setEnabled.
     */
    @JvmField var enabled: Boolean = false

    /**
     * Both stay empty until init runs; every user lookup and stored row uses these values.
     */
    private var androidId = ""
    private var packageName = ""

    /**
     * A new row is inserted with an empty utm, and the referrer lookup gets the new row id only
     * when insert returns a positive id. An existing row whose utm is still empty triggers the
     * same lookup with its stored id.
     */
    fun initUser() {
        user = database!!.userDao().getUser(androidId)

        if (user == null) {
            DebugLogger("createUser")

            val rowId = database!!.userDao().insert(androidId, packageName, "")
            if (rowId > 0) {
                user = database!!.userDao().getUser(androidId)
                DebugLogger("SET USER UTM")
                ReferrerHelper(context!!, database!!).executeReferrer(rowId)
            }
        } else {
            if (user!!.utm.isEmpty()) {
                DebugLogger("SET USER UTM")
                ReferrerHelper(context!!, database!!).executeReferrer(user!!.id)
            }
        }
        DebugLogger("garteBexUser: $user")

        // The user sync is posted to the main looper, so it runs after the current main-thread
        // work rather than inline.
        Handler(Looper.getMainLooper()).post {
            syncUserWithServer(this)
        }

    }

    /**
     * Must run before any other instance method, because they all rely on the fields set here.
     */
    fun init(context: Context) {
        this.context = context

        if (DbHelper.sInstance == null) {
            synchronized(DbHelper::class) {
                // Builds one shared database named gartebex from the application context, so no
                // Activity is held. allowMainThreadQueries lets this class's DAO calls run on the
                // UI thread, including the posted sync.
                DbHelper.sInstance = Room.databaseBuilder(
                    context.applicationContext,
                    DbHelper::class.java,
                    "gartebex"
                ).allowMainThreadQueries().build()
            }
        }

        database = DbHelper.sInstance
        androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        packageName = context.packageName

        DebugLogger("initialize")
    }

    private fun isNetworkAvailable(): Boolean {
        val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // Returns false both when there is no active network and when it is not connected.
        return activeNetwork?.isConnected == true
    }

    fun savePurchase(type: String, purchase: Purchase, skuDetails: SkuDetails) {
        var orderId: String = purchase.orderId

        // take the part of the order id before ".."
        if (orderId.contains("..")) {
            // For example, "A.1..0" becomes "A.1", so ids with the same part before ".." count as
            // one order.
            orderId = orderId.split("..")[0]
        }

        // A repeated order id is not inserted again, but syncPurchases still runs so that earlier
        // unsent rows are retried.
        if (database!!.purchaseDao().getCountByOrderId(orderId) == 0L) {
            this.database!!.purchaseDao().insert(
                PurchaseEntity(
                    deviceId = androidId,
                    appPackage = packageName,
                    skuId = purchase.sku,
                    token = purchase.purchaseToken,
                    orderId = orderId,
                    signature = purchase.signature,
                    purchaseTime = purchase.purchaseTime,
                    type = type,
                    price = skuDetails.price,
                    priceAmountMicros = skuDetails.priceAmountMicros,
                    currency = skuDetails.priceCurrencyCode,
                    skuDetails = skuDetails.toString()
                )
            )
        }

        syncPurchases()
    }

    fun syncPurchases() {
        DebugLogger("START sync purchase")

        // While offline, nothing is sent and the rows stay pending for a later call.
        if (!isNetworkAvailable()) return

        val purchases = database!!.purchaseDao().getPurchasesToSync()
        if (purchases.isNotEmpty()) {
            val purchaseIds = ArrayList<Long>()
            val purchaseList = ArrayList<PurchaseRequest>()
            purchases.forEach { purchase: PurchaseEntity ->
                purchaseList.add(
                    PurchaseRequest(
                        purchase.deviceId,
                        purchase.appPackage,
                        purchase.skuId,
                        purchase.orderId,
                        purchase.token,
                        purchase.signature,
                        purchase.purchaseTime,
                        purchase.type,
                        purchase.price,
                        purchase.priceAmountMicros,
                        purchase.currency,
                        purchase.skuDetails
                    )
                )
                // purchaseIds follows the same order as purchaseList, so the callback marks
                // exactly the rows that went into this request.
                purchaseIds.add(purchase.id)
            }
            val data: String = Gson().toJson(
                PurchasesRequest(
                    purchaseList
                )
            )

            // The callback is the only place where rows are marked synced; until it runs, the same
            // rows are sent again on every later sync.
            HttpHelper.send("https://api.stats-service.example/api/v1.0/and/bill-stat-purchase", data) {
                DebugLogger("SYNC purchase successful")
                database!!.purchaseDao().updateStatusSync(purchaseIds)
            }
        }
    }

    fun syncUser() {
        DebugLogger("START sync user")

        if (!isNetworkAvailable()) return

        // Reads the row from the database rather than the user field, so any later change to the
        // row is what gets sent.
        val user = database!!.userDao().getUser(androidId)
        // A user already marked synced is not sent again.
        if (user != null && !user.isSync) {
            val data: String = Gson().toJson(
                UserRequest(
                    user.deviceId,
                    user.appPackage,
                    user.utm,
                    user.lang,
                    user.os,
                    user.brand
                )
            )

            HttpHelper.send("https://api.stats-service.example/api/v1.0/and/bill-stat-user", data) {
                DebugLogger("SYNC user successful")
                database!!.userDao().updateStatusSync(user.id)
            }
        }
    }

    /**
     * Returns this so the call can be chained onto getInstance.
     */
    fun setEnabled(enabled: Boolean): GarteBexSync {
        this.enabled = enabled
        return this
    }

    companion object {
        @JvmField var instance: GarteBexSync? = null

        /**
         * Creates the instance on the first call and returns that same object on every call after
         * it.
         */
        fun getInstance(): GarteBexSync {
            if (instance == null) {
                instance = GarteBexSync()
            }
            return instance!!
        }

        private fun syncUserWithServer(gartebex: GarteBexSync) {
            DebugLogger("SYNC user with server if need")
            gartebex.syncUser()
        }
    }
}
