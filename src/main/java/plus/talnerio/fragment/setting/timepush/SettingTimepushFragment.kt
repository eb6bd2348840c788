/*
 * Loads the User record whose deviceId matches the device's ANDROID_ID and shows its fields in the
 * layout: two checkboxes, a sign image and label, one of three time labels in bold, and two switch
 * images. It then attaches listeners that write changes back through UserDao and report each
 * action to Firebase, Facebook app events and Yandex Metrica. onCreateView must run first, because
 * it opens the Realm instance that every later handler reaches through realm!!. onViewCreated sets
 * up the loggers, fills the views and attaches the listeners, in that order. Taps on the time
 * labels and the close arrow navigate to the settings destination, the sign row navigates to the
 * sign destination, and the music switch also starts or pauses players held by MainActivity.
 */
package plus.talnerio.fragment.setting.timepush

import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.Navigation

import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica

import com.facebook.appevents.AppEventsLogger

import io.realm.Realm

import java.util.HashMap

import app.resources.ViewIds
import app.settings.model.User
import app.settings.model.UserDao
import app.ui.main.MainFragment2

import plus.talnerio.MainActivity
import plus.talnerio.R

class SettingTimepushFragment : MainFragment2() {

    /**
     * Assigned in onCreateView, so it is null until then and the handlers' realm!! would throw if
     * they ran earlier.
     */
    var realm: Realm? = null
    /**
     * Both loggers are assigned in onViewCreated before any listener is attached, so no handler
     * can reach them while they are still uninitialized.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger

    // the fragment's root view, null until the view is created
    private val layout: View?
        get() = view

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new default Realm instance is taken each time the view is created, replacing any
        // earlier one held in the field.
        realm = Realm.getDefaultInstance()

        val inflated = inflater.inflate(R.layout.setting_fragment_timepush, container, false)

        return inflated
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {


        super.onViewCreated(view, savedInstanceState)

        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)


        firebaseAnalytics.logEvent("setting_timepush_screen", Bundle())
        fbEventsLogger.logEvent("setting_timepush_screen", 1.0)
        YandexMetrica.reportEvent("setting_timepush_screen", HashMap<String, Any>())


        // This ANDROID_ID value is the key for the User lookup and is passed to every handler that
        // writes through UserDao by device ID.
        val deviceID = Settings.Secure.getString(view.context.contentResolver,
            Settings.Secure.ANDROID_ID)

        // Precondition: a User with this deviceId must already exist, otherwise findFirst()
        // returns null and the !! throws before any view is filled.
        val user = realm!!.where(User::class.java)
            .equalTo("deviceId", deviceID)
            .findFirst()!!




        // Only the values 0 and 1 are handled; any other value leaves the checkbox in whatever
        // state the layout inflated it with.
        when(user.advicePushLuck){
            0 -> layout!!.findViewById<CheckBox>(ViewIds.checkAdviceLuck).isChecked = false
            1 -> layout!!.findViewById<CheckBox>(ViewIds.checkAdviceLuck).isChecked = true
        }

        // The checked states are set before the change listeners are attached further down, so
        // this restore does not trigger onAdviceLuckChecked or onVibroChecked and writes nothing
        // back.
        when(user.isVibro){
            0 -> layout!!.findViewById<CheckBox>(ViewIds.checkVibro).isChecked = false
            1 -> layout!!.findViewById<CheckBox>(ViewIds.checkVibro).isChecked = true
        }





        // Each known sign string picks a matching drawable and label string. A value outside these
        // twelve, including null, leaves the image and label as inflated.
        when(user.sign){
            "aquarius" -> {
                layout!!.findViewById<ImageView>(ViewIds.settingSignImg).setImageResource(R.drawable.ic_aquarius)
                layout!!.findViewById<TextView>(ViewIds.settingLabelSignChoose).text = getString(R.string.signAquarius)
            }
            "capricorn" -> {
                layout!!.findViewById<ImageView>(ViewIds.settingSignImg).setImageResource(R.drawable.ic_capricorn)
                layout!!.findViewById<TextView>(ViewIds.settingLabelSignChoose).text = getString(R.string.signCapricorn)
            }
            "cancer" -> {
                layout!!.findViewById<ImageView>(ViewIds.settingSignImg).setImageResource(R.drawable.ic_cancer)
                layout!!.findViewById<TextView>(ViewIds.settingLabelSignChoose).text = getString(R.string.signCancer)
            }
            "gemini" -> {
                layout!!.findViewById<ImageView>(ViewIds.settingSignImg).setImageResource(R.drawable.ic_gemini)
                layout!!.findViewById<TextView>(ViewIds.settingLabelSignChoose).text = getString(R.string.signGemini)
            }
            "pisces" -> {
                layout!!.findViewById<ImageView>(ViewIds.settingSignImg).setImageResource(R.drawable.ic_pisces)
                layout!!.findViewById<TextView>(ViewIds.settingLabelSignChoose).text = getString(R.string.signPisces)
            }
            "taurus" -> {
                layout!!.findViewById<ImageView>(ViewIds.settingSignImg).setImageResource(R.drawable.ic_taurus)
                layout!!.findViewById<TextView>(ViewIds.settingLabelSignChoose).text = getString(R.string.signTaurus)
            }
            "leo" -> {
                layout!!.findViewById<ImageView>(ViewIds.settingSignImg).setImageResource(R.drawable.ic_leo)
                layout!!.findViewById<TextView>(ViewIds.settingLabelSignChoose).text = getString(R.string.signLeo)
            }
            "aries" -> {
                layout!!.findViewById<ImageView>(ViewIds.settingSignImg).setImageResource(R.drawable.ic_aries)
                layout!!.findViewById<TextView>(ViewIds.settingLabelSignChoose).text = getString(R.string.signAries)
            }
            "libra" -> {
                layout!!.findViewById<ImageView>(ViewIds.settingSignImg).setImageResource(R.drawable.ic_libra)
                layout!!.findViewById<TextView>(ViewIds.settingLabelSignChoose).text = getString(R.string.signLibra)
            }
            "virgo" -> {
                layout!!.findViewById<ImageView>(ViewIds.settingSignImg).setImageResource(R.drawable.ic_virgo)
                layout!!.findViewById<TextView>(ViewIds.settingLabelSignChoose).text = getString(R.string.signVirgo)
            }
            "scorpio" -> {
                layout!!.findViewById<ImageView>(ViewIds.settingSignImg).setImageResource(R.drawable.ic_scorpio)
                layout!!.findViewById<TextView>(ViewIds.settingLabelSignChoose).text = getString(R.string.signScorpio)
            }
            "sagittarius" -> {
                layout!!.findViewById<ImageView>(ViewIds.settingSignImg).setImageResource(R.drawable.ic_sagittarius)
                layout!!.findViewById<TextView>(ViewIds.settingLabelSignChoose).text = getString(R.string.signSagittarius)
            }
        }




        // Only the label matching the stored time is made bold, for example "09:00" bolds
        // settingTimeInput9. Any other stored value bolds none, and the rest keep their layout
        // typeface.
        when(user.timePush){
            "08:00" -> layout!!.findViewById<TextView>(ViewIds.settingTimeInput8).setTypeface(Typeface.DEFAULT_BOLD)
            "09:00" -> layout!!.findViewById<TextView>(ViewIds.settingTimeInput9).setTypeface(Typeface.DEFAULT_BOLD)
            "10:00" -> layout!!.findViewById<TextView>(ViewIds.settingTimeInput10).setTypeface(Typeface.DEFAULT_BOLD)
        }



        // The switch images mirror the stored 0/1 states. onSoundClick and onMusicClick later swap
        // the same images when they toggle.
        when(user.soundState) {
            0 -> layout!!.findViewById<ImageView>(ViewIds.settingSoundImg).setImageResource(R.drawable.pusher_switch_off)
            1 -> layout!!.findViewById<ImageView>(ViewIds.settingSoundImg).setImageResource(R.drawable.pusher_switch_on)
        }

        when(user.musicState) {
            0 -> layout!!.findViewById<ImageView>(ViewIds.settingMusicImg).setImageResource(R.drawable.pusher_switch_off)
            1 -> layout!!.findViewById<ImageView>(ViewIds.settingMusicImg).setImageResource(R.drawable.pusher_switch_on)
        }



        // All three time labels lead to the same sequence and differ only in the time string they
        // store.
        layout!!.findViewById<TextView>(ViewIds.settingTimeInput8).setOnClickListener {

                onTime8Click(deviceID, view, it)

        }
        layout!!.findViewById<TextView>(ViewIds.settingTimeInput9).setOnClickListener {

                onTime9Click(deviceID, view, it)

        }
        layout!!.findViewById<TextView>(ViewIds.settingTimeInput10).setOnClickListener {

                onTime10Click(deviceID, view, it)

        }
        layout!!.findViewById<View>(ViewIds.settingSign).setOnClickListener {

                onSignClick(it)

        }
        layout!!.findViewById<ImageView>(ViewIds.settingListArrowTimeClose).setOnClickListener {

                onCloseClick(it)

        }


        // The CompoundButton is passed along but not used by the handler; the write is keyed by
        // deviceID.
        layout!!.findViewById<CheckBox>(ViewIds.checkAdviceLuck).setOnCheckedChangeListener { button, checked ->

            onAdviceLuckChecked(deviceID, button, checked)

        }
        layout!!.findViewById<CheckBox>(ViewIds.checkVibro).setOnCheckedChangeListener { button, checked ->

            onVibroChecked(button, checked)

        }

        // The cast is done once here, so hosting this fragment in another activity throws a
        // ClassCastException during onViewCreated, before the remaining listeners are attached.
        val main = activity as MainActivity


        // The user object captured here is the one found above, so each click decides which way to
        // toggle from its field at click time.
        layout!!.findViewById<FrameLayout>(ViewIds.settingSoundContainer).setOnClickListener {

                onSoundClick(user, deviceID, it)

        }

        layout!!.findViewById<FrameLayout>(ViewIds.settingMusicContainer).setOnClickListener {

                onMusicClick(user, deviceID, main, it)

        }


    }

    /**
     * With musicState 0 the image turns on, 1 is stored and the music player starts if it is idle.
     * With 1 the reverse happens and both players are paused. A second click flips back only if
     * user.musicState now reflects the stored value. Any other state does nothing.
     */
    private fun onMusicClick(user: User, deviceID: String, main: MainActivity, it: View?) {


        val musicState = user.musicState

        when(musicState) {
            0 -> {
                layout!!.findViewById<ImageView>(ViewIds.settingMusicImg).setImageResource(R.drawable.pusher_switch_on)
                UserDao().setMusicState(realm!!, deviceID, 1)
                firebaseAnalytics.logEvent("setting_set_music_on", Bundle())
                fbEventsLogger.logEvent("setting_set_music_on", 1.0)
                YandexMetrica.reportEvent("setting_set_music_on", HashMap<String, Any>())

                // Checking isPlaying first keeps start() from being called on a player that is
                // already running.
                if(!main.musicPlayer!!.isPlaying){

                    main.musicPlayer!!.start()

                }

            }
            1 -> {
                layout!!.findViewById<ImageView>(ViewIds.settingMusicImg).setImageResource(R.drawable.pusher_switch_off)
                UserDao().setMusicState(realm!!, deviceID, 0)
                firebaseAnalytics.logEvent("setting_set_music_off", Bundle())
                fbEventsLogger.logEvent("setting_set_music_off", 1.0)
                YandexMetrica.reportEvent("setting_set_music_off", HashMap<String, Any>())
                if(main.musicPlayer!!.isPlaying) {

                    main.musicPlayer!!.pause()

                }
                // Turning music off also pauses effectPlayer, while turning it on does not restart
                // it.
                if(main.effectPlayer!!.isPlaying) {

                    main.effectPlayer!!.pause()

                }
            }
        }
    }

