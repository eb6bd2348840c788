/*
 * Shows one block of HTML text (privacy policy, terms, payment policy or about text) chosen from
 * the fragment's arguments, and sets where the header's back control leads. On view creation, the
 * stored "currMode" preference picks one of two header and footer layouts. The "vipModal" argument
 * then sets where the back arrow goes. The "module" argument, or failing that "vipModal", picks
 * the text and the analytics events sent for it. The text is then parsed as HTML into the privacy
 * TextView with clickable links.
 */
package plus.talnerio.fragment.policy.view

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import androidx.navigation.Navigation
import app.util.AppHelpers
import com.facebook.appevents.AppEventsLogger
import app.resources.Prefs
import app.resources.ViewIds
import app.ui.main.MainFragment2
import plus.talnerio.R

class PolicyViewFragment : MainFragment2()  {

    /**
     * Set only in onViewCreated; reading either lateinit field before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = AppHelpers.getAnalyticsInstance(view, "getInstance(view.context)")
        fbEventsLogger = AppHelpers.getInstanceFromView(view, "view.context")

        // With no arguments bundle, all four values are null. The default-taking getString calls
        // give "" only when a bundle exists but lacks the key.
        val module = arguments?.getString("module")
        val from = arguments?.getString("from")
        // Stays empty when no branch below matches, so the TextView is then cleared to blank text.
        var policyText = ""
        val vipModal = arguments?.getString("vipModal", "")
        val vipType = arguments?.getString("vipType", "")

        // In "method" mode the usual header and footer are hidden and the method header is shown.
        // Any other value, including the "game" default, takes the else branch.
        if (Prefs.getValue("currMode", "game") == "method") {
            requireView().findViewById<View>(ViewIds.headerBarInclude).visibility = View.GONE
            requireView().findViewById<View>(ViewIds.footerBarInclude).visibility = View.GONE

            requireView().findViewById<View>(ViewIds.headerMethodBarInclude).visibility = View.VISIBLE

            // Fresh params replace the XML ones, so only the rules added here apply to the scroll
            // view.
            val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.BELOW, R.id.headerMethodBarInclude)
            // An anchor of 0 sets no view for ABOVE, so the scroll view is pinned only below the
            // method header; the footer is gone in this mode.
            layoutParams.addRule(RelativeLayout.ABOVE, 0)

            requireView().findViewById<NestedScrollView>(ViewIds.policyViewScroll).layoutParams = layoutParams

            requireView().findViewById<ImageView>(ViewIds.headerMethodLeftBlockIcon).setImageResource(R.drawable.ic_action_back)
            requireView().findViewById<TextView>(ViewIds.headerMethodMenuText).visibility = View.GONE


            // This listener exists only in method mode and always goes to policyFragment, whatever
            // the arguments were.
            requireView().findViewById<FrameLayout>(ViewIds.headerMethodLeftBlock).setOnClickListener { _ ->
                clickFeedback()
                val navController = Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)

                navController.navigate(R.id.policyFragment, null)
            }
        } else {
            requireView().findViewById<View>(ViewIds.headerBarInclude).visibility = View.VISIBLE
            requireView().findViewById<View>(ViewIds.footerBarInclude).visibility = View.VISIBLE

            requireView().findViewById<View>(ViewIds.headerMethodBarInclude).visibility = View.GONE

            val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            // Places the scroll content between the visible header and footer, so the text is
            // neither covered by nor drawn over either bar.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.headerBarInclude)
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.footerBarInclude)

            requireView().findViewById<NestedScrollView>(ViewIds.policyViewScroll).layoutParams = layoutParams
        }


        // Set in both modes. The target depends only on vipModal, read once above; the module
        // argument plays no part.
        requireView().findViewById<ImageView>(ViewIds.headerBackArrow).setOnClickListener { clickedView ->
            clickFeedback()

            when (vipModal) {
                "paywall_coin" -> {
                    val bundle = AppHelpers.bundleSingleString("referer", "coin")
                    // Each paywall case sends a single "referer" string. For example,
                    // "paywall_trial_coin" sends "coin", and "paywall" and "paywall_trial" both
                    // send "taro".
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment, "findNavController((activ\u2026, R.id.nav_host_fragment)", R.id.paywallFragment, bundle)
                }

                "paywall_game" -> {
                    val bundle = AppHelpers.bundleSingleString("referer", "game")
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment, "findNavController((activ\u2026, R.id.nav_host_fragment)", R.id.paywallFragment, bundle)
                }

                "paywall_taro" -> {
                    val bundle = AppHelpers.bundleSingleString("referer", "taro")
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment, "findNavController((activ\u2026, R.id.nav_host_fragment)", R.id.paywallFragment, bundle)
                }

                "paywall_trial_coin" -> {
                    val bundle = AppHelpers.bundleSingleString("referer", "coin")
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment, "findNavController((activ\u2026, R.id.nav_host_fragment)", R.id.paywallFragment, bundle)
                }

                "paywall_trial_game" -> {
                    val bundle = AppHelpers.bundleSingleString("referer", "game")
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment, "findNavController((activ\u2026, R.id.nav_host_fragment)", R.id.paywallFragment, bundle)
                }

                "paywall_trial_taro" -> {
                    val bundle = AppHelpers.bundleSingleString("referer", "taro")
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment, "findNavController((activ\u2026, R.id.nav_host_fragment)", R.id.paywallFragment, bundle)
                }

                "paywall" -> {
                    val bundle = AppHelpers.bundleSingleString("referer", "taro")
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment, "findNavController((activ\u2026, R.id.nav_host_fragment)", R.id.paywallFragment, bundle)
                }

                "shop" -> {
                    // The nav controller is found from the clicked view, unlike the paywall cases,
                    // which look it up from the activity's host fragment.
                    val navController = Navigation.findNavController(clickedView)
                    // Default arguments of the shop destination
                    val shopArgs = Bundle()
                    shopArgs.putString("location", "")
                    shopArgs.putInt("bannerId", 0)
                    shopArgs.putString("bannerHash", "")
                    navController.navigate(R.id.action_policyViewFragment_to_shopFragment, shopArgs)
                }

                "lootbox" -> {
                    val navController = Navigation.findNavController(clickedView)
                    val lootboxArgs = Bundle()
                    lootboxArgs.putString("location", "")
                    navController.navigate(R.id.action_policyViewFragment_to_lootboxFragment, lootboxArgs)
                }
                "paywall_trial" -> {
                    val bundle = AppHelpers.bundleSingleString("referer", "taro")
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment, "findNavController((activ\u2026, R.id.nav_host_fragment)", R.id.paywallFragment, bundle)
                }

                "init" -> {
                    // The splash screen is opened with no arguments.
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment, "findNavController((activ\u2026, R.id.nav_host_fragment)", R.id.splashFragment, null)
                }

                else -> Navigation.findNavController(clickedView).navigate(R.id.action_policyViewFragment_to_policyFragment, Bundle())
            }
        }

        // A known module decides the text; otherwise the paywall source does
        when (module) {
            "PrivacyPolicy" -> {
                // Each known module sends its event name both to Firebase and through
                // reportMetricEvent, with value 1.0.
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "policy_screen_privacy")
                AppHelpers.reportMetricEvent(fbEventsLogger, "policy_screen_privacy", 1.0, "policy_screen_privacy")
                policyText = getString(R.string.privacyPrivacyPolicyText)
            }

            "TermsConditions" -> {
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "policy_screen_terms")
                AppHelpers.reportMetricEvent(fbEventsLogger, "policy_screen_terms", 1.0, "policy_screen_terms")
                policyText = getString(R.string.privacyTermsConditionsText)
            }

            "PaymentPolicy" -> {
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "policy_screen_payment_policy")
                AppHelpers.reportMetricEvent(fbEventsLogger, "policy_screen_payment_policy", 1.0, "policy_screen_payment_policy")
                policyText = getString(R.string.paymentPolicy)
            }

            "about" -> {
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "policy_screen_about")
                AppHelpers.reportMetricEvent(fbEventsLogger, "policy_screen_about", 1.0, "policy_screen_about")
                policyText = getString(R.string.aboutText)
            }

            else -> {
                // Reached when module is null or unknown. For example, module null with vipModal
                // "shop" shows the payment policy text. A vipModal not in this list leaves the
                // text empty and sends no event.
                if (vipModal != null) {
                    when (vipModal) {
                        "paywall_coin", "paywall_game", "paywall_taro", "paywall_trial_coin", "paywall_trial_game", "paywall_trial_taro", "paywall", "shop", "lootbox", "paywall_trial" -> {
                            AppHelpers.logAnalyticsEvent(firebaseAnalytics, "policy_screen_payment_policy")
                            // This path reports to YandexMetrica with the map returned by
                            // reportAndCreateMap, unlike the module branches, which use
                            // reportMetricEvent.
                            YandexMetrica.reportEvent("policy_screen_payment_policy", AppHelpers.reportAndCreateMap(fbEventsLogger, "policy_screen_payment_policy", 1.0))
                            policyText = getString(R.string.paymentPolicy)
                        }
                    }
                }
            }
        }

        // From API 24 the flagged overload is used; older versions fall back to the
        // single-argument fromHtml. SPANNABLE keeps the parsed spans so links can be tapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requireView().findViewById<TextView>(ViewIds.privacyText).setText(
                    Html.fromHtml(policyText, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE)
        } else {
            requireView().findViewById<TextView>(ViewIds.privacyText).setText(
                    Html.fromHtml(policyText), TextView.BufferType.SPANNABLE)
        }

        // Without LinkMovementMethod, anchors in the HTML show as styled text but do nothing when
        // touched.
        requireView().findViewById<TextView>(ViewIds.privacyText).movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.policy_view_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after the super call removes every entry the superclass wrote to this bundle,
        // so nothing saved in it comes back when the fragment is recreated.
        outState.clear()
    }


}
