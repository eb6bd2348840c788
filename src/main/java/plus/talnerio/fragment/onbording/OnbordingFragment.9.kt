package plus.talnerio.fragment.onbording

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.resources.Prefs
import app.resources.ViewIds
import app.save.remote.UserRepositoryFactory
import app.save.remote.UserResponse
import app.main.settings.model.User
import app.crystals.CrystalData
import app.ui.main.MainFragment2
import app.main.ui.modal.RetryDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import plus.talnerio.R

class OnbordingFragment : MainFragment2() {
    var realm26: Realm? = null
    var currentStep = 1
    var language = "en"
    var fbMode = 2
    var deviceId = ""
    var animationPending = false

    fun asyncUserData() {
        // Находим пользователя в базе данных по устройству
        val user = realm26!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        // Формируем информацию об устройстве
        var deviceInfo = "OS Version: ${System.getProperty("os.version")}" +
                "(${Build.VERSION.INCREMENTAL})" +
                "\n OS API Level: ${Build.VERSION.SDK_INT}" +
                "\n Device: ${Build.DEVICE}" +
                "\n Model: ${Build.MODEL}" +
                "\n Product: ${Build.PRODUCT}" +
                "\n Device Id: $deviceId"

        // Получаем историю пользователя из базы данных
        val history = database!!.historyDao().countByDeviceId(deviceId)

        try {
            val userRepository = UserRepositoryFactory.create()
            userRepository.save(app.main.save.remote.User(
                user.deviceId,
                user.sign,
                user.lang,
                user.timezone,
                user.deeplink,
                user.timePush,
                deviceInfo,          // device information
                user.countAppStart,  // count of app starts
                user.ratingShowAt,
                user.ratingMark,
                user.ratingMarkAt,
                user.ratingCloseAt,
                user.advicePushLuck,     // Используем поле advicePushLuck из User
                user.advicePushWarning,  // Используем поле advicePushWarning из User
                user.appVersionCode,
                user.segmentId,
                user.onbordingSlideSoundTalnerio,
                user.onbordingSlideSoundAdvice,
                user.onbordingSlideSoundCrystal,
                user.openTalnerioInside,
                user.openAdviceInside,
                user.storageShowCrystalOpenLevel,
                user.storageShowCrystalClosedLevel,
                user.countCoin,
                user.countCrystalSpin,
                user.socialType,
                user.fbId,
                user.fbName,
                user.fbEmail,
                user.uniqueCrystalGuru,
                Prefs.analytics.getString("userGender", ""),
                history
            ))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: UserResponse -> onRegistrationResponse(user, response) }) { error: Throwable -> onShopPackFailure(error) }
        } catch (e: Exception) {
            var pd = RetryDialog()
            pd.showWithListener(activity as AppCompatActivity) {
                callAsyncUserData()
            }
        }

    }

    fun showCrystals(
        crystalThemePlusIndex: Int,
        crystalData: Map<Int, ArrayList<CrystalData>>
    ) {
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer1).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer2).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer3).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer4).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer5).background = null

        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal1).setImageResource(crystalData.getValue(crystalThemePlusIndex)[0].img)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal2).setImageResource(crystalData.getValue(crystalThemePlusIndex)[1].img)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal3).setImageResource(crystalData.getValue(crystalThemePlusIndex)[2].img)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal4).setImageResource(crystalData.getValue(crystalThemePlusIndex)[3].img)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal5).setImageResource(crystalData.getValue(crystalThemePlusIndex)[4].img)

        view!!.findViewById<TextView>(ViewIds.onbordingSlide3Crystal1Label).text = localize(crystalData.getValue(crystalThemePlusIndex)[0].label)
        view!!.findViewById<TextView>(ViewIds.onbordingSlide3Crystal2Label).text = localize(crystalData.getValue(crystalThemePlusIndex)[1].label)
        view!!.findViewById<TextView>(ViewIds.onbordingSlide3Crystal3Label).text = localize(crystalData.getValue(crystalThemePlusIndex)[2].label)
        view!!.findViewById<TextView>(ViewIds.onbordingSlide3Crystal4Label).text = localize(crystalData.getValue(crystalThemePlusIndex)[3].label)
        view!!.findViewById<TextView>(ViewIds.onbordingSlide3Crystal5Label).text = localize(crystalData.getValue(crystalThemePlusIndex)[4].label)
    }

    fun navigateNext() {
        val navController: NavController

        if (language == "en") {
            var bundle = Bundle()
            when (Prefs.analytics.getInt("subsPaywallAb", 0)) {
                0 -> {
                    bundle.putInt("nextFragment", R.id.tutorialFragment)
                    Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment).navigate(R.id.paywall1Fragment, null)
                    return
                }

                1 -> {
                    bundle.putInt("nextFragment", R.id.tutorialFragment)
                    Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment).navigate(R.id.paywall1Fragment, null)
                    return
                }

                else -> navController = Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
            }
        } else {
            navController = Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
        }

        navController.navigate(R.id.tutorialFragment, null)
    }

    fun advanceOnboarding(realm: Realm, context: Context) {
        if (!animationPending) return

        val user: User

        // Шаги переключаются так: 9 -> 2, 2 -> 1, 3 -> 9
        when (currentStep) {
            9 -> {
                user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
                currentStep = 2
            }

            2 -> {
                user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
                currentStep = 1
            }

            3 -> {
                user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
                currentStep = 9
            }

            else -> return
        }

        // Показываем следующий слайд
        showSlide(user, false)
    }
}
