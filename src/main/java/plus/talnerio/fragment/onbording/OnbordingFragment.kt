package plus.talnerio.fragment.onbording

import advice.cache.AdviceCacheRepositoryFactory
import advice.cache.AdviceCacheResponse
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.advice3.Advice
import app.banner3.Banner
import app.billing.BillingManager
import app.cache.advice.CacheAdvice
import app.cache.crystal.deleteAllPending
import app.cache.crystal.save
import app.cache.quiz.Quiz
import app.cache.talnerio.CacheTalnerio
import app.crystal.win.WinCrystal
import app.crystals.CrystalData
import app.crystals.CrystalLibrary
import app.game2.Game
import app.game3.GameRepositoryFactory
import app.game3.GameResponse
import app.method.MethodRepository
import app.method.db.MethodEntity
import app.prefs.PrefsHolder
import app.resources.Prefs
import app.resources.ViewIds
import app.save.remote.UserRepositoryFactory
import app.save.remote.UserResponse
import app.script.dao.Script
import app.settings.model.User
import app.settings.model.UserDao
import app.shop.ShopPackageFactory
import app.shop.ShopPackageResponse
import app.shop.coin.ShopCoin
import app.shop.crystal.ShopCrystal
import app.shop.pack.ShopPack
import app.shop.pack.ShopPackDao
import app.talnerio.api.TalnerioCacheResponse
import app.talnerio.api.TalnerioClientFactory
import app.talnerio.install.UserInstall
import app.talnerio.install.UserInstallApiFactory
import app.ui.main.MainFragment2
import app.ui.modal.InternetErrorModal
import app.util.AppHelpers
import app.util.AppHelpers.logAnalyticsEvent
import app.util.AppHelpers.reportEventWithMetric
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import com.amplitude.api.Amplitude
import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.Sort
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.json.JSONException
import plus.talnerio.CoinReceiver
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.talnerio.WidgetProvider

/**
 * Onboarding screen. currentStep picks which of up to eleven slides showSlide renders. Slide 10
 * starts registration, and onboarding ends through navigateNext.
 */
open class OnbordingFragment : MainFragment2() {

    /**
     * The slide showSlide renders. Callers set it before calling showSlide. onViewCreated starts
     * it from the stored user.onbordingSlide.
     */
    var currentStep = 1
    /**
     * 0 skips the login slide, 1 shows it, and any other value picks at random per click. It is
     * loaded from "remoteLoginSlideConfig" with default 2.
     */
    var fbMode = 2
    var language = "en"
    /**
     * ANDROID_ID, read in onViewCreated. Every User lookup filters on it, and the row must already
     * exist or the !! lookups throw.
     */
    var deviceId = ""
    /**
     * advanceOnboarding returns at once while this is false. Every showSlide branch and every
     * crystal click resets it to false.
     */
    var animationPending = false
    private var disableAnimationSlide4 = false
    /**
     * Created in onViewCreated. onActivityResult force-unwraps it, so results must not arrive
     * before that.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Opened in onCreateView and closed in onDestroyView. Every realm!! use assumes a call between
     * those two points.
     */
    var realm: Realm? = null
    lateinit var fbEventsLogger: AppEventsLogger
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * clear, not dispose, in onDestroyView keeps the container usable if the view is created
     * again. A disposed container would drop every later add.
     */
    private val disposables = CompositeDisposable()



    /**
     * Nullable view. The casts below to FrameLayout throw when the view is already gone.
     */
    private val rootView: View? get() = view

    /**
     * Slide 7's button leads to the method slide 6.
     */
    fun onContinueClick(view: View) {
        clickFeedback()
        currentStep = 6
        showSlide(user, withAnimation = false)
    }

    /**
     * Only logs the choice. The method slide advances through onStep2ContinueClick.
     */
    fun onMethod1Click(view: View) {
        clickFeedback()
        logAnalyticsEvent(firebaseAnalytics, "onboarding_method_1")
        // The value returned by reportEventWithMetric receives a second event of the same name,
        // without parameters.
        reportEventWithMetric(fbEventsLogger, "onboarding_method_1", 1.0, "onboarding_method_1")
            .logEvent("onboarding_method_1", null)
    }

    fun onMethod2Click(view: View) {
        clickFeedback()
        logAnalyticsEvent(firebaseAnalytics, "onboarding_method_2")
        reportEventWithMetric(fbEventsLogger, "onboarding_method_2", 1.0, "onboarding_method_2")
            .logEvent("onboarding_method_2", null)
    }

    /**
     * Zodiac tap on slide 9. It clears all twelve highlights, stores the sign, highlights the
     * tapped one and moves to slide 10 after 800 ms, so the highlight stays visible first.
     */
    fun onAriesSelected(selectedView: View, view: View) {
        clickFeedback()

        // Reset all sign backgrounds
        (rootView?.findViewById<View>(ViewIds.onbordingSlide9ContainerAries) as FrameLayout)
            .setBackground(null)
        (rootView?.findViewById<View>(ViewIds.onbordingSlide9ContainerTaurus) as FrameLayout)
            .setBackground(null)
        (rootView?.findViewById<View>(ViewIds.onbordingSlide9ContainerGemini) as FrameLayout)
            .setBackground(null)
        (rootView?.findViewById<View>(ViewIds.onbordingSlide9ContainerCancer) as FrameLayout)
            .setBackground(null)
        (rootView?.findViewById<View>(ViewIds.onbordingSlide9ContainerLeo) as FrameLayout)
            .setBackground(null)
        (rootView?.findViewById<View>(ViewIds.onbordingSlide9ContainerVirgo) as FrameLayout)
            .setBackground(null)
        (rootView?.findViewById<View>(ViewIds.onbordingSlide9ContainerLibra) as FrameLayout)
            .setBackground(null)
        (rootView?.findViewById<View>(ViewIds.onbordingSlide9ContainerScorpio) as FrameLayout)
            .setBackground(null)
        (rootView?.findViewById<View>(ViewIds.onbordingSlide9ContainerSagittarius) as FrameLayout)
            .setBackground(null)
        (rootView?.findViewById<View>(ViewIds.onbordingSlide9ContainerCapricorn) as FrameLayout)
            .setBackground(null)
        (rootView?.findViewById<View>(ViewIds.onbordingSlide9ContainerAquarius) as FrameLayout)
            .setBackground(null)
        (rootView?.findViewById<View>(ViewIds.onbordingSlide9ContainerPisces) as FrameLayout)
            .setBackground(null)

        // Storing the sign comes before the delayed showSlide, which re-reads the User when it
        // fires.
        trackSignInSource(selectedView, "aries")

        // Highlight selected sign
        (rootView?.findViewById<View>(ViewIds.onbordingSlide9ContainerAries) as FrameLayout)
            .setBackground(
                ContextCompat.getDrawable(
                    activity as AppCompatActivity,
                    R.drawable.onbording_3_crystal_select
                )
            )

        // currentStep changes now, but the slide itself appears only after the 800 ms delay.
        currentStep = 10
        // The Handler is created on the main thread during the click, so the delayed showSlide
        // runs there too.
        Handler().postDelayed({
            showSlide(user, withAnimation = false)
        }, 800L)
    }

    fun onMethod3Click(view: View) {
        clickFeedback()
        logAnalyticsEvent(firebaseAnalytics, "onboarding_method_3")
        reportEventWithMetric(fbEventsLogger, "onboarding_method_3", 1.0, "onboarding_method_3")
            .logEvent("onboarding_method_3", null)
    }

    fun onMethod4Click(view: View) {
        clickFeedback()
        logAnalyticsEvent(firebaseAnalytics, "onboarding_method_4")
        reportEventWithMetric(fbEventsLogger, "onboarding_method_4", 1.0, "onboarding_method_4")
            .logEvent("onboarding_method_4", null)
    }

    /**
     * The method slide's button leads to slide 2.
     */
    fun onStep2ContinueClick(view: View) {
        clickFeedback()
        currentStep = 2
        showSlide(user, withAnimation = false)
    }

    /**
     * The game slide's button. fbMode 0 finishes onboarding as a guest, and 1 shows the login
     * slide 8. Any other value flips a coin on each click, logging fb_no or fb_yes so random
     * outcomes stay apart from configured ones.
     */
    fun onFacebookToggleClick(view: View) {
        clickFeedback()
        // The User is read before the branches, while the Realm is open.
        val currentUser = user

        when (fbMode) {
            0 -> {
                logAnalyticsEvent(firebaseAnalytics, "fb_off")
                reportEventWithMetric(fbEventsLogger, "fb_off", 1.0, "fb_off")
                    .logEvent("fb_off", null)
                UserDao().setRegistered(realm!!, deviceId)
                navigateNext()
            }
            1 -> {
                logAnalyticsEvent(firebaseAnalytics, "fb_on")
                reportEventWithMetric(fbEventsLogger, "fb_on", 1.0, "fb_on")
                    .logEvent("fb_on", null)
                currentStep = 8
                showSlide(currentUser, withAnimation = false)
            }
            else -> { // random: 0 = off, 1 = on
                // (0..1) includes both ends, so 0 and 1 are equally likely.
                when ((0..1).random()) {
                    0 -> {
                        logAnalyticsEvent(firebaseAnalytics, "fb_no")
                        reportEventWithMetric(fbEventsLogger, "fb_no", 1.0, "fb_no")
                            .logEvent("fb_no", null)
                        UserDao().setRegistered(realm!!, deviceId)
                        navigateNext()
                    }
                    1 -> {
                        logAnalyticsEvent(firebaseAnalytics, "fb_yes")
                        reportEventWithMetric(fbEventsLogger, "fb_yes", 1.0, "fb_yes")
                            .logEvent("fb_yes", null)
                        currentStep = 8
                        showSlide(currentUser, withAnimation = false)
                    }
                }
            }
        }
    }

    /**
     * Forwards the tap to the LoginButton. Its result arrives in the callback registered in
     * onViewCreated.
     */
    fun onFacebookSignInClick(view: View) {
        clickFeedback()
        logAnalyticsEvent(firebaseAnalytics, "new_onbording_fb_sign")
        reportEventWithMetric(
            fbEventsLogger,
            "new_onbording_fb_sign",
            1.0,
            "new_onbording_fb_sign"
        ).logEvent("new_onbording_fb_sign", null)
        (rootView?.findViewById<View>(ViewIds.onbordingFbLoginButton) as LoginButton).callOnClick()
    }

    /**
     * Marks the user registered without a profile and leaves onboarding.
     */
    fun onGuestClick(view: View) {
        clickFeedback()
        logAnalyticsEvent(firebaseAnalytics, "new_onbording_guest")
        reportEventWithMetric(fbEventsLogger, "new_onbording_guest", 1.0, "new_onbording_guest")
            .logEvent("new_onbording_guest", null)
        UserDao().setRegistered(realm!!, deviceId)
        navigateNext()
    }

    /**
     * Runs a fresh query on each access. It throws when no User row exists for deviceId.
     */
    private val user: User
        get() = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!


