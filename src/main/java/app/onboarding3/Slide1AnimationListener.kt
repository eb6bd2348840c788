/*
 * Drives the first onboarding slide from the start and end of an outer animation. On start it
 * shows an overlay and runs two loaded animations on the slide's views, each with its own
 * follow-up listener. On end it swaps the start view for the end view and hides the overlay again.
 */
package app.onboarding3

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import plus.talnerio.R
import plus.talnerio.fragment.onboarding3.Onboarding3Fragment

/**
 * Обработчик анимации первого слайда онбординга.
 *
 * @property[fragment] активный [Onboarding3Fragment]
 */
class Slide1AnimationListener(
    private val fragment: Onboarding3Fragment
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        val binding = fragment.binding
        binding.slide1Overlay.visibility = View.VISIBLE
        // One Animation instance is started on all six main views below, so they share its timing
        // and its single listener.
        val baseAnimation = AnimationUtils.loadAnimation(fragment.activity as AppCompatActivity, R.anim.onboarding3_slide1_anim)
        baseAnimation.setAnimationListener(Slide1ExtraAnimationListener())
        // This second instance is shared by the two sub views, which report to a listener that is
        // given the fragment.
        val baseAnimation2 = AnimationUtils.loadAnimation(fragment.activity as AppCompatActivity, R.anim.onboarding3_slide1_1_anim)
        baseAnimation2.setAnimationListener(Slide1OneAnimationListener(fragment))
        binding.slide1SubFirstView.startAnimation(baseAnimation2)
        binding.slide1SubSecondView.startAnimation(baseAnimation2)
        binding.slide1FirstView.startAnimation(baseAnimation)
        binding.slide1SecondView.startAnimation(baseAnimation)
        binding.slide1ThirdView.startAnimation(baseAnimation)
        binding.slide1FourthView.startAnimation(baseAnimation)
        binding.slide1FifthView.startAnimation(baseAnimation)
        binding.slide1SixthView.startAnimation(baseAnimation)
    }

    /**
     * All of these changes run in one pass, so the transient view ends up hidden even though it is
     * set visible first.
     */
    override fun onAnimationEnd(animation: Animation?) {
        val binding = fragment.binding
        binding.slide1TransientView.visibility = View.VISIBLE
        binding.slide1SubFirstView.visibility = View.VISIBLE
        binding.slide1StartView.visibility = View.GONE
        binding.slide1EndView.visibility = View.VISIBLE
        binding.slide1TransientView.visibility = View.GONE
        // Undoes the overlay shown in onAnimationStart, so the overlay is only visible while the
        // outer animation runs.
        binding.slide1Overlay.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {}

}
