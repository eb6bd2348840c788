/*
 * Shows a premium paywall and starts the premium purchase. When the view is created, it logs a
 * screen event to Firebase and Facebook, finds the current User in Realm by the device's
 * ANDROID_ID, and navigates to the method screen if that user is premium; setup continues either
 * way. It then builds billing product names from stored packs, crystals and coin items, keyed by
 * the user's modelPrice, and passes them with lookup maps to BillingManager. The price comes from
 * Prefs with a fixed fallback and is shown beside a struck-through value five times larger. The
 * Realm opened in onCreateView is closed in onDestroyView, and then the drawables are released.
 */
package plus.talnerio.fragment.paywall

import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation.findNavController
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import io.realm.Realm
import io.realm.Sort
import java.text.DecimalFormat
import app.resources.Prefs
import app.resources.ViewIds
import app.settings.model.User
import app.shop.coin.ShopCoin
import app.shop.crystal.ShopCrystal
import app.shop.pack.ShopPack
import app.shop.pack.ShopPackDao
import app.ui.main.MainFragment2
import app.billing.BillingManager
import plus.talnerio.MainActivity
import plus.talnerio.R

class PaywallMethodFragment : MainFragment2() {
    /**
     * Opened in onCreateView and closed in onDestroyView, so it is only usable between those two
     * callbacks. It is nullable so the close can be skipped if it was never opened.
     */
    var realm: Realm? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger
    /**
     * Set in onViewCreated from ANDROID_ID and used as the key that picks this device's User row.
     */
    var deviceId = ""
    /**
     * Only feeds the label text; the old-price multiplier of 5 is separate. It agrees with 80
     * because, for example, 29.99 is 20% of 149.95.
     */
    private val discountPercent = 80

    fun onCrossClick(view: View?) {
        resetClickTime()
        val navController = findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
        navController.navigate(R.id.methodFragment)
    }

    /**
     * Starts the purchase of the "premium" item through the activity's billing repository, which
     * must be non-null here or the !! throws.
     */
    fun onBuyClick(view: View?) {
        resetClickTime()
        // The same event goes to Firebase once and to Facebook twice, once with a value of 1.0 and
        // once without.
        firebaseAnalytics.logEvent("paywall_premium_buy", Bundle())
        fbEventsLogger.logEvent("paywall_premium_buy", 1.0)
        fbEventsLogger.logEvent("paywall_premium_buy")
        val billingRepository = (activity as MainActivity).billingRepository
        billingRepository!!.buySku("premium")
    }

