package plus.talnerio.fragment.onbording

import android.os.Build
import android.preference.PreferenceManager
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.resources.ViewIds
import app.crystals.CrystalLibrary
import app.prefs.PrefsHolder
import app.ui.main.MainFragment2
import app.settings.model.User
import app.settings.model.UserDao
import app.util.AppHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import f.a.a.d
import f.c.m0.i
import f.e.b.d.e.n.q
import app.realm.s
import kotlinx.coroutines.launch
import plus.talnerio.R

class OnbordingFragment: MainFragment2() {

    var realm: s? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: i

    var animationPending: Boolean = false
    var currentStep: Int = 1
    private var deviceId: String = ""

    fun showSlide(user: User, withAnimation: Boolean){

        AppHelpers.logAnalyticsEvent(
                firebaseAnalytics,
                "onbording_$currentStep"
        )
        fbEventsLogger.c("onbording_$currentStep", 1.0)
        YandexMetrica.reportEvent("onbording_$currentStep", hashMapOf())
        q.p("ONBORDING_$currentStep - withAnimation: $withAnimation")

        when(currentStep){
            1 -> {
                AppHelpers.logAnalyticsEvent(
                        firebaseAnalytics,
                        "new_onbording_2"
                )
                fbEventsLogger.c("new_onbording_2", 1.0)
                YandexMetrica.reportEvent("new_onbording_2", hashMapOf())
                d.a().k("new_onbording_2")
                q.p("new_onbording_2")

                viewLifecycleOwner.lifecycleScope.launch {
                    database!!.methodResultDao().deleteAll()
                    database!!.methodResultDao().deleteAllPending()
                }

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
                fbEventsLogger.c("new_onbording_7", 1.0)
                YandexMetrica.reportEvent("new_onbording_7", hashMapOf())
                d.a().k("new_onbording_7")
                q.p("new_onbording_7")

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

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide9).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlideMethod).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlideMethodHeader).visibility = View.GONE
            }
            3 -> {
                AppHelpers.logAnalyticsEvent(
                        firebaseAnalytics,
                        "new_onbording_3"
                )
                fbEventsLogger.c("new_onbording_3", 1.0)
                YandexMetrica.reportEvent("new_onbording_3", hashMapOf())
                d.a().k("new_onbording_3")
                q.p("new_onbording_3")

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

                val crystalType = user.crystalCount
                val crystals = CrystalLibrary().crystalsByLevel

                // Show the crystals already chosen on the levels before the current one
                when(crystalType){
                    6 -> {
                        animationPending = false
                        if(user.selectedCrystal1 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect1)
                                .setImageResource(crystals.getValue(1)[user.selectedCrystal1].img)
                        if(user.selectedCrystal2 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect2)
                                .setImageResource(crystals.getValue(2)[user.selectedCrystal2].img)
                        if(user.selectedCrystal3 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect3)
                                .setImageResource(crystals.getValue(3)[user.selectedCrystal3].img)
                        if(user.selectedCrystal4 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect4)
                                .setImageResource(crystals.getValue(4)[user.selectedCrystal4].img)
                        if(user.selectedCrystal5 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect5)
                                .setImageResource(crystals.getValue(5)[user.selectedCrystal5].img)
                    }
                    5 -> {
                        animationPending = false
                        if(user.selectedCrystal1 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect1)
                                .setImageResource(crystals.getValue(1)[user.selectedCrystal1].img)
                        if(user.selectedCrystal2 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect2)
                                .setImageResource(crystals.getValue(2)[user.selectedCrystal2].img)
                        if(user.selectedCrystal3 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect3)
                                .setImageResource(crystals.getValue(3)[user.selectedCrystal3].img)
                        if(user.selectedCrystal4 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect4)
                                .setImageResource(crystals.getValue(4)[user.selectedCrystal4].img)
                    }
                    4 -> {
                        animationPending = false
                        if(user.selectedCrystal1 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect1)
                                .setImageResource(crystals.getValue(1)[user.selectedCrystal1].img)
                        if(user.selectedCrystal2 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect2)
                                .setImageResource(crystals.getValue(2)[user.selectedCrystal2].img)
                        if(user.selectedCrystal3 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect3)
                                .setImageResource(crystals.getValue(3)[user.selectedCrystal3].img)
                    }
                    3 -> {
                        animationPending = false
                        if(user.selectedCrystal1 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect1)
                                .setImageResource(crystals.getValue(1)[user.selectedCrystal1].img)
                        if(user.selectedCrystal2 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect2)
                                .setImageResource(crystals.getValue(2)[user.selectedCrystal2].img)
                    }
                    2 -> {
                        animationPending = false
                        if(user.selectedCrystal1 >= 0) requireView().findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect1)
                                .setImageResource(crystals.getValue(1)[user.selectedCrystal1].img)
                    }
                    1 -> {
                        animationPending = false
                    }
                }

                showCrystals(crystalType, crystals)

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer1).setOnClickListener {
                    onFirstCrystalClick(this, crystalType, crystals, it)
                }
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer2).setOnClickListener {
                    onSecondCrystalClick(this, crystalType, crystals, it)
                }
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer3).setOnClickListener {
                    handleCrystalContainer3Click(this, crystalType, crystals, it)
                }
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer4).setOnClickListener {
                    handleCrystalContainer4Click(this, crystalType, crystals, it)
                }
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer5).setOnClickListener {
                    handleCrystalContainer5Click(this, crystalType, crystals, it)
                }
            }
            4 -> {
                AppHelpers.logAnalyticsEvent(
                        firebaseAnalytics,
                        "new_onbording_4"
                )
                fbEventsLogger.c("new_onbording_4", 1.0)
                YandexMetrica.reportEvent("new_onbording_4", hashMapOf())
                d.a().k("new_onbording_4")
                q.p("new_onbording_4")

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

                requireView().findViewById<ImageView>(ViewIds.onbordingSlide4Crystal1).setImageResource(crystals.getValue(1)[user.selectedCrystal1].img)
                requireView().findViewById<TextView>(ViewIds.onbordingSlide4Crystal1Label).setText(getString(crystals.getValue(1)[user.selectedCrystal1].label))
                requireView().findViewById<ImageView>(ViewIds.onbordingSlide4Crystal2).setImageResource(crystals.getValue(2)[user.selectedCrystal2].img)
                requireView().findViewById<TextView>(ViewIds.onbordingSlide4Crystal2Label).setText(getString(crystals.getValue(2)[user.selectedCrystal2].label))
                requireView().findViewById<ImageView>(ViewIds.onbordingSlide4Crystal3).setImageResource(crystals.getValue(3)[user.selectedCrystal3].img)
                requireView().findViewById<TextView>(ViewIds.onbordingSlide4Crystal3Label).setText(getString(crystals.getValue(3)[user.selectedCrystal3].label))
                requireView().findViewById<ImageView>(ViewIds.onbordingSlide4Crystal4).setImageResource(crystals.getValue(4)[user.selectedCrystal4].img)
                requireView().findViewById<TextView>(ViewIds.onbordingSlide4Crystal4Label).setText(getString(crystals.getValue(4)[user.selectedCrystal4].label))
                requireView().findViewById<ImageView>(ViewIds.onbordingSlide4Crystal5).setImageResource(crystals.getValue(5)[user.selectedCrystal5].img)
                requireView().findViewById<TextView>(ViewIds.onbordingSlide4Crystal5Label).setText(getString(crystals.getValue(5)[user.selectedCrystal5].label))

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
                    q.p("SHOW onbordingSlide4")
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
                fbEventsLogger.c("new_onbording_6", 1.0)
                YandexMetrica.reportEvent("new_onbording_6", hashMapOf())
                d.a().k("new_onbording_6")
                q.p("new_onbording_6")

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
                fbEventsLogger.c("new_onbording_5", 1.0)
                YandexMetrica.reportEvent("new_onbording_5", hashMapOf())
                d.a().k("new_onbording_5")
                q.p("new_onbording_5")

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
                fbEventsLogger.c("new_onbording_10", 1.0)
                YandexMetrica.reportEvent("new_onbording_10", hashMapOf())
                d.a().k("new_onbording_10")
                q.p("new_onbording_10")

                animationPending = false

                UserDao().setHeight(realm!!, deviceId, 8)

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide1).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn1).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide2).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.onbordingBtn2).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide3).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide4).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide7).visibility = View.GONE

                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlide8).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(ViewIds.onbordingSlideGameImg).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlideGame).visibility = View.GONE
            }
            9 -> {
                AppHelpers.logAnalyticsEvent(
                        firebaseAnalytics,
                        "new_onbording_8"
                )
                fbEventsLogger.c("new_onbording_8", 1.0)
                YandexMetrica.reportEvent("new_onbording_8", hashMapOf())
                d.a().k("new_onbording_8")
                q.p("new_onbording_8")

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

                if(user.zodiacSign.isNotEmpty()) {
                    val chooseContainerId = when (user.zodiacSign) {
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
                fbEventsLogger.c("new_onbording_9", 1.0)
                YandexMetrica.reportEvent("new_onbording_9", hashMapOf())
                d.a().k("new_onbording_9")
                q.p("new_onbording_9")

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

                if (netManager().isConnected() == true) {
                    (activity as AppCompatActivity).let {
                        if(PrefsHolder.preferences == null) PrefsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(it)

                        PrefsHolder.preferences?.let {
                            sendInstallData(
                                    getDeviceId(), user.registrationToken,
                                    it.getString("USER_DEEP", null) ?: "",
                                    1, 1
                            )
                        }
                    }

                    sendUserData()
                }

                (activity as AppCompatActivity).let {
                    saveUserData(it, realm!!, deviceId)
                }

                UserDao().setNewSession(realm!!, deviceId)
            }
            11 -> {
                AppHelpers.logAnalyticsEvent(
                        firebaseAnalytics,
                        "new_onbording_11"
                )
                fbEventsLogger.c("new_onbording_11", 1.0)
                YandexMetrica.reportEvent("new_onbording_11", hashMapOf())
                d.a().k("new_onbording_11")
                q.p("new_onbording_11")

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

                requireView().findViewById<ImageView>(ViewIds.onbordingSlideGameImg).visibility = View.GONE
                requireView().findViewById<FrameLayout>(ViewIds.onbordingSlideGame).visibility = View.GONE
            }
        }
    }
}
