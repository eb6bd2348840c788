/*
 * Click listener for a lootbox dialog button that captures sixteen values and forwards them, with
 * the clicked view, to LootboxDialog.onStoneContainer2Click. Several of the captured values are
 * Kotlin Ref holders (ObjectRef, BooleanRef, IntRef). These are shared mutable cells, so the
 * handler reads whatever other code holding the same Ref last stored. Any value it writes into
 * them is visible to that code too.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Ref;

import plus.talnerio.MainActivity;

public final class DialogButtonListener implements View.OnClickListener {
    public final LootboxDialog host;
    public final Context context;
    public final View view;
    /**
     * This stores the Ref holder itself, not its element, so later changes to the element are seen
     * at click time.
     */
    public final Ref.ObjectRef cancelAction;
    public final Ref.ObjectRef confirmAction;
    public final Ref.BooleanRef notifier;
    public final Ref.IntRef listener;
    public final Ref.IntRef handler;
    public final Ref.ObjectRef presenter;
    public final io.realm.Realm scheduler;
    public final Activity activity;
    public final MainActivity mainActivity;
    public final Ref.BooleanRef navigator;
    public final int requestCode;
    public final Ref.IntRef dismissAction;
    public final AlertDialog dialogHolder;

    /**
     * All references are kept as passed, with no null checks.
     */
    public DialogButtonListener(LootboxDialog host, Context context, View view, Ref.ObjectRef cancelAction, Ref.ObjectRef confirmAction, Ref.BooleanRef notifier, Ref.IntRef listener, Ref.IntRef handler, Ref.ObjectRef presenter, io.realm.Realm scheduler, Activity activity, MainActivity mainActivity, Ref.BooleanRef navigator, int requestCode, Ref.IntRef dismissAction, AlertDialog holder) {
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
        // Both views are forwarded: view was captured when the listener was built, and v is the
        // one actually clicked.
        LootboxDialog.onStoneContainer2Click(host, context, view, cancelAction, confirmAction, notifier, listener, handler, presenter, scheduler, activity, mainActivity, navigator, requestCode, dismissAction, dialogHolder, v);
    }
}
