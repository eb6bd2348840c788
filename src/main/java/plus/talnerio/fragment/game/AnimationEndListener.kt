/*
 * Ties an animation's start and end to GameFragment calls, and hides the animated image once it
 * finishes.
 */
package plus.talnerio.fragment.game

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

class AnimationEndListener(
  private val view: ImageView,
  private val fragment: GameFragment
) : Animation.AnimationListener {
  override fun onAnimationStart(animation: Animation?) {
    fragment.callShowFoundItems()
  }

  override fun onAnimationEnd(animation: Animation?) {
    // GONE also frees the image's layout space, unlike INVISIBLE.
    view.visibility = View.GONE
    fragment.scheduleFinalReveal()
  }

  override fun onAnimationRepeat(animation: Animation?) {}
}
