/*
 * Runs a one-second countdown whose length comes from a LongRef, and shows the remaining time in
 * the fragment's VIP counter text view, formatted by the fragment. On finish, it cancels and
 * clears the fragment's stored paywall timer and sets the counter to zeros. Each update first
 * checks that the fragment has a view holding the counter, so ticks that arrive after the view is
 * gone change nothing.
 */
package app.paywall.prize;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.LongRef;

import app.resources.ViewIds;

import plus.goroskop.fragment.paywall.prize.PaywallPrizeFragment;

public final class PaywallPrizeCountdownTimer extends CountDownTimer {
    @Override
    public void onFinish() {
        if (this.fragment.paywallTimer != null) {
            CountDownTimer countDownTimer = this.fragment.paywallTimer;
            Intrinsics.checkNotNull(countDownTimer);
            countDownTimer.cancel();
            this.fragment.paywallTimer = null;
        }
        View view = this.fragment.getView();
        if ((view == null ? null : view.findViewById(ViewIds.paywallPrizeVipCounter)) != null) {
            View view2 = this.fragment.getView();
            TextView textView = (TextView) (view2 == null ? null
                    : view2.findViewById(ViewIds.paywallPrizeVipCounter));
            textView.setText("00:00:00");
        }
    }

    @Override
    public void onTick(long j) {
        View view = this.fragment.getView();
        Object obj = null;
        if ((view == null ? null : view.findViewById(ViewIds.paywallPrizeVipCounter)) != null) {
            View view2 = this.fragment.getView();
            TextView textView = (TextView) (view2 == null ? obj
                    : view2.findViewById(ViewIds.paywallPrizeVipCounter));
            textView.setText(PaywallPrizeFragment.formatCountdown(this.fragment, j));
        }
    }

    public PaywallPrizeCountdownTimer(PaywallPrizeFragment paywallPrizeFragment, LongRef longRef) {
        // The duration is read once here, so later changes to the LongRef do not affect this
        // timer.
        super(longRef.element, 1000);
        this.fragment = paywallPrizeFragment;
    }

    public final PaywallPrizeFragment fragment;
}
