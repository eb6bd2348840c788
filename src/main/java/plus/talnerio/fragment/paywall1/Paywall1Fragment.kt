/*
 * Shows a subscription paywall and sends the user on to a target screen. In onViewCreated it logs
 * a show event, sets up and loads an interstitial ad, and styles the screen from a stored A/B
 * flag. It also wires the close and trial buttons and fills in a price text. nextFragmentId is the
 * target for every navigate call here, and it is set from the "nextFragment" argument before any
 * of them runs. The Realm instance is opened in onCreateView and closed in onDestroyView, so its
 * lifetime matches the view's.
 */
package plus.talnerio.fragment.paywall1

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import app.resources.Prefs
import app.core.ui.base.BaseFragment
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.gms.ads.MobileAds
import io.realm.Realm
import java.util.ArrayList
import plus.talnerio.MainActivity
import plus.talnerio.R

class Paywall1Fragment : BaseFragment() {

    private var realm: Realm? = null

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fbEventsLogger: AppEventsLogger

    /**
     * Assigned in onViewCreated. The close handler checks isInitialized before it uses the ad.
     */
    private lateinit var mInterstitialAd: InterstitialAd

    private var subsPaywallEnabled = true

    /**
     * Defaults to methodFragment and is replaced by the "nextFragment" argument when one is
     * present.
     */
    private var nextFragmentId = R.id.methodFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        realm = Realm.getDefaultInstance()

