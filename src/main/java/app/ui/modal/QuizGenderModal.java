/*
 * Shows a non-cancelable dialog from the quiz_gender_modal layout with two buttons and registers
 * the dialog in routeCache under modalTag. Each button calls vibrateIfEnabled, then passes
 * routeCache, modalTag, the dialog and its own callback to AppHelpers.removeDismissAndInvoke. The
 * man button passes listenerMan and the woman button passes listenerWoman, so only one callback
 * runs per dialog.
 */
package app.ui.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AlertDialog;

import com.facebook.appevents.AppEventsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.resources.ViewIds;
import app.ads.VibrationHelper;
import app.util.AppHelpers;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class QuizGenderModal extends VibrationHelper {
    public String modalTag = "QuizGenderModal";

    public final void showGenderDialog(final Context ctx, final Function0<Unit> listenerMan, final Function0<Unit> listenerWoman) {
        View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.quiz_gender_modal, null);
        // The returned Firebase and Facebook instances are not kept or used later in this method.
        FirebaseAnalytics.getInstance(ctx);
        AppEventsLogger.newLogger(ctx);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(ctx);
        mBuilder.setView(mDialogView);
        mBuilder.setCancelable(false);
        // The dialog is created and then shown, so getWindow below returns the live window.
        AlertDialog mAlertDialog = mBuilder.create();
        mAlertDialog.show();
        final Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // The entry stays in routeCache until one of the two buttons hands it to
        // removeDismissAndInvoke.
        ApplicationClass.getInstance().routeCache.put(this.modalTag, mAlertDialog);
        ((Button)mDialogView.findViewById(ViewIds.quizGenderModalBtnMan)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                QuizGenderModal.this.vibrateIfEnabled(ctx);
                AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, QuizGenderModal.this.modalTag, mAlertDialog, listenerMan);
            }
        });
        ((Button)mDialogView.findViewById(ViewIds.quizGenderModalBtnWoman)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                QuizGenderModal.this.vibrateIfEnabled(ctx);
                AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, QuizGenderModal.this.modalTag, mAlertDialog, listenerWoman);
            }
        });
    }
}
