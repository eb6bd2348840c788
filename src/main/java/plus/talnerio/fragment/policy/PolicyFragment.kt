/*
 * Shows the policy and settings screen and routes its clicks: it picks one of two header layouts
 * from the stored "currMode" preference and finds the current User in Realm by the device's
 * ANDROID_ID. When that User passes an ad check, it prepares an interstitial ad. The Realm opened
 * in onCreateView is closed in onDestroyView, and the back-arrow listener captures both that Realm
 * and the User, so it relies on the Realm staying open for the view's lifetime. mInterstitialAd is
 * assigned only when the ad check passes, so the back handler must test whether it was initialized
 * before using it.
 */
package plus.talnerio.fragment.policy

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.resources.Prefs
import app.resources.ViewIds
import app.policy.nav.PolicyFragmentDirections
import app.ui.binding.ScriptUnlockCodeModalBinding
import app.settings.model.User
import app.settings.model.UserDao
import app.ui.main.MainFragment2
import app.util.AppHelpers.attachAdapterListener
import app.util.AppHelpers.getAnalyticsInstance
import app.util.AppHelpers.getInstanceFromView
import app.util.AppHelpers.logAnalyticsEvent
import app.util.AppHelpers.navigateToDestination
import app.util.AppHelpers.queryFirstNonNull
import app.util.AppHelpers.reportEventWithMetric
import app.util.AppHelpers.reportMetricEvent
import app.ui.modal.ScriptUnlockModal
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import io.realm.Realm
import plus.talnerio.ApplicationClass
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase

