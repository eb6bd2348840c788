package app.paywall.prize;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import i.q.c.Intrinsics;
import i.q.c.LongRef;

import app.resources.ViewIds;

import plus.goroskop.fragment.paywall.prize.PaywallPrizeFragment;

public final class PaywallPrizeCountdownTimer extends CountDownTimer {
    @Override
    public void onFinish() {
        if (this.fragment.countdownTimer != null) {
            CountDownTimer countDownTimer = this.fragment.countdownTimer;
            Intrinsics.c(countDownTimer);
            countDownTimer.cancel();
            this.fragment.countdownTimer = null;
        }
        View view = this.fragment.L;
        if ((view == null ? null : view.findViewById(ViewIds.paywallPrizeVipCounter)) != null) {
            View view2 = this.fragment.L;
            TextView textView = (TextView) (view2 == null ? null
                    : view2.findViewById(ViewIds.paywallPrizeVipCounter));
            textView.setText("00:00:00");
        }
    }

    @Override
    public void onTick(long j) {
        View view = this.fragment.L;
        Object obj = null;
        if ((view == null ? null : view.findViewById(ViewIds.paywallPrizeVipCounter)) != null) {
            View view2 = this.fragment.L;
            TextView textView = (TextView) (view2 == null ? obj
                    : view2.findViewById(ViewIds.paywallPrizeVipCounter));
            textView.setText(PaywallPrizeFragment.formatCountdown(this.fragment, j));
        }
    }

    public PaywallPrizeCountdownTimer(PaywallPrizeFragment paywallPrizeFragment, LongRef longRef) {
        super(longRef.a, 1000);
        this.fragment = paywallPrizeFragment;
    }

    public final PaywallPrizeFragment fragment;
}
