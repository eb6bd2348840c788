/*
 * Lets the user pick one of twelve zodiac sign tiles and switch advice pushes, vibration, sound
 * and music, all read from and written to the Realm `User` record found by the device's
 * ANDROID_ID. Tapping a different sign starts a chain of calls. First `saveSign` posts the full
 * user with the new sign. Then `onSignSaved` stores the reply and moves the highlight,
 * `fetchGoroskops` empties and refetches the local cache, and `saveGoroskops` fills it and
 * navigates back to settings. A failed step opens `InternetErrorModal`, whose listener reruns that
 * same step. `realm` is opened in `onCreateView` before `onViewCreated` queries it and closed in
 * `onDestroyView`, where `disposables` is also cleared.
 */
package plus.talnerio.fragment.setting.sign

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.navigation.findNavController
import app.resources.Prefs
import app.resources.ViewIds
import app.talnerio.api.TalnerioCacheResponse
import app.talnerio.api.TalnerioClientFactory
import app.save.remote.UserRepositoryFactory
import app.save.remote.UserResponse
import app.cache.talnerio.CacheTalnerio
import app.settings.model.User
import app.settings.model.UserDao
import app.ui.modal.InternetErrorModal
import app.ui.main.MainFragment2
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import plus.talnerio.MainActivity
import plus.talnerio.R

/**
 * Every method below that touches views uses `requireView()`, so it must run between
 * `onViewCreated` and `onDestroyView`; the network callbacks rely on the clear in `onDestroyView`
 * for that.
 */
class SettingSignFragment : MainFragment2() {

