/*
 * Runs the splash screen: it looks up the local user record by the device's Android ID in Realm
 * and treats a missing record as a first launch and an existing one as a returning user. A first
 * launch sets preference flags and assigns a random hold-test group. When setup is still needed,
 * it fetches remote config and deferred app-link or install-referrer data, and each of those
 * routes ends in loadUserData sending an install report. A successful reply creates the user
 * record and shows the returned HTML text. startCountdown runs on every resume, and the
 * interstitial ad runs pendingAction once it opens or fails to load.
 */
package plus.talnerio.fragment.splash

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.resources.Prefs
import app.ui.binding.ProgressBinding
import app.talnerio.install.UserInstallApiFactory
import app.talnerio.install.UserInstall
import app.talnerio.install.UserInstallResponse
import app.settings.model.User
import app.settings.model.UserDao
import app.splash.referrer.ReferrerInstallListener
import app.ui.main.MainFragment2
import app.ui.modal.InitModal
import app.ui.modal.InternetErrorModal
import app.prefs.PrefsHolder
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.yandex.metrica.YandexMetrica
import io.realm.Realm
import org.json.JSONObject
import java.net.URLDecoder
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import plus.talnerio.MainActivity
import plus.talnerio.R
import app.util.AppHelpers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SplashFragment : MainFragment2() {
    /**
     * Inflated in onCreateView. The click handlers, onUserDataLoaded and startCountdown all assume
     * it is already set.
     */
    lateinit var binding: ProgressBinding

    /**
     * Taken from the activity's nav host in onViewCreated. Every navigate call goes through ?. so
     * it is skipped while this is null.
     */
    var navController: NavController? = null
    /**
     * Opened per view in onCreateView and closed in onDestroyView. Each realm!! below assumes the
     * call happens between those two points.
     */
    var realm: Realm? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fbEventsLogger: AppEventsLogger
    /**
     * Assigned in startInstallReferrer before the connection starts. It lives on the fragment,
     * which is also handed to ReferrerInstallListener.
     */
    var installReferrerClient: InstallReferrerClient? = null
    /**
     * Created in onViewCreated. Its own listener calls show() on this field, so the field must be
     * assigned before any ad callback fires.
     */
    private lateinit var interstitialAd: InterstitialAd

    /**
     * Copied from the stored user's isBlocked (non-zero means true). startCountdown reads it to
     * show the blocked message instead of starting a timer.
     */
    private var isBlocked: Boolean = false
    /**
     * Set by onLanguageClick when an interstitial load was requested, and run by the ad listener
     * on open or on load failure. It is not reset after it runs.
     */
    var pendingAction: (() -> Unit)? = null
    /**
     * True for a new user, or for a stored user with isAgree 0 or an empty sign. Both
     * onViewCreated and initRemoteConfig check it before fetching remote config and referrer data.
     */
    var needsTutorial: Boolean = false

    var countdownTimer: CountDownTimer? = null
    var retryLimit = 10

    /**
     * Means an ad load was requested through interstitialLiveData, not that an ad has finished
     * loading.
     */
    var isInterstitialReady: Boolean = false
    /**
     * Set to false for a new user and back to true only after onUserDataLoaded receives an "ok"
     * reply.
     */
    var isDataLoaded: Boolean = true

    /**
     * Android ID read in onViewCreated. It is the key for the Realm lookup, the install report and
     * every UserDao update.
     */
    var deviceId: String = ""
    /**
     * Built from deferred app-link data or from a referrer error message, then sent as part of the
     * install report.
     */
    var deeplink: String = ""
    /**
     * Filled from response.predict on a successful install reply. A tap on mainFrame before that
     * renders an empty string.
     */
    private var htmlText: String = ""
    var showOnboarding: Boolean = true

    /**
     * These are private and never reassigned in this class, so every new user record gets A, E, F,
     * H = 0 and B, C, D, G = 1.
     */
    private var profileCodeA: Int = 0
    private var profileCodeB: Int = 1
    private var profileCodeC: Int = 1
    private var profileCodeD: Int = 1
    private var profileCodeE: Int = 0
    private var profileCodeF: Int = 0
    private var profileCodeG: Int = 1
    private var profileCodeH: Int = 0

    /**
     * Its observer starts the countdown only for true. Both branches of onViewCreated set it to
     * false.
     */
    private val startLiveData = MutableLiveData<Boolean>()
    /**
     * A value of true requests an interstitial load. A value of false only clears
     * isInterstitialReady.
     */
    private var interstitialLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the install-request subscription. It is cleared in onDestroyView so reply callbacks
     * cannot touch the binding or Realm after the view is gone.
     */
    private val installDisposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Opened before the view exists because onViewCreated queries Realm right away. The
        // matching close is in onDestroyView.
        realm = Realm.getDefaultInstance()
        binding = DataBindingUtil.inflate(
            inflater, R.layout.splash_fragment,
            container, false
        )
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The bundle is emptied after super has written to it, so a recreated fragment gets no
        // saved state from here.
        outState.clear()
    }

    override fun releaseImages() {
        // Cancels and drops the timer so it stops ticking.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun onResume() {
        super.onResume()
        // Every resume calls startCountdown, so coming back to the screen either starts a new
        // timer or shows the blocked message again.
        startCountdown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are disposed before Realm is closed, so onUserDataLoaded cannot write
        // through a closed instance.
        installDisposables.clear()
        realm?.close()
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = AppHelpers.getAnalyticsInstance(view, "getInstance(view.context)")
        fbEventsLogger = AppHelpers.getInstanceFromView(view, "view.context")
        // ANDROID_ID is unique per device, user and app signing key, so the same device may
        // produce a different key after a reinstall under another signing key.
        deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        com.facebook.AccessToken.getCurrentAccessToken()?.isExpired

        // This needs nav_host_fragment in the hosting activity's layout. Otherwise
        // findNavController throws.
        this.navController = (activity as AppCompatActivity).findNavController(R.id.nav_host_fragment)

        MobileAds.initialize(activity as AppCompatActivity) { }

        // Создаем список объектов
        val testDeviceIds = ArrayList<String>()
        // The test-device list is empty, so no device is marked as a test device.
        val requestConfiguration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build()

        MobileAds.setRequestConfiguration(requestConfiguration)

        // The listener calls show() as soon as loading finishes, so the ad appears without any
        // further user action.
        interstitialAd = InterstitialAd(activity as AppCompatActivity).apply { setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    interstitialAd.show() // Показ рекламы
                    AppHelpers.logAnalyticsEvent(firebaseAnalytics, "show_inter")
                    AppHelpers.reportEventWithMetric(fbEventsLogger, "show_inter", 1.0, "show_inter").logEvent("show_inter", null)
                }
                override fun onAdOpened() {
                    val cicle = Prefs.analytics.getCounter("countADView", 1)
                    // Only the counts 5, 10, 15 and 20 log a showed_ads event. For example, 10 is
                    // in range and 10 % 5 == 0, while 25 is out of range and 7 fails the modulo
                    // test.
                    if (cicle in 1..20 && cicle % 5 == 0) {
                        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "showed_ads_$cicle")
                        AppHelpers.reportEventAndGetInstance(AppHelpers.reportMetricAndBuildKey(cicle, "showed_ads_", fbEventsLogger, 1.0, cicle, "showed_ads_")).logEvent("showed_ads_$cicle", null)
                    }
                    Amplitude.getInstance().identify(Identify().add("showedAdsInter", 1))
                    // Running the deferred action only after the ad opens keeps navigation behind
                    // the ad.
                    pendingAction?.invoke()
                }
                override fun onAdFailedToLoad(i: Int) {
                    // A failed load still runs the deferred action, so a tap that queued
                    // navigation is not lost.
                    pendingAction?.invoke()
                }

                // Методы для получения событий рекламы
                override fun onAdClosed() {}
                override fun onAdLeftApplication() {}
                override fun onAdClicked() {}
            })
        }

        // Registered with the activity as lifecycle owner, so the observer follows the activity's
        // lifecycle rather than this view's.
        interstitialLiveData.observe(activity as AppCompatActivity, Observer { fromUser ->
            if(fromUser){
                isInterstitialReady = true
                // The ad unit id is set just before the first load request.
                interstitialAd.setAdUnitId(getString(R.string.admob_inter))
                val adRequest = AdRequest.Builder().build()
                interstitialAd.loadAd(adRequest)
            } else {
                isInterstitialReady = false
            }
        })

        binding.buttonText.text = ""
        val lang = Locale.getDefault().language

        // Whether this lookup finds a record decides between the first-launch branch and the
        // returning-user branch.
        val user = AppHelpers.queryFirstWithChecks(realm!!, "realm", deviceId, "deviceId", realm!!, User::class.java, "deviceId", deviceId) as User?
        if (user == null) {
            isDataLoaded = false
            showOnboarding = false
            startLiveData.value = false
            interstitialLiveData.value = false
            needsTutorial = true

            Prefs.analytics.setBoolean("new_user_ab_paywall", true)
            Prefs.analytics.setBoolean("game_modal_after_onbording", false)

            // Sets the flag only once, so a later change elsewhere is not overwritten on the next
            // first-launch pass.
            if(!Prefs.analytics.getBoolean("storageSafety", false)){
                Prefs.analytics.setBoolean("storageSafety", true)
            }

            Prefs.analytics.setBoolean("isRestoreAllData", false)

            // The value -1 marks the key as unset. Only then is it defaulted to 1, and
            // onRemoteConfigFetched may still replace it with 0 or 1.
            if (Prefs.analytics.getInt("showInterFirstHour", -1) == -1){
                Prefs.analytics.setInt("showInterFirstHour", 1)
            }

            // An even draw gives group 0 and an odd draw gives group 1. For example, 1000 gives
            // test_hold 0 and 1001 gives test_hold 1. The stored group persists in preferences.
            if ((999..999999).random() % 2 == 0) {
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "test_hold_0")
                AppHelpers.reportEventWithMetric(fbEventsLogger, "test_hold_0", 1.0, "test_hold_0").logEvent("test_hold_0", null)
                Prefs.analytics.setInt("test_hold", 0)
            } else {
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "test_hold_1")
                AppHelpers.reportEventWithMetric(fbEventsLogger, "test_hold_1", 1.0, "test_hold_1").logEvent("test_hold_1", null)
                Prefs.analytics.setInt("test_hold", 1)
            }

        } else {
            startLiveData.value = false
            val user = AppHelpers.queryFirstWithChecks(realm!!, "realm", deviceId, "deviceId", realm!!, User::class.java, "deviceId", deviceId) as User?
            if (user != null) {
                // Any non-zero value counts as blocked.
                isBlocked = user.isBlocked != 0
                if ((user.isAgree == 0) || (user.sign.isEmpty())) needsTutorial = true
            }

            // Returning users get state 5. If needsTutorial is also true, initRemoteConfig then
            // overwrites it with 1.
            Prefs.analytics.setInt("tutorialState", 5)
            if(!Prefs.analytics.getBoolean("isRestoreAllData", false)){
                Prefs.analytics.setBoolean("isRestoreAllData", true)
            }
        }

        if(needsTutorial){
            // A null connection state does nothing. A connected device fetches at once, and an
            // offline device shows an error modal whose listener calls initRemoteConfig.
            netManager.isConnected()?.let { if (it) initRemoteConfig(lang) else InternetErrorModal().showWithListener(activity as AppCompatActivity) {
                initRemoteConfig(lang)
            } }
        }

        startLiveData.observe(activity as AppCompatActivity, Observer(this::onStartTriggered))

        // A tap hides the progress widgets, shows the footer, logs the first onboarding step and
        // renders htmlText.
        binding.mainFrame.setOnClickListener { view ->
            clickFeedback()

            binding.buttonText.visibility = View.GONE
            binding.spinner.visibility = View.GONE
            binding.countText.visibility = View.GONE
            binding.container.visibility = View.GONE
            binding.footerContainer.visibility = View.VISIBLE

            AppHelpers.logAnalyticsEvent(firebaseAnalytics, "new_onbording_1")
            AppHelpers.reportEventWithMetric(fbEventsLogger, "new_onbording_1", 1.0, "new_onbording_1").logEvent("new_onbording_1", null)
            // On API 24 (N) and above, the flag-taking overload with FROM_HTML_MODE_LEGACY is
            // used. Older versions only have the single-argument form.
            binding.detailText.setText(
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                    Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(htmlText)
                }, TextView.BufferType.SPANNABLE
            )
        }

        binding.bodyFrame.setOnClickListener { view -> onLanguageClick(this, lang, view) }

    }

    /**
     * The route depends on the stored showSplashPredict. A value of 1 goes to the onboarding
     * method screen, deferred behind the ad if a load was requested. Any other value shows
     * InitModal and sends the install report with isActive 0 and isOnboardingDone 1.
     */
    private fun onLanguageClick(
        splashFragment: SplashFragment,
        currentLanguage: String,
        view: View
    ) {
        splashFragment.clickFeedback()

        if (Prefs.analytics.getInt("showSplashPredict", 0) == 1) {
            // When a load was requested, navigation waits in pendingAction until the ad opens or
            // fails. Until then nothing moves.
            if (splashFragment.isInterstitialReady) {
                splashFragment.pendingAction = {
                    splashFragment.navController?.navigate(R.id.onbordingMethodFragment, null)
                }
            } else {
                splashFragment.navController?.navigate(R.id.onbordingMethodFragment, null)
            }
        } else {
            InitModal().show(
                splashFragment.activity as AppCompatActivity,
                splashFragment.activity as AppCompatActivity,
                currentLanguage,
                splashFragment.realm!!,
                splashFragment.fbEventsLogger,
                {}
            )
            // The report is sent right after the modal is shown, without waiting for the modal's
            // callback, which is empty.
            splashFragment.loadUserData(splashFragment.deviceId, currentLanguage, splashFragment.deeplink, 0, 1)

        }
    }

    /**
     * Only a result of "ok" has any effect. Any other reply is ignored, and isDataLoaded stays
     * false for a new user.
     */
    private fun onUserDataLoaded(
        deviceId: String,
        lang: String,
        response: UserInstallResponse
    ) {
        if (response.result == "ok") {
            htmlText = response.predict
            // Insert-if-absent means a repeated reply for the same deviceId does not replace an
            // existing record.
            UserDao().insertUserIfAbsent(realm!!, User().apply {
                fbName = ""
                this.deviceId = deviceId
                this.lang = lang
                val timeZone = TimeZone.getDefault()
                timezone = timeZone.id
                timePush = "08:00"
                sign = ""
                countCoin = 275
                level = 1
                segmentId = profileCodeA
                onbordingSlideSoundTalnerio = profileCodeB
                onbordingSlideSoundAdvice = profileCodeC
                onbordingSlideSoundCrystal = profileCodeD
                openTalnerioInside = profileCodeE
                openAdviceInside = profileCodeF
                storageShowCrystalOpenLevel = profileCodeG
                storageShowCrystalClosedLevel = profileCodeH
                onbordingSlide = 1
                isSetOnbordingLootbox = 1
                isShowSettingPushModal = 1
                timeNextCoin = 86400
                lootboxNumber = 3
                abTest = response.abTest
                showLevelModal = 1
                isNewUser = 1
                gameState = 0
                gameStateStep = 0
                onbordingCrystalStep = 1
                lastSubsType = -1
                isTryGame = -1
                isShowPrizeTalnerioModal = -1
                ratingMark = -1
                isWinSpin = -1
                iterCrystalSpin = 1
                // Milliseconds are converted to whole seconds. For example, 1700000000123 ms
                // becomes 1700000000.
                createdAt = (System.currentTimeMillis() / 1000).toInt()
                countAppStart = 1 // this start, which MainActivity could not count before the user existed
            })
            // These updates look the record up by deviceId, so they must run after the insert
            // above.
            UserDao().updateStartState(realm!!, deviceId, 1)
            UserDao().updateIntroState(realm!!, deviceId, 1)
            UserDao().updateWelcomeState(realm!!, deviceId, 1)
            UserDao().updateGuideState(realm!!, deviceId, 1)
            UserDao().updateTrialState(realm!!, deviceId, 0)
            UserDao().updatePromoState(realm!!, deviceId, 0)
            (activity as MainActivity).billingRepository.run { if (heldPurchases) processPurchases() }
            binding.detailText.setText(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(response.predict, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(response.predict)
                },
                TextView.BufferType.SPANNABLE
            )
            // This is reached only through the "ok" branch above.
            isDataLoaded = true
        }
    }

    /**
     * The throwable is not inspected. The modal's listener repeats the same request with the same
     * arguments.
     */
    private fun onRequestError(
        deviceId: String,
        lang: String,
        deeplink: String,
        isActive: Int,
        isOnboardingDone: Int,
        throwable: Throwable
    ) {
        InternetErrorModal().showWithListener(activity as AppCompatActivity) {
            loadUserData(deviceId, lang, deeplink, isActive, isOnboardingDone)
        }
    }

    /**
     * On success, remote values are copied into Prefs.analytics. Some keys are copied as they are,
     * and others pick a variant, sometimes by a random draw. On failure, only the failure is
     * logged and the existing preferences stay as they were.
     */
    private fun onRemoteConfigFetched(remoteConfig: FirebaseRemoteConfig, task: Task<Boolean>) {
        if (task.isSuccessful) {
            // Обработка полученных данных конфигурации

            val showLoginSlideRemoteConfig = remoteConfig.getLong("onbording_login_slide").toInt()
            Prefs.analytics.setInt("remoteLoginSlideConfig", showLoginSlideRemoteConfig)

            val showFoto = remoteConfig.getLong("onbording_slide_0").toInt()
            Prefs.analytics.setInt("remoteSlide0", showFoto)

            // Проверяем значение флага show_feedback_modal
            val showFeedbackModal = remoteConfig.getLong("show_feedback_modal").toInt()
            Prefs.analytics.setInt("remoteShowFeedbackModal", showFeedbackModal)

            // Проверяем значение порога минимального рейтинга
            val minRatingMark = remoteConfig.getLong("min_rating_mark").toInt()
            Prefs.analytics.setInt("remoteMinRatingMark", minRatingMark)

            val extraBags = remoteConfig.getLong("extra_bags").toInt()
            Prefs.analytics.setInt("extraBags", extraBags)

            // Уровень, когда показываем окно отзывов
            val scenarioLevelShowReview = remoteConfig.getLong("scenario_level_show_review").toInt()
            Prefs.analytics.setInt("scenarioLevelShowReview", scenarioLevelShowReview)

            val scenarioMode = remoteConfig.getLong("scenario_mode").toInt()
            Prefs.analytics.setInt("remoteScenarioMode", scenarioMode)

            // These four values are not stored directly. Each one selects a branch in the when
            // blocks below.
            val subsPaywallAb = remoteConfig.getLong("subs_paywall_ab").toInt()
            val showSplashPredict = remoteConfig.getLong("show_splash_predict").toInt()
            val subsFullAccess = remoteConfig.getLong("subs_full_access").toInt()
            val showInterFirstHour = remoteConfig.getLong("show_inter_first_hour").toInt()

            // Логируем успешную загрузку Remote Config
            AppHelpers.logAnalyticsEvent(firebaseAnalytics, "remote_config_ok")
            AppHelpers.reportEventWithMetric(fbEventsLogger, "remote_config_ok", 1.0, "remote_config_ok").logEvent("remote_config_ok", null)

            // Values 0, 1, 2 and 4 fix the SKU. Values 3 and 5 draw one at random. Any other value
            // leaves subs_sku as it was.
            when (subsFullAccess) {
                0 -> {
                    Prefs.analytics.setString("subs_sku", "premiumm")
                    AppHelpers.logAnalyticsEvent(firebaseAnalytics, "subs_premiumm")
                    YandexMetrica.reportEvent("subs_premiumm", AppHelpers.reportAndCreateMap(fbEventsLogger, "subs_premiumm",1.0))
                    Amplitude.getInstance().logEvent("subs_premiumm", null)

                }
                1 -> {
                    Prefs.analytics.setString("subs_sku", "full10")
                    AppHelpers.logAnalyticsEvent(firebaseAnalytics, "subs_full10")
                    YandexMetrica.reportEvent("subs_full10", AppHelpers.reportAndCreateMap(fbEventsLogger, "subs_full10",1.0))
                    Amplitude.getInstance().logEvent("subs_full10", null)

                }
                2 -> {
                    Prefs.analytics.setString("subs_sku", "full5")
                    AppHelpers.logAnalyticsEvent(firebaseAnalytics, "subs_full5")
                    YandexMetrica.reportEvent("subs_full5", AppHelpers.reportAndCreateMap(fbEventsLogger, "subs_full5",1.0))
                    Amplitude.getInstance().logEvent("subs_full5", null)

                }
                3 -> {
                    // Thirds by remainder. For example, 999 gives 0 (premiumm), 1000 gives 1
                    // (full10) and 1001 gives 2 (full5).
                    val tarifRandom = (999..999999).random()
                    when (tarifRandom % 3) {
                        0 -> {
                            Prefs.analytics.setString("subs_sku", "premiumm")
                            AppHelpers.logAnalyticsEvent(firebaseAnalytics, "subs_premiumm")
                            YandexMetrica.reportEvent("subs_premiumm",AppHelpers.reportAndCreateMap(fbEventsLogger, "subs_premiumm",1.0))
                            Amplitude.getInstance().logEvent("subs_premiumm", null)

                        }
                        1 -> {
                            Prefs.analytics.setString("subs_sku", "full10")
                            AppHelpers.logAnalyticsEvent(firebaseAnalytics, "subs_full10")
                            YandexMetrica.reportEvent("subs_full10",AppHelpers.reportAndCreateMap(fbEventsLogger, "subs_full10",1.0))
                            Amplitude.getInstance().logEvent("subs_full10", null)

                        }
                        2 -> {
                            Prefs.analytics.setString("subs_sku", "full5")
                            AppHelpers.logAnalyticsEvent(firebaseAnalytics, "subs_full5")
                            YandexMetrica.reportEvent("subs_full5",AppHelpers.reportAndCreateMap(fbEventsLogger, "subs_full5",1.0))
                            Amplitude.getInstance().logEvent("subs_full5", null)
                        }
                    }
                }
                4 -> {
                    Prefs.analytics.setString("subs_sku", "premiumm7")
                    AppHelpers.logAnalyticsEvent(firebaseAnalytics, "subs_full5_week")
                    YandexMetrica.reportEvent("subs_full5_week", AppHelpers.reportAndCreateMap(fbEventsLogger, "subs_full5_week",1.0))
                    Amplitude.getInstance().logEvent("subs_full5_week", null)
                }
                5 -> {
                    // Halves by parity. For example, 1000 gives premiumm and 1001 gives premiumm7.
                    val tarifRandom = (999..999999).random()
                    when (tarifRandom % 2) {
                        0 -> {
                            Prefs.analytics.setString("subs_sku", "premiumm")
                            AppHelpers.logAnalyticsEvent(firebaseAnalytics, "subs_premiumm")
                            YandexMetrica.reportEvent("subs_premiumm",AppHelpers.reportAndCreateMap(fbEventsLogger, "subs_premiumm",1.0))
                            Amplitude.getInstance().logEvent("subs_premiumm", null)

                        }
                        1 -> {
                            Prefs.analytics.setString("subs_sku", "premiumm7")
                            AppHelpers.logAnalyticsEvent(firebaseAnalytics, "subs_premiumm7")
                            YandexMetrica.reportEvent("subs_premiumm7",AppHelpers.reportAndCreateMap(fbEventsLogger, "subs_premiumm7",1.0))
                            Amplitude.getInstance().logEvent("subs_premiumm7", null)
                        }
                    }
                }
            }

            // onLanguageClick reads this value. Values other than 0, 1 and 2 leave the stored
            // value, whose default read there is 0.
            when (showSplashPredict) {
                0 -> {
                    Prefs.analytics.setInt("showSplashPredict", 0)
                }
                1 -> {
                    Prefs.analytics.setInt("showSplashPredict", 1)
                }
                2 -> {
                    val tarifRandom = (999..999999).random()
                    when (tarifRandom % 2) {
                        0 -> {
                            Prefs.analytics.setInt("showSplashPredict", 0)

                        }
                        1 -> {
                            Prefs.analytics.setInt("showSplashPredict", 1)
                        }
                    }
                }
            }

            // Unlike the other selections, unknown values here store 3 rather than leaving the
            // previous value.
            when (subsPaywallAb) {
                0 -> {

                    Prefs.analytics.setInt("subsPaywallAb", 0)
                    AppHelpers.logAnalyticsEvent(firebaseAnalytics, "newpayw0")
                    YandexMetrica.reportEvent("newpayw0", AppHelpers.reportAndCreateMap(fbEventsLogger, "newpayw0",1.0))
                    Amplitude.getInstance().logEvent("newpayw0", null)
                }
                1 -> {
                    Prefs.analytics.setInt("subsPaywallAb", 1)
                    AppHelpers.logAnalyticsEvent(firebaseAnalytics, "newpayw1")
                    YandexMetrica.reportEvent("newpayw1", AppHelpers.reportAndCreateMap(fbEventsLogger, "newpayw1",1.0))
                    Amplitude.getInstance().logEvent("newpayw1", null)

                }
                2 -> {
                    val tarifRandom = (999..999999).random()
                    when (tarifRandom % 2) {
                        0 -> {

                            Prefs.analytics.setInt("subsPaywallAb", 0)
                            AppHelpers.logAnalyticsEvent(firebaseAnalytics, "newpayw0")
                            YandexMetrica.reportEvent("newpayw0", AppHelpers.reportAndCreateMap(fbEventsLogger, "newpayw0",1.0))
                            Amplitude.getInstance().logEvent("newpayw0", null)
                        }
                        1 -> {

                            Prefs.analytics.setInt("subsPaywallAb", 1)
                            AppHelpers.logAnalyticsEvent(firebaseAnalytics, "newpayw1")
                            YandexMetrica.reportEvent("newpayw1", AppHelpers.reportAndCreateMap(fbEventsLogger, "newpayw1",1.0))
                            Amplitude.getInstance().logEvent("newpayw1", null)

                        }
                    }
                }
                else -> {
                    Prefs.analytics.setInt("subsPaywallAb", 3)
                }
            }

            // Only the 0 branches record a timestamp. Values other than 0, 1 and 2 keep the
            // earlier stored value, which a first launch set to 1 in onViewCreated.
            when (showInterFirstHour) {
                0 -> {
                    Prefs.analytics.setInt("showInterFirstHour", 0)
                    Prefs.analytics.setLong("showInterFirstHourTime", System.currentTimeMillis())
                    AppHelpers.logAnalyticsEvent(firebaseAnalytics, "hide_inter_first_hour")
                    YandexMetrica.reportEvent("hide_inter_first_hour", AppHelpers.reportAndCreateMap(fbEventsLogger, "hide_inter_first_hour",1.0))
                    Amplitude.getInstance().logEvent("hide_inter_first_hour", null)
                }
                1 -> {
                    Prefs.analytics.setInt("showInterFirstHour", 1)
                    AppHelpers.logAnalyticsEvent(firebaseAnalytics, "show_inter_first_hour")
                    YandexMetrica.reportEvent("show_inter_first_hour", AppHelpers.reportAndCreateMap(fbEventsLogger, "show_inter_first_hour",1.0))
                    Amplitude.getInstance().logEvent("show_inter_first_hour", null)

                }
                2 -> {
                    val tarifRandom = (999..999999).random()
                    when (tarifRandom % 2) {
                        0 -> {

                            Prefs.analytics.setInt("showInterFirstHour", 0)
                            Prefs.analytics.setLong("showInterFirstHourTime", System.currentTimeMillis())
                            AppHelpers.logAnalyticsEvent(firebaseAnalytics, "hide_inter_first_hour")
                            YandexMetrica.reportEvent("hide_inter_first_hour", AppHelpers.reportAndCreateMap(fbEventsLogger, "hide_inter_first_hour",1.0))
                            Amplitude.getInstance().logEvent("hide_inter_first_hour", null)
                        }
                        1 -> {

                            Prefs.analytics.setInt("showInterFirstHour", 1)
                            AppHelpers.logAnalyticsEvent(firebaseAnalytics, "show_inter_first_hour")
                            YandexMetrica.reportEvent("show_inter_first_hour", AppHelpers.reportAndCreateMap(fbEventsLogger, "show_inter_first_hour",1.0))
                            Amplitude.getInstance().logEvent("show_inter_first_hour", null)
                        }
                    }
                }
            }
        } else {
            AppHelpers.logAnalyticsEvent(firebaseAnalytics, "remote_config_fail")
            AppHelpers.reportMetricEvent(fbEventsLogger, "remote_config_fail", 1.0, "remote_config_fail")
        }
    }

    /**
     * Builds a text block of OS, API level, device, model, product and device id, then sends it
     * with the install data. Success goes to onUserDataLoaded and an error goes to onRequestError.
     * A synchronous exception while building the call shows the retry modal.
     */
    fun loadUserData(deviceId: String, lang: String, deeplink: String, isActive: Int, isOnboardingDone: Int) {
        val systemInfo =
            "OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")"
        val apiLevel = "OS API Level: " + Build.VERSION.SDK_INT
        val device = "Device: " + Build.DEVICE
        val model = "Model: " + Build.MODEL
        val product = "Product: " + Build.PRODUCT
        val deviceInfo = AppHelpers.concatThreeStrings(
            AppHelpers.concatToBuilder("$systemInfo\n $apiLevel", "\n $device")
            .append("\n $model")
            .toString(),
            "\n $product",
            "\n Device Id: $deviceId")

        try {
            // The network call runs on the io scheduler. Results arrive on the main thread because
            // the Realm instance used in onUserDataLoaded was opened on the main thread, and Realm
            // instances are confined to their thread.
            installDisposables.add(UserInstallApiFactory.create().sendUserInstall(
                UserInstall(deviceId, deeplink, lang, deviceInfo, isActive, isOnboardingDone)
            )
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ result -> onUserDataLoaded(deviceId, lang, result) },
                    { error -> onRequestError(deviceId, lang, deeplink, isActive, isOnboardingDone, error) }))
        } catch (ex: Exception) {

            // The retry repeats the call with identical arguments.
            InternetErrorModal().showWithListener(activity as AppCompatActivity) {
                loadUserData(deviceId, lang, deeplink, isActive, isOnboardingDone)
            }
        }
    }

    /**
     * Runs only while needsTutorial is true. It starts two independent asynchronous jobs: the
     * remote-config fetch, and the deferred app-link lookup that leads to the install report.
     */
    fun initRemoteConfig(lang: String) {
        if (needsTutorial) {
            Prefs.analytics.setInt("tutorialState", 1)

            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

            // A minimum fetch interval of 1800 seconds means a fetch within 30 minutes of the last
            // one may return cached values.
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1800)
                .build()
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            firebaseRemoteConfig.setDefaultsAsync(R.xml.default_remote_config)
            // The listener is registered with the activity, so the Task API removes it when that
            // activity stops.
            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(activity as MainActivity) { task ->
                onRemoteConfigFetched(firebaseRemoteConfig, task)
            }

            val currentActivity = activity as AppCompatActivity
            AppLinkData.fetchDeferredAppLinkData(currentActivity, object : AppLinkData.CompletionHandler {
                override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
                    if (appLinkData != null) {
                        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "fb_install")
                        AppHelpers.reportEventWithMetric(fbEventsLogger, "fb_install", 1.0, "fb_install").logEvent("fb_install", null)
                        val deeplink0 = appLinkData.targetUri.toString()

                        // The result has the form
                        // fb-ref_<ref>-targetUri_<uri>-promotionCode_<code>-refererData_<bundle>-appLinkData_<json>.
                        // Null parts print as "null", and a missing appLinkData prints as an empty
                        // JSON object.
                        val referrer = "fb" +
                                "-ref_"+appLinkData.ref +
                                "-targetUri_"+deeplink0 +
                                "-promotionCode_"+appLinkData.promotionCode +
                                "-refererData_"+ appLinkData.argumentBundle?.getBundle("referer_data") +
                                "-appLinkData_"+ (appLinkData.appLinkData ?: JSONObject())

                        PrefsHolder.getPreferences(currentActivity).edit().putString("USER_DEEP", referrer).apply()
                        // The field is updated before the report so later readers of deeplink see
                        // the same value that was sent.
                        deeplink = referrer
                        loadUserData(deviceId, lang, deeplink, 0, 0)

                        val params = mutableMapOf<String, String>()
                        var cleanedUrl = deeplink0.replace(if (!deeplink0.startsWith("plus.talnerio://referrer=utm_content="))
                            "plus.talnerio://referrer=utm_content%3D" else "plus.talnerio://referrer=utm_content=", "")

                        if (cleanedUrl.isNotEmpty()) {
                            // Fields are split on "-" and each field at its first "_". "mark_abc"
                            // gives mark=abc, and "a_b_c" gives a=b_c. Fields with no "_" or with
                            // an empty value are skipped, and a later duplicate key overwrites an
                            // earlier one. Both parts are URL-decoded.
                            val fields = cleanedUrl.split("-".toRegex()).toTypedArray()
                            for (field in fields) {
                                val equalsIndex = field.indexOf("_")
                                if(equalsIndex > -1){
                                    if (field.substring(equalsIndex+1).isNotEmpty()){
                                        val key = URLDecoder.decode(field.substring(0, equalsIndex), "UTF-8")
                                        val value = URLDecoder.decode(field.substring(equalsIndex+1), "UTF-8")
                                        params[key] = value
                                    }
                                }
                            }
                        }

                        // The same creative value is sent to Amplitude, Firebase and Yandex
                        // Metrica.
                        if(params["mark"] != null){
                            Amplitude.getInstance().logEvent("fb_creative",JSONObject().put("creative",params["mark"]))
                            val bundle = Bundle().apply {
                                putString("creative", params["mark"])
                            }
                            firebaseAnalytics.logEvent("fb_creative", bundle)
                            YandexMetrica.reportEvent("fb_creative", mapOf("creative" to params["mark"].toString()))
                        }

                        if(params["arquiz"] != null){
                            // Only the exact string "1" enables the forced test. Other values are
                            // ignored.
                            if(params["arquiz"] == "1"){
                                Prefs.analytics.setBoolean("isForceTest", true)
                                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "onboarding_archetype_mode_fb")
                                AppHelpers.reportEventWithMetric(fbEventsLogger, "onboarding_archetype_mode_fb", 1.0, "onboarding_archetype_mode_fb").logEvent("onboarding_archetype_mode_fb", null)
                            }
                        }
                    } else {
                        // With no deferred app link, the install referrer is tried instead. If
                        // that throws, the exception message becomes the deeplink and the report
                        // is still sent.
                        try {
                            startInstallReferrer(this@SplashFragment, currentActivity, lang)
                        } catch (ex: Exception) {
                                deeplink = "utm_content=referrerClient_" + ex.message
                                PrefsHolder.getPreferences(currentActivity).edit().putString("USER_DEEP", deeplink).apply()
                                loadUserData(deviceId, lang, deeplink, 0, 0)
                        }
                    }
                }
            })
        }
    }

    /**
     * Passed as the observer of startLiveData, so only a true value starts the countdown.
     */
    private fun onStartTriggered(startTriggered: Boolean) {
        if (startTriggered) {
            startCountdown()
        }
    }

    /**
     * Builds the referrer client, stores it on the fragment and connects through
     * ReferrerInstallListener, which receives the fragment, context and language. Any exception
     * here falls back to an error deeplink and sends the install report with isActive 0 and
     * isOnboardingDone 0.
     */
    fun startInstallReferrer(splashFragment: SplashFragment, context: Context, lang: String) {
        try {
            val installReferrerClient0 = run {
                val referrerClient = InstallReferrerClient.newBuilder(context).build()
                splashFragment.installReferrerClient = referrerClient
                referrerClient
            }
            installReferrerClient0.startConnection(ReferrerInstallListener(splashFragment, context, lang))
        } catch (ex: Exception) {
            // The fallback deeplink is also saved as USER_DEEP, the same key the app-link path
            // writes.
            splashFragment.deeplink = "utm_content=referrerClient_" + ex.message
            PrefsHolder.getPreferences(context).edit().putString("USER_DEEP", splashFragment.deeplink).apply()
            splashFragment.loadUserData(splashFragment.deviceId, lang, splashFragment.deeplink, 0, 0)
        }
    }

    fun startCountdown() {
        // A blocked user sees the blocked message in place of the spinner and footer, and no timer
        // is created.
        if (isBlocked) {
            binding.spinner.visibility = View.GONE
            binding.footerContainer.visibility = View.GONE
            binding.buttonText.text = (activity as AppCompatActivity).getString(R.string.blockedMessage)
        } else {
            // The timer receives a mutable holder that starts at 2000L. It replaces whatever
            // countdownTimer held before.
            val timeLeft = AtomicReference<Long?>(2000L)
            countdownTimer = ProgressCountdownTimer(this, timeLeft)
            countdownTimer?.start()
        }
    }
}
