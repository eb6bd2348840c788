/*
 * Finishes a coin step when invoked as a no-argument Kotlin function. It refreshes the coin-plus
 * icon from the fragment's coinCount, calls applyFlagOne with true, clears animationRunning,
 * resets the pending reward and then requests spin to be enabled.
 */
package app.game;

import android.view.View;
import android.widget.ImageView;

import app.resources.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import plus.talnerio.fragment.game.GameFragment;

public final class CoinPlusRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final GameFragment fragment;

    public CoinPlusRefreshAction(GameFragment gameFragment) {
        // Arity 0 matches the argument-free invoke of Function0.
        super(0);
        this.fragment = gameFragment;
    }

    @Override
    public Unit invoke() {
        View view = this.fragment.getView();
        // The icon is only touched when the fragment has a view containing it.
        if ((view == null ? null : view.findViewById(ViewIds.headerGameCoinPlusImg)) != null) {
            GameFragment gameFragment = this.fragment;
            // The icon shows at 100 coins or fewer and hides above that, e.g. 100 shows it and 101
            // hides it.
            if (gameFragment.coinCount <= 100) {
                View view2 = gameFragment.getView();
                ((ImageView) (view2 != null ? view2.findViewById(ViewIds.headerGameCoinPlusImg) : null)).setVisibility(View.VISIBLE);
            } else {
                View view3 = gameFragment.getView();
                ((ImageView) (view3 != null ? view3.findViewById(ViewIds.headerGameCoinPlusImg) : null)).setVisibility(View.INVISIBLE);
            }
        }
        GameFragment.applyFlagOne(this.fragment, true);
        GameFragment gameFragment2 = this.fragment;
        gameFragment2.animationRunning = false;
        gameFragment2.resetPendingReward();
        this.fragment.setSpinEnabledIfReady(true);
        return Unit.INSTANCE;
    }
}
