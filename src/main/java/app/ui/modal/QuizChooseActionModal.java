/*
 * Shows a dialog the user cannot cancel, with a caller-supplied label and three controls: repeat,
 * result and close. show registers the dialog in routeCache under modalTag and wires each control
 * to a static handler. Every handler vibrates, removes that entry, dismisses the dialog and clears
 * the view's drawables through resetViews. After that, repeat and result each call their own
 * listener, while close calls none.
 */
package app.ui.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.VibrationHelper;
import app.resources.ViewIds;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.facebook.appevents.AppEventsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

/**
 * "Repeat quiz or continue to result" choose action modal dialog.
 */

public final class QuizChooseActionModal extends VibrationHelper {
    /**
     * Key shared by the put in show and the removes in all three handlers.
     */
    public String modalTag = "QuizChooseActionModal";

    public final void show(Context ctx, String label, Function0<Unit> listenerRepeat, Function0<Unit> listenerResult) {
        AlertDialog mAlertDialog;

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View mDialogView = inflater.inflate(R.layout.quiz_choose_action_modal, null);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        AppEventsLogger.newLogger(ctx);

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(ctx);
        mBuilder.setView(mDialogView);
        mBuilder.setCancelable(false);

        // The dialog is created first and then shown, so getWindow below returns the window of the
        // visible dialog.
        mAlertDialog = mBuilder.create();
        mAlertDialog.show();
        Window dl = mAlertDialog.getWindow();

        if(dl != null) {
            mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        ApplicationClass.getInstance().routeCache.put(modalTag, mAlertDialog);

        TextView labelEl = (TextView) mDialogView.findViewById(ViewIds.quizChooseActionModalLabel);
        labelEl.setText(label);

        FrameLayout repeatEl = (FrameLayout) mDialogView.findViewById(ViewIds.quizChooseActionModalRepeat);
        // Each lambda captures this dialog and inflated view, so its handler dismisses and resets
        // the instance shown here.
        repeatEl.setOnClickListener((view) -> onRepeatClick(this, ctx, mAlertDialog, mDialogView, listenerRepeat, view));

        FrameLayout resultEl = (FrameLayout) mDialogView.findViewById(ViewIds.quizChooseActionModalResult);
        resultEl.setOnClickListener((view) -> onResultClick(this, ctx, mAlertDialog, mDialogView, listenerResult, view));

        ImageView closeEl = (ImageView) mDialogView.findViewById(ViewIds.quizChooseActionModalClose);
        closeEl.setOnClickListener((view) -> onCloseClick(this, ctx, mAlertDialog, mDialogView, view));
    }

    /**
     * The listener runs last, after the dismiss and resetViews calls, so the callback starts with
     * the modal already closed.
     */
    public static final void onRepeatClick(QuizChooseActionModal modal, Context ctx, AlertDialog mAlertDialog, View mDialogView, Function0 listenerRepeat, View view) {
        modal.vibrateIfEnabled(ctx);
        ApplicationClass.getInstance().routeCache.remove(modal.modalTag);
        mAlertDialog.dismiss();
        modal.resetViews(mDialogView);
        listenerRepeat.invoke();
    }

    public static final void onResultClick(QuizChooseActionModal modal, Context ctx, AlertDialog mAlertDialog, View mDialogView, Function0 listenerResult, View view) {
        modal.vibrateIfEnabled(ctx);
        ApplicationClass.getInstance().routeCache.remove(modal.modalTag);
        mAlertDialog.dismiss();
        modal.resetViews(mDialogView);
        listenerResult.invoke();
    }

    /**
     * Close ends the modal without calling either listener, so the caller gets no callback when
     * the user leaves this way.
     */
    public static final void onCloseClick(QuizChooseActionModal modal, Context ctx, AlertDialog mAlertDialog, View mDialogView, View view) {
        modal.vibrateIfEnabled(ctx);
        ApplicationClass.getInstance().routeCache.remove(modal.modalTag);
        mAlertDialog.dismiss();
        modal.resetViews(mDialogView);
    }

    /**
     * Clears the backgrounds of the container and both action frames, and the images of the line,
     * both icons and the close button. setImageResource(0) leaves an ImageView without a drawable.
     * All steps share one try, so if a lookup returns null or has an unexpected type, the
     * exception is swallowed and the later views keep their drawables.
     */
    public final void resetViews(View mDialogView) {
        try {
            RelativeLayout container = (RelativeLayout) mDialogView.findViewById(ViewIds.quizChooseActionModalContainer);
            container.setBackground(null);

            ImageView line = (ImageView) mDialogView.findViewById(ViewIds.quizChooseActionModalLine);
            line.setImageResource(0);

            FrameLayout repeat = (FrameLayout) mDialogView.findViewById(ViewIds.quizChooseActionModalRepeat);
            repeat.setBackground(null);

            ImageView repeatIcon = (ImageView) mDialogView.findViewById(ViewIds.quizChooseActionModalRepeatIcon);
            repeatIcon.setImageResource(0);

            FrameLayout result = (FrameLayout) mDialogView.findViewById(ViewIds.quizChooseActionModalResult);
            result.setBackground(null);

            ImageView resultIcon = (ImageView) mDialogView.findViewById(ViewIds.quizChooseActionModalResultIcon);
            resultIcon.setImageResource(0);

            ImageView close = (ImageView) mDialogView.findViewById(ViewIds.quizChooseActionModalClose);
            close.setImageResource(0);
        } catch(Exception ignored) {
        }
    }
}
