/*
 * Times the splash progress bar, then picks the next screen. Each 100 ms tick raises the
 * fragment's shared retryLimit toward 100. onFinish then navigates, stores a pending action while
 * an interstitial is ready, or restarts the countdown.
 */
package plus.talnerio.fragment.splash

import android.os.CountDownTimer
import app.resources.Prefs
import app.settings.model.User
import plus.talnerio.R
import java.util.concurrent.atomic.AtomicReference

/**
 * Тайм-аут сплеша: прогресс-бар и переход к онбордингу, прогрессу скриптов или главной.
 */
class ProgressCountdownTimer(
    private val fragment: SplashFragment,
    totalMillis: AtomicReference<Long?>
) : CountDownTimer(totalMillis.get()!!, 100) {

    override fun onTick(millisUntilFinished: Long) {
        // Adds 10 per tick and caps at 100, so from 0 the bar fills after ten ticks.
        fragment.retryLimit += 10
        if (fragment.retryLimit >= 100) fragment.retryLimit = 100
        fragment.binding.spinner.setProgress(fragment.retryLimit)
    }

    override fun onFinish() {
        fragment.countdownTimer?.cancel()
        fragment.countdownTimer = null
        // Navigation needs a full bar, loaded data and showOnboarding; otherwise the countdown
        // restarts.
        if (fragment.retryLimit >= 100 && fragment.isDataLoaded && fragment.showOnboarding) {
            try {
                // A missing Realm or user throws here and is caught below, which restarts the
                // countdown.
                val realm = fragment.realm!!
                val user = realm.where(User::class.java)
                    .equalTo("deviceId", fragment.deviceId)
                    .findFirst()!!
                val navAction = if (!fragment.needsTutorial && user.finishOnbording == 1) {
                    // While an interstitial is ready, the destination is stored as pendingAction
                    // and nothing navigates now.
                    if (fragment.isInterstitialReady) {
                        fragment.pendingAction = MainNavigationAction(fragment)
                        return
                    }
                    // A tutorialState below 4 (default 0) leads to script progress instead of the
                    // main screen.
                    if (Prefs.Analytics.getInt("tutorialState", 0) < 4) R.id.scriptProgressFragment else R.id.mainFragment
                } else {
                    if (fragment.isInterstitialReady) {
                        fragment.pendingAction = Onboarding4NavigationAction(fragment)
                        return
                    }
                    R.id.onboarding4Fragment
                }
                fragment.navController?.navigate(navAction, null)
            } catch (e: Exception) {
                fragment.startCountdown()
            }
        } else {
            fragment.startCountdown()
        }
    }
}
