/*
 * Shows a subscription paywall and sends the user either to the purchase flow or back to the main
 * or method screen. A Realm instance is opened in onCreateView and closed in onDestroyView.
 * onViewCreated logs a show event to Firebase and the Facebook events logger, loads the User for
 * this device, and styles the screen from a stored A/B flag. The close and buy clicks go to local
 * functions, and the buy function hands off to the billing repository on MainActivity. The price
 * shown is read from Prefs under a product id, with a hard-coded fallback.
 */
package plus.talnerio.fragment.paywall2

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import app.resources.Prefs
import app.settings.model.User
import app.core.databinding.PaywallSubsFragment2Binding
import app.core.ui.base.BaseFragment
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import io.realm.Realm
import plus.talnerio.MainActivity
import plus.talnerio.R

class Paywall2Fragment : BaseFragment() {

    lateinit var binding: PaywallSubsFragment2Binding

    /**
     * Opened for each view in onCreateView and closed in onDestroyView; it is null until the first
     * view is created.
     */
    private var realm: Realm? = null

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fbEventsLogger: AppEventsLogger

    /**
     * When true, the screen uses the blue background and shows the VIP label; the value comes from
     * the Prefs key "subsPaywallAb".
     */
    private var subsPaywallEnabled = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        realm = Realm.getDefaultInstance()

        binding = DataBindingUtil.inflate(inflater, R.layout.paywall_subs_fragment2, container, false)
        return binding.root
    }

    override fun releaseImages() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

        realm?.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the fragment is not attached to an AppCompatActivity.
        val activity = activity as AppCompatActivity

        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)

        // Navigates to paywall3Fragment as soon as the view is created, before the analytics and
        // binding setup below run.
        navController.navigate(R.id.paywall3Fragment, null)

        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)

        "show_new_payw2".firebaseEvent(firebaseAnalytics)

        "show_new_payw2".fbEvent(fbEventsLogger)

        val deviceId = Settings.Secure.getString(
            activity.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // Each !! throws a NullPointerException when realm is null or when no User has this
        // device's ANDROID_ID, so a matching User must already be stored.
        var user =
            realm?.where(User::class.java)!!.equalTo("deviceId", deviceId)!!.findFirst()!!

        // Subscribers skip the paywall. "currMode" defaults to "game", which picks mainFragment;
        // any other value picks methodFragment.
        if (Prefs.getBoolean("has_subscription", false)) {
            navController.navigate(
                if (Prefs.getString("currMode", "game") == "game") R.id.mainFragment else R.id.methodFragment,
                null
            )
        }

        // Only the value 1 enables the subs variant; a missing key reads as 0, which selects the
        // purple layout.
        subsPaywallEnabled = Prefs.getInt("subsPaywallAb", 0) == 1

        if (subsPaywallEnabled) {

            binding.paywallSubs2ContainerBg.background =
                ContextCompat.getDrawable(view.context, R.drawable.paywall_blue_gr)

            binding.paywallSubs2VipLabel.visibility = View.VISIBLE

        } else if (!subsPaywallEnabled) {

            binding.paywallSubs2ContainerBg.background =
                ContextCompat.getDrawable(view.context, R.drawable.paywall_purp_gr)

            binding.paywallSubs2VipLabel.visibility = View.GONE

            binding.paywallSubs2TopContainer.layoutParams.apply {

                // Layout param heights are in pixels, not dp.
                height = 100
            }

        }

        // Navigates with the same mode rule as the subscriber redirect above; the view parameter
        // is not read.
        fun onCloseClicked(view: View) = with(this) {

            clickFeedback()

            navController.navigate(
                if (Prefs.getString("currMode", "game") == "game") R.id.mainFragment else R.id.methodFragment,
                null
            )
        }

        binding.paywallSubs2Close.setOnClickListener {

            onCloseClicked(it)
        }

        fun onBuyClicked(view: View) = with(this) {

            "new_payw2_try_trial".firebaseEvent(firebaseAnalytics)

            "new_payw2_try_trial".fbEvent(fbEventsLogger)

            // Stores 2 under "PAYW_TRY_TRIAL" when the trial button is pressed.
            Prefs.putInt("PAYW_TRY_TRIAL", 2)

            clickFeedback()

            (activity as MainActivity).let { main ->

                main.billingRepository.launchBillingFlow(main, main, Prefs.getString("", "premiumm"))
            }
        }

        binding.paywallSubs2BtnContainer.setOnClickListener {

            onBuyClicked(it)
        }

        // Fixed at "premiumm", so the when below always takes its first branch.
        val subsType = "premiumm"

        var isWeekPrice = false

        var productId = "price_subscription_monthly_premiumm"

        var price = "\$14.99"

        // A price stored under the product id overrides the "$14.99" fallback; with nothing
        // stored, the label shows $14.99.
        price = Prefs.getString(productId, price)

        when {

            subsType == "premiumm" -> {

                productId = "price_subscription_monthly_premiumm"
                price = Prefs.getString(productId, price)
            }

            subsType == "full10" -> {

                productId = "price_subscription_monthly_full10"
                price = Prefs.getString(productId, "\$9.99")
            }

            subsType == "full5" -> {

                productId = "price_subscription_monthly_full5"
                price = Prefs.getString(productId, "\$4.99")
            }

            subsType == "premiumm7" -> {

                productId = "price_subscription_monthly_premiumm7"
                // Only the weekly product sets this, which switches the period and description
                // strings below.
                isWeekPrice = true
                price = Prefs.getString(productId, "\$4.99")
            }
        }

        binding.paywallSubs2PlanPrice.text = price

        binding.paywallSubs2PlanTime.text = getString(
            if (!isWeekPrice) {

                R.string.onboarding3Slide6PlanePayTime

            } else {
                R.string.onboarding3Slide6PlanePayTimeWeek
            }
        )

        if (!isWeekPrice) {

            // The price is passed as the format argument of the description string.
            binding.paywallSubs2BottomDescription.text = getString(R.string.paywallSubs2BottomDescription, price)

        } else {
            binding.paywallSubs2BottomDescription.text = getString(R.string.paywallSubs2BottomDescriptionWeek, price)

        }
    }
}