        return inflater.inflate(R.layout.paywall_subs_fragment1, container, false)
    }

    override fun releaseImages() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

        realm?.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)

        "show_new_payw1".firebaseEvent(firebaseAnalytics)

        "show_new_payw1".fbEvent(fbEventsLogger)

        val deviceId = Settings.Secure.getString(
            view.context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        val activity = activity as AppCompatActivity

        MobileAds.initialize(activity) { }

        // The list stays empty, so the request configuration registers no test devices.
        val testDevices = ArrayList<String>()
        val requestConfiguration =
            RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build()

        MobileAds.setRequestConfiguration(requestConfiguration)

        mInterstitialAd = InterstitialAd(view.context)

        mInterstitialAd.apply {

            adUnitId = getString(R.string.admob_inter)

            loadAd(AdRequest.Builder().build())

            adListener = object : AdListener() {
                override fun onAdOpened() {

                    // The counter is stored, so it keeps growing across sessions. Events fire only
                    // at counts 5, 10, 15 and 20. For example, a count of 10 is in range and 10
                    // rem 5 is 0, so "showed_ads_10" is logged, while a count of 21 logs nothing.
                    var countADView = Prefs.incrementInt("countADView", 1)

                    if (countADView in 1..20) {

                        if (countADView.rem(5) == 0) {

                            "showed_ads_$countADView".firebaseEvent(firebaseAnalytics)

                            "showed_ads_$countADView".fbEvent(fbEventsLogger)
                        }
                    }

                    "showedAdsInter".sum()
                }

                override fun onAdClosed() {
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                }

                override fun onAdClicked() {
                }

                override fun onAdLeftApplication() {
                }

                override fun onAdLoaded() {
                }
            }
        }

        // This flag is written every time the view is created, whether or not the user subscribes.
        Prefs.putBoolean("show_onbord_paywall", true)

        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)

        arguments?.let { arg ->

            nextFragmentId = arg.getInt("nextFragment", R.id.methodFragment)
        }

        // Subscribed users are sent straight on, but the rest of this method still runs and sets
        // up the views and listeners.
        if (Prefs.getBoolean("has_subscription", false)) {
            navController.navigate(nextFragmentId, null)
        }

        // Only a stored value of 1 enables the blue VIP variant. Any other value, including the
        // default 0, gives the purple variant.
        subsPaywallEnabled = Prefs.getInt("subsPaywallAb", 0) == 1

        if (subsPaywallEnabled) {

            getView()?.findViewById<RelativeLayout>(R.id.paywallSubs1ContainerBg)!!.background =
                ContextCompat.getDrawable(view.context, R.drawable.paywall_blue_gr)

            getView()?.findViewById<FrameLayout>(R.id.paywallSubs1VipLabel)!!.visibility =
                View.VISIBLE

        } else if (!subsPaywallEnabled) {

            getView()?.findViewById<RelativeLayout>(R.id.paywallSubs1ContainerBg)!!.background =
                ContextCompat.getDrawable(view.context, R.drawable.paywall_purp_gr)

            getView()?.findViewById<FrameLayout>(R.id.paywallSubs1VipLabel)!!.visibility =
                View.GONE

            // Layout params use pixels, so the top container becomes 60 px high.
            getView()?.findViewById<RelativeLayout>(R.id.paywallSubs1TopContainer)!!.layoutParams.apply {

                height = 60
            }
        }

        // Recreates MainActivity and then navigates to nextFragmentId.
        class SubscriptionCallback : Function0<Unit> {
            override fun invoke() {
                (getActivity() as MainActivity).recreate()

                navController.navigate(nextFragmentId, null)
            }

        }

        val closeSubscriptionCallback = SubscriptionCallback()

        // The interstitial is shown only when it has finished loading. Navigation happens either
        // way, so an ad that is not ready is simply skipped.
        fun onCloseClicked(view: View) = with(this) {

            if (this@Paywall1Fragment::mInterstitialAd.isInitialized && mInterstitialAd.isLoaded) {
                mInterstitialAd.show()

                "show_inter".firebaseEvent(firebaseAnalytics)

                "show_inter".fbEvent(fbEventsLogger)
            }

            navController.navigate(nextFragmentId, null)
        }

        getView()?.findViewById<ImageView>(R.id.paywallSubs1Close)!!.setOnClickListener {

            onCloseClicked(it)
        }

        fun onTryTrialClicked(view: View) = with(this) {

            "new_payw1_try_trial".firebaseEvent(firebaseAnalytics)

            "new_payw1_try_trial".fbEvent(fbEventsLogger)

            // Records in preferences that the trial button was pressed.
            Prefs.putInt("PAYW_TRY_TRIAL", 1)

            clickFeedback()

            (getActivity() as MainActivity).let { main ->

                val premiumType = Prefs.getString("", "premiumm")

                // Starts the billing flow through MainActivity's repository, passing the stored
                // premium type, which defaults to "premiumm".
                main.billingRepository.launchBillingFlow(main, main, premiumType)
            }
        }

        getView()?.findViewById<FrameLayout>(R.id.paywallSubs1BtnContainer)!!.setOnClickListener {

            onTryTrialClicked(it)
        }

        var productId = "price_subscription_monthly_premiumm"

        var price = "\$14.99"

        val premiumType = Prefs.getString("", "premiumm")

        // This price is the fallback for the else branch below, read under the monthly premiumm
        // key.
        price = Prefs.getString(productId, price)

        // The product key and the default price depend on the premium type. For example, "full5"
        // reads price_subscription_monthly_full5 and falls back to "$4.99". An unknown type keeps
        // the price from the line above.
        price =

            when (premiumType) {
                "premiumm" -> {
                    productId = "price_subscription_monthly_premiumm"
                    Prefs.getString(productId, price)
                }
                "full5" -> {
                    productId = "price_subscription_monthly_full5"
                    Prefs.getString(productId, "\$4.99")
                }
                "full10" -> {
                    productId = "price_subscription_monthly_full10"
                    Prefs.getString(productId, "\$9.99")
                }

                else -> price
            }

        // The resolved price is inserted into the formatted bottom description string.
        getView()?.findViewById<TextView>(R.id.paywallSubs1BottomDescription)!!.text =
            getString(R.string.paywallSubs1BottomDescription, price)
    }
}
