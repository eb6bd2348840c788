/*
 * Holds ten values fixed at construction and, on each click, passes them together with the clicked
 * view to the static MethodModalDialog.onPurchaseMethod3Click. All of that handler's context
 * therefore comes from the moment the listener was created.
 */
package app.ui.modal;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import e.b.k.g_2;

import i.q.b.a;
import i.q.c.w;

import plus.talnerio.MainActivity;

public final class MainButtonClickListener implements View.OnClickListener {
    public final MethodModalDialog actions;
    public final Context context;
    public final w listener;
    public final int buttonId;
    public final w callback;
    public final g_2 dialog;
    public final View view;
    public final a onDismiss;
    public final FrameLayout container;
    public final MainActivity activity;

    public MainButtonClickListener(MethodModalDialog actions, Context context, w listener, int buttonId, w callback, g_2 dialog, View view, a onDismiss, FrameLayout container, MainActivity activity) {
        this.actions = actions;
        this.context = context;
        this.listener = listener;
        this.buttonId = buttonId;
        this.callback = callback;
        this.dialog = dialog;
        this.view = view;
        this.onDismiss = onDismiss;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Arguments keep constructor order with the clicked view appended last; because the fields
        // are final, new values need a new listener instance.
        MethodModalDialog.onPurchaseMethod3Click(this.actions, this.context, this.listener, this.buttonId, this.callback, this.dialog, this.view, this.onDismiss, this.container, this.activity, it);
    }
}
