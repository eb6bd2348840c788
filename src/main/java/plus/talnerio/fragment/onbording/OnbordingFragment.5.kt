package plus.talnerio.fragment.onbording

import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.resources.ViewIds
import app.settings.model.User
import app.ui.main.MainFragment2
import io.realm.Realm
import plus.talnerio.R
import app.util.AppHelpers

class OnbordingFragment : MainFragment2() {

    var realm26: Realm? = null

    var currentStep = 1

    var deviceId: String = ""

    private fun skipSlides(view: View) {
        debounceClick(this)
        val realm = realm26!!
        val user = AppHelpers.queryFirstNonNull(
            realm, "realm", deviceId, "deviceId", realm, User::class.java, "deviceId", deviceId,
            "realm.where(User::class.\u2026, deviceId).findFirst()!!"
        ) as User

        currentStep = 3
        showSlide(user, false)
    }

    private fun finishSlides(view: View) {
        debounceClick(this)
        val realm = realm26!!
        val user = AppHelpers.queryFirstNonNull(
            realm, "realm", deviceId, "deviceId", realm, User::class.java, "deviceId", deviceId,
            "realm.where(User::class.\u2026, deviceId).findFirst()!!"
        ) as User

        currentStep = 9
        showSlide(user, false)
    }

    private fun selectLeo(view: View) {
        debounceClick(this)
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
            val realm = realm26!!
            showSlide(
                AppHelpers.queryFirstNonNull(
                    realm, "realm", deviceId, "deviceId", realm, User::class.java, "deviceId", deviceId,
                    "realm.where(User::class.\u2026, deviceId).findFirst()!!"
                ) as User, false
            )
        }, 800)
    }

    private fun selectVirgo(view: View) {
        debounceClick(this)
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
            val realm = realm26!!
            showSlide(
                AppHelpers.queryFirstNonNull(
                    realm, "realm", deviceId, "deviceId", realm, User::class.java, "deviceId", deviceId,
                    "realm.where(User::class.\u2026, deviceId).findFirst()!!"
                ) as User, false
            )
        }, 800)
    }

    private fun selectLibra(view: View) {
        debounceClick(this)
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
            val realm = realm26!!
            showSlide(
                AppHelpers.queryFirstNonNull(
                    realm, "realm", deviceId, "deviceId", realm, User::class.java, "deviceId", deviceId,
                    "realm.where(User::class.\u2026, deviceId).findFirst()!!"
                ) as User, false
            )
        }, 800)
    }

    private fun selectScorpio(view: View) {
        debounceClick(this)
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
            val realm = realm26!!
            showSlide(
                AppHelpers.queryFirstNonNull(
                    realm, "realm", deviceId, "deviceId", realm, User::class.java, "deviceId", deviceId,
                    "realm.where(User::class.\u2026, deviceId).findFirst()!!"
                ) as User, false
            )
        }, 800)
    }

    private fun selectSagittarius(view: View) {
        debounceClick(this)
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
            val realm = realm26!!
            showSlide(
                AppHelpers.queryFirstNonNull(
                    realm, "realm", deviceId, "deviceId", realm, User::class.java, "deviceId", deviceId,
                    "realm.where(User::class.\u2026, deviceId).findFirst()!!"
                ) as User, false
            )
        }, 800)
    }

    private fun selectCapricorn(view: View) {
        debounceClick(this)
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
            val realm = realm26!!
            showSlide(
                AppHelpers.queryFirstNonNull(
                    realm, "realm", deviceId, "deviceId", realm, User::class.java, "deviceId", deviceId,
                    "realm.where(User::class.\u2026, deviceId).findFirst()!!"
                ) as User, false
            )
        }, 800)
    }

}
