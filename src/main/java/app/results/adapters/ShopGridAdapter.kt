/*
 * Shows a grid of shop packages and turns a tap on a package's buy block into a purchase request.
 * For each position, getView picks one of five layouts by the package's template number and fills
 * in the name, description, lootbox count and price. The buy handler first vibrates and logs one
 * event name to Firebase, Facebook and Yandex. It then looks up the device's Realm User and passes
 * the billing repository a SKU built from the user's modelPrice and the packageId. Template 5 can
 * also start a SingleSaleTimer that counts down to the sale end; timers are kept per position in
 * saleTimers, and a finished timer calls notifyDataSetChanged so the grid binds again.
 */
package app.results.adapters

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.room.Room
import app.resources.ViewIds
import app.shop.model.ShopPackage
import app.settings.model.User
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import io.realm.Realm
import com.facebook.appevents.AppEventsLogger as FbEventsLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase
import plus.goroskop.fragment.shop.ShopFragment

/**
 * The constructor stores packageList by reference, not as a copy, so changes the caller makes to
 * that list show up at the next getCount or getView. It also creates the shared AppDatabase
 * instance if none exists yet.
 */
class ShopGridAdapter(@JvmField val context: Context, private val activity: Activity, private val mainActivity: MainActivity, packageList: ArrayList<ShopPackage>, isLoading: Int, bannerHash: String, itemClick: String) : BaseAdapter() {
    private var analytics: FirebaseAnalytics
    private var metricsClient: FbEventsLogger
    var shopPackages: ArrayList<ShopPackage> = ArrayList<ShopPackage>()
    private var realm: Realm
    /**
     * Used as the suffix of every purchase event name, so an itemClick of "sale" logs
     * "purchase_all_sale" to all three analytics services.
     */
    private var itemClick: String = ""
    /**
     * Maps an adapter position to the countdown that is currently writing into that position's
     * view. getView cancels and removes any entry before binding, so each position holds at most
     * one live timer.
     */
    private val saleTimers: HashMap<Int, SingleSaleTimer> = HashMap()

