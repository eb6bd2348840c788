package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import e.b.k.AlertDialog;

import i.q.c.s;
import i.q.c.u;
import i.q.c.w;

import plus.talnerio.MainActivity;

public final class DialogButtonListener implements View.OnClickListener {
    public final LootboxDialog host;
    public final Context context;
    public final View view;
    public final w cancelAction;
    public final w confirmAction;
    public final s notifier;
    public final u listener;
    public final u handler;
    public final w presenter;
    public final g.b.s scheduler;
    public final Activity activity;
    public final MainActivity mainActivity;
    public final s navigator;
    public final int requestCode;
    public final u dismissAction;
    public final AlertDialog dialogHolder;

    public DialogButtonListener(LootboxDialog host, Context context, View view, w cancelAction, w confirmAction, s notifier, u listener, u handler, w presenter, g.b.s scheduler, Activity activity, MainActivity mainActivity, s navigator, int requestCode, u dismissAction, AlertDialog holder) {
        this.host = host;
        this.context = context;
        this.view = view;
        this.cancelAction = cancelAction;
        this.confirmAction = confirmAction;
        this.notifier = notifier;
        this.listener = listener;
        this.handler = handler;
        this.presenter = presenter;
        this.scheduler = scheduler;
        this.activity = activity;
        this.mainActivity = mainActivity;
        this.navigator = navigator;
        this.requestCode = requestCode;
        this.dismissAction = dismissAction;
        this.dialogHolder = holder;
    }

    @Override
    public final void onClick(View v) {
        LootboxDialog.onStoneClick2(host, context, view, cancelAction, confirmAction, notifier, listener, handler, presenter, scheduler, activity, mainActivity, navigator, requestCode, dismissAction, dialogHolder, v);
    }
}
