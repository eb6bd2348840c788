/*
 * Runs a ten-slide onboarding within one layout. showSlide makes one of ten slide containers
 * visible, and the buttons wired once in onViewCreated each call it with the next index, so those
 * handlers fix the order. Answers are kept in fields and read back when slides 7 and 10 build
 * their texts. The birth date is turned into a sign by signOf and written to the User row through
 * UserDao; that row is found by the device's ANDROID_ID, using the Realm opened in onCreateView.
 * Each slide shown and most choices are reported through logEvent.
 */
package plus.talnerio.fragment.onboarding4

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import com.amplitude.api.Amplitude
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import io.realm.Realm
import java.text.DateFormatSymbols
import java.util.Calendar
import app.onboarding4.Onboarding4TouchListener
import app.settings.model.User
import app.settings.model.UserDao
import app.ui.binding.SettingsFormBinding
import plus.talnerio.fragment.onbording.OnbordingFragment
import plus.talnerio.MainActivity
import plus.talnerio.R

/**
 * Onboarding for a new user (the splash sends one here): name → birth date (gives the sign) →
 * birth time → crystal → theme → interests → prediction → what the app holds → result, then the main
 * screen with referer "onboard4", which opens paywall3. As the first onboarding does, it starts from the
 * default local tables and, once the sign is given, registers the user and loads what the app holds for it.
 */
class Onboarding4Fragment : OnbordingFragment() {

