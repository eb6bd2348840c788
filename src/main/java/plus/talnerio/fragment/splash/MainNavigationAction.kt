/*
 * Splash-screen navigation action that chooses its destination from the stored tutorial state.
 */
package plus.talnerio.fragment.splash

import app.resources.Prefs
import plus.talnerio.R

/** Переход на главный фрагмент или прогресс скриптов. */
class MainNavigationAction(private val fragment: SplashFragment) : () -> Unit {
    override fun invoke() {
        // A state below 4, or a missing key read as 0, opens script progress, and 4 or more opens
        // the main fragment; with no nav controller, nothing happens.
        if (Prefs.Analytics.getInt("tutorialState", 0) < 4) {
            fragment.navController?.navigate(R.id.scriptProgressFragment, null)
        } else {
            fragment.navController?.navigate(R.id.mainFragment, null)
        }
    }
}
