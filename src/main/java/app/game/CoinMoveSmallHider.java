/*
 * Hides the coinMoveSmall view when an animation it listens to ends; start and repeat events do
 * nothing.
 */
package app.game;

import android.view.View;
import android.view.animation.Animation;

import app.resources.ViewIds;

import plus.talnerio.fragment.game.GameFragment;

public final class CoinMoveSmallHider implements Animation.AnimationListener {
    public final GameFragment fragment;

    public CoinMoveSmallHider(GameFragment gameFragment) {
        this.fragment = gameFragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View view = this.fragment.getView();
        // A fragment without a view returns null here, so the hide is skipped rather than failing.
        if (view == null) {
            return;
        }
        // INVISIBLE keeps the view's layout space, so surrounding views stay put.
        view.findViewById(ViewIds.coinMoveSmall).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
