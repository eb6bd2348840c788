/*
 * Shows one tarot card's name and HTML text taken from the fragment arguments, logs a screen view
 * to Firebase and Facebook, and loads a banner ad for users who are not VIP. onCreateView opens a
 * Realm instance. onViewCreated uses it to find the user whose deviceId is the device's
 * ANDROID_ID, and onDestroyView closes it before clearing the back-arrow listener and the
 * background image. Missing card arguments, or a connection check that returns false, send
 * navigation to the taroFragment destination.
 */
package plus.talnerio.fragment.taro.card

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.resources.ViewIds
import app.settings.model.User
import app.ui.main.MainFragment2
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import io.realm.Realm
import plus.talnerio.R
import app.util.AppHelpers

class TaroCardFragment : MainFragment2() {

    lateinit var fbEventsLogger: AppEventsLogger
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Stays null until onCreateView runs; onViewCreated force-unwraps it, so it depends on that
     * order.
     */
    var realm: Realm? = null

    /**
     * Expects the view to still exist: a null view makes the non-null casts throw. Resource 0
     * clears the image drawable.
     */
    override fun releaseImages() {
        (view?.findViewById<View>(
            ViewIds.headerBackArrow
        ) as ImageView).setOnClickListener(null)
        (view?.findViewById<View>(
            ViewIds.mainTaroImgBg
        ) as ImageView).setImageResource(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firebaseAnalytics = AppHelpers.getAnalyticsInstance(view, "getInstance(view.context)")
        fbEventsLogger = AppHelpers.getInstanceFromView(view, "view.context")

        // isConnected() may return null. Only an explicit false navigates away, and execution
        // carries on either way because there is no return here.
        with(netManager.isConnected()) {
            if (
                this != null &&
                !this
            ) {
                AppHelpers.navigateToDestination(
                    activity as AppCompatActivity,
                    R.id.nav_host_fragment,
                    "findNavController((activ\u2026, R.id.nav_host_fragment)",
                    R.id.taroFragment,
                    null
                )
            }
        }

        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "taro_view_screen")
        AppHelpers.reportMetricEvent(
            fbEventsLogger,
            "taro_view_screen",
            1.0,
            "taro_view_screen"
        )

        // ANDROID_ID is the key used to find this device's User record below.
        val deviceId = Settings.Secure.getString(view.context.contentResolver,
            Settings.Secure.ANDROID_ID)

        // Refreshing lets the query see data committed on other threads since this instance was
        // opened.
        realm!!.refresh()

        // If no User matches, the cast of null to User throws.
        val user = AppHelpers.queryFirstMatch(
            realm!! ,
            User::class.java,
            "deviceId",
            deviceId,
            "realm.where(User::class.\u2026, deviceId).findFirst()!!"
        ) as User

        // The banner is shown only to users without VIP status
        if (user.isVip == 0) {
            // The completion callback is empty, so the ad load below does not wait for
            // initialization to finish.
            MobileAds.initialize(view.context) { }

            (this.view?.findViewById<View>(
                ViewIds.adView
            ) as AdView).loadAd(
                AdRequest.Builder().build()
            )
            (this.view?.findViewById<View>(
                ViewIds.adView
            ) as AdView).setOnClickListener {
                clickFeedback()

                val bundle = AppHelpers.bundleSingleString("fb_content_type", "banner")
                // Records an ad_type event with fb_content_type set to banner.
                fbEventsLogger.logEvent("ad_type", bundle)
            }
            (this.view?.findViewById<View>(
                ViewIds.adView
            ) as AdView).setAdListener(AdEventListener())
        }

        val cardName = arguments?.getString("cardName")
        val cardText = arguments?.getString("cardText")

        // Without a card name and text there is nothing to show here
        if (cardName == null || cardText == null) {
            AppHelpers.navigateToDestination(
                activity as AppCompatActivity,
                R.id.nav_host_fragment,
                "findNavController((activ\u2026, R.id.nav_host_fragment)",
                R.id.taroFragment,
                null
            )
            // Returning here keeps the code below from reading the null arguments. Empty strings
            // also navigate, but they fall through, so the views are still filled.
            return
        } else if (
            cardName.isEmpty() ||
            cardText.isEmpty()
        ) {
            AppHelpers.navigateToDestination(
                activity as AppCompatActivity,
                R.id.nav_host_fragment,
                "findNavController((activ\u2026, R.id.nav_host_fragment)",
                R.id.taroFragment,
                null
            )
        }

        (this.view?.findViewById<View>(
            ViewIds.taroHeaderName
        ) as TextView).text = cardName

        val taroLabelText = this.view?.findViewById<View>(
            ViewIds.taroLabelText
        ) as TextView

        // FROM_HTML_MODE_LEGACY exists only from API 24 (N); older devices use the one-argument
        // overload.
        val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(cardText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(cardText)
        }

        // SPANNABLE keeps the spans produced by the HTML parser.
        taroLabelText.setText(
            html,
            TextView.BufferType.SPANNABLE
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fresh instance is opened on every view creation and must be paired with the close in
        // onDestroyView.
        realm = Realm.getDefaultInstance()
        return inflater.inflate(
            R.layout.taro_card_fragment, container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (realm != null) {
            realm!!.close()
        }
        releaseImages()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super discards everything the superclass just wrote, so a recreated
        // fragment gets an empty saved state.
        outState.clear()
    }

    /**
     * Every callback is empty, so attaching this listener changes no ad behaviour.
     */
    private class AdEventListener : AdListener() {

        override fun onAdClicked() {}

        override fun onAdClosed() {}

        override fun onAdFailedToLoad(adError: LoadAdError) {}

        override fun onAdLeftApplication() {}

        override fun onAdLoaded() {}

        override fun onAdOpened() {}
    }
}
