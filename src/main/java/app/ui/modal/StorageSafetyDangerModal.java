/*
 * Handles the close and action taps of a storage warning dialog and clears its views. Both
 * handlers vibrate, run resetViews and dismiss the dialog. Close also removes the routeCache entry
 * under modalTag, while the action opens a LoadTransitionModal whose callback navigates to
 * storageFragment.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.ads.VibrationHelper;
import app.resources.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

/**
 * Storage safety warning modal; its button leads to the storage screen.
 */

public final class StorageSafetyDangerModal extends VibrationHelper {

    public String modalTag = "StorageSafetyDangerModal";
    /**
     * resetViews cancels this timer and sets it to null, so a later reset skips it.
     */
    public CountDownTimer timer;

    public static final void onCloseClick(StorageSafetyDangerModal modal, Context ctx, View mDialogView, AlertDialog mAlertDialog, View view){
        modal.vibrateIfEnabled(ctx);
        modal.resetViews(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.modalTag);
        mAlertDialog.dismiss();
    }

    /**
     * Navigation waits inside the callback passed to showLoadTransition, so storageFragment opens
     * when that modal calls it, not directly after the dismiss.
     */
    public static final void onActionClick(StorageSafetyDangerModal modal, Context ctx, View mDialogView, AlertDialog mAlertDialog, Activity activity, Fragment currentFragment, View view){
        modal.vibrateIfEnabled(ctx);
        modal.resetViews(mDialogView);
        mAlertDialog.dismiss();

        (new LoadTransitionModal()).showLoadTransition(ctx, activity, currentFragment, new Function0<Unit>() {

            @Override
            public Unit invoke() {
                NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
                navController.navigate(R.id.storageFragment, null);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Clears the container, icon and button backgrounds and the close image, then cancels the
     * timer. Everything sits in one try, so the timer is cancelled only if every view lookup
     * before it succeeded.
     */
    public final void resetViews(View mDialogView) {
        try {

            // container
            RelativeLayout container = (RelativeLayout) mDialogView.findViewById(ViewIds.storageSafetyDangerModalContainer);
            container.setBackground(null);

            // icon
            FrameLayout icon = (FrameLayout) mDialogView.findViewById(ViewIds.storageSafetyDangerModalIcon);
            icon.setBackground(null);

            // btn
            FrameLayout btn = (FrameLayout) mDialogView.findViewById(ViewIds.storageSafetyDangerModalBtn);
            btn.setBackground(null);

            // close
            ImageView close = (ImageView) mDialogView.findViewById(ViewIds.storageSafetyDangerModalClose);
            close.setImageResource(0);

            if(timer != null){
                timer.cancel();
                timer = null;
            }

        } catch(Exception ignored) {
        }
    }

}
