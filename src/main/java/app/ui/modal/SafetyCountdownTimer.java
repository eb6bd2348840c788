/*
 * Drives the countdown text on a storage-safety warning view, updating it about once per second
 * from a CountDownTimer. Each tick splits the remaining milliseconds into hours, minutes and
 * seconds and fills them into the countDownSec string resource. On finish the text becomes 00:00.
 * Both callbacks skip the update when warningView has no timer TextView.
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

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.resources.ViewIds;

import plus.talnerio.R;

public final class SafetyCountdownTimer extends CountDownTimer {
   public final View warningView;
   public final StorageSafetyWarningModal owner;
   public final Context context;

   @Override
   public void onTick(long millisUntilFinished) {
      if ((TextView)this.warningView.findViewById(ViewIds.storageSafetyWarningModalTimer) != null) {
         TextView timerView = (TextView)this.warningView.findViewById(ViewIds.storageSafetyWarningModalTimer);
         Context context = this.context;
         String text;
         long remaining = millisUntilFinished;
         long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
         // Only when at least one full hour remains does the value pass through
         // AppHelpers.remainingMillis before minutes are taken. Below an hour, minutes come
         // straight from millisUntilFinished.
         if (hours > 0L) {
            remaining = AppHelpers.remainingMillis(60, hours, TimeUnit.MINUTES, millisUntilFinished);
         }

         long minutes = TimeUnit.MILLISECONDS.toMinutes(remaining);
         long minutesMillis = TimeUnit.MINUTES.toMillis(minutes);
         // Seconds are what is left after the whole minutes: 125000 ms gives 2 minutes, 120000 ms,
         // and so 5 seconds.
         long seconds = TimeUnit.MILLISECONDS.toSeconds(remaining - minutesMillis);
         // API 24 and later use the flagged fromHtml overload, and older versions use the
         // one-argument form. The markup-free text then serves as the format string.
         if (Build.VERSION.SDK_INT >= 24) {
            String template = context.getString(R.string.countDownSec);
            Spanned format = Html.fromHtml(template, 63);
            Object[] args = new Object[]{hours, minutes, seconds};
            text = String.format(Locale.getDefault(), format.toString(), Arrays.copyOf(args, args.length));
         } else {
            String template = context.getString(R.string.countDownSec);
            Spanned format = Html.fromHtml(template);
            Object[] args = new Object[]{hours, minutes, seconds};
            text = String.format(Locale.getDefault(), format.toString(), Arrays.copyOf(args, args.length));
         }

         timerView.setText((CharSequence)text);
      }

   }

   @Override
   public void onFinish() {
      if ((TextView)this.warningView.findViewById(ViewIds.storageSafetyWarningModalTimer) != null) {
         ((TextView)this.warningView.findViewById(ViewIds.storageSafetyWarningModalTimer)).setText((CharSequence)"00:00");
      }

   }

   public SafetyCountdownTimer(View warningView, StorageSafetyWarningModal owner, Context context, Ref.LongRef duration) {
      // The duration is read from the LongRef once, here, so later changes to it don't affect this
      // timer. Ticks are requested every 1000 ms.
      super(duration.element, 1000L);
      this.warningView = warningView;
      this.owner = owner;
      this.context = context;
   }
}
