/*
 * Repeats the fragment's cursor animation on a five-second tick. When the one-minute run ends, it
 * cancels the timer held in fragment.coinMoveTimer, stores a fresh instance there and starts it.
 * The loop ends once the timer stored there is cancelled.
 */
package app.game;

import android.os.CountDownTimer;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import plus.talnerio.fragment.game.GameFragment;

// Starts the cursor animation every 5 seconds and restarts itself after a minute.
public final class AutoSpinTimer extends CountDownTimer {
    public final GameFragment fragment;
    public final View view;

    public AutoSpinTimer(GameFragment fragment, View view) {
        super(60000, 5000);
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        GameFragment.startCursorAnimation(fragment, view);
    }

    @Override
    public void onFinish() {
        if (fragment.coinMoveTimer != null) {
            fragment.coinMoveTimer.cancel();
        }
        fragment.coinMoveTimer = null;
        // restart the timer
        CountDownTimer countDownTimer1 = new AutoSpinTimer(fragment, view);
        // Storing the new timer before starting it keeps fragment.coinMoveTimer pointing at the
        // live run, so other code can cancel it.
        fragment.coinMoveTimer = countDownTimer1;
        Intrinsics.checkNotNull(countDownTimer1);
        countDownTimer1.start();
    }
}
