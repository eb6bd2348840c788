/*
 * Animates a counter in a dialog with a CountDownTimer that runs for one second. Each tick adds 3
 * to a shared elapsed count and takes 3 from a shared remaining count, and the target value is
 * shown once remaining reaches zero. The counts live in Ref.IntRef holders shared with the caller,
 * so they carry over when onFinish passes leftover remaining back to
 * LootboxDialog.showCrystalsCoinHeader.
 */
package app.ui.modal;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CountdownTicker extends CountDownTimer {
    public final TextView textView;
    public final Ref.IntRef remaining;
    public final Ref.IntRef elapsed;
    public final int finalValue;
    public final ImageView imageView;
    public final LootboxDialog dialog;

    public CountdownTicker(TextView textView,
                           Ref.IntRef remaining,
                           Ref.IntRef elapsed,
                           int finalValue,
                           ImageView imageView,
                           LootboxDialog dialog) {
        // One second in total with a 1 ms tick interval; any remaining count still left when the
        // second ends is handled in onFinish.
        super(1000L, 1);
        this.textView = textView;
        this.remaining = remaining;
        this.elapsed = elapsed;
        this.finalValue = finalValue;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView tv = this.textView;

        if (tv != null) {
            if (this.remaining.element > 0) {
                // Steps of 3 can pass zero: with remaining 7 the view shows 3, 6, then 9 and
                // remaining ends at -2, so the next tick shows finalValue.
                elapsed.element += 3;
                int currentElapsed = this.elapsed.element;
                tv.setText(String.valueOf(currentElapsed));
                this.remaining.element -= 3;
            } else {
                StringBuilder finalText = new StringBuilder();
                finalText.append(this.finalValue);
                tv.setText(finalText.toString());

                // The image is visible only for targets of 100 or less.
                if (this.finalValue <= 100) {
                    this.imageView.setVisibility(View.VISIBLE);
                } else {
                    this.imageView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // With no view to update, remaining is zeroed, which ends the count for every holder
            // sharing it.
            this.remaining.element = 0;
        }
    }

    @Override
    public void onFinish() {
        // Cancels and clears the dialog's current timer before showCrystalsCoinHeader may start
        // another.
        CountDownTimer timer = this.dialog.countDownTimer;

        if (timer != null) {
            Intrinsics.checkNotNull(timer);
            timer.cancel();
            this.dialog.countDownTimer = null;
        }

        TextView view = this.textView;

        if (view != null) {
            if (this.remaining.element > 0) {
                this.dialog.showCrystalsCoinHeader(this.remaining.element, view, this.imageView, this.finalValue);
            } else {
                StringBuilder finalText = new StringBuilder();
                finalText.append(this.finalValue);
                view.setText(finalText.toString());

                if (this.finalValue <= 100) {
                    this.imageView.setVisibility(View.VISIBLE);
                } else {
                    this.imageView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
