package plus.talnerio.fragment.onbording

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.settings.model.User
import app.settings.model.UserDao
import app.crystals.CrystalData
import app.ui.main.MainFragment2
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import io.realm.Realm
import kotlin.jvm.internal.Ref
import plus.talnerio.R

// Crystal selection handlers for the third onboarding slide and the scale-out animations that close it.
class OnbordingFragment : MainFragment2() {

    var animationPending = false
    var currentStep = 1

    lateinit var fbEventsLogger: f.c.m0.i
    lateinit var firebaseAnalytics: FirebaseAnalytics

    var deviceId: String = ""
    var realm: Realm? = null

    companion object {
        @JvmStatic
        fun handleCrystalContainer3Click(
            fragment: OnbordingFragment,
            step: Ref.IntRef,
            crystalMap: Ref.ObjectRef<MutableMap<Int, ArrayList<CrystalData>>>,
            block: View?
        ) {
            
            with(fragment) { fragment.clickEffect() }

            fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer3)!!.background = ContextCompat.getDrawable(fragment.activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)
            fragment.animationPending = false

            when (step.element) {
                1 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect1)!!.setImageResource(crystalMap.element.getValue(step.element)[2].img)
                    UserDao().setBonus(fragment.realm!!, fragment.deviceId, 2)
                }
                2 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect2)!!.setImageResource(crystalMap.element.getValue(step.element)[2].img)
                    UserDao().setPenalty(fragment.realm!!, fragment.deviceId, 2)
                }
                3 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect3)!!.setImageResource(crystalMap.element.getValue(step.element)[2].img)
                    UserDao().setDiscount(fragment.realm!!, fragment.deviceId, 2)
                }
                4 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect4)!!.setImageResource(crystalMap.element.getValue(step.element)[2].img)
                    UserDao().setRank(fragment.realm!!, fragment.deviceId, 2)
                }
                5 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect5)!!.setImageResource(crystalMap.element.getValue(step.element)[2].img)
                    UserDao().setPoints(fragment.realm!!, fragment.deviceId, 2)
                }
            }

            fragment.firebaseAnalytics.logEvent("crystal_" + crystalMap.element.getValue(step.element)[2].translit, Bundle()
            )
            fragment.fbEventsLogger.c("crystal_" + crystalMap.element.getValue(step.element)[2].translit, 1.0)
            YandexMetrica.reportEvent("crystal_" + crystalMap.element.getValue(step.element)[2].translit, HashMap())
            if (step.element < 5) {
                step.element = step.element + 1
                UserDao().setWeight(fragment.realm!!, fragment.deviceId, step.element)
                if (fragment.view?.findViewById<View>(R.id.onbordingSlide3CrystalContainer) != null) {
                    val view = AnimationUtils.loadAnimation(fragment.activity as AppCompatActivity, R.anim.onbording_crystal_block_anim)
                    view.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {}

                        override fun onAnimationStart(animation: Animation?) {
                            Handler().postDelayed(
                                {fragment.showCrystals(step.element, crystalMap.element)},
                                400
                            )
                        }

                        override fun onAnimationEnd(animation: Animation?) {}
                    })
                    fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer)!!.startAnimation(view)
                }
            } else {
                fragment.currentStep = 4
                val user = Ref.ObjectRef<User?>()
                user.element = fragment.realm!!.where(User::class.java).equalTo("deviceId", fragment.deviceId).findFirst()!!
                val createUserDao = Runnable {scaleOutSlide3AfterContainer3(fragment, user)}
                Handler().postDelayed(createUserDao, 1000)
            }
        }

        @JvmStatic
        fun scaleOutSlide3AfterContainer3(fragment: OnbordingFragment, user: Ref.ObjectRef<User?>) {
            val view2: Animation = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            view2.fillAfter = true
            view2.duration = 400
            view2.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    onCrystalSlideFinished(fragment, user.element, true)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3)!!.startAnimation(view2)
        }

        @JvmStatic
        fun handleCrystalContainer4Click(
            fragment: OnbordingFragment,
            step: Ref.IntRef,
            crystalMap: Ref.ObjectRef<MutableMap<Int, ArrayList<CrystalData>>>,
            block: View?
        ) {
            
            with(fragment) { fragment.clickEffect() }

            fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer4)!!.background = ContextCompat.getDrawable(fragment.activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)
            fragment.animationPending = false

            when (step.element) {
                1 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect1)!!.setImageResource(crystalMap.element.getValue(step.element)[3].img)
                    UserDao().setBonus(fragment.realm!!, fragment.deviceId, 3)
                }
                2 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect2)!!.setImageResource(crystalMap.element.getValue(step.element)[3].img)
                    UserDao().setPenalty(fragment.realm!!, fragment.deviceId, 3)
                }
                3 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect3)!!.setImageResource(crystalMap.element.getValue(step.element)[3].img)
                    UserDao().setDiscount(fragment.realm!!, fragment.deviceId, 3)
                }
                4 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect4)!!.setImageResource(crystalMap.element.getValue(step.element)[3].img)
                    UserDao().setRank(fragment.realm!!, fragment.deviceId, 3)
                }
                5 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect5)!!.setImageResource(crystalMap.element.getValue(step.element)[3].img)
                    UserDao().setPoints(fragment.realm!!, fragment.deviceId, 3)
                }
            }

            fragment.firebaseAnalytics.logEvent("crystal_" + crystalMap.element.getValue(step.element)[3].translit, Bundle()
            )
            fragment.fbEventsLogger.c("crystal_" + crystalMap.element.getValue(step.element)[3].translit, 1.0)
            YandexMetrica.reportEvent("crystal_" + crystalMap.element.getValue(step.element)[3].translit, HashMap())
            if (step.element < 5) {
                step.element = step.element + 1
                UserDao().setWeight(fragment.realm!!, fragment.deviceId, step.element)
                if (fragment.view?.findViewById<View>(R.id.onbordingSlide3CrystalContainer) != null) {
                    val view = AnimationUtils.loadAnimation(fragment.activity as AppCompatActivity, R.anim.onbording_crystal_block_anim)
                    view.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {}

                        override fun onAnimationStart(animation: Animation?) {
                            Handler().postDelayed({fragment.showCrystals(step.element, crystalMap.element)},
                                400
                            )
                        }

                        override fun onAnimationEnd(animation: Animation?) {}
                    })
                    fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer)!!.startAnimation(view)
                }
            } else {
                fragment.currentStep = 4
                val user = Ref.ObjectRef<User?>()
                user.element = fragment.realm!!.where(User::class.java).equalTo("deviceId", fragment.deviceId).findFirst()!!
                Handler().postDelayed({scaleOutSlide3AfterContainer4(fragment, user)}, 1000)
            }
        }

        @JvmStatic
        fun scaleOutSlide3AfterContainer4(fragment: OnbordingFragment, user: Ref.ObjectRef<User?>) {
            val view2: Animation = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            view2.fillAfter = true
            view2.duration = 400
            view2.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    onCrystalSlideFinished(fragment, user.element, true)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3)!!.startAnimation(view2)
        }

        @JvmStatic
        fun handleCrystalContainer5Click(
            fragment: OnbordingFragment,
            step: Ref.IntRef,
            crystalMap: Ref.ObjectRef<MutableMap<Int, ArrayList<CrystalData>>>,
            block: View?
        ) {
            
            with(fragment) { fragment.clickEffect() }

            fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer5)!!.background = ContextCompat.getDrawable(fragment.activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)
            fragment.animationPending = false

            when (step.element) {
                1 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect1)!!.setImageResource(crystalMap.element.getValue(step.element)[4].img)
                    UserDao().setBonus(fragment.realm!!, fragment.deviceId, 4)
                }
                2 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect2)!!.setImageResource(crystalMap.element.getValue(step.element)[4].img)
                    UserDao().setPenalty(fragment.realm!!, fragment.deviceId, 4)
                }
                3 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect3)!!.setImageResource(crystalMap.element.getValue(step.element)[4].img)
                    UserDao().setDiscount(fragment.realm!!, fragment.deviceId, 4)
                }
                4 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect4)!!.setImageResource(crystalMap.element.getValue(step.element)[4].img)
                    UserDao().setRank(fragment.realm!!, fragment.deviceId, 4)
                }
                5 -> {
                    fragment.view?.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect5)!!.setImageResource(crystalMap.element.getValue(step.element)[4].img)
                    UserDao().setPoints(fragment.realm!!, fragment.deviceId, 4)
                }
            }

            fragment.firebaseAnalytics.logEvent("crystal_" + crystalMap.element.getValue(step.element)[4].translit, Bundle()
            )
            fragment.fbEventsLogger.c("crystal_" + crystalMap.element.getValue(step.element)[4].translit, 1.0)
            YandexMetrica.reportEvent("crystal_" + crystalMap.element.getValue(step.element)[4].translit, HashMap())
            if (step.element < 5) {
                step.element = step.element + 1
                UserDao().setWeight(fragment.realm!!, fragment.deviceId, step.element)
                if (fragment.view?.findViewById<View>(R.id.onbordingSlide3CrystalContainer) != null) {
                    val view = AnimationUtils.loadAnimation(fragment.activity as AppCompatActivity, R.anim.onbording_crystal_block_anim)
                    view.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {}

                        override fun onAnimationStart(animation: Animation?) {
                            Handler().postDelayed({fragment.showCrystals(step.element, crystalMap.element)},
                                400
                            )
                        }

                        override fun onAnimationEnd(animation: Animation?) {}
                    })
                    fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer)!!.startAnimation(view)
                }
            } else {
                fragment.currentStep = 4
                val user = Ref.ObjectRef<User?>()
                user.element = fragment.realm!!.where(User::class.java).equalTo("deviceId", fragment.deviceId).findFirst()!!
                Handler().postDelayed({scaleOutSlide3AfterContainer5(fragment, user)}, 1000)
            }
        }

        @JvmStatic
        fun scaleOutSlide3AfterContainer5(fragment: OnbordingFragment, user: Ref.ObjectRef<User?>) {
            val scaleAnimation: Animation = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation.fillAfter = true
            scaleAnimation.duration = 400
            scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    onCrystalSlideFinished(fragment, user.element, true)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            fragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide3)!!.startAnimation(scaleAnimation)
        }
    }
}
