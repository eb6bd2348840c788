package app.onboarding3

import android.view.View
import android.view.animation.Animation
import plus.talnerio.fragment.onboarding3.Onboarding3Fragment

/** The theme buttons come in: Slide1AnimationListener does the slide's work, nothing follows these steps. */
class Slide1ExtraAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}

/** The first slide's title and text come in, and stay shown once they have. */
class Slide1OneAnimationListener(private val fragment: Onboarding3Fragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        fragment.binding.slide1SubSecondView.visibility = View.VISIBLE
    }
    override fun onAnimationRepeat(animation: Animation?) {}
}
