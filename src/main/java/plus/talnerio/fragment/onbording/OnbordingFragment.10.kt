package plus.talnerio.fragment.onbording

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.resources.Prefs
import app.settings.model.User
import app.settings.model.UserDao
import app.ui.main.MainFragment2
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import io.realm.Realm
import kotlinx.coroutines.launch
import org.json.JSONException
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.talnerio.WidgetProvider
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.HashMap

class OnbordingFragment : MainFragment2() {
    private var realm            : Realm? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fbEventsLogger   : AppEventsLogger
    private var callbackManager  : CallbackManager? = null
    var deviceId                 : String = ""
    private var language         : String = "en"
    private var currentStep      : Int = 1
    private var fbMode           : Int = 2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        realm = Realm.getDefaultInstance()

        return inflater.inflate(R.layout.onbording_fragment,
            container, false)
    }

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



        deviceId = android.provider.Settings.Secure.getString(view.context.contentResolver,
            android.provider.Settings.Secure.ANDROID_ID);

        // the onboarding starts from empty local tables
        viewLifecycleOwner.lifecycleScope.launch {
            database!!.levelDao().clean()
            database!!.resultDao().clean();
            database!!.purchaseDao().clean()
            database!!.syncDao().clean()
            database!!.settingsDao().clean()
            database!!.profileDao().clean()
            database!!.artifactDao().clean()

            onDatabaseCleared(this@OnbordingFragment)
        }


        fbMode = Prefs.Analytics.getInt("remoteLoginSlideConfig", 2)

        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        val abt = user.abTest

        language = user.lang
        currentStep = user.onbordingSlide

        UserDao().addProgress(realm!!, deviceId, user.progress)

        //get the AppWidget manager
        val manager = AppWidgetManager.getInstance(view.context)

        //use manager's getAppWidgetIds() to get the id of our widget
        val widget = ComponentName(view.context, WidgetProvider::class.java)
        val ids = manager.getAppWidgetIds(widget)

        if (ids.isNotEmpty()) {
            val widgetProvier = WidgetProvider()
            widgetProvier.onUpdate(view.context, AppWidgetManager.getInstance(view.context), ids)
        }

        if (user.soundState==1 && user.musicState==1) {
            requireView().findViewById<ImageView>(R.id.onbordingSoundSwitcher).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<ImageView>(R.id.onbordingSoundSwitcher).setVisibility(View.GONE)
        }


        showSlide(user, false)


        requireView().findViewById<Button>(R.id.onbordingBtn1).setOnClickListener {

            skipSlides(this, it)
        }

        requireView().findViewById<Button>(R.id.onbordingBtn2).setOnClickListener {

            finishSlides(this, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerAries).setOnClickListener {

            onAriesSelected(this, view, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerTaurus).setOnClickListener {

            selectTaurus(this, view, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerGemini).setOnClickListener {

            selectGemini(this, view, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerCancer).setOnClickListener {

            selectCancer(this, view, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerLeo).setOnClickListener {

            selectLeo(this, view, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerVirgo).setOnClickListener {

            selectVirgo(this, view, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerLibra).setOnClickListener {

            selectLibra(this, view, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerScorpio).setOnClickListener {

            selectScorpio(this, view, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerSagittarius).setOnClickListener {

            selectSagittarius(this, view, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerCapricorn).setOnClickListener {

            selectCapricorn(this, view, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerAquarius).setOnClickListener {

            selectAquariusSlide(this, view, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlide9ContainerPisces).setOnClickListener {

            selectPiscesSlide(this, view, it)
        }

        requireView().findViewById<Button>(R.id.onbordingBtn4).setOnClickListener {

            onUserConfirmed(this, user, it)
        }

		requireView().findViewById<FrameLayout>(R.id.onbordingBtn7).setOnClickListener {

            onContinueClick(this, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlideMethodList1).setOnClickListener {

            onMethod1Click(this, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlideMethodList2).setOnClickListener {

            onMethod2Click(this, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlideMethodList3).setOnClickListener {

            onMethod3Click(this, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlideMethodList4).setOnClickListener {

            onMethod4Click(this, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlideMethodBtn).setOnClickListener {

            onStep2ContinueClick(this, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingSlideGameBtn).setOnClickListener {

            onFacebookToggleClick(this, it)
        }

        requireView().findViewById<LoginButton>(R.id.onbordingFbLoginButton).setPermissions("email")

        requireView().findViewById<LoginButton>(R.id.onbordingFbLoginButton).setPermissions("email", "public_profile")

        requireView().findViewById<LoginButton>(R.id.onbordingFbLoginButton).setFragment(this)
        requireView().findViewById<LoginButton>(R.id.onbordingFbLoginButton).registerCallback(callbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult?) {

                if (loginResult != null) {
                    val request = GraphRequest.newMeRequest(loginResult.accessToken) { `object`, response ->
                        try {

                            if (`object` != null) {
                                val id = `object`.getString("id")
                                val name = `object`.getString("name")
                                val email = `object`.getString("email")
                                val firstName = `object`.getString("first_name")
                                val lastName = `object`.getString("last_name")
                                val gender = 1


                                UserDao().updateProfile(realm!!, deviceId, gender, id, name, firstName, lastName, email)
                                UserDao().setRating(realm!!, deviceId, 0)

                            }

                            UserDao().setSlotValue(realm!!, deviceId, 1)

                            (activity as MainActivity).refreshUser(realm!!, deviceId)

                            navigateNext()
                        } catch (ex: JSONException) {
                            UserDao().setSlotValue(realm!!, deviceId, 1)
                            navigateNext()
                        }

                    }

                    val parameters = Bundle()
                    parameters.putString("fields", "id,name,email,picture,first_name,last_name")
                    request.parameters = parameters
                    request.executeAsync()

                }

            }

            override fun onCancel() {

            }

            override fun onError(error: FacebookException) {
            }
        });

        requireView().findViewById<FrameLayout>(R.id.onbordingBtn8FbLogin).setOnClickListener {

            onFacebookSignInClick(this, it)
        }

        requireView().findViewById<FrameLayout>(R.id.onbordingBtn8Guest).setOnClickListener {

            onGuestClick(this, it)
        }

        UserDao().resetPair(realm!!, deviceId)


        val mainActivityLink = activity as MainActivity
        requireView().findViewById<ImageView>(R.id.onbordingSoundSwitcher).setOnClickListener {
			
            onSoundSwitcherClick(this, mainActivityLink, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        realm?.close()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // nothing of this screen is restored after recreation
        outState.clear()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
    }

    fun saveUserData(context: Context, r: Realm, deviceId: String) {
        val user = User()

        user.scheduleAdvicePush(r, deviceId, context)
    }

    fun trackSignInSource(view: View, type: String) {
        firebaseAnalytics.logEvent("init_set_sign_$type", Bundle())
        fbEventsLogger.logEvent("init_set_sign_$type", 1.0)
        YandexMetrica.reportEvent("init_set_sign_$type", HashMap<String, Any>())

        UserDao().setSignForView(realm!!, view, type)
    }

    private inner class DataLoadTask : AsyncTask<String, Any, String>() {

        override fun doInBackground(vararg strings: String): String {

            try {

                val url = strings[0]
                val localFolderPath = strings[1]
                val localFilePath = strings[2]

                val myFile = File(localFolderPath, "/$localFilePath")

                if (!myFile.exists()) {

                    val url1 = URL(url)
                    val connection = url1.openConnection()
                    connection.connect()

                    // download the file
                    val input = BufferedInputStream(url1.openStream(), 8192)
                    val output = FileOutputStream(myFile)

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
}