    // Fills the quiz, script and method tables with the default rows that are still missing
    fun installDatabase()
    {
        // Each table is keyed by its id column, so only ids that are not yet present are added.
        // Running this again never duplicates an id that already exists.
        val setQuizList = ArrayList<Quiz>()
        val searchListInt2 = ArrayList<Int>()
        val levelDatabase2 = database!!.quizDao().getAll()
        if(!levelDatabase2.isEmpty()) {
            for (item in levelDatabase2) {
                searchListInt2.add(item.quizId)
            }
        }
        // Quiz labels are read from resources at insert time, in the device language active at
        // that moment.
        if(!searchListInt2.contains(5)) { val quizLabel1 = (activity as AppCompatActivity).getString(R.string.quizLabel1); setQuizList.add(Quiz(0, 5, quizLabel1, 0, false)) }
        if(!searchListInt2.contains(6)) { val quizLabel2 = (activity as AppCompatActivity).getString(R.string.quizLabel2); setQuizList.add(Quiz(0, 6, quizLabel2, 0, false)) }
        if(!searchListInt2.contains(7)) { val quizLabel3 = (activity as AppCompatActivity).getString(R.string.quizLabel3); setQuizList.add(Quiz(0, 7, quizLabel3, 0, false)) }
        if(!searchListInt2.contains(9)) { val quizLabel4 = (activity as AppCompatActivity).getString(R.string.quizLabel4); setQuizList.add(Quiz(0, 9, quizLabel4, 0, false)) }
        if(!searchListInt2.contains(10)) { val quizLabel5 = (activity as AppCompatActivity).getString(R.string.quizLabel5); setQuizList.add(Quiz(0, 10, quizLabel5, 0, false)) }
        if(!searchListInt2.contains(11)) { val quizLabel6 = (activity as AppCompatActivity).getString(R.string.quizLabel6); setQuizList.add(Quiz(0, 11, quizLabel6, 0, false)) }
        if(!searchListInt2.contains(12)) { val quizLabel7 = (activity as AppCompatActivity).getString(R.string.quizLabel7); setQuizList.add(Quiz(0, 12, quizLabel7, 0, false)) }
        // Quiz ids 3 and 4 both take quizLabel8.
        if(!searchListInt2.contains(3)) { val quizLabel8 = (activity as AppCompatActivity).getString(R.string.quizLabel8); setQuizList.add(Quiz(0, 3, quizLabel8, 0, false)) }
        if(!searchListInt2.contains(4)) { val quizLabel8_2 = (activity as AppCompatActivity).getString(R.string.quizLabel8); setQuizList.add(Quiz(0, 4, quizLabel8_2, 0, false)) }
        if(!searchListInt2.contains(13)) { val quizLabel9 = (activity as AppCompatActivity).getString(R.string.quizLabel9); setQuizList.add(Quiz(0, 13, quizLabel9, 0, false)) }
        if(!searchListInt2.contains(8)) { val quizLabel10 = (activity as AppCompatActivity).getString(R.string.quizLabel10); setQuizList.add(Quiz(0, 8, quizLabel10, 0, false)) }
        if(setQuizList.size > 0) database!!.quizDao().insertAll(setQuizList)

        val setScriptList = ArrayList<Script>()
        val searchListInt = ArrayList<Int>()
        val scriptDatabase = database!!.scriptDao().getAll()
        if(!scriptDatabase.isEmpty()) {
            for (item in scriptDatabase) {
                searchListInt.add(item.stepId)
            }
        }


        // Each step row carries nine values after the step id. The number of trailing 1s shrinks
        // by step: steps 1 and 2 have nine, step 3 four, steps 4 to 6 three, steps 7 and 8 two,
        // and step 9 none.
        if(!searchListInt.contains(1)) { setScriptList.add(Script(0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1)) }
        if(!searchListInt.contains(2)) { setScriptList.add(Script(0, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1)) }
        if(!searchListInt.contains(3)) { setScriptList.add(Script(0, 3, 0, 0, 0, 0, 0, 1, 1, 1, 1)) }
        if(!searchListInt.contains(4)) { setScriptList.add(Script(0, 4, 0, 0, 0, 0, 0, 0, 1, 1, 1)) }
        if(!searchListInt.contains(5)) { setScriptList.add(Script(0, 5, 0, 0, 0, 0, 0, 0, 1, 1, 1)) }
        if(!searchListInt.contains(6)) { setScriptList.add(Script(0, 6, 0, 0, 0, 0, 0, 0, 1, 1, 1)) }
        if(!searchListInt.contains(7)) { setScriptList.add(Script(0, 7, 0, 0, 0, 0, 0, 0, 0, 1, 1)) }
        if(!searchListInt.contains(8)) { setScriptList.add(Script(0, 8, 0, 0, 0, 0, 0, 0, 0, 1, 1)) }
        if(!searchListInt.contains(9)) { setScriptList.add(Script(0, 9, 0, 0, 0, 0, 0, 0, 0, 0, 0)) }
        if(setScriptList.size > 0) database!!.scriptDao().insertAll(setScriptList)

        val setMethodList = ArrayList<MethodEntity>()
        val searchListInt3 = ArrayList<Int>()
        val methodDatabase = database!!.methodDao().getAll()
        if(!methodDatabase.isEmpty()) {
            for (item in methodDatabase) {
                searchListInt3.add(item.methodId)
            }
        }

        // buildMethods must contain ids 1 to 14. A missing entry for an id absent from the table
        // throws at its !!.
        val methodLists = MethodRepository().buildMethods()
        // Only method 1 has the first flag set. Methods 1 to 3 have the second flag set, and 4 to
        // 14 have both flags cleared.
        if(!searchListInt3.contains(1)) { val method1 = methodLists[1]!!; setMethodList.add(MethodEntity(0, 1, method1.defaultPrice, true, true, 0, 0, "", "", "", 0, false)) }
        if(!searchListInt3.contains(2)) { val method2 = methodLists[2]!!; setMethodList.add(MethodEntity(0, 2, method2.defaultPrice, false, true, 0, 0, "", "", "", 0, false)) }
        if(!searchListInt3.contains(3)) { val method3 = methodLists[3]!!; setMethodList.add(MethodEntity(0, 3, method3.defaultPrice, false, true, 0, 0, "", "", "", 0, false)) }
        if(!searchListInt3.contains(4)) { val method4 = methodLists[4]!!; setMethodList.add(MethodEntity(0, 4, method4.defaultPrice, false, false, 0, 0, "", "", "", 0, false)) }
        if(!searchListInt3.contains(5)) { val method5 = methodLists[5]!!; setMethodList.add(MethodEntity(0, 5, method5.defaultPrice, false, false, 0, 0, "", "", "", 0, false)) }
        if(!searchListInt3.contains(6)) { val method6 = methodLists[6]!!; setMethodList.add(MethodEntity(0, 6, method6.defaultPrice, false, false, 0, 0, "", "", "", 0, false)) }
        if(!searchListInt3.contains(7)) { val method7 = methodLists[7]!!; setMethodList.add(MethodEntity(0, 7, method7.defaultPrice, false, false, 0, 0, "", "", "", 0, false)) }
        if(!searchListInt3.contains(8)) { val method8 = methodLists[8]!!; setMethodList.add(MethodEntity(0, 8, method8.defaultPrice, false, false, 0, 0, "", "", "", 0, false)) }
        if(!searchListInt3.contains(9)) { val method9 = methodLists[9]!!; setMethodList.add(MethodEntity(0, 9, method9.defaultPrice, false, false, 0, 0, "", "", "", 0, false)) }
        if(!searchListInt3.contains(10)) { val method10 = methodLists[10]!!; setMethodList.add(MethodEntity(0, 10, method10.defaultPrice, false, false, 0, 0, "", "", "", 0, false)) }
        if(!searchListInt3.contains(11)) { val method11 = methodLists[11]!!; setMethodList.add(MethodEntity(0, 11, method11.defaultPrice, false, false, 0, 0, "", "", "", 0, false)) }
        if(!searchListInt3.contains(12)) { val method12 = methodLists[12]!!; setMethodList.add(MethodEntity(0, 12, method12.defaultPrice, false, false, 0, 0, "", "", "", 0, false)) }
        if(!searchListInt3.contains(13)) { val method13 = methodLists[13]!!; setMethodList.add(MethodEntity(0, 13, method13.defaultPrice, false, false, 0, 0, "", "", "", 0, false)) }
        if(!searchListInt3.contains(14)) { val method14 = methodLists[14]!!; setMethodList.add(MethodEntity(0, 14, method14.defaultPrice, false, false, 0, 0, "", "", "", 0, false)) }
        if(setMethodList.size > 0) database!!.methodDao().insertAll(setMethodList)


    }