    /**
     * Null until `onCreateView`; every DAO call and query in this class dereferences it with `!!`,
     * so it must be opened before any listener or callback runs.
     */
    var realm: Realm? = null
    /**
     * Collects the subscriptions from `saveSign` and `fetchGoroskops` so that `onDestroyView` can
     * dispose any request still in flight.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigned in `onViewCreated`; the checkbox and toggle listeners log through it, so reading it
     * before that point throws `UninitializedPropertyAccessException`.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    lateinit var fbEventsLogger: AppEventsLogger


    /**
     * The Realm is opened here rather than in `onViewCreated` so the user query there already has
     * an instance; each open is paired with the close in `onDestroyView`.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        realm = Realm.getDefaultInstance()
        return inflater.inflate(R.layout.setting_fragment_sign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)
        // The same screen event name goes to all three analytics services, with an empty bundle, a
        // value of 1.0 and an empty map as their parameters.
        firebaseAnalytics.logEvent("setting_sign_screen", Bundle())
        fbEventsLogger.logEvent("setting_sign_screen", 1.0)
        YandexMetrica.reportEvent("setting_sign_screen", HashMap<String, Any>())

        // `findFirst()!!` throws if no `User` row matches this device's ANDROID_ID, so such a row
        // must exist before this screen is shown.
        val user = realm!!.where(User::class.java).equalTo("deviceId", android.provider.Settings.Secure.getString(view.context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID)).findFirst()!!


        // Kept as a local value so the checkbox and toggle listeners below can write to the same
        // record without querying the secure setting again.
        val deviceId = android.provider.Settings.Secure.getString(view.context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID)

        // Only 0 and 1 are mapped; any other stored value leaves the checkbox as the layout
        // inflated it. This runs before the listener at 417 is attached, so restoring the state
        // writes nothing back to Realm.
        when(user.advicePushLuck){
            0->{requireView().findViewById<CheckBox>(ViewIds.checkAdviceLuck).isChecked = false}
            1->{requireView().findViewById<CheckBox>(ViewIds.checkAdviceLuck).isChecked = true}
        }

        when(user.isVibro){
            0->{requireView().findViewById<CheckBox>(ViewIds.checkVibro).isChecked = false}
            1->{requireView().findViewById<CheckBox>(ViewIds.checkVibro).isChecked = true}
        }

        val sign = user.sign

        // Every tile is reset to transparent before one is highlighted, so at most one tile shows
        // the check background.
        requireView().findViewById<View>(ViewIds.settingSignAries).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<View>(ViewIds.settingSignTaurus).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<View>(ViewIds.settingSignGemini).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<View>(ViewIds.settingSignCancer).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<View>(ViewIds.settingSignLeo).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<View>(ViewIds.settingSignVirgo).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<View>(ViewIds.settingSignLibra).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<View>(ViewIds.settingSignScorpio).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<View>(ViewIds.settingSignSagittarius).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<View>(ViewIds.settingSignCapricorn).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<View>(ViewIds.settingSignAquarius).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<View>(ViewIds.settingSignPisces).setBackgroundResource(android.R.color.transparent)


        // A sign that matches none of these twelve strings, or a null sign, leaves every tile
        // transparent.
        when (sign) {
            "aries" -> {
                requireView().findViewById<View>(ViewIds.settingSignAries).setBackgroundResource(R.drawable.init_block_check)
            }
            "taurus" -> {
                requireView().findViewById<View>(ViewIds.settingSignTaurus).setBackgroundResource(R.drawable.init_block_check)
            }
            "gemini" -> {
                requireView().findViewById<View>(ViewIds.settingSignGemini).setBackgroundResource(R.drawable.init_block_check)
            }
            "cancer" -> {
                requireView().findViewById<View>(ViewIds.settingSignCancer).setBackgroundResource(R.drawable.init_block_check)
            }
            "leo" -> {
                requireView().findViewById<View>(ViewIds.settingSignLeo).setBackgroundResource(R.drawable.init_block_check)
            }
            "virgo" -> {
                requireView().findViewById<View>(ViewIds.settingSignVirgo).setBackgroundResource(R.drawable.init_block_check)
            }
            "libra" -> {
                requireView().findViewById<View>(ViewIds.settingSignLibra).setBackgroundResource(R.drawable.init_block_check)
            }
            "scorpio" -> {
                requireView().findViewById<View>(ViewIds.settingSignScorpio).setBackgroundResource(R.drawable.init_block_check)
            }
            "sagittarius" -> {
                requireView().findViewById<View>(ViewIds.settingSignSagittarius).setBackgroundResource(R.drawable.init_block_check)
            }
            "capricorn" -> {
                requireView().findViewById<View>(ViewIds.settingSignCapricorn).setBackgroundResource(R.drawable.init_block_check)
            }
            "aquarius" -> {
                requireView().findViewById<View>(ViewIds.settingSignAquarius).setBackgroundResource(R.drawable.init_block_check)
            }
            "pisces" -> {
                requireView().findViewById<View>(ViewIds.settingSignPisces).setBackgroundResource(R.drawable.init_block_check)
            }
        }


        // The switch image follows the stored state. A value other than 0 or 1 keeps the layout's
        // default image, and the click handler at 430 then does nothing.
        when(user.soundState){
            0->{requireView().findViewById<ImageView>(ViewIds.settingSoundImg).setImageResource(R.drawable.pusher_switch_off)}
            1->{requireView().findViewById<ImageView>(ViewIds.settingSoundImg).setImageResource(R.drawable.pusher_switch_on)}
        }

        when(user.musicState){
            0->{requireView().findViewById<ImageView>(ViewIds.settingMusicImg).setImageResource(R.drawable.pusher_switch_off)}
            1->{requireView().findViewById<ImageView>(ViewIds.settingMusicImg).setImageResource(R.drawable.pusher_switch_on)}
        }

        // The save overlay and its loader and error parts start hidden; `saveSign` shows the
        // overlay with the loader, and `onSignSaved` swaps the loader for the error parts when the
        // reply is not ok.
        requireView().findViewById<RelativeLayout>(ViewIds.saveAlert).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(ViewIds.errorImg).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(ViewIds.errorAlert).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(ViewIds.loadAlert).visibility = View.INVISIBLE

        // The overlay is dismissed only while the error image is visible. While the request is
        // loading, only the loader is shown, so a tap gives click feedback and nothing else.
        requireView().findViewById<RelativeLayout>(ViewIds.saveAlert).setOnClickListener {
            clickFeedback()
            if (requireView().findViewById<ImageView>(ViewIds.errorImg).visibility==View.VISIBLE){
                requireView().findViewById<RelativeLayout>(ViewIds.saveAlert).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(ViewIds.errorImg).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(ViewIds.errorAlert).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(ViewIds.loadAlert).visibility = View.INVISIBLE
            }
        }


        // Compares against `user.sign` read from this record when the tap happens. For example,
        // with a stored sign of "leo", tapping this tile calls `saveSign(view, "aries", aries
        // tile)`. Tapping it while "aries" is already stored navigates straight back to settings
        // with no network call.
        requireView().findViewById<View>(ViewIds.settingSignAries).setOnClickListener {
            clickFeedback()
            if (user.sign!="aries"){
                // If `isConnected()` returns null, the `?.let` block is skipped and the tap only
                // produces click feedback.
                netManager.isConnected()?.let { available ->
                    if (available) {
                        saveSign(
                            view,
                            "aries",
                            requireView().findViewById(ViewIds.settingSignAries)
                        )
                    } else {
                        // When offline, the modal is opened from the tapped tile and nothing is
                        // saved; the user has to tap again once connected.
                        InternetErrorModal().showFromView(
                                view,
                                requireView().findViewById(ViewIds.settingSignAries))
                    }
                }

            }else{
                it.findNavController().navigate(SettingSignFragmentDirections.actionSettingSignFragmentToSettingFragment())
            }
        }

        // The other eleven tile handlers repeat the aries handler with their own sign string and
        // view id. Adding or renaming a sign means changing its handler, both reset lists and the
        // `when` at 91.
        requireView().findViewById<View>(ViewIds.settingSignTaurus).setOnClickListener {
            clickFeedback()
            if (user.sign != "taurus") {
                netManager.isConnected()?.let { available ->
                    if (available) {
                        saveSign(
                                view,
                                "taurus",
                                requireView().findViewById(ViewIds.settingSignTaurus)
                        )
                    } else {
                        InternetErrorModal().showFromView(
                                view,
                                requireView().findViewById(ViewIds.settingSignTaurus))
                    }
                }

            } else {
                it.findNavController().navigate(SettingSignFragmentDirections.actionSettingSignFragmentToSettingFragment())
            }
        }
        requireView().findViewById<View>(ViewIds.settingSignGemini).setOnClickListener {
            clickFeedback()
            if (user.sign != "gemini") {

                netManager.isConnected()?.let { available ->
                    if (available) {
                        saveSign(
                                view,
                                "gemini",
                                requireView().findViewById(ViewIds.settingSignGemini)
                        )
                    } else {
                        InternetErrorModal().showFromView(
                                view,
                                requireView().findViewById(ViewIds.settingSignGemini))
                    }
                }

            } else {
                it.findNavController().navigate(SettingSignFragmentDirections.actionSettingSignFragmentToSettingFragment())
            }
        }
        requireView().findViewById<View>(ViewIds.settingSignCancer).setOnClickListener {
            clickFeedback()
            if (user.sign != "cancer") {

                netManager.isConnected()?.let { available ->
                    if (available) {
                        saveSign(
                                view,
                                "cancer",
                                requireView().findViewById(ViewIds.settingSignCancer)
                        )
                    } else {
                        InternetErrorModal().showFromView(
                                view,
                                requireView().findViewById(ViewIds.settingSignCancer))
                    }
                }
            } else {
                it.findNavController().navigate(SettingSignFragmentDirections.actionSettingSignFragmentToSettingFragment())
            }
        }
        requireView().findViewById<View>(ViewIds.settingSignLeo).setOnClickListener {
            clickFeedback()
            if (user.sign != "leo") {
                netManager.isConnected()?.let { available ->
                    if (available) {
                        saveSign(
                                view,
                                "leo",
                                requireView().findViewById(ViewIds.settingSignLeo)
                        )
                    } else {
                        InternetErrorModal().showFromView(
                                view,
                                requireView().findViewById(ViewIds.settingSignLeo))
                    }
                }

            } else {
                it.findNavController().navigate(SettingSignFragmentDirections.actionSettingSignFragmentToSettingFragment())
            }
        }
        requireView().findViewById<View>(ViewIds.settingSignVirgo).setOnClickListener {
            clickFeedback()
            if (user.sign != "virgo") {
                netManager.isConnected()?.let { available ->
                    if (available) {
                        saveSign(
                                view,
                                "virgo",
                                requireView().findViewById(ViewIds.settingSignVirgo)
                        )
                    } else {
                        InternetErrorModal().showFromView(
                                view,
                                requireView().findViewById(ViewIds.settingSignVirgo))
                    }
                }

            } else {
                it.findNavController().navigate(SettingSignFragmentDirections.actionSettingSignFragmentToSettingFragment())
            }
        }

        requireView().findViewById<View>(ViewIds.settingSignLibra).setOnClickListener {
            clickFeedback()
            if (user.sign != "libra") {

                netManager.isConnected()?.let { available ->
                    if (available) {
                        saveSign(
                                view,
                                "libra",
                                requireView().findViewById(ViewIds.settingSignLibra)
                        )
                    } else {
                        InternetErrorModal().showFromView(
                                view,
                                requireView().findViewById(ViewIds.settingSignLibra))
                    }
                }
            } else {
                it.findNavController().navigate(SettingSignFragmentDirections.actionSettingSignFragmentToSettingFragment())
            }
        }
        requireView().findViewById<View>(ViewIds.settingSignScorpio).setOnClickListener {
            clickFeedback()
            if (user.sign != "scorpio") {
                netManager.isConnected()?.let { available ->
                    if (available) {
                        saveSign(
                                view,
                                "scorpio",
                                requireView().findViewById(ViewIds.settingSignScorpio)
                        )
                    } else {
                        InternetErrorModal().showFromView(
                                view,
                                requireView().findViewById(ViewIds.settingSignScorpio))
                    }
                }

            } else {
                it.findNavController().navigate(SettingSignFragmentDirections.actionSettingSignFragmentToSettingFragment())
            }
        }
        requireView().findViewById<View>(ViewIds.settingSignSagittarius).setOnClickListener {
            clickFeedback()
            if (user.sign != "sagittarius") {

                netManager.isConnected()?.let { available ->
                    if (available) {
                        saveSign(
                                view,
                                "sagittarius",
                                requireView().findViewById(ViewIds.settingSignSagittarius)
                        )
                    } else {
                        InternetErrorModal().showFromView(
                                view,
                                requireView().findViewById(ViewIds.settingSignSagittarius))
                    }
                }
            } else {
                it.findNavController().navigate(SettingSignFragmentDirections.actionSettingSignFragmentToSettingFragment())
            }
        }
        requireView().findViewById<View>(ViewIds.settingSignCapricorn).setOnClickListener {
            clickFeedback()
            if (user.sign != "capricorn") {
                netManager.isConnected()?.let { available ->
                    if (available) {
                        saveSign(
                                view,
                                "capricorn",
                                requireView().findViewById(ViewIds.settingSignCapricorn)
                        )
                    } else {
                        InternetErrorModal().showFromView(
                                view,
                                requireView().findViewById(ViewIds.settingSignCapricorn))
                    }
                }

            } else {
                it.findNavController().navigate(SettingSignFragmentDirections.actionSettingSignFragmentToSettingFragment())
            }
        }
        requireView().findViewById<View>(ViewIds.settingSignAquarius).setOnClickListener {
            clickFeedback()
            if (user.sign != "aquarius") {

                netManager.isConnected()?.let { available ->
                    if (available) {
                        saveSign(
                                view,
                                "aquarius",
                                requireView().findViewById(ViewIds.settingSignAquarius)
                        )
                    } else {
                        InternetErrorModal().showFromView(
                                view,
                                requireView().findViewById(ViewIds.settingSignAquarius))
                    }
                }
            } else {
                it.findNavController().navigate(SettingSignFragmentDirections.actionSettingSignFragmentToSettingFragment())
            }
        }
        requireView().findViewById<View>(ViewIds.settingSignPisces).setOnClickListener {
            clickFeedback()
            if (user.sign != "pisces") {
                netManager.isConnected()?.let { available ->
                    if (available) {
                        saveSign(
                                view,
                                "pisces",
                                requireView().findViewById(ViewIds.settingSignPisces)
                        )
                    } else {
                        InternetErrorModal().showFromView(
                                view,
                                requireView().findViewById(ViewIds.settingSignPisces))
                    }
                }

            } else {
                it.findNavController().navigate(SettingSignFragmentDirections.actionSettingSignFragmentToSettingFragment())
            }
        }
        // The timed-push settings screen is reached through its action id with an empty argument
        // bundle.
        requireView().findViewById<View>(ViewIds.settingTimePush).setOnClickListener {
            clickFeedback()
            it.findNavController().navigate(R.id.action_settingSignFragment_to_settingSignTimepush, Bundle())
        }

        // Both DAO calls receive 1 when checked and 0 when unchecked for this device's record. The
        // listener fires on any check change after this point, whether the user or the code makes
        // it.
        requireView().findViewById<CheckBox>(ViewIds.checkAdviceLuck).setOnCheckedChangeListener { buttonView, isChecked ->
            UserDao().clearLevel(realm!!, deviceId, if (isChecked) 1 else 0)
            UserDao().setCountX(realm!!, deviceId, if (isChecked) 1 else 0)
        }
        // `setViewValue` receives the checkbox view itself, not the device id. The logged event
        // name ends in the new value, so it is either "setting_set_vibro_1" or
        // "setting_set_vibro_0".
        requireView().findViewById<CheckBox>(ViewIds.checkVibro).setOnCheckedChangeListener { buttonView, isChecked ->
            UserDao().setViewValue(realm!!, buttonView, if (isChecked) 1 else 0)
            firebaseAnalytics.logEvent("setting_set_vibro_" + (if (isChecked) 1 else 0), Bundle())
            fbEventsLogger.logEvent("setting_set_vibro_" + (if (isChecked) 1 else 0), 1.0)
            YandexMetrica.reportEvent("setting_set_vibro_" + (if (isChecked) 1 else 0), HashMap<String, Any>())
        }

        // The `as` cast throws `ClassCastException` if the host activity is not `MainActivity`;
        // the music toggle needs that activity's players.
        val mainActivity = (this.activity as MainActivity)

        // Each tap writes the opposite of the current `soundState`. For example, a stored 0
        // switches the image on, writes 1 and logs "setting_set_sound_on".
        requireView().findViewById<FrameLayout>(ViewIds.settingSoundContainer).setOnClickListener { view->

            when(user.soundState){
                0->
                {
                    requireView().findViewById<ImageView>(ViewIds.settingSoundImg).setImageResource(R.drawable.pusher_switch_on)
                    UserDao().setSoundState(realm!!, deviceId, 1)
                    firebaseAnalytics.logEvent("setting_set_sound_on", Bundle())
                    fbEventsLogger.logEvent("setting_set_sound_on", 1.0)
                    YandexMetrica.reportEvent("setting_set_sound_on", HashMap<String, Any>())
                }
                1->
                {
                    requireView().findViewById<ImageView>(ViewIds.settingSoundImg).setImageResource(R.drawable.pusher_switch_off)
                    UserDao().setSoundState(realm!!, deviceId, 0)
                    firebaseAnalytics.logEvent("setting_set_sound_off", Bundle())
                    fbEventsLogger.logEvent("setting_set_sound_off", 1.0)
                    YandexMetrica.reportEvent("setting_set_sound_off", HashMap<String, Any>())
                }
            }
        }

        // Works like the sound toggle and also drives the host activity's players. Both players
        // are dereferenced with `!!`, so they must be created before this screen can be tapped.
        requireView().findViewById<FrameLayout>(ViewIds.settingMusicContainer).setOnClickListener { view->

            when(user.musicState){
                0->
                {
                    requireView().findViewById<ImageView>(ViewIds.settingMusicImg).setImageResource(R.drawable.pusher_switch_on)
                    UserDao().setMusicState(realm!!, deviceId, 1)
                    firebaseAnalytics.logEvent("setting_set_music_on", Bundle())
                    fbEventsLogger.logEvent("setting_set_music_on", 1.0)
                    YandexMetrica.reportEvent("setting_set_music_on", HashMap<String, Any>())

                    // `start()` is called only when the music is not already playing, so a track
                    // that is playing keeps its position.
                    if(mainActivity.musicPlayer!!.isPlaying==false){
                        mainActivity.musicPlayer!!.start()
                    }

                }
                1->
                {
                    requireView().findViewById<ImageView>(ViewIds.settingMusicImg).setImageResource(R.drawable.pusher_switch_off)
                    UserDao().setMusicState(realm!!, deviceId, 0)
                    firebaseAnalytics.logEvent("setting_set_music_off", Bundle())
                    fbEventsLogger.logEvent("setting_set_music_off", 1.0)
                    YandexMetrica.reportEvent("setting_set_music_off", HashMap<String, Any>())

                    if(mainActivity.musicPlayer!!.isPlaying==true){
                        mainActivity.musicPlayer!!.pause()
                    }
                    // Turning music off also pauses the effect player, so neither player keeps
                    // sounding after the switch shows off.
                    if(mainActivity.effectPlayer!!.isPlaying==true){
                        mainActivity.effectPlayer!!.pause()
                    }
                }
            }
        }
    }




    /**
     * Posts the whole local user record with only the sign replaced by `sign`. `viewFrom` is the
     * tapped tile; it is handed to `onSignSaved` to receive the highlight. The result arrives
     * through `onSignSaved` or `onSignError`. An exception thrown while the request is built or
     * subscribed opens a modal whose retry calls this method again with the same arguments.
     */
    private fun saveSign(view: View, sign: String, viewFrom: View) {
        // The overlay stays up with its loader until `onSignSaved` hides it or swaps the loader
        // for the error parts. After `onSignError`, it stays up, still showing the loader.
        requireView().findViewById<RelativeLayout>(ViewIds.saveAlert).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(ViewIds.loadAlert).visibility = View.VISIBLE

        val deviceId = android.provider.Settings.Secure.getString(view.context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID)
        // The user is queried again here, so the request carries the current Realm values,
        // including any toggles changed since the view was created.
        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        // Builds a multi-line description of the device. On an API 33 phone it reads "OS Version:
        // <kernel>(<incremental>)", then "OS API Level: 33", then device, model, product and the
        // device id, each on its own line.
        val device = "OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")" + "\n OS API Level: " + Build.VERSION.SDK_INT +
                "\n Device: " + Build.DEVICE + "\n Model: " + Build.MODEL + "\n Product: " + Build.PRODUCT + "\n Device Id: " +
                deviceId
        // The count of cached advices is narrowed to `Int` and sent as the last field of the
        // request.
        val countHistory = database!!.userDao().countCachedAdvices().toInt()
        try {
            // All fields except the sign come from the local `User`. The gender comes from the
            // analytics preferences, with "" when the key is absent. `subscribeOn(io)` moves the
            // network call off the main thread wherever it appears in the chain.
            // `observeOn(mainThread)` brings the callbacks back to the thread that owns `realm`
            // and the views; a Realm instance must be used on the thread that opened it.
            UserRepositoryFactory.create().fetchUser(app.save.remote.User(user.deviceId, sign, user.lang, user.timezone,
                user.deeplink, user.timePush, device, user.countAppStart, user.ratingShowAt, user.ratingMark, user.ratingMarkAt, user.ratingCloseAt,
                user.advicePushLuck, user.advicePushWarning, user.appVersionCode, user.segmentId, user.onbordingSlideSoundTalnerio, user.onbordingSlideSoundAdvice,
                user.onbordingSlideSoundCrystal, user.openTalnerioInside, user.openAdviceInside, user.storageShowCrystalOpenLevel,
                user.storageShowCrystalClosedLevel, user.countCoin, user.countCrystalSpin, user.socialType, user.fbId, user.fbName, user.fbEmail,
                user.uniqueCrystalGuru, Prefs.analytics.getString("userGender", ""), countHistory))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    onSignSaved(view, user, deviceId, viewFrom, sign, response)
                },
                 { throwable ->
                    onSignError(view, sign, viewFrom, throwable)
                }).also { disposables.add(it) }
        } catch (e: Exception) {
            // The retry restarts `saveSign` from the top, so the overlay and loader are shown
            // again and the user is read again.
            InternetErrorModal().showWithListener(view.context) {
                saveSign(view, sign, viewFrom )
            }
        }
    }


    /**
     * Only a result of exactly "ok" counts as success. On success, the server's profile values,
     * its vip and premium flags and its blocked state are written to Realm. Then the overlay is
     * hidden, the highlight moves to `clearBackgroundView` (the tapped tile passed as `viewFrom`)
     * and the sign is stored locally. The chain then continues with the horoscope refetch.
     */
    private fun onSignSaved(view: View, user: User, deviceId: String, clearBackgroundView: View, sign: String, response: UserResponse) {
        if (response.result == "ok") {
            UserDao().saveProfileDetails(realm!!, user.deviceId, response.hash, response.lang, response.sign, response.link, response.deepGeo, response.deepMark,
                    response.deepSource, response.deepCompany, response.deepArea, response.segmentOnbordingId, response.segmentId,
                    response.onbordingSlideSoundTalnerio, response.onbordingSlideSoundAdvice, response.onbordingSlideSoundCrystal,
                    response.openTalnerioInside, response.openAdviceInside, response.storageShowCrystalOpenLevel, response.storageShowCrystalClosedLevel, response.modelLootbox, response.modelPrice)
            // `setTwoValues` receives the server's `isVip` and `isPremium` for this device.
            UserDao().setTwoValues(realm!!, deviceId, response.isVip, response.isPremium)
            UserDao().setBlockedState(realm!!, deviceId, response.isBlocked)
            requireView().findViewById<RelativeLayout>(ViewIds.saveAlert).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(ViewIds.loadAlert).visibility = View.INVISIBLE


            // The same reset as in `onViewCreated`, so the previously checked tile loses its
            // background before the new one gets it.
            requireView().findViewById<View>(ViewIds.settingSignAries).setBackgroundResource(android.R.color.transparent)
            requireView().findViewById<View>(ViewIds.settingSignTaurus).setBackgroundResource(android.R.color.transparent)
            requireView().findViewById<View>(ViewIds.settingSignGemini).setBackgroundResource(android.R.color.transparent)
            requireView().findViewById<View>(ViewIds.settingSignCancer).setBackgroundResource(android.R.color.transparent)
            requireView().findViewById<View>(ViewIds.settingSignLeo).setBackgroundResource(android.R.color.transparent)
            requireView().findViewById<View>(ViewIds.settingSignVirgo).setBackgroundResource(android.R.color.transparent)
            requireView().findViewById<View>(ViewIds.settingSignLibra).setBackgroundResource(android.R.color.transparent)
            requireView().findViewById<View>(ViewIds.settingSignScorpio).setBackgroundResource(android.R.color.transparent)
            requireView().findViewById<View>(ViewIds.settingSignSagittarius).setBackgroundResource(android.R.color.transparent)
            requireView().findViewById<View>(ViewIds.settingSignCapricorn).setBackgroundResource(android.R.color.transparent)
            requireView().findViewById<View>(ViewIds.settingSignAquarius).setBackgroundResource(android.R.color.transparent)
            requireView().findViewById<View>(ViewIds.settingSignPisces).setBackgroundResource(android.R.color.transparent)


            clearBackgroundView.setBackgroundResource(R.drawable.init_block_check)


            // The local sign is written from the `sign` argument, not from `response.sign`;
            // `response.sign` goes only into `saveProfileDetails` above.
            UserDao().setSignForView(realm!!, view, sign)

            // The overlay is already hidden, so the horoscope fetch runs without a loader; the
            // return to settings happens only in `saveGoroskops`.
            fetchGoroskops(view, user.deviceId)
        } else {
            // When the result is not ok, the overlay stays visible with the error image and text.
            // The next tap on the overlay, handled at 146, hides it, and no sign or profile value
            // is written.
            requireView().findViewById<ImageView>(ViewIds.loadAlert).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(ViewIds.errorImg).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.errorAlert).visibility = View.VISIBLE
        }
    }



    /**
     * The throwable is not inspected: every error offers the same retry, and the overlay keeps
     * showing its loader until the retried `saveSign` resolves.
     */
    private fun onSignError(view: View, sign: String, viewFrom: View, throwable: Throwable) {
        InternetErrorModal().showWithListener(view.context) {
            saveSign(view, sign, viewFrom )
        }
    }






    /**
     * Reads the user again to get the `hash` that `onSignSaved` may have just stored. The local
     * talnerio cache is deleted on the calling thread before the request starts. If the request
     * fails, the cache stays empty until a retry succeeds.
     */
    private fun fetchGoroskops(view: View, deviceId: String) {

        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        try {
            database!!.talnerioDao().deleteAll()
            // The third argument is passed as the fixed value 0L. As in `saveSign`, the call runs
            // on the io scheduler and the callbacks run on the main thread.
            TalnerioClientFactory.create().getTalnerio(user.hash, deviceId, 0L)
                 .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    saveGoroskops(view, response)
                }, { throwable ->
                    onGoroskopsError(view, deviceId, throwable)
                }).also { disposables.add(it) }
        } catch (e: Exception) {
            // The retry repeats the whole method, including the delete, so a partly filled cache
            // is never left behind by a retry.
            InternetErrorModal().showWithListener(view.context) {
                fetchGoroskops(view, deviceId)
            }
        }
    }

    /**
     * Only an "ok" result is stored: each horoscope in the response becomes one `CacheTalnerio`
     * row built from its model id, title and date. For example, a response with three horoscopes
     * inserts three rows, and an empty list inserts none.
     */
    private fun saveGoroskops(view: View, response: TalnerioCacheResponse) {
        if (response.result == "ok") {
            val talnerioValues = mutableListOf<CacheTalnerio>()
            response.goroskops.forEach { r ->
                val image = ""

                talnerioValues.add(CacheTalnerio(r.modelId, r.title, r.date, image))
            }


            // The rows are inserted in one `insertAll` call after the list is complete, not one
            // row at a time.
            database!!.talnerioDao().insertAll(talnerioValues)
        }


        // The screen returns to settings whether or not the result was "ok"; when it was not, the
        // cache stays as emptied by `fetchGoroskops`.
        view.findNavController().navigate(SettingSignFragmentDirections.actionSettingSignFragmentToSettingFragment())
    }

    /**
     * As with the sign save, any throwable leads to the same modal, and its retry restarts the
     * fetch from the delete.
     */
    private fun onGoroskopsError(view: View, deviceId: String, throwable: Throwable) {
        InternetErrorModal().showWithListener(view.context) {
            fetchGoroskops(view, deviceId)
        }
    }



    /**
     * Clearing after `super` discards everything placed in the bundle, so a recreated fragment
     * restores nothing from it and rebuilds its state from Realm in `onViewCreated`.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    /**
     * Pending requests are disposed first, so no success or error callback can call
     * `requireView()` or use the Realm after this point. The Realm is closed only after that.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        // The field is not set back to null after `close()`, and the next `onCreateView` replaces
        // it with a newly opened instance.
        if (realm != null) {
            realm!!.close()
        }
    }
}
