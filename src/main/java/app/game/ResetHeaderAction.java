package app.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import i.Unit;
import i.q.b.Function0;
import i.q.c.Lambda;

import app.resources.ViewIds;

import plus.talnerio.R;
import plus.talnerio.fragment.game.GameFragment;

public final class ResetHeaderAction extends Lambda implements Function0<Unit> {
    public final GameFragment fragment;

    public ResetHeaderAction(GameFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        GameFragment.access$applyFlagOne(fragment, true);
        fragment.animationRunning = false;

        View rootView = fragment.mView;
        ((ImageView) rootView.findViewById(ViewIds.headerGameBackArrowImg))
                .setImageResource(R.drawable.game_for_main);
        rootView = fragment.mView;
        ((TextView) rootView.findViewById(ViewIds.headerGameMainMenuLabel))
                .setVisibility(View.VISIBLE);

        fragment.resetPendingReward();
        return Unit.INSTANCE;
    }
}
