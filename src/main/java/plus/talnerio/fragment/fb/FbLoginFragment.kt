/*
 * Runs the sign-in screen, which sends a device either through Facebook login or on as a guest,
 * keyed throughout by the device's ANDROID_ID. onViewCreated looks up or creates the local User
 * for that id in Realm, which sets firstLogin. It then logs a screen event to three analytics
 * services, sizes the header image and wires both buttons. A Facebook success goes through a Graph
 * "me" request to handleGraphResponse, which stores the profile and navigates; for a returning
 * user it also calls restoreAccount, whose server reply onRestoreResponse writes into the crystal
 * store, lootboxes and user record. The Realm opened in onCreateView is shared by these steps and
 * closed in onDestroyView.
 */
package plus.talnerio.fragment.fb

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica

import io.realm.Realm

import app.cache.crystal.deleteAllPending
import app.resources.ViewIds

import app.reward.LootboxRecord

import app.savestorage.SaveStorageResponse
import app.savestorage.SaveStorageRetrofitFactory

import app.settings.model.User
import app.settings.model.UserDao

import app.ui.main.MainFragment2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

import plus.talnerio.MainActivity
import plus.talnerio.R

class FbLoginFragment : MainFragment2() {
    /**
     * Opened in onCreateView and closed in onDestroyView; the other methods use !! on it, so they
     * must run between those two calls.
     */
    var realm: Realm? = null

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fbEventsLogger: AppEventsLogger
    /**
     * True when this device has no User yet, or its User has isAgree 0 or an empty sign; it picks
     * both the analytics event names and whether navigation goes to onboarding or main.
     */
    private var firstLogin = false

    /**
     * These defaults are copied into a new User's startLevel, startStage, startRank and startTier.
     */
    private val defaultLevel = 1
    private val defaultStage = 1
    private val defaultRank = 1
    private var defaultTier = 1

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        realm = Realm.getDefaultInstance()
        return inflater.inflate(R.layout.fb_login_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super drops everything the superclass just saved, so a recreated fragment
        // starts with no saved state.
        outState.clear()
    }

    override fun releaseImages() {
        // Checking the image view first means a missing view skips both releases;
        // setImageResource(0) and a null background drop the drawables.
        if (view?.findViewById<ImageView>(ViewIds.fbLoginImg) != null) {
            view?.findViewById<ImageView>(ViewIds.fbLoginImg)?.setImageResource(0)
            view?.findViewById<FrameLayout>(ViewIds.fbLoginGuest)?.background = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (realm != null) {
            realm?.close()
        }
    }

    /**
     * Created in onViewCreated before the LoginButton callback is registered; onActivityResult
     * forwards login results to it.
     */
    var callbackManager: CallbackManager? = null
    /**
     * ANDROID_ID read in onViewCreated; it is the key for every User lookup and update in this
     * class.
     */
    private var deviceId = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)

        var event = ""
        callbackManager = CallbackManager.Factory.create()

        deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)

        val realm = realm!!

        val query = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()
        val value = UserDao()
        if (query != null) {
            val user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()
            if (user != null) {
                // An existing user still counts as a first login when it has isAgree 0 or an empty
                // sign.
                if (user.isAgree == 0 || user.sign.isEmpty())
                    firstLogin = true
            }
        } else {
            // No User row for this device yet: build one with starting values such as 275 coins,
            // level 1 and lootboxNumber 3, plus the device locale's language and time zone id.
            firstLogin = true

            // Если первый вход то создаем пользователя
            val language = Locale.getDefault().language
            val user = User()
            user.fbId = ""
            user.deviceId = deviceId
            user.lang = language.toString()
            user.timezone = TimeZone.getDefault().id
            user.timePush = "08:00"
            user.fbName = ""
            user.countCoin = 275
            user.level = 1
            user.penalty = 0
            user.startLevel = defaultLevel
            user.startStage = defaultStage
            user.startRank = defaultRank
            user.progressBar = 0
            user.progressBarGold = 0
            user.startTier = defaultTier
            user.energy = 0
            user.isSetOnbordingLootbox = 1

            user.isAgree = 1
            user.isShowSettingPushModal = 1
            user.timeNextCoin = 86400
            user.lootboxNumber = 3


            // Written through UserDao with the same Realm used for the lookup above.
            value.insertUserIfAbsent(realm, user)
        }

        // event and message always hold the same string, so all three services get one name: the
        // first-open one when firstLogin is true.
        val message = if (firstLogin) {
            event = "first_open_fb_show_0708"
            "first_open_fb_show_0708"
        } else {
            event = "fblogin_screen_0708"
            "fblogin_screen_0708"
        }
        firebaseAnalytics.logEvent(message, null)

        // Logged with a value of 1.0 on the Facebook side and an empty attribute map on the Yandex
        // side.
        fbEventsLogger.logEvent(event, 1.0)
        YandexMetrica.reportEvent(event, HashMap<String, Any>())

        val displayMetrics = DisplayMetrics()
        // Assumes the fragment is attached to an Activity; a null context throws here.
        val activity: Activity = (context as Activity?)!!
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

        val deviceWidth = displayMetrics.widthPixels
        // Height is width divided by 0.72, rounded up: a 720 px wide screen gives a 1000 px tall
        // image.
        val deviceHeight = Math.ceil((deviceWidth / 0.72)).toInt()

        requireView().findViewById<ImageView>(ViewIds.fbLoginImg).layoutParams.width = deviceWidth
        requireView().findViewById<ImageView>(ViewIds.fbLoginImg).layoutParams.height = deviceHeight

        val message2 = getString(R.string.splashLabel)
        val splashLabel = requireView().findViewById<TextView>(ViewIds.fbLoginLabel)

        // Html.fromHtml(String, Int) exists from API 24, and flag 0 parses in legacy mode; older
        // releases fall back to the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            splashLabel.setText(Html.fromHtml(message2, 0), TextView.BufferType.SPANNABLE) // for 24 api and more
        } else {
            splashLabel.setText(Html.fromHtml(message2), TextView.BufferType.SPANNABLE) // or for older api
        }

        requireView().findViewById<LoginButton>(ViewIds.fbLoginButton).setPermissions("email", "public_profile")

        // Setting the fragment makes the login result come back to this fragment's
        // onActivityResult, which must forward it to callbackManager for onSuccess to fire.
        requireView().findViewById<LoginButton>(ViewIds.fbLoginButton).fragment = this
        requireView().findViewById<LoginButton>(ViewIds.fbLoginButton).registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult?) {
                if (loginResult != null) {
                    val accessToken = loginResult.accessToken

                    val fragment = this@FbLoginFragment

                    // The me request fetches the fields listed below and hands the JSON object to
                    // handleGraphResponse; the captured fragment reference stands in for the
                    // callback object's own this.
                    val request = GraphRequest.newMeRequest(accessToken) { obj, response ->
                        handleGraphResponse(fragment, obj, response)
                    }

                    val parameters = Bundle()
                    parameters.putString("fields", "id,name,email,picture,first_name,last_name")
                    request.parameters = parameters
                    request.executeAsync()
                }
            }

            // Cancel and error leave the user on this screen with nothing stored or logged.
            override fun onCancel() {
            }

            override fun onError(exception: FacebookException) {
            }
        })

        // The visible frame logs its own event and then clicks the LoginButton in code; the guest
        // frame never touches Facebook.
        requireView().findViewById<FrameLayout>(ViewIds.fbLogin).setOnClickListener { onLoginButtonClick(it) }

        requireView().findViewById<FrameLayout>(ViewIds.fbLoginGuest).setOnClickListener { onGuestClick(it) }
    }

    private fun onLoginButtonClick(view: View) {
        // The event name depends only on firstLogin, and the same name goes to Firebase, Facebook
        // and Yandex.
        val message = if (firstLogin == true) {
            val message1 = "fblogin_first_sign_in_0708"
            firebaseAnalytics.logEvent(message1, null)
            message1
        } else {
            val message1 = "fblogin_sign_in_0708"
            firebaseAnalytics.logEvent(message1, null)
            message1
        }

        fbEventsLogger.logEvent(message, 1.0)
        YandexMetrica.reportEvent(message, HashMap<String, Any>())

        // callOnClick runs the LoginButton's listener, which starts the Facebook login with the
        // permissions set in onViewCreated.
        requireView().findViewById<LoginButton>(ViewIds.fbLoginButton).callOnClick()
    }

    private fun onGuestClick(view: View) {
        val message = if (firstLogin == true) {
            val message1 = "fblogin_first_guest_0708"
            firebaseAnalytics.logEvent(message1, null)
            message1
        } else {
            val message1 = "fblogin_guest_0708"
            firebaseAnalytics.logEvent(message1, null)
            message1
        }
        fbEventsLogger.logEvent(message, 1.0)
        YandexMetrica.reportEvent(message, HashMap<String, Any>())

        val user = UserDao()
        // Guests get rating 1, while a Facebook login sets 0 in handleGraphResponse.
        user.setRating(realm!!, deviceId, 1)


        // Go to main if not first
        val activity = activity as AppCompatActivity
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // A returning guest goes straight to main; a first-time guest goes to onboarding.
        navController.navigate(if (firstLogin == false) R.id.mainFragment else R.id.onbordingFragment, null)
    }

    private fun logRestoreError(throwable: Throwable) {
        // restore errors are ignored
    }

    /**
     * Applies a server reply only when result is "successful"; "error" and any other value leave
     * local data untouched.
     */
    private fun onRestoreResponse(realm: Realm, deviceId: String, it: SaveStorageResponse) {
        val result = it.result
        if (result == "successful") {

            // Clear storage
            database!!.crystalDao().deleteAll()
            database!!.crystalDao().deleteAllPending() // Clear cash

            // Fill storage
            if (it.storage.isNotEmpty()) {
                for (storageResponse in it.storage) {
                    database!!.crystalDao().updateCrystal(storageResponse.level, storageResponse.number, storageResponse.size, storageResponse.count, false)
                }
            }
            // Fill lootboxes
            if (it.lootboxes.isNotEmpty()) {
                // Each lootbox gets the next index from nextIndex and its own transaction, so a
                // failed insert is skipped and the loop goes on with the rest.
                for (lootboxResponse in it.lootboxes) {
                    val userDao = UserDao()
                    val number = userDao.nextIndex(realm, deviceId)
                    val lootbox = LootboxRecord()
                    lootbox.isOpened = 0
                    lootbox.number = number
                    lootbox.type = lootboxResponse.type
                    // Creation time is the current Unix time in whole seconds.
                    lootbox.createdAt = (System.currentTimeMillis()/1000).toInt()
                    try {
                        realm.beginTransaction()
                        realm.insert(lootbox)
                        realm.commitTransaction()
                    } catch (e: Exception) {
                    }
                }
            }
            // Set level
            UserDao().setLimit(realm, deviceId, it.level)
            // Like the level above, the VIP flag is written whatever its value; coins and spins
            // below are written only when above zero, so a zero in the reply keeps the local
            // count.
            UserDao().setScale(realm, deviceId, it.isVip)
            // Set coin
            if (it.countCoin > 0)
                UserDao().setCounter(realm, deviceId, it.countCoin)
            // Set spin
            val spin = it.countCrystalSpin
            if (spin > 0) {
                try {
                    realm.beginTransaction()
                    val query = realm.where(User::class.java)
                    // findFirst()!! throws if the user is missing; the catch swallows it and the
                    // spin count stays unchanged.
                    val user = query.equalTo("deviceId", deviceId).findFirst()!!
                    user.countCrystalSpin = spin
                    realm.commitTransaction()
                } catch (e: Exception) {
                }

            }
        } else if (result == "error") {

        }
    }

    fun restoreAccount(realm: Realm, deviceId: String) {
        try {
            // query single item
            val query = realm.where(User::class.java)
            // If no User exists for the device, the !! throws and the catch ends the call before
            // any request is sent.
            val user = query.equalTo("deviceId", deviceId).findFirst()!!

            val hash = user.hash
            val type = "belverio"
            val fbId = user.fbId
            val fbName = user.fbName
            val fbEmail = user.fbEmail

            val repository = SaveStorageRetrofitFactory.createRepository()
            // save runs on the io scheduler and its reply is observed on the main thread; the
            // reply is applied with a fresh default Realm that use closes afterwards, and errors
            // go to logRestoreError.
            repository.save(hash, type, deviceId, fbId, fbName, fbEmail)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response -> Realm.getDefaultInstance().use { r -> onRestoreResponse(r, deviceId, response) } },
                            ::logRestoreError
                    )
        } catch (e: Exception) {
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards every result so the Facebook SDK can match its own request code; this is how
        // the LoginButton's onSuccess gets called.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleGraphResponse(fragment: FbLoginFragment, obj: JSONObject?, response: GraphResponse?) {
        try {
            if (obj != null) {
                val id = obj.getString("id")
                val name = obj.getString("name")
                // email uses optString, which returns a default when the key is absent; the other
                // fields use getString, which throws JSONException when missing and so also skips
                // the navigation below.
                val email = obj.optString("email")
                val firstName = obj.getString("first_name")
                val lastName = obj.getString("last_name")
                val dao = UserDao()
                dao.updateProfile(fragment.realm!!, fragment.deviceId, 1, id, name, firstName, lastName, email)
                val dao2 = UserDao()
                dao2.setRating(fragment.realm!!, fragment.deviceId, 0)

                // The cast assumes the host is MainActivity; refreshUser is given the same Realm
                // and device id used for the update.
                val activity = fragment.activity as MainActivity
                activity.refreshUser(fragment.realm!!, fragment.deviceId)


            }
            // Go to main if not first
            val activity = fragment.activity as AppCompatActivity
            val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
            // A null obj skips the profile update but still navigates; for a returning user,
            // restoreAccount starts its request before navigate runs, because the branch is
            // evaluated while choosing the destination.
            navController.navigate(if (fragment.firstLogin == false) {
                fragment.restoreAccount(fragment.realm!!, fragment.deviceId); R.id.mainFragment
            } else R.id.onbordingFragment, null)


        } catch (e: JSONException) {
        }

    }

}
