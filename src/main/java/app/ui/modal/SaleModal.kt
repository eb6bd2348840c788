/*
 * Decides whether to show a timed sale dialog and shows it when it applies. showSaleModal finds
 * the Sale row whose activation window contains the current second. It bumps a per-module visit
 * counter on that row and marks it as shown, then decides from the flag and counter whether to go
 * on. If it goes on, it rewrites the sale's expirationAt and looks up the matching ShopPack and a
 * type-0 pack with the same lootbox count. Those feed a non-cancelable dialog with a countdown,
 * whose close and buy buttons both remove it from ApplicationClass.routeCache and dismiss it.
 */
package app.ui.modal

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.resources.ViewIds
import app.sale.Sale
import app.shop.pack.ShopPack
import app.shop.pack.ShopPackDao
import app.settings.model.User
import app.ads.VibrationHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.facebook.appevents.AppEventsLogger
import io.realm.Realm
import io.realm.RealmQuery
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import plus.talnerio.ApplicationClass
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase

/**
 * Reuses vibrateIfEnabled from VibrationHelper for button feedback. The lateinit fields are set
 * only by showSaleModal, so that method must run before anything else reads them.
 */
class SaleModal : VibrationHelper() {
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger
    lateinit var realm3: Realm
    lateinit var mainActivity: MainActivity
    /**
     * Set on each showSaleModal call; the buy handler reads it with !! to get the content resolver
     * for the device id.
     */
    var context: Context? = null
    /**
     * Serves as both the log tag and the key under which the open dialog is stored in routeCache,
     * so store and remove must use the same value.
     */
    var saleTag: String = "SaleModal"

    /**
     * Writes the receiver string to the debug log under saleTag.
     */
    private fun String.myLog() = Log.d(saleTag, this)

