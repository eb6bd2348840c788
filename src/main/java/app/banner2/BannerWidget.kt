/*
 * Picks one stored banner for a screen placement, renders it into a BannerView and wires up its
 * clicks. The constructors keep the Realm, activity, context, view and optional dialog, and open
 * the analytics loggers and the Room database. show() calls loadBanner(), which reads the device's
 * User from Realm and a banner from the Room DAO; for type 1 it also reads a sale pack. A rendered
 * banner is marked shown, reported to three analytics services and given listeners that call
 * onInfoClick or onBannerClick, while type 1 also starts a BannerTimer that writes formatTimer
 * text each second. onBannerClick either buys the sale pack through MainActivity's billing
 * repository or navigates to the shop fragment.
 */
package app.banner2

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.navigation.Navigation.findNavController
import app.resources.ViewIds
import app.shop.pack.ShopPack
import app.shop.pack.ShopPackDao
import app.settings.model.User
import app.banner3.Banner
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import app.util.AppHelpers
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import com.facebook.appevents.AppEventsLogger
import io.realm.Realm
import io.realm.RealmQuery
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.talnerio.components.banner.BannerView
import plus.talnerio.components.db.room.AppDatabase

class BannerWidget {

    private var realm: Realm?
    private var activity: Activity?
    private var context: Context?
    private var mainActivity: MainActivity?
    private var bannerView: BannerView?
    private var placement: Int
    private var analytics: FirebaseAnalytics
    private var metrics: AppEventsLogger
    private var database: AppDatabase?
    private var dialog: AlertDialog?

    private val bannerTypes = mapOf(
            1 to "STORAGE_TOP",
            2 to "STORAGE_AFTER_FIRST_LEVEL",
            3 to "STORAGE_AFTER_STARTS",
            4 to "LOOTBOX_MODAL",
            5 to "LOOTBOX_MODAL_SHARE_PLACE",
            6 to "LOOBOX_BOTTOM"
    )

    /**
     * Stores every argument as given; a non-null dialog is dismissed when the banner is clicked.
     */
    constructor(realm: Realm?,
                activity: Activity,
                conext: Context?,
                mainActivity: MainActivity,
                bannerView: BannerView?,
                placement: Int,
                dialog: AlertDialog?
    ) {
        this.realm = realm
        this.activity = activity
        this.context = conext
        this.mainActivity = mainActivity
        this.bannerView = bannerView
        this.placement = placement
        this.dialog = dialog

        // context!! throws NullPointerException when conext was null, so a context is required
        // even though the parameter type allows null.
        this.analytics = FirebaseAnalytics.getInstance(context!!)
        this.metrics = AppEventsLogger.newLogger(context!!)
        this.database = AppDatabase.getInstance(context!!)
    }

    /**
     * Same setup as the first constructor, but it also accepts a directions string before
     * bannerView; the last constructor delegates here with a null dialog.
     */
    constructor(realm: Realm?,
                activity: Activity,
                conext: Context?,
                mainActivity: MainActivity,
                directions: String,
                bannerView: BannerView?,
                placement: Int,
                dialog: AlertDialog?
    ) {
        this.realm = realm
        this.activity = activity
        this.context = conext
        this.mainActivity = mainActivity
        this.placement = placement

        this.analytics = FirebaseAnalytics.getInstance(context!!)
        this.metrics = AppEventsLogger.newLogger(context!!)
        this.database = AppDatabase.getInstance(context!!)

        this.bannerView = bannerView
        this.dialog = dialog
    }

    /** Loads the banner for this placement into the BannerView (hidden when there is none). */
    fun show() {
        loadBanner()
    }

