package plus.goroskop.fragment.onbording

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
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import io.realm.Realm
import plus.goroskop.R
import app.save.remote.UserResponse
import app.settings.model.User
import app.settings.model.UserDao
import app.crystals.CrystalData
import plus.goroskop.ui.main.BaseFragment
import plus.goroskop.ui.modal.RetryDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import kotlin.jvm.internal.Ref

class OnbordingFragment : BaseFragment() {
    var currentStep: Int = 1
    var animationPending : Boolean = false
    var deviceId: String = ""
    var language: String = "en"

    lateinit var fbEventsLogger: AppEventsLogger
    lateinit var firebaseAnalytics: FirebaseAnalytics
    var realm: Realm? = null

    companion object {

        private fun onFirstCrystalClick(step: Ref.IntRef, crystalData:  Ref.ObjectRef<Map<Int, ArrayList<CrystalData>>>, clickedView: View, onbordingFragment: OnbordingFragment) {
            onbordingFragment.run {
                clickFeedback()
                val sign = view!!.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer1)
                sign.setBackground(ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.onbording_3_crystal_select))

                animationPending = false
                when (step.element) {
                    1 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect1)
                            .setImageResource(crystalData.element.getValue(step.element).get(0).img)
                        UserDao().setBonus(realm!!, deviceId, 0)
                    }
                    2 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect2)
                            .setImageResource(crystalData.element.getValue(step.element).get(0).img)
                        UserDao().setPenalty(realm!!, deviceId, 0)
                    }
                    3 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect3)
                            .setImageResource(crystalData.element.getValue(step.element).get(0).img)
                        UserDao().setDiscount(realm!!, deviceId, 0)
                    }
                    4 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect4)
                            .setImageResource(crystalData.element.getValue(step.element).get(0).img)
                        UserDao().setRank(realm!!, deviceId, 0)
                    }
                    5 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect5)
                            .setImageResource(crystalData.element.getValue(step.element).get(0).img)
                        UserDao().setPoints(realm!!, deviceId, 0)
                    }
                }

                firebaseAnalytics.logEvent(
                    "crystal_" + crystalData.element.getValue(step.element).get(0).translit,
                    Bundle()
                )
                fbEventsLogger.logEvent(
                    "crystal_" + crystalData.element.getValue(step.element).get(0).translit,
                    1.0
                )


                YandexMetrica.reportEvent(
                    "crystal_" + crystalData.element.getValue(step.element).get(0).translit,
                    HashMap<String, Any>()
                )

                if (step.element < 5) {
                    step.element = step.element + 1
                    UserDao().setWeight(realm!!, deviceId, step.element)

                    if (view?.findViewById<View>(R.id.onbordingSlide3CrystalContainer) != null) {
                        val animation =
                            AnimationUtils.loadAnimation(activity as AppCompatActivity, R.anim.onbording_crystal_block_anim)
                        animation.setAnimationListener(object : Animation.AnimationListener {
                            // The next pair of crystals is shown while the block animation runs
                            override fun onAnimationStart(animation: Animation?) {
                                val runnable = Runnable {
                                    showCrystals(step.element, crystalData.element)
                                }
                                Handler().postDelayed(runnable, 400)
                            }
                            override fun onAnimationRepeat(animation: Animation?) {

                            }

                            override fun onAnimationEnd(animation: Animation?) {}
                        })
                        view!!.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer)
                            .startAnimation(animation)

                    }
                } else {
                    currentStep = 4
                    val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!


                    val runnable = Runnable {
                        animateSlideOutFirst(this, user)
                    }
                    Handler().postDelayed(runnable, 1000)
                }
            }
        }

        private fun onShopPackFailure(e: Throwable, onbordingFragment: OnbordingFragment) {
            val dialog: RetryDialog = RetryDialog()
            dialog.showWithListener(
                    onbordingFragment.activity as AppCompatActivity,

                    {onbordingFragment.setShopPack1()}
            );
        }

        private fun onRegistrationResponse(response: UserResponse, user: Ref.ObjectRef<User>, onbordingFragment: OnbordingFragment) {
            onbordingFragment.run {
                if (response.result == "ok") {
                    UserDao().saveProfileDetails(
                        realm = realm!!,
                        deviceId = user.element.deviceId,
                        hash = response.hash,
                        lang = response.lang,
                        sign = response.sign,
                        link = response.link,
                        deepGeo = response.deepGeo,
                        deepMark = response.deepMark,
                        deepSource = response.deepSource,
                        deepCompany = response.deepCompany,
                        deepArea = response.deepArea,
                        segmentOnbordingId = response.segmentOnbordingId,
                        segmentId = response.segmentId,
                        onbordingSlideSoundTalnerio = response.onbordingSlideSoundTalnerio,
                        onbordingSlideSoundAdvice = response.onbordingSlideSoundAdvice,
                        onbordingSlideSoundCrystal = response.onbordingSlideSoundCrystal,
                        openTalnerioInside = response.openTalnerioInside,
                        openAdviceInside = response.openAdviceInside,
                        storageShowCrystalOpenLevel = response.storageShowCrystalOpenLevel,
                        storageShowCrystalClosedLevel = response.storageShowCrystalClosedLevel,
                        modelLootbox = response.modelLootbox,
                        modelPrice = response.modelPrice
                    )
                    UserDao().setExpiryMillis(realm!!, deviceId, response.vipExpireAt)
                    UserDao().setTwoValues(realm!!, deviceId, response.isVip, response.isPremium)
                    UserDao().setHeightL(realm!!, deviceId, 1)
                    UserDao().addAttempt(realm!!, deviceId, response.isBlocked)

                    val paramFirstStart = if (response.deepMark.isNotEmpty() && response.deepGeo.isNotEmpty() && response.deepSource.isNotEmpty()) {
                        "${response.deepMark}-${response.deepGeo}-${response.deepSource}"
                    } else "unknown"
                    val firstStartEvent = "first_start_${paramFirstStart}"
                    firebaseAnalytics.logEvent(firstStartEvent, Bundle())
                    fbEventsLogger.logEvent(firstStartEvent, 1.0)
                    YandexMetrica.reportEvent(firstStartEvent, HashMap<String, Any>())

                    if(response.deepMark.equals("share", ignoreCase = true)){
                        firebaseAnalytics.logEvent("install_app_share", Bundle())
                        fbEventsLogger.logEvent("install_app_share", 1.0)
                        YandexMetrica.reportEvent("install_app_share", HashMap<String, Any>())
                    }
                    if (response.storage.isNotEmpty()) {
                        for (model in response.storage) {
                            database!!.storageDao().saveStorageItem(
                                model.level,
                                model.number,
                                model.size,
                                model.count,
                                true
                            )
                        }
                    }

                    val registeredUser = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
                    val userRealm = realm!!
                    try {
                        userRealm.beginTransaction()
                        registeredUser.registrationStatus = 1
                        userRealm.commitTransaction()
                    } catch (e: Exception) {
                        // a failed update is ignored
                    }
                    val currentDate = SimpleDateFormat("dd.MM.yyyy, HH:mm").format(Date())
                    val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy, HH:mm")

                    //Parsing String to Date format
                    val date = simpleDateFormat.parse(currentDate) as Date
                    UserDao().setExpiry(realm!!, deviceId, date.time)

                    (activity as AppCompatActivity).let { activity -> User().scheduleAdvicePush(realm!!,
                        deviceId, activity) }
                    asyncReloadAdviceData()
                }
            }

        }

        private fun onSecondCrystalClick(step: Ref.IntRef, crystalData: Ref.ObjectRef<Map<Int, ArrayList<CrystalData>>>, clickedView: View, onbordingFragment: OnbordingFragment) {
            onbordingFragment.run {
                clickFeedback()
                val sign = view!!.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer2)
                sign.setBackground(ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.onbording_3_crystal_select))
                animationPending = false
                when (step.element) {
                    1 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect1)
                            .setImageResource(crystalData.element.getValue(step.element).get(1).img)
                        UserDao().setBonus(realm!!, deviceId, 1)
                    }
                    2 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect2)
                            .setImageResource(crystalData.element.getValue(step.element).get(1).img)
                        UserDao().setPenalty(realm!!, deviceId, 1)
                    }
                    3 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect3)
                            .setImageResource(crystalData.element.getValue(step.element).get(1).img)
                        UserDao().setDiscount(realm!!, deviceId, 1)
                    }
                    4 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect4)
                            .setImageResource(crystalData.element.getValue(step.element).get(1).img)
                        UserDao().setRank(realm!!, deviceId, 1)
                    }
                    5 -> {
                        view!!.findViewById<ImageView>(R.id.onbordingSlide3CrystalSelect5)
                            .setImageResource(crystalData.element.getValue(step.element).get(1).img)
                        UserDao().setPoints(realm!!, deviceId, 1)
                    }
                }
                firebaseAnalytics.logEvent(
                    "crystal_" + crystalData.element.getValue(step.element).get(1).translit,
                    Bundle()
                )
                fbEventsLogger.logEvent(
                    "crystal_" + crystalData.element.getValue(step.element).get(1).translit,
                    1.0
                )


                YandexMetrica.reportEvent(
                    "crystal_" + crystalData.element.getValue(step.element).get(1).translit,
                    HashMap<String, Any>()
                )
                if (step.element < 5) {
                    step.element = step.element + 1
                    UserDao().setWeight(realm!!, deviceId, step.element)

                    if (view?.findViewById<View>(R.id.onbordingSlide3CrystalContainer) != null) {
                        val animation =
                            AnimationUtils.loadAnimation(activity as AppCompatActivity, R.anim.onbording_crystal_block_anim)

                        animation.setAnimationListener(object : Animation.AnimationListener {
                            // The next pair of crystals is shown while the block animation runs
                            override fun onAnimationStart(animation: Animation) {
                                val runnable = Runnable {
                                    showCrystals(step.element, crystalData.element)
                                }
                                Handler().postDelayed(runnable, 400)
                            }
                            override fun onAnimationRepeat(animation: Animation) {

                            }

                            override fun onAnimationEnd(animation: Animation?) {}
                        })
                        view!!.findViewById<FrameLayout>(R.id.onbordingSlide3CrystalContainer)
                            .startAnimation(animation)
                    }

                } else {
                    currentStep = 4

                    val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

                    val runnable = Runnable {
                        animateSlideOutSecond(this, user)
                    }
                    Handler().postDelayed(runnable, 1000)
                }
            }
        }

        private fun onRequestError(e: Throwable, onbordingFragment: OnbordingFragment) {
            val dialog: RetryDialog = RetryDialog()
            dialog.showWithListener(
                    onbordingFragment.activity as AppCompatActivity,

                    {onbordingFragment.retryRequest()}
            );

        }

        private fun animateSlideOutSecond(
            onbordingFragment: OnbordingFragment,
            user: User
        ) {


            onbordingFragment.run {
                val scaleAnimation: Animation = ScaleAnimation(
                    1.0F,
                    0.0F,
                    1.0F,
                    0.0F,
                    Animation.RELATIVE_TO_SELF,
                    .5F,
                    Animation.RELATIVE_TO_SELF,
                    .5F
                )
                scaleAnimation.fillAfter = true
                scaleAnimation.duration = 400

                scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        onbordingFragment.showSlide4(user, true)
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })

                view!!.findViewById<FrameLayout>(R.id.onbordingSlide3).startAnimation(scaleAnimation)
            }

        }

        private fun animateSlideOutFirst(
            onbordingFragment: OnbordingFragment,
            user: User
        ) {
            onbordingFragment.run {
                val scaleAnimation: Animation = ScaleAnimation(
                    1.0F,
                    0.0F,
                    1.0F,
                    0.0F,
                    Animation.RELATIVE_TO_SELF,
                    .5F,
                    Animation.RELATIVE_TO_SELF,
                    .5F
                )
                scaleAnimation.fillAfter = true
                scaleAnimation.duration = 400

                scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        onbordingFragment.showSlide4(user, true)
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })

                view!!.findViewById<FrameLayout>(R.id.onbordingSlide3).startAnimation(scaleAnimation)
            }
        }
    }
}
