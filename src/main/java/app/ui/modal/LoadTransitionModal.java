/*
 * Shows a small, non-cancelable transition dialog and runs two timers against it. closeTimer fires
 * the caller's listener once after 500 ms. ModalWatchTimer checks the fragment in 200 ms cycles
 * and dismisses the dialog once the fragment is being removed. The dialog is also stored in the
 * application's routeCache under modalKey, and the watcher removes it from there on dismissal.
 * Both timer fields are shared with ModalWatchTimer, which cancels them and sets them to null.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ads.VibrationHelper;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

import app.util.AppHelpers;

public final class LoadTransitionModal extends VibrationHelper {
    /**
     * This field is non-null only while the 500 ms countdown is pending. Both its own onFinish and
     * ModalWatchTimer reset it to null.
     */
    public CountDownTimer closeTimer;
    public CountDownTimer watchTimer;
    /**
     * This is the key used both to add and to remove the dialog in routeCache, so changing it
     * affects both steps.
     */
    public String modalKey = "LoadTransitionModal";

    /**
     * All four arguments must be non-null, or checkNotNullParameter throws before the dialog is
     * built.
     */
    public final AlertDialog showLoadTransition(Context ctx, Activity activity, Fragment currentFragment, Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(currentFragment, "currentFragment");
        Intrinsics.checkNotNullParameter(listener, "listener");
        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View mDialogView = inflater.inflate(R.layout.load_transition_modal, null);
        AlertDialog.Builder builder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        // Back presses and outside touches cannot close the dialog. In this code, dismissal
        // happens in ModalWatchTimer, and the caller also receives the dialog.
        builder.setCancelable(false);
        // The window is changed only after show() has run.
        AlertDialog mAlertDialog = builder.show();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        ApplicationClass.getInstance().routeCache.put(this.modalKey, mAlertDialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window2 = mAlertDialog.getWindow();
        // The existing window attributes are copied first, so only width and height are changed.
        lp.copyFrom(window2 != null ? window2.getAttributes() : null);
        // WindowManager.LayoutParams sizes are in pixels.
        lp.width = 500;
        lp.height = 500;
        Window window3 = mAlertDialog.getWindow();
        if (window3 != null) {
            window3.setAttributes(lp);
        }
        // Intermediate ticks are ignored. On finish, the timer clears its own field and runs the
        // listener. Any exception from the listener is swallowed so that it cannot escape the
        // timer callback.
        this.closeTimer = new CountDownTimer(500L, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                CountDownTimer countDownTimer = LoadTransitionModal.this.closeTimer;
                if (countDownTimer != null) {
                    Intrinsics.checkNotNull(countDownTimer);
                    countDownTimer.cancel();
                }
                LoadTransitionModal.this.closeTimer = null;
                try {
                    listener.invoke();
                } catch (Exception unused) {
                }
            }
        };
        CountDownTimer countDownTimer = this.closeTimer;
        Intrinsics.checkNotNull(countDownTimer);
        countDownTimer.start();
        // The dialog is returned whether or not the watcher starts.
        try {
            CountDownTimer watcher = new ModalWatchTimer(this, currentFragment, mAlertDialog);
            this.watchTimer = watcher;
            Intrinsics.checkNotNull(watcher);
            watcher.start();
            return mAlertDialog;
        } catch (Exception unused) {
            return mAlertDialog;
        }
    }
}
