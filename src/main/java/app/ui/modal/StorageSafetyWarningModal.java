/*
 * Handles the two buttons of the storage safety warning dialog. Both buttons vibrate when that is
 * enabled, clear the dialog's view through resetView, and dismiss the dialog. Close also removes
 * the modal's modalKey from the application routeCache. Go-to-storage instead opens a
 * LoadTransitionModal, whose action moves the nav host to the storage fragment.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.resources.ViewIds;
import app.ads.VibrationHelper;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

import androidx.navigation.Navigation;

public final class StorageSafetyWarningModal extends VibrationHelper {
    public CountDownTimer timer;
    public String modalKey = "StorageSafetyWarningModal";

    /**
     * Removes the backgrounds and the close icon image, then cancels any running timer and sets it
     * to null, so a second call skips the cancel. Any exception, for example a missing view or one
     * of the wrong type, is swallowed so the dialog can still be dismissed.
     */
    public final void resetView(View view) {
        Intrinsics.checkNotNullParameter(view, "mDialogView");
        try {
            ((RelativeLayout) view.findViewById(ViewIds.storageSafetyWarningModalContainer)).setBackground(null);
            ((FrameLayout) view.findViewById(ViewIds.storageSafetyWarningModalIcon)).setBackground(null);
            ((FrameLayout) view.findViewById(ViewIds.storageSafetyWarningModalBtn)).setBackground(null);
            ((ImageView) view.findViewById(ViewIds.storageSafetyWarningModalClose)).setImageResource(0);
            if (this.timer != null) {
                CountDownTimer countDownTimer = this.timer;
                Intrinsics.checkNotNull(countDownTimer);
                countDownTimer.cancel();
                this.timer = null;
            }
        } catch (Exception unused) {
        }
    }

    /**
     * resetView runs before dismiss so the view is cleared while the dialog is still showing. The
     * routeCache entry is removed under the same string key held in modalKey.
     */
    public static final void onCloseButtonClick(StorageSafetyWarningModal storageSafetyWarningModal, Context ctx, View mDialogView, AlertDialog mAlertDialog, View it) {
        Intrinsics.checkNotNullParameter(storageSafetyWarningModal, "this$0");
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        storageSafetyWarningModal.vibrateIfEnabled(ctx);
        Intrinsics.checkNotNullExpressionValue(mDialogView, "mDialogView");
        storageSafetyWarningModal.resetView(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(storageSafetyWarningModal.modalKey);
        mAlertDialog.dismiss();
    }

    /**
     * The dialog is dismissed first, and then the transition modal starts; navigation happens only
     * when that modal calls NavigateToStorageAction. This handler leaves routeCache as it is.
     */
    public static final void onGoToStorageClick(StorageSafetyWarningModal storageSafetyWarningModal, Context ctx, View mDialogView, AlertDialog mAlertDialog, Activity activity, Fragment currentFragment, View it) {
        Intrinsics.checkNotNullParameter(storageSafetyWarningModal, "this$0");
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(currentFragment, "$currentFragment");
        storageSafetyWarningModal.vibrateIfEnabled(ctx);
        Intrinsics.checkNotNullExpressionValue(mDialogView, "mDialogView");
        storageSafetyWarningModal.resetView(mDialogView);
        mAlertDialog.dismiss();
        new LoadTransitionModal().showLoadTransition(ctx, activity, currentFragment, new NavigateToStorageAction(activity));
    }

    /**
     * Holds the activity so that navigation can find its nav_host_fragment later, when the
     * transition calls invoke.
     */
    public static final class NavigateToStorageAction extends Lambda<Unit> implements Function0<Unit> {
        final Activity activity;

        public NavigateToStorageAction(Activity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public Unit invoke() {
            NavController findNavController = Navigation.findNavController(activity, R.id.nav_host_fragment);
            Intrinsics.checkNotNullExpressionValue(findNavController, "findNavController(activi\u2026, R.id.nav_host_fragment)");
            // Navigates to storageFragment with no arguments; findNavController throws if the
            // activity has no navigation controller on nav_host_fragment.
            findNavController.navigate(R.id.storageFragment, null);
            return Unit.INSTANCE;
        }
    }
}
