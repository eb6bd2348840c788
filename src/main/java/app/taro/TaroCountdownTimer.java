package app.taro;

import android.os.CountDownTimer;

import kotlin.jvm.internal.Ref.LongRef;

import plus.talnerio.fragment.taro.TaroFragment;

// Countdown of the TaroFragment; when it ends, the card is shown if the result is ready.
public final class TaroCountdownTimer extends CountDownTimer {
    public final TaroFragment fragment;

    public TaroCountdownTimer(TaroFragment fragment, LongRef timerValue) {
        super(timerValue.element, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Cancel the fragment's timer and clear its reference
        if (fragment.countDownTimer != null) {
            fragment.countDownTimer.cancel();
        }
        fragment.countDownTimer = null;

        // Mark the request as sent
        fragment.isRequestSent = true;

        // If the result is already there, show the card
        if (fragment.isResultReady) {
            fragment.navigateToCard(fragment.cardName, fragment.cardText);
        }
    }
}