    /**
     * The container lookup is the guard: if it is absent, nothing is done. Otherwise every other
     * id is assumed present, because each later lookup is used without a check. Background null
     * and setImageResource(0) drop the drawable references.
     */
    override fun releaseImages() {
        if (view?.findViewById<View?>(ViewIds.paywallMethodContainerBg) != null) {
            requireView().findViewById<RelativeLayout>(ViewIds.paywallMethodContainerBg).background = null
            requireView().findViewById<FrameLayout>(ViewIds.paywallMethodTopBg).background = null
            requireView().findViewById<ImageView>(ViewIds.paywallMethodCrossImg).setImageResource(0)
            requireView().findViewById<FrameLayout>(ViewIds.paywallMethodLogoMethod).background = null
            requireView().findViewById<FrameLayout>(ViewIds.paywallMethodPremium).background = null
            requireView().findViewById<FrameLayout>(ViewIds.paywallMethodInfoBlock1).background = null
            requireView().findViewById<ImageView>(ViewIds.paywallMethodInfoBlock1Check).setImageResource(0)
            requireView().findViewById<FrameLayout>(ViewIds.paywallMethodInfoBlock1DescriptionContent).background = null
            requireView().findViewById<FrameLayout>(ViewIds.paywallMethodInfoBlock2).background = null
            requireView().findViewById<ImageView>(ViewIds.paywallMethodInfoBlock2Check).setImageResource(0)
            requireView().findViewById<FrameLayout>(ViewIds.paywallMethodInfoBlock2DescriptionContent).background = null
            requireView().findViewById<FrameLayout>(ViewIds.paywallMethodInfoBlock3).background = null
            requireView().findViewById<ImageView>(ViewIds.paywallMethodInfoBlock3Check).setImageResource(0)
            requireView().findViewById<FrameLayout>(ViewIds.paywallMethodInfoBlock3DescriptionContent).background = null
            requireView().findViewById<FrameLayout>(ViewIds.paywallMethodInfoBlock4).background = null
            requireView().findViewById<ImageView>(ViewIds.paywallMethodInfoBlock4Check).setImageResource(0)
            requireView().findViewById<FrameLayout>(ViewIds.paywallMethodInfoBlock4DescriptionContent).background = null
            requireView().findViewById<RelativeLayout>(ViewIds.paywallMethodPriceBlockContent).background = null
            requireView().findViewById<FrameLayout>(ViewIds.paywallMethodPriceBlockPrice).background = null
            requireView().findViewById<ImageView>(ViewIds.paywallMethodLineArrow).setImageResource(0)
            requireView().findViewById<FrameLayout>(ViewIds.paywallMethodBtnContainer).background = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Opened before inflation so onViewCreated can query it straight away.
        realm = Realm.getDefaultInstance()
        try {
            return inflater.inflate(R.layout.paywall_method_fragment, container, false)
        } catch (e: Exception) {
            throw e
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)
        deviceId = Settings.Secure.getString((activity as AppCompatActivity).contentResolver, Settings.Secure.ANDROID_ID)
        firebaseAnalytics.logEvent("paywall_premium_screen", Bundle())
        fbEventsLogger.logEvent("paywall_premium_screen", 1.0)
        fbEventsLogger.logEvent("paywall_premium_screen")
        // The !! throws if no User row matches this device, so a user record must exist before
        // this screen opens.
        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        // Navigation is requested, but the rest of this method still runs against this view.
        if (user.isPremium == 1) findNavController(activity as AppCompatActivity, R.id.nav_host_fragment).navigate(R.id.methodFragment, null)
        try {
            val skuDetailsList = ArrayList<String>()
            val skuDetailsHashMapPack = HashMap<String, ShopPack>()
            val skuDetailsHashMapCrystal = HashMap<String, ShopCrystal>()
            val skuDetailsHashMapCoin = HashMap<String, ShopCoin>()
            val dbmn = ShopPackDao()
            val packList = dbmn.findPacks(realm!!)
            val packList2: MutableList<ShopCrystal> = ArrayList()
            val shopCrystalDescriptionList = realm!!.where(ShopCrystal::class.java).findAll()
            if (shopCrystalDescriptionList.size > 0) for (item in shopCrystalDescriptionList) packList2.add(item)
            val coinList: MutableList<ShopCoin> = ArrayList()
            // Sorted by type ascending, and only types 0 to 3 are kept, so coin products come out
            // in type order.
            val coinResults = realm!!.where(ShopCoin::class.java).sort("type", Sort.ASCENDING).findAll()
            if (coinResults.size > 0) for (item in coinResults) {
                val type = item.type
                if (type == 0 || type == 1 || type == 2 || type == 3) coinList.add(item)
            }
            if (packList.size > 0) for (item in packList) {
                // For example, modelPrice 2 and pack id 5 give "product_model_2_package_5". A
                // repeated name is added to the list twice, but only the last item is kept in the
                // map.
                val skuName = "product_model_" + user.modelPrice + "_package_" + item.id
                skuDetailsList.add(skuName)
                skuDetailsHashMapPack.put(skuName, item)
            }
            if (packList2.size > 0) for (item in packList2) {
                // For example, modelPrice 2, level 1 and number 100 give
                // "product_model_2_crystal_1_100".
                val skuName = "product_model_" + user.modelPrice + "_crystal_" + item.level + "_" + item.number
                skuDetailsList.add(skuName)
                skuDetailsHashMapCrystal[skuName] = item
            }
            if (coinList.size > 0) for (item in coinList) {
                val skuName = "product_model_" + user.modelPrice + "_coin_" + item.id
                skuDetailsList.add(skuName)
                skuDetailsHashMapCoin.put(skuName, item)
            }
            // BillingManager receives the full name list and uses the three maps to link each name
            // back to its Realm item.
            BillingManager.instance.initialize(activity as AppCompatActivity, realm!!, skuDetailsList, skuDetailsHashMapPack, skuDetailsHashMapCrystal, skuDetailsHashMapCoin)
        } catch (e: Exception) {
            // a failed price update leaves the screen as it is
        }
        requireView().findViewById<FrameLayout>(ViewIds.paywallMethodCross).setOnClickListener { onCrossClick(it) }
        var price: String? = "$29,99"
        // The stored "premiumPrice" wins; the default covers a missing key, and the next line
        // covers a stored empty string.
        price = Prefs.getString("premiumPrice", price!!)
        if (price.isNullOrEmpty()) price = "$29,99"
        requireView().findViewById<TextView>(ViewIds.paywallMethodPriceBlockLabelDiscount).text = getString(R.string.paywallMethodPriceBlockLabelDiscount, "$discountPercent%")

        // Keeps only digits, commas and dots, so "$29,99" becomes "29,99".
        price = price!!.replace("[^0-9,.]".toRegex(), "")
        requireView().findViewById<TextView>(ViewIds.paywallMethodPriceBlockPriceCurrent).text = price.replace(",", ".")
        // the crossed-out old price is five times the current one
        val price_premium_future = (price.replace(",", ".").toFloat() * 5)

        // "##.##" keeps at most two decimals and drops trailing zeros, so 149.95 stays "149.95"
        // and 50.0 becomes "50". The decimal separator follows the default locale.
        val formattedDouble = DecimalFormat("##.##").format(price_premium_future).toString()
        val span = SpannableString(formattedDouble)
        // The strikethrough spans the whole formatted string.
        span.setSpan(StrikethroughSpan(), 0, formattedDouble.length, 0)
        // Each of these views is optional in the layout; a missing one is skipped, not treated as
        // an error.
        if (view.findViewById<View?>(ViewIds.paywallMethodPriceBlockPriceOld) != null) requireView().findViewById<TextView>(ViewIds.paywallMethodPriceBlockPriceOld).text = span
        // Uses the cleaned price with its original comma, for example "29,99", while the price
        // label above shows "29.99".
        if (view.findViewById<View?>(ViewIds.paywallMethodBtnText) != null) requireView().findViewById<TextView>(ViewIds.paywallMethodBtnText).text = getString(R.string.purchaseFor) + " " + price
        if (view.findViewById<View?>(ViewIds.paywallMethodBtnContainer) != null) requireView().findViewById<FrameLayout>(ViewIds.paywallMethodBtnContainer).setOnClickListener { onBuyClick(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closed here because onCreateView opens a new instance each time the view is created.
        if (realm != null) {
            realm!!.close()
        }
        // Runs after super, while getView can still return the view being torn down.
        releaseImages()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Wipes everything saved, including the state super just wrote, so a recreated fragment
        // starts with no restored state.
        outState.clear()
    }
}
