package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import e.b.k.g_2;

import i.k_2;
import i.q.b.a;

import app.resources.ViewIds;
import app.navigation.NavHelpers;
import app.ads.VibrationHelper;

import plus.talnerio.ApplicationClass;

public final class StorageSafetyRobberyModal extends VibrationHelper {
    public String modalTag = "StorageSafetyRobberyModal";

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

    public static final void onCloseClicked(StorageSafetyRobberyModal modal, Context ctx, View mDialogView, g_2 mAlertDialog, View clicked) {
        modal.vibrateIfEnabled(ctx);
        modal.resetViews(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.modalTag);
        mAlertDialog.dismiss();
    }

    public static final void onButtonClicked(StorageSafetyRobberyModal modal, Context ctx, View mDialogView, g_2 mAlertDialog, final Activity activity, Fragment currentFragment, View clicked) {
        modal.vibrateIfEnabled(ctx);
        modal.resetViews(mDialogView);
        mAlertDialog.dismiss();
        new LoadTransitionModal().showLoadTransition(ctx, activity, currentFragment, new a<k_2>() {
            @Override
            public k_2 invoke() {
                NavController findNavController = NavHelpers.findNavController(activity, plus.talnerio.R.id.nav_host_fragment);
                findNavController.f(plus.talnerio.R.id.storageFragment, null);
                return k_2.a;
            }
        });
    }
}