    /**
     * Same toggle pattern as onMusicClick, with no player to control. The branch comes from
     * user.soundState, so a repeated click depends on that field changing after setSoundState.
     */
    private fun onSoundClick(user: User, deviceID: String, it: View?) {


        val soundState = user.soundState

        when(soundState) {
            0 -> {
                layout!!.findViewById<ImageView>(ViewIds.settingSoundImg).setImageResource(R.drawable.pusher_switch_on)
                UserDao().setSoundState(realm!!, deviceID, 1)
                firebaseAnalytics.logEvent("setting_set_sound_on", Bundle())
                fbEventsLogger.logEvent("setting_set_sound_on", 1.0)
                YandexMetrica.reportEvent("setting_set_sound_on", HashMap<String, Any>())
            }
            1 -> {
                layout!!.findViewById<ImageView>(ViewIds.settingSoundImg).setImageResource(R.drawable.pusher_switch_off)
                UserDao().setSoundState(realm!!, deviceID, 0)
                firebaseAnalytics.logEvent("setting_set_sound_off", Bundle())
                fbEventsLogger.logEvent("setting_set_sound_off", 1.0)
                YandexMetrica.reportEvent("setting_set_sound_off", HashMap<String, Any>())
            }
        }
    }

    private fun onTime8Click(deviceID: String, view: View, it: View) {

        clickFeedback()

        val userDao = UserDao()

        // setPushTime receives the clicked view rather than deviceID, together with the fixed time
        // string.
        userDao.setPushTime(realm!!, it, "08:00")

        // A fresh User instance is created only to call applyPushTime. It gets the realm, device
        // ID and context, not the time string, and runs after setPushTime.
        val user = User()

        user.applyPushTime(realm!!, deviceID, view.context)

        // Navigation happens last, after both writes, so leaving the screen cannot cut the
        // sequence short.
        Navigation.findNavController(it).navigate(R.id.action_settingSignTimepush_to_settingFragment)

    }


