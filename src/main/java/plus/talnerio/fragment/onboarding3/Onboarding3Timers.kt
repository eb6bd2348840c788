package plus.talnerio.fragment.onboarding3

import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import kotlin.jvm.internal.Ref

/**
 * The second part of the result slide's calculation: after Onboarding3ProgressTimer has filled the bar to 66 and paused,
 * this one fills it to the end, then hides it.
 */
class Onboarding3RestartTimer(private val fragment: Onboarding3Fragment, remainingTime: Ref.LongRef) :
    CountDownTimer(remainingTime.element, 22) {

    override fun onTick(millisUntilFinished: Long) {
        fragment.yearPickerStep = minOf(fragment.yearPickerStep + 1, 100)
        fragment.binding.resultProgress.progress = fragment.yearPickerStep
    }

    override fun onFinish() {
        fragment.countdownTimer = null
        fragment.binding.resultProgress.visibility = View.GONE
    }
}

/** The theme buttons not chosen shrink away: nothing follows the animation's steps. */
class Onboarding3Slide1Listener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}

/** The chosen crystal zooms in: the fade beside it moves the slide on, nothing follows this one's steps. */
class Onboarding3Slide3Listener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
