/*
 * Navigates the splash fragment to onboarding4Fragment, and does nothing when its nav controller
 * is null.
 */
package plus.talnerio.fragment.splash

import plus.talnerio.R

/** Переход на onboarding4Fragment. */
class Onboarding4NavigationAction(private val fragment: SplashFragment) : () -> Unit {
    override fun invoke() {
        fragment.navController?.navigate(R.id.onboarding4Fragment, null)
    }
}
