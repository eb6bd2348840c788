/*
 * Polls a fragment's state to decide when to tear down the LoadTransitionModal dialog. Each
 * instance counts down 200 ms and ignores its ticks. On finish it either starts a fresh watcher,
 * repeating the cycle, or cancels the owner's closeTimer, drops the routeCache entry under
 * modalKey and dismisses the dialog. Cancelling closeTimer first means the listener never runs if
 * teardown happens inside its 500 ms window.
 */
package app.ui.modal;

import android.os.CountDownTimer;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import plus.talnerio.ApplicationClass;

public final class ModalWatchTimer extends CountDownTimer {
    public final AlertDialog dialog;
    public final Fragment fragment;
    public final LoadTransitionModal owner;

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        boolean visible = false;
        // This timer has already finished, so this step only clears the owner's reference to it.
        if (this.owner.watchTimer != null) {
            CountDownTimer countDownTimer = this.owner.watchTimer;
            Intrinsics.checkNotNull(countDownTimer);
            countDownTimer.cancel();
        }
        this.owner.watchTimer = null;
        // Whether the fragment's view is currently shown
        if (this.fragment.isVisible()) {
            visible = true;
        }
        // Polling continues unless the fragment is both not visible and being removed. For
        // example, a hidden fragment that is not being removed keeps the loop alive.
        if (visible || !this.fragment.isRemoving()) {
            LoadTransitionModal loadTransitionModal = this.owner;
            AlertDialog alertDialog = this.dialog;
            Fragment fragment = this.fragment;
            // A new instance is needed because each one stops after its 200 ms run.
            CountDownTimer nextTimer = new ModalWatchTimer(loadTransitionModal, fragment, alertDialog);
            loadTransitionModal.watchTimer = nextTimer;
            Intrinsics.checkNotNull(nextTimer);
            nextTimer.start();
            return;
        }
        CountDownTimer closeTimer = this.owner.closeTimer;
        if (closeTimer != null) {
            Intrinsics.checkNotNull(closeTimer);
            closeTimer.cancel();
        }
        this.owner.closeTimer = null;
        CountDownTimer watchTimer = this.owner.watchTimer;
        if (watchTimer != null) {
            Intrinsics.checkNotNull(watchTimer);
            watchTimer.cancel();
        }
        this.owner.watchTimer = null;
        ApplicationClass.getInstance().routeCache.remove(this.owner.modalKey);
        this.dialog.dismiss();
    }

    /**
     * The 200 ms duration sets how often the fragment is checked.
     */
    public ModalWatchTimer(LoadTransitionModal loadTransitionModal, Fragment fragment, AlertDialog alertDialog) {
        super(200L, 100L);
        this.owner = loadTransitionModal;
        this.fragment = fragment;
        this.dialog = alertDialog;
    }
}