    // Turns off all onboarding sound and hides the sound switcher
    fun onSoundGlobalOffClick(mainActivityLink: Ref.ObjectRef<MainActivity>, clickedView: View) {
        // Both states are stored as 0 before the players are paused. Both players must already
        // exist. The switcher is hidden afterwards, and onViewCreated shows it again only when
        // both states are 1.
        clickFeedback()
        UserDao().setSoundState(realm!!, deviceId, 0)
        UserDao().setMusicState(realm!!, deviceId, 0)
        if (mainActivityLink.element.musicPlayer!!.isPlaying) {
            mainActivityLink.element.musicPlayer!!.pause()
        }
        if (mainActivityLink.element.effectPlayer!!.isPlaying) {
            mainActivityLink.element.effectPlayer!!.pause()
        }
        view!!.findViewById<ImageView>(ViewIds.onbordingSoundSwitcher).visibility = View.GONE
        // Logged directly rather than through the helpers. The Facebook event carries its name as
        // the content type.
        firebaseAnalytics.logEvent("onbording_sound_global_off", Bundle())
        val params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "onbording_sound_global_off")
        fbEventsLogger.logEvent("onbording_sound_global_off", 1.0, params)
    }

    /**
     * Same flow as onAriesSelected for "taurus". The delayed step goes through openNextSlide.
     */
    fun onTaurusClick(slideView: View, clickedView: View) {
        clickFeedback()

        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAries).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerGemini).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCancer).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLeo).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerVirgo).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLibra).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerScorpio).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerSagittarius).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCapricorn).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).background = null
        trackSignInSource(slideView, "taurus")
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).background = ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)
        currentStep = 10

        Handler().postDelayed(Runnable { openNextSlide() }, 800)

    }

    /**
     * Re-reads the User so showSlide sees values stored since the click.
     */
    fun openNextSlide() {

        val nowUser = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        showSlide(nowUser, false)

    }

    /**
     * Applies the server's game configuration only when result is "ok". The coin reminder alarm
     * below is scheduled in every case, including an error result.
     */
    fun onGameResponse(response: GameResponse) {
        if (response.result == "ok") {

            UserDao().saveServerConfig(realm!!, deviceId, response.spinProbability, response.maxProbability, response.costSpin, response.vipAdvance, response.minCoinLevel1, response.maxCoinLevel1, response.minCoinLevel2, response.maxCoinLevel2, response.minCoinLevel3, response.maxCoinLevel3, response.minCoinLootbox, response.maxCoinLootbox, response.luckyLevelStart, response.luckyLevelTalnerio, response.luckyLevelAdvice, response.luckyLevelGameSpin, response.luckyLevelCoin, response.luckyLevelTaro, response.luckyLevelTakeCoin)
            // Adds the server's starting coin count to the user's counter.
            UserDao().addToCounter(realm!!, deviceId, response.startCountCoin)

            UserDao().setAB(realm!!, deviceId, response.paywallSegment, response.isShowPayWall)

            UserDao().setDepth(realm!!, deviceId, response.timeNextCoin)
            UserDao().updateTwoCounters(realm!!, deviceId, response.countMinAdCoin, response.countMaxAdCoin)

            UserDao().setAndReturn(realm!!, deviceId, response.spinProbability)

            // Replace the stored slot probabilities with the ones from the response
            val realmToClear = realm!!
            // The old Game rows are deleted in one transaction. If that delete fails, the failure
            // is swallowed and the inserts below still run.
            try {
                val games = realmToClear.where(Game::class.java).findAll()
                realmToClear.beginTransaction()
                games.deleteAllFromRealm()
                realmToClear.commitTransaction()
            } catch (e: Exception) {

            }
            // Each probability row is written in its own transaction. A row whose write throws is
            // skipped, and the remaining rows are still written.
            for (probability in response.probabilities) {
                val person = Game()
                person.probability = probability.probability
                person.minProbability = probability.minProbability
                person.maxProbability = probability.maxProbability
                person.slot1 = probability.slot1
                person.slot2 = probability.slot2
                person.slot3 = probability.slot3
                person.coinWin = probability.coinWin
                person.crystalSpinWin = probability.crystalSpinWin
                person.oneSymbol = probability.oneSymbol
                person.prizeSlot = probability.prizeSlot
                val realmToSave = realm!!
                try {
                    realmToSave.beginTransaction()
                    realmToSave.copyToRealm(person)
                    realmToSave.commitTransaction()
                } catch (e: Exception) {

                }

            }

        }

        val context: Context = activity as AppCompatActivity
        // ANDROID_ID is read again here instead of using deviceId. onViewCreated takes deviceId
        // from the same setting, so both select the same User row.
        val deviceIdDevise = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
        val nowUser = realm!!.where(User::class.java).equalTo("deviceId", deviceIdDevise).findFirst()!!


        val coinTimeNext = nowUser.nextCoinAt
        val currentDate = Calendar.getInstance()

        // Coin reminder fires five minutes from now
        currentDate.add(Calendar.MINUTE, 5)
        // The alarm fires five minutes from now, inside a one-second window. Scheduled at
        // 12:00:00, it fires between 12:05:00 and 12:05:01.
        val futureDate = currentDate.timeInMillis
        val alarmManagerWish = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intentWish = Intent(context, CoinReceiver::class.java)
        intentWish.action = "coin"
        // Request code 104 with the same intent always yields the same PendingIntent. Scheduling
        // again replaces the earlier coin alarm instead of adding a second one. FLAG_IMMUTABLE is
        // required by newer Android targets.
        val pIntentWish = PendingIntent.getBroadcast(context, 104, intentWish, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        alarmManagerWish.setWindow(AlarmManager.RTC_WAKEUP, futureDate, 1000, pIntentWish)
    }








    /**
     * Slide 1's button leads to the crystal slide 3.
     */
    private fun skipSlides(view: View) {
        clickFeedback()
        val realm = realm!!
        val user = AppHelpers.queryFirstNonNull(
            realm, "realm", deviceId, "deviceId", realm, User::class.java, "deviceId", deviceId,
            "realm.where(User::class.\u2026, deviceId).findFirst()!!"
        ) as User

        currentStep = 3
        showSlide(user, false)
    }

    /**
     * Slide 2's button leads to the zodiac slide 9.
     */
    private fun finishSlides(view: View) {
        clickFeedback()
        val realm = realm!!
        val user = AppHelpers.queryFirstNonNull(
            realm, "realm", deviceId, "deviceId", realm, User::class.java, "deviceId", deviceId,
            "realm.where(User::class.\u2026, deviceId).findFirst()!!"
        ) as User

        currentStep = 9
        showSlide(user, false)
    }

    /**
     * Same flow as onAriesSelected for "leo". The User is looked up inside the delayed runnable,
     * after the sign was stored.
     */
    private fun selectLeo(view: View) {
        clickFeedback()
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAries).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerGemini).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCancer).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLeo).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerVirgo).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLibra).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerScorpio).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerSagittarius).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCapricorn).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).background = null

        trackSignInSource(view, "leo")

        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLeo).background =
            ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)

        currentStep = 10
        Handler().postDelayed({
            val realm = realm!!
            showSlide(
                AppHelpers.queryFirstNonNull(
                    realm, "realm", deviceId, "deviceId", realm, User::class.java, "deviceId", deviceId,
                    "realm.where(User::class.\u2026, deviceId).findFirst()!!"
                ) as User, false
            )
        }, 800)
    }

    /**
     * Same flow as selectLeo for "virgo".
     */
    private fun selectVirgo(view: View) {
        clickFeedback()
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAries).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerGemini).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCancer).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLeo).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerVirgo).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLibra).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerScorpio).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerSagittarius).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCapricorn).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).background = null

        trackSignInSource(view, "virgo")

        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerVirgo).background =
            ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)

        currentStep = 10
        Handler().postDelayed({
            val realm = realm!!
            showSlide(
                AppHelpers.queryFirstNonNull(
                    realm, "realm", deviceId, "deviceId", realm, User::class.java, "deviceId", deviceId,
                    "realm.where(User::class.\u2026, deviceId).findFirst()!!"
                ) as User, false
            )
        }, 800)
    }

    /**
     * Same flow as selectLeo for "libra".
     */
    private fun selectLibra(view: View) {
        clickFeedback()
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAries).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerGemini).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCancer).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLeo).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerVirgo).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLibra).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerScorpio).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerSagittarius).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCapricorn).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).background = null

        trackSignInSource(view, "libra")

        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLibra).background =
            ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)

        currentStep = 10
        Handler().postDelayed({
            val realm = realm!!
            showSlide(
                AppHelpers.queryFirstNonNull(
                    realm, "realm", deviceId, "deviceId", realm, User::class.java, "deviceId", deviceId,
                    "realm.where(User::class.\u2026, deviceId).findFirst()!!"
                ) as User, false
            )
        }, 800)
    }

    /**
     * Same flow as selectLeo for "scorpio".
     */
    private fun selectScorpio(view: View) {
        clickFeedback()
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAries).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerGemini).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCancer).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLeo).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerVirgo).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLibra).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerScorpio).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerSagittarius).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCapricorn).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).background = null

        trackSignInSource(view, "scorpio")

        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerScorpio).background =
            ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)

        currentStep = 10
        Handler().postDelayed({
            val realm = realm!!
            showSlide(
                AppHelpers.queryFirstNonNull(
                    realm, "realm", deviceId, "deviceId", realm, User::class.java, "deviceId", deviceId,
                    "realm.where(User::class.\u2026, deviceId).findFirst()!!"
                ) as User, false
            )
        }, 800)
    }

    /**
     * Same flow as selectLeo for "sagittarius".
     */
    private fun selectSagittarius(view: View) {
        clickFeedback()
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAries).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerGemini).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCancer).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLeo).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerVirgo).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLibra).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerScorpio).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerSagittarius).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCapricorn).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).background = null

        trackSignInSource(view, "sagittarius")

        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerSagittarius).background =
            ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)

        currentStep = 10
        Handler().postDelayed({
            val realm = realm!!
            showSlide(
                AppHelpers.queryFirstNonNull(
                    realm, "realm", deviceId, "deviceId", realm, User::class.java, "deviceId", deviceId,
                    "realm.where(User::class.\u2026, deviceId).findFirst()!!"
                ) as User, false
            )
        }, 800)
    }

    /**
     * Same flow as selectLeo for "capricorn".
     */
    private fun selectCapricorn(view: View) {
        clickFeedback()
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAries).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerGemini).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCancer).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLeo).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerVirgo).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLibra).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerScorpio).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerSagittarius).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCapricorn).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).background = null
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).background = null

        trackSignInSource(view, "capricorn")

        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCapricorn).background =
            ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)

        currentStep = 10
        Handler().postDelayed({
            val realm = realm!!
            showSlide(
                AppHelpers.queryFirstNonNull(
                    realm, "realm", deviceId, "deviceId", realm, User::class.java, "deviceId", deviceId,
                    "realm.where(User::class.\u2026, deviceId).findFirst()!!"
                ) as User, false
            )
        }, 800)
    }



    /**
     * The parameter rootView is the fragment root passed from onViewCreated and shadows the
     * property of the same name. view!! below is the fragment's view.
     */
    fun onAquariusSelected(rootView: View, clicked: View) {
        clickFeedback()
        // Clear the highlight from every zodiac container
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAries).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerGemini).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCancer).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLeo).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerVirgo).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLibra).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerScorpio).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerSagittarius).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCapricorn).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).setBackground(null)

        trackSignInSource(rootView, "aquarius")
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).setBackground(
            ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)
        )

        this.currentStep = 10
        Handler().postDelayed(
            {
                val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
                this.showSlide(user, false)
            }, 800
        )
    }

    /**
     * Same flow as onAquariusSelected for "pisces".
     */
    fun onPiscesSelected(rootView: View, clicked: View) {
        clickFeedback()
        // Clear the highlight from every zodiac container
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAries).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerGemini).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCancer).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLeo).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerVirgo).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLibra).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerScorpio).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerSagittarius).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCapricorn).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).setBackground(null)

        trackSignInSource(rootView, "pisces")
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).setBackground(
            ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)
        )

        this.currentStep = 10
        Handler().postDelayed(
            {
                val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
                this.showSlide(user, false)
            }, 800
        )
    }

    /**
     * Slide 4's button. It saves each level's chosen crystal as a won crystal and to the crystal
     * table, then moves to slide 7. The database writes run in the view's lifecycle scope. The
     * slide change does not wait for them, and the writes are cancelled if the view is destroyed
     * first.
     */
    fun onCrystalsSelected(userRef: Ref.ObjectRef<User>, clicked: View) {
        clickFeedback()
        val ourCrystals =
            Ref.ObjectRef<Map<Int, ArrayList<CrystalData>>>().apply {
                // Maps crystal level 1..5 to that level's list of options. An onbordingCrystalN
                // value is an index into list N.
                this.element = CrystalLibrary().getCrystalsByLevel()
            }

        // Save each crystal picked during onboarding (a negative index means none was picked)
        if (userRef.element.onbordingCrystal1 >= 0) {
            // userRef holds the managed User from onViewCreated, so onbordingCrystalN reads the
            // value stored by the slide 3 clicks.
            viewLifecycleOwner.lifecycleScope.launch {
                val crystalData =
                    ourCrystals.element.getValue(1)[userRef.element.onbordingCrystal1]
                database!!.apply {
                    winCrystalDao().insert(
                        WinCrystal(0L, 0, crystalData.level, crystalData.number, 0)
                    )
                    crystalDao().save(
                        level = crystalData.level,
                        crystal = crystalData.number,
                        method = 0
                    )
                }
            }
        }

        if (userRef.element.onbordingCrystal2 >= 0) {
            viewLifecycleOwner.lifecycleScope.launch {
                val crystalData =
                    ourCrystals.element.getValue(2)[userRef.element.onbordingCrystal2]
                database!!.apply {
                    winCrystalDao().insert(
                        WinCrystal(0L, 0, crystalData.level, crystalData.number, 0)
                    )
                    crystalDao().save(
                        level = crystalData.level,
                        crystal = crystalData.number,
                        method = 0
                    )
                }
            }
        }

        if (userRef.element.onbordingCrystal3 >= 0) {
            viewLifecycleOwner.lifecycleScope.launch {
                val crystalData =
                    ourCrystals.element.getValue(3)[userRef.element.onbordingCrystal3]
                database!!.apply {
                    winCrystalDao().insert(
                        WinCrystal(0L, 0, crystalData.level, crystalData.number, 0)
                    )
                    crystalDao().save(
                        level = crystalData.level,
                        crystal = crystalData.number,
                        method = 0
                    )
                }
            }
        }

        if (userRef.element.onbordingCrystal4 >= 0) {
            viewLifecycleOwner.lifecycleScope.launch {
                val crystalData =
                    ourCrystals.element.getValue(4)[userRef.element.onbordingCrystal4]
                database!!.apply {
                    winCrystalDao().insert(
                        WinCrystal(0L, 0, crystalData.level, crystalData.number, 0)
                    )
                    crystalDao().save(
                        level = crystalData.level,
                        crystal = crystalData.number,
                        method = 0
                    )
                }
            }
        }

        if (userRef.element.onbordingCrystal5 >= 0) {
            viewLifecycleOwner.lifecycleScope.launch {
                val crystalData =
                    ourCrystals.element.getValue(5)[userRef.element.onbordingCrystal5]
                database!!.apply {
                    winCrystalDao().insert(
                        WinCrystal(0L, 0, crystalData.level, crystalData.number, 0)
                    )
                    crystalDao().save(
                        level = crystalData.level,
                        crystal = crystalData.number,
                        method = 0
                    )
                }
            }
        }

        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        this.currentStep = 7
        this.showSlide(user, false)

        // Slide 4 is hidden explicitly after showSlide. Step 7 also starts a scale-out animation
        // on it with fillAfter.
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide4).visibility = View.GONE
    }



    /**
     * Last request in the registration chain: asyncUserData, onRegistrationResponse,
     * asyncReloadAdviceData, onCoinsResult, asyncSetAdviceStack, onAdviceStackResult, setShopPack,
     * onProductsLoaded, then here, ending in onGameResponse. The try only covers building and
     * subscribing the request. A failed request reaches onGameProbabilityError, whose modal
     * retries this same call.
     */
    fun asyncGameProbability()  {
        val user:User = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        try {
            val gameRepository = GameRepositoryFactory.createRepository()
            val gameProbabilityResultObservable = gameRepository.loadGame(user.hash, deviceId, user.abTest)
            // observeOn(main) delivers the result on the main thread, where the fragment's Realm
            // was opened. The position of subscribeOn in the chain does not matter; the request
            // itself still runs on the io scheduler.
            disposables.add(gameProbabilityResultObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
            subscribe({ it -> onGameResponse(it) }, { it -> onGameProbabilityError(this, it) }))
        } catch (e : Exception) {
            val internetErrorModal: InternetErrorModal = InternetErrorModal()
            internetErrorModal.showWithListener (activity as AppCompatActivity) {
                asyncGameProbability()
            }
        }
    }

    /**
     * The advice cache is emptied before the request. After a failure it stays empty until the
     * modal's retry refetches it.
     */
    fun asyncSetAdviceStack() {
        var user:User = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        try {
            database!!.cacheAdviceDao().deleteAll()
            val adviceCacheRepository = AdviceCacheRepositoryFactory.create()
            val adviceStackResultObservable = adviceCacheRepository.loadPredicts(user.hash, deviceId, 15L)
            disposables.add(adviceStackResultObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ once ->
                onAdviceStackResult(Ref.ObjectRef<User>().apply { element = user }, this, once) }, { res2 -> onAdviceStackError(this, res2) }))
        } catch (e : Exception) {
            val internetErrorModal: InternetErrorModal = InternetErrorModal()
            internetErrorModal.showWithListener (activity as AppCompatActivity) {
                asyncSetAdviceStack()
            }
        }
    }

    /**
     * Stored shop packs are dropped before the request, and a failed delete is ignored. Any
     * exception from the lookups or from subscribing opens a retry modal that calls this method
     * again.
     */
    fun setShopPack() {
        try {
            val realm = realm!!
            try {
                val timestamp = (System.currentTimeMillis() / 1000)
                // drop the cached shop packs before loading new ones
                val shopPacks = realm
                    .where(ShopPack::class.java)
                    .findAll()
                realm.beginTransaction()
                shopPacks.deleteAllFromRealm()
                realm.commitTransaction()
            } catch (ex: Exception) {}
            var user: User = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
            val shopPackageRepository = ShopPackageFactory.createRepository()
            disposables.add(shopPackageRepository.fetchPackages(user.hash, deviceId, ArrayList(), 5, 5, 5, 5, 5, 5)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ onProductsLoaded(this, Ref.ObjectRef<User>().apply { element = user }, it)}, { onShopPackFailure(it, this) }))
        } catch (e :java.lang.Exception) {
            val internetErrorModal: InternetErrorModal = InternetErrorModal()
            internetErrorModal.showWithListener (activity as AppCompatActivity) {
                setShopPack()
            }
        }
    }

    /**
     * The talnerio cache is emptied before the request. Both request errors and setup exceptions
     * lead to a modal that retries this method.
     */
    fun asyncReloadAdviceData() {
        val user: User = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        try {
            database!!.talnerioDao().deleteAll()
            val talnerioClient = TalnerioClientFactory.create()
            val talnerioObservable = talnerioClient.getTalnerio(user.hash, deviceId, 0L)
            disposables.add(talnerioObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ it ->
                    onCoinsResult(this, it) }, { it -> onInitError(this, it) }))
        } catch (e: java.lang.Exception) {
            // data request error modal
            InternetErrorModal().showWithListener (activity as AppCompatActivity) {
                asyncReloadAdviceData()
            }
        }
    }

    // sends install data to server.
    fun sendInstallData(
        facebookDeviceId: String,
        facebookProfile: String,
        fbGuid: String,
        abTestIndex: Int,
        subTestIndex: Int
    ) {
       // device and OS description
        val osVersion =
            "OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")" +
                "\n OS API Level: " + Build.VERSION.SDK_INT +
                "\n Device: " + Build.DEVICE +
                "\n Model: " + Build.MODEL +
                "\n Product: " + Build.PRODUCT +
                "\n Device Id: " + facebookDeviceId
        // registerUser passes deviceId, the user's language and the stored USER_DEEP value as the
        // first three arguments. A successful response is ignored. A failed one opens a modal that
        // resends the same five values.
        try {
            val userInstallValuesApi = UserInstallApiFactory.create()

            // UserInstall takes fbGuid second and facebookProfile third, the reverse of this
            // method's parameter order.
            val requestData: UserInstall = UserInstall(facebookDeviceId, fbGuid, facebookProfile, osVersion, abTestIndex, subTestIndex)

            disposables.add(userInstallValuesApi
                .sendUserInstall(requestData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ }, {
                    onDeepLinkError(this, facebookDeviceId, facebookProfile, fbGuid, abTestIndex, subTestIndex, it)
                }))

        } catch (error: java.lang.Exception) {

            val internetErrorModal: InternetErrorModal = InternetErrorModal()
            internetErrorModal.showWithListener (activity as AppCompatActivity) {
                sendInstallData(facebookDeviceId, facebookProfile, fbGuid, abTestIndex, subTestIndex)
            }
        }
    }


    /**
     * Drops every slide's images and backgrounds. setImageResource(0) clears an ImageView. Every
     * id must exist in the inflated view, or the call on the missing view throws.
     */
    override fun releaseImages() {
        view!!.findViewById<ImageView>(ViewIds.onbordingHeaderImg).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingContentBg).background = null
        ///slide 1
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide1).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide1Img).setImageResource(0)
        view!!.findViewById<Button>(ViewIds.onbordingBtn1).background = null
        ///slide 2
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide2).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide2Img).setImageResource(0)
        view!!.findViewById<Button>(ViewIds.onbordingBtn2).background = null
        ///slide 3
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer1).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal1).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3Crystal1LabelContainer).background = null

        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer2).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal2).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3Crystal2LabelContainer).background = null

        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer3).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal3).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3Crystal3LabelContainer).background = null

        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer4).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal4).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3Crystal4LabelContainer).background = null

        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer5).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal5).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3Crystal5LabelContainer).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3CrystalArrow).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect1).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect2).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect3).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect4).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect5).setImageResource(0)
        ///slide 4
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide4).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4Crystal1).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4CrystalCheck1).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide4Crystal1LabelContainer).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4Crystal2).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4CrystalCheck2).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide4Crystal2LabelContainer).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4Crystal3).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4CrystalCheck3).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide4Crystal3LabelContainer).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4Crystal4).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4CrystalCheck4).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide4Crystal4LabelContainer).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4Crystal5).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4CrystalCheck5).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide4Crystal5LabelContainer).background = null
        view!!.findViewById<Button>(ViewIds.onbordingBtn4).background = null
        ///slide 7
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide7).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide7Img).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingBtn7).background = null
        ///slide 8
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide8).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingBtn8FbLogin).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingBtn8Icon1).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingBtn8Guest).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSoundSwitcher).setImageResource(0)
        ///slide 9
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAries).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Aquarius).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Taurus).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerGemini).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Gemini).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCancer).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Cancer).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLeo).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Leo).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerVirgo).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Virgo).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLibra).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Libra).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerScorpio).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Scorpio).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerSagittarius).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Sagittarius).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCapricorn).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Capricorn).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Aquarius).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Pisces).setImageResource(0)
    }



    /**
     * Renders the slide for currentStep. Each branch logs its events, sets animationPending to
     * false, passes the step number to setHeight and sets the visibility of the frames it names.
     * Frames a branch does not name keep whatever visibility they had. A currentStep outside 1..11
     * only logs the generic event.
     */
    fun showSlide(user: User, withAnimation: Boolean){

        // The generic event carries the step number. The branch events below use their own
        // numbering: step 1→new_onbording_2, 2→7, 3→3, 4→4, 6→6, 7→5, 8→10, 9→8, 10→9, 11→11. Step
        // 5 logs no branch event.
        AppHelpers.logAnalyticsEvent(
                firebaseAnalytics,
                "onbording_$currentStep"
        )
        fbEventsLogger.logEvent("onbording_$currentStep", 1.0)
        YandexMetrica.reportEvent("onbording_$currentStep", hashMapOf())
        Log.d("Onbording", "ONBORDING_$currentStep - withAnimation: $withAnimation")

        when(currentStep){
            1 -> {
                AppHelpers.logAnalyticsEvent(
                        firebaseAnalytics,
                        "new_onbording_2"
                )
                fbEventsLogger.logEvent("new_onbording_2", 1.0)
                YandexMetrica.reportEvent("new_onbording_2", hashMapOf())
                Amplitude.getInstance().logEvent("new_onbording_2")
                Log.d("Onbording", "new_onbording_2")

                // Slide 1 wipes stored and pending crystals in the view's lifecycle scope, so a
                // restart of onboarding begins with none.
                viewLifecycleOwner.lifecycleScope.launch {
                    database!!.crystalDao().deleteAll()
                    database!!.crystalDao().deleteAllPending()
                }

                // Each branch resets animationPending, so advanceOnboarding stays idle after any
                // slide change.
                animationPending = false

                UserDao().setHeight(realm!!, deviceId, 1)

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide1).visibility = View.VISIBLE
                requireView().findViewById<Button>(ViewIds.onbordingBtn1).visibility = View.VISIBLE

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide2).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn2).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide4).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide7).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide8).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9).visibility = View.GONE

                // The resource holds HTML markup. FROM_HTML_MODE_LEGACY is used from Android N,
                // and the one-argument call on older versions.
                var summary: Spanned = getString(R.string.onbordingSlide1Text1).let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(it)
                    }
                }
                requireView().findViewById<TextView>(ViewIds.onbordingSlide1Text1).setText(
                        summary, TextView.BufferType.SPANNABLE)
            }
            2 -> {
                AppHelpers.logAnalyticsEvent(
                        firebaseAnalytics,
                        "new_onbording_7"
                )
                fbEventsLogger.logEvent("new_onbording_7", 1.0)
                YandexMetrica.reportEvent("new_onbording_7", hashMapOf())
                Amplitude.getInstance().logEvent("new_onbording_7")
                Log.d("Onbording", "new_onbording_7")

                animationPending = false

                UserDao().setHeight(realm!!, deviceId, 2)

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide1).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn1).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide2).visibility = View.VISIBLE
                requireView().findViewById<Button>(ViewIds.onbordingBtn2).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide4).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide7).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide8).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9).visibility = View.GONE

                // The method slide's frames are hidden here because its button leads to step 2.
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlideMethod).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlideMethodHeader).visibility = View.GONE
            }
            3 -> {
                AppHelpers.logAnalyticsEvent(
                        firebaseAnalytics,
                        "new_onbording_3"
                )
                fbEventsLogger.logEvent("new_onbording_3", 1.0)
                YandexMetrica.reportEvent("new_onbording_3", hashMapOf())
                Amplitude.getInstance().logEvent("new_onbording_3")
                Log.d("Onbording", "new_onbording_3")

                animationPending = false

                UserDao().setHeight(realm!!, deviceId, 3)

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide1).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn1).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide2).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn2).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide4).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide7).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide8).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9).visibility = View.GONE

                // onbordingCrystalStep is the level now being chosen. The when block fills the
                // selection images of the levels below it. For example, step 4 fills selections 1
                // to 3 and then shows level 4's five options. Step 6 fills all five.
                val crystalType = user.onbordingCrystalStep
                val crystals = CrystalLibrary().crystalsByLevel

                // Show the crystals already chosen on the levels before the current one
                when(crystalType){
                    6 -> {
                        animationPending = false
                        if(user.onbordingCrystal1 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect1)
                                .setImageResource(crystals.getValue(1)[user.onbordingCrystal1].img)
                        if(user.onbordingCrystal2 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect2)
                                .setImageResource(crystals.getValue(2)[user.onbordingCrystal2].img)
                        if(user.onbordingCrystal3 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect3)
                                .setImageResource(crystals.getValue(3)[user.onbordingCrystal3].img)
                        if(user.onbordingCrystal4 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect4)
                                .setImageResource(crystals.getValue(4)[user.onbordingCrystal4].img)
                        if(user.onbordingCrystal5 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect5)
                                .setImageResource(crystals.getValue(5)[user.onbordingCrystal5].img)
                    }
                    5 -> {
                        animationPending = false
                        if(user.onbordingCrystal1 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect1)
                                .setImageResource(crystals.getValue(1)[user.onbordingCrystal1].img)
                        if(user.onbordingCrystal2 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect2)
                                .setImageResource(crystals.getValue(2)[user.onbordingCrystal2].img)
                        if(user.onbordingCrystal3 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect3)
                                .setImageResource(crystals.getValue(3)[user.onbordingCrystal3].img)
                        if(user.onbordingCrystal4 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect4)
                                .setImageResource(crystals.getValue(4)[user.onbordingCrystal4].img)
                    }
                    4 -> {
                        animationPending = false
                        if(user.onbordingCrystal1 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect1)
                                .setImageResource(crystals.getValue(1)[user.onbordingCrystal1].img)
                        if(user.onbordingCrystal2 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect2)
                                .setImageResource(crystals.getValue(2)[user.onbordingCrystal2].img)
                        if(user.onbordingCrystal3 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect3)
                                .setImageResource(crystals.getValue(3)[user.onbordingCrystal3].img)
                    }
                    3 -> {
                        animationPending = false
                        if(user.onbordingCrystal1 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect1)
                                .setImageResource(crystals.getValue(1)[user.onbordingCrystal1].img)
                        if(user.onbordingCrystal2 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect2)
                                .setImageResource(crystals.getValue(2)[user.onbordingCrystal2].img)
                    }
                    2 -> {
                        animationPending = false
                        if(user.onbordingCrystal1 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect1)
                                .setImageResource(crystals.getValue(1)[user.onbordingCrystal1].img)
                    }
                    1 -> {
                        animationPending = false
                    }
                }

                // crystalType must be a key of the map. showCrystals uses getValue, which throws
                // for a missing key.
                showCrystals(crystalType, crystals)
                // All five container listeners share this IntRef and the map ref. A click that
                // advances step.element is therefore seen by the next click, so one set of
                // listeners serves all five crystal levels.
                val step = Ref.IntRef().apply { element = crystalType }
                val crystalRef = Ref.ObjectRef<MutableMap<Int, ArrayList<CrystalData>>>().apply { element = crystals }

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer1).setOnClickListener {
                    onFirstCrystalClick(step, crystalRef, it, this)
                }
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer2).setOnClickListener {
                    onSecondCrystalClick(step, crystalRef, it, this)
                }
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer3).setOnClickListener {
                    handleCrystalContainer3Click(this, step, crystalRef, it)
                }
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer4).setOnClickListener {
                    handleCrystalContainer4Click(this, step, crystalRef, it)
                }
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer5).setOnClickListener {
                    handleCrystalContainer5Click(this, step, crystalRef, it)
                }
            }
            4 -> {
                AppHelpers.logAnalyticsEvent(
                        firebaseAnalytics,
                        "new_onbording_4"
                )
                fbEventsLogger.logEvent("new_onbording_4", 1.0)
                YandexMetrica.reportEvent("new_onbording_4", hashMapOf())
                Amplitude.getInstance().logEvent("new_onbording_4")
                Log.d("Onbording", "new_onbording_4")

                animationPending = false

                UserDao().setHeight(realm!!, deviceId, 4)

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide1).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn1).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide2).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn2).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3).visibility = View.GONE

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer1).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer2).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer3).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer4).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer5).visibility = View.GONE

                val crystals = CrystalLibrary().crystalsByLevel

                // Slide 4 reads all five picks without a check. Any onbordingCrystal index below 0
                // or past its list makes these lines throw, so slide 4 needs every level chosen.
                requireView().findViewById<ImageView>(ViewIds.onbordingSlide4Crystal1).setImageResource(crystals.getValue(1)[user.onbordingCrystal1].img)
                requireView().findViewById<TextView>(ViewIds.onbordingSlide4Crystal1Label).setText(getString(crystals.getValue(1)[user.onbordingCrystal1].label))
                requireView().findViewById<ImageView>(ViewIds.onbordingSlide4Crystal2).setImageResource(crystals.getValue(2)[user.onbordingCrystal2].img)
                requireView().findViewById<TextView>(ViewIds.onbordingSlide4Crystal2Label).setText(getString(crystals.getValue(2)[user.onbordingCrystal2].label))
                requireView().findViewById<ImageView>(ViewIds.onbordingSlide4Crystal3).setImageResource(crystals.getValue(3)[user.onbordingCrystal3].img)
                requireView().findViewById<TextView>(ViewIds.onbordingSlide4Crystal3Label).setText(getString(crystals.getValue(3)[user.onbordingCrystal3].label))
                requireView().findViewById<ImageView>(ViewIds.onbordingSlide4Crystal4).setImageResource(crystals.getValue(4)[user.onbordingCrystal4].img)
                requireView().findViewById<TextView>(ViewIds.onbordingSlide4Crystal4Label).setText(getString(crystals.getValue(4)[user.onbordingCrystal4].label))
                requireView().findViewById<ImageView>(ViewIds.onbordingSlide4Crystal5).setImageResource(crystals.getValue(5)[user.onbordingCrystal5].img)
                requireView().findViewById<TextView>(ViewIds.onbordingSlide4Crystal5Label).setText(getString(crystals.getValue(5)[user.onbordingCrystal5].label))

                // With animation, slide 4 is first set INVISIBLE and then scaled from 0 to full
                // size around its center over 400 ms. fillAfter keeps the final scale.
                if(withAnimation) {
                    requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide4).visibility = View.INVISIBLE

                    ScaleAnimation(
                            0f, 1f,
                            0f, 1f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                    ).apply {
                        fillAfter = true
                        duration = 400
                    }.also { anim ->
                        requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide4).startAnimation(anim)
                    }
                }
                else {
                    requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide4).visibility = View.VISIBLE
                    Log.d("Onbording", "SHOW onbordingSlide4")
                }
            }
            5 -> {
                animationPending = false

                UserDao().setHeight(realm!!, deviceId, 5)

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide1).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn1).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide2).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn2).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide4).visibility = View.GONE
            }
            6 -> {
                AppHelpers.logAnalyticsEvent(
                        firebaseAnalytics,
                        "new_onbording_6"
                )
                fbEventsLogger.logEvent("new_onbording_6", 1.0)
                YandexMetrica.reportEvent("new_onbording_6", hashMapOf())
                Amplitude.getInstance().logEvent("new_onbording_6")
                Log.d("Onbording", "new_onbording_6")

                animationPending = false

                UserDao().setHeight(realm!!, deviceId, 6)

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide1).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn1).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide2).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn2).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide4).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide7).visibility = View.GONE

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlideMethod).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlideMethodHeader).visibility = View.VISIBLE
            }
            7 -> {
                AppHelpers.logAnalyticsEvent(
                        firebaseAnalytics,
                        "new_onbording_5"
                )
                fbEventsLogger.logEvent("new_onbording_5", 1.0)
                YandexMetrica.reportEvent("new_onbording_5", hashMapOf())
                Amplitude.getInstance().logEvent("new_onbording_5")
                Log.d("Onbording", "new_onbording_5")

                // No duration is set, so slide 4's scale-out takes effect at once. fillAfter keeps
                // it at zero size.
                ScaleAnimation(
                        1f, 0f,
                        1f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    fillAfter = true
                }.also { anim ->
                    requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide4).startAnimation(anim)
                }

                animationPending = false

                UserDao().setHeight(realm!!, deviceId, 7)

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide1).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn1).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide2).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn2).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide4).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide8).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9).visibility = View.GONE

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlideMethod).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlideMethodHeader).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide7).visibility = View.VISIBLE
            }
            8 -> {
                AppHelpers.logAnalyticsEvent(
                        firebaseAnalytics,
                        "new_onbording_10"
                )
                fbEventsLogger.logEvent("new_onbording_10", 1.0)
                YandexMetrica.reportEvent("new_onbording_10", hashMapOf())
                Amplitude.getInstance().logEvent("new_onbording_10")
                Log.d("Onbording", "new_onbording_10")

                animationPending = false

                UserDao().setHeight(realm!!, deviceId, 8)

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide1).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn1).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide2).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn2).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide4).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide7).visibility = View.GONE

                // Slide 8 holds the login and guest choices. The game frames from slide 10 are
                // hidden here.
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide8).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(ViewIds.onbordingSlideGameImg).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlideGame).visibility = View.GONE
            }
            9 -> {
                AppHelpers.logAnalyticsEvent(
                        firebaseAnalytics,
                        "new_onbording_8"
                )
                fbEventsLogger.logEvent("new_onbording_8", 1.0)
                YandexMetrica.reportEvent("new_onbording_8", hashMapOf())
                Amplitude.getInstance().logEvent("new_onbording_8")
                Log.d("Onbording", "new_onbording_8")

                animationPending = false

                UserDao().setHeight(realm!!, deviceId, 9)

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide1).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn1).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide2).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn2).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide4).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide7).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide8).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9).visibility = View.VISIBLE

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAries).background = null
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).background = null
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerGemini).background = null
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCancer).background = null
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLeo).background = null
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerVirgo).background = null
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLibra).background = null
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerScorpio).background = null
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerSagittarius).background = null
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCapricorn).background = null
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).background = null
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).background = null

                // An empty sign leaves every container unhighlighted. A value outside the twelve
                // names returns from showSlide without a highlight.
                if(user.sign.isNotEmpty()) {
                    val chooseContainerId = when (user.sign) {
                        "aries" -> ViewIds.onbordingSlide9ContainerAries
                        "taurus" -> ViewIds.onbordingSlide9ContainerTaurus
                        "gemini" -> ViewIds.onbordingSlide9ContainerGemini
                        "cancer" -> ViewIds.onbordingSlide9ContainerCancer
                        "leo" -> ViewIds.onbordingSlide9ContainerLeo
                        "virgo" -> ViewIds.onbordingSlide9ContainerVirgo
                        "libra" -> ViewIds.onbordingSlide9ContainerLibra
                        "scorpio" -> ViewIds.onbordingSlide9ContainerScorpio
                        "sagittarius" -> ViewIds.onbordingSlide9ContainerSagittarius
                        "capricorn" -> ViewIds.onbordingSlide9ContainerCapricorn
                        "aquarius" -> ViewIds.onbordingSlide9ContainerAquarius
                        "pisces" -> ViewIds.onbordingSlide9ContainerPisces
                        else -> return
                    }
    
                    // The highlight restores the sign chosen earlier when slide 9 is shown again.
                    requireView().findViewById<FrameLayout>(chooseContainerId)
                            .background = ContextCompat.getDrawable(
                            activity as AppCompatActivity,
                            R.drawable.onbording_3_crystal_select
                    )
                }

            }
            10 -> {
                AppHelpers.logAnalyticsEvent(
                        firebaseAnalytics,
                        "new_onbording_9"
                )
                fbEventsLogger.logEvent("new_onbording_9", 1.0)
                YandexMetrica.reportEvent("new_onbording_9", hashMapOf())
                Amplitude.getInstance().logEvent("new_onbording_9")
                Log.d("Onbording", "new_onbording_9")

                animationPending = false

                UserDao().setHeight(realm!!, deviceId, 10)

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide1).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn1).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide2).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn2).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide4).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide7).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide8).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9).visibility = View.GONE

                requireView().findViewById<ImageView>(ViewIds.onbordingSlideGameImg).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlideGame).visibility = View.VISIBLE

                // Every time slide 10 is shown, this starts the whole registration and download
                // chain again.
                registerUser()
            }
            11 -> {
                AppHelpers.logAnalyticsEvent(
                        firebaseAnalytics,
                        "new_onbording_11"
                )
                fbEventsLogger.logEvent("new_onbording_11", 1.0)
                YandexMetrica.reportEvent("new_onbording_11", hashMapOf())
                Amplitude.getInstance().logEvent("new_onbording_11")
                Log.d("Onbording", "new_onbording_11")

                animationPending = false

                UserDao().setHeight(realm!!, deviceId, 11)

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide1).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn1).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide2).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn2).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide4).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide7).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide8).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9).visibility = View.GONE

                // Slide 11 hides the game frames that slide 10 showed.
                requireView().findViewById<ImageView>(ViewIds.onbordingSlideGameImg).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlideGame).visibility = View.GONE
            }
        }
    }

    // the onboarding starts from empty local tables
    fun resetDatabase() {
        viewLifecycleOwner.lifecycleScope.launch {
            database!!.quizDao().deleteAll()
            database!!.quizQuestionDao().deleteAll();
            database!!.quizAnswerDao().deleteAll()
            database!!.quizUserAnswerDao().deleteAll()
            database!!.scriptDao().deleteAll()
            database!!.crystalDao().deleteAll()
            database!!.methodDao().deleteAll()

            installDatabase()
        }
    }

    // Registers the user with its answers (and/user), then loads what the app holds for it
    fun registerUser() {
        if (netManager.isConnected() == true) {
            (activity as AppCompatActivity).let {
                // The shared preferences holder is filled lazily with the app's default
                // preferences before it is used.
                if(PrefsHolder.preferences == null) PrefsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(it)

                PrefsHolder.preferences?.let {
                    // A missing USER_DEEP value is sent as an empty string. The two test indexes
                    // are always 1 and 1 here.
                    sendInstallData(
                            deviceId, user.lang,
                            it.getString("USER_DEEP", null) ?: "",
                            1, 1
                    )
                }
            }

            asyncUserData()
        }

        (activity as AppCompatActivity).let {
            saveUserData(it, realm!!, deviceId)
        }

        UserDao().setNewSession(realm!!, deviceId)
    }

    /**
     * Sends the locally stored profile to the server. The response goes to onRegistrationResponse
     * on the main thread. A failed request opens a modal that retries this method.
     */
    fun asyncUserData() {
        // Находим пользователя в базе данных по устройству
        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        // Формируем информацию об устройстве
        var deviceInfo = "OS Version: ${System.getProperty("os.version")}" +
                "(${Build.VERSION.INCREMENTAL})" +
                "\n OS API Level: ${Build.VERSION.SDK_INT}" +
                "\n Device: ${Build.DEVICE}" +
                "\n Model: ${Build.MODEL}" +
                "\n Product: ${Build.PRODUCT}" +
                "\n Device Id: $deviceId"

        // Получаем историю пользователя из базы данных
        val history = database!!.userDao().countCachedAdvices().toInt()

        try {
            val userRepository = UserRepositoryFactory.create()
            // The remote User constructor is positional, so the order of these values must match
            // its parameters exactly.
            disposables.add(userRepository.fetchUser(app.save.remote.User(
                user.deviceId,
                user.sign,
                user.lang,
                user.timezone,
                user.deeplink,
                user.timePush,
                deviceInfo,          // device information
                user.countAppStart,  // count of app starts
                user.ratingShowAt,
                user.ratingMark,
                user.ratingMarkAt,
                user.ratingCloseAt,
                user.advicePushLuck,     // Используем поле advicePushLuck из User
                user.advicePushWarning,  // Используем поле advicePushWarning из User
                user.appVersionCode,
                user.segmentId,
                user.onbordingSlideSoundTalnerio,
                user.onbordingSlideSoundAdvice,
                user.onbordingSlideSoundCrystal,
                user.openTalnerioInside,
                user.openAdviceInside,
                user.storageShowCrystalOpenLevel,
                user.storageShowCrystalClosedLevel,
                user.countCoin,
                user.countCrystalSpin,
                user.socialType,
                user.fbId,
                user.fbName,
                user.fbEmail,
                user.uniqueCrystalGuru,
                Prefs.analytics.getString("userGender", ""),
                history
            ))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: UserResponse -> onRegistrationResponse(response, Ref.ObjectRef<User>().apply { element = user }, this) }) { error: Throwable -> onRequestError(error, this) })
        } catch (e: Exception) {
            var pd = InternetErrorModal()
            pd.showWithListener(activity as AppCompatActivity) {
                asyncUserData()
            }
        }

    }

    /**
     * Clears the five container highlights and shows options 0 to 4 of the given level. The
     * level's list must have at least five entries. crystalThemePlusIndex is the level key.
     */
    fun showCrystals(
        crystalThemePlusIndex: Int,
        crystalData: Map<Int, ArrayList<CrystalData>>
    ) {
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer1).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer2).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer3).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer4).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer5).background = null

        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal1).setImageResource(crystalData.getValue(crystalThemePlusIndex)[0].img)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal2).setImageResource(crystalData.getValue(crystalThemePlusIndex)[1].img)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal3).setImageResource(crystalData.getValue(crystalThemePlusIndex)[2].img)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal4).setImageResource(crystalData.getValue(crystalThemePlusIndex)[3].img)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal5).setImageResource(crystalData.getValue(crystalThemePlusIndex)[4].img)

        view!!.findViewById<TextView>(ViewIds.onbordingSlide3Crystal1Label).text = getString(crystalData.getValue(crystalThemePlusIndex)[0].label)
        view!!.findViewById<TextView>(ViewIds.onbordingSlide3Crystal2Label).text = getString(crystalData.getValue(crystalThemePlusIndex)[1].label)
        view!!.findViewById<TextView>(ViewIds.onbordingSlide3Crystal3Label).text = getString(crystalData.getValue(crystalThemePlusIndex)[2].label)
        view!!.findViewById<TextView>(ViewIds.onbordingSlide3Crystal4Label).text = getString(crystalData.getValue(crystalThemePlusIndex)[3].label)
        view!!.findViewById<TextView>(ViewIds.onbordingSlide3Crystal5Label).text = getString(crystalData.getValue(crystalThemePlusIndex)[4].label)
    }

    /**
     * English users whose subsPaywallAb is 0 or 1 (0 when unset) go to paywall1Fragment, with
     * nextFragment pointing at the tutorial. Any other value, or any other language, goes straight
     * to tutorialFragment.
     */
    fun navigateNext() {
        val navController: NavController

        if (language == "en") {
            var bundle = Bundle()
            when (Prefs.analytics.getInt("subsPaywallAb", 0)) {
                0 -> {
                    bundle.putInt("nextFragment", R.id.tutorialFragment)
                    Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment).navigate(R.id.paywall1Fragment, bundle)
                    return
                }

                1 -> {
                    bundle.putInt("nextFragment", R.id.tutorialFragment)
                    Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment).navigate(R.id.paywall1Fragment, bundle)
                    return
                }

                else -> navController = Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
            }
        } else {
            navController = Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
        }

        navController.navigate(R.id.tutorialFragment, null)
    }

    /**
     * Does nothing unless animationPending is true. It then steps 9→2, 2→1 and 3→9. Any other step
     * returns without showing a slide.
     */
    fun advanceOnboarding(realm: Realm, context: Context) {
        if (!animationPending) return

        val user: User

        // Шаги переключаются так: 9 -> 2, 2 -> 1, 3 -> 9
        when (currentStep) {
            9 -> {
                user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
                currentStep = 2
            }

            2 -> {
                user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
                currentStep = 1
            }

            3 -> {
                user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
                currentStep = 9
            }

            else -> return
        }

        // Показываем следующий слайд
        showSlide(user, false)
    }

    /**
     * The Realm is opened before inflating so onViewCreated can query it. Each getDefaultInstance
     * must be paired with the close in onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Paired with realm?.close() in onDestroyView.
        realm = Realm.getDefaultInstance()

        return inflater.inflate(R.layout.onbording_fragment,
            container, false)
    }

    /**
     * Reads deviceId, resets and reinstalls the local tables, resumes at the stored slide and
     * wires every button. The User row for this device must already exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firebaseAnalytics   = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger      = AppEventsLogger.newLogger(view.context)

        callbackManager = CallbackManagerImpl()


        firebaseAnalytics.logEvent("onbordingscreen", Bundle())
        fbEventsLogger.logEvent("onbordingscreen", 1.0)
        val bundle = Bundle()
        firebaseAnalytics.logEvent("tutorial_begin", bundle)
        YandexMetrica.reportEvent("onbordingscreen", HashMap<String, Any>())


        Prefs.Analytics.setString("mode", "game")
        Prefs.Analytics.setString("currMode", "game")



        // ANDROID_ID keys the User row for the whole screen.
        deviceId = android.provider.Settings.Secure.getString(view.context.contentResolver,
            android.provider.Settings.Secure.ANDROID_ID);

        resetDatabase()


        // Without a stored value, fbMode is 2, the random choice.
        fbMode = Prefs.Analytics.getInt("remoteLoginSlideConfig", 2)

        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        // abt is read from the user but not passed on from here.
        val abt = user.abTest

        language = user.lang
        // Onboarding resumes at the slide stored on the user.
        currentStep = user.onbordingSlide

        UserDao().addProgress(realm!!, deviceId, user.progressBar)

        //get the AppWidget manager
        val manager = AppWidgetManager.getInstance(view.context)

        //use manager's getAppWidgetIds() to get the id of our widget
        val widget = ComponentName(view.context, WidgetProvider::class.java)
        // Home-screen widgets are refreshed only if any are placed.
        val ids = manager.getAppWidgetIds(widget)

        if (ids.isNotEmpty()) {
            val widgetProvier = WidgetProvider()
            widgetProvier.onUpdate(view.context, AppWidgetManager.getInstance(view.context), ids)
        }

        // The sound switcher shows only when sound and music are both on.
        if (user.soundState==1 && user.musicState==1) {
            requireView().findViewById<ImageView>(R.id.onbordingSoundSwitcher).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<ImageView>(R.id.onbordingSoundSwitcher).setVisibility(View.GONE)
        }


        // The first slide is drawn before the click listeners below are attached.
        showSlide(user, false)


        requireView().findViewById<Button>(R.id.onbordingBtn1).setOnClickListener {

            skipSlides(it)
        }

        requireView().findViewById<Button>(R.id.onbordingBtn2).setOnClickListener {

            finishSlides(it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerAries).setOnClickListener {

            onAriesSelected(view, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerTaurus).setOnClickListener {

            onTaurusClick(view, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerGemini).setOnClickListener {

            selectGemini(this, view, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerCancer).setOnClickListener {

            selectCancer(this, view, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerLeo).setOnClickListener {

            selectLeo(it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerVirgo).setOnClickListener {

            selectVirgo(it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerLibra).setOnClickListener {

            selectLibra(it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerScorpio).setOnClickListener {

            selectScorpio(it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerSagittarius).setOnClickListener {

            selectSagittarius(it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerCapricorn).setOnClickListener {

            selectCapricorn(it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerAquarius).setOnClickListener {

            onAquariusSelected(view, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerPisces).setOnClickListener {

            onPiscesSelected(view, it)
        }

        requireView().findViewById<Button>(R.id.onbordingBtn4).setOnClickListener {

            // The listener keeps the managed User read above, so later reads see the values stored
            // during slides 3 and 4.
            onCrystalsSelected(Ref.ObjectRef<User>().apply { element = user }, it)
        }

		requireView().findViewById<FrameLayout>(R.id.onbordingBtn7).setOnClickListener {

            onContinueClick(it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlideMethodList1).setOnClickListener {

            onMethod1Click(it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlideMethodList2).setOnClickListener {

            onMethod2Click(it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlideMethodList3).setOnClickListener {

            onMethod3Click(it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlideMethodList4).setOnClickListener {

            onMethod4Click(it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlideMethodBtn).setOnClickListener {

            onStep2ContinueClick(it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlideGameBtn).setOnClickListener {

            onFacebookToggleClick(it)
        }

        requireView().findViewById<LoginButton>(R.id.onbordingFbLoginButton).setPermissions("email")

        requireView().findViewById<LoginButton>(R.id.onbordingFbLoginButton).setPermissions("email", "public_profile")

        // Routes the login result to this fragment's onActivityResult, which hands it to
        // callbackManager.
        requireView().findViewById<LoginButton>(R.id.onbordingFbLoginButton).setFragment(this)
        requireView().findViewById<LoginButton>(R.id.onbordingFbLoginButton).registerCallback(callbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult?) {

                if (loginResult != null) {
                    val request = GraphRequest.newMeRequest(loginResult.accessToken) { `object`, response ->
                        try {

                            // A null profile object still registers the user and leaves
                            // onboarding, just without profile data.
                            if (`object` != null) {
                                val id = `object`.getString("id")
                                val name = `object`.getString("name")
                                // optString yields an empty string when no email was granted. The
                                // getString calls throw when their field is missing, and the catch
                                // then registers without a profile.
                                val email = `object`.optString("email")
                                val firstName = `object`.getString("first_name")
                                val lastName = `object`.getString("last_name")
                                // Gender is always stored as 1 for Facebook sign-ins.
                                val gender = 1


                                // The profile is stored only when every required field was read,
                                // and the rating is reset to 0 after it.
                                UserDao().updateProfile(realm!!, deviceId, gender, id, name, firstName, lastName, email)
                                UserDao().setRating(realm!!, deviceId, 0)

                            }

                            // With or without profile data, the user is marked registered and
                            // onboarding ends.
                            UserDao().setRegistered(realm!!, deviceId)

                            (activity as MainActivity).refreshUser(realm!!, deviceId)

                            navigateNext()
                        } catch (ex: JSONException) {
                            UserDao().setRegistered(realm!!, deviceId)
                            navigateNext()
                        }

                    }

                    val parameters = Bundle()
                    // Fields requested from the Graph me endpoint.
                    parameters.putString("fields", "id,name,email,picture,first_name,last_name")
                    request.parameters = parameters
                    request.executeAsync()

                }

            }

            // A cancelled or failed login leaves the user on slide 8 with nothing stored.
            override fun onCancel() {

            }

            override fun onError(error: FacebookException) {
            }
        });

        requireView().findViewById<FrameLayout>(R.id.onbordingBtn8FbLogin).setOnClickListener {

            onFacebookSignInClick(it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingBtn8Guest).setOnClickListener {

            onGuestClick(it)
        }

        // Session pair is reset to 0 each time the screen is created.
        UserDao().setSessionPair(realm!!, deviceId, 0)


        // The activity is cast once here and wrapped for the sound handler.
        val mainActivityLink = activity as MainActivity
        requireView().findViewById<ImageView>(R.id.onbordingSoundSwitcher).setOnClickListener {
			
            onSoundGlobalOffClick(Ref.ObjectRef<MainActivity>().apply { element = mainActivityLink }, it)
        }
    }

    /**
     * Subscriptions are dropped before the Realm closes, so no queued result reaches a closed
     * Realm.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        disposables.clear()
        realm?.close()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Clearing after super also drops the state super just saved.
        super.onSaveInstanceState(outState)
        // nothing of this screen is restored after recreation
        outState.clear()
    }


    /**
     * Every activity result is handed to the Facebook callback manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A fresh unmanaged User only serves as the receiver for scheduleAdvicePush. The realm and
     * deviceId passed in choose which data it uses.
     */
    fun saveUserData(context: Context, r: Realm, deviceId: String) {
        val user = User()

        user.scheduleAdvicePush(r, deviceId, context)
    }

    /**
     * Logs "init_set_sign_<type>", for example "init_set_sign_leo". The type strings are the same
     * lowercase names slide 9 matches user.sign against.
     */
    fun trackSignInSource(view: View, type: String) {
        firebaseAnalytics.logEvent("init_set_sign_$type", Bundle())
        fbEventsLogger.logEvent("init_set_sign_$type", 1.0)
        YandexMetrica.reportEvent("init_set_sign_$type", HashMap<String, Any>())

        UserDao().setSignForView(realm!!, view, type)
    }

    /**
     * Downloads a banner image. The arguments are URL, folder and file name. An existing file is
     * never downloaded again.
     */
    private inner class DataLoadTask : AsyncTask<String, Any, String>() {

        override fun doInBackground(vararg strings: String): String {

            try {

                val url = strings[0]
                val localFolderPath = strings[1]
                val localFilePath = strings[2]

                // The leading slash does not make the path absolute. With parent "files" and child
                // "b.png", this resolves to files/b.png.
                val myFile = File(localFolderPath, "/$localFilePath")

                if (!myFile.exists()) {

                    val url1 = URL(url)
                    val connection = url1.openConnection()
                    // An explicit connect is made before the stream is opened.
                    connection.connect()

                    // download the file
                    val input = BufferedInputStream(url1.openStream(), 8192)
                    val output = FileOutputStream(myFile)

                    // Copies in 1 KB chunks until read returns -1 at end of stream.
                    val data = ByteArray(1024)

                    while (true) {

                        val count = input.read(data)

                        if (count == -1) {
                            break
                        }


                        output.write(data, 0, count)
                    }

                    output.flush()
                    output.close()
                    input.close()

                }

                // Both the success path and the swallowed-exception path return "ok".
                return "ok"

            } catch (e: Exception) {
                // download errors are ignored
            }

            return "ok"
        }


        override fun onPostExecute(result: String?) {

        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

    }


    /**
     * Callbacks that take the fragment explicitly. Most reopen a retry modal or continue the
     * request chain.
     */
    companion object {
        // from OnbordingFragment.3.kt
        fun selectCancer(startFragment: OnbordingFragment, view: View, clickedView: View) {
            // Same flow as onAriesSelected for "cancer", with the fragment passed in explicitly.
            // The delayed step re-reads the User in reloadUserForCancer.
            startFragment.clickFeedback()
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerAries)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerTaurus)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerGemini)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerCancer)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerLeo)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerVirgo)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerLibra)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerScorpio)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerSagittarius)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerCapricorn)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerAquarius)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerPisces)!!.background = null
            startFragment.trackSignInSource(view, "cancer")
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerCancer)!!.background = ContextCompat.getDrawable(startFragment.activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)
            startFragment.currentStep = 10
            // Move on once the selection highlight has been shown
            Handler().postDelayed({
                reloadUserForCancer(startFragment)
            }, 800)
        }
        /**
         * Same flow as selectCancer for "gemini".
         */
        fun selectGemini(startFragment: OnbordingFragment, view: View, clickedView: View) {
            startFragment.clickFeedback()
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerAries)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerTaurus)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerGemini)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerCancer)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerLeo)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerVirgo)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerLibra)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerScorpio)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerSagittarius)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerCapricorn)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerAquarius)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerPisces)!!.background = null
            startFragment.trackSignInSource(view, "gemini")
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerGemini)!!.background = ContextCompat.getDrawable(startFragment.activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)
            startFragment.currentStep = 10
            // Move on once the selection highlight has been shown
            Handler().postDelayed({
                reloadUserForGemini(startFragment)
            }, 800)
        }
        /**
         * Re-reads the User after the delay so showSlide sees the sign just stored.
         */
        fun reloadUserForCancer(onbordingFragment: OnbordingFragment) {
            val currentUser = onbordingFragment.realm!!.where(User::class.java).equalTo("deviceId", onbordingFragment.deviceId).findFirst()!!
            onbordingFragment.showSlide(currentUser, false)
        }
        fun reloadUserForGemini(onbordingFragment: OnbordingFragment) {
            val currentUser = onbordingFragment.realm!!.where(User::class.java).equalTo("deviceId", onbordingFragment.deviceId).findFirst()!!
            onbordingFragment.showSlide(currentUser, false)
        }
        /**
         * The five values are passed through to sendInstallData unchanged, in the same order.
         */
        fun onDeepLinkError(onbordingFragment: OnbordingFragment, deviceId: String, lang: String, deeplink: String, resetHealth: Int, token: Int, throwable: Throwable?) {
            val modal = InternetErrorModal()
            modal.showWithListener(onbordingFragment.activity as AppCompatActivity) {
                onbordingFragment.sendInstallData(deviceId, lang, deeplink, resetHealth, token)
            }
        }
        /**
         * Retries the talnerio reload.
         */
        fun onInitError(onbordingFragment: OnbordingFragment, throwable: Throwable?) {
            val modal = InternetErrorModal()
            modal.showWithListener(onbordingFragment.activity as AppCompatActivity) {
                onbordingFragment.asyncReloadAdviceData()
            }
        }
        /**
         * Handles the shop response only when result is "successful", not the "ok" the other
         * responses use. The game probability request always follows, whatever the result.
         */
        fun onProductsLoaded(onbordingFragment: OnbordingFragment, currentUser: Ref.ObjectRef<User>, response: ShopPackageResponse) {
            if (response.result == "successful") {
                // ShopPack rows were already cleared in setShopPack before the request, so here
                // each pack is just upserted in its own transaction.
                if (response.pack.size > 0) {
                    for (pack in response.pack) {
                        val shopPack = ShopPack()
                        shopPack.id = pack.id
                        shopPack.currency = pack.currency
                        shopPack.packageType = pack.packageType
                        shopPack.name = pack.name
                        shopPack.description = pack.description
                        shopPack.lootboxCount = pack.lootboxCount
                        shopPack.subscriptionUnit = pack.subscriptionUnit
                        shopPack.subscriptionDuration = pack.subscriptionDuration
                        shopPack.price = pack.currentPrice
                        shopPack.dividend = pack.dividend
                        shopPack.status = pack.status
                        shopPack.activateAt = pack.activateAt
                        shopPack.expirationDate = pack.expirationDate
                        shopPack.actionDuration = pack.actionDuration
                        shopPack.template = pack.template
                        shopPack.currPrice = pack.currPrice
                        val realm = onbordingFragment.realm!!
                        try {
                            realm.beginTransaction()
                            realm.insertOrUpdate(shopPack)
                            realm.commitTransaction()
                        } catch (e: Exception) {

                        }
                    }
                }
                // ShopCrystal rows are cleared only when the response has crystals. An empty list
                // keeps the previously stored rows.
                if (response.crystals.size > 0) {
                    val realm = onbordingFragment.realm!!
                    try {
                        val timestamp = System.currentTimeMillis() / 1000
                        val rows = realm.where(ShopCrystal::class.java).findAll()
                        realm.beginTransaction()
                        rows.deleteAllFromRealm()
                        realm.commitTransaction()
                    } catch (e: Exception) {

                    }
                    for (element in response.crystals) {
                        val shopCrystal = ShopCrystal()
                        shopCrystal.level = element.level
                        shopCrystal.number = element.number
                        shopCrystal.price = element.price
                        shopCrystal.currency = element.currency
                        shopCrystal.currPrice = element.currPrice
                        val crystalRealm = onbordingFragment.realm!!
                        try {
                            crystalRealm.beginTransaction()
                            crystalRealm.insertOrUpdate(shopCrystal)
                            crystalRealm.commitTransaction()
                        } catch (e: Exception) {

                        }
                    }
                }
                // ShopCoin rows follow the same rule: they are cleared only when the response has
                // coins.
                if (response.coins.size > 0) {
                    val realm = onbordingFragment.realm!!
                    try {
                        val rows = realm.where(ShopCoin::class.java).findAll()
                        realm.beginTransaction()
                        rows.deleteAllFromRealm()
                        realm.commitTransaction()
                    } catch (e: Exception) {

                    }
                    for (element in response.coins) {
                        val shopCoin = ShopCoin()
                        shopCoin.id = element.id
                        shopCoin.type = element.type
                        shopCoin.price = element.price
                        shopCoin.currency = element.currency
                        shopCoin.count = element.count
                        shopCoin.description = element.description
                        shopCoin.name = element.name
                        shopCoin.currPrice = element.currPrice
                        val coinRealm = onbordingFragment.realm!!
                        try {
                            coinRealm.beginTransaction()
                            coinRealm.insertOrUpdate(shopCoin)
                            coinRealm.commitTransaction()
                        } catch (e: Exception) {

                        }
                    }
                }
                if (response.banners.size > 0) {
                    val path = (onbordingFragment.activity as AppCompatActivity).filesDir.absolutePath
                    for (element in response.banners) {
                        val banner = Banner(0, element.id, element.module, element.image, element.imageName, element.destination, element.type, false, 0, false, 0)
                        onbordingFragment.database!!.bannerDao().insert(banner)
                        // A banner image is downloaded only when it has a file name. It is saved
                        // under filesDir with that name. DataLoadTask.execute runs tasks one after
                        // another on AsyncTask's serial executor.
                        if (element.imageName != "") {
                            onbordingFragment.DataLoadTask().execute(element.image, path, element.imageName)
                        }
                    }
                }
                // A failure anywhere in building the product lists or in BillingManager.initialize
                // is swallowed, and the chain still continues.
                try {
                    val skus: MutableList<String> = ArrayList<String>()
                    val packsMap: MutableMap<String, ShopPack> = HashMap<String, ShopPack>()
                    val crystalsMap: MutableMap<String, ShopCrystal> = HashMap<String, ShopCrystal>()
                    val coinsMap: MutableMap<String, ShopCoin> = HashMap<String, ShopCoin>()
                    val shopPackDao = ShopPackDao()
                    val shopPackages = shopPackDao.findPacks(onbordingFragment.realm!!)
                    val shopCrystals: MutableList<ShopCrystal> = ArrayList<ShopCrystal>()
                    val shopCrystalsResult = onbordingFragment.realm!!.where(ShopCrystal::class.java).findAll()
                    if (shopCrystalsResult.size > 0) {
                        for (element in shopCrystalsResult) {
                            shopCrystals.add(element)
                        }
                    }
                    val shopCoins: MutableList<ShopCoin> = ArrayList<ShopCoin>()
                    val shopCoinsResult = onbordingFragment.realm!!.where(ShopCoin::class.java).sort("type", Sort.ASCENDING).findAll()
                    if (shopCoinsResult.size > 0) {
                        for (element in shopCoinsResult) {
                            // Only coin types 0 to 3 become products. They are added in ascending
                            // type order, because the query is sorted by type.
                            if (element.type == 0 || element.type == 1 || element.type == 2 || element.type == 3) {
                                shopCoins.add(element)
                            }
                        }
                    }
                    // Product ids depend on the user's price model
                    if (shopPackages.size > 0) {
                        // Product ids embed the user's modelPrice. With modelPrice 2: pack id 7 →
                        // "product_model_2_package_7"; crystal level 3 with currPrice 99 →
                        // "product_model_2_crystal_3_99"; coin id 5 → "product_model_2_coin_5".
                        for (value in shopPackages) {
                            // currentUser wraps the managed User from setShopPack, so modelPrice
                            // is read from the stored row at this moment.
                            val packKey = "product_model_" + currentUser.element!!.modelPrice + "_package_" + value.id
                            skus.add(packKey)
                            packsMap[packKey] = value
                        }
                    }
                    if (shopCrystals.size > 0) {
                        for (value in shopCrystals) {
                            val crystalKey = "product_model_" + currentUser.element!!.modelPrice + "_crystal_" + value.level + "_" + value.currPrice
                            skus.add(crystalKey)
                            crystalsMap[crystalKey] = value
                        }
                    }
                    if (shopCoins.size > 0) {
                        for (value in shopCoins) {
                            val coinKey = "product_model_" + currentUser.element!!.modelPrice + "_coin_" + value.id
                            skus.add(coinKey)
                            coinsMap[coinKey] = value
                        }
                    }
                    val billingManager = BillingManager.instance
                    billingManager.initialize(
                        onbordingFragment.activity as AppCompatActivity,
                        onbordingFragment.realm!!,
                        ArrayList(skus),
                        HashMap(packsMap),
                        HashMap(crystalsMap),
                        HashMap(coinsMap)
                    )
                } catch (e: Exception) {

                }
            } else if (response.result == "error") {

            }
            // Next and last request of the chain.
            onbordingFragment.asyncGameProbability()
        }
        /**
         * Caches the received entries only when result is "ok". The advice stack request always
         * follows.
         */
        fun onCoinsResult(onbordingFragment: OnbordingFragment, response: TalnerioCacheResponse) {
            if (response.result == "ok") {
                val insertRows: MutableList<CacheTalnerio> = ArrayList<CacheTalnerio>()
                for (element in response!!.goroskops) {
                    insertRows.add(CacheTalnerio(element.modelId, element.title, element.date, ""))
                }
                onbordingFragment.database!!.talnerioDao().insertAll(insertRows)
            }
            // Next link of the chain, whatever the result.
            onbordingFragment.asyncSetAdviceStack()
        }
        /**
         * Stores every predict as a type-4 CacheAdvice stamped with the current Unix time in
         * seconds. It then promotes the first cached entry into the advice table. setShopPack
         * always runs next, even when result isn't "ok".
         */
        fun onAdviceStackResult(currentUser: Ref.ObjectRef<User>, onbordingFragment: OnbordingFragment, response: AdviceCacheResponse) {
            if (response.result == "ok") {
                if (response.predicts.size > 0) {
                    val insertRows: MutableList<CacheAdvice> = ArrayList<CacheAdvice>()
                    for (element in response.predicts) {
                        insertRows.add(CacheAdvice(element.innerId, 4, currentUser.element!!.hash, element.predictBody, element.predictTitle, "", element.predictId, 0, "", (System.currentTimeMillis() / 1000).toInt()))
                    }

                    onbordingFragment.database!!.cacheAdviceDao().insertAll(insertRows)
                    try {
                        val db = onbordingFragment.database
                        val user = onbordingFragment.realm!!.where(User::class.java).equalTo("deviceId", onbordingFragment.deviceId).findFirst()!!
                        val cacheAdvice = db!!.cacheAdviceDao().getFirst()
                        if (cacheAdvice != null) {
                            // advice, symbol and symbolHash are force-unwrapped. A null in any of
                            // them throws into the outer catch, so no promotion happens and the
                            // user fields stay unchanged.
                            val insId = db.adviceDao().insert(Advice(cacheAdvice.id, cacheAdvice.type, user.hash, cacheAdvice.advice!!, cacheAdvice.symbol!!, "", cacheAdvice.adviceId, cacheAdvice.templateId, cacheAdvice.symbolHash!!, true, true, false, false, false, false, false, 0, 0, 0, false, (System.currentTimeMillis() / 1000).toInt()))
                            // The cached entry is removed only when the insert returns a positive
                            // row id. Otherwise the same entry stays first in the cache.
                            if (insId > 0) {
                                db.cacheAdviceDao().deleteById(cacheAdvice.id)
                            }
                            try {
                                onbordingFragment.realm!!.beginTransaction()
                                user.advicePushInit = 1
                                // The Long row id from the insert is narrowed to Int for
                                // currentAdviceId.
                                user.currentAdviceId = insId.toInt()
                                onbordingFragment.realm!!.commitTransaction()
                            } catch (e: Exception) {
                                
                            }
                        }
                    } catch (e: Exception) {
                        
                    }
                }
            }
            // Next link of the chain, whatever the result.
            onbordingFragment.setShopPack()
        }
        /**
         * Retries the game probability request.
         */
        fun onGameProbabilityError(startFragment: OnbordingFragment, throwable: Throwable?) {
            val modal = InternetErrorModal()
            modal.showWithListener(startFragment.activity as AppCompatActivity) {
                startFragment.asyncGameProbability()
            }
        }
        /**
         * Retries the advice stack request.
         */
        fun onAdviceStackError(startFragment: OnbordingFragment, throwable: Throwable?) {
            val modal = InternetErrorModal()
            modal.showWithListener(startFragment.activity as AppCompatActivity) {
                startFragment.asyncSetAdviceStack()
            }
        }
        // from OnbordingFragment.4.kt
        @JvmStatic
        fun handleCrystalContainer3Click(
            fragment: OnbordingFragment,
            step: Ref.IntRef,
            crystalMap: Ref.ObjectRef<MutableMap<Int, ArrayList<CrystalData>>>,
            block: View?
        ) {
            
            // Handles the third option (index 2) of the current crystal level. The index is passed
            // to a different setter per level: setBonus for 1, setPenalty for 2, setDiscount for
            // 3, setRank for 4, setPoints for 5. With step.element 3, a tap calls setDiscount(2)
            // and then shows level 4's options.
            fragment.clickFeedback()

            fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer3)!!.background = ContextCompat.getDrawable(fragment.activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)
            fragment.animationPending = false

            when (step.element) {
                1 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect1)!!.setImageResource(crystalMap.element.getValue(step.element)[2].img)
                    UserDao().setBonus(fragment.realm!!, fragment.deviceId, 2)
                }
                2 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect2)!!.setImageResource(crystalMap.element.getValue(step.element)[2].img)
                    UserDao().setPenalty(fragment.realm!!, fragment.deviceId, 2)
                }
                3 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect3)!!.setImageResource(crystalMap.element.getValue(step.element)[2].img)
                    UserDao().setDiscount(fragment.realm!!, fragment.deviceId, 2)
                }
                4 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect4)!!.setImageResource(crystalMap.element.getValue(step.element)[2].img)
                    UserDao().setRank(fragment.realm!!, fragment.deviceId, 2)
                }
                5 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect5)!!.setImageResource(crystalMap.element.getValue(step.element)[2].img)
                    UserDao().setPoints(fragment.realm!!, fragment.deviceId, 2)
                }
            }

            // The crystal event is logged before step.element is incremented below. Moving it
            // after the increment would log the next level's crystal, or fail at level 5.
            fragment.firebaseAnalytics.logEvent("crystal_" + crystalMap.element.getValue(step.element)[2].translit, Bundle()
            )
            fragment.fbEventsLogger.logEvent("crystal_" + crystalMap.element.getValue(step.element)[2].translit, 1.0)
            YandexMetrica.reportEvent("crystal_" + crystalMap.element.getValue(step.element)[2].translit, HashMap())
            // Levels 1 to 4 advance to the next level on the same slide. Level 5 ends slide 3 and
            // moves to slide 4.
            if (step.element < 5) {
                step.element = step.element + 1
                UserDao().setWeight(fragment.realm!!, fragment.deviceId, step.element)
                // The block animation and the redraw of options only happen when the container
                // exists. Without it, the level still advances and setWeight is still called.
                if (fragment.view?.findViewById<View>(R.id.onbordingSlide3CrystalContainer) != null) {
                    val view = AnimationUtils.loadAnimation(fragment.activity as AppCompatActivity, R.anim.onbording_crystal_block_anim)
                    view.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {}

                        override fun onAnimationStart(animation: Animation?) {
                            // The next level's options are drawn 400 ms into the block animation.
                            // step.element is read when the runnable fires, so it already holds
                            // the incremented level.
                            Handler().postDelayed(
                                {fragment.showCrystals(step.element, crystalMap.element)},
                                400
                            )
                        }

                        override fun onAnimationEnd(animation: Animation?) {}
                    })
                    fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer)!!.startAnimation(view)
                }
            } else {
                // currentStep is set to 4 now. scaleOutSlide3AfterContainer3 then runs after 1000
                // ms, and its showSlide call renders slide 4 with the scale-in animation.
                fragment.currentStep = 4
                val user = Ref.ObjectRef<User?>()
                // The User is looked up before the 1000 ms delay and handed to the animation
                // through the ref. The Realm must still be open when showSlide finally reads it.
                user.element = fragment.realm!!.where(User::class.java).equalTo("deviceId", fragment.deviceId).findFirst()!!
                val createUserDao = Runnable {scaleOutSlide3AfterContainer3(fragment, user)}
                Handler().postDelayed(createUserDao, 1000)
            }
        }

        /**
         * Shrinks slide 3 to its center over 400 ms and keeps the shrunk state. When the animation
         * ends, showSlide runs with animation on, which grows slide 4 in. From the click to slide
         * 4 takes 1000 + 400 ms.
         */
        @JvmStatic
        fun scaleOutSlide3AfterContainer3(fragment: OnbordingFragment, user: Ref.ObjectRef<User?>) {
            val view2: Animation = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            view2.fillAfter = true
            view2.duration = 400
            view2.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    fragment.showSlide(user.element!!, true)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3)!!.startAnimation(view2)
        }

        /**
         * Same flow as handleCrystalContainer3Click for the fourth option (index 3).
         */
        @JvmStatic
        fun handleCrystalContainer4Click(
            fragment: OnbordingFragment,
            step: Ref.IntRef,
            crystalMap: Ref.ObjectRef<MutableMap<Int, ArrayList<CrystalData>>>,
            block: View?
        ) {
            
            fragment.clickFeedback()

            fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer4)!!.background = ContextCompat.getDrawable(fragment.activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)
            fragment.animationPending = false

            when (step.element) {
                1 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect1)!!.setImageResource(crystalMap.element.getValue(step.element)[3].img)
                    UserDao().setBonus(fragment.realm!!, fragment.deviceId, 3)
                }
                2 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect2)!!.setImageResource(crystalMap.element.getValue(step.element)[3].img)
                    UserDao().setPenalty(fragment.realm!!, fragment.deviceId, 3)
                }
                3 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect3)!!.setImageResource(crystalMap.element.getValue(step.element)[3].img)
                    UserDao().setDiscount(fragment.realm!!, fragment.deviceId, 3)
                }
                4 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect4)!!.setImageResource(crystalMap.element.getValue(step.element)[3].img)
                    UserDao().setRank(fragment.realm!!, fragment.deviceId, 3)
                }
                5 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect5)!!.setImageResource(crystalMap.element.getValue(step.element)[3].img)
                    UserDao().setPoints(fragment.realm!!, fragment.deviceId, 3)
                }
            }

            fragment.firebaseAnalytics.logEvent("crystal_" + crystalMap.element.getValue(step.element)[3].translit, Bundle()
            )
            fragment.fbEventsLogger.logEvent("crystal_" + crystalMap.element.getValue(step.element)[3].translit, 1.0)
            YandexMetrica.reportEvent("crystal_" + crystalMap.element.getValue(step.element)[3].translit, HashMap())
            if (step.element < 5) {
                step.element = step.element + 1
                UserDao().setWeight(fragment.realm!!, fragment.deviceId, step.element)
                if (fragment.view?.findViewById<View>(R.id.onbordingSlide3CrystalContainer) != null) {
                    val view = AnimationUtils.loadAnimation(fragment.activity as AppCompatActivity, R.anim.onbording_crystal_block_anim)
                    view.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {}

                        override fun onAnimationStart(animation: Animation?) {
                            Handler().postDelayed({fragment.showCrystals(step.element, crystalMap.element)},
                                400
                            )
                        }

                        override fun onAnimationEnd(animation: Animation?) {}
                    })
                    fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer)!!.startAnimation(view)
                }
            } else {
                fragment.currentStep = 4
                val user = Ref.ObjectRef<User?>()
                user.element = fragment.realm!!.where(User::class.java).equalTo("deviceId", fragment.deviceId).findFirst()!!
                Handler().postDelayed({scaleOutSlide3AfterContainer4(fragment, user)}, 1000)
            }
        }

        @JvmStatic
        fun scaleOutSlide3AfterContainer4(fragment: OnbordingFragment, user: Ref.ObjectRef<User?>) {
            val view2: Animation = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            view2.fillAfter = true
            view2.duration = 400
            view2.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    fragment.showSlide(user.element!!, true)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3)!!.startAnimation(view2)
        }

        /**
         * Same flow as handleCrystalContainer3Click for the fifth option (index 4).
         */
        @JvmStatic
        fun handleCrystalContainer5Click(
            fragment: OnbordingFragment,
            step: Ref.IntRef,
            crystalMap: Ref.ObjectRef<MutableMap<Int, ArrayList<CrystalData>>>,
            block: View?
        ) {
            
            fragment.clickFeedback()

            fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer5)!!.background = ContextCompat.getDrawable(fragment.activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)
            fragment.animationPending = false

            when (step.element) {
                1 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect1)!!.setImageResource(crystalMap.element.getValue(step.element)[4].img)
                    UserDao().setBonus(fragment.realm!!, fragment.deviceId, 4)
                }
                2 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect2)!!.setImageResource(crystalMap.element.getValue(step.element)[4].img)
                    UserDao().setPenalty(fragment.realm!!, fragment.deviceId, 4)
                }
                3 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect3)!!.setImageResource(crystalMap.element.getValue(step.element)[4].img)
                    UserDao().setDiscount(fragment.realm!!, fragment.deviceId, 4)
                }
                4 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect4)!!.setImageResource(crystalMap.element.getValue(step.element)[4].img)
                    UserDao().setRank(fragment.realm!!, fragment.deviceId, 4)
                }
                5 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect5)!!.setImageResource(crystalMap.element.getValue(step.element)[4].img)
                    UserDao().setPoints(fragment.realm!!, fragment.deviceId, 4)
                }
            }

            fragment.firebaseAnalytics.logEvent("crystal_" + crystalMap.element.getValue(step.element)[4].translit, Bundle()
            )
            fragment.fbEventsLogger.logEvent("crystal_" + crystalMap.element.getValue(step.element)[4].translit, 1.0)
            YandexMetrica.reportEvent("crystal_" + crystalMap.element.getValue(step.element)[4].translit, HashMap())
            if (step.element < 5) {
                step.element = step.element + 1
                UserDao().setWeight(fragment.realm!!, fragment.deviceId, step.element)
                if (fragment.view?.findViewById<View>(R.id.onbordingSlide3CrystalContainer) != null) {
                    val view = AnimationUtils.loadAnimation(fragment.activity as AppCompatActivity, R.anim.onbording_crystal_block_anim)
                    view.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {}

                        override fun onAnimationStart(animation: Animation?) {
                            Handler().postDelayed({fragment.showCrystals(step.element, crystalMap.element)},
                                400
                            )
                        }

                        override fun onAnimationEnd(animation: Animation?) {}
                    })
                    fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer)!!.startAnimation(view)
                }
            } else {
                fragment.currentStep = 4
                val user = Ref.ObjectRef<User?>()
                user.element = fragment.realm!!.where(User::class.java).equalTo("deviceId", fragment.deviceId).findFirst()!!
                Handler().postDelayed({scaleOutSlide3AfterContainer5(fragment, user)}, 1000)
            }
        }

        @JvmStatic
        fun scaleOutSlide3AfterContainer5(fragment: OnbordingFragment, user: Ref.ObjectRef<User?>) {
            val scaleAnimation: Animation = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation.fillAfter = true
            scaleAnimation.duration = 400
            scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    fragment.showSlide(user.element!!, true)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3)!!.startAnimation(scaleAnimation)
        }
        // from goroskop piece

        private fun onFirstCrystalClick(step: Ref.IntRef, crystalData:  Ref.ObjectRef<MutableMap<Int, ArrayList<CrystalData>>>, clickedView: View, onbordingFragment: OnbordingFragment) {
            // Same flow as handleCrystalContainer3Click for the first option (index 0). The final
            // level goes through animateSlideOutFirst.
            onbordingFragment.run {
                clickFeedback()
                val sign = view!!.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer1)
                sign.setBackground(ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.onbording_3_crystal_select))

                animationPending = false
                when (step.element) {
                    1 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect1)
                            .setImageResource(crystalData.element.getValue(step.element).get(0).img)
                        UserDao().setBonus(realm!!, deviceId, 0)
                    }
                    2 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect2)
                            .setImageResource(crystalData.element.getValue(step.element).get(0).img)
                        UserDao().setPenalty(realm!!, deviceId, 0)
                    }
                    3 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect3)
                            .setImageResource(crystalData.element.getValue(step.element).get(0).img)
                        UserDao().setDiscount(realm!!, deviceId, 0)
                    }
                    4 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect4)
                            .setImageResource(crystalData.element.getValue(step.element).get(0).img)
                        UserDao().setRank(realm!!, deviceId, 0)
                    }
                    5 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect5)
                            .setImageResource(crystalData.element.getValue(step.element).get(0).img)
                        UserDao().setPoints(realm!!, deviceId, 0)
                    }
                }

                firebaseAnalytics.logEvent(
                    "crystal_" + crystalData.element.getValue(step.element).get(0).translit,
                    Bundle()
                )
                fbEventsLogger.logEvent(
                    "crystal_" + crystalData.element.getValue(step.element).get(0).translit,
                    1.0
                )


                YandexMetrica.reportEvent(
                    "crystal_" + crystalData.element.getValue(step.element).get(0).translit,
                    HashMap<String, Any>()
                )

                if (step.element < 5) {
                    step.element = step.element + 1
                    UserDao().setWeight(realm!!, deviceId, step.element)

                    if (view?.findViewById<View>(R.id.onbordingSlide3CrystalContainer) != null) {
                        val animation =
                            AnimationUtils.loadAnimation(activity as AppCompatActivity, R.anim.onbording_crystal_block_anim)
                        animation.setAnimationListener(object : Animation.AnimationListener {
                            // The next pair of crystals is shown while the block animation runs
                            override fun onAnimationStart(animation: Animation?) {
                                val runnable = Runnable {
                                    showCrystals(step.element, crystalData.element)
                                }
                                Handler().postDelayed(runnable, 400)
                            }
                            override fun onAnimationRepeat(animation: Animation?) {

                            }

                            override fun onAnimationEnd(animation: Animation?) {}
                        })
                        view!!.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer)
                            .startAnimation(animation)

                    }
                } else {
                    currentStep = 4
                    val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!


                    val runnable = Runnable {
                        animateSlideOutFirst(this, user)
                    }
                    Handler().postDelayed(runnable, 1000)
                }
            }
        }

        /**
         * Retries the shop request.
         */
        private fun onShopPackFailure(e: Throwable, onbordingFragment: OnbordingFragment) {
            val dialog: InternetErrorModal = InternetErrorModal()
            dialog.showWithListener(
                    onbordingFragment.activity as AppCompatActivity,

                    {onbordingFragment.setShopPack()}
            );
        }

        /**
         * Only an "ok" result saves the profile and continues the chain. Any other result ends the
         * chain here without a modal or a retry.
         */
        private fun onRegistrationResponse(response: UserResponse, user: Ref.ObjectRef<User>, onbordingFragment: OnbordingFragment) {
            onbordingFragment.run {
                if (response.result == "ok") {
                    // Arguments are matched by parameter name. Each name on the left stores the
                    // response field on its right, so the names on both sides need not match.
                    UserDao().saveProfileDetails(
                        realm = realm!!,
                        deviceId = user.element.deviceId,
                        hash = response.hash,
                        lang = response.lang,
                        sign = response.sign,
                        talnerioLink = response.link,
                        deepGeo = response.deepGeo,
                        deepMark = response.deepMark,
                        deepSource = response.deepSource,
                        deepCompany = response.deepCompany,
                        deepArea = response.deepArea,
                        screenWidth = response.segmentOnbordingId,
                        screenHeight = response.segmentId,
                        birthDay = response.onbordingSlideSoundTalnerio,
                        birthMonth = response.onbordingSlideSoundAdvice,
                        birthYear = response.onbordingSlideSoundCrystal,
                        birthHour = response.openTalnerioInside,
                        birthMinute = response.openAdviceInside,
                        notifyHour = response.storageShowCrystalOpenLevel,
                        notifyMinute = response.storageShowCrystalClosedLevel,
                        timezoneOffset = response.modelLootbox,
                        daylightSaving = response.modelPrice
                    )
                    UserDao().setExpiryMillis(realm!!, deviceId, response.vipExpireAt)
                    UserDao().setTwoValues(realm!!, deviceId, response.isVip, response.isPremium)
                    // A successful registration passes 1 to setHeight.
                    UserDao().setHeight(realm!!, deviceId, 1)
                    UserDao().setBlockedState(realm!!, deviceId, response.isBlocked)

                    // The first-start event joins deepMark, deepGeo and deepSource. For example,
                    // "ads", "us", "fb" → "first_start_ads-us-fb". If any of the three is empty,
                    // the event is "first_start_unknown".
                    val paramFirstStart = if (response.deepMark.isNotEmpty() && response.deepGeo.isNotEmpty() && response.deepSource.isNotEmpty()) {
                        "${response.deepMark}-${response.deepGeo}-${response.deepSource}"
                    } else "unknown"
                    val firstStartEvent = "first_start_${paramFirstStart}"
                    firebaseAnalytics.logEvent(firstStartEvent, Bundle())
                    fbEventsLogger.logEvent(firstStartEvent, 1.0)
                    YandexMetrica.reportEvent(firstStartEvent, HashMap<String, Any>())

                    // The share install event matches deepMark in any letter case, so "Share" also
                    // counts.
                    if(response.deepMark.equals("share", ignoreCase = true)){
                        firebaseAnalytics.logEvent("install_app_share", Bundle())
                        fbEventsLogger.logEvent("install_app_share", 1.0)
                        YandexMetrica.reportEvent("install_app_share", HashMap<String, Any>())
                    }
                    // Each stored crystal from the response updates the local crystal row with its
                    // size and count.
                    if (response.storage.isNotEmpty()) {
                        for (model in response.storage) {
                            database!!.crystalDao().updateCrystal(
                                model.level,
                                model.number,
                                model.size,
                                model.count,
                                true
                            )
                        }
                    }

                    val registeredUser = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
                    val userRealm = realm!!
                    try {
                        userRealm.beginTransaction()
                        // The registered user is flagged new in its own transaction, and a failure
                        // there is ignored.
                        registeredUser.isNewUser = 1
                        userRealm.commitTransaction()
                    } catch (e: Exception) {
                        // a failed update is ignored
                    }
                    // Formatting and re-parsing with the same pattern cuts the current time down
                    // to the minute, in the device time zone. 14:37:52.481 becomes 14:37:00.000,
                    // and that millisecond value goes to setExpiry.
                    val currentDate = SimpleDateFormat("dd.MM.yyyy, HH:mm").format(Date())
                    val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy, HH:mm")

                    //Parsing String to Date format
                    val date = simpleDateFormat.parse(currentDate) as Date
                    UserDao().setExpiry(realm!!, deviceId, date.time)

                    (activity as AppCompatActivity).let { activity -> User().scheduleAdvicePush(realm!!,
                        deviceId, activity) }
                    // Next link of the chain: the talnerio cache is reloaded, and its handler goes
                    // on to the advice stack.
                    asyncReloadAdviceData()
                }
            }

        }

        /**
         * Same flow as handleCrystalContainer3Click for the second option (index 1). The final
         * level goes through animateSlideOutSecond.
         */
        private fun onSecondCrystalClick(step: Ref.IntRef, crystalData: Ref.ObjectRef<MutableMap<Int, ArrayList<CrystalData>>>, clickedView: View, onbordingFragment: OnbordingFragment) {
            onbordingFragment.run {
                clickFeedback()
                val sign = view!!.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer2)
                sign.setBackground(ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.onbording_3_crystal_select))
                animationPending = false
                when (step.element) {
                    1 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect1)
                            .setImageResource(crystalData.element.getValue(step.element).get(1).img)
                        UserDao().setBonus(realm!!, deviceId, 1)
                    }
                    2 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect2)
                            .setImageResource(crystalData.element.getValue(step.element).get(1).img)
                        UserDao().setPenalty(realm!!, deviceId, 1)
                    }
                    3 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect3)
                            .setImageResource(crystalData.element.getValue(step.element).get(1).img)
                        UserDao().setDiscount(realm!!, deviceId, 1)
                    }
                    4 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect4)
                            .setImageResource(crystalData.element.getValue(step.element).get(1).img)
                        UserDao().setRank(realm!!, deviceId, 1)
                    }
                    5 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect5)
                            .setImageResource(crystalData.element.getValue(step.element).get(1).img)
                        UserDao().setPoints(realm!!, deviceId, 1)
                    }
                }
                firebaseAnalytics.logEvent(
                    "crystal_" + crystalData.element.getValue(step.element).get(1).translit,
                    Bundle()
                )
                fbEventsLogger.logEvent(
                    "crystal_" + crystalData.element.getValue(step.element).get(1).translit,
                    1.0
                )


                YandexMetrica.reportEvent(
                    "crystal_" + crystalData.element.getValue(step.element).get(1).translit,
                    HashMap<String, Any>()
                )
                if (step.element < 5) {
                    step.element = step.element + 1
                    UserDao().setWeight(realm!!, deviceId, step.element)

                    if (view?.findViewById<View>(R.id.onbordingSlide3CrystalContainer) != null) {
                        val animation =
                            AnimationUtils.loadAnimation(activity as AppCompatActivity, R.anim.onbording_crystal_block_anim)

                        animation.setAnimationListener(object : Animation.AnimationListener {
                            // The next pair of crystals is shown while the block animation runs
                            override fun onAnimationStart(animation: Animation) {
                                val runnable = Runnable {
                                    showCrystals(step.element, crystalData.element)
                                }
                                Handler().postDelayed(runnable, 400)
                            }
                            override fun onAnimationRepeat(animation: Animation) {

                            }

                            override fun onAnimationEnd(animation: Animation?) {}
                        })
                        view!!.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer)
                            .startAnimation(animation)
                    }

                } else {
                    currentStep = 4

                    val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

                    val runnable = Runnable {
                        animateSlideOutSecond(this, user)
                    }
                    Handler().postDelayed(runnable, 1000)
                }
            }
        }

        /**
         * Retries sending the user data.
         */
        private fun onRequestError(e: Throwable, onbordingFragment: OnbordingFragment) {
            val dialog: InternetErrorModal = InternetErrorModal()
            dialog.showWithListener(
                    onbordingFragment.activity as AppCompatActivity,

                    {onbordingFragment.asyncUserData()}
            );

        }

        /**
         * Same 400 ms scale-out as scaleOutSlide3AfterContainer3, used after the second option.
         */
        private fun animateSlideOutSecond(
            onbordingFragment: OnbordingFragment,
            user: User
        ) {


            onbordingFragment.run {
                val scaleAnimation: Animation = ScaleAnimation(
                    1.0F,
                    0.0F,
                    1.0F,
                    0.0F,
                    Animation.RELATIVE_TO_SELF,
                    .5F,
                    Animation.RELATIVE_TO_SELF,
                    .5F
                )
                scaleAnimation.fillAfter = true
                scaleAnimation.duration = 400

                scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        onbordingFragment.showSlide(user, true)
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })

                view!!.findViewById<FrameLayout>(R.id.onbordingSlide3).startAnimation(scaleAnimation)
            }

        }

        /**
         * Same 400 ms scale-out as scaleOutSlide3AfterContainer3, used after the first option.
         */
        private fun animateSlideOutFirst(
            onbordingFragment: OnbordingFragment,
            user: User
        ) {
            onbordingFragment.run {
                val scaleAnimation: Animation = ScaleAnimation(
                    1.0F,
                    0.0F,
                    1.0F,
                    0.0F,
                    Animation.RELATIVE_TO_SELF,
                    .5F,
                    Animation.RELATIVE_TO_SELF,
                    .5F
                )
                scaleAnimation.fillAfter = true
                scaleAnimation.duration = 400

                scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        onbordingFragment.showSlide(user, true)
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })

                view!!.findViewById<FrameLayout>(R.id.onbordingSlide3).startAnimation(scaleAnimation)
            }
        }
    }
}
