/*
 * Counts down from a duration given in a shared long reference and shows the remaining time in the
 * danger modal's timer text view, updating about once a second. Each tick splits the remaining
 * milliseconds into hours, minutes and seconds and fills a localized HTML format string, and
 * finishing writes a fixed zero reading. Both callbacks skip the update when the view holds no
 * timer field.
 */
package app.ui.modal;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import app.util.AppHelpers;

import kotlin.jvm.internal.Ref;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.resources.ViewIds;

import plus.talnerio.R;

public final class SafetyTimer extends CountDownTimer {

    public final Context context;
    public final View dialogView;
    public final StorageSafetyDangerModal helper;

    @Override
    public void onTick(long mil) {
        if((TextView)dialogView.findViewById(ViewIds.storageSafetyDangerModalTimer) != null) {
            TextView timerView = (TextView) dialogView.findViewById(ViewIds.storageSafetyDangerModalTimer);

            long hours = TimeUnit.MILLISECONDS.toHours(mil);
            if (hours > 0L) {
                // drop the full hours from the remaining time
                mil = AppHelpers.remainingMillis(60, hours, TimeUnit.MINUTES, mil);
            }
            // Minutes are taken from the remaining time after hours are handled; for 125000 ms
            // with no hours this gives 2 minutes, a rest of 5000 ms and 5 seconds.
            long minutes = TimeUnit.MILLISECONDS.toMinutes(mil);
            long rest = mil - TimeUnit.MINUTES.toMillis(minutes);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(rest);

            String format = context.getString(R.string.countDownSec);
            String text;
            // The flags overload of fromHtml exists only from API 24, so older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                Spanned spanned = Html.fromHtml(format, 63);
                // The format string must take three integers in the order hours, minutes, seconds.
                text = String.format(Locale.getDefault(), spanned.toString(), hours, minutes, seconds);
            } else {
                Spanned spanned = Html.fromHtml(format);
                text = String.format(Locale.getDefault(), spanned.toString(), hours, minutes, seconds);
            }
            timerView.setText(text);
        }
    }

    @Override
    public void onFinish() {
        if((TextView)dialogView.findViewById(ViewIds.storageSafetyDangerModalTimer) != null) {
            ((TextView) dialogView.findViewById(ViewIds.storageSafetyDangerModalTimer))
                    .setText("00:00");
        }
    }

    public SafetyTimer(final View dialogView, final StorageSafetyDangerModal helper, final Context context, final Ref.LongRef timeRef) {
        // The duration is read once here, so later changes to the reference do not alter this
        // timer.
        super(timeRef.element, 1000L);

        this.dialogView = dialogView;
        this.helper = helper;
        this.context = context;
    }
}
