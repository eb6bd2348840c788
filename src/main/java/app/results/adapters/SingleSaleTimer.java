/*
 * Runs a countdown that rewrites a sale-timer TextView once per second with the time left. The
 * duration comes from a Kotlin LongRef that is read once at construction. Each tick splits the
 * remaining milliseconds into hours, minutes and seconds, then formats them through the
 * shopSaleTimer string resource, read via the owning ShopGridAdapter's context.
 */
package app.results.adapters;

import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import plus.talnerio.R;

import app.util.AppHelpers;

public final class SingleSaleTimer extends CountDownTimer {
    public final View view;
    public final ShopGridAdapter owner;

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long timeLeft) {
        String format;
        // The TextView is looked up on every tick, not cached.
        TextView timerText = view.findViewById(ViewIds.shopSingleSaleTimerText);
        long hours = TimeUnit.MILLISECONDS.toHours(timeLeft);
        // This adjustment runs only when at least one whole hour is left, so with under an hour
        // the raw timeLeft gives the minutes.
        if (hours > 0) timeLeft = AppHelpers.remainingMillis(60, hours, TimeUnit.MINUTES, timeLeft);
        long min = TimeUnit.MILLISECONDS.toMinutes(timeLeft);
        // Seconds are what remains after whole minutes. For example, 125000 ms gives min 2 and sec
        // 5.
        long sec = TimeUnit.MILLISECONDS.toSeconds(timeLeft - TimeUnit.MINUTES.toMillis(min));

        // Html.fromHtml with a flags argument exists only from API 24 (N). Older devices take the
        // single-argument overload. Both paths reduce the markup to plain text and use it as the
        // format pattern, with hours, min and sec in that order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned shopSaleTimer = Html.fromHtml(owner.context.getString(R.string.shopSaleTimer), 63);
            Locale locale = Locale.getDefault();
            Object[] argValues = new Object[]{hours, min, sec};
            format = String.format(locale, shopSaleTimer.toString(), Arrays.copyOf(argValues, argValues.length));
        } else {
            Spanned shopSaleTimer2 = Html.fromHtml(owner.context.getString(R.string.shopSaleTimer));
            Locale locale2 = Locale.getDefault();
            Object[] argValues2 = new Object[]{hours, min, sec};
            format = String.format(locale2, shopSaleTimer2.toString(), Arrays.copyOf(argValues2, argValues2.length));
        }
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
        timerText.setText(format);
    }

    /**
     * The 1000 ms interval sets the tick rate. onFinish is empty, so the text keeps its last
     * ticked value after the countdown ends.
     */
    public SingleSaleTimer(View view, ShopGridAdapter shopGridAdapter, Ref.LongRef longRef) {
        super(longRef.element, 1000L);
        this.view = view;
        this.owner = shopGridAdapter;
    }
}