class PolicyFragment : MainFragment2() {
    /**
     * Nullable so onDestroyView can skip closing when nothing was opened; every other use
     * force-unwraps it, so those uses must run between onCreateView and onDestroyView.
     */
    var realm: Realm? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger
    /**
     * Assigned only inside the ad check in onViewCreated; reading it otherwise throws, which is
     * why the back handler tests isInitialized first.
     */
    lateinit var mInterstitialAd: InterstitialAd

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each view creation opens its own instance, paired with the close in onDestroyView.
        realm = Realm.getDefaultInstance()
        return inflater.inflate(R.layout.policy_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both loggers are assigned before any click listener is attached; the open* handlers
        // dereference them, and these lateinit fields throw if read before this point.
        firebaseAnalytics = getAnalyticsInstance(view, "getInstance(view.context)")
        fbEventsLogger = getInstanceFromView(view, "view.context")
        logAnalyticsEvent(firebaseAnalytics, "policy_screen")
        reportMetricEvent(fbEventsLogger, "policy_screen", 1.0, "policy_screen")

        val v = requireView()
        // Check if in method mode and hide game header/footer, show method header
        val currMode = Prefs.Analytics.getString("currMode", "game")
        // The mode defaults to "game", so a missing value or any value other than "method" takes
        // the else branch.
        if (currMode == "method") {
            v.findViewById<View>(ViewIds.headerBarInclude).visibility = View.GONE
            v.findViewById<View>(ViewIds.footerBarInclude).visibility = View.GONE
            v.findViewById<View>(ViewIds.headerMethodBarInclude).visibility = View.VISIBLE
            val privacyTerms: TextView = v.findViewById(ViewIds.privacyTermsConditions)
            // The cast requires the terms text to be a direct child of a RelativeLayout; the BELOW
            // rule anchors it under whichever header stays visible.
            val layoutParams = privacyTerms.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.BELOW, R.id.headerMethodBarInclude)
            // Reassigning the params, rather than only mutating them, makes the view request a new
            // layout.
            privacyTerms.layoutParams = layoutParams
            // Configure method header back arrow
            val methodBackArrow: ImageView = v.findViewById(ViewIds.headerMethodLeftBlockIcon)
            methodBackArrow.setImageResource(R.drawable.ic_action_back)
            val methodMenuText: TextView = v.findViewById(ViewIds.headerMethodMenuText)
            methodMenuText.visibility = View.GONE
            // In method mode the header's left block leads back to methodFragment instead of using
            // the game header's back arrow.
            v.findViewById<FrameLayout>(ViewIds.headerMethodLeftBlock).setOnClickListener(this::navigateToMethod)
        } else {
            v.findViewById<View>(ViewIds.headerBarInclude).visibility = View.VISIBLE
            v.findViewById<View>(ViewIds.footerBarInclude).visibility = View.VISIBLE
            v.findViewById<View>(ViewIds.headerMethodBarInclude).visibility = View.GONE
            val privacyTerms = v.findViewById<TextView>(ViewIds.privacyTermsConditions)
            val layoutParams = privacyTerms.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.BELOW, R.id.headerBarInclude)
            privacyTerms.layoutParams = layoutParams
        }

        // This one ANDROID_ID serves as the Realm lookup key, the displayed text and the value
        // copied to the clipboard.
        val deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        // The non-null cast throws if the helper returns null, so a User row for this device is a
        // precondition for opening the screen.
        val userByDeviceId = queryFirstNonNull(
            realm!!, "realm", deviceId, "deviceId", realm!!, User::class.java, "deviceId", deviceId,
            "realm.where(User::class.\u2026, deviceId).findFirst()!!"
        ) as User

        // All five conditions must hold. For example, a non-empty sign and hash, isVip 0,
        // shouldShowInterstitial true and isLevelAtLeastThree false prepare an ad. With isVip 1
        // the block is skipped and mInterstitialAd stays uninitialized.
        if (userByDeviceId.sign.isNotEmpty() && userByDeviceId.hash.isNotEmpty() &&
            userByDeviceId.isVip == 0 && userByDeviceId.shouldShowInterstitial() && !userByDeviceId.isLevelAtLeastThree) {
            // Initialize the Mobile Ads SDK
            MobileAds.initialize(
                view.context
            ) {
            }

            // No test devices are configured for ad requests
            val testDeviceIds = mutableListOf<String>()
            // An empty list means no device is registered for test ads.
            val configuration =
                RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(configuration)


            mInterstitialAd = InterstitialAd(view.context)
            // The unit id is set before the ad is handed to attachAdapterListener together with a
            // fresh request builder.
            mInterstitialAd.adUnitId = getString(R.string.admob_inter)
            attachAdapterListener(AdRequest.Builder(), mInterstitialAd)
        }

        val version = v.findViewById<TextView>(ViewIds.versionName)
        version.text = "2.23.75 (275)"

        val deviceVersionCode = v.findViewById<TextView>(ViewIds.deviceVersionCode)
        // The click handler below copies this same value.
        deviceVersionCode.text = deviceId

        val deviceVersionDeviceInfo = v.findViewById<TextView>(ViewIds.deviceVersion)
        deviceVersionDeviceInfo.setOnClickListener(this::showDeviceDialog)


        deviceVersionCode.setOnClickListener {
            clickFeedback()
            val clipboard: ClipboardManager =
                activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Copied Text", deviceId)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(view.context, getString(R.string.deviceIdCopyToast), Toast.LENGTH_SHORT)
                .show()
        }

        arguments?.getString("module")
        val backArrowFromMain = v.findViewById<ImageView>(ViewIds.headerBackArrow)
        // The decision tree works like this. Without a sign or hash the user goes to onboarding.
        // If shouldShowInterstitial is false, they go straight to main. If it is true and the
        // level is at least three, they go to the paywall. Otherwise a loaded ad is shown, and
        // then they go to main.
        backArrowFromMain.setOnClickListener {
            clickFeedback()
            if (userByDeviceId.sign.isNotEmpty() && userByDeviceId.hash.isNotEmpty()) {
                if (userByDeviceId.shouldShowInterstitial()) {
                    // Clears the stored flag and goes to the paywall with referer "main"; the
                    // labeled return stops the main navigation below from also firing.
                    if (userByDeviceId.isLevelAtLeastThree) {
                        val userReset = UserDao()
                        userReset.clearFlag(realm!!, deviceId)

                        val bundle = Bundle().apply {
                            putString("referer", "main")
                        }
                        navigateToDestination(
                            activity as AppCompatActivity,
                            R.id.nav_host_fragment,
                            "findNavController(\n     \u2026                        )",
                            R.id.paywallFragment,
                            bundle
                        )
                        return@setOnClickListener
                    }
                    // This check does not repeat the isVip and level conditions of the ad check,
                    // so the ad can be absent here, for example for a VIP user.
                    if (this::mInterstitialAd.isInitialized) {
                        // If the ad has not loaded yet, the user leaves with no ad shown and the
                        // last-seen and level updates are skipped.
                        if (mInterstitialAd.isLoaded) {
                            mInterstitialAd.show()
                            logAnalyticsEvent(firebaseAnalytics, "show_inter")
                            reportEventWithMetric(fbEventsLogger, "show_inter", 1.0, "show_inter")
                                .logEvent("show_inter", null)


                            // The last-seen and level updates for this device run only after an ad
                            // was actually shown.
                            val userSetLastSeen = UserDao()
                            userSetLastSeen.updateLastSeen(realm!!, deviceId)


                            val userIncrementLevel = UserDao()
                            userIncrementLevel.incrementLevel(realm!!, deviceId)
                        }
                    }
                    // Navigation to main runs whether or not an ad was shown.
                    val bundle = Bundle()
                    Navigation.findNavController(it)
                        .navigate(R.id.action_policyFragment_to_mainFragment, bundle)
                } else {
                    val bundle = Bundle()
                    Navigation.findNavController(it)
                        .navigate(R.id.action_policyFragment_to_mainFragment, bundle)
                }
            } else {
                // Goes through the activity's nav host rather than the clicked view, with no
                // arguments.
                navigateToDestination(
                    activity as AppCompatActivity,
                    R.id.nav_host_fragment,
                    "findNavController((activ\u2026, R.id.nav_host_fragment)",
                    R.id.onbordingFragment, null
                )
            }
        }

        // Each policy entry has a text and an arrow that share one destination and one analytics
        // event name.
        val termsAndCondition = v.findViewById<TextView>(ViewIds.privacyTermsConditions)
        termsAndCondition.setOnClickListener(this::openTerms)

        val termsImageNext = v.findViewById<ImageView>(ViewIds.privacyTermsConditionsArrow)
        termsImageNext.setOnClickListener(this::openTermsArrow)

        val privacyPolicy = v.findViewById<TextView>(ViewIds.privacyPrivacyPolicy)
        privacyPolicy.setOnClickListener(this::openPrivacy)

        val privacyImageNext = v.findViewById<ImageView>(ViewIds.privacyPrivacyPolicyArrow)
        privacyImageNext.setOnClickListener(this::openPrivacyArrow)

        val paymentPolicy = v.findViewById<TextView>(ViewIds.privacyPaymentPolicy)
        paymentPolicy.setOnClickListener(this::openPaymentPolicy)

        val privacyPaymentPolicyArrow = v.findViewById<ImageView>(ViewIds.privacyPaymentPolicyArrow)
        privacyPaymentPolicyArrow.setOnClickListener(this::openPaymentPolicyArrow)

        val about = v.findViewById<TextView>(ViewIds.about)
        about.setOnClickListener(this::openAbout)

        val aboutArrow = v.findViewById<ImageView>(ViewIds.aboutArrow)
        aboutArrow.setOnClickListener(this::openAboutArrow)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any listener that still reaches the Realm through a force-unwrap would be
        // using a closed instance.
        realm?.close()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after the super call drops everything the superclass wrote, so nothing from
        // this bundle is available when the fragment is recreated.
        outState.clear()
    }

    /**
     * Logs "policy_terms" to Firebase through the helper, to Facebook with value 1.0 and to Yandex
     * with empty attributes. It then navigates to the policy view with the document key
     * "TermsConditions", resolved from the clicked view's NavController.
     */
    private fun openTerms(view: View) {
        clickFeedback()
        logAnalyticsEvent(firebaseAnalytics, "policy_terms")
        fbEventsLogger.logEvent("policy_terms", 1.0)
        YandexMetrica.reportEvent("policy_terms", HashMap())
        val direction: NavDirections =
            PolicyFragmentDirections.actionPolicyFragmentToPolicyViewFragment("TermsConditions")
        Navigation.findNavController(view).navigate(direction)
    }

    /**
     * Duplicates openTerms for the arrow icon, so both targets log the same event and open the
     * same document.
     */
    private fun openTermsArrow(view: View) {
        clickFeedback()
        logAnalyticsEvent(firebaseAnalytics, "policy_terms")
        fbEventsLogger.logEvent("policy_terms", 1.0)
        YandexMetrica.reportEvent("policy_terms", HashMap())
        val direction: NavDirections =
            PolicyFragmentDirections.actionPolicyFragmentToPolicyViewFragment("TermsConditions")
        Navigation.findNavController(view).navigate(direction)
    }

    /**
     * Same sequence as openTerms, with the event "policy_privacy" and the key "PrivacyPolicy".
     */
    private fun openPrivacy(view: View) {
        clickFeedback()
        logAnalyticsEvent(firebaseAnalytics, "policy_privacy")
        fbEventsLogger.logEvent("policy_privacy", 1.0)
        YandexMetrica.reportEvent("policy_privacy", HashMap())
        val direction: NavDirections =
            PolicyFragmentDirections.actionPolicyFragmentToPolicyViewFragment("PrivacyPolicy")
        Navigation.findNavController(view).navigate(direction)
    }

    /**
     * Arrow twin of openPrivacy, with the same event and key.
     */
    private fun openPrivacyArrow(view: View) {
        clickFeedback()
        logAnalyticsEvent(firebaseAnalytics, "policy_privacy")
        fbEventsLogger.logEvent("policy_privacy", 1.0)
        YandexMetrica.reportEvent("policy_privacy", HashMap())
        val direction: NavDirections =
            PolicyFragmentDirections.actionPolicyFragmentToPolicyViewFragment("PrivacyPolicy")
        Navigation.findNavController(view).navigate(direction)
    }

    /**
     * Same sequence as openTerms, with the event "policy_payment_policy" and the key
     * "PaymentPolicy".
     */
    private fun openPaymentPolicy(view: View) {
        clickFeedback()
        logAnalyticsEvent(firebaseAnalytics, "policy_payment_policy")
        fbEventsLogger.logEvent("policy_payment_policy", 1.0)
        YandexMetrica.reportEvent("policy_payment_policy", HashMap())
        val direction: NavDirections =
            PolicyFragmentDirections.actionPolicyFragmentToPolicyViewFragment("PaymentPolicy")
        Navigation.findNavController(view).navigate(direction)
    }

    /**
     * Arrow twin of openPaymentPolicy, with the same event and key.
     */
    private fun openPaymentPolicyArrow(view: View) {
        clickFeedback()
        logAnalyticsEvent(firebaseAnalytics, "policy_payment_policy")
        fbEventsLogger.logEvent("policy_payment_policy", 1.0)
        YandexMetrica.reportEvent("policy_payment_policy", HashMap())
        val direction: NavDirections =
            PolicyFragmentDirections.actionPolicyFragmentToPolicyViewFragment("PaymentPolicy")
        Navigation.findNavController(view).navigate(direction)
    }

    /**
     * Same sequence as openTerms, with the event "policy_about" and the lowercase key "about".
     */
    private fun openAbout(view: View) {
        clickFeedback()
        logAnalyticsEvent(firebaseAnalytics, "policy_about")
        fbEventsLogger.logEvent("policy_about", 1.0)
        YandexMetrica.reportEvent("policy_about", HashMap())
        val direction: NavDirections =
            PolicyFragmentDirections.actionPolicyFragmentToPolicyViewFragment("about")
        Navigation.findNavController(view).navigate(direction)
    }

    /**
     * Arrow twin of openAbout, with the same event and key.
     */
    private fun openAboutArrow(view: View) {
        clickFeedback()
        logAnalyticsEvent(firebaseAnalytics, "policy_about")
        fbEventsLogger.logEvent("policy_about", 1.0)
        YandexMetrica.reportEvent("policy_about", HashMap())
        val direction: NavDirections =
            PolicyFragmentDirections.actionPolicyFragmentToPolicyViewFragment("about")
        Navigation.findNavController(view).navigate(direction)
    }

    /**
     * Ignores the clicked view and resolves the NavController from the activity's
     * nav_host_fragment, navigating by destination id rather than by an action.
     */
    private fun navigateToMethod(@Suppress("UNUSED_PARAMETER") v: View) {
        clickFeedback()
        val navController: NavController = run {
            Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
        }
        navController.navigate(R.id.methodFragment, null)
    }

    /**
     * The order matters here. The binding is created before it becomes the dialog's view, and the
     * dialog is shown before it is stored in routeCache and captured by the button listeners.
     */
    private fun showDeviceDialog(@Suppress("UNUSED_PARAMETER") view: View) {
        clickFeedback()
        val modal = ScriptUnlockModal()

        val ctx: Context = this.activity as AppCompatActivity
        val activity = this.activity as AppCompatActivity

        // Create modal binding
        modal.binding = ScriptUnlockCodeModalBinding.inflate(LayoutInflater.from(ctx))

        // Create dialog with custom view
        val alertDialog = AlertDialog.Builder(ctx)
        alertDialog.setView(modal.binding.root)
        // Back presses and outside taps do not dismiss the dialog; the unlock and close buttons
        // are the only handlers wired up.
        alertDialog.setCancelable(false)

        // Create AppDatabase instance
        val db = AppDatabase.getInstance(ctx)

        val dialog = alertDialog.show()
        // A transparent window background lets the binding's own layout supply the visible
        // background.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Stores the shown dialog in the application-wide routeCache under the modal's tag.
        ApplicationClass.getInstance().routeCache[modal.modalTag] = dialog

        // Initialize Firebase and FB logger for modal
        FirebaseAnalytics.getInstance(ctx)
        AppEventsLogger.newLogger(ctx)

        // Set up button listeners
        modal.binding.button.setOnClickListener { v ->
            modal.onUnlockClick(ctx, db, dialog, activity, v)
        }
        // The close button hands the same dialog instance to the modal's cancel handler.
        modal.binding.closeButton.setOnClickListener { v ->
            modal.onCancelClick(ctx, dialog, v)
        }
    }
}
