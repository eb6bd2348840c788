/*
 * Zero-argument function that returns the game screen to its idle state. It calls applyFlagOne
 * with true and clears animationRunning. It then restores the back-arrow image and the main-menu
 * label, and finally resets the pending reward.
 */
package app.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.resources.ViewIds;

import plus.talnerio.R;
import plus.talnerio.fragment.game.GameFragment;

public final class ResetHeaderAction extends Lambda<Unit> implements Function0<Unit> {
    public final GameFragment fragment;

    public ResetHeaderAction(GameFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        GameFragment.applyFlagOne(fragment, true);
        // Clearing this flag lets SpinButtonTimer's tick fire the next automatic spin again.
        fragment.animationRunning = false;

        // getView's result is used directly, so the fragment must still have its view when this
        // runs.
        View rootView = fragment.getView();
        ((ImageView) rootView.findViewById(ViewIds.headerGameBackArrowImg))
                .setImageResource(R.drawable.game_for_main);
        rootView = fragment.getView();
        ((TextView) rootView.findViewById(ViewIds.headerGameMainMenuLabel))
                .setVisibility(View.VISIBLE);

        fragment.resetPendingReward();
        return Unit.INSTANCE;
    }
}
