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

import e.b.k.AlertDialog;

import i.Unit;
import i.q.b.Function0;
import i.q.c.Intrinsics;
import i.q.c.Lambda;

import app.resources.ViewIds;
import app.ads.VibrationHelper;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

import routing.support.common.util.NavHelpers;

public final class StorageSafetyWarningModal extends VibrationHelper {
    public CountDownTimer timer;
    public String modalKey = "StorageSafetyWarningModal";

    public final void resetView(View view) {
        Intrinsics.e(view, "mDialogView");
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

    public static final void onCloseButtonClick(StorageSafetyWarningModal this$0, Context ctx, View mDialogView, AlertDialog mAlertDialog, View it) {
        Intrinsics.e(this$0, "this$0");
        Intrinsics.e(ctx, "$ctx");
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0L, 2, null);
        Intrinsics.d(mDialogView, "mDialogView");
        this$0.resetView(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(this$0.modalKey);
        mAlertDialog.dismiss();
    }

    public static final void onGoToStorageClick(StorageSafetyWarningModal this$0, Context ctx, View mDialogView, AlertDialog mAlertDialog, Activity activity, Fragment currentFragment, View it) {
        Intrinsics.e(this$0, "this$0");
        Intrinsics.e(ctx, "$ctx");
        Intrinsics.e(activity, "$activity");
        Intrinsics.e(currentFragment, "$currentFragment");
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0L, 2, null);
        Intrinsics.d(mDialogView, "mDialogView");
        this$0.resetView(mDialogView);
        mAlertDialog.dismiss();
        new LoadTransitionModal().showLoadTransition(ctx, activity, currentFragment, new NavigateToStorageAction(activity));
    }

    public static final class NavigateToStorageAction extends Lambda implements Function0<Unit> {
        final Activity activity;

        public NavigateToStorageAction(Activity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public Object invoke() {
            NavController findNavController = NavHelpers.findNavController(activity, R.id.nav_host_fragment);
            Intrinsics.d(findNavController, "findNavController(activi\u2026, R.id.nav_host_fragment)");
            findNavController.f(R.id.storageFragment, null);
            return Unit.INSTANCE;
        }
    }
}