    /**
     * Same steps as onTime8Click with "09:00".
     */
    private fun onTime9Click(deviceID: String, view: View, it: View) {

        clickFeedback()

        val userDao = UserDao()

        userDao.setPushTime(realm!!, it, "09:00")

        val user = User()

        user.applyPushTime(realm!!, deviceID, view.context)

        Navigation.findNavController(it).navigate(R.id.action_settingSignTimepush_to_settingFragment)

    }


    /**
     * Same steps as onTime8Click with "10:00".
     */
    private fun onTime10Click(deviceID: String, view: View, it: View) {

        clickFeedback()

        val userDao = UserDao()

        userDao.setPushTime(realm!!, it, "10:00")

        val user = User()

        user.applyPushTime(realm!!, deviceID, view.context)

        Navigation.findNavController(it).navigate(R.id.action_settingSignTimepush_to_settingFragment)

    }

    private fun onSignClick(it: View) {

        clickFeedback()

        // An empty Bundle is passed as arguments to the sign destination.
        Navigation.findNavController(it)
            .navigate(R.id.action_settingSignTimepush_to_settingSignFragment, Bundle())

    }

    /**
     * Leaves for the settings destination without writing anything.
     */
    private fun onCloseClick(it: View) {

        clickFeedback()

        Navigation.findNavController(it).navigate(R.id.action_settingSignTimepush_to_settingFragment)

    }


