/*
 * Supplies view cleanup and two static click handlers for a storage dialog; the handlers receive
 * the modal, context, inflated view and dialog as explicit arguments. Closing vibrates, clears
 * drawables, removes the routeCache entry and dismisses. The main button clears drawables,
 * dismisses, then shows a LoadTransitionModal whose callback navigates to storageFragment.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.resources.ViewIds;
import androidx.navigation.Navigation;
import app.ads.VibrationHelper;

import plus.talnerio.ApplicationClass;

public final class StorageSafetyRobberyModal extends VibrationHelper {
    public String modalTag = "StorageSafetyRobberyModal";

    /**
     * Failures are swallowed, and any views after the failing one keep their backgrounds.
     */
    public final void resetViews(View mDialogView) {
        try {
            ((RelativeLayout)mDialogView.findViewById(ViewIds.storageSafetyRobberyModalContainer)).setBackground(null);
            ((FrameLayout)mDialogView.findViewById(ViewIds.storageSafetyRobberyModalIcon)).setBackground(null);
            ((FrameLayout)mDialogView.findViewById(ViewIds.storageSafetyRobberyModalBtn)).setBackground(null);
            ((ImageView)mDialogView.findViewById(ViewIds.storageSafetyRobberyModalClose)).setImageResource(0);
        } catch (Exception ignored) {
            // clearing the drawables is best-effort
        }

    }

    public static final void onCloseClicked(StorageSafetyRobberyModal modal, Context ctx, View mDialogView, AlertDialog mAlertDialog, View clicked) {
        modal.vibrateIfEnabled(ctx);
        modal.resetViews(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.modalTag);
        mAlertDialog.dismiss();
    }

    /**
     * The dialog is dismissed before the transition starts; navigation happens only when
     * LoadTransitionModal invokes the callback, which uses the activity passed in here.
     */
    public static final void onButtonClicked(StorageSafetyRobberyModal modal, Context ctx, View mDialogView, AlertDialog mAlertDialog, final Activity activity, Fragment currentFragment, View clicked) {
        modal.vibrateIfEnabled(ctx);
        modal.resetViews(mDialogView);
        mAlertDialog.dismiss();
        new LoadTransitionModal().showLoadTransition(ctx, activity, currentFragment, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Finds the NavController of the nav_host_fragment view in activity; Navigation
                // throws IllegalStateException if that view has no controller.
                NavController findNavController = Navigation.findNavController(activity, plus.talnerio.R.id.nav_host_fragment);
                findNavController.navigate(plus.talnerio.R.id.storageFragment, null);
                return Unit.INSTANCE;
            }
        });
    }
}
