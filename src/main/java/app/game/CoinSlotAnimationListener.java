/*
 * Hides the header coin slot once the animation it listens to ends, and does nothing on start or
 * repeat.
 */
package app.game;

import android.view.View;
import android.view.animation.Animation;

import app.resources.ViewIds;

import plus.talnerio.fragment.game.GameFragment;

public final class CoinSlotAnimationListener implements Animation.AnimationListener {
    public final GameFragment fragment;

    public CoinSlotAnimationListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View rootView = fragment.getView();
        // The animation can end after the fragment's view is gone, and then there is no header to
        // change, so it returns early.
        if (rootView == null) {
            return;
        }
        rootView.findViewById(ViewIds.headerCoinSlot).setVisibility(View.INVISIBLE);
    }
}
