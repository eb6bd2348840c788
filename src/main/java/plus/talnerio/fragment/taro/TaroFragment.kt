/*
 * Collects a short typed message and, when the throw button is tapped, sends it to a server while
 * a five-second countdown runs; the card screen opens only once both the server response and the
 * countdown have finished. The flags isRequestSent and isResultReady, and the fields cardName and
 * cardText, are shared by the subscribe callback and TaroCountdownTimer.onFinish, so whichever of
 * the two finishes second calls navigateToCard. Before any request, the throw handler updates the
 * device's User record in Realm: luck progress, the daily throw counter and the lootbox counter.
 * For users whose isVip is 0, it also sets up a banner and an interstitial and reports
 * interstitial views. The Realm instance is opened in onCreateView and closed in onDestroyView.
 */
package plus.talnerio.fragment.taro

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation.findNavController

import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.FirebaseAnalytics

import app.util.AppHelpers

import app.resources.Prefs
import app.reward.LootboxGranter
import app.settings.model.User
import app.settings.model.UserDao
import app.taro2.TaroRepositoryFactory
import app.ui.main.MainFragment2
import app.ui.modal.InternetErrorModal

import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import plus.talnerio.R
import plus.talnerio.WidgetProvider

class TaroFragment : MainFragment2() {
    /**
     * Assigned only when user.isVip is 0, so the throw handler checks isInitialized before
     * touching it, and the listener at the end of onViewCreated is set under the same condition.
     */
    lateinit var mInterstitialAd: InterstitialAd
    /**
     * Every User read and write in this fragment goes through this one instance, which is opened
     * in onCreateView and closed in onDestroyView.
     */
    var realm: Realm? = null

    /**
     * Reset to false on each throw and set to true only by TaroCountdownTimer.onFinish, so it
     * means the five-second wait is over rather than that a request went out.
     */
    @JvmField var isRequestSent = false
    /**
     * Set to true only when the server answers with result "ok"; reset together with isRequestSent
     * on each throw.
     */
    @JvmField var isResultReady = false
    @JvmField var countDownTimer: CountDownTimer? = null
    /**
     * Used both as the LengthFilter cap on the input and as the base of the remaining-character
     * count shown in the label.
     */
    val maxLength = 150
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger
    /**
     * cardName and cardText hold the server's answer so the countdown can navigate with it if the
     * response arrives first.
     */
    @JvmField var cardName = ""
    @JvmField var cardText = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set realm
        realm = Realm.getDefaultInstance()
        // The Realm instance is opened before the view exists so that onViewCreated can query the
        // User right away.
        return inflater.inflate(R.layout.taro_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = AppHelpers.getAnalyticsInstance(view, "getInstance(view.context)")
        fbEventsLogger = AppHelpers.getInstanceFromView(view, "view.context")
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "taro_screen")
        AppHelpers.reportEventWithMetric(
            fbEventsLogger,
            "taro_screen",
            1.0,
            "taro_screen"
        )
            .logEvent("taro_screen", null)
        // Send widget update
        val widgetIds = AppWidgetManager.getInstance(view.context)
            .getAppWidgetIds(ComponentName(view.context, WidgetProvider::class.java))
        // Widgets are refreshed only when at least one WidgetProvider widget is placed; an empty
        // id array skips the update.
        if (widgetIds.isNotEmpty()) {
            val widgetProvider = WidgetProvider()
            widgetProvider.onUpdate(
                view.context,
                AppWidgetManager.getInstance(view.context),
                widgetIds
            )
        }

        // Set user
        val androidId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        // The !! requires a User with this device's ANDROID_ID to already exist; if none exists,
        // findFirst returns null and onViewCreated throws here.
        var user = realm!!
            .where(User::class.java)
            .equalTo("deviceId", androidId)
            .findFirst()!!