    /**
     * checked maps to 1 and unchecked to 0, and the same value goes to both clearLevel and
     * setCountX for this device.
     */
    private fun onAdviceLuckChecked(deviceID: String, button: CompoundButton?, checked: Boolean) {

        val userDao = UserDao()

        userDao.clearLevel(realm!!, deviceID, if (checked) 1 else 0)

        UserDao().setCountX(realm!!, deviceID, if (checked) 1 else 0)

    }



    private fun onVibroChecked(button: CompoundButton, checked: Boolean) {

        val userDao = UserDao()

        // The value is written through setViewValue with the checkbox itself, not deviceID.
        userDao.setViewValue(realm!!, button, if (checked) 1 else 0)

        // The event name carries the new state, for example checking the box logs
        // "setting_set_vibro_1" to each of the three services.
        firebaseAnalytics.logEvent("setting_set_vibro_${if (checked) 1 else 0}", Bundle())
        fbEventsLogger.logEvent("setting_set_vibro_${if (checked) 1 else 0}", 1.0)
        YandexMetrica.reportEvent("setting_set_vibro_${if (checked) 1 else 0}", HashMap<String, Any>())

    }



    /**
     * Clearing after the super call empties the bundle of any entries that call added, so this
     * fragment hands back an empty saved-state bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

}
