/*
 * Counts down for a caller-supplied duration, ticking every 22 ms, and moves the onboarding
 * fragment's progress bar forward one step per tick. When the countdown ends, it cancels and
 * clears the fragment's stored timer, then asks the fragment on the main thread to restart the
 * countdown after 500 ms.
 */
package app.onboarding3;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import plus.talnerio.fragment.onboarding3.Onboarding3Fragment;

public final class Onboarding3ProgressTimer extends CountDownTimer {
    @Override
    public void onFinish() {
        if (this.fragment.countdownTimer != null) {
            CountDownTimer countDownTimer = this.fragment.countdownTimer;
            Intrinsics.checkNotNull(countDownTimer);
            countDownTimer.cancel();
        }
        Onboarding3Fragment onboarding3Fragment = this.fragment;
        onboarding3Fragment.countdownTimer = null;

        final Onboarding3Fragment f = onboarding3Fragment;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                f.restartCountdown();
            }
        }, 500);
    }

    @Override
    public void onTick(long j) {
        this.fragment.yearPickerStep++;
        // The clamp holds the bar at 66 however many ticks arrive: from 65 one tick gives 66, and
        // the next tick stays at 66.
        if (this.fragment.yearPickerStep >= 66) {
            this.fragment.yearPickerStep = 66;
        }
        this.fragment.getBinding().progressBar.setProgress(this.fragment.yearPickerStep);
    }

    public Onboarding3ProgressTimer(Onboarding3Fragment fragment, Ref.LongRef longRef) {
        // The LongRef value is read once here as the total duration.
        super(longRef.element, 22);
        this.fragment = fragment;
    }

    public final Onboarding3Fragment fragment;
}
