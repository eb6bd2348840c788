/*
 * Builds a shop screen from local Realm data and starts coin purchases. onCreateView opens a Realm
 * instance, and onViewCreated then does all the work with it. It loads the User for this device,
 * shows a badge with the count of unopened lootboxes, and merges time-limited action packs over
 * regular packs into one list for a ShopGridAdapter. It also fills up to three coin offers whose
 * buttons start billing through the activity. onDestroyView closes that Realm and calls
 * releaseImages to drop listeners, drawables and the adapter. Arguments supply banner data, an
 * item tag used in purchase event names, and whether to scroll to the label block once laid out.
 */
package plus.goroskop.fragment.shop

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import io.realm.Realm
import io.realm.Sort
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.goroskop.components.grid.BaseGrid
import app.shop.coin.ShopCoin
import app.reward.LootboxRecord
import app.shop.pack.ShopPack
import app.shop.pack.ShopPackDao
import app.settings.model.User
import app.results.adapters.ShopGridAdapter
import app.ui.main.MainFragment2
import app.shop.model.ShopPackage
import java.util.ArrayList
import java.util.HashMap
import java.util.SortedMap
import java.util.TreeMap

/**
 * Shop screen fragment that rebuilds its whole content from Realm every time its view is created
 * and keeps no saved state between instances.
 */
class ShopFragment() : MainFragment2() {

    /**
     * Set from arguments in onViewCreated and not used further in this class.
     */
    private var location: String = ""
    private var bannerId: Int = 0
    private var bannerHash: String = ""
    /**
     * Tag used in the "purchase_all_<itemClick>" event names and passed to the grid adapter; it
     * stays "shop" when there are no arguments or the key is absent.
     */
    private var itemClick: String = "shop"
    /**
     * When true, the scroll view is moved to the label block after the first layout pass.
     */
    private var isScroll: Boolean = false
    private var deviceId: String = ""

    private var shopAdapter: ShopGridAdapter? = null

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fbEventsLogger: AppEventsLogger

    /**
     * Opened in onCreateView and closed in onDestroyView, so every query and the User object
     * belong to one view lifecycle.
     */
    private var realm: Realm? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Opened before inflation so that onViewCreated can use it with !!.
        realm = Realm.getDefaultInstance()
        return inflater.inflate(R.layout.shop_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)

        // The ANDROID_ID is the lookup key for the User record.
        deviceId = android.provider.Settings.Secure.getString(
            view.context.contentResolver,
            android.provider.Settings.Secure.ANDROID_ID
        )

        // Throws if no User has this deviceId, so such a record must exist before the shop opens;
        // the object is later read inside the coin click listeners.
        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        firebaseAnalytics.logEvent("shop_screen", null)
        fbEventsLogger.logEvent("shop_screen", 1.0)
        YandexMetrica.reportEvent("shop_screen", HashMap<String, Any>())
        // Facebook receives "shop_screen" twice, once with a value of 1.0 and once with null
        // parameters.
        fbEventsLogger.logEvent("shop_screen", null)

        arguments?.let { bundle ->
            location = "${bundle.getString("location")}"
            bannerId = bundle.getInt("bannerId", 0)
            bannerHash = "${bundle.getString("bannerHash")}"
            itemClick = bundle.getString("itemClick", "shop").toString()
            isScroll = bundle.getBoolean("isScroll", false)
        }

        if (isScroll) {
            // Posting delays the scroll until after layout. Before then shopLabelBlock has no
            // measured bottom, so the scroll target would be wrong.
            requireView().findViewById<ScrollView>(R.id.shopScroll).post {
                scrollToLabelBlock(this@ShopFragment)
            }
        }

        val context = view.context as Context

