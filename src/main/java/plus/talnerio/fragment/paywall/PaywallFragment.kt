/*
 * Shows a subscription paywall in one of two layouts, chosen from the stored User record, and
 * starts a Play Billing subscription purchase from it. onCreateView opens a Realm, reads the
 * "referer" argument and the device's ANDROID_ID, and inflates the full or trial layout.
 * onViewCreated repeats the same User test, so it wires the close, buy and notice buttons and the
 * price texts that match the inflated layout. Both buy handlers log analytics, build a product id
 * from the user's modelPrice and the chosen ShopPack id, and hand it to launchPurchase, which
 * connects the BillingClient if needed, queries that subscription, then either opens the billing
 * flow or shows an error modal for three seconds. onDestroyView closes the Realm and then calls
 * releaseImages, which drops listeners and drawables from both layouts.
 */
package plus.talnerio.fragment.paywall

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.shop.pack.ShopPack
import app.settings.model.User
import app.ui.main.MainFragment2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import io.realm.Realm
import kotlin.jvm.internal.Ref
import plus.talnerio.ApplicationClass
import plus.talnerio.MainActivity
import plus.talnerio.R
import java.util.ArrayList
import java.util.HashMap

class PaywallFragment : MainFragment2() {

    /**
     * Opened in onCreateView and closed in onDestroyView. Every query here dereferences it with
     * !!, so any code that reads it must run between those two calls.
     */
    private var realm: Realm? = null
    /**
     * Holds the error modal from onSkuDetailsResult so the countdown can dismiss it. It is cleared
     * when the timer finishes or in releaseImages.
     */
    private var loadDialog: AlertDialog? = null
    /**
     * Built in onViewCreated with a PurchaseListener and not connected until launchPurchase runs.
     * The billing methods use it with !!, so they rely on it being set between onViewCreated and
     * releaseImages.
     */
    private var billingClient: BillingClient? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fbEventsLogger: AppEventsLogger
    /**
     * Set by both buy handlers from the current view. findViewById gives null when the inflated
     * layout has no paywallTrialBtnContainer.
     */
    private var trialButtonContainer: View? = null
    /**
     * Chooses the close destination, the analytics event names and the trial heading. It stays ""
     * when there are no arguments. It becomes the text "null" when arguments exist without a
     * "referer" key, because a null String is interpolated as "null".
     */
    private var referer: String = ""
    /**
     * Last subscription id built by a buy handler. For example, modelPrice 3 and pack id 7 give
     * "product_model_3_subs_7".
     */
    private var productModel = ""
    /**
     * Filled in onCreateView. onViewCreated reads the ANDROID_ID again into its own holder, and
     * the click lambdas use that holder instead of this field.
     */
    private var deviceId: String = ""

