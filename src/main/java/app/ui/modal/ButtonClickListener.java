/*
 * Click listener that closes over fourteen values from a notify modal. These are the dialog, the
 * activity references, s navigator, analytics, several views, a request code and a callback. Each
 * click forwards them, plus the clicked view, to NotifyModalDialog.handleModalAction. The listener
 * itself holds no logic.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import e.b.k.AlertDialog;

import app.realm.s;

import app.modal.notify.ModalNotify;

import i.q.b.Function0;

import plus.talnerio.MainActivity;

public final class ButtonClickListener implements View.OnClickListener {
    public final NotifyModalDialog host;
    public final Context context;
    public final AlertDialog dialog;
    public final Activity activity;
    public final MainActivity mainActivity;
    public final s navigator;
    public final ModalNotify analytics;
    public final TextView titleView;
    public final ImageView iconView;
    public final FrameLayout containerView;
    public final FrameLayout buttonView;
    public final TextView closeView;
    public final int requestCode;
    public final Function0 callback;

    /**
     * References are stored as given, with no null checks, so whatever is passed here reaches
     * handleModalAction unchanged on every click.
     */
    public ButtonClickListener(NotifyModalDialog host, Context context, AlertDialog alertDialog, Activity activity, MainActivity mainActivity, s navigator, ModalNotify analytics, TextView textView1, ImageView imageView, FrameLayout frameLayout1, FrameLayout frameLayout2, TextView textView2, int requestCode, Function0 callback) {
        this.host = host;
        this.context = context;
        this.dialog = alertDialog;
        this.activity = activity;
        this.mainActivity = mainActivity;
        this.navigator = navigator;
        this.analytics = analytics;
        this.titleView = textView1;
        this.iconView = imageView;
        this.containerView = frameLayout1;
        this.buttonView = frameLayout2;
        this.closeView = textView2;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Arguments must keep the exact order of handleModalAction's parameter list, with the
        // clicked view appended last.
        NotifyModalDialog.handleModalAction(host, context, dialog, activity, mainActivity, navigator, analytics, titleView, iconView, containerView, buttonView, closeView, requestCode, callback, view);
    }
}
