/*
 * Click listener that captures a MethodEarlyModal with its context, dialog, view and action at
 * construction. On every click it hands them, plus the clicked view, to
 * MethodEarlyModal.handleCloseClick.
 */
package app.ui.modal;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

public final class CloseClickListener implements View.OnClickListener {
    public final MethodEarlyModal method;
    public final Context context;
    public final AlertDialog alertDialog;
    public final View view;
    public final Function0 action;

    public CloseClickListener(final MethodEarlyModal methodEarlyModal, final Context context, final AlertDialog alertDialog, final View view, final Function0 action) {
        method = methodEarlyModal;
        this.context = context;
        this.alertDialog = alertDialog;
        this.view = view;
        this.action = action;
    }
    
    @Override
    public final void onClick(final View view) {
        // this.view is the captured view, and the bare view parameter is the clicked one.
        MethodEarlyModal.handleCloseClick(method, context, alertDialog, this.view, action, view);
    }
}
