/*
 * Shows a subscription offer screen, logs its display and each tap to both Firebase and Facebook
 * analytics, and hands the purchase to the billing repository held by MainActivity. The "referer"
 * argument read in onViewCreated is kept in a field and later decides where closing goes, so it
 * must be set before the close listener or openNextScreen runs. The price text and SKU come from
 * Prefs, each with a built-in default, and a stored subscription flag sends the user straight to
 * the main screen.
 */
package plus.talnerio.fragment.paywall3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import app.resources.Prefs
import app.ui.binding.Paywall3BindingBase
import app.ui.main.MainFragment2
import plus.talnerio.MainActivity
import plus.talnerio.R

class Paywall3Fragment : MainFragment2() {

    /**
     * Set in onCreateView and read in onViewCreated, so it must not be touched before the view is
     * inflated.
     */
    lateinit var binding: Paywall3BindingBase

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fbEventsLogger: AppEventsLogger

    /**
     * Stays empty if there are no arguments; an empty or unknown value falls to the else branches,
     * which go to the main screen.
     */
    private var referer: String = ""


    // Leaves the paywall for the screen that follows the one it was opened from.
    fun openNextScreen() {
        val navController =
            Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
        // Only "onboarding" goes to the tutorial; unlike the close button, "splash" is not matched
        // here and also lands on mainFragment.
        when (referer) {
            "onboarding" -> navController.navigate(
                R.id.tutorialFragment,
                null
            )
            else -> navController.navigate(
                R.id.mainFragment,
                null
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.paywall3_1_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)

        firebaseAnalytics.logEvent("payw3_screen", null)
        // Facebook gets each event twice, once with a value of 1.0 to sum and once without.
        fbEventsLogger.logEvent("payw3_screen", 1.0)
        fbEventsLogger.logEvent("payw3_screen")

        arguments?.let {
            // A missing key gives null, which toString turns into the text "null"; that matches no
            // branch, so the else routes apply.
            referer = it.getString("referer").toString()
        }


        val appCompatActivity = activity as AppCompatActivity
        val navController =
            Navigation.findNavController(appCompatActivity, R.id.nav_host_fragment)
        // A subscriber is sent to mainFragment at once; the rest of this method still runs
        // afterwards.
        var hasSub = Prefs.common.getBoolean("has_subscription", false)
        if (hasSub) navController.navigate(
            R.id.mainFragment,
            null
        )


        // The \$ escapes the template sign, so with no stored price the default is the literal
        // text $14.99.
        var defaultPrice = Prefs.common.getString("subs_default_price", "\$14.99")
        var subsSkuId = Prefs.common.getString("subs_sku", "premiumm")


        binding.iconImage.setOnClickListener {
            clickFeedback()
            firebaseAnalytics.logEvent("payw3_close", null)
            fbEventsLogger.logEvent("payw3_close", 1.0)
            fbEventsLogger.logEvent("payw3_close")
            // "splash" goes to onboarding4Fragment here, the only route that differs from
            // openNextScreen.
            when (referer) {
                "onboarding" -> navController.navigate(
                    R.id.tutorialFragment,
                    null
                )
                "splash" -> navController.navigate(
                    R.id.onboarding4Fragment,
                    null
                )
                else -> navController.navigate(
                    R.id.mainFragment,
                    null
                )
            }
        }

        // The cast to MainActivity throws ClassCastException if another activity hosts this
        // fragment; the SKU comes from the "subs_sku" pref, defaulting to "premiumm".
        binding.frameContainer.setOnClickListener {
            firebaseAnalytics.logEvent("payw3_free_with_month", null)
            fbEventsLogger.logEvent("payw3_free_with_month", 1.0)
            fbEventsLogger.logEvent("payw3_free_with_month")
            clickFeedback()
            (appCompatActivity as MainActivity).billingRepository.launchBillingFlow(
                appCompatActivity,
                appCompatActivity,
                subsSkuId
            )
        }

        // defaultPrice fills the format argument of the description string, for example $14.99
        // when no price is stored.
        binding.labelText.text = getString(R.string.paywall3_1Description, defaultPrice)

    }

    override fun releaseImages() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