    /**
     * Returns the chosen banner, or null when the user is new, nothing matches, the sale pack is
     * missing or any step throws; show() discards this result.
     */
    fun loadBanner() : Banner? {
        try {
            // The device's ANDROID_ID is the key that links this device to its User record in
            // Realm.
            val deviceId = Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID)

            val userRealm = realm!!
            userRealm.checkIfValid()
            val query = RealmQuery(userRealm, User::class.java)
            query.equalTo("deviceId", deviceId)
            // findFirst()!! throws when no User matches, and the catch below turns that into a
            // null result with the view left as it was.
            val user = query.findFirst()!!
            // createdAt is compared in epoch seconds: a user created 3600 s ago gives 3600 <=
            // 10800 and gets no banner, while a createdAt of 0 skips the three-hour wait. This
            // early return leaves the view visible.
            if(user.createdAt > 0 && ((System.currentTimeMillis() / 1000).toInt() - user.createdAt) <= 3 * 3600) {
                return null
            }

            var banner = database!!.bannerDao().findFirstByShow(false, placement)

            var salePack: ShopPack? = null
            var secondsLeft: Long = 0
            if (banner !== null) {
                // Type 1 banners advertise the next lootbox pack; its name, description and price
                // are copied into the view before it is known whether the banner will render.
                if (banner.type == 1) {
                    salePack = ShopPackDao().findNextLootboxPack(realm!!)

                    if (salePack != null) {
                        bannerView!!.bSaleName = salePack.name
                        bannerView!!.bSaleDescription = salePack.description
                        bannerView!!.bSalePrice = salePack.currPrice

                        if (salePack.actionFinishedAt > 0) {
                            val finishedAt = salePack.actionFinishedAt * 1000L
                            val sdf = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss")
                            // Formatting and then parsing the current time with this pattern drops
                            // the milliseconds, so now falls on a whole second.
                            val now = sdf.parse(sdf.format(Date())) as Date
                            if (finishedAt > now.time) {
                                // Both values are in milliseconds: a pack ending 1000 s from now
                                // yields 1,000,000, which becomes the BannerTimer length. A finish
                                // time in the past leaves 0.
                                secondsLeft = finishedAt - now.time
                            }
                        }
                    } else {
                        // no pack on sale: drop the banner
                        database!!.bannerDao().deleteById(banner.rowId)
                        // Clearing banner sends control to the branch below that collapses the
                        // view.
                        banner = null
                    }
                }
            }

            if (banner !== null) {
                var imgFile: Drawable? = null

                // Type 0 images come from a file in the app's internal files directory named by
                // imageName; if the file is missing, imgFile stays null.
                if (banner.type == 0) {
                    val imgPath = "/" + banner.imageName
                    val bitmapFile = File(context!!.filesDir.getAbsolutePath(), imgPath)

                    if (bitmapFile.exists()) {
                        imgFile = Drawable.createFromPath(context!!.filesDir.absolutePath + "/" + banner.imageName)
                    }
                } else if (banner.type == 1) {
                    imgFile = AppCompatResources.getDrawable(context!!, R.drawable.banner_sale)
                    bannerView!!.bPriceIcon = AppCompatResources.getDrawable(context!!, R.drawable.cart)
                }

                // render banner
                if (imgFile !== null) {
                    // add show to counts
                    analytics.logEvent("banner_show_" + bannerTypes[banner.module], Bundle())
                    // Event names come from bannerTypes keyed by module: module 4 logs
                    // banner_show_LOOTBOX_MODAL, and a module missing from the map gives
                    // banner_show_null.
                    metrics.logEvent("banner_show_" + bannerTypes[banner.module], 1.0)
                    YandexMetrica.reportEvent("banner_show_" + bannerTypes[banner.module], HashMap<String, Any>())

                    // mark banner as shown
                    database!!.bannerDao().updateShow(banner.rowId, true, (System.currentTimeMillis() / 1000).toInt())

                    // if need show timer, init timer object
                    if (banner.type == 1) {
                        // The timer runs only for type 1; with secondsLeft at 0 it finishes at
                        // once and no countdown text is written.
                        BannerTimer(secondsLeft).start()
                    }

                    bannerView!!.bImage = imgFile
                    bannerView!!.bInfo = AppCompatResources.getDrawable(context!!, R.drawable.banner_info)

                    // on "info" click (all banners have it)
                    bannerView!!.findViewById<ImageView>(ViewIds.bannerInfo).setOnClickListener {
                        onInfoClick(it)
                    }

                    // on banner click (all banners have it)
                    bannerView!!.findViewById<ImageView>(ViewIds.bannerImage).setOnClickListener {
                        // The lambda captures banner, salePack and user from this load, so a click
                        // uses the values read at render time.
                        onBannerClick(banner, salePack, user, it)
                    }
                }
            } else if (bannerView != null) {
                // A height of 0 together with GONE collapses the slot, so the layout leaves no
                // gap.
                bannerView!!.layoutParams.height = 0
                bannerView!!.visibility = View.GONE
            }

            return banner
        } catch (e: Exception) {
            // any failure leaves the banner unloaded
        }

