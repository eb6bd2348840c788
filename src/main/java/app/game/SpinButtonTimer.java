/*
 * Keeps automatic spinning going in short cycles. During a 1.2-second run with 0.7-second ticks,
 * each tick either fires another spin or refreshes the spin button. While isSpinning stays true,
 * onFinish swaps in a fresh timer stored in fragment.spinTimer. Once isSpinning is false, the
 * button is refreshed for the stored user and no further run is chained.
 */
package app.game;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ViewIds;
import app.settings.model.User;

import plus.talnerio.fragment.game.GameFragment;

// Runs 1.2 seconds with a tick every 0.7 seconds and restarts itself while spinning goes on.
public final class SpinButtonTimer extends CountDownTimer {

    public final GameFragment fragment;
    public final View view;
    public final User user;

    public SpinButtonTimer(GameFragment fragment, View view, User user) {
        super(1200, 700);
        this.fragment = fragment;
        this.view = view;
        this.user = user;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // spin again while spinning is on and no animation is running
        if (fragment.isSpinning && !fragment.animationRunning) {
            View rV1 = fragment.getView();
            Intrinsics.checkNotNullParameter("BTN: " + ((ImageButton) rV1.findViewById(ViewIds.btnSpin)).isEnabled(), "msg");
            fragment.onSpinClick(view);

        } else if (!fragment.isSpinning) {
            fragment.updateSpinButton(user);
        }
    }

    @Override
    public void onFinish() {
        if (fragment.spinTimer != null) {
            fragment.spinTimer.cancel();
        }
        fragment.spinTimer = null;
        if (fragment.isSpinning) {
            // restart the timer
            View viewInner = view;
            User userInner = user;
            if (fragment.isSpinning) {
                CountDownTimer countDownTimer1;
                // Any exception while creating or starting the next timer is swallowed, which ends
                // the spin chain without an error. spinTimer stays null if construction itself
                // failed.
                try {
                    // Initialize the timer
                    countDownTimer1 = new SpinButtonTimer(fragment, viewInner, userInner);
                    fragment.spinTimer = countDownTimer1;
                    Intrinsics.checkNotNull(countDownTimer1);
                    countDownTimer1.start();
                } catch (Exception ignore) {

                }
            }
        } else {

            fragment.updateSpinButton(user);
        }
    }
}