    /**
     * Set in onCreateView; every handler and showSlide reach their views through it, so none of
     * them can run before onCreateView.
     */
    lateinit var binding: SettingsFormBinding
    var slideIndex = 1
    var userName = ""
    /**
     * 0 until a theme block is tapped, then 1–4. Slide 7 reads entry selectedTheme - 1 of the
     * predictions, and the check on frameLayout80 keeps that from being -1.
     */
    var selectedTheme = 0
    /**
     * Set by the first crystal tap and never reset in this class, so any later crystal tap is
     * ignored and selectCrystal, with its delayed slide change, runs once.
     */
    var clickLocked = false
    val selectedInterests = HashSet<Int>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Opened before onViewCreated, which dereferences it with !! for the user lookup and every
        // UserDao call.
        realm = Realm.getDefaultInstance()
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding4_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // this screen's own slides: the first onboarding's view set-up is not called
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)
        logEvent("onboarding4_screen")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_BEGIN, Bundle())
        YandexMetrica.reportEvent("onboarding4_screen", HashMap())
        deviceId = Settings.Secure.getString(view.context.contentResolver, "android_id")
        resetDatabase()

        // The row for this deviceId must exist once resetDatabase returns, or findFirst()!!
        // throws.
        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        UserDao().resetCounter(realm!!, deviceId)

        // the slides move only by their buttons
        binding.scrollView4.setOnTouchListener(Onboarding4TouchListener.instance)

        // sound switcher
        binding.imageView141.visibility =
            if (user.soundState == 1 && user.musicState == 1) View.VISIBLE else View.GONE
        // The switcher shows only while sound and music are both 1. A tap stores 0 for both,
        // pauses whichever player is playing and hides the switcher, which nothing here shows
        // again.
        binding.imageView141.setOnClickListener {
            UserDao().setSoundState(realm!!, deviceId, 0)
            UserDao().setMusicState(realm!!, deviceId, 0)
            val mainActivity = activity as MainActivity
            mainActivity.musicPlayer?.let { if (it.isPlaying) it.pause() }
            mainActivity.effectPlayer?.let { if (it.isPlaying) it.pause() }
            binding.imageView141.visibility = View.GONE
            logEvent("onboarding4_sound_global_off")
        }

        // slide 1: name
        binding.frameLayout16.setOnClickListener {
            val name = binding.editText20.text.toString().trim()
            // A blank or spaces-only name keeps slide 1; the trimmed text is what slides 7 and 10
            // address.
            if (name.isEmpty()) return@setOnClickListener
            userName = name
            logEvent("onboarding4_slide_1_name")
            showSlide(2)
        }

        // slide 2: birth date
        binding.numberPicker32.minValue = 0
        binding.numberPicker32.maxValue = 11
        // getMonths() returns thirteen entries; copyOf(12) keeps the twelve that match values
        // 0–11.
        binding.numberPicker32.displayedValues = DateFormatSymbols.getInstance().months.copyOf(12)
        binding.numberPicker32.value = 0
        binding.numberPicker31.minValue = 1
        binding.numberPicker31.maxValue = 31
        binding.numberPicker31.value = 1
        binding.numberPicker33.minValue = 1912
        binding.numberPicker33.maxValue = Calendar.getInstance().get(Calendar.YEAR)
        // The year wheel runs from 1912 to the current year and stops at both ends instead of
        // wrapping.
        binding.numberPicker33.wrapSelectorWheel = false
        binding.numberPicker33.value = 1995
        binding.frameLayout26.setOnClickListener {
            // The month picker counts from 0 and signOf expects 1–12, hence + 1: day 25 with March
            // (value 2) gives signOf(25, 3), aries.
            val sign = signOf(binding.numberPicker31.value, binding.numberPicker32.value + 1)
            UserDao().setSignForView(realm!!, it, sign)
            logEvent("onboarding4_slide_2_sign_" + sign)
            registerUser()
            showSlide(3)
        }

        // slide 3: birth time, 12 or 24 hours as the device shows it
        val is24 = DateFormat.is24HourFormat(view.context)
        // One clock shows: hour 1–12, minute and AM/PM in 12-hour mode, or hour 0–23, view43 and
        // minute in 24-hour mode.
        binding.numberPicker48.visibility = if (is24) View.GONE else View.VISIBLE
        binding.numberPicker50.visibility = if (is24) View.GONE else View.VISIBLE
        binding.numberPicker45.visibility = if (is24) View.GONE else View.VISIBLE
        binding.numberPicker49.visibility = if (is24) View.VISIBLE else View.GONE
        binding.view43.visibility = if (is24) View.VISIBLE else View.GONE
        binding.numberPicker51.visibility = if (is24) View.VISIBLE else View.GONE
        binding.numberPicker48.minValue = 1
        binding.numberPicker48.maxValue = 12
        binding.numberPicker50.minValue = 0
        binding.numberPicker50.maxValue = 59
        binding.numberPicker45.minValue = 0
        binding.numberPicker45.maxValue = 1
        binding.numberPicker45.displayedValues = DateFormatSymbols.getInstance().amPmStrings
        binding.numberPicker49.minValue = 0
        binding.numberPicker49.maxValue = 23
        binding.numberPicker51.minValue = 0
        binding.numberPicker51.maxValue = 59
        binding.frameLayout38.setOnClickListener {
            logEvent("onboarding4_slide_3_time")
            showSlide(4)
        }
        // Both slide 3 buttons lead to slide 4; only the logged event tells whether a time was
        // given.
        binding.textView47.setOnClickListener {
            logEvent("onboarding4_slide_3_dont_know")
            showSlide(4)
        }

        // slide 4: crystal
        for (crystal in listOf(binding.imageView56, binding.imageView57, binding.imageView58)) {
            crystal.setOnClickListener {
                if (!clickLocked) {
                    clickLocked = true
                    selectCrystal(crystal)
                }
            }
        }

        // slide 5: theme
        val themes = listOf(binding.frameLayout68, binding.frameLayout71, binding.frameLayout74, binding.frameLayout77)
        // Tapping block i sets selectedTheme to i + 1 and repaints all four so that only it looks
        // selected: the third block gives theme 3.
        themes.forEachIndexed { i, block ->
            block.setOnClickListener {
                selectedTheme = i + 1
                themes.forEach { b -> setBlockBackground(b, b == block) }
                logEvent("onboarding4_slide_5_theme_" + selectedTheme)
            }
        }
        binding.frameLayout80.setOnClickListener {
            if (selectedTheme != 0) showSlide(6)
        }

        // slide 6: interests, any of eight
        val interests = listOf(
            binding.frameLayout88, binding.frameLayout89, binding.frameLayout90, binding.frameLayout91,
            binding.frameLayout92, binding.frameLayout93, binding.frameLayout94, binding.frameLayout95
        )
        interests.forEachIndexed { i, block ->
            block.setOnClickListener {
                // remove returns false when the number was absent, and the same tap then adds it.
                // Each tap therefore toggles the number, and the block's background follows the
                // set.
                if (!selectedInterests.remove(i + 1)) selectedInterests.add(i + 1)
                setBlockBackground(block, selectedInterests.contains(i + 1))
            }
        }
        binding.frameLayout99.setOnClickListener {
            // The event names how many interests are chosen, 0 included; none is required to go
            // on.
            logEvent("onboarding4_slide_6_interests_" + selectedInterests.size)
            showSlide(7)
        }

        binding.frameLayout107.setOnClickListener { showSlide(8) }
        binding.frameLayout120.setOnClickListener { showSlide(9) }
        binding.frameLayout128.setOnClickListener { showSlide(10) }

        // slide 10: result, then the main screen
        binding.frameLayout8.setOnClickListener {
            UserDao().setLaunchState(realm!!, deviceId, 1)
            logEvent("onboarding4_finish")
            val bundle = Bundle()
            bundle.putString("referer", "onboard4")
            Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
                .navigate(R.id.mainFragment, bundle)
        }

        showSlide(1)
    }

    /**
     * Shows the slide with this 1-based index and hides the other nine, marks its dot, fills slide
     * 7 or 10 from the answers, scrolls to the top and logs the slide. An index outside 1–10 hides
     * every slide.
     */
    fun showSlide(index: Int) {
        slideIndex = index
        val slides = listOf(
            binding.relativeLayout5, binding.relativeLayout25, binding.relativeLayout37, binding.relativeLayout53,
            binding.relativeLayout67, binding.relativeLayout87, binding.relativeLayout106, binding.relativeLayout117,
            binding.relativeLayout127, binding.relativeLayout6
        )
        slides.forEachIndexed { i, slide -> slide.visibility = if (i + 1 == index) View.VISIBLE else View.GONE }

        // the dots count slides 1–8
        val dots = listOf(
            binding.imageView133, binding.imageView134, binding.imageView135, binding.imageView136,
            binding.imageView137, binding.imageView138, binding.imageView139, binding.imageView140
        )
        // The dots cover slides 1–8, so on 9 and 10 the whole row is hidden.
        binding.linearLayout132.visibility = if (index <= dots.size) View.VISIBLE else View.GONE
        dots.forEachIndexed { i, dot ->
            dot.setImageResource(if (i + 1 == index) R.drawable.onboarding4_dot_active else R.drawable.onboarding4_dot)
        }

        when (index) {
            7 -> {
                binding.textView113.text = getString(R.string.onboarding4Slide7PredictLabel, userName)
                // Theme 2, for example, shows entry 1 of onboarding4Predicts.
                binding.textView114.text = resources.getStringArray(R.array.onboarding4Predicts)[selectedTheme - 1]
            }
            10 -> {
                val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
                // The stored sign key's position in onboarding4SignKeys picks its shown name from
                // onboarding4Signs, so both arrays must keep the same order. A key not in the list
                // gives -1, and the array access throws.
                val signs = resources.getStringArray(R.array.onboarding4SignKeys)
                binding.textView10.text = getString(
                    R.string.onboarding4Slide10Label,
                    userName,
                    resources.getStringArray(R.array.onboarding4Signs)[signs.indexOf(user.sign)]
                )
            }
        }
        binding.scrollView4.scrollTo(0, 0)
        logEvent("onboarding4_slide_" + index)
    }

    /**
     * Copies the tapped crystal's drawable into the four image views that show it on later slides
     * and reveals frameLayout62 and imageView64. It then posts the move to slide 5 on the main
     * thread one second later.
     */
    fun selectCrystal(crystal: ImageView) {
        binding.frameLayout62.visibility = View.VISIBLE
        binding.imageView63.setImageDrawable(crystal.drawable)
        binding.imageView64.visibility = View.VISIBLE
        binding.imageView82.setImageDrawable(crystal.drawable)
        binding.imageView101.setImageDrawable(crystal.drawable)
        binding.imageView109.setImageDrawable(crystal.drawable)
        logEvent("onboarding4_slide_4_crystal")
        Handler(Looper.getMainLooper()).postDelayed({ showSlide(5) }, 1000)
    }

    fun setBlockBackground(block: FrameLayout, selected: Boolean) {
        block.background = ContextCompat.getDrawable(
            activity as MainActivity,
            if (selected) R.drawable.onboarding4_block_selected else R.drawable.onboarding4_block
        )
    }

    /**
     * Sends the event to Firebase with no parameters, to Facebook with a value of 1.0 and to
     * Amplitude; only the screen event in onViewCreated also goes to Yandex.
     */
    fun logEvent(name: String) {
        firebaseAnalytics.logEvent(name, null)
        fbEventsLogger.logEvent(name, 1.0)
        Amplitude.getInstance().logEvent(name, null)
    }

    /**
     * Clears frameLayout2's background and the images of imageView63 and imageView64; a resource
     * id of 0 leaves an ImageView with no drawable.
     */
    override fun releaseImages() {
        binding.frameLayout2.background = null
        binding.imageView63.setImageResource(0)
        binding.imageView64.setImageResource(0)
    }

    companion object {
        /** The scroll view's touches: swallowed, so that only the slide buttons move it. */
        @JvmStatic
        fun consumeTouch(view: View, event: MotionEvent) {
        }

        /** The zodiac sign of a birthday, as the app names signs. */
        @JvmStatic
        fun signOf(day: Int, month: Int): String {
            // starts[m - 1] is the day of month m on which the next sign begins: from that day on
            // the sign is signs[m % 12], before it signs[m - 1]. So 10 December (10 < 22) gives
            // signs[11], sagittarius, and 22 December wraps to signs[0], capricorn.
            val starts = intArrayOf(20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22)
            val signs = arrayOf(
                "capricorn", "aquarius", "pisces", "aries", "taurus", "gemini",
                "cancer", "leo", "virgo", "libra", "scorpio", "sagittarius"
            )
            return if (day >= starts[month - 1]) signs[month % 12] else signs[month - 1]
        }
    }
}
