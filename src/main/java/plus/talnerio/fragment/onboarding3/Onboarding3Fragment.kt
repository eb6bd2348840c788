/*
 * Runs a six-slide first-launch flow: the user picks a theme, a crystal, a zodiac sign and a birth
 * year, sees a result slide, and then moves on to the tutorial screen. The integer slideIndex is
 * the only navigation state. Click handlers and animation callbacks set it and call updateSlide,
 * which hides all six slide layouts and then shows, logs and fills the current one. Setting up the
 * view also reseeds local quiz, script and method tables and sends an install record. Choosing a
 * sign starts a chain of requests, each started from the previous one's success callback: user
 * profile, cached list, advice stack, shop catalogue and billing, game settings, and then quiz
 * content. Every step reads the same User row from Realm by deviceId, a failed request opens a
 * modal whose listener repeats just that step, and the Realm, the Rx subscriptions and the
 * countdown timer are all released in onDestroyView.
 */
package plus.talnerio.fragment.onboarding3

import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.amplitude.api.Amplitude
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.Sort
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.json.JSONObject
import app.resources.Prefs
import app.talnerio.api.TalnerioClientFactory
import advice.cache.AdviceCacheRepositoryFactory
import app.game3.GameRepositoryFactory
import app.talnerio.install.UserInstallApiFactory
import app.talnerio.install.UserInstall
import app.quiz.QuizDataServiceFactory
import app.shop.BannerStats
import app.shop.ShopPackageFactory
import app.save.remote.UserRepositoryFactory
import app.core.databinding.Onboarding3FragmentBinding
import app.shop.coin.ShopCoin
import app.shop.crystal.ShopCrystal
import app.game2.Game
import app.shop.pack.ShopPack
import app.shop.pack.ShopPackDao
import app.settings.model.User
import app.settings.model.UserDao
import app.advice3.Advice
import app.banner3.Banner
import app.cache.advice.CacheAdvice
import app.cache.talnerio.CacheTalnerio
import app.method.db.MethodEntity
import app.cache.quiz.Quiz
import app.cache.quizanswer.QuizAnswer
import app.quiz.question.QuizQuestion
import app.script.dao.Script
import app.onboarding3.Onboarding3HideListener
import app.onboarding3.Onboarding3ProgressTimer
import app.onboarding3.Onboarding3SlideListener
import app.onboarding3.Slide1AnimationListener
import app.ui.main.MainFragment2
import app.billing.BillingManager
import app.ui.modal.InternetErrorModal
import app.method.MethodParams
import app.method.MethodRepository
import app.prefs.PrefsHolder
import plus.talnerio.MainActivity
import plus.talnerio.R

/**
 * Keeps all of its flow state in plain fields. onSaveInstanceState empties its bundle, so a
 * recreated fragment starts again from the field defaults: slide 1, year 1995 and no crystal
 * chosen.
 */
class Onboarding3Fragment : MainFragment2() {