        return null
    }

    /**
     * Vibration runs first, and if it throws because the User is missing, the toast is not shown.
     */
    private fun onInfoClick(view: View) {
        vibrate(context!!, realm!!)

        Toast.makeText(context!!, context!!.getString(R.string.shopAboutInfo), Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs in this order: vibrate, record the click, close the dialog, log, then purchase or
     * navigate. An exception in vibrate stops every later step.
     */
    private fun onBannerClick(banner: Banner, salePack: ShopPack?, user: User, view: View) {
        vibrate(context!!, realm!!)

        // mark banner click time
        database!!.bannerDao().updateClick(banner.rowId, true, (System.currentTimeMillis() / 1000).toInt())

        if(dialog !== null) {
            dialog!!.dismiss()
        }

        // Click events use the same bannerTypes names as the show events, with banner_click_ as
        // the prefix.
        AppHelpers.logAnalyticsEvent(analytics, "banner_click_" + bannerTypes[banner.module])
        metrics.logEvent("banner_click_" + bannerTypes[banner.module], 1.0)
        YandexMetrica.reportEvent("banner_click_" + bannerTypes[banner.module], HashMap<String, Any>())

        // for lootbox type banner on click - buy commit
        if (banner.type == 1) {
            // A type 1 banner whose pack was found buys that pack and returns before navigation; a
            // type 1 banner without a pack falls through to the shop screen.
            if (salePack != null) {
                val billing = mainActivity!!.billingRepository
                // The SKU text is built through AppHelpers from the billing repository and the
                // user, and the pack id is appended last.
                val sku = AppHelpers.requireNonNullAndBuild(billing, "product_model_")
                AppHelpers.appendAndSuffix(user, sku, "_package_")
                billing.buySku(sku.append(salePack.getId()).toString())
                return
            }
        }

        // navigate on shop screen
        val args = Bundle()
        // The shop screen receives where it was opened from, the banner id, the Room row id as
        // text and a scroll request.
        args.putString("location", "main")
        args.putInt("bannerId", banner.bannerId)
        args.putString("bannerHash", banner.rowId.toString())
        args.putBoolean("isScroll", true)

        findNavController(activity!!, R.id.nav_host_fragment).navigate(R.id.shopFragment, args)
    }

    /**
     * The default length is 35 ms. The User lookup result is discarded; findFirst()!! only makes
     * the call throw when this device has no User.
     */
    private fun vibrate(ctx: Context, realm: Realm, milliseconds: Long = 35) {
        val deviceId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)

        // the user of this device has to exist
        realm.checkIfValid()
        val query = RealmQuery(realm, User::class.java)
        query.equalTo("deviceId", deviceId)
        query.findFirst()!!

        val v = (ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)

        // API 26 and above use VibrationEffect; older versions use the deprecated overload that
        // takes milliseconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(
                    VibrationEffect.createOneShot(
                            milliseconds,
                            VibrationEffect.DEFAULT_AMPLITUDE
                    )
            )
        } else {
            v.vibrate(milliseconds)
        }
    }

    /**
     * Counts down from the given milliseconds and ticks every 1000 ms; onFinish leaves the last
     * text in place.
     */
    inner class BannerTimer(timeLeftInMillis: Long) : CountDownTimer(timeLeftInMillis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            try {
                // Exceptions, such as one from a null bannerView, are swallowed so that a tick
                // never throws out of the callback.
                bannerView!!.bTimer = formatTimer(millisUntilFinished)
            } catch (e: Exception) {
                // a failed timer update is ignored
            }
        }

        override fun onFinish() {

        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds by subtracting each part in turn:
     * 3,723,000 ms gives 1 hour, the remaining 123,000 ms give 2 minutes, and the remaining 3,000
     * ms give 3 seconds. Hours are not wrapped at 24.
     */
    fun formatTimer(milliseconds: Long): String {
        var milliseconds = milliseconds
        var timeLeft: String
        val hour = TimeUnit.MILLISECONDS.toHours(milliseconds)
        if (hour > 0) {
            milliseconds -= TimeUnit.MINUTES.toMillis(60 * hour)
        }
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        milliseconds -= TimeUnit.MINUTES.toMillis(minutes)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds)
        // The shopSaleTimer resource is read as HTML, flattened to plain text and then used as a
        // format pattern that takes hour, minutes and seconds in that order; API 24 and above pass
        // the compact mode flag.
        timeLeft = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String.format(
                    Locale.getDefault(),
                    Html.fromHtml(context!!.getString(R.string.shopSaleTimer),
                            Html.FROM_HTML_MODE_COMPACT).toString(),
                    hour,
                    minutes,
                    seconds
            )
        } else {
            String.format(
                    Locale.getDefault(),
                    Html.fromHtml(context!!.getString(R.string.shopSaleTimer)).toString(),
                    hour,
                    minutes,
                    seconds
            )
        }

        return timeLeft
    }

    /** The lootbox screen's banner, shown on the screen itself (no dialog to close). */
    constructor(realm: Realm?, activity: Activity, conext: Context?, mainActivity: MainActivity, directions: String,
                bannerView: BannerView?, placement: Int) : this(realm, activity, conext, mainActivity, directions, bannerView, placement, null)
}