    /**
     * The module value picks which visit counter is bumped and what rule allows the dialog. Values
     * other than any, taro, storage, advice and coin leave saleStatus false, so nothing is shown.
     */
    fun showSaleModal(
        ctx: Context,
        mainActivity: MainActivity,
        realm: Realm,
        module: String
    ) {
        context = ctx


        this.mainActivity = mainActivity
        firebaseAnalytics = FirebaseAnalytics.getInstance(ctx)

        fbEventsLogger = AppEventsLogger.newLogger(ctx)

        realm3 = realm

        AppDatabase.getInstance(ctx)

        // Current time in whole epoch seconds; the queries below narrow it to Int to match the
        // stored activateAt and expirationAt fields.
        val time: Long = System.currentTimeMillis() / 1000L
        var saleStatus = false

        realm3.checkIfValid()
        // Takes the first Sale whose window holds now, with activateAt <= now <= expirationAt;
        // both ends are inclusive. If none matches, queryData is null and the whole method does
        // nothing.
        val queryData = RealmQuery(realm3, Sale::class.java)
            .lessThanOrEqualTo("activateAt", time.toInt())
            .greaterThanOrEqualTo("expirationAt", time.toInt())
            .findFirst() as Sale?


        queryData?.let {

            when(module) {
                "any" -> {
                    val objectId =
                        it.objectId
                    // Here the decision is made before the write below. The dialog appears only
                    // while isActivateShow is still 0, which makes it a one-time show.
                    saleStatus = it.isActivateShow == 0
                    try {
                        realm3.checkIfValid()
                        // Looks the row up again by its _ID and sets isActivateShow to 1 in its
                        // own transaction. Any exception in the lookup or write is caught and
                        // ignored, and the method goes on.
                        val result = RealmQuery(realm3, Sale::class.java)
                            .equalTo("_ID", objectId)
                            .findFirst() as Sale?

                        result?.let {
                            realm3.beginTransaction()
                            it.isActivateShow = 1
                            realm3.commitTransaction()
                        }
                    } catch (ex: Exception){}

                }
                "taro" -> {
                    val objectId =
                        it.objectId
                    run {
                        try {
                            realm3.checkIfValid()
                            val result = RealmQuery(realm3, Sale::class.java)
                                .equalTo("_ID", objectId)
                                .findFirst() as Sale?

                            result?.let {
                                realm3.beginTransaction()
                                // Counts one more tarot visit and marks the sale as shown, in one
                                // transaction. If the lookup or commit throws, the error is
                                // swallowed and the counter stays as it was.
                                it.taroVisit = it.taroVisit.plus(1)
                                it.isActivateShow = 1
                                realm3.commitTransaction()
                            }
                        } catch (ex: Exception){}
                    }

                    // True when isActivateShow is 0, or when taroVisit is a positive multiple of
                    // 10. For example, taroVisit 20 gives 20 % 10 == 0, so it is shown; 13 or 0 is
                    // not, once the flag is set. The fields are read through it, the row from the
                    // first query.
                    saleStatus = !((it.isActivateShow != 0) && (
                            (it.taroVisit <= 0) || (it.taroVisit % 10 != 0)
                            ))
                }

                "storage" -> {
                    val objectId =
                        it.objectId
                    run {
                        try {
                            realm3.checkIfValid()
                            val result = RealmQuery(realm3, Sale::class.java)
                                .equalTo("_ID", objectId)
                                .findFirst() as Sale?

                            result?.let {
                                realm3.beginTransaction()
                                // Same pattern as taro, but with the storage counter.
                                it.storageVisit = it.storageVisit.plus(1)
                                it.isActivateShow = 1
                                realm3.commitTransaction()
                            }
                        } catch (ex: Exception){}
                    }

                    // The storage rule uses a step of 5 instead of 10. With the flag set,
                    // storageVisit 5, 10 or 15 shows the dialog and 7 does not.
                    saleStatus = !((it.isActivateShow != 0) && (
                            (it.storageVisit <= 0) || (it.storageVisit % 5 != 0)
                            ))
                }

                "advice" -> {
                    val objectId =
                        it.objectId
                    run {
                        try {
                            realm3.checkIfValid()
                            val result = RealmQuery(realm3, Sale::class.java)
                                .equalTo("_ID", objectId)
                                .findFirst() as Sale?

                            result?.let {
                                realm3.beginTransaction()
                                // Same update as taro, applied to adviceVisit.
                                it.adviceVisit = it.adviceVisit.plus(1)
                                it.isActivateShow = 1
                                realm3.commitTransaction()
                            }
                        } catch (ex: Exception){}
                    }

                    // Shown when isActivateShow is 0 or adviceVisit is a positive multiple of 10.
                    saleStatus = !((it.isActivateShow != 0) && (
                            (it.adviceVisit <= 0) || (it.adviceVisit % 10 != 0)
                            ))
                }

                "coin" -> {
                    val objectId =
                        it.objectId
                    try {
                        realm3.checkIfValid()
                        val result = RealmQuery(realm3, Sale::class.java)
                            .equalTo("_ID", objectId)
                            .findFirst() as Sale?

                        result?.let {
                            realm3.beginTransaction()
                            // Coin visits are counted the same way, but without the run wrapper
                            // used by the other branches.
                            it.coinVisit = it.coinVisit.plus(1)
                            it.isActivateShow = 1
                            realm3.commitTransaction()
                        }
                    } catch (ex: Exception){}

                    // Shown when isActivateShow is 0 or coinVisit is a positive multiple of 10.
                    saleStatus = !((it.isActivateShow != 0) && (
                            (it.coinVisit <= 0) || (it.coinVisit % 10 != 0)
                            ))
                }
            }

            if (saleStatus) {
                val shopPackDao = ShopPackDao()

                // startPackAction receives the realm and the sale's saleID. Its return value is
                // written into this sale's expirationAt a few lines down.
                val createdAt = shopPackDao.startPackAction(realm3, it.saleID)

                val objectId =
                    it.objectId

                // d is the sale re-read after the expirationAt update, logged before and after. If
                // any step throws, d is null and no dialog is built.
                val d: Sale? = try {
                    realm3.checkIfValid()
                    val result = RealmQuery(realm3, Sale::class.java)
                        .equalTo("_ID", objectId)
                        .findFirst() as Sale?

                    "sale1111: $result".myLog()

                    result?.let {
                        realm3.beginTransaction()
                        // Overwrites the sale's expirationAt with createdAt. This changes whether
                        // the first query matches this sale on later calls.
                        it.expirationAt = createdAt
                        realm3.commitTransaction()
                    }

                    realm3.checkIfValid()
                    val result2 = RealmQuery(realm3, Sale::class.java)
                        .equalTo("_ID", objectId)
                        .findFirst() as Sale?

                    "sale22222: $result2".myLog()

                    result2
                } catch (e: Exception) {
                    null
                }

                if (d != null) {
                    // Time is taken again here, so the pack check uses the moment after the Realm
                    // writes.
                    val time2: Long = System.currentTimeMillis() / 1000L

                    realm3.checkIfValid()
                    // Finds the ShopPack whose _ID equals the sale's saleID and whose
                    // activateAt..expirationDate range holds now. Its fields fill the dialog text,
                    // price and timer.
                    val result3 = RealmQuery(realm3, ShopPack::class.java)
                        .equalTo("_ID", d.saleID)
                        .lessThanOrEqualTo("activateAt", time2.toInt())
                        .greaterThanOrEqualTo("expirationDate", time2.toInt())
                        .findFirst() as ShopPack?

                    result3?.let {
                        // The same show_sale_modal event goes to Firebase, Facebook (with value
                        // 1.0) and AppMetrica, each with empty parameters. It is sent before the
                        // second pack lookup, so it is logged even if no dialog follows.
                        firebaseAnalytics.logEvent("show_sale_modal", Bundle())

                        fbEventsLogger.logEvent("show_sale_modal", 1.0)

                        YandexMetrica.reportEvent(
                            "show_sale_modal",
                            HashMap<String, Any>() as MutableMap<String, Any>?
                        )

                        val lootboxCount_ = it.lootboxCount

                        val time3: Long = System.currentTimeMillis() / 1000L

                        realm3.checkIfValid()
                        // Needs an active pack with packageType 0 and the same lootboxCount as the
                        // sale pack. Its template picks the counter background and its id goes
                        // into the purchase SKU.
                        val shopPack = RealmQuery(realm3, ShopPack::class.java)
                            .equalTo("packageType", "0".toInt())
                            .lessThanOrEqualTo("activateAt", time3.toInt())
                            .greaterThanOrEqualTo("expirationDate", time3.toInt())
                            .equalTo("lootboxCount", lootboxCount_)
                            .findFirst() as ShopPack?

                        if (shopPack != null) {
                            val layoutInflater = LayoutInflater.from(ctx)
                            // Inflated with no parent; the layout is then set as the dialog's
                            // content view.
                            val mDialogView: View = layoutInflater.inflate(R.layout.sale_modal, null)
                            val alertDialogBuilder = AlertDialog.Builder(ctx).setView(mDialogView)

                            // not cancelable
                            alertDialogBuilder.setCancelable(false)

                            // show() both builds and displays the dialog. That is why the
                            // findViewById calls below can resolve views inside it.
                            val mAlertDialog: AlertDialog = alertDialogBuilder.show()

                            // A transparent window background lets the layout's own drawables
                            // define the visible shape.
                            mAlertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

                            val dialogData = ApplicationClass.getInstance()

                            // Keeps the live dialog in the app-wide routeCache under saleTag. Both
                            // button handlers remove this entry before dismissing.
                            dialogData.routeCache[saleTag] = mAlertDialog

                            mAlertDialog.findViewById<TextView>(ViewIds.saleModalLabel)!!.text =
                                it.name

                            mAlertDialog.findViewById<TextView>(ViewIds.saleModalCounter)!!.text =
                                it.lootboxCount.toString()

                            mAlertDialog.findViewById<TextView>(ViewIds.saleModalDescription)!!.text =
                                it.description

                            val background_ = mAlertDialog.findViewById<RelativeLayout>(ViewIds.saleModalCounterContainer)

                            // Maps template 1 to 4 to grid_bag_1 to grid_bag_4; any other value,
                            // such as 0 or 7, falls back to grid_bag_1.
                            var background =
                                R.drawable.grid_bag_1

                            if (shopPack.template == 1) {
                                background = R.drawable.grid_bag_1
                            } else if (shopPack.template == 2) {
                                background = R.drawable.grid_bag_2
                            } else if (shopPack.template == 3) {
                                background = R.drawable.grid_bag_3
                            } else if (shopPack.template == 4) {
                                background = R.drawable.grid_bag_4
                            } else {
                                background = R.drawable.grid_bag_1
                            }

                            background_!!.background = ContextCompat.getDrawable(ctx, background)

                            mAlertDialog.findViewById<TextView>(ViewIds.saleModalBuy)!!.text =
                                it.currPrice

                            // actionFinishedAt is in seconds; multiplying by 1000 puts it on the
                            // same millisecond scale as Date.time.
                            val timeSale: Long = it.actionFinishedAt * 1000L

                            val sdf = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss")
                            // Formatting now and parsing it back with the same pattern drops the
                            // milliseconds. For example, 12:00:05.740 becomes 12:00:05.000, so the
                            // remaining time is measured from the whole second.
                            val datetime = sdf.format(Date())


                            val sdf2 = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss")
                            val date = sdf2.parse(datetime) as Date


                            // The countdown runs only if the sale end is still in the future;
                            // otherwise only a log line is written and the timer text stays as
                            // inflated.
                            if (timeSale > date.time) {
                                val remainingMillis = timeSale - date.time

                                // Ticks once a second for the remaining time. onFinish is empty,
                                // so the last text written stays on screen when it ends.
                                object : CountDownTimer(remainingMillis, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        var calculatedMillisUntilFinished: Long =
                                            millisUntilFinished

                                        // Splits the remaining time into hours, minutes and
                                        // seconds. For 3,725,000 ms: hours is 1; subtracting 60
                                        // minutes leaves 125,000; minutes is 2; subtracting that
                                        // leaves 5,000; seconds is 5.
                                        var hours: Long =
                                            TimeUnit.MILLISECONDS.toHours(
                                                calculatedMillisUntilFinished
                                            )

                                        if (hours > 0) {
                                            calculatedMillisUntilFinished -=
                                                TimeUnit.MINUTES.toMillis(
                                                    60 *
                                                            TimeUnit.MILLISECONDS.toHours(
                                                                calculatedMillisUntilFinished
                                                            )
                                                )
                                        }

                                        // Whole hours are already removed, so this is 0 to 59.
                                        var minutes: Long =
                                            TimeUnit.MILLISECONDS.toMinutes(
                                                calculatedMillisUntilFinished
                                            )

                                        calculatedMillisUntilFinished -=
                                            TimeUnit.MINUTES.toMillis(minutes)

                                        var seconds: Long =
                                            TimeUnit.MILLISECONDS.toSeconds(
                                                calculatedMillisUntilFinished
                                            )

                                        val signupTextView =
                                            mAlertDialog.findViewById<TextView>(ViewIds.saleModalTimer)

                                        // shopSaleTimer is a format string. It is passed through
                                        // Html.fromHtml to strip markup, then filled with hours,
                                        // minutes and seconds in that order.
                                        var string = ctx.getString(R.string.shopSaleTimer)

                                        var timeformat = ""

                                        // The flags form of fromHtml exists only from API 24 (N);
                                        // older devices use the one-argument form.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            timeformat = String.format(
                                                Locale.getDefault(),
                                                Html.fromHtml(
                                                    string,
                                                    Html.FROM_HTML_MODE_COMPACT
                                                ).toString(),
                                                hours,
                                                minutes,
                                                seconds
                                            )
                                        } else {
                                            // noinspection deprecation
                                            timeformat = String.format(
                                                Locale.getDefault(),
                                                Html.fromHtml(
                                                    string
                                                ).toString(),
                                                hours,
                                                minutes,
                                                seconds
                                            )
                                        }

                                        // Runs inside the tick, so the timer view is found again
                                        // every second and !! throws if the layout lacks it.
                                        signupTextView!!.text = timeformat.toString()
                                    }

                                    override fun onFinish() {
                                    }
                                }.start()
                            } else {
                                "NOT NEED COUNTDOWN SALE".myLog()
                            }

                            // Close button: vibrates, clears the dialog's backgrounds and icons,
                            // drops the routeCache entry and dismisses the dialog.
                            mDialogView.findViewById<ImageView>(ViewIds.saleModalClose)
                                .setOnClickListener {
                                    // vibrate
                                    vibrateIfEnabled(ctx)

                                    // Clearing the drawables first releases them from the views.
                                    // Any failure here, such as a missing view, is ignored so the
                                    // dismiss below still runs.
                                    try {
                                        mDialogView.findViewById<RelativeLayout>(ViewIds.saleModalContainer).background =
                                            null
                                        mDialogView.findViewById<ImageView>(ViewIds.saleModalClose).setImageResource(
                                            0
                                        )
                                        mDialogView.findViewById<RelativeLayout>(ViewIds.saleModalCounterContainer).background =
                                            null
                                        mDialogView.findViewById<RelativeLayout>(ViewIds.saleModalDescriptionContainer).background =
                                            null
                                        mDialogView.findViewById<RelativeLayout>(ViewIds.saleModalBuyContainer).background =
                                            null
                                        mDialogView.findViewById<ImageView>(ViewIds.saleModalBuyBlockPriceIcon).setImageResource(
                                            0
                                        )
                                    } catch (e: java.lang.Exception) {

                                    }

                                    val dialogData =
                                        ApplicationClass.getInstance()


                                    dialogData.routeCache.remove(saleTag)

                                    mAlertDialog.dismiss()
                                }

                            // Tapping the buy area starts a purchase and then closes the dialog
                            // the same way as the close button, without clearing the drawables.
                            mDialogView.findViewById<RelativeLayout>(ViewIds.saleModalBuyContainer)
                                .setOnClickListener {
                                    // vibrate
                                    vibrateIfEnabled(ctx)

                                    // ANDROID_ID is the key used to find the local User row.
                                    val deviceId = Settings.Secure.getString(
                                        this.context!!.contentResolver,
                                        Settings.Secure.ANDROID_ID
                                    )

                                    realm.checkIfValid()
                                    // The as User cast throws if no User has this deviceId, so the
                                    // purchase is not started.
                                    var user = RealmQuery(realm, User::class.java)
                                        .equalTo("deviceId", deviceId)
                                        .findFirst() as User

                                    // The SKU combines the user's modelPrice with the type-0
                                    // pack's id. For example, modelPrice 3 and id 7 give
                                    // product_model_3_package_7.
                                    val sku = "product_model_" + user.modelPrice + "_package_" + shopPack.id

                                    // Hands the SKU to the activity's billing repository; !!
                                    // throws if the repository was never set.
                                    mainActivity.billingRepository!!.buySku(sku)

                                    val dialogData =
                                        ApplicationClass.getInstance()


                                    // The dialog is dismissed right after the purchase request
                                    // starts, without waiting for its result.
                                    dialogData.routeCache.remove(saleTag)

                                    mAlertDialog.dismiss()
                                }
                        }
                    }
                }
            }
        }
    }

}