        // isVip 0 is the only case that sets up ads; any other value leaves mInterstitialAd
        // uninitialized.
        if (user.isVip == 0) {
            MobileAds.initialize(view.context) { initializationStatus -> }

            // Create list of test device
            var testDeviceIds: MutableList<String?> = ArrayList<String?>()
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(configuration)

            mInterstitialAd = InterstitialAd(view.context)
            mInterstitialAd.adUnitId = getString(R.string.admob_inter)
            // The interstitial is preloaded now so that it can be shown at once, and only if
            // already loaded, when a throw starts.
            mInterstitialAd.loadAd(AdRequest.Builder().build())
            val adRequest = AdRequest.Builder().build()
            view.findViewById<AdView>(R.id.adView).loadAd(adRequest)

            view.findViewById<AdView>(R.id.adView).setOnClickListener {
                clickFeedback()
                val params = AppHelpers.bundleSingleString(
                    "fb_content_type",
                    "banner"
                )
                // A tap on the banner logs an ad_type event with fb_content_type set to banner.
                fbEventsLogger.logEvent("ad_type", params)
            }

            view.findViewById<AdView>(R.id.adView).setAdListener(TaroAdListener())
        }

        // Hide loading alert
        view.findViewById<FrameLayout>(R.id.taroAlert).visibility = View.INVISIBLE

