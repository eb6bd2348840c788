/*
 * Drives startCoinCountdown's animation. Each run lasts one second with a 1 ms tick interval and
 * moves coins from pointA into the value shown in countView, held in pointB. onFinish then either
 * chains a new run through the owner or settles on finalCount.
 */
package app.ui.modal;

import android.os.CountDownTimer;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;

// Counts the header coins up in steps of three while coins remain, then restarts or shows the final count.
public final class DeliveryCoinTimer extends CountDownTimer {
    public final TextView countView;
    public final Ref.IntRef pointA;
    public final Ref.IntRef pointB;
    public final int finalCount;
    public final DeliveryCoinModal owner;

    public DeliveryCoinTimer(TextView countView, Ref.IntRef pointA, Ref.IntRef pointB, int finalCount, DeliveryCoinModal owner) {
        super(1000L, 1L);
        this.countView = countView;
        this.pointA = pointA;
        this.pointB = pointB;
        this.finalCount = finalCount;
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // The owner's timer is this instance, since startCoinCountdown stored it; clearing it
        // first lets the chained run take its place.
        CountDownTimer timer = owner.timer;
        if (timer != null) {
            timer.cancel();
        }

        owner.timer = null;

        if (countView != null) {
            if (pointA.element > 0) {
                // The new run reparses countView, so it continues from the last value shown.
                owner.startCoinCountdown(pointA.element, countView, finalCount);
            } else {
                countView.setText(String.valueOf(finalCount));
            }
        }
    }

    @Override // android.os.CountDownTimer
    public void onTick(long l2) {
        if (countView != null) {
            if (pointA.element > 0) {
                // Steps are fixed at 3: with 7 left, three ticks add 9 and leave pointA at -2,
                // after which finalCount replaces the number.
                pointB.element += 3;
                countView.setText(String.valueOf(pointB.element));
                pointA.element -= 3;
            } else {
                countView.setText(String.valueOf(finalCount));
            }
        } else {
            // Without a view the remaining count is zeroed.
            pointA.element = 0;
        }
    }
}
