/*
 * Changes the game's coin header to its active background when a watched animation starts, and
 * does nothing on repeat or end. The header is looked up through the fragment's view at start
 * time, not stored when the listener is made.
 */
package app.game

import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.resources.ViewIds
import plus.talnerio.R
import plus.talnerio.fragment.game.GameFragment

/**
 * Обработчик анимации, который при старте подсвечивает шапку монет в игре
 *
 * @property[fragment] активный [GameFragment]
 */
class GameCoinAnimationListener(
    private val fragment: GameFragment
) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {
        val coinHeader = fragment.view?.findViewById<FrameLayout>(ViewIds.gameCoinHeader)
        // The `!!` throws if the fragment has no view or the header id is not found, and the cast
        // fails if the fragment has no activity.
        coinHeader!!.background = ContextCompat.getDrawable(fragment.activity as AppCompatActivity, R.drawable.game_coin_header_active)
    }

}
