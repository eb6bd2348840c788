package plus.talnerio.fragment.onbording

import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import com.facebook.login.widget.LoginButton
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import io.realm.Realm
import app.resources.ViewIds
import app.settings.model.User
import app.settings.model.UserDao
import app.ui.main.MainFragment2
import app.util.AppHelpers.logAnalyticsEvent
import app.util.AppHelpers.reportEventWithMetric
import f.c.g_2
import f.c.m0.i_2
import plus.talnerio.R

class OnbordingFragment : MainFragment2() {

    private var currentStep = 1
    private var fbMode = 2
    private var language = "en"
    private var deviceId = ""
    private var animationPending = false
    private var callbackManager: g_2? = null
    private var realm: Realm? = null
    private lateinit var fbEventsLogger: i_2
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private val rootView: View? get() = view

    fun onContinueClick(view: View) {
        preventDoubleClick()
        currentStep = 6
        showSlide(user, animate = false)
    }

    fun onMethod1Click(view: View) {
        preventDoubleClick()
        logAnalyticsEvent(firebaseAnalytics, "onboarding_method_1")
        reportEventWithMetric(fbEventsLogger, "onboarding_method_1", 1.0, "onboarding_method_1")
            .logEvent("onboarding_method_1", null)
    }

    fun onMethod2Click(view: View) {
        preventDoubleClick()
        logAnalyticsEvent(firebaseAnalytics, "onboarding_method_2")
        reportEventWithMetric(fbEventsLogger, "onboarding_method_2", 1.0, "onboarding_method_2")
            .logEvent("onboarding_method_2", null)
    }

    fun onAriesSelected(selectedView: View, view: View) {
        preventDoubleClick()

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

        trackSignInSource(selectedView, "aries")

        // Highlight selected sign
        (rootView?.findViewById<View>(ViewIds.onbordingSlide9ContainerAries) as FrameLayout)
            .setBackground(
                ContextCompat.getDrawable(
                    activity as AppCompatActivity,
                    R.drawable.onbording_3_crystal_select
                )
            )

        currentStep = 10
        Handler().postDelayed({
            showSlide(user, animate = false)
        }, 800L)
    }

    fun onMethod3Click(view: View) {
        preventDoubleClick()
        logAnalyticsEvent(firebaseAnalytics, "onboarding_method_3")
        reportEventWithMetric(fbEventsLogger, "onboarding_method_3", 1.0, "onboarding_method_3")
            .logEvent("onboarding_method_3", null)
    }

    fun onMethod4Click(view: View) {
        preventDoubleClick()
        logAnalyticsEvent(firebaseAnalytics, "onboarding_method_4")
        reportEventWithMetric(fbEventsLogger, "onboarding_method_4", 1.0, "onboarding_method_4")
            .logEvent("onboarding_method_4", null)
    }

    fun onStep2ContinueClick(view: View) {
        preventDoubleClick()
        currentStep = 2
        showSlide(user, animate = false)
    }

    fun onFacebookToggleClick(view: View) {
        preventDoubleClick()
        val currentUser = user

        when (fbMode) {
            0 -> {
                logAnalyticsEvent(firebaseAnalytics, "fb_off")
                reportEventWithMetric(fbEventsLogger, "fb_off", 1.0, "fb_off")
                    .logEvent("fb_off", null)
                UserDao().setSlotValue(realm!!, deviceId, 1)
                navigateNext()
            }
            1 -> {
                logAnalyticsEvent(firebaseAnalytics, "fb_on")
                reportEventWithMetric(fbEventsLogger, "fb_on", 1.0, "fb_on")
                    .logEvent("fb_on", null)
                currentStep = 8
                showSlide(currentUser, animate = false)
            }
            else -> { // random: 0 = off, 1 = on
                when ((0..1).random()) {
                    0 -> {
                        logAnalyticsEvent(firebaseAnalytics, "fb_no")
                        reportEventWithMetric(fbEventsLogger, "fb_no", 1.0, "fb_no")
                            .logEvent("fb_no", null)
                        UserDao().setSlotValue(realm!!, deviceId, 1)
                        navigateNext()
                    }
                    1 -> {
                        logAnalyticsEvent(firebaseAnalytics, "fb_yes")
                        reportEventWithMetric(fbEventsLogger, "fb_yes", 1.0, "fb_yes")
                            .logEvent("fb_yes", null)
                        currentStep = 8
                        showSlide(currentUser, animate = false)
                    }
                }
            }
        }
    }

    fun onFacebookSignInClick(view: View) {
        preventDoubleClick()
        logAnalyticsEvent(firebaseAnalytics, "new_onbording_fb_sign")
        reportEventWithMetric(
            fbEventsLogger,
            "new_onbording_fb_sign",
            1.0,
            "new_onbording_fb_sign"
        ).logEvent("new_onbording_fb_sign", null)
        (rootView?.findViewById<View>(ViewIds.onbordingFbLoginButton) as LoginButton).callOnClick()
    }

    fun onGuestClick(view: View) {
        preventDoubleClick()
        logAnalyticsEvent(firebaseAnalytics, "new_onbording_guest")
        reportEventWithMetric(fbEventsLogger, "new_onbording_guest", 1.0, "new_onbording_guest")
            .logEvent("new_onbording_guest", null)
        UserDao().setSlotValue(realm!!, deviceId, 1)
        navigateNext()
    }

    private val user: User
        get() = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
}