    /**
     * Assigned in onCreateView. Every handler, animation callback and response callback reaches
     * its views through it, so none of them may run before the view is inflated.
     */
    lateinit var binding: Onboarding3FragmentBinding
    /**
     * Opened in onCreateView and closed in onDestroyView. Each `realm!!` in this class assumes the
     * call happens inside that window, including the Rx callbacks. That is why onDestroyView
     * disposes the subscriptions before it closes the Realm.
     */
    var realm: Realm? = null
    /**
     * Created in onViewCreated before any listener is attached, because updateSlide and almost
     * every click handler log through it.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger
    /**
     * Holds whichever timer was started last, either by restartCountdown or by slide 5, so that
     * onDestroyView can cancel it. Both starts share this one slot and overwrite it.
     */
    @JvmField var countdownTimer: CountDownTimer? = null
    /**
     * Current slide, from 1 to 6. It moves 1→2 when a theme fade ends, 2→3 on slide2NextButton,
     * 3→4 one second after the crystal fade ends, 4→5 on yearConfirmButton and 5→6 on
     * slide5NextButton. updateSlide shows no slide for any other value.
     */
    var slideIndex = 1
    /**
     * Filled in onViewCreated from the Secure setting "android_id". Every User query, UserDao
     * call, local cache call and request in this class is keyed by this value.
     */
    var deviceId = ""
    @JvmField var yearPickerStep = 10
    /**
     * Drawable chosen by the last crystal button. Slide 5 copies it into resultCrystalImage, and
     * it stays 0 until a crystal is tapped.
     */
    var crystalDrawableRes = 0
    /**
     * Starts at 1995 to match the picker's initial value, because the change listener only fires
     * when the user actually scrolls. Confirming without scrolling therefore logs 1995 and shows
     * the animal for 1995 on slide 5.
     */
    var selectedYear = 1995
    /**
     * Set by the first crystal tap, so the other crystal buttons, and the same button tapped
     * again, do nothing afterwards. Nothing in this class sets it back to false.
     */
    var clickLocked = false
    /**
     * Every network subscription in the request chain is added here. onDestroyView clears it, so
     * pending callbacks are disposed before the Realm they write to is closed.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The Realm opened here belongs to this view's lifetime and is matched by the close in
        // onDestroyView. Opening it here, rather than in onCreate, pairs it with each view that is
        // created.
        realm = Realm.getDefaultInstance()
        // Inflated with attachToRoot false, because the fragment framework adds the returned root
        // view to the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding3_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both analytics clients are built from the view's context before any event is logged,
        // since the calls below and updateSlide use them at once.
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)
        firebaseAnalytics.logEvent("onboarding3_screen", null)
        // Events sent through the Facebook logger carry 1.0 as the value to sum. The same event
        // name also goes to the Firebase, Yandex and Amplitude clients.
        fbEventsLogger.logEvent("onboarding3_screen", 1.0)
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.TUTORIAL_BEGIN,
            Bundle()
        )
        YandexMetrica.reportEvent("onboarding3_screen", HashMap())
        Amplitude.getInstance().logEvent("onboarding3_screen", null)
        // The Secure setting under "android_id" becomes the lookup key for the User row and the
        // device id in every request made by this fragment.
        deviceId = Settings.Secure.getString(
            view.context.contentResolver,
            "android_id"
        )

        // Runs in the view lifecycle scope, so it is cancelled together with the view. The seven
        // tables are cleared before installDatabaseData runs. Its checks for existing ids
        // therefore see whatever the deletes leave, and every seed row it finds missing is
        // inserted fresh.
        viewLifecycleOwner.lifecycleScope.launch {
            database!!.quizDao().deleteAll()
            database!!.quizQuestionDao().deleteAll()
            database!!.quizAnswerDao().deleteAll()
            database!!.quizUserAnswerDao().deleteAll()
            database!!.scriptDao().deleteAll()
            database!!.crystalDao().deleteAll()
            database!!.methodDao().deleteAll()
            installDatabaseData()
        }

        // Requires a User row for deviceId to exist before this screen opens. If findFirst returns
        // null, the `!!` throws and view setup stops here.
        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        user.lang

        val user2 = UserDao()
        user2.resetCounter(realm!!, deviceId)

        // The sound button is offered only when both sound and music are on (state 1). Any other
        // combination hides it, since its only action is to switch both off.
        if (user.soundState == 1 && user.musicState == 1) {
            binding.soundButton.visibility = View.VISIBLE
        } else {
            binding.soundButton.visibility = View.GONE
        }

        // isConnected gives a nullable Boolean, and null is treated like false. The install record
        // is sent only when connectivity is explicitly true.
        val hasInternet = getNetworkState().isConnected()

        if (hasInternet != null && hasInternet) {
            val appActivity = activity as AppCompatActivity
            // PrefsHolder holds one shared SharedPreferences object. It is created here from the
            // default preferences only if nothing has set it yet.
            if (PrefsHolder.preferences == null) {
                PrefsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(appActivity)
            }
            val preferences = PrefsHolder.preferences!!
            // A missing "USER_DEEP" entry becomes an empty string, so the install request always
            // carries a non-null deeplink value.
            val deeplinkLink = preferences.getString("USER_DEEP", null) ?: ""
            // This screen always sends install code 0 and status 0. The retry from the error modal
            // repeats these same values.
            sendInstallData(
                deviceId,
                user.lang,
                deeplinkLink,
                0,
                0
            )
        }

        // Shows slide 1, the field default, and starts its crystal animation before the remaining
        // listeners are attached. The theme buttons on slide 1 still work, because click events
        // can only arrive after this method returns.
        updateSlide()

        val user3 = UserDao()
        user3.setNewSession(realm!!, deviceId)

        // Cast once and captured by the sound handler. The fragment must be hosted by MainActivity
        // or this cast throws during view setup.
        val mainActivityLink = activity as MainActivity

        // Turns sound and music off together: both stored states become 0, each player that is
        // playing is paused, the button is hidden, and the choice is logged. Hiding the button
        // leaves no way to run this handler twice in the same view.
        binding.soundButton.setOnClickListener {

            clickFeedback(this)

            val user3 = UserDao()

            user3.setSoundEnabled(
                realm!!,
                deviceId,
                0
            )

            val user4 = UserDao()

            user4.setMusicState(
                realm!!,
                deviceId,
                0
            )

            // Both players are assumed to be non-null on MainActivity, and the `!!` throws
            // otherwise. pause is called only on a player that reports isPlaying.
            val mediaPlayer = mainActivityLink.musicPlayer!!

            if (mediaPlayer.isPlaying) {
                mainActivityLink.musicPlayer!!.pause()
            }

            val mediaPlayer2 = mainActivityLink.effectPlayer!!

            if (mediaPlayer2.isPlaying) {
                mainActivityLink.effectPlayer!!.pause()
            }

            binding.soundButton.visibility = View.GONE

            firebaseAnalytics.logEvent("onbording_sound_global_off", null)
            fbEventsLogger.logEvent("onbording_sound_global_off", 1.0)
        }

        // Each theme button plays click feedback and calls its setTheme method. That method starts
        // the exit animation and fills the slide 2 and slide 3 texts for the theme.
        binding.loveButton.setOnClickListener {
            clickFeedback(this)
            setThemeLove()
        }

        binding.moneyButton.setOnClickListener {
            clickFeedback(this)
            setThemeMoney()
        }

        binding.lifeButton.setOnClickListener {
            clickFeedback(this)
            setThemeLife()
        }

        // Slide 2 has no animation gate. Its button moves straight to slide 3, where the crystal
        // buttons are shown.
        binding.slide2NextButton.setOnClickListener {
            clickFeedback(this)

            slideIndex = 3
            updateSlide()
        }

        // All three crystal buttons follow the same pattern. Each shows the overlay with the
        // chosen crystal's zoom and base images, remembers the zoom drawable for slide 5, logs
        // which crystal was chosen and calls showCrystalSlide, which moves to slide 4 when its
        // fade ends. clickLocked lets only the first tap across all three buttons run.
        binding.crystalButton1.setOnClickListener {

            if(!clickLocked) {

                clickLocked = true

                clickFeedback(this)

                binding.crystalOverlay.visibility = View.VISIBLE
                binding.crystalZoomImage.setImageResource(R.drawable.crystal_1_1_3)
                binding.crystalBaseImage.setImageResource(R.drawable.crystal_1_1_3_base)

                crystalDrawableRes = R.drawable.crystal_1_1_3

                firebaseAnalytics.logEvent("onboarding3_slide_3_crystal1", null)
                fbEventsLogger.logEvent("onboarding3_slide_3_crystal1", 1.0)
                Amplitude.getInstance().logEvent("onboarding3_slide_3_crystal1", null)

                showCrystalSlide()
            }
        }

        // Same sequence as crystalButton1, using the crystal_1_1_7 images and the crystal2 event
        // name.
        binding.crystalButton2.setOnClickListener {

            if(!clickLocked) {
                clickLocked = true

                clickFeedback(this)

                binding.crystalOverlay.visibility = View.VISIBLE

                binding.crystalZoomImage.setImageResource(R.drawable.crystal_1_1_7)
                binding.crystalBaseImage.setImageResource(R.drawable.crystal_1_1_7_base)

                crystalDrawableRes = R.drawable.crystal_1_1_7

                firebaseAnalytics.logEvent("onboarding3_slide_3_crystal2", null)
                fbEventsLogger.logEvent("onboarding3_slide_3_crystal2", 1.0)
                Amplitude.getInstance().logEvent("onboarding3_slide_3_crystal2", null)

                showCrystalSlide()
            }
        }

        // Same sequence as crystalButton1, using the crystal_1_3_2 images and the crystal3 event
        // name.
        binding.crystalButton3.setOnClickListener {

            if(!clickLocked) {
                clickLocked = true

                clickFeedback(this)

                binding.crystalOverlay.visibility = View.VISIBLE

                binding.crystalZoomImage.setImageResource(R.drawable.crystal_1_3_2)
                binding.crystalBaseImage.setImageResource(R.drawable.crystal_1_3_2_base)

                crystalDrawableRes = R.drawable.crystal_1_3_2

                firebaseAnalytics.logEvent("onboarding3_slide_3_crystal3", null)
                fbEventsLogger.logEvent("onboarding3_slide_3_crystal3", 1.0)
                Amplitude.getInstance().logEvent("onboarding3_slide_3_crystal3", null)

                showCrystalSlide()
            }
        }

        // Each sign button passes its lowercase key, icon and name string to selectSign. The key
        // is what onSignSelected stores and what slide 5 matches in its when blocks, so the twelve
        // keys here and the twelve there must stay spelled the same.
        binding.ariesButton.setOnClickListener {

            selectSign(view,"aries", R.drawable.ic_aries, R.string.signAries)
        }

        binding.taurusButton.setOnClickListener {

            selectSign(view,"taurus", R.drawable.ic_taurus, R.string.signTaurus)
        }

        binding.geminiButton.setOnClickListener {

            selectSign(view,"gemini", R.drawable.ic_gemini, R.string.signGemini)
        }

        binding.cancerButton.setOnClickListener {

            selectSign(view, "cancer", R.drawable.ic_cancer, R.string.signCancer)
        }

        binding.leoButton.setOnClickListener {

            selectSign(view, "leo", R.drawable.ic_leo, R.string.signLeo)
        }

        binding.virgoButton.setOnClickListener {

            selectSign(view, "virgo", R.drawable.ic_virgo, R.string.signVirgo)
        }

        binding.libraButton.setOnClickListener {

            selectSign(view, "libra", R.drawable.ic_libra, R.string.signLibra)
        }

        binding.scorpioButton.setOnClickListener {

            selectSign(view, "scorpio", R.drawable.ic_scorpio, R.string.signScorpio)
        }

        binding.sagittariusButton.setOnClickListener {

            selectSign(view, "sagittarius", R.drawable.ic_sagittarius, R.string.signSagittarius)
        }

        binding.capricornButton.setOnClickListener {

            selectSign(view, "capricorn", R.drawable.ic_capricorn, R.string.signCapricorn)
        }

        binding.aquariusButton.setOnClickListener {

            selectSign(view, "aquarius", R.drawable.ic_aquarius, R.string.signAquarius)
        }

        binding.piscesButton.setOnClickListener {

            selectSign(view, "pisces", R.drawable.ic_pisces, R.string.signPisces)
        }

        // The upper bound of the picker comes from the device calendar at the moment the view is
        // set up.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)

        // 1912 is also the first year in the slide 5 animal table. Every year the picker can
        // offer, up to 2031, therefore has an animal name. wrapSelectorWheel is false, so
        // scrolling stops at both ends instead of jumping from the current year back to 1912.
        binding.yearPicker.minValue = 1912
        binding.yearPicker.maxValue = year
        binding.yearPicker.wrapSelectorWheel = false
        binding.yearPicker.value = 1995

        // Only the new value is kept, and each step of the wheel plays click feedback. The old
        // value and the picker argument are not used.
        binding.yearPicker.setOnValueChangedListener { picker, oldVal, newVal ->

            clickFeedback(this)

            selectedYear = newVal
        }

        // Logs the year twice: inside the event name, for example
        // onboarding3_slide_4_select_year_1995, and for Amplitude as a "year" property on a fixed
        // event name. It then moves to slide 5, which reads selectedYear for the animal text.
        binding.yearConfirmButton.setOnClickListener {

            clickFeedback(this)

            firebaseAnalytics.logEvent("onboarding3_slide_4_select_year_" + selectedYear, null)
            fbEventsLogger.logEvent("onboarding3_slide_4_select_year_" + selectedYear, 1.0)

            Amplitude.getInstance().logEvent("onboarding3_slide_4_select_year", JSONObject().put("year", selectedYear))

            slideIndex = 5
            updateSlide()
        }

        // Stores launch state 1 before moving to slide 6. startButton stores the same value again,
        // so it ends up set whether or not the user reaches the last button.
        binding.slide5NextButton.setOnClickListener {

            clickFeedback(this)

            val user = UserDao()
            user.setLaunchState(
                realm!!,
                deviceId,
                1
            )

            slideIndex = 6
            updateSlide()
        }

        // Last step of the flow: stores launch state 1, logs the start event and navigates to
        // tutorialFragment with no arguments.
        binding.startButton.setOnClickListener {

            clickFeedback(this)

            val user = UserDao()
            user.setLaunchState(
                realm!!,
                deviceId,
                1
            )

            firebaseAnalytics.logEvent("onboarding3_slide_6_start_usage", null)
            fbEventsLogger.logEvent("onboarding3_slide_6_start_usage", 1.0)
            Amplitude.getInstance().logEvent("onboarding3_slide_6_start_usage", null)

            // The controller is looked up from the activity's nav_host_fragment view rather than
            // from this fragment, so this fragment must be shown inside that host.
            val navController = Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
            navController.navigate(R.id.tutorialFragment, null)
        }
    }

    /**
     * Creates an Onboarding3RestartTimer that gets this fragment and a mutable LongRef starting at
     * 2000, then starts it. The timer is stored in countdownTimer, replacing any earlier
     * reference, so that onDestroyView cancels this one.
     */
    fun restartCountdown() {
        val remainingTime = Ref.LongRef()
        remainingTime.element = 2000L

        countdownTimer = Onboarding3RestartTimer(this, remainingTime)
        countdownTimer?.start()
    }

    /**
     * Plays the crystal reveal: a zoom on the large image and a fade on its base start together.
     * Only the fade's listener changes the slide. One second after the fade ends, on the main
     * looper, the overlay is hidden and slide 4 is shown. The zoom uses its own
     * Onboarding3Slide3Listener.
     */
    fun showCrystalSlide() {
        // The click handlers have already made the overlay visible. Setting it again here keeps
        // this method correct when called on its own.
        binding.crystalOverlay.visibility = View.VISIBLE

        val animZoom = AnimationUtils.loadAnimation(activity as AppCompatActivity, R.anim.onboarding3_slide3_1_anim)
        animZoom.setAnimationListener(Onboarding3Slide3Listener())
        val animFade = AnimationUtils.loadAnimation(activity as AppCompatActivity, R.anim.onboarding3_slide3_2_anim)
        animFade.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {

                val handler = Handler(Looper.getMainLooper())

                // The 1000 ms delay keeps the finished crystal on screen before the overlay
                // disappears and the sign slide takes over.
                handler.postDelayed({

                    binding.crystalOverlay.visibility = View.GONE

                    slideIndex = 4
                    updateSlide()

                }, 1000)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })

        // Both animations are started one after the other in the same frame, so the zoom and the
        // fade run together.
        binding.crystalZoomImage.startAnimation(animZoom)
        binding.crystalBaseImage.startAnimation(animFade)
    }

    /**
     * Shared handler for all twelve sign buttons. It shows the sign overlay, puts the sign's icon
     * into the selected, zoom and result image views and its name into signSelectedName, stores
     * the choice and plays the slide 4 animation. It has no click lock, so each tap repeats the
     * whole sequence, including the request chain that playSlide4Animation may start.
     */
    fun selectSign(
            v: View,
            sign: String,
            signPictureResLink: Int,
            signDescriptionResLink: Int
    ) {
        clickFeedback(this)

        binding.signOverlay.visibility = View.VISIBLE
        binding.signSelectedLayout.visibility = View.VISIBLE

        binding.signSelectedImage.setImageResource(signPictureResLink)
        binding.signZoomImage.setImageResource(signPictureResLink)
        binding.resultSignIcon.setImageResource(signPictureResLink)

        // The name string is resolved here from the resource id passed by the button, so each
        // button only needs to supply ids.
        binding.signSelectedName.setText(getString(signDescriptionResLink))

        // Must run before playSlide4Animation. That call may start asyncUserData, which reads the
        // User row and sends its sign field, so whatever setSignForView stores has to be in place
        // first.
        onSignSelected(v, sign)

        playSlide4Animation()
    }


    /**
     * Hides all six slide layouts first, so at most one is visible afterwards. The when block then
     * logs the slide event and shows and fills the layout for slideIndex; a value outside 1 to 6
     * leaves every slide hidden and logs nothing. The header, predict and crystal images are
     * hidden slide by slide and never shown again, so an image hidden on one slide stays hidden on
     * all later ones.
     */
    fun updateSlide() {
        binding.slide1Layout.visibility = View.GONE
        binding.slide2Layout.visibility = View.GONE
        binding.slide3Layout.visibility = View.GONE
        binding.slide4Layout.visibility = View.GONE
        binding.slide5Layout.visibility = View.GONE
        binding.slide6Layout.visibility = View.GONE

        when (slideIndex) {
            1 -> {

                firebaseAnalytics.logEvent("onboarding3_slide_1", null)
                fbEventsLogger.logEvent("onboarding3_slide_1", 1.0)
                Amplitude.getInstance().logEvent("onboarding3_slide_1", null)

                // Slide 1 hides the header image and glow. No later slide makes them visible
                // again.
                binding.headerImage.visibility = View.GONE
                binding.headerGlow.visibility = View.GONE

                binding.slide1Layout.visibility = View.VISIBLE

                // Slide 1 animates crystalImage. Slide1AnimationListener receives this fragment so
                // that its callbacks can act on it.
                val anim = AnimationUtils.loadAnimation(activity as AppCompatActivity, R.anim.onboarding3_crystal_anim)
                anim.setAnimationListener(Slide1AnimationListener(this))

                binding.crystalImage.startAnimation(anim)
            }

            2 -> {

                firebaseAnalytics.logEvent("onboarding3_slide_2", null)
                fbEventsLogger.logEvent("onboarding3_slide_2", 1.0)
                Amplitude.getInstance().logEvent("onboarding3_slide_2", null)

                // Slide 2 shows the prediction text that the theme handler set just before this
                // slide was chosen.
                binding.slide2Layout.visibility = View.VISIBLE
                binding.headerImage.visibility = View.GONE
                binding.crystalImage.visibility = View.GONE
            }

            3 -> {

                firebaseAnalytics.logEvent("onboarding3_slide_3", null)
                fbEventsLogger.logEvent("onboarding3_slide_3", 1.0)
                Amplitude.getInstance().logEvent("onboarding3_slide_3", null)

                // Slide 3 holds the three crystal buttons and the theme text written into
                // slide3Text by setTheme.
                binding.slide3Layout.visibility = View.VISIBLE
                binding.headerImage.visibility = View.GONE
                binding.predictImage.visibility = View.GONE
                binding.crystalImage.visibility = View.GONE

            }

            4 -> {

                firebaseAnalytics.logEvent("onboarding3_slide_4", null)
                fbEventsLogger.logEvent("onboarding3_slide_4", 1.0)
                Amplitude.getInstance().logEvent("onboarding3_slide_4", null)

                // Slide 4 holds the twelve sign buttons and the year picker. The crystal overlay
                // was hidden just before this slide was drawn.
                binding.slide4Layout.visibility = View.VISIBLE
                binding.headerImage.visibility = View.GONE
                binding.predictImage.visibility = View.GONE
                binding.crystalImage.visibility = View.GONE

            }

            5 -> {

                firebaseAnalytics.logEvent("onboarding3_slide_5", null)
                fbEventsLogger.logEvent("onboarding3_slide_5", 1.0)
                Amplitude.getInstance().logEvent("onboarding3_slide_5", null)

                binding.headerImage.visibility = View.GONE
                binding.predictImage.visibility = View.GONE

                // Slide 5 is the result screen. It shows the stored crystal, starts the progress
                // timer, and fills the sign, animal, mineral and element texts from the User row
                // and selectedYear.
                binding.slide5Layout.visibility = View.VISIBLE
                // crystalDrawableRes was set by whichever crystal button was tapped on slide 3.
                binding.resultCrystalImage.setImageResource(crystalDrawableRes)
                binding.crystalImage.visibility = View.GONE

                binding.resultProgress.visibility = View.VISIBLE

                // Same LongRef pattern as restartCountdown, starting at 2000. The progress timer
                // is kept in countdownTimer, so onDestroyView cancels it if the view goes away
                // while it runs.
                val countDownTime = Ref.LongRef()
                countDownTime.element = 2000L

                val timer = Onboarding3ProgressTimer(this, countDownTime)
                countdownTimer = timer
                timer.start()

                // Read again here, after the sign was written through UserDao during slide 4. The
                // `!!` requires the row to still exist.
                val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

                // A sign key outside these twelve changes neither resultSignImage nor
                // resultSignName, so both keep whatever the layout gave them.
                when (user.sign) {
                    "aquarius" -> {

                        binding.resultSignImage.setImageResource(R.drawable.ic_aquarius)
                        binding.resultSignName.text = getString(R.string.signAquarius)
                    }

                    "capricorn" -> {

                        binding.resultSignImage.setImageResource(R.drawable.ic_capricorn)
                        binding.resultSignName.text = getString(R.string.signCapricorn)
                    }

                    "cancer" -> {

                        binding.resultSignImage.setImageResource(R.drawable.ic_cancer)
                        binding.resultSignName.text = getString(R.string.signCancer)
                    }

                    "gemini" -> {

                        binding.resultSignImage.setImageResource(R.drawable.ic_gemini)
                        binding.resultSignName.text = getString(R.string.signGemini)
                    }

                    "pisces" -> {

                        binding.resultSignImage.setImageResource(R.drawable.ic_pisces)
                        binding.resultSignName.text = getString(R.string.signPisces)
                    }

                    "taurus" -> {

                        binding.resultSignImage.setImageResource(R.drawable.ic_taurus)
                        binding.resultSignName.text = getString(R.string.signTaurus)
                    }

                    "leo" -> {

                        binding.resultSignImage.setImageResource(R.drawable.ic_leo)
                        binding.resultSignName.text = getString(R.string.signLeo)
                    }

                    "aries" -> {

                        binding.resultSignImage.setImageResource(R.drawable.ic_aries)
                        binding.resultSignName.text = getString(R.string.signAries)
                    }

                    "libra" -> {

                        binding.resultSignImage.setImageResource(R.drawable.ic_libra)
                        binding.resultSignName.text = getString(R.string.signLibra)
                    }

                    "virgo" -> {

                        binding.resultSignImage.setImageResource(R.drawable.ic_virgo)
                        binding.resultSignName.text = getString(R.string.signVirgo)
                    }

                    "scorpio" -> {

                        binding.resultSignImage.setImageResource(R.drawable.ic_scorpio)
                        binding.resultSignName.text = getString(R.string.signScorpio)
                    }

                    "sagittarius" -> {

                        binding.resultSignImage.setImageResource(R.drawable.ic_sagittarius)
                        binding.resultSignName.text = getString(R.string.signSagittarius)
                    }
                }

                // Maps the year to an animal name on a 12-year cycle that starts at 1912. Each row
                // lists one year every 12, from 1912 up to 2031. Example: 1995 = 1923 + 6 × 12
                // falls in the last row and gives the Pig string, and 2000 gives Dragon. A year
                // outside 1912 to 2031 gives empty text.
                binding.animalName.text = when (selectedYear) {
                    1912,
                    1924,
                    1936,
                    1948,
                    1960,
                    1972,
                    1984,
                    1996,
                    2008,
                    2020 -> getString(R.string.onboarding3Slide5AnimalNameRat)

                    1913,
                    1925,
                    1937,
                    1949,
                    1961,
                    1973,
                    1985,
                    1997,
                    2009,
                    2021 -> getString(R.string.onboarding3Slide5AnimalNameBull)

                    1914,
                    1926,
                    1938,
                    1950,
                    1962,
                    1974,
                    1986,
                    1998,
                    2010,
                    2022 -> getString(R.string.onboarding3Slide5AnimalNameTiger)

                    1915,
                    1927,
                    1939,
                    1951,
                    1963,
                    1975,
                    1987,
                    1999,
                    2011,
                    2023 -> getString(R.string.onboarding3Slide5AnimalNameRabbit)

                    1916,
                    1928,
                    1940,
                    1952,
                    1964,
                    1976,
                    1988,
                    2000,
                    2012,
                    2024 -> getString(R.string.onboarding3Slide5AnimalNameDragon)

                    1917,
                    1929,
                    1941,
                    1953,
                    1965,
                    1977,
                    1989,
                    2001,
                    2013,
                    2025 -> getString(R.string.onboarding3Slide5AnimalNameSnake)

                    1918,
                    1930,
                    1942,
                    1954,
                    1966,
                    1978,
                    1990,
                    2002,
                    2014,
                    2026 -> getString(R.string.onboarding3Slide5AnimalNameHorse)

                    1919,
                    1931,
                    1943,
                    1955,
                    1967,
                    1979,
                    1991,
                    2003,
                    2015,
                    2027 -> getString(R.string.onboarding3Slide5AnimalNameGoat)

                    1920,
                    1932,
                    1944,
                    1956,
                    1968,
                    1980,
                    1992,
                    2004,
                    2016,
                    2028 -> getString(R.string.onboarding3Slide5AnimalNameMonkey)

                    1921,
                    1933,
                    1945,
                    1957,
                    1969,
                    1981,
                    1993,
                    2005,
                    2017,
                    2029 -> getString(R.string.onboarding3Slide5AnimalNameCock)

                    1922,
                    1934,
                    1946,
                    1958,
                    1970,
                    1982,
                    1994,
                    2006,
                    2018,
                    2030 -> getString(R.string.onboarding3Slide5AnimalNameDog)

                    1923,
                    1935,
                    1947,
                    1959,
                    1971,
                    1983,
                    1995,
                    2007,
                    2019,
                    2031 -> getString(R.string.onboarding3Slide5AnimalNamePig)

                    else -> ""
                }

                // The mineral text depends only on the sign key. An unknown or empty key gives an
                // empty string.
                binding.mineralName.text =
                        when (user.sign) {
                            "aquarius" -> getString(R.string.onboarding3Slide5MineralNameAquarius)
                            "capricorn" -> getString(R.string.onboarding3Slide5MineralNameCapricorn)
                            "cancer" -> getString(R.string.onboarding3Slide5MineralNameCancer)
                            "gemini" -> getString(R.string.onboarding3Slide5MineralNameGemini)
                            "pisces" -> getString(R.string.onboarding3Slide5MineralNamePisces)
                            "taurus" -> getString(R.string.onboarding3Slide5MineralNameTaurus)
                            "leo" -> getString(R.string.onboarding3Slide5MineralNameLeo)
                            "aries" -> getString(R.string.onboarding3Slide5MineralNameAries)
                            "libra" -> getString(R.string.onboarding3Slide5MineralNameLibra)
                            "virgo" -> getString(R.string.onboarding3Slide5MineralNameVirgo)
                            "scorpio" -> getString(R.string.onboarding3Slide5MineralNameScorpio)
                            "sagittarius" -> getString(R.string.onboarding3Slide5MineralNameSagittarius)
                            else -> ""
                        }

                // Element by sign, three signs per element: aquarius, gemini and libra give air;
                // capricorn, taurus and virgo give land; cancer, pisces and scorpio give water;
                // leo, aries and sagittarius give fire. Unknown keys give an empty string.
                binding.elementName.text =
                        when (user.sign) {
                            "aquarius" -> getString(R.string.onboarding3Slide5ElementNameAir)
                            "capricorn" -> getString(R.string.onboarding3Slide5ElementNameLand)
                            "cancer" -> getString(R.string.onboarding3Slide5ElementNameWater)
                            "gemini" -> getString(R.string.onboarding3Slide5ElementNameAir)
                            "pisces" -> getString(R.string.onboarding3Slide5ElementNameWater)
                            "taurus" -> getString(R.string.onboarding3Slide5ElementNameLand)
                            "leo" -> getString(R.string.onboarding3Slide5ElementNameFire)
                            "aries" -> getString(R.string.onboarding3Slide5ElementNameFire)
                            "libra" -> getString(R.string.onboarding3Slide5ElementNameAir)
                            "virgo" -> getString(R.string.onboarding3Slide5ElementNameLand)
                            "scorpio" -> getString(R.string.onboarding3Slide5ElementNameWater)
                            "sagittarius" -> getString(R.string.onboarding3Slide5ElementNameFire)
                            else -> ""
                        }
            }

            6 -> {
                firebaseAnalytics.logEvent("onboarding3_slide_6", null)
                fbEventsLogger.logEvent("onboarding3_slide_6", 1.0)
                Amplitude.getInstance().logEvent("onboarding3_slide_6", null)

                // Slide 6 holds the start button that finishes the flow and navigates to the
                // tutorial.
                binding.slide6Layout.visibility = View.VISIBLE
                binding.headerImage.visibility = View.GONE
                binding.predictImage.visibility = View.GONE
                binding.crystalImage.visibility = View.GONE

                // Html.fromHtml with a mode flag exists from API 24 (N), and older versions use
                // the single-argument form. Both branches set the text as SPANNABLE so the spans
                // from the markup are kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.slide6Text.setText(Html.fromHtml(getString(R.string.onboarding3Slide6Text),
                            Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE)
                } else {
                    binding.slide6Text.setText(Html.fromHtml(getString(R.string.onboarding3Slide6Text)),
                            TextView.BufferType.SPANNABLE)
                }
            }
        }
    }

    /**
     * All three theme handlers work the same way. Each starts playThemeAnimation with its theme
     * key, sets the slide 2 prediction and slide 3 text for that theme, and logs the choice. The
     * texts are set before the slide changes, because the change happens in the fade's end
     * callback, which runs after this method returns.
     */
    fun setThemeMoney() {
        playThemeAnimation("money")
        binding.predictText.text = getString(R.string.onboarding3Slide2PredictTextMoney)
        binding.slide3Text.text = getString(R.string.onboarding3Slide3Text1Money)

        firebaseAnalytics.logEvent("onboarding3_slide_1_theme_money", null)
        fbEventsLogger.logEvent("onboarding3_slide_1_theme_money", 1.0)
        Amplitude.getInstance().logEvent("onboarding3_slide_1_theme_money", null)

    }

    /**
     * Love variant of setThemeMoney, with the love strings and events and the love button fading
     * out.
     */
    fun setThemeLove() {
        playThemeAnimation("love")
        binding.predictText.text = getString(R.string.onboarding3Slide2PredictTextLove)
        binding.slide3Text.text = getString(R.string.onboarding3Slide3Text1Love)

        firebaseAnalytics.logEvent("onboarding3_slide_1_theme_love", null)
        fbEventsLogger.logEvent("onboarding3_slide_1_theme_love", 1.0)
        Amplitude.getInstance().logEvent("onboarding3_slide_1_theme_love", null)
    }

    /**
     * Life variant of setThemeMoney, with the life strings and events and the life button fading
     * out.
     */
    fun setThemeLife() {
        playThemeAnimation("life")
        binding.predictText.text = getString(R.string.onboarding3Slide2PredictTextLife)
        binding.slide3Text.text = getString(R.string.onboarding3Slide3Text1Life)

        firebaseAnalytics.logEvent("onboarding3_slide_1_theme_life", null)
        fbEventsLogger.logEvent("onboarding3_slide_1_theme_life", 1.0)
        Amplitude.getInstance().logEvent("onboarding3_slide_1_theme_life", null)
    }

    /**
     * Sends init_set_sign_<key> to three analytics clients, for example init_set_sign_leo for the
     * leo button. It then hands the Realm, the tapped view and the key to UserDao.setSignForView.
     */
    fun onSignSelected(
        v: View,
        sign: String
    ) {
        firebaseAnalytics.logEvent("init_set_sign_" + sign, null)
        fbEventsLogger.logEvent("init_set_sign_" + sign, 1.0)
        YandexMetrica.reportEvent("init_set_sign_" + sign, HashMap())
        val user = UserDao()
        user.setSignForView(
            realm!!,
            v,
            sign
        )
    }

    /**
     * Starts the background request chain when the network state reports connected, and then the
     * sign animation. signSelectedLayout zooms in first. When that ends, the name and hint are
     * hidden, the layout fades out with Onboarding3HideListener, and the rays and stars run a zoom
     * whose listener is Onboarding3SlideListener.
     */
    fun playSlide4Animation() {

        // A null connectivity result counts as offline, so the chain is skipped without a modal.
        // Nothing else in this class calls asyncUserData except its own retry modals.
        val hasInternet = getNetworkState().isConnected()

        if (hasInternet != null && hasInternet) {

            asyncUserData()
        }

        binding.signOverlay.visibility = View.VISIBLE

        val anim = AnimationUtils.loadAnimation(activity as AppCompatActivity, R.anim.onboarding3_slide4_1_anim)

        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

                // The layout is made visible when the animation starts as well as in selectSign,
                // so it shows for the zoom even if something hid it in between.
                binding.signSelectedLayout.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) { }

            override fun onAnimationEnd(animation: Animation) {

                // The name and hint are hidden before the fade starts, so only the icon fades out
                // of the selected layout.
                binding.signSelectedName.visibility = View.GONE
                binding.signHint.visibility = View.GONE

                val animFade3 = AnimationUtils.loadAnimation(activity as AppCompatActivity,
                        R.anim.onboarding3_slide4_2_anim)

                animFade3.setAnimationListener(Onboarding3HideListener(this@Onboarding3Fragment))

                binding.signSelectedLayout.startAnimation(animFade3)

                val animZoom = AnimationUtils.loadAnimation(activity as AppCompatActivity, R.anim.onboarding3_slide4_3_anim)

                animZoom.setAnimationListener(Onboarding3SlideListener(this@Onboarding3Fragment))

                // Both views start the same Animation object. They share one timeline and the
                // single listener attached to it.
                binding.signRays.startAnimation(animZoom)
                binding.signStars.startAnimation(animZoom)
            }
        })

        binding.signSelectedLayout.startAnimation(anim)
    }

    /**
     * Posts an install record built from the arguments plus a text block with OS version, API
     * level, device, model, product and device id. The request runs on the IO scheduler and
     * reports on the main thread, and a successful result is ignored. Any error, whether from the
     * request or from building it, shows InternetErrorModal, whose listener calls this method
     * again with the same five arguments.
     */
    fun sendInstallData(
        deviceId: String,
        lang: String,
        deeplink: String,
        installCode: Int,
        installStatus: Int
    ) {

        // The same text layout is built again in asyncUserData. Each line after the first starts
        // with a newline and a space.
        val deviceInfo = "OS Version: " +
                "${System.getProperty("os.version")}" +
                "(${Build.VERSION.INCREMENTAL})" +
                "\n OS API Level: ${Build.VERSION.SDK_INT}" +
                "\n Device: ${Build.DEVICE}" +
                "\n Model: ${Build.MODEL}" +
                "\n Product: ${Build.PRODUCT}" +
                "\n Device Id: " + deviceId

        try {
            disposables.add(UserInstallApiFactory.create()
                    .sendUserInstall(UserInstall(deviceId, deeplink, lang, deviceInfo, installCode, installStatus))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { },
                            {
                                val internetErrorModal = InternetErrorModal()

                                internetErrorModal.showWithListener(activity as AppCompatActivity) {

                                    sendInstallData(deviceId, lang, deeplink, installCode, installStatus)
                                }
                            }))
        } catch (e: Exception) {

            val internetErrorModal = InternetErrorModal()

            internetErrorModal.showWithListener(activity as AppCompatActivity) {

                sendInstallData(deviceId, lang, deeplink, installCode, installStatus)
            }
        }
    }

    /**
     * First link of the request chain that playSlide4Animation starts. It sends the whole User
     * row, a device text, the stored gender preference and the value from getAdviceIdOrDefault. On
     * an "ok" result it stores the returned profile, writes several User values, seeds a cached
     * user locally, logs the first start, updates crystal rows, marks the user as new, sets an
     * expiry time, schedules advice pushes and calls loadAdviceList. Any other result ends the
     * chain without a modal, and errors show the retry modal for this step.
     */
    fun asyncUserData() {

        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        val showCardInput = "OS Version: " +
                "${System.getProperty("os.version")}" +
                "(${Build.VERSION.INCREMENTAL})" +
                "\n OS API Level: ${Build.VERSION.SDK_INT}" +
                "\n Device: ${Build.DEVICE}" +
                "\n Model: ${Build.MODEL}" +
                "\n Product: ${Build.PRODUCT}" +
                "\n Device Id: " + deviceId

        // Read before the request and used twice: it is sent in the payload, and it is written
        // back with setAdviceId after getOrInsertAdvice has run for deviceId.
        val suggestHistory = database!!.userDao().getAdviceIdOrDefault(deviceId)

        try {

            // Arguments are passed by position, so their order must match the remote User
            // constructor. Gender comes from the analytics preferences and defaults to an empty
            // string.
            val requestData = app.save.remote.User(
                    user.deviceId,
                    user.sign,
                    user.lang,
                    user.timezone,
                    user.deeplink,
                    user.timePush,
                    showCardInput,
                    user.countAppStart,
                    user.ratingShowAt,
                    user.ratingMark,
                    user.ratingMarkAt,
                    user.ratingCloseAt,
                    user.advicePushLuck,
                    user.advicePushWarning,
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
                    suggestHistory)

            // The request runs on the IO scheduler and its callbacks run on the main thread. The
            // Realm field was opened on the main thread, and Realm instances are confined to the
            // thread that opened them.
            disposables.add(UserRepositoryFactory.create()
                    .fetchUser(requestData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response ->

                                if (response.result == "ok") {
                                    val userDao = UserDao()
                                    // Named arguments pair each response field with a UserDao
                                    // parameter, so that pairing is set here and not by the order
                                    // of the fields.
                                    userDao.saveProfileDetails(
                                            realm = realm!!,
                                            deviceId = user.deviceId,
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

                                    // Each of these writes uses a fresh UserDao with the same
                                    // Realm and deviceId. Their values come straight from the
                                    // response, apart from the fixed 1 passed to setHeight.
                                    val userDao2 = UserDao()
                                    userDao2.setExpiryMillis(realm!!, deviceId, response.vipExpireAt)

                                    val userDao3 = UserDao()
                                    userDao3.setTwoValues(realm!!, deviceId, response.isVip, response.isPremium)

                                    val userDao4 = UserDao()
                                    userDao4.setHeight(realm!!, deviceId, 1)

                                    val userDao5 = UserDao()
                                    userDao5.setBlockedState(realm!!, deviceId, response.isBlocked)

                                    // A new cache row that carries only deviceId and the returned
                                    // hash, with every other field set to a fixed default.
                                    // getOrInsertAdvice receives it together with deviceId.
                                    val cacheUser = app.cache.base.User(0L, deviceId, false, response.hash, "", "", "", "", "", "", "", "", "", "", "", "", "", 0L,
                                            0L, 0, false, false, 0, 0, 0, 0, 0, 0, true, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                            false, false, false, false, 0, false, 0, false, 0, false, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                            false, false, false, false, 0, 0, 0, false, 0, 0, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                            0, false, 0, 0, 0, 0, 0, 0, 0, false, false, false, false, false, 0, 0, 0, 0, 0, false, 0, 0,
                                            false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, false, 0, 0, 0, 0, false, 0,
                                            0, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "", "", 0, 0, 0, 0, 0,
                                            0, 0, 0, 0, 0, 0, 0, 0, 0, 270)

                                    database!!.userDao().getOrInsertAdvice(deviceId, cacheUser)

                                    database!!.userDao().setAdviceId(deviceId, suggestHistory)

                                    // Builds the attribution event name. With mark "m", geo "g"
                                    // and source "s", all non-empty, it is first_start_m-g-s. If
                                    // any of the three is empty, it is first_start_unknown.
                                    val eventLabel = "first_start_" + (
                                        if (response.deepMark.isNotEmpty() &&
                                            response.deepGeo.isNotEmpty() &&
                                            response.deepSource.isNotEmpty()) {
                                            "${response.deepMark}-${response.deepGeo}-${response.deepSource}"
                                    } else {
                                        "unknown"
                                    })

                                    firebaseAnalytics.logEvent(eventLabel, null)
                                    fbEventsLogger.logEvent(eventLabel, 1.0)

                                    // A mark equal to "share" in any letter case adds a second
                                    // install event on both clients.
                                    if (response.deepMark.equals("share", ignoreCase = true)) {
                                        firebaseAnalytics.logEvent("install_app_share", null)
                                        fbEventsLogger.logEvent("install_app_share", 1.0)
                                    }

                                    // Each returned storage entry is passed to updateCrystal as
                                    // level, number, size, count and true. The size check only
                                    // skips the loop when the list is empty.
                                    if(response.storage.size > 0) {

                                        for (serviceData in response.storage) {

                                            database!!.crystalDao().updateCrystal(
                                                    serviceData.level,
                                                    serviceData.number,
                                                    serviceData.size,
                                                    serviceData.count,
                                                    true
                                            )
                                        }
                                    }

                                    // Fetched again so the change goes through a managed object
                                    // inside a transaction. The local val on the next line shadows
                                    // the realm field for the rest of this callback, so the later
                                    // `realm!!` calls use this non-null copy.
                                    val storedUser = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

                                    val realm = realm!!
                                    try {
                                        // A managed Realm object may only be changed inside a
                                        // write transaction. Any exception from these three calls
                                        // is swallowed.
                                        realm.beginTransaction()
                                        storedUser.setIsNewUser(1)
                                        realm.commitTransaction()
                                    } catch (e: Exception) { }

                                    // Formats the current time to minute precision and parses it
                                    // back, in the default time zone. The stored value loses its
                                    // seconds and milliseconds: 14:37:52.481 becomes 14:37:00.000.
                                    val date0 = SimpleDateFormat("dd.MM.yyyy, HH:mm").format(Date())
                                    val date = SimpleDateFormat("dd.MM.yyyy, HH:mm").parse(date0) as Date

                                    val userDao9 = UserDao()
                                    userDao9.setExpiry(realm!!, deviceId, date.time)

                                    // Called on a new unmanaged User instance. It receives the
                                    // Realm, the device id and the activity, and does its
                                    // scheduling with them.
                                    User().scheduleAdvicePush(realm!!, deviceId, activity as AppCompatActivity)

                                    // Next link of the chain. It is reached only after an "ok"
                                    // profile response and after every write above has run.
                                    loadAdviceList()
                                }
                            },
                            {

                                val internetErrorModal = InternetErrorModal()

                                internetErrorModal.showWithListener(activity as AppCompatActivity) {

                                    asyncUserData()
                                }
                            }))
        } catch (e: Exception) {

            val internetErrorModal = InternetErrorModal()

            internetErrorModal.showWithListener(activity as AppCompatActivity) {

                asyncUserData()
            }
        }
    }


    /**
     * Starts the theme exit animation. The two buttons not chosen, with their labels, run
     * animZoom, and the chosen button and its label run animFade, whose end moves to slide 2. A
     * key other than life, love or money starts neither animation, so the slide never changes.
     */
    fun playThemeAnimation(btn: String) {

        val animZoom = AnimationUtils.loadAnimation(activity as AppCompatActivity, R.anim.onboarding3_slide1_2_anim)
        // One Animation object is shared by all four non-chosen views, and its
        // Onboarding3Slide1Listener is attached once for all of them.
        animZoom.setAnimationListener(Onboarding3Slide1Listener())

        val animFade = AnimationUtils.loadAnimation(activity as AppCompatActivity, R.anim.onboarding3_slide1_3_anim)
        animFade.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            // Only the fade's end changes the slide. The length of the chosen button's animation
            // therefore decides when slide 2 appears.
            override fun onAnimationEnd(animation: Animation) {

                slideIndex = 2
                updateSlide()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })

        when (btn) {
            "life" -> {
                binding.loveButton.startAnimation(animZoom)
                binding.loveLabel.startAnimation(animZoom)

                binding.moneyButton.startAnimation(animZoom)
                binding.moneyLabel.startAnimation(animZoom)

                binding.lifeButton.startAnimation(animFade)
                binding.lifeLabel.startAnimation(animFade)
            }

            "love" -> {
                binding.loveButton.startAnimation(animFade)
                binding.loveLabel.startAnimation(animFade)

                binding.moneyButton.startAnimation(animZoom)
                binding.moneyLabel.startAnimation(animZoom)

                binding.lifeButton.startAnimation(animZoom)
                binding.lifeLabel.startAnimation(animZoom)
            }

            "money" -> {
                binding.loveButton.startAnimation(animZoom)
                binding.loveLabel.startAnimation(animZoom)

                binding.moneyButton.startAnimation(animFade)
                binding.moneyLabel.startAnimation(animFade)

                binding.lifeButton.startAnimation(animZoom)
                binding.lifeLabel.startAnimation(animZoom)
            }
        }
    }

    /**
     * Empty body: this fragment does nothing on the back action.
     */
    override fun onBackPressed() {

    }

    /**
     * Calls super and then clears the bundle, so nothing saved for this fragment reaches a later
     * restore. A recreated fragment starts from its field defaults.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    /**
     * Release order matters. Subscriptions are disposed first so that no pending callback reaches
     * the Realm once it is closed. Then the Realm opened in onCreateView is closed, and finally
     * the current countdown timer is cancelled and its reference dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        if (realm != null) realm!!.close()
        if (countdownTimer != null) {
            countdownTimer!!.cancel()
            countdownTimer = null
        }
    }
    
    /**
     * Seeds three local tables with fixed rows, inserting only ids that are not already stored:
     * quizzes with ids 3 to 13, script steps 1 to 9, and methods 1 to 14. Each table is read once
     * and its ids are collected into a list. The missing rows are built and written with one
     * insertAll, which is skipped when nothing is missing. Labels come from the activity's
     * strings, so the fragment must still be attached when this runs.
     */
    fun installDatabaseData() {

        val adviceArray = arrayListOf<Quiz>()

        val levelCheckArray = arrayListOf<Int>()

        // The stored quizIds decide which seeds are skipped. With an empty table, all eleven
        // quizzes below are added.
        val levels = database!!.quizDao().getAll()

        if(levels.isNotEmpty()) {

            for (i in 0 until levels.size) {

                val level = levels[i]

                levelCheckArray.add(level.quizId)
            }
        }

        // Each quiz block adds 0, the fixed quizId, its label string, 0 and false, in that order.
        // The order in which ids are checked is also the order of the rows in the insert list.
        if(!levelCheckArray.contains(5)) {

            adviceArray.add(
                    Quiz(
                            0,
                            5,
                            (activity as AppCompatActivity).getString(R.string.quizLabel1),
                            0,
                            false
                    )
            )
        }

        if(!levelCheckArray.contains(6)) {

            adviceArray.add(
                    Quiz(
                            0,
                            6,
                            (activity as AppCompatActivity).getString(R.string.quizLabel2),
                            0,
                            false
                    )
            )
        }

        if(!levelCheckArray.contains(7)) {

            adviceArray.add(
                    Quiz(
                            0,
                            7,
                            (activity as AppCompatActivity).getString(R.string.quizLabel3),
                            0,
                            false
                    )
            )
        }

        if(!levelCheckArray.contains(9)) {

            adviceArray.add(
                    Quiz(
                            0,
                            9,
                            (activity as AppCompatActivity).getString(R.string.quizLabel4),
                            0,
                            false
                    )
            )
        }

        if(!levelCheckArray.contains(10)) {

            adviceArray.add(
                    Quiz(
                            0,
                            10,
                            (activity as AppCompatActivity).getString(R.string.quizLabel5),
                            0,
                            false
                    )
            )
        }

        if(!levelCheckArray.contains(11)) {

            adviceArray.add(
                    Quiz(
                            0,
                            11,
                            (activity as AppCompatActivity).getString(R.string.quizLabel6),
                            0,
                            false
                    )
            )
        }

        if(!levelCheckArray.contains(12)) {

            adviceArray.add(
                    Quiz(
                            0,
                            12,
                            (activity as AppCompatActivity).getString(R.string.quizLabel7),
                            0,
                            false
                    )
            )
        }

        if(!levelCheckArray.contains(3)) {

            adviceArray.add(
                    Quiz(
                            0,
                            3,
                            (activity as AppCompatActivity).getString(R.string.quizLabel8),
                            0,
                            false
                    )
            )
        }

        if(!levelCheckArray.contains(4)) {

            adviceArray.add(
                    Quiz(
                            0,
                            4,
                            (activity as AppCompatActivity).getString(R.string.quizLabel8),
                            0,
                            false
                    )
            )
        }

        if(!levelCheckArray.contains(13)) {

            adviceArray.add(
                    Quiz(
                            0,
                            13,
                            (activity as AppCompatActivity).getString(R.string.quizLabel9),
                            0,
                            false
                    )
            )
        }

        if(!levelCheckArray.contains(8)) {

            adviceArray.add(
                    Quiz(
                            0,
                            8,
                            (activity as AppCompatActivity).getString(R.string.quizLabel10),
                            0,
                            false
                    )
            )
        }

        // The insert is skipped when every seed id already exists, so running this again on a full
        // table writes nothing.
        val adviceSize = adviceArray.size

        if(adviceSize > 0) {

            database!!.quizDao().insertAll(adviceArray)
        }

        // Script seeds use the same check on stepId. The nine numbers after each stepId follow a
        // pattern: steps 1 and 2 are all 1, step 3 has its last four set to 1, steps 4 to 6 their
        // last three, steps 7 and 8 their last two, and step 9 is all 0.
        val adviceAdvancedArray = arrayListOf<Script>()

        val levelCheckArray2 = arrayListOf<Int>()

        val levels2 = database!!.scriptDao().getAll()

        if(levels2.isNotEmpty()) {

            for (i in 0 until levels2.size) {

                val level = levels2[i]

                levelCheckArray2.add(level.stepId)
            }
        }

        if(!levelCheckArray2.contains(1)) {

            adviceAdvancedArray.add(
                    Script(
                            0,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1
                    )
            )
        }

        if(!levelCheckArray2.contains(2)) {

            adviceAdvancedArray.add(
                    Script(
                            0,
                            2,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1,
                            1
                    )
            )
        }

        if(!levelCheckArray2.contains(3)) {

            adviceAdvancedArray.add(
                    Script(
                            0,
                            3,
                            0,
                            0,
                            0,
                            0,
                            0,
                            1,
                            1,
                            1,
                            1
                    )
            )
        }

        if(!levelCheckArray2.contains(4)) {

            adviceAdvancedArray.add(
                    Script(
                            0,
                            4,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            1,
                            1,
                            1
                    )
            )
        }

        if(!levelCheckArray2.contains(5)) {

            adviceAdvancedArray.add(
                    Script(
                            0,
                            5,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            1,
                            1,
                            1
                    )
            )
        }

        if(!levelCheckArray2.contains(6)) {

            adviceAdvancedArray.add(
                    Script(
                            0,
                            6,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            1,
                            1,
                            1
                    )
            )
        }

        if(!levelCheckArray2.contains(7)) {

            adviceAdvancedArray.add(
                    Script(
                            0,
                            7,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            1,
                            1
                    )
            )
        }

        if(!levelCheckArray2.contains(8)) {

            adviceAdvancedArray.add(
                    Script(
                            0,
                            8,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            1,
                            1
                    )
            )
        }

        if(!levelCheckArray2.contains(9)) {

            adviceAdvancedArray.add(
                    Script(
                            0,
                            9,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0
                    )
            )
        }

        val advanceListSize = adviceAdvancedArray.size

        if(advanceListSize > 0) {

            database!!.scriptDao().insertAll(adviceAdvancedArray)
        }

        // Method seeds read their default price from MethodRepository().buildMethods(). The cast
        // to MethodParams fails on a missing entry, so the map must hold every id from 1 to 14
        // that the table lacks.
        val methodArray = arrayListOf<MethodEntity>()

        val methodIdArray = arrayListOf<Int>()

        val methodEntityList = database!!.methodDao().getAll()

        if(methodEntityList.isNotEmpty()) {

            for (i in 0 until methodEntityList.size) {

                val methodEntity = methodEntityList[i]

                methodIdArray.add(methodEntity.methodId)
            }
        }

        val methodParamsMap = MethodRepository().buildMethods()

        // Methods 1, 2 and 3 are added with both boolean flags set to true. All other fields are
        // 0, empty strings or false.
        if(!methodIdArray.contains(1)) {

            val priceBase = ((methodParamsMap[1]) as MethodParams).defaultPrice

            methodArray.add(
                    MethodEntity(
                            0,
                            1,
                            priceBase,
                            true,
                            true,
                            0,
                            0,
                            "",
                            "",
                            "",
                            0,
                            false
                    )
            )
        }

        if(!methodIdArray.contains(2)) {

            val price2 = ((methodParamsMap[2]) as MethodParams).defaultPrice

            methodArray.add(
                    MethodEntity(
                            0,
                            2,
                            price2,
                            true,
                            true,
                            0,
                            0,
                            "",
                            "",
                            "",
                            0,
                            false
                    )
            )
        }

        if(!methodIdArray.contains(3)) {

            val price3 = ((methodParamsMap[3]) as MethodParams).defaultPrice

            methodArray.add(
                    MethodEntity(
                            0,
                            3,
                            price3,
                            true,
                            true,
                            0,
                            0,
                            "",
                            "",
                            "",
                            0,
                            false
                    )
            )
        }

        // Ids 4 to 14 are added here, since `until 15` stops before 15. They are built the same
        // way as ids 1 to 3 but with both boolean flags false.
        for (i in 4 until 15) {
            if (!methodIdArray.contains(i)) {
                val price4 = ((methodParamsMap[i]) as MethodParams).defaultPrice

                methodArray.add(
                    MethodEntity(
                        0,
                        i,
                        price4,
                        false,
                        false,
                        0,
                        0,
                        "",
                        "",
                        "",
                        0,
                        false
                    )
                )
            }
        }

        val methodSize = methodArray.size

        if(methodSize > 0) {

            database!!.methodDao().insertAll(methodArray)
        }
    }

    /**
     * Second link of the chain. It clears the local cache table and then loads the list with the
     * user's hash, deviceId and 0. On "ok", each item in goroskops becomes a CacheTalnerio with
     * its modelId, title, date and an empty last field. asyncSetAdviceStack follows any successful
     * response, ok or not, and only an error shows the retry modal.
     */
    fun loadAdviceList() {

        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        try {

            // The delete runs before the request, so a failed or non-ok response leaves this table
            // empty rather than holding the previous entries.
            database!!.talnerioDao().deleteAll()

            disposables.add(TalnerioClientFactory
                    .create()
                    .getTalnerio(
                            user.hash,
                            deviceId,
                            0L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response ->

                                if (response.result == "ok") {

                                    val cacheTalnerioArray = arrayListOf<CacheTalnerio>()

                                    for (adviceItem in response.goroskops) {

                                        cacheTalnerioArray.add(
                                                CacheTalnerio(
                                                        adviceItem.modelId,
                                                        adviceItem.title,
                                                        adviceItem.date,
                                                        ""))
                                    }

                                    database!!.talnerioDao().insertAll(cacheTalnerioArray)
                                }

                                asyncSetAdviceStack()
                            },
                            {

                                val internetErrorModal = InternetErrorModal()

                                internetErrorModal.showWithListener(activity as AppCompatActivity) {

                                    loadAdviceList()
                                }
                            }))
        } catch (e: Exception) {

            val internetErrorModal = InternetErrorModal()

            internetErrorModal.showWithListener(activity as AppCompatActivity) {

                loadAdviceList()
            }
        }
    }

    /**
     * Third link of the chain. It clears the cached advice table and loads advice with the hash,
     * deviceId and 15. On ok with at least one item, it caches them all and moves the first cached
     * item into the advice table. It then records that item on the User: advicePushInit becomes 1
     * and currentAdviceId becomes the new row id. setShopPack follows any successful response.
     */
    fun asyncSetAdviceStack() {

        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        try {

            database!!.cacheAdviceDao().deleteAll()

            disposables.add(AdviceCacheRepositoryFactory.create()
                    .loadPredicts(
                            user.hash,
                            deviceId,
                            15L
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response ->
                                if (response.result == "ok" && response.predicts.size > 0) {
                                    val cacheAdviceArray = arrayListOf<CacheAdvice>()
                                    for (adviceItem in response.predicts) {
                                        // Every cached item is stored with type 4, the user's hash
                                        // and the current time in whole seconds as an Int. For
                                        // example, 12345678 ms becomes 12345.
                                        cacheAdviceArray.add(
                                                CacheAdvice(
                                                        adviceItem.innerId,
                                                        4,
                                                        user.hash,
                                                        adviceItem.predictBody,
                                                        adviceItem.predictTitle,
                                                        "",
                                                        adviceItem.predictId,
                                                        0,
                                                        "",
                                                        System.currentTimeMillis()
                                                                .div(1000)
                                                                .toInt())
                                        )
                                    }
                                    database!!.cacheAdviceDao().insertAll(cacheAdviceArray)
                                    try {
                                        val storedUser = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
                                        // getFirst chooses the entry to promote. A null result
                                        // skips both the promotion and the User update.
                                        val advice = database!!.cacheAdviceDao().getFirst()
                                        if (advice != null) {
                                            val date = System.currentTimeMillis().div(1000)
                                            // The `!!` on advice, symbol and symbolHash throws if
                                            // any of them is null. The surrounding try swallows
                                            // that, so nothing is promoted and the chain still
                                            // goes on to setShopPack.
                                            val codeId = database!!.adviceDao().insert(
                                                    Advice(
                                                            advice.id,
                                                            advice.type,
                                                            storedUser.hash,
                                                            advice.advice!!,
                                                            advice.symbol!!,
                                                            "",
                                                            advice.adviceId,
                                                            advice.templateId,
                                                            advice.symbolHash!!,
                                                            true,
                                                            true,
                                                            false,
                                                            false,
                                                            false,
                                                            false,
                                                            false,
                                                            0,
                                                            0,
                                                            0,
                                                            false,
                                                            date.toInt()
                                                    )
                                            )
                                            // The cached copy is deleted only when insert returns
                                            // a positive row id, so a rejected insert leaves it in
                                            // the cache.
                                            if (codeId > 0L) {
                                                database!!.cacheAdviceDao().deleteById(advice.id)
                                            }
                                            val realm = realm!!
                                            try {
                                                realm.beginTransaction()
                                                storedUser.setAdvicePushInit(1)
                                                // codeId is the Long returned by insert, narrowed to
                                                // Int for the User field.
                                                storedUser.setCurrentAdviceId(codeId.toInt())
                                                realm.commitTransaction()
                                            } catch (e: Exception) { }
                                        }
                                    } catch (e: Exception) { }
                                }
                                // Reached after every successful response, even when the result is
                                // not ok or the promotion above failed.
                                setShopPack()
                            },
                            {

                                val internetErrorModal = InternetErrorModal()

                                internetErrorModal.showWithListener(activity as AppCompatActivity) {

                                    asyncSetAdviceStack()
                                }
                            }))
        } catch (e: Exception) {

            val internetErrorModal = InternetErrorModal()

            internetErrorModal.showWithListener(activity as AppCompatActivity) {

                asyncSetAdviceStack()
            }
        }
    }

    /**
     * Fourth link of the chain: rebuilds the shop catalogue. Stored ShopPack rows are deleted
     * before the request. On "successful", returned packs are upserted, crystals and coins are
     * replaced when the response has any, banners are recorded and their images downloaded.
     * BillingManager is then initialised with product ids built from what is now stored.
     * asyncGameProbability follows any successful response.
     */
    fun setShopPack() {

        try {

            val realm = realm!!

            try {
                val now = System.currentTimeMillis() / 1000
                val oldPacks = realm.where(ShopPack::class.java).findAll()
                // Packs are removed before the request is made, so a response without packs leaves
                // none stored.
                realm.beginTransaction()
                oldPacks.deleteAllFromRealm()
                realm.commitTransaction()
            } catch (e: Exception) { }

            val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

            val requestArray = arrayListOf<BannerStats>()

            // Sends an empty stats list and six fixed values of 5, together with the hash and
            // deviceId.
            disposables.add(ShopPackageFactory.createRepository()
                    .fetchPackages(
                            user.hash,
                            deviceId,
                            requestArray,
                            5,
                            5,
                            5,
                            5,
                            5,
                            5
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response ->

                                if (response.result == "successful") {

                                    // Each pack is copied field by field into a new ShopPack and
                                    // written with insertOrUpdate in its own transaction. A
                                    // failure on one pack is swallowed and does not stop the rest.
                                    if (response.pack.size > 0) {

                                        for (pack in response.pack) {

                                            val shopPack = ShopPack()

                                            shopPack.setId(pack.id)
                                            shopPack.setCurrency(pack.currency)
                                            shopPack.setPackageType(pack.packageType)
                                            shopPack.setName(pack.name)
                                            shopPack.setDescription(pack.description)
                                            shopPack.setLootboxCount(pack.lootboxCount)
                                            shopPack.setSubscriptionUnit(pack.subscriptionUnit)
                                            shopPack.setSubscriptionDuration(pack.subscriptionDuration)
                                            shopPack.setPrice(pack.currentPrice)
                                            shopPack.setDividend(pack.dividend)
                                            shopPack.setStatus(pack.status)
                                            shopPack.setActivateAt(pack.activateAt)
                                            shopPack.setExpirationDate(pack.expirationDate)
                                            shopPack.setActionDuration(pack.actionDuration)
                                            shopPack.setTemplate(pack.template)
                                            shopPack.setCurrPrice(pack.currPrice)

                                            val packRealm = realm!!
                                            try {
                                                packRealm.beginTransaction()
                                                packRealm.insertOrUpdate(shopPack)
                                                packRealm.commitTransaction()
                                            } catch (e: Exception) { }
                                        }
                                    }

                                    // Old crystals are deleted only when the response brings new
                                    // ones, so an empty list keeps the stored crystals. Coins
                                    // below follow the same rule, whereas packs were already
                                    // deleted before the request.
                                    if (response.crystals.size > 0) {

                                        val crystalRealm = realm!!
                                        try {
                                            val now = System.currentTimeMillis() / 1000
                                            val oldCrystals = crystalRealm.where(ShopCrystal::class.java).findAll()
                                            crystalRealm.beginTransaction()
                                            oldCrystals.deleteAllFromRealm()
                                            crystalRealm.commitTransaction()
                                        } catch (e: Exception) { }

                                        for (crystalItem in response.crystals) {

                                            val shopCrystal = ShopCrystal()
                                            shopCrystal.setLevel(crystalItem.level)
                                            shopCrystal.setNumber(crystalItem.number)
                                            shopCrystal.setPrice(crystalItem.price)
                                            shopCrystal.setCurrency(crystalItem.currency)
                                            shopCrystal.setCurrPrice(crystalItem.currPrice)

                                            val itemRealm = realm!!
                                            try {
                                                itemRealm.beginTransaction()
                                                itemRealm.insertOrUpdate(shopCrystal)
                                                itemRealm.commitTransaction()
                                            } catch (e: Exception) { }
                                        }
                                    }

                                    if (response.coins.size > 0) {

                                        val coinRealm = realm!!
                                        try {
                                            val oldCoins = coinRealm.where(ShopCoin::class.java).findAll()
                                            coinRealm.beginTransaction()
                                            oldCoins.deleteAllFromRealm()
                                            coinRealm.commitTransaction()
                                        } catch (e: Exception) { }

                                        for (coinItem in response.coins) {

                                            val shopCoin = ShopCoin()
                                            shopCoin.setId(coinItem.id)
                                            shopCoin.setType(coinItem.type)
                                            shopCoin.setPriceChecked(coinItem.price)
                                            shopCoin.setCurrencyChecked(coinItem.currency)
                                            shopCoin.setCount(coinItem.count)
                                            shopCoin.setDescriptionChecked(coinItem.description)
                                            shopCoin.setNameChecked(coinItem.name)
                                            shopCoin.setCurrPriceChecked(coinItem.currPrice)

                                            val itemRealm = realm!!
                                            try {
                                                itemRealm.beginTransaction()
                                                itemRealm.insertOrUpdate(shopCoin)
                                                itemRealm.commitTransaction()
                                            } catch (e: Exception) { }
                                        }
                                    }

                                    if (response.banners.size > 0) {

                                        // Banner images are saved under the app's private files
                                        // directory, which becomes the base directory for
                                        // FileDownloadTask.
                                        val root = (activity as AppCompatActivity).filesDir.absolutePath

                                        for (banner in response.banners) {

                                            // Each banner is inserted into the local banner table,
                                            // with fixed defaults for its last four fields,
                                            // whether or not it has an image.
                                            database!!.bannerDao().insert(Banner(
                                                    0,
                                                    banner.id,
                                                    banner.module,
                                                    banner.image,
                                                    banner.imageName,
                                                    banner.destination,
                                                    banner.type,
                                                    false,
                                                    0,
                                                    false,
                                                    0))

                                            // Only banners with a non-empty imageName are
                                            // downloaded. FileDownloadTask receives the url, the
                                            // directory and the file name, in that order.
                                            if (banner.imageName != "") {
                                                FileDownloadTask().execute(
                                                        banner.image,
                                                        root,
                                                        banner.imageName)
                                            }
                                        }
                                    }

                                    // Builds the product list from the stored Realm rows rather
                                    // than from the response. Crystals and coins kept from
                                    // earlier, when none came back, are therefore included.
                                    try {

                                        val productIDs = ArrayList<String>()
                                        val shopPackMap = HashMap<String, ShopPack>()
                                        val shopCrystalMap = HashMap<String, ShopCrystal>()
                                        val shopCoinsMap = HashMap<String, ShopCoin>()

                                        val shopPacks = ShopPackDao().findPacks(realm!!)

                                        val shopCrystals = arrayListOf<ShopCrystal>()

                                        val allCrystals = realm!!.where(ShopCrystal::class.java).findAll()
                                        if (allCrystals.size > 0) {
                                            for (shopCrystal in allCrystals) {
                                                shopCrystals.add(shopCrystal)
                                            }
                                        }

                                        val shopCoins = arrayListOf<ShopCoin>()

                                        // Coins are sorted by type in ascending order, and only
                                        // types 0 to 3 are kept for billing.
                                        val allCoins = realm!!.where(ShopCoin::class.java).sort("type", Sort.ASCENDING).findAll()
                                        if (allCoins.size > 0) {
                                            for (shopCoin in allCoins) {
                                                val type2 = shopCoin.type
                                                if (type2 == 0 || type2 == 1 || type2 == 2 || type2 == 3) {
                                                    shopCoins.add(shopCoin)
                                                }
                                            }
                                        }

                                        // Product id pattern, with modelPrice 2: pack id 7 gives
                                        // product_model_2_package_7, crystal level 1 number 3
                                        // gives product_model_2_crystal_1_3, and coin id 4 gives
                                        // product_model_2_coin_4. Each id is added to productIDs
                                        // and mapped to its entity. A repeated id appears twice in
                                        // the list, while the map keeps only the last entity.
                                        if (shopPacks.size > 0) {
                                            for (shopPack in shopPacks) {
                                                val productId = "product_model_${user.modelPrice}_package_${shopPack.id}"
                                                productIDs.add(productId)
                                                shopPackMap[productId] = shopPack
                                            }
                                        }

                                        if (shopCrystals.size > 0) {

                                            for (shopCrystal in shopCrystals) {

                                                val productId = "product_model_${user.modelPrice}_crystal_${shopCrystal.level}_${shopCrystal.number}"
                                                productIDs.add(productId)

                                                shopCrystalMap[productId] = shopCrystal
                                            }
                                        }

                                        if (shopCoins.size > 0) {

                                            for (shopCoin in shopCoins) {

                                                val productId = "product_model_${user.modelPrice}_coin_${shopCoin.id}"
                                                productIDs.add(productId)

                                                shopCoinsMap[productId] = shopCoin
                                            }
                                        }

                                        // Hands the activity, the Realm, the id list and the three
                                        // maps to the billing singleton. Any exception in this
                                        // block is ignored, and the chain still continues.
                                        BillingManager.instance.initialize(
                                                activity as AppCompatActivity,
                                                realm!!,
                                                productIDs,
                                                shopPackMap,
                                                shopCrystalMap,
                                                shopCoinsMap)
                                    } catch (ignored: Exception) { }

                                }

                                // Reached after every successful response, including those whose
                                // result is not "successful".
                                asyncGameProbability()
                            },
                            {
                                val internetErrorModal = InternetErrorModal()

                                internetErrorModal.showWithListener(activity as AppCompatActivity) {

                                    setShopPack()

                                }
                            }))

        } catch (e: Exception) {

            val internetErrorModal = InternetErrorModal()

            internetErrorModal.showWithListener(activity as AppCompatActivity) {

                setShopPack()
            }
        }

    }

    /**
     * Fifth link of the chain: loads game settings with the hash, deviceId and abTest. On ok, it
     * stores the configuration values, passes startCountCoin to addToCounter, writes several other
     * values through UserDao, and replaces every stored Game with the returned probabilities.
     * syncQuiz follows any successful response.
     */
    fun asyncGameProbability() {

        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        try {

            disposables.add(GameRepositoryFactory.createRepository()
                    .loadGame(user.hash, deviceId, user.abTest)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response ->

                                if (response.result == "ok") {

                                    UserDao().saveServerConfig(
                                            realm!!,
                                            deviceId,
                                            response.spinProbability,
                                            response.maxProbability,
                                            response.costSpin,
                                            response.vipAdvance,
                                            response.minCoinLevel1,
                                            response.maxCoinLevel1,
                                            response.minCoinLevel2,
                                            response.maxCoinLevel2,
                                            response.minCoinLevel3,
                                            response.maxCoinLevel3,
                                            response.minCoinLootbox,
                                            response.maxCoinLootbox,
                                            response.luckyLevelStart,
                                            response.luckyLevelTalnerio,
                                            response.luckyLevelAdvice,
                                            response.luckyLevelGameSpin,
                                            response.luckyLevelCoin,
                                            response.luckyLevelTaro,
                                            response.luckyLevelTakeCoin)

                                    UserDao().addToCounter(realm!!, deviceId, response.startCountCoin)

                                    UserDao().setAB(realm!!, deviceId, response.paywallSegment, response.isShowPayWall)

                                    UserDao().setDepth(realm!!, deviceId, response.timeNextCoin)

                                    UserDao().updateTwoCounters(realm!!, deviceId, response.countMinAdCoin, response.countMaxAdCoin)

                                    UserDao().setAndReturn(realm!!, deviceId, response.spinProbability)

                                    // Old games are deleted in one transaction, and each new game
                                    // is then copied in its own transaction. Errors in each are
                                    // swallowed independently.
                                    val gameRealm = realm!!
                                    try {
                                        val oldGames = gameRealm.where(Game::class.java).findAll()
                                        gameRealm.beginTransaction()
                                        oldGames.deleteAllFromRealm()
                                        gameRealm.commitTransaction()
                                    } catch (e: Exception) { }

                                    for (gameItem in response.probabilities) {

                                        val game = Game()
                                        game.setProbability(gameItem.probability)
                                        game.setMinProbability(gameItem.minProbability)
                                        game.setMaxProbability(gameItem.maxProbability)
                                        game.setSlot1(gameItem.slot1)
                                        game.setSlot2(gameItem.slot2)
                                        game.setSlot3(gameItem.slot3)
                                        game.setCoinWin(gameItem.coinWin)
                                        game.setCrystalSpinWin(gameItem.crystalSpinWin)
                                        game.setOneSymbol(gameItem.oneSymbol)
                                        game.setPrizeSlot(gameItem.prizeSlot)

                                        val itemRealm = realm!!
                                        try {
                                            itemRealm.beginTransaction()
                                            // copyToRealm adds each Game as a new Realm object,
                                            // copied from the unmanaged instance built above.
                                            itemRealm.copyToRealm(game)
                                            itemRealm.commitTransaction()
                                        } catch (e: Exception) { }
                                    }
                                }

                                // Passes the User read before the request. syncQuiz only reads its
                                // hash.
                                syncQuiz(deviceId, user)
                            },
                            {

                                val internetErrorModal = InternetErrorModal()

                                internetErrorModal.showWithListener(activity as AppCompatActivity) {

                                    asyncGameProbability()
                                }
                            }))
        } catch (e: Exception) {

            val internetErrorModal = InternetErrorModal()

            internetErrorModal.showWithListener(activity as AppCompatActivity) {

                asyncGameProbability()
            }
        }
    }

    /**
     * Last link of the chain: fetches content for every quiz returned by getBySync(false). Nothing
     * happens when that list is empty or the network state is null. A known offline state shows
     * the retry modal instead. Each quiz gets its own request, all started in the loop and
     * independent of one another. Errors are ignored, and for a failed quiz updateNameAndSync is
     * not called.
     */
    fun syncQuiz(deviceId: String, user: User) {

        val userHash = user.hash

        val quizzes = database!!.quizDao().getBySync(false)

        if (quizzes.isNotEmpty()) {

            val hasInternet = getNetworkState().isConnected()

            // A null connectivity result skips the sync without any modal. Only an explicit false
            // leads to the retry path below.
            if (hasInternet != null) {

                if (hasInternet) {

                    for (quiz in quizzes) {

                        val quizId = quiz.quizId

                        try {

                            disposables.add(QuizDataServiceFactory.createQuizDataService()
                                    .loadQuiz(userHash, deviceId, quizId)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(
                                            { response ->

                                                if (response.result == "successful") {

                                                    // On success, questions and answers are inserted
                                                    // with 0L in the first field and this quizId. The
                                                    // quiz then gets its name and the flag true through
                                                    // updateNameAndSync.
                                                    val data = response.test
                                                    val questions = data.questions
                                                    val answers = data.answers

                                                    val questionArray = ArrayList<QuizQuestion>()
                                                    val answerArray = ArrayList<QuizAnswer>()

                                                    if (questions.size > 0) {
                                                        for (question in questions) {
                                                            questionArray.add(QuizQuestion(0L, quizId, question.id, question.number, question.name))
                                                        }
                                                    }

                                                    // insertAll is called even when the list is empty.
                                                    // The same holds for the answers below.
                                                    database!!.quizQuestionDao().insertAll(questionArray)

                                                    if (answers.size > 0) {
                                                        for (answer in answers) {
                                                            answerArray.add(QuizAnswer(0L, quizId, answer.questionId, answer.answerId, answer.number, answer.name))
                                                        }
                                                    }

                                                    database!!.quizAnswerDao().insertAll(answerArray)

                                                    database!!.quizDao().updateNameAndSync(quizId, data.name, true)
                                                }
                                            },
                                            { }))
                        } catch (e: Exception) { }
                    }
                } else {

                    val internetErrorModal = InternetErrorModal()

                    internetErrorModal.showWithListener(activity as AppCompatActivity) {

                        syncQuiz(deviceId, user)
                    }
                }
            }
        }
    }

    /**
     * Downloads one file in the background. The params are the url, the target directory and the
     * file name. It writes nothing if the name resolves outside the directory or the file already
     * exists. It swallows every exception and always returns "ok", which onPostExecute ignores.
     */
    inner class FileDownloadTask : AsyncTask<String, Any, Any>() {

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: String): Any {

            try {

                val streamLoadResult = params

                // Both paths are made canonical, so that ".." and symbolic links are resolved
                // before the comparison. Example: directory /d with name a.png gives /d/a.png and
                // passes, while name ../a.png gives /a.png and fails.
                val baseDir = File(streamLoadResult[1]).canonicalFile

                val rootFile = File(baseDir, "/" + streamLoadResult[2]).canonicalFile

                // The separator is appended so that a sibling such as /d2/x does not pass for the
                // directory /d. A name that resolves to /d itself also fails.
                if (!rootFile.path.startsWith(baseDir.path + File.separator)) {
                    return "ok"
                }

                // An existing file counts as already downloaded and is not fetched again.
                if (!rootFile.exists()) {

                    val u0rl = URL(streamLoadResult[0])
                    val conn = u0rl.openConnection()
                    conn.connect()
                    // Copies in 1024-byte chunks through an 8192-byte buffered stream until read
                    // returns -1 at the end of the stream.
                    val inp = BufferedInputStream(u0rl.openStream(), 8192)
                    val out = FileOutputStream(rootFile)
                    val bytesArray = ByteArray(1024)
                    while (true) {
                        val count = inp.read(bytesArray)
                        if (count == -1) {
                            break
                        }
                        out.write(bytesArray, 0, count)
                    }
                    // The output is flushed and closed before the input, and only on the path
                    // where the copy finished without an exception.
                    out.flush()
                    out.close()
                    inp.close()
                    return "ok"
                }

            } catch (e: Exception) {
            }

            return "ok"
        }

        override fun onPostExecute(positive: Any) {
        }
    }

}