    /**
     * Returns to the screen named by referer. "coinThrow" and "taroThrow" navigate through the
     * clicked view's controller using a defined action with an empty bundle. All other known
     * values navigate the activity's nav host straight to the destination id. showLoader is called
     * before any navigation.
     */
    private fun onCloseClick(view: View) {
        showLoader()
        val activity = this.activity as AppCompatActivity
        when (referer) {
            "coin" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.coinFragment)
            "game" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.gameFragment)
            "shop" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.shopFragment)
            "taro"  -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.taroFragment)
            "coinThrow" -> view.findNavController().navigate(R.id.action_paywallFragment_to_coinFragment, bundleOf())
            "taroThrow" -> view.findNavController().navigate(R.id.action_paywallFragment_to_taroFragment, bundleOf())
            "advice" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.adviceFragment)
            "method" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.methodFragment)
            "lootbox" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.lootboxFragment)
            "storage" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.storageFragment)
            "setting" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.settingFragment)
            "talnerio" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.talnerioViewFragment)
            "feedback" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.feedbackFragment)
            "settingSign" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.settingSignFragment)
            "settingTime" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.settingSignTimepush)
            "policy" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.policyFragment)
            else ->  {
                // Any unmatched referer, including "" and "null", goes to the main screen with
                // referer "paywall" in its arguments.
                activity.findNavController(R.id.nav_host_fragment).navigate(R.id.mainFragment, bundleOf(
                    "referer" to "paywall",
                ))
            }
        }
    }

    /**
     * Logs paywall_buy_vip to Firebase, Facebook and AppMetrica on every tap, before it checks the
     * pack. The holders are filled in onViewCreated and read here at tap time, so the pack is
     * whatever that query found.
     */
    @SuppressLint("SetTextI18n", "CommitPrefEdits")
    private fun onBuyClick(subscribePack: Ref.ObjectRef<ShopPack>, deviceId: Ref.ObjectRef<String>, purchaseType: Ref.ObjectRef<String>, view: View) {
        firebaseAnalytics.logEvent("paywall_buy_vip", Bundle())
        fbEventsLogger.logEvent("paywall_buy_vip", 1.0)
        YandexMetrica.reportEvent("paywall_buy_vip", HashMap<String, Any>())
        // With no active pack, the tap ends after the analytics: no loader is shown and no
        // purchase starts.
        subscribePack.element?.let { shopPackObj ->
            val primaryKey = shopPackObj.primaryKey
            val shopPackId = shopPackObj.id
            val currency = shopPackObj.currency
            val packageType = shopPackObj.packageType

            val name = shopPackObj.name
            val description = shopPackObj.description
            val lootboxCount = shopPackObj.lootboxCount
            val subscriptionUnit = shopPackObj.subscriptionUnit
            val subscriptionDuration = shopPackObj.subscriptionDuration

            val price = shopPackObj.price
            val dividend = shopPackObj.dividend
            val status = shopPackObj.status
            val activateAt = shopPackObj.activateAt
            val expirationDate = shopPackObj.expirationDate

            val actionUnit = shopPackObj.actionUnit
            val actionFinishedAt = shopPackObj.actionFinishedAt
            val actionDuration = shopPackObj.actionDuration
            val template = shopPackObj.template

            val discountMessage = shopPackObj.currPrice

            // The loader is shown before the Realm lookup and the billing work. Those steps finish
            // asynchronously through launchPurchase.
            showLoader()


            // The User row for this ANDROID_ID must exist. findFirst()!! throws
            // NullPointerException when it is missing.
            val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId.element).findFirst()!!
            // The product id must match a subscription SKU in Play Billing. Otherwise
            // querySkuDetails returns no details and the error modal appears.
            productModel = "product_model_" + user.modelPrice + "_subs_" + shopPackId
            trialButtonContainer = this.view?.findViewById(R.id.paywallTrialBtnContainer)
            // The purchase outcome is delivered to the PurchaseListener set on billingClient, not
            // to this method.
            launchPurchase(productModel)
        }
    }


    /**
     * Uses the same destination mapping as onCloseClick, except that "coinThrow" and "taroThrow"
     * have no case here. Those values therefore fall through to the main screen.
     */
    private fun onTrialCloseClick(view: View) {
        showLoader()
        val activity = this.activity as AppCompatActivity
        when (referer) {
            "coin" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.coinFragment)
            "game" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.gameFragment)
            "shop" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.shopFragment)
            "taro"  -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.taroFragment)
            "advice" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.adviceFragment)
            "method" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.methodFragment)
            "lootbox" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.lootboxFragment)
            "storage" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.storageFragment)
            "setting" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.settingFragment)
            "talnerio" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.talnerioViewFragment)
            "feedback" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.feedbackFragment)
            "settingSign" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.settingSignFragment)
            "settingTime" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.settingSignTimepush)
            "policy" -> activity.findNavController(R.id.nav_host_fragment).navigate(R.id.policyFragment)
            else ->  {
                // The main screen's referer keeps the trial origin. For example, "demo_game" gives
                // "paywall_trial_demo_game" and "start_usage" gives "paywall_trial_start_usage".
                // Any other unmatched value, such as "coinThrow", gives "paywall_trial".
                activity.findNavController(R.id.nav_host_fragment).navigate(R.id.mainFragment, bundleOf(
                    "referer" to when(referer) {
                        "demo_game" -> "paywall_trial_demo_game"
                        "start_usage" -> "paywall_trial_start_usage"
                        else -> "paywall_trial"
                    }
                ))
            }
        }
    }

    /**
     * Logs a trial purchase event whose suffix depends on referer, then follows the same purchase
     * path as onBuyClick using the trial pack.
     */
    @SuppressLint("SetTextI18n", "CommitPrefEdits")
    private fun onTrialBuyClick(trialSubscribe: Ref.ObjectRef<ShopPack>, deviceId: Ref.ObjectRef<String>, view: View) {
        // "start_usage" and "demo_game" are interpolated, giving
        // "paywall_buy_vip_trial_demo_game". "coin" and "taro" use literal names of the same
        // shape. Every other referer logs plain "paywall_buy_vip_trial".
        when(referer) {
            "start_usage", "demo_game" -> {
                firebaseAnalytics.logEvent("paywall_buy_vip_trial_$referer", Bundle())
                fbEventsLogger.logEvent("paywall_buy_vip_trial_$referer", 1.0)
                YandexMetrica.reportEvent("paywall_buy_vip_trial_$referer", HashMap<String, Any>())
            }
            "coin" -> {
                firebaseAnalytics.logEvent("paywall_buy_vip_trial_coin", Bundle())
                fbEventsLogger.logEvent("paywall_buy_vip_trial_coin", 1.0)
                YandexMetrica.reportEvent("paywall_buy_vip_trial_coin", HashMap<String, Any>())
            }
            "taro" -> {
                firebaseAnalytics.logEvent("paywall_buy_vip_trial_taro", Bundle())
                fbEventsLogger.logEvent("paywall_buy_vip_trial_taro", 1.0)
                YandexMetrica.reportEvent("paywall_buy_vip_trial_taro", HashMap<String, Any>())
            }
            else -> {
                firebaseAnalytics.logEvent("paywall_buy_vip_trial", Bundle())
                fbEventsLogger.logEvent("paywall_buy_vip_trial", 1.0)
                YandexMetrica.reportEvent("paywall_buy_vip_trial", HashMap<String, Any>())
            }
        }

        // The trial pack comes from the packageType 2 query in onViewCreated. If none was found,
        // the tap only logs analytics.
        trialSubscribe.element?.let { shopPackObj ->
            val primaryKey = shopPackObj.primaryKey
            val shoppackId = shopPackObj.id
            val currency = shopPackObj.currency
            val packageType = shopPackObj.packageType

            val name = shopPackObj.name
            val description = shopPackObj.description
            val lootboxCount = shopPackObj.lootboxCount
            val subscriptionUnit = shopPackObj.subscriptionUnit
            val subscriptionDuration = shopPackObj.subscriptionDuration

            val price = shopPackObj.price
            val dividend = shopPackObj.dividend
            val status = shopPackObj.status
            val activateAt = shopPackObj.activateAt
            val expirationDate = shopPackObj.expirationDate

            val actionUnit = shopPackObj.actionUnit
            val actionFinishedAt = shopPackObj.actionFinishedAt
            val actionDuration = shopPackObj.actionDuration
            val template = shopPackObj.template

            val discountMessage = shopPackObj.currPrice

            showLoader()

            // Same User lookup as onBuyClick. It throws when no row has this device id.
            val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId.element).findFirst()!!

            // The id uses the trial pack's id. For example, modelPrice 3 and id 9 give
            // "product_model_3_subs_9".
            productModel = "product_model_" + user.modelPrice + "_subs_" + shoppackId
            trialButtonContainer = this.view?.findViewById(R.id.paywallTrialBtnContainer)
            launchPurchase(productModel)
        }
    }


    /**
     * Picks the layout before any view exists, so onViewCreated must reach the same User record to
     * wire matching ids.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This default Realm instance is the one closed in onDestroyView.
        realm = Realm.getDefaultInstance()
        arguments?.apply {
            // This runs only when arguments exist. A missing key becomes the string "null" rather
            // than "".
            referer = "${getString("referer")}"
        }
        // ANDROID_ID is the per-device key stored in User.deviceId.
        deviceId = Settings.Secure.getString((activity as AppCompatActivity).contentResolver, Settings.Secure.ANDROID_ID)
        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        // isTryTrialVip equal to 1 selects the full paywall. Any other value, including 0, selects
        // the trial layout.
        val rId = if (user.isTryTrialVip == 1)
            R.layout.paywall_fragment
        else R.layout.paywall_trial_fragment
        try {
            return inflater.inflate(rId, container, false)
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Sets up loggers and the billing client, then wires one of two button sets depending on the
     * same isTryTrialVip test as onCreateView.
     */
    @SuppressLint("CommitPrefEdits")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both lateinit loggers are assigned here, before any listener is attached. The click
        // handlers use them and would fail if they ran earlier. Right after this, the activity's
        // nav host navigates to paywallInAppFragment, and the remaining setup still runs on this
        // view.
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)
        (activity as AppCompatActivity).findNavController(R.id.nav_host_fragment)
            .navigate(R.id.paywallInAppFragment)

        // A mutable holder captured by the buy lambdas, which read element when tapped.
        val deviceId = Ref.ObjectRef<String>()
        deviceId.element = Settings.Secure.getString((activity as AppCompatActivity).contentResolver, Settings.Secure.ANDROID_ID)

        // Reads the same User as onCreateView, so this branch matches the inflated layout.
        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId.element).findFirst()!!

        // Requires the host activity to be a MainActivity. Purchase updates go to a
        // PurchaseListener that wraps its billingRepository.
        val purchaseUpdateListener = PurchaseListener((activity as MainActivity).billingRepository)
        // Only built here. The connection starts lazily in launchPurchase on the first buy tap.
        billingClient = BillingClient.newBuilder(context!!).setListener(purchaseUpdateListener).build()
        if (user.isTryTrialVip == 1) {
            // The event name carries the referer. For example, "coin" logs "paywall_coin" and an
            // empty referer logs "paywall_".
            firebaseAnalytics.logEvent("paywall_$referer", Bundle())
            fbEventsLogger.logEvent("paywall_$referer", 1.0)
            YandexMetrica.reportEvent("paywall_$referer", HashMap<String, Any>())

            val subscribePack = Ref.ObjectRef<ShopPack>()

            // Seconds since the epoch, the unit this query compares activateAt and expirationDate
            // against.
            val now = System.currentTimeMillis() / 1000
            // Finds a packageType 1, template 2 pack whose window contains now, with both bounds
            // inclusive. For example, activateAt 100, expirationDate 200 and now 200 still match.
            // With no match, element stays null.
            subscribePack.element = realm!!.where(ShopPack::class.java).apply {
                equalTo("packageType", Integer.parseInt("1"))
                equalTo("template", 2)
                lessThanOrEqualTo("activateAt", now)
                greaterThanOrEqualTo("expirationDate", now)
            }.findFirst()

            val purchaseType = Ref.ObjectRef<String>()

            // A fixed value passed to the policy screen as vipType by the notice click.
            purchaseType.element = "middle"

            // The price texts are set only when a pack exists. Otherwise the layout's own text
            // stays.
            subscribePack.element?.let { shopPackObj ->
                requireView().findViewById<TextView>(R.id.paywallBtnContainerText)
                    ?.text = "${getString(R.string.purchaseFor)} ${shopPackObj.currPrice}"
                requireView().findViewById<TextView>(R.id.paywallSubscribeDescription)
                    ?.text = "${shopPackObj.currPrice} ${getString(R.string.freeSubs2)}"
            }

            // A method reference keeps a single handler shared with the view. releaseImages clears
            // it later.
            requireView().findViewById<ImageView>(R.id.paywallClose)
                ?.setOnClickListener(::onCloseClick)

            requireView().findViewById<FrameLayout>(R.id.paywallBtnContainer)
                ?.setOnClickListener { v ->
                    onBuyClick(subscribePack, deviceId, purchaseType, v)
                }

                // Returns early when the layout has no notice view. The close and buy listeners
                // above are already attached.
                requireView().findViewById<View>(R.id.paywallSubscribeNotice) ?: return
                requireView().findViewById<TextView>(R.id.paywallSubscribeNotice)?.apply {
                    setOnClickListener { v ->
                        onSubscribeNoticeClick(purchaseType, v)
                    }
                }

        } else {
            // The trial branch logs "paywall_trial_" plus the referer, for example
            // "paywall_trial_taro".
            firebaseAnalytics.logEvent("paywall_trial_$referer", Bundle())
            fbEventsLogger.logEvent("paywall_trial_$referer", 1.0)
            YandexMetrica.reportEvent("paywall_trial_$referer", HashMap<String, Any>())

            val trialSubscribe = Ref.ObjectRef<ShopPack>()

            // Takes the first packageType 2 pack with no date filter, unlike the full branch.
            trialSubscribe.element = realm!!.where(ShopPack::class.java).apply {
                equalTo("packageType", Integer.parseInt("2"))
                limit(1)
            }.findFirst()

            // The heading depends on referer: "coin" and "taro" get their own strings, and every
            // other value gets tryFree.
            requireView().findViewById<TextView>(R.id.paywallTrialMainText)?.apply {
                text = getString(
                    when (referer) {
                        "coin" -> R.string.unlimLuckyCoin
                        "taro" -> R.string.unlimTaro
                        else -> R.string.tryFree
                    }
                )
            }

            // The description wraps currPrice between freeSubs1 and freeSubs2. It is skipped when
            // no trial pack exists.
            trialSubscribe.element?.let { shopPackObj ->
                requireView().findViewById<TextView>(R.id.paywallTrialSubscribeDescription)?.apply {
                    text = "${getString(R.string.freeSubs1)} ${shopPackObj.currPrice} ${getString(R.string.freeSubs2)}"
                }
            }

            requireView().findViewById<ImageView>(R.id.paywallTrialClose)?.apply {
                setOnClickListener(::onTrialCloseClick)
            }

            requireView().findViewById<FrameLayout>(R.id.paywallTrialBtnContainer)?.apply {
                setOnClickListener { v -> onTrialBuyClick(trialSubscribe, deviceId, v) }
            }

            // Like the full branch, this stops before the notice listener when that view is
            // missing.
            requireView().findViewById<View>(R.id.paywallTrialSubscribeNotice) ?: return
            requireView().findViewById<TextView>(R.id.paywallTrialSubscribeNotice)?.apply {
                setOnClickListener(::onTrialNoticeClick)
            }
        }

    }


    /**
     * If the client is ready, the SKU is queried at once. Otherwise the client connects first and
     * queries only when setup returns OK. Any other setup response, or a later disconnect, ends
     * the attempt with no query.
     */
    fun launchPurchase(mSkuID: String) {
        if (billingClient!!.isReady)
            querySkuDetails(mSkuID)
        else {
            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        querySkuDetails(mSkuID)
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }

    /**
     * Asks for the details of exactly one SUBS product. The result callback is handled by
     * onSkuDetailsResult.
     */
    fun querySkuDetails(mSkuID: String) {
        try {
            val skuList: MutableList<String> = ArrayList()
            skuList.add(mSkuID)

            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
            billingClient!!.querySkuDetailsAsync(params.build()
            ) { p0, p1 -> onSkuDetailsResult(p0, p1) }
        } catch (e: Exception) {
        }
    }

    /**
     * A non-empty list starts the billing flow with its first entry, which is the single requested
     * SKU. A null or empty list, for an unknown id or a failed query, builds the error modal
     * instead.
     */
    private fun onSkuDetailsResult(billingResult: BillingResult?, skuDetailsList: List<SkuDetails?>?) {

        if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
            val billingFlowParams =
                BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList[0]!!)
                    .build()

            billingClient!!.launchBillingFlow(activity as AppCompatActivity,
                billingFlowParams)
        } else {
            // No product details: show the error state of the load modal for a few seconds
            val ctx = activity as AppCompatActivity
            val inflater: LayoutInflater = LayoutInflater.from(ctx)
            // Inflated without a parent, because the AlertDialog supplies the window.
            val loadModal = inflater.inflate(R.layout.load_modal, null)
            val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)
            builder.setView(loadModal)
            builder.setCancelable(false)
            val dialog: AlertDialog = builder.create()
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Stored in the application's routeCache under "LoadModal", where code holding that
            // key can reach this dialog.
            ApplicationClass.getInstance().routeCache["LoadModal"] = dialog

            // The progress container is hidden and the error container shown, so the modal
            // displays only the error state.
            loadModal.findViewById<RelativeLayout>(R.id.loadProgressContainer)
                .setVisibility(View.INVISIBLE)
            loadModal.findViewById<RelativeLayout>(R.id.loadProgressContainerError)
                .setVisibility(View.VISIBLE)

            // Kept in the field so the countdown can dismiss it, and so releaseImages can drop it.
            loadDialog = dialog
            
            // Runs 3000 ms with 1000 ms ticks that do nothing. onFinish dismisses the dialog only
            // if loadDialog is still set, then clears it.
            object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    loadDialog?.let {
                        it.dismiss()
                        loadDialog = null
                    }
                }
            }.start()
        }
    }

    /**
     * Every lookup is null-safe, so ids missing from the inflated layout are skipped. Calling this
     * for either layout touches only the views that exist.
     */
    override fun releaseImages() {
        loadDialog = null
        billingClient = null

        // Detaches the click handlers of both layouts so the views stop referencing this
        // fragment's lambdas.
        view?.findViewById<ImageView>(R.id.paywallClose)
            ?.setOnClickListener(null)
        view?.findViewById<FrameLayout>(R.id.paywallBtnContainer)
            ?.setOnClickListener(null)
        view?.findViewById<TextView>(R.id.paywallSubscribeNotice)
            ?.setOnClickListener(null)

        view?.findViewById<ImageView>(R.id.paywallTrialClose)
            ?.setOnClickListener(null)
        view?.findViewById<FrameLayout>(R.id.paywallTrialBtnContainer)
            ?.setOnClickListener(null)
        view?.findViewById<TextView>(R.id.paywallTrialSubscribeNotice)
            ?.setOnClickListener(null)

        // Setting backgrounds to null and image resources to 0 removes the drawables from these
        // views.
        view?.findViewById<RelativeLayout>(R.id.paywallContainerBg)
            ?.background = null
        view?.findViewById<FrameLayout>(R.id.paywallTopContainer)
            ?.background = null
        view?.findViewById<ImageView>(R.id.paywallClose)
            ?.setImageResource(0)
        view?.findViewById<FrameLayout>(R.id.paywallVipLabel)
            ?.background = null
        view?.findViewById<ImageView>(R.id.paywallExtendTalnerioImg)
            ?.setImageResource(0)
        view?.findViewById<ImageView>(R.id.paywallExtendCrystalImg)
            ?.setImageResource(0)
        view?.findViewById<ImageView>(R.id.paywallExtendLuckyLevelImg)
            ?.setImageResource(0)
        view?.findViewById<ImageView>(R.id.paywallExtendRewardImg)
            ?.setImageResource(0)
        view?.findViewById<ImageView>(R.id.paywallExtendAdImg)
            ?.setImageResource(0)
        view?.findViewById<ImageView>(R.id.paywallExtendVipWidgetImg)
            ?.setImageResource(0)
        view?.findViewById<FrameLayout>(R.id.paywallArrow)
            ?.background = null
        view?.findViewById<FrameLayout>(R.id.paywallBtnContainer)
            ?.background = null

        // The same clearing for the trial layout's ids. Only one of these two groups exists in any
        // inflated view.
        view?.findViewById<RelativeLayout>(R.id.paywallTrialContainerBg)
            ?.background = null
        view?.findViewById<RelativeLayout>(R.id.paywallTrialTopContainer)
            ?.background = null
        view?.findViewById<ImageView>(R.id.paywallTrialClose)
            ?.setImageResource(0)
        view?.findViewById<FrameLayout>(R.id.paywallTrialFreeLabel)
            ?.background = null
        view?.findViewById<FrameLayout>(R.id.paywallTrialVipLabel)
            ?.background = null
        view?.findViewById<ImageView>(R.id.paywallTrialExtendTalnerioImg)
            ?.setImageResource(0)
        view?.findViewById<ImageView>(R.id.paywallTrialExtendCrystalImg)
            ?.setImageResource(0)
        view?.findViewById<ImageView>(R.id.paywallTrialExtendLuckyLevelImg)
            ?.setImageResource(0)
        view?.findViewById<ImageView>(R.id.paywallTrialExtendRewardImg)
            ?.setImageResource(0)
        view?.findViewById<ImageView>(R.id.paywallTrialExtendAdImg)
            ?.setImageResource(0)
        view?.findViewById<ImageView>(R.id.paywallTrialExtendVipWidgetImg)
            ?.setImageResource(0)
        view?.findViewById<FrameLayout>(R.id.paywallTrialArrow)
            ?.background = null
        view?.findViewById<FrameLayout>(R.id.paywallTrialBtnContainer)
            ?.background = null

    }

    /**
     * Opens the policy view with vipModal "paywall" and vipType from the holder, which
     * onViewCreated sets to "middle".
     */
    private fun onSubscribeNoticeClick(purchaseType: Ref.ObjectRef<String>, view: View) {
        val bundle = bundleOf(
            "vipModal" to "paywall",
            "vipType" to purchaseType.element
        )
        (activity as AppCompatActivity).findNavController(R.id.nav_host_fragment)
            .navigate(R.id.policyViewFragment, bundle)
    }

    /**
     * Opens the policy view with fixed trial values, independent of any pack or referer.
     */
    private fun onTrialNoticeClick(view: View) {
        val bundle = bundleOf(
            "vipModal" to "paywall_trial",
            "vipType" to "trial"
        )
        (activity as AppCompatActivity).findNavController(R.id.nav_host_fragment)
            .navigate(R.id.policyViewFragment, bundle)
    }

    /**
     * The Realm is closed before releaseImages. Any Realm access after this point would need a new
     * instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        realm?.close()
        releaseImages()
    }
}