    init {
        shopPackages = packageList
        this.itemClick = itemClick
        analytics = FirebaseAnalytics.getInstance(context)
        metricsClient = FbEventsLogger.newLogger(context)
        realm = Realm.getDefaultInstance()
        // Builds the database only when none exists, with main-thread queries allowed. The six
        // registered migrations let Room upgrade an older on-device schema instead of refusing to
        // open it.
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class) {
                AppDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase::class.java, "talnerio-db")
                        .allowMainThreadQueries()
                        .addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION, AppDatabase.THIRD_MIGRATION, AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION, AppDatabase.SIXTH_MIGRATION)
                        .build()
            }
        }
    }

    /**
     * The grid's size is always exactly the size of the current package list.
     */
    override fun getCount(): Int {
        return shopPackages.size
    }

    override fun getItem(position: Int): Any {
        return shopPackages.get(position)
    }

    /**
     * The item id is the position itself, so ids change whenever the list is reordered or resized.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A new layout is inflated on every call, whatever convertView holds. The incoming view is
     * never filled in for templates 1 to 5.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val packageBox = shopPackages[position]
        // Stops the countdown left over from an earlier bind of this position before the position
        // is rebound. Without this, an old timer would keep ticking and write into a view that no
        // longer shows this package.
        saleTimers.remove(position)?.cancel()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Templates 1 to 4 differ only in layout and view ids. Each fills the same four texts and
        // wires the same purchase flow. Template 5 adds a bag image and a sale countdown.
        if (packageBox.template == 1) {
            convertView = inflater.inflate(R.layout.shop_grid_single_blue, null)
            val labelView = convertView!!.findViewById<View>(ViewIds.shopSingleBlueLabelText) as TextView
            labelView.text = packageBox.name
            val counterView = convertView.findViewById<View>(ViewIds.shopSingleBlueCounterText) as TextView
            counterView.text = packageBox.description
            val bagView = convertView.findViewById<View>(ViewIds.shopSingleBlueBagText) as TextView
            bagView.text = packageBox.lootboxCount.toString() + ""
            val buyTextView = convertView.findViewById<View>(ViewIds.shopSingleBlueBuyText) as TextView
            buyTextView.text = packageBox.currPrice
            val buyBlockView = convertView.findViewById<View>(ViewIds.shopSingleBlueBuyBlock) as FrameLayout
            // A tap vibrates for 35 ms, logs "purchase_all_" plus itemClick to all three analytics
            // services, and then starts billing. With a modelPrice of 3 and a packageId of 12, the
            // SKU passed to buySku is "product_model_3_package_12".
            buyBlockView.setOnClickListener { view ->
                vibrate(context)
                analytics.logEvent("purchase_all_$itemClick", Bundle())
                metricsClient.logEvent("purchase_all_$itemClick", 1.0)
                YandexMetrica.reportEvent("purchase_all_$itemClick", HashMap<String, Any>())
                val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                // A User row whose deviceId matches this device's ANDROID_ID must exist in Realm.
                // If it is missing, findFirst returns null and the !! throws inside the click
                // handler.
                val user = (realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst())!!
                mainActivity.billingRepository.buySku(StringBuilder().append("product_model_").append(user.modelPrice).append("_package_").append(packageBox.packageId).toString())
            }
        } else if (packageBox.template == 2) {
            // Same binding and purchase flow as template 1, using the green layout and its view
            // ids.
            convertView = inflater.inflate(R.layout.shop_grid_single_green, null)
            val labelView = convertView!!.findViewById<View>(ViewIds.shopSingleGreenLabelText) as TextView
            labelView.text = packageBox.name
            val counterView = convertView.findViewById<View>(ViewIds.shopSingleGreenCounterText) as TextView
            counterView.text = packageBox.description
            val bagView = convertView.findViewById<View>(ViewIds.shopSingleGreenBagText) as TextView
            bagView.text = packageBox.lootboxCount.toString() + ""
            val buyTextView = convertView.findViewById<View>(ViewIds.shopSingleGreenBuyText) as TextView
            buyTextView.text = packageBox.currPrice
            val buyBlockView = convertView.findViewById<View>(ViewIds.shopSingleGreenBuyBlock) as FrameLayout
            buyBlockView.setOnClickListener { view ->
                vibrate(context)
                analytics.logEvent("purchase_all_$itemClick", Bundle())
                metricsClient.logEvent("purchase_all_$itemClick", 1.0)
                YandexMetrica.reportEvent("purchase_all_$itemClick", HashMap<String, Any>())
                val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                val user = (realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst())!!
                mainActivity.billingRepository.buySku(StringBuilder().append("product_model_").append(user.modelPrice).append("_package_").append(packageBox.packageId).toString())
            }

        } else if (packageBox.template == 3) {
            // Same binding and purchase flow as template 1, using the dark blue layout and its
            // view ids.
            convertView = inflater.inflate(R.layout.shop_grid_single_dark_blue, null)
            val labelView = convertView!!.findViewById<View>(ViewIds.shopSingleDarkBlueLabelText) as TextView
            labelView.text = packageBox.name
            val counterView = convertView.findViewById<View>(ViewIds.shopSingleDarkBlueCounterText) as TextView
            counterView.text = packageBox.description
            val bagView = convertView.findViewById<View>(ViewIds.shopSingleDarkBlueBagText) as TextView
            bagView.text = packageBox.lootboxCount.toString() + ""
            val buyTextView = convertView.findViewById<View>(ViewIds.shopSingleDarkBlueBuyText) as TextView
            buyTextView.text = packageBox.currPrice
            val buyBlockView = convertView.findViewById<View>(ViewIds.shopSingleDarkBlueBuyBlock) as FrameLayout
            buyBlockView.setOnClickListener { view ->
                vibrate(context)
                analytics.logEvent("purchase_all_$itemClick", Bundle())
                metricsClient.logEvent("purchase_all_$itemClick", 1.0)
                YandexMetrica.reportEvent("purchase_all_$itemClick", HashMap<String, Any>())
                val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                val user = (realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst())!!
                mainActivity.billingRepository.buySku(StringBuilder().append("product_model_").append(user.modelPrice).append("_package_").append(packageBox.packageId).toString())
            }
        } else if (packageBox.template == 4) {
            // Same binding and purchase flow as template 1, using the purple layout and its view
            // ids.
            convertView = inflater.inflate(R.layout.shop_grid_single_purple, null)
            val labelView = convertView!!.findViewById<View>(ViewIds.shopSinglePurpleLabelText) as TextView
            labelView.text = packageBox.name
            val counterView = convertView.findViewById<View>(ViewIds.shopSinglePurpleCounterText) as TextView
            counterView.text = packageBox.description
            val bagView = convertView.findViewById<View>(ViewIds.shopSinglePurpleBagText) as TextView
            bagView.text = packageBox.lootboxCount.toString() + ""
            val buyTextView = convertView.findViewById<View>(ViewIds.shopSinglePurpleBuyText) as TextView
            buyTextView.text = packageBox.currPrice
            val buyBlockView = convertView.findViewById<View>(ViewIds.shopSinglePurpleBuyBlock) as FrameLayout
            buyBlockView.setOnClickListener { view ->
                vibrate(context)
                analytics.logEvent("purchase_all_$itemClick", Bundle())
                metricsClient.logEvent("purchase_all_$itemClick", 1.0)
                YandexMetrica.reportEvent("purchase_all_$itemClick", HashMap<String, Any>())
                val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                val user = (realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst())!!
                mainActivity.billingRepository.buySku(StringBuilder().append("product_model_").append(user.modelPrice).append("_package_").append(packageBox.packageId).toString())
            }
        } else if (packageBox.template == 5) {
            // The sale layout also shows a bag picture chosen by the package's image value, plus
            // an optional countdown to the sale end.
            convertView = inflater.inflate(R.layout.shop_grid_single_sale, null)
            val labelView = convertView!!.findViewById<View>(ViewIds.shopSingleSaleLabelText) as TextView
            labelView.text = packageBox.name
            val counterView = convertView.findViewById<View>(ViewIds.shopSingleSaleCounterText) as TextView
            counterView.text = packageBox.description
            val bagImageView = convertView.findViewById<View>(ViewIds.shopSingleSaleBagBlock) as FrameLayout
            // Image values 2, 3 and 4 pick the matching bag drawable. Any other value, including 0
            // or 1, keeps grid_bag_1.
            var bagDrawable = R.drawable.grid_bag_1
            if (packageBox.image == 2) {
                bagDrawable = R.drawable.grid_bag_2
            } else if (packageBox.image == 3) {
                bagDrawable = R.drawable.grid_bag_3
            } else if (packageBox.image == 4) {
                bagDrawable = R.drawable.grid_bag_4
            }
            bagImageView.background = ContextCompat.getDrawable(context, bagDrawable)
            val bagView = convertView.findViewById<View>(ViewIds.shopSingleSaleBagText) as TextView
            bagView.text = packageBox.lootboxCount.toString() + ""
            val buyTextView = convertView.findViewById<View>(ViewIds.shopSingleSaleBuyText) as TextView
            buyTextView.text = packageBox.currPrice
            val buyBlockView = convertView.findViewById<View>(ViewIds.shopSingleSaleBuyBlock) as FrameLayout
            buyBlockView.setOnClickListener { view ->
                vibrate(context)
                analytics.logEvent("purchase_all_$itemClick", Bundle())
                metricsClient.logEvent("purchase_all_$itemClick", 1.0)
                YandexMetrica.reportEvent("purchase_all_$itemClick", HashMap<String, Any>())
                val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                val user = (realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst())!!
                mainActivity.billingRepository.buySku(StringBuilder().append("product_model_").append(user.modelPrice).append("_package_").append(packageBox.packageId).toString())
            }

            // actionFinishedAt is in seconds; a countdown is shown only while the sale is still running
            if (packageBox.actionFinishedAt > 0) {
                // Converts from seconds to milliseconds. The toLong comes before the multiply so
                // that a present-day value such as 1700000000 times 1000 does not overflow Int.
                val actionFinishedAtTime = packageBox.actionFinishedAt.toLong() * 1000
                val format = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss")
                // The format-then-parse round trip drops the milliseconds, so 09:59:30.750 becomes
                // 09:59:30.000. Format and parse use the same default time zone, so the instant is
                // otherwise unchanged.
                val currentTime = format.parse(format.format(Date())) as Date
                // When the sale end has already passed, no timer is started, and the timer block
                // keeps whatever visibility the layout gives it.
                if (actionFinishedAtTime > currentTime.time) {
                    // This is the remaining time in milliseconds. A sale ending at 10:00:00 with
                    // the time now 09:59:30 gives 30000.
                    var complete = actionFinishedAtTime - currentTime.time
                    // The timer keeps this freshly inflated view and the adapter. It writes its
                    // text into the view and rebinds the adapter when it finishes.
                    val singleTimer = SingleSaleTimer(convertView, this, complete)
                    saleTimers[position] = singleTimer
                    singleTimer.start()
                }
            } else {
                // A non-positive actionFinishedAt means no sale end is set. The timer block is
                // made INVISIBLE rather than GONE, so it still takes up its space in the cell.
                val timerBlock = convertView.findViewById<View>(ViewIds.shopSingleSaleTimerBlock) as RelativeLayout
                timerBlock.setVisibility(View.INVISIBLE)
            }

        }
        // For templates 1 to 5 this returns the newly inflated view. For any other template the
        // incoming convertView comes back untouched, and the !! throws if that was null.
        return convertView!!
    }

    /**
     * Default haptic pulse for buy taps, 35 ms long.
     */
    fun vibrate(context: Context) {
        vibrate(context, 35)
    }

    /**
     * Looks up the device's User first, so this throws the same way as the click handlers when no
     * matching row exists. It then vibrates once, using VibrationEffect on API 26 and above and
     * the older millisecond call below that.
     */
    fun vibrate(context: Context, milliseconds: Long) {
        val user: User
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            //deprecated in API 26
            vibrator.vibrate(milliseconds)
        }
    }

    /**
     * Ticks once per second for complete milliseconds. It keeps its own copy of the remaining time
     * to drive the on-screen text.
     */
    private class SingleSaleTimer(v: View, shopGridAdapter: ShopGridAdapter, complete: Long) : CountDownTimer(complete, 1000) {
        private var complete: Long = 0
        private var v: View? = null
        private var shopGridAdapter: ShopGridAdapter? = null

        init {
            this.complete = complete
            this.v = v
            this.shopGridAdapter = shopGridAdapter
        }

        override fun onTick(millisUntilFinished: Long) {
            // The display counts down from the timer's own copy rather than from
            // millisUntilFinished, so each tick shows one second less. With complete at 30000, the
            // first tick shows 29000 formatted by ShopFragment's parseMillisecondsToTime.
            complete -= 1000
            var formatted = ShopFragment.Companion.parseMillisecondsToTime(complete)
            ((v!!.findViewById<View>(ViewIds.shopSingleSaleTimerText)) as TextView).text = formatted
        }

        override fun onFinish() {
            // When the sale ends, the whole grid is rebound. getView then finds the end time in
            // the past and starts no new timer for that package.
            shopGridAdapter!!.notifyDataSetChanged()
        }
    }


}
