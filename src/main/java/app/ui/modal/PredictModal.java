/*
 * Shows a text-only predict dialog that either of two controls can close. show inflates
 * predict_modal, opens a non-cancelable dialog with a transparent window, stores it in routeCache
 * under tag, logs an open event and sets the body text. The header close icon and the bottom
 * button both clear the same four drawables, drop the routeCache entry and dismiss. They differ
 * only in the analytics event they log.
 */
package app.ui.modal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;

import java.util.Map;

import app.ads.VibrationHelper;
import app.resources.ViewIds;
import app.util.AppHelpers;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class PredictModal extends VibrationHelper {
    /**
     * Key the dialog is stored under in routeCache by show and removed by with both handlers.
     */
    public String tag = "PredictModal";

    /**
     * Header icon handler; logs modal_close with value predict before clearing images and
     * dismissing.
     */
    public static final void onHeaderClose(final PredictModal modal, final Context context, final Ref.ObjectRef firebaseAnalytics, final View mDialogView, final AlertDialog mAlertDialog, final View clicked) {
        modal.vibrateIfEnabled(context);

        final Bundle bundle = AppHelpers.bundleTwoStrings("modal_close", "predict", "content_type", "predict");
        ((FirebaseAnalytics) firebaseAnalytics.element).logEvent("select_content", bundle);

        ((RelativeLayout) mDialogView.findViewById(ViewIds.predictModalContainer)).setBackground(null);
        ((ImageView) mDialogView.findViewById(ViewIds.predictModalHeaderCLose)).setImageResource(0);
        ((ImageView) mDialogView.findViewById(ViewIds.predictModalPastry)).setImageResource(0);
        ((ImageView) mDialogView.findViewById(ViewIds.predictModalCloseBtnImg)).setImageResource(0);
        // The four lookups above have no try block, so each id must exist in predict_modal.
        // Otherwise a NullPointerException stops the handler before the cache entry is removed and
        // the dialog dismissed.
        ApplicationClass.getInstance().routeCache.remove(modal.tag);
        mAlertDialog.dismiss();
    }

    /**
     * Bottom button handler; the teardown is the same as onHeaderClose, but the event is logged as
     * modal_action predict_btn, which tells the button apart from the header icon.
     */
    public static final void onCloseButton(final PredictModal modal, final Context context, final Ref.ObjectRef firebaseAnalytics, final View mDialogView, final AlertDialog mAlertDialog, final View clicked) {
        modal.vibrateIfEnabled(context);

        final Bundle bundle = AppHelpers.bundleTwoStrings("modal_action", "predict_btn", "content_type", "predict_btn");
        ((FirebaseAnalytics) firebaseAnalytics.element).logEvent("select_content", bundle);

        ((RelativeLayout) mDialogView.findViewById(ViewIds.predictModalContainer)).setBackground(null);
        ((ImageView) mDialogView.findViewById(ViewIds.predictModalHeaderCLose)).setImageResource(0);
        ((ImageView) mDialogView.findViewById(ViewIds.predictModalPastry)).setImageResource(0);
        ((ImageView) mDialogView.findViewById(ViewIds.predictModalCloseBtnImg)).setImageResource(0);
        ApplicationClass.getInstance().routeCache.remove(modal.tag);
        mAlertDialog.dismiss();
    }

    /**
     * text is set into the body unchanged. A second call while a dialog is open replaces the
     * stored routeCache entry with the new dialog, since Map.put overwrites the value for the same
     * tag.
     */
    public final void show(final Context context, final String text) {
        final View mDialogView = LayoutInflater.from(context).inflate(R.layout.predict_modal, null);

        // Boxed in a Ref so both click lambdas share one analytics instance.
        final Ref.ObjectRef firebaseAnalytics = new Ref.ObjectRef();
        final FirebaseAnalytics a = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.element = a;

        final AlertDialog.Builder createAlertDialog = AppHelpers.createAlertDialogBuilder(context, mDialogView);
        // Non-cancelable, so the back key leaves it open; only the two wired controls close it.
        createAlertDialog.setCancelable(false);
        final AlertDialog mAlertDialog = createAlertDialog.show();

        final Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // The entry stays until one of the two handlers removes it.
        final Map routeCache = ApplicationClass.getInstance().routeCache;
        final String str = this.tag;
        routeCache.put(str, mAlertDialog);


        // Opening event, with keys modal and content_type both set to predict.
        final Bundle bundle = new Bundle();
        bundle.putString("modal", "predict");
        bundle.putString("content_type", "predict");
        ((FirebaseAnalytics) firebaseAnalytics.element).logEvent("select_content", bundle);


        final TextView textView = mDialogView.findViewById(ViewIds.predictModalBody);
        textView.setText(text);

        final ImageView imageView = mDialogView.findViewById(ViewIds.predictModalHeaderCLose);
        // Both lambdas capture the same view, dialog and Ref, so either one tears down this exact
        // dialog.
        imageView.setOnClickListener(view -> onHeaderClose(this, context, firebaseAnalytics, mDialogView, mAlertDialog, view));

        final RelativeLayout relativeLayout = mDialogView.findViewById(ViewIds.predictModalCloseBtn);
        relativeLayout.setOnClickListener(view -> onCloseButton(this, context, firebaseAnalytics, mDialogView, mAlertDialog, view));
    }
}
