/*
 * Shows and edits the current device's user settings stored in Realm, and reports screen and
 * toggle events to Firebase Analytics, the Facebook app events logger and AppMetrica. onCreateView
 * opens a Realm instance, onViewCreated and every click listener reuse it, and onDestroyView
 * closes it, so onCreateView must run first. onViewCreated finds the User whose deviceId equals
 * the device's ANDROID_ID and copies its flags, sign, push time, and sound and music states into
 * the views. Only after that does it attach listeners that write changes back through UserDao. The
 * sign and push-time rows open other navigation destinations, and the music toggle also starts or
 * pauses the host activity's players.
 */
package plus.talnerio.fragment.setting

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.Navigation

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica

import io.realm.Realm

import app.settings.model.User
import app.settings.model.UserDao

import app.ui.main.MainFragment2

import java.util.HashMap

import plus.talnerio.MainActivity
import plus.talnerio.R

class SettingFragment : MainFragment2() {
    /**
     * Nullable so it can be closed on view teardown, but dereferenced with !! everywhere else, so
     * it must already be opened by onCreateView when onViewCreated runs.
     */
    private var realm: Realm? = null
    /**
     * Assigned in onViewCreated; the vibro, sound and music listeners read it, which works only
     * because they are attached after the assignment.
     */
    private lateinit var fbEventsLogger: AppEventsLogger
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        realm = Realm.getDefaultInstance()
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.setting_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the open in onCreateView, one open and one close per view lifecycle; the
        // field still holds the closed instance afterwards.
        realm?.close()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super also drops what super wrote, so the fragment is recreated with an
        // empty bundle rather than with saved view or child state.
        outState.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each time the view is created, "setting_screen" is logged to all three services:
        // Firebase with no parameters, Facebook with a value of 1.0.
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)
        firebaseAnalytics.logEvent("setting_screen", Bundle())
        fbEventsLogger.logEvent("setting_screen", 1.0)
        // Empty attribute map, so AppMetrica receives only the event name.
        val events3: MutableMap<String, Any> = HashMap()
        YandexMetrica.reportEvent("setting_screen", events3)
        val prefmans = view.context
        // This local shadows the field, and !! throws if onCreateView did not open the instance.
        val realm: Realm = this.realm!!
        // findFirst returns null when no User is stored for this ANDROID_ID, and !! then throws
        // NullPointerException, so the record must exist before this screen opens; if several
        // match, the first is used.
        val user: User = realm.where(User::class.java)
            .equalTo(
                "deviceId",
                Settings.Secure.getString(prefmans.contentResolver, Settings.Secure.ANDROID_ID)
            )
            .findFirst()!!
        // The same ID is read again and captured by the listeners below as the key for UserDao
        // writes.
        val deviceId = Settings.Secure.getString(prefmans.contentResolver, Settings.Secure.ANDROID_ID)
        // Only 0 and 1 are mapped, and any other value leaves the checkbox as the layout set it.
        // These initial states are set before the listeners are attached further down, so they
        // trigger no writes or analytics events.
        when (user.advicePushLuck) {
            0 -> {
                requireView().findViewById<CheckBox>(R.id.checkAdviceLuck).isChecked = false
            }
            1 -> {
                requireView().findViewById<CheckBox>(R.id.checkAdviceLuck).isChecked = true
            }
        }
        when (user.isVibro) {
            0 -> {
                requireView().findViewById<CheckBox>(R.id.checkVibro).isChecked = false
            }
            1 -> {
                requireView().findViewById<CheckBox>(R.id.checkVibro).isChecked = true
            }
        }
        // The when has no else branch, so an unmatched sign string, null included, leaves the
        // image and label unchanged.
        when (user.sign) {
            "aquarius" -> {
                requireView().findViewById<ImageView>(R.id.settingSignImg)
                    .setImageResource(R.drawable.ic_aquarius)
                requireView().findViewById<TextView>(R.id.settingLabelSignChoose).text = getString(R.string.signAquarius)
            }
            "capricorn" -> {
                requireView().findViewById<ImageView>(R.id.settingSignImg)
                    .setImageResource(R.drawable.ic_capricorn)
                requireView().findViewById<TextView>(R.id.settingLabelSignChoose).text = getString(R.string.signCapricorn)
            }
            "cancer" -> {
                requireView().findViewById<ImageView>(R.id.settingSignImg)
                    .setImageResource(R.drawable.ic_cancer)
                requireView().findViewById<TextView>(R.id.settingLabelSignChoose).text = getString(R.string.signCancer)
            }
            "gemini" -> {
                requireView().findViewById<ImageView>(R.id.settingSignImg)
                    .setImageResource(R.drawable.ic_gemini)
                requireView().findViewById<TextView>(R.id.settingLabelSignChoose).text = getString(R.string.signGemini)
            }
            "pisces" -> {
                requireView().findViewById<ImageView>(R.id.settingSignImg)
                    .setImageResource(R.drawable.ic_pisces)
                requireView().findViewById<TextView>(R.id.settingLabelSignChoose).text =
                    getString(R.string.signPisces)
            }
            "taurus" -> {
                requireView().findViewById<ImageView>(R.id.settingSignImg)
                    .setImageResource(R.drawable.ic_taurus)
                requireView().findViewById<TextView>(R.id.settingLabelSignChoose).text = getString(R.string.signTaurus)
            }
            "leo" -> {
                requireView().findViewById<ImageView>(R.id.settingSignImg).setImageResource(R.drawable.ic_leo)
                requireView().findViewById<TextView>(R.id.settingLabelSignChoose).text = getString(R.string.signLeo)
            }
            "aries" -> {
                requireView().findViewById<ImageView>(R.id.settingSignImg)
                    .setImageResource(R.drawable.ic_aries)
                requireView().findViewById<TextView>(R.id.settingLabelSignChoose).text = getString(R.string.signAries)
            }
            "libra" -> {
                requireView().findViewById<ImageView>(R.id.settingSignImg)
                    .setImageResource(R.drawable.ic_libra)
                requireView().findViewById<TextView>(R.id.settingLabelSignChoose).text = getString(R.string.signLibra)
            }
            "virgo" -> {
                requireView().findViewById<ImageView>(R.id.settingSignImg)
                    .setImageResource(R.drawable.ic_virgo)
                requireView().findViewById<TextView>(R.id.settingLabelSignChoose).text = getString(R.string.signVirgo)
            }
            "scorpio" -> {
                requireView().findViewById<ImageView>(R.id.settingSignImg)
                    .setImageResource(R.drawable.ic_scorpio)
                requireView().findViewById<TextView>(R.id.settingLabelSignChoose).text = getString(R.string.signScorpio)
            }
            "sagittarius" -> {
                requireView().findViewById<ImageView>(R.id.settingSignImg)
                    .setImageResource(R.drawable.ic_sagittarius)
                requireView().findViewById<TextView>(R.id.settingLabelSignChoose).text =
                    getString(R.string.signSagittarius)
            }
        }
        // The push time is shown as the stored text, without parsing or formatting.
        requireView().findViewById<TextView>(R.id.settingTimeInput).text = user.timePush
        val soundEffectsAppState = user.soundState
        // Same 0/1 mapping onto the switch drawables; other values keep the layout's image.
        when (soundEffectsAppState) {
            0 -> {
                requireView().findViewById<ImageView>(R.id.settingSoundImg)
                    .setImageResource(R.drawable.pusher_switch_off)
            }
            1 -> {
                requireView().findViewById<ImageView>(R.id.settingSoundImg)
                    .setImageResource(R.drawable.pusher_switch_on)
            }
        }
        val musicAppState = user.musicState
        when (musicAppState) {
            0 -> {
                requireView().findViewById<ImageView>(R.id.settingMusicImg)
                    .setImageResource(R.drawable.pusher_switch_off)
            }
            1 -> {
                requireView().findViewById<ImageView>(R.id.settingMusicImg)
                    .setImageResource(R.drawable.pusher_switch_on)
            }
        }
        // Both rows call clickFeedback and then navigate with an empty Bundle, so the target
        // screens receive no arguments from here.
        requireView().findViewById<View>(R.id.settingSign).setOnClickListener { view ->
            clickFeedback()
            Navigation.findNavController(view).navigate(
                R.id.action_settingFragment_to_settingSignFragment,
                Bundle()
            )
        }
        requireView().findViewById<View>(R.id.settingTimePush).setOnClickListener { v ->
            clickFeedback()
            Navigation.findNavController(v).navigate(
                R.id.action_settingFragment_to_settingSignTimepush,
                Bundle()
            )
        }
        // Fires on taps and on any later change to isChecked. It writes the same flag, 1 when
        // checked and 0 when unchecked, through two UserDao calls in order, clearLevel then
        // setCountX, both keyed by deviceId.
        requireView().findViewById<CheckBox>(R.id.checkAdviceLuck).setOnCheckedChangeListener { _, isChecked ->
            val user1 = UserDao()
            val realm: Realm = this.realm!!
            if (isChecked) {
                user1.clearLevel(realm, deviceId, 1)
            } else {
                user1.clearLevel(realm, deviceId, 0)
            }
            val user2 = UserDao()
            val realm2: Realm = this.realm!!
            if (isChecked) {
                user2
                    .setCountX(realm2, deviceId, 1)
            } else {
                user2
                    .setCountX(realm2, deviceId, 0)
            }
        }
        // Unlike the other listeners, this one passes the CompoundButton itself to setViewValue
        // rather than deviceId.
        requireView().findViewById<CheckBox>(R.id.checkVibro).setOnCheckedChangeListener { view, isChecked ->
            val user1 = UserDao()
            val realm: Realm = this.realm!!
            if (isChecked) {
                user1.setViewValue(realm, view, 1)
            } else {
                user1.setViewValue(realm, view, 0)
            }
            // The event name takes the flag as a suffix, so checking the box logs
            // "setting_set_vibro_1" and unchecking it logs "setting_set_vibro_0" to all three
            // services.
            firebaseAnalytics.logEvent(
                "setting_set_vibro_" + (if (isChecked) 1 else 0),
                Bundle()
            )
            fbEventsLogger.logEvent("setting_set_vibro_" + (if (isChecked) 1 else 0), 1.0)
            YandexMetrica.reportEvent(
                "setting_set_vibro_" + (if (isChecked) 1 else 0),
                HashMap<String, Any>()
            )
        }
        // The host must be a MainActivity; otherwise the cast throws here, before the sound and
        // music listeners are attached.
        val mainActivityLink = activity as MainActivity
        // The direction comes from user.soundState read at click time, not from the image shown.
        // With soundState 0, a click shows the on image, stores 1 and logs "setting_set_sound_on".
        // Values other than 0 or 1 make the click do nothing.
        requireView().findViewById<FrameLayout>(R.id.settingSoundContainer).setOnClickListener { view: View? ->
            when (user.soundState) {
                0 -> {
                    requireView().findViewById<ImageView>(R.id.settingSoundImg)
                        .setImageResource(R.drawable.pusher_switch_on)
                    // A new UserDao is created on each click and uses the fragment's Realm and the
                    // captured deviceId.
                    UserDao().setSoundState(this.realm!!, deviceId, 1)
                    firebaseAnalytics.logEvent("setting_set_sound_on", Bundle())
                    val eventName = "setting_set_sound_on"
                    fbEventsLogger.logEvent(eventName, 1.0)
                    YandexMetrica.reportEvent(eventName, HashMap<String, Any>())
                }
                1 -> {
                    requireView().findViewById<ImageView>(R.id.settingSoundImg)
                        .setImageResource(R.drawable.pusher_switch_off)
                    UserDao().setSoundState(this.realm!!, deviceId, 0)
                    firebaseAnalytics.logEvent("setting_set_sound_off", Bundle())
                    val eventName = "setting_set_sound_off"
                    fbEventsLogger.logEvent(eventName, 1.0)
                    YandexMetrica.reportEvent(eventName, HashMap<String, Any>())
                }
            }
        }
        // Same scheme as sound, but it also drives MainActivity's players; each !! throws if
        // musicPlayer or effectPlayer is null at click time.
        requireView().findViewById<FrameLayout>(R.id.settingMusicContainer).setOnClickListener { view: View? ->
            when (user.musicState) {
                0 -> {
                    requireView().findViewById<ImageView>(R.id.settingMusicImg)
                        .setImageResource(R.drawable.pusher_switch_on)
                    UserDao().setMusicState(this.realm!!, deviceId, 1)
                    firebaseAnalytics.logEvent("setting_set_music_on", Bundle())
                    fbEventsLogger.logEvent("setting_set_music_on", 1.0)
                    YandexMetrica.reportEvent("setting_set_music_on", HashMap<String, Any>())
                    // Starts playback only when the player is not already playing, so repeated
                    // "on" clicks do not restart it.
                    if (!mainActivityLink.musicPlayer!!.isPlaying) mainActivityLink.musicPlayer!!.start()
                }
                1 -> {
                    requireView().findViewById<ImageView>(R.id.settingMusicImg)
                        .setImageResource(R.drawable.pusher_switch_off)
                    UserDao().setMusicState(this.realm!!, deviceId, 0)
                    firebaseAnalytics.logEvent("setting_set_music_off", Bundle())
                    fbEventsLogger.logEvent("setting_set_music_off", 1.0)
                    YandexMetrica.reportEvent("setting_set_music_off", HashMap<String, Any>())
                    // Turning music off pauses both players, but turning it on resumes only
                    // musicPlayer, so effectPlayer stays paused.
                    if (mainActivityLink.musicPlayer!!.isPlaying) mainActivityLink.musicPlayer!!.pause()
                    if (mainActivityLink.effectPlayer!!.isPlaying) mainActivityLink.effectPlayer!!.pause()
                }
            }
        }
    }
}
