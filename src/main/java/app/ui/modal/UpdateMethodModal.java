/*
 * Shows a single-button dialog whose text depends on hasKey. show builds a non-cancelable dialog
 * with a transparent window, stores it in routeCache under tag, logs a show event to Firebase and
 * through reportMetricEvent with the Facebook logger, sets the text and wires the button.
 * onButtonClick releases the dialog's drawables, removes the routeCache entry and dismisses.
 */
package app.ui.modal;

import app.util.AppHelpers;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AlertDialog;

import com.facebook.appevents.AppEventsLogger;

import java.util.Map;

import app.resources.ViewIds;
import app.ads.VibrationHelper;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class UpdateMethodModal extends VibrationHelper {

    /**
     * Key used both by show when registering and by onButtonClick when removing.
     */
    public String tag = "UpdateMethodModal";

    public static final void onButtonClick(UpdateMethodModal updateMethodModal, Context ctx, View view, AlertDialog mAlertDialog, View it) {
        updateMethodModal.vibrateIfEnabled(ctx);
        // Failures while clearing drawables are ignored so the cache entry is still removed and
        // the dialog still dismissed; a missing view stops the remaining clears.
        try {
            ImageView updateMethodModalTop = (ImageView) view.findViewById(ViewIds.updateMethodModalTop);
            updateMethodModalTop.setImageResource(0);
            RelativeLayout updateMethodModalMiddle = (RelativeLayout) view.findViewById(ViewIds.updateMethodModalMiddle);
            updateMethodModalMiddle.setBackground(null);
            ImageView updateMethodModalBottom = (ImageView) view.findViewById(ViewIds.updateMethodModalBottom);
            updateMethodModalBottom.setImageResource(0);
            FrameLayout updateMethodModalBtn = (FrameLayout) view.findViewById(ViewIds.updateMethodModalBtn);
            updateMethodModalBtn.setBackground(null);
        } catch (Exception e) {
        }
        ApplicationClass.getInstance().routeCache.remove(updateMethodModal.tag);
        mAlertDialog.dismiss();
    }

    public final void show(Context ctx, boolean hasKey) {
        View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.update_method_modal, null);
        AlertDialog.Builder mBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        mBuilder.setCancelable(false);
        AlertDialog mAlertDialog = mBuilder.show();
        Window window = mAlertDialog.getWindow();
        // getWindow may return null, so the transparent background is set only when a window
        // exists.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Map map = ApplicationClass.getInstance().routeCache;
        String str = this.tag;
        map.put(str, mAlertDialog);
        FirebaseAnalytics reporterInstance = FirebaseAnalytics.getInstance(ctx);
        AppEventsLogger promoterInstance = AppEventsLogger.newLogger(ctx);
        // Text starts as the no-key string; hasKey true swaps in quizModalUpdateHasKey and logs
        // show_update_unlock_method_modal instead of show_update_method_modal.
        String action = ctx.getString(R.string.quizModalUpdateWithoutKey);
        if (hasKey) {
            AppHelpers.logAnalyticsEvent(reporterInstance, "show_update_unlock_method_modal");
            // The same name goes to Firebase and, through reportMetricEvent, to the Facebook
            // logger, so both services count the same show.
            AppHelpers.reportMetricEvent(promoterInstance, "show_update_unlock_method_modal", 1.0d, "show_update_unlock_method_modal");
            String string = ctx.getString(R.string.quizModalUpdateHasKey);
            action = string;
        } else {
            AppHelpers.logAnalyticsEvent(reporterInstance, "show_update_method_modal");
            AppHelpers.reportMetricEvent(promoterInstance, "show_update_method_modal", 1.0d, "show_update_method_modal");
        }
        TextView updateMethodModalText = (TextView) mDialogView.findViewById(ViewIds.updateMethodModalText);
        updateMethodModalText.setText(action);
        FrameLayout updateMethodModalBtn = (FrameLayout) mDialogView.findViewById(ViewIds.updateMethodModalBtn);
        // The handler captures this instance, so its tag decides which routeCache entry is
        // removed.
        updateMethodModalBtn.setOnClickListener(v -> onButtonClick(this, ctx, mDialogView, mAlertDialog, v));
    }
}