        // Counts LootboxRecord rows whose isOpened field equals 0. A count of 0 leaves the header
        // background and badge as the layout defines them.
        val lootboxCount = realm!!.where(LootboxRecord::class.java)
        lootboxCount.equalTo("isOpened", Integer.parseInt("0"))
        val baseRealmCount = lootboxCount.count().toInt()
        if (baseRealmCount > 0) {
            requireView().findViewById<FrameLayout>(R.id.headerLootboxContainer).background =
                ContextCompat.getDrawable(context, R.drawable.lootbox_bag)
            requireView().findViewById<FrameLayout>(R.id.headerLootboxBadge).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.headerLootboxBadgeNumber).text = baseRealmCount.toString()
        }

        val mShopPackDao = ShopPackDao()
        // Current time in epoch seconds, compared with activateAt and expirationDate so that only
        // packs in their active window are chosen.
        val currentTime = (System.currentTimeMillis() / 1000).toInt()

        val regularPackages = ArrayList<ShopPackage>()
        val shopRegularPackages = HashMap<Int, ShopPack>()
        val shopActionPackages = HashMap<Int, ShopPack>()

        // Selects regular packs: packageType 0, template at most 4, currently active, sorted by
        // lootboxCount ascending.
        val pack1 = realm!!.where(ShopPack::class.java)
        pack1.equalTo("packageType", Integer.parseInt("0"))
        pack1.lessThanOrEqualTo("template", Integer.parseInt("4"))
        pack1.lessThanOrEqualTo("activateAt", currentTime)
        pack1.greaterThan("expirationDate", currentTime)
        pack1.sort("lootboxCount", Sort.ASCENDING)
        val packQuery1 = pack1.findAll()
        if (packQuery1.size > 0) {
            for (p in packQuery1) {
                // The query also lets template values of 0 or below through, and this check drops
                // them. Packs with the same lootboxCount overwrite each other in the HashMap, so
                // only the last one iterated stays.
                if (p.template == 1 || p.template == 2 || p.template == 3 || p.template == 4) {
                    shopRegularPackages[p.lootboxCount] = p
                }
            }
        }

        // Selects action packs the same way, but only those with template 5.
        val pack2 = realm!!.where(ShopPack::class.java)
        pack2.equalTo("packageType", Integer.parseInt("0"))
        pack2.equalTo("template", Integer.parseInt("5"))
        pack2.lessThanOrEqualTo("activateAt", currentTime)
        pack2.greaterThan("expirationDate", currentTime)
        pack2.sort("lootboxCount", Sort.ASCENDING)
        val packQuery2 = pack2.findAll()
        if (packQuery2.size > 0) {
            packQuery2.forEach { p: ShopPack? ->
                mShopPackDao.startPackAction(realm!!, p!!._ID)
                val pp = mShopPackDao.findPackById(realm!!, p._ID)
                if (pp != null) {
                    // Action packs are keyed by half their lootbox count to match the regular pack they replace
                    val lootboxCount: Int = pp.lootboxCount/2
                    // An actionDuration of 0 means the pack has no time limit and is always kept.
                    // Otherwise it is dropped only when actionFinishedAt is set and already in the
                    // past. For example, with currentTime 1000, a finish of 900 drops the pack,
                    // while 0 or 1200 keeps it.
                    if (pp.actionDuration == 0) {
                        shopActionPackages[lootboxCount] = pp
                    } else {
                        if (pp.actionFinishedAt != 0 && pp.actionFinishedAt < currentTime) {
                        } else {
                            shopActionPackages[lootboxCount] = pp
                        }
                    }
                }
            }
        }

        // The TreeMap orders the entries by regular lootboxCount, so the grid lists packs from
        // smallest to largest. Action packs whose key matches no regular pack are never shown.
        val sortedShopRegularPackages: SortedMap<Int, ShopPack> = TreeMap(shopRegularPackages)
        for ((key, value) in sortedShopRegularPackages) {

            var pack: ShopPack? = null

            // A matching action pack replaces the regular pack's fields for this key. For example,
            // regular key 5 with an action pack of lootboxCount 10 shows the action pack's id,
            // price and count of 10.
            if (shopActionPackages.containsKey(key)) {
                pack = shopActionPackages[key]

            }

            val id: String = if (pack != null) pack._ID!! else value._ID!!
            val packageId: Int = if (pack != null) pack.id else value.id
            val currency: String? = if (pack != null) pack.currency else value.currency
            val packageType: Int = if (pack != null) pack.packageType else value.packageType
            val name: String? = if (pack != null) pack.name else value.name
            val description: String? = if (pack != null) pack.description else value.description
            // Unlike the other fields, template holds the regular pack's template only when an
            // action pack replaced it, and 0 otherwise. packTemplate below carries the template of
            // the pack actually shown.
            val template: Int = if (pack != null) value.template else 0
            val lootboxCount: Int = if (pack != null) pack.lootboxCount else value.lootboxCount
            val subscriptionUnit: Int = if (pack != null) pack.subscriptionUnit else value.subscriptionUnit
            val subscriptionDuration: Int = if (pack != null) pack.subscriptionDuration else value.subscriptionDuration
            val price: String? = if (pack != null) pack.price else value.price
            val dividend: Int = if (pack != null) pack.dividend else value.dividend
            val status: Int = if (pack != null) pack.status else value.status
            val activateAt: Int = if (pack != null) pack.activateAt else value.activateAt
            val expirationDate: Int = if (pack != null) pack.expirationDate else value.expirationDate
            val actionUnit: Int = if (pack != null) pack.actionUnit else value.actionUnit
            val actionFinishedAt: Int = if (pack != null) pack.actionFinishedAt else value.actionFinishedAt
            val actionDuration: Int = if (pack != null) pack.actionDuration else value.actionDuration
            val packTemplate: Int = if (pack != null) pack.template else value.template
            val currPrice: String? = if (pack != null) pack.currPrice else value.currPrice

            regularPackages.add(ShopPackage(id, packageId, currency, packageType, name, description,
                template, lootboxCount, subscriptionUnit, subscriptionDuration, price, dividend,
                status, activateAt, expirationDate, actionUnit, actionFinishedAt, actionDuration,
                    packTemplate, currPrice))
        }

        // Coins are sorted by type, and only types 0, 1 and 2 are kept. Their order in allCoins
        // decides the slot: index 0 goes to big, 1 to middle and 2 to small.
        val coinsQuery = realm!!.where(ShopCoin::class.java)
        coinsQuery.sort("type", Sort.ASCENDING)
        val coinsCurrent = coinsQuery.findAll()
        val allCoins = ArrayList<ShopCoin>()
        if (coinsCurrent.size > 0) {
            coinsCurrent.forEach { c: ShopCoin? ->
                if (c!!.type == 0 || c.type == 1 || c.type == 2) {
                    allCoins.add(c)
                }
            }
        }


            // The adapter gets the merged package list together with the banner data and item tag
            // from the arguments. The activity must be a MainActivity, or the cast throws.
            shopAdapter = ShopGridAdapter(context, activity as AppCompatActivity,
                activity as MainActivity,
                regularPackages,
                bannerId,
                bannerHash,
                itemClick
            )
        requireView().findViewById<BaseGrid>(R.id.shopGrid).setAdapter(shopAdapter)

        // The grid's touch listener returns isMoveEvent, so move events are consumed here and
        // never reach the grid's own handling.
        requireView().findViewById<BaseGrid>(R.id.shopGrid).setOnTouchListener { v, event ->
            isMoveEvent(v, event)
        }

        // With no coins, the three containers keep their layout visibility. Otherwise all are
        // hidden first, and only the slots that have a coin are shown.
        if (allCoins.size > 0) {
            requireView().findViewById<FrameLayout>(R.id.shopCoinBigContainer).visibility = View.INVISIBLE
            requireView().findViewById<FrameLayout>(R.id.shopCoinMiddleContainer).visibility = View.INVISIBLE
            requireView().findViewById<FrameLayout>(R.id.shopCoinSmallContainer).visibility = View.INVISIBLE

            if (allCoins.size > 0) {
                requireView().findViewById<FrameLayout>(R.id.shopCoinBigContainer).visibility = View.VISIBLE
                val coin = allCoins[0]
                requireView().findViewById<TextView>(R.id.shopCoinBigLabel).text = coin.name
                requireView().findViewById<TextView>(R.id.shopCoinBigTimeBlockText).text = coin.count.toString()
                requireView().findViewById<TextView>(R.id.shopCoinBigBuyBlockText).text = coin.currPrice
                requireView().findViewById<FrameLayout>(R.id.shopCoinBigBuyBlock).setOnClickListener { v ->
                    firebaseAnalytics.logEvent("purchase_all_$itemClick", null)
                    fbEventsLogger.logEvent("purchase_all_$itemClick", 1.0)
                    YandexMetrica.reportEvent("purchase_all_$itemClick", HashMap<String, Any>())
                    firebaseAnalytics.logEvent("shop_coin_big", null)
                    fbEventsLogger.logEvent("shop_coin_big", 1.0)
                    YandexMetrica.reportEvent("shop_coin_big", HashMap<String, Any>())
                    fbEventsLogger.logEvent("shop_coin_big", null)

                    // Inside these lambdas, this refers to the fragment, which is passed as both
                    // arguments. The call is made before the purchase request.
                    MainFragment2.showAdThen(this, this, 0L)

                    // The SKU is built at click time as "product_model_<modelPrice>_coin_<id>".
                    // For example, a modelPrice of 3 and a coin id of 12 give
                    // "product_model_3_coin_12".
                    val billingManager = (activity as MainActivity).billingRepository
                    val sb = StringBuilder("product_model_")
                    sb.append(user.modelPrice).append("_coin_")
                    billingManager.buySku(sb.append(coin.id.toString()).toString())
                }
            }

            // Same as the big slot, but uses the second coin and logs "shop_coin_middle".
            if (allCoins.size > 1) {
                requireView().findViewById<FrameLayout>(R.id.shopCoinMiddleContainer).visibility = View.VISIBLE
                val coin = allCoins[1]
                requireView().findViewById<TextView>(R.id.shopCoinMiddleLabel).text = coin.name
                requireView().findViewById<TextView>(R.id.shopCoinMiddleTimeBlockText).text = coin.count.toString()
                requireView().findViewById<TextView>(R.id.shopCoinMiddleBuyBlockText).text = coin.currPrice
                requireView().findViewById<FrameLayout>(R.id.shopCoinMiddleBuyBlock).setOnClickListener { v ->
                    firebaseAnalytics.logEvent("purchase_all_$itemClick", null)
                    fbEventsLogger.logEvent("purchase_all_$itemClick", 1.0)
                    YandexMetrica.reportEvent("purchase_all_$itemClick", HashMap<String, Any>())
                    firebaseAnalytics.logEvent("shop_coin_middle", null)
                    fbEventsLogger.logEvent("shop_coin_middle", 1.0)
                    YandexMetrica.reportEvent("shop_coin_middle", HashMap<String, Any>())
                    fbEventsLogger.logEvent("shop_coin_middle", null)

                    MainFragment2.showAdThen(this, this, 0L)

                    val billingManager = (activity as MainActivity).billingRepository
                    val sb = StringBuilder("product_model_")
                    sb.append(user.modelPrice).append("_coin_")
                    billingManager.buySku(sb.append(coin.id.toString()).toString())
                }
            }

            // Same again, using the third coin and logging "shop_coin_small". A fourth or later
            // coin is not shown.
            if (allCoins.size > 2) {
                requireView().findViewById<FrameLayout>(R.id.shopCoinSmallContainer).visibility = View.VISIBLE
                val coin = allCoins[2]
                requireView().findViewById<TextView>(R.id.shopCoinSmallLabel).text = coin.name
                requireView().findViewById<TextView>(R.id.shopCoinSmallTimeBlockText).text = coin.count.toString()
                requireView().findViewById<TextView>(R.id.shopCoinSmallBuyBlockText).text = coin.currPrice
                requireView().findViewById<FrameLayout>(R.id.shopCoinSmallBuyBlock).setOnClickListener { v ->
                    firebaseAnalytics.logEvent("purchase_all_$itemClick", null)
                    fbEventsLogger.logEvent("purchase_all_$itemClick", 1.0)
                    YandexMetrica.reportEvent("purchase_all_$itemClick", HashMap<String, Any>())
                    firebaseAnalytics.logEvent("shop_coin_small", null)
                    fbEventsLogger.logEvent("shop_coin_small", 1.0)
                    YandexMetrica.reportEvent("shop_coin_small", HashMap<String, Any>())
                    fbEventsLogger.logEvent("shop_coin_small", null)

                    MainFragment2.showAdThen(this, this, 0L)

                    val billingManager = (activity as MainActivity).billingRepository
                    val sb = StringBuilder("product_model_")
                    sb.append(user.modelPrice).append("_coin_")
                    billingManager.buySku(sb.append(coin.id.toString()).toString())
                }
            }
            // Each listener holds its own coin reference, so clearing the list does not affect the
            // buttons.
            allCoins.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the instance opened in onCreateView. Each view creation opens a new one, so every
        // view lifecycle closes exactly one.
        if (realm != null) {
            realm!!.close()
        }
        // Runs after super.onDestroyView and calls requireView for every lookup.
        releaseImages()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clears the bundle, including whatever super wrote, so a recreated fragment rebuilds
        // everything from its arguments and Realm.
        outState.clear()
    }

    /**
     * Drops the adapter reference, clears the click listeners on the back arrow and the three buy
     * blocks, and removes the grid's child views. It then sets backgrounds to null and image
     * resources to 0 so the drawables are released.
     */
    override fun releaseImages() {
        shopAdapter = null
        
        requireView().findViewById<ImageView>(R.id.headerBackArrow).setOnClickListener(null)
        
        requireView().findViewById<FrameLayout>(R.id.shopCoinBigBuyBlock).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(R.id.shopCoinMiddleBuyBlock).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(R.id.shopCoinSmallBuyBlock).setOnClickListener(null)

        requireView().findViewById<BaseGrid>(R.id.shopGrid).removeAllViewsInLayout()
        
        requireView().findViewById<FrameLayout>(R.id.shopLabelCoinBlock).background = null
        requireView().findViewById<FrameLayout>(R.id.shopCoinBigContainer).background = null
        requireView().findViewById<ImageView>(R.id.shopCoinBig).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.shopCoinBigBags).setImageResource(0)
        requireView().findViewById<FrameLayout>(R.id.shopCoinBigLabelContainer).background = null
        requireView().findViewById<FrameLayout>(R.id.shopCoinBigTimeBlock).background = null
        requireView().findViewById<FrameLayout>(R.id.shopCoinBigBuyBlock).background = null
        requireView().findViewById<ImageView>(R.id.shopCoinBigBuyBlockIcon).setImageResource(0)
        
        requireView().findViewById<FrameLayout>(R.id.shopCoinMiddleContainer).background = null
        requireView().findViewById<ImageView>(R.id.shopCoinMiddleShine).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.shopCoinMiddleContainerCoins).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.shopCoinMiddleContainerImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(R.id.shopCoinMiddleLabelContainer).background = null
        requireView().findViewById<FrameLayout>(R.id.shopCoinMiddleTimeBlock).background = null
        requireView().findViewById<FrameLayout>(R.id.shopCoinMiddleBuyBlock).background = null
        requireView().findViewById<ImageView>(R.id.shopCoinMiddleBuyBlockIcon).setImageResource(0)
        
        requireView().findViewById<FrameLayout>(R.id.shopCoinSmallContainer).background = null
        requireView().findViewById<ImageView>(R.id.shopCoinSmallShine).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.shopCoinSmallContainerCoins).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.shopCoinSmallContainerImg).setImageResource(0)
        requireView().findViewById<FrameLayout>(R.id.shopCoinSmallLabelContainer).background = null
        requireView().findViewById<FrameLayout>(R.id.shopCoinSmallTimeBlock).background = null
        requireView().findViewById<FrameLayout>(R.id.shopCoinSmallBuyBlock).background = null
        requireView().findViewById<ImageView>(R.id.shopCoinSmallBuyBlockIcon).setImageResource(0)
        
        requireView().findViewById<FrameLayout>(R.id.shopLabelBlock).background = null
    }

    companion object {
        /** Formats a sale's remaining time as HH:mm:ss. */
        fun parseMillisecondsToTime(millis: Long): String {
            val seconds = millis / 1000
            return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        }

        fun isMoveEvent(view: View, event: MotionEvent): Boolean {
            // The value 2 is MotionEvent.ACTION_MOVE. Returning true from a touch listener
            // consumes the event, so every other action passes through.
            return event.action == 2
        }

        /**
         * Scrolls so the top of the view sits 150 px above the label block's bottom edge. For
         * example, a bottom of 900 gives a scrollY of 750. The view must be laid out first, which
         * is why the caller posts this call.
         */
        fun scrollToLabelBlock(fragment: ShopFragment) {
            fragment.requireView().findViewById<ScrollView>(R.id.shopScroll).scrollTo(0,
                fragment.requireView().findViewById<FrameLayout>(R.id.shopLabelBlock).bottom-150
            )
        }
    }
}