        // Custom input and text count
        var throwMessage = ""
        val htmlAsSpanned = Html.fromHtml(getString(R.string.taroLabelMessage))
        // The label resource carries a format placeholder that is filled with the number of
        // characters left, which starts at 150.
        val finalHtml = String.format(htmlAsSpanned.toString(), maxLength)
        view.findViewById<TextView>(R.id.taroLabelMessage).text = finalHtml
        if (view.findViewById<EditText>(R.id.taroInputMessage) != null) {
            val filterArray = arrayOfNulls<InputFilter>(1)
            // LengthFilter drops any input that would push the text past 150 characters, so the
            // remaining count computed below never goes negative.
            filterArray[0] = InputFilter.LengthFilter(maxLength)
            view.findViewById<EditText>(R.id.taroInputMessage).filters = filterArray
            view.findViewById<EditText>(R.id.taroInputMessage).addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Remaining = 150 minus the current length; for example, 40 typed characters
                    // show 110. throwMessage keeps the latest text for the throw button handler.
                    val maxTextLength: Int = (maxLength - s.toString().length)
                    view.findViewById<TextView>(R.id.taroLabelMessage).text = String.format(htmlAsSpanned.toString(), maxTextLength)
                    throwMessage = s.toString()
                }
            })
        }
        // Runs on every layout pass to detect the soft keyboard by comparing the visible window
        // frame with the full root view height.
        view.findViewById<RelativeLayout>(R.id.taroRootView).viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            val screenHeight: Int
            try {
                // this.view!! throws once the fragment's view is gone; the catch then skips this
                // layout pass.
                this.view!!.findViewById<RelativeLayout>(R.id.taroRootView).getWindowVisibleDisplayFrame(r)
                screenHeight = this.view!!.findViewById<RelativeLayout>(R.id.taroRootView).rootView.height
            } catch (e: Exception) {
                return@addOnGlobalLayoutListener
            }

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            val keypadHeight = screenHeight - r.bottom
            // The keyboard counts as shown when it covers more than 15% of the height; for
            // example, with height 2000 and r.bottom 1200, the keypad is 800, which is above 300,
            // so the input is scrolled into view.
            if (keypadHeight > screenHeight * 0.15) {
                try {
                    // Posting defers the scroll until after the current layout, and the scroll
                    // target is the input's bottom edge minus 150 pixels.
                    this.view!!.findViewById<ScrollView>(R.id.taroScroll).post {
                        if (this.view?.findViewById<EditText>(R.id.taroInputMessage) != null) {
                            this.view!!.findViewById<ScrollView>(R.id.taroScroll).scrollTo(
                                0,
                                this.view!!.findViewById<EditText>(R.id.taroInputMessage).bottom - 150
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        view.findViewById<Button>(R.id.throwTaro).setOnClickListener {
            // A visible loading alert means a throw is in progress, so further taps are ignored
            // until navigateToCard or hideTaroAlert hides it.
            if (view.findViewById<FrameLayout>(R.id.taroAlert).visibility == View.INVISIBLE) {
                clickFeedback()
                // When AppHelpers.equalsTrimmed matches the message against "", only a toast is
                // shown and no progress, counter or request is touched.
                if (AppHelpers.equalsTrimmed(throwMessage, "")) {
                    Toast.makeText(
                        view.context,
                        R.string.taroMessageError,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val userDao = UserDao()

                    // Add progress to luck points
                    var progress = user.luckyLevelTaro
                    // VIP users with a positive vipAdvance get that percentage added; for example,
                    // progress 10 with vipAdvance 20 gives 10 + 20 * 10 / 100 = 12.
                    if (user.isVip == 1 && user.vipAdvance > 0) {
                        progress += user.vipAdvance * progress / 100
                    }
                    // Progress, the daily counter and the lootbox counter below are all written
                    // before the network check, so they change even when the device turns out to
                    // be offline.
                    userDao.addProgress(realm!!, androidId, progress)

                    // Send widget update
                    val widgetIds = AppWidgetManager.getInstance(view.context)
                        .getAppWidgetIds(ComponentName(view.context, WidgetProvider::class.java))
                    if (widgetIds.isNotEmpty()) {
                        val widgetProvider = WidgetProvider()
                        widgetProvider.onUpdate(
                            view.context,
                            AppWidgetManager.getInstance(view.context),
                            widgetIds
                        )
                    }

                    // Update taro throw per day
                    try {
                        val user = realm!!
                            .where(User::class.java)
                            .equalTo("deviceId", androidId)
                            .findFirst()!!
                        realm!!.beginTransaction()
                        // The daily throw count goes down by one and is clamped at zero; for
                        // example, 3 becomes 2 and 0 stays 0.
                        var count = user.taroThrowCountPerDay - 1
                        if (count < 0) {
                            count = 0
                        }
                        user.taroThrowCountPerDay = count
                        realm!!.commitTransaction()
                    } catch (e: Exception) {
                    }

                    // Both flags start false for this throw, so the countdown and the response
                    // must each finish again before navigation.
                    isRequestSent = false
                    isResultReady = false

                    // Set lootbox
                    var isChest = false
                    try {
                        val user = realm!!
                            .where(User::class.java)
                            .equalTo("deviceId", androidId)
                            .findFirst()!!

                        // Counting happens only while isTaroLootbox is 0; once the count reaches 3
                        // the flag becomes 1 and later throws stop counting. For example, a stored
                        // count of 2 becomes 3, which grants the chest.
                        if (user.isTaroLootbox == 0) {
                            var count = user.countTaroLootbox
                            count++
                            if (count >= 3) {
                                isChest = true
                            }
                            try {
                                realm!!.beginTransaction()
                                user.countTaroLootbox = count
                                user.isTaroLootbox = if (isChest) 1 else 0
                                realm!!.commitTransaction()
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                    }

                    if (isChest) {
                        // The grant runs after the Realm write and only on the throw that reached
                        // the threshold.
                        LootboxGranter().grant(
                            view.context,
                            realm!!,
                            12
                        )
                    }

                    // A lambda to check network connection
                    netManager.isConnected()?.let { bool ->
                        if (!bool) {
                            // Return error modal
                            InternetErrorModal().showFromView(view, view.findViewById(R.id.throwTaro))
                        } else {
                            // Show loading alert
                            view.findViewById<FrameLayout>(R.id.taroAlert).visibility = View.VISIBLE

                            // Input stays disabled while waiting and is re-enabled by
                            // navigateToCard or hideTaroAlert.
                            view.findViewById<EditText>(R.id.taroInputMessage)?.isEnabled = false
                            // Start countdown for delay
                            var secUntilFinished: kotlin.Long = 5000
                            // Five seconds with one-second ticks; onTick does nothing, and only
                            // onFinish matters.
                            countDownTimer = TaroCountdownTimer(secUntilFinished)
                            countDownTimer!!.start()


                            // This check uses the User read when the view was created, not the
                            // re-read records above.
                            if (user.isVip == 0) {
                                // Check for interstitial ad loaded and show
                                if (this::mInterstitialAd.isInitialized) {
                                    // If the interstitial has not finished loading, it is skipped
                                    // for this throw and no show_inter events are logged.
                                    if (mInterstitialAd.isLoaded) {
                                        mInterstitialAd.show()

                                        // Save analytics for ads show event
                                        AppHelpers.logAnalyticsEvent(
                                            firebaseAnalytics,
                                            "show_inter"
                                        )
                                        AppHelpers.reportEventWithMetric(
                                            fbEventsLogger,
                                            "show_inter",
                                            1.0,
                                            "show_inter"
                                        )
                                            .logEvent("show_inter", null)
                                    }
                                }
                            }

                            // Set metric click event
                            AppHelpers.logAnalyticsEvent(
                                firebaseAnalytics,
                                "throw_taro"
                            )
                            AppHelpers.reportEventWithMetric(
                                fbEventsLogger,
                                "throw_taro",
                                1.0,
                                "throw_taro"
                            )
                                .logEvent("throw_taro", null)

                            // Send taro to server and receive back response
                            try {
                                val taroService = TaroRepositoryFactory.create()
                                // The request carries the user's hash, the device ANDROID_ID and
                                // the typed message.
                                val resp = taroService.apiService.fetch(
                                    user.hash,
                                    androidId,
                                    throwMessage
                                )
                                // The work runs on the io scheduler and results are delivered on
                                // the Android main thread, so the callbacks can touch views
                                // directly.
                                resp.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe({ result ->
                                        if (result.result == "ok") {
                                            isResultReady = true
                                            cardName = result.cardName
                                            cardText = result.cardText

                                            // Navigation happens here only if the countdown
                                            // already finished. For example, a response at 2 s
                                            // waits for onFinish at 5 s, while a response at 7 s
                                            // navigates at once.
                                            if (isResultReady && isRequestSent) {
                                                // An "ok" answer with an empty card name or text is
                                                // shown as the same error modal as a network
                                                // failure.
                                                if (cardName.isNotEmpty() && cardText.isNotEmpty()) {
                                                    // Navigate to taro card
                                                    navigateToCard(cardName, cardText)
                                                } else {
                                                    // Error modal
                                                    InternetErrorModal().showFromView(
                                                        view,
                                                        this.view!!.findViewById(R.id.throwTaro)
                                                    )
                                                }
                                            }
                                        } else {
                                            // Any result other than "ok" cancels the countdown so
                                            // onFinish cannot later act on this throw.
                                            hideTaroAlert()
                                            // Error modal
                                            this.view?.let {
                                                // this.view?.let skips the modal when the fragment's
                                                // view has already been destroyed.
                                                InternetErrorModal().showFromView(
                                                    view,
                                                    it.findViewById(R.id.throwTaro)
                                                )
                                            }
                                        }
                                    }, { throwable ->
                                        // Error callback
                                        hideTaroAlert()
                                        // Error modal
                                        this.view?.let {
                                            InternetErrorModal().showFromView(
                                                view,
                                                it.findViewById(R.id.throwTaro)
                                            )
                                        }
                                    })
                            } catch (e: Exception) {
                                // Catches exceptions thrown while creating the service or
                                // subscribing, as opposed to errors delivered to the subscribe
                                // error callback.
                                hideTaroAlert()
                                // Error modal
                                InternetErrorModal().showFromView(view, view.findViewById(R.id.throwTaro))
                            }
                        }
                    }
                }
            }
        }

        // Guarded by the same isVip check that initialized mInterstitialAd, so the lateinit
        // property is set here.
        if (user.isVip == 0) {
            // Set interstitial ad listener
            mInterstitialAd.adListener = object : AdListener() {
                override fun onAdLoaded() {
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                }

                override fun onAdOpened() {
                    // Save ads count to prefs
                    var countView = Prefs.Analytics.increment("countADView", 1)
                    if (countView in 1..20) {
                        if (countView % 5 == 0) {
                            // Save Firebase metric
                            AppHelpers.logAnalyticsEvent(
                                firebaseAnalytics,
                                "showed_ads_" + countView.toString()
                            )

                            // Save Facebook metric
                            val fb =
                                AppHelpers.reportMetricAndBuildKey(
                                    countView,
                                    "showed_ads_",
                                    fbEventsLogger,
                                    1.0,
                                    countView,
                                    "showed_ads_"
                                )
                            AppHelpers.reportEventAndGetInstance(fb)
                                .logEvent("showed_ads_" + countView.toString(), null)
                        }
                    }

                    // Save analytics to Amplitude
                    val amplitudeEvent = Identify()
                    // Identify.add increments the Amplitude user property showedAdsInter by one on
                    // each interstitial open.
                    amplitudeEvent.add(
                        "showedAdsInter",
                        1
                    )
                    Amplitude.getInstance().identify(amplitudeEvent)

                    // Create request
                    mInterstitialAd.adUnitId = getString(R.string.admob_inter)
                    // Each time the interstitial opens, the ad unit id is set again and a new
                    // request builder is handed with the interstitial to
                    // AppHelpers.attachAdapterListener.
                    var adRequest = AdRequest.Builder()
                    AppHelpers.attachAdapterListener(adRequest, mInterstitialAd)
                }

                override fun onAdClosed() {
                }

                override fun onAdLeftApplication() {
                }

                override fun onAdClicked() {
                }
            }
        }
    }

    /**
     * Does nothing when the view or its loading alert is gone; otherwise it hides the alert,
     * re-enables input and opens taroCardFragment with cardName and cardText in the bundle.
     */
    fun navigateToCard(cardName: String, cardText: String) {
        if (view?.findViewById<FrameLayout>(R.id.taroAlert) != null) {
            view!!.findViewById<FrameLayout>(R.id.taroAlert).visibility = View.INVISIBLE
            if (view?.findViewById<EditText>(R.id.taroInputMessage) != null) {
                view!!.findViewById<EditText>(R.id.taroInputMessage).isEnabled = true
            }
            // Bundle the data
            val bundle = AppHelpers.bundleTwoStrings("cardName", cardName, "cardText", cardText)
            val navController: NavController =
                findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
            navController.navigate(R.id.taroCardFragment, bundle)
        }
    }

    private fun hideTaroAlert() {
        // Cancelling the countdown keeps onFinish from reaching the navigation check after an
        // error has already been shown.
        countDownTimer?.cancel()
        view?.findViewById<FrameLayout>(R.id.taroAlert)?.visibility = View.INVISIBLE
        view?.findViewById<EditText>(R.id.taroInputMessage)?.isEnabled = true
    }

    /**
     * Inner, so onFinish reads and sets the fragment's flags and card fields directly.
     */
    inner class TaroCountdownTimer(secUntilFinished: kotlin.Long) : CountDownTimer(
        secUntilFinished,
        1000
    ) {
        override fun onTick(millisUntilFinished: kotlin.Long) {

        }

        override fun onFinish() {
            // A missing alert view means the fragment's view is gone, and nothing is done.
            if (view?.findViewById<FrameLayout>(R.id.taroAlert) != null) {
                // Marks the wait as over before checking for a result, so a response that arrives
                // later navigates from the subscribe callback instead.
                isRequestSent = true
                if (isRequestSent && isResultReady) {
                    if (cardName.isNotEmpty() && cardText.isNotEmpty()) {
                        // Navigate to taro card
                        navigateToCard(cardName, cardText)
                    } else {
                        // Error modal
                        InternetErrorModal().showFromView(
                            view!!,
                            view!!.findViewById(R.id.throwTaro)
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the instance opened in onCreateView; it is not reopened unless onCreateView runs
        // again.
        realm?.close()
        hideKeyboard(this)
        releaseImages()
    }

    /**
     * Detaches click listeners, cancels and drops the countdown, and clears header, loader and
     * button drawables; requireView throws if the view is already gone.
     */
    override fun releaseImages() {
        requireView().findViewById<ImageView>(R.id.headerBackArrow).setOnClickListener(null)
        requireView().findViewById<Button>(R.id.throwTaro).setOnClickListener(null)
        countDownTimer?.cancel()
        countDownTimer = null
        requireView().findViewById<ImageView>(R.id.taroImgHeader).setImageResource(0)
        requireView().findViewById<Button>(R.id.throwTaro).background = null
        requireView().findViewById<FrameLayout>(R.id.taroAlertModal).background = null
        requireView().findViewById<ImageView>(R.id.taroAlertLoader).setImageResource(0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super discards everything written to the bundle, including the
        // superclass's saved state.
        outState.clear()
    }
}
