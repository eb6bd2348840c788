/*
 * Click listener that stores the values of a lootbox details dialog when the dialog is built. On
 * every click it passes them, with the clicked view last, to LootboxDetailsDialog.onDetailsClick.
 */
package app.ui.modal;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import e.b.k.AlertDialog;

import i.q.b.Function0;
import i.q.c.ObjectRef;

import plus.goroskop.MainActivity;

public final class LootboxClickListener implements View.OnClickListener {
    public final LootboxDetailsDialog owner;
    public final Context context;
    public final ObjectRef firebaseAnalytics;
    public final int index;
    public final ObjectRef fbEventsLogger;
    public final MainActivity mainActivity;
    public final AlertDialog dialog;
    public final View dialogView;
    public final Function0 closeListener;
    public final FrameLayout container;

    /**
     * Arguments are assigned by position. The two ObjectRef parameters share a type, so passing
     * them in swapped order still compiles but puts the analytics holder and the events-logger
     * holder in each other's fields.
     */
    public LootboxClickListener(LootboxDetailsDialog lootboxDialog, Context context, ObjectRef objectRef, int i,
            ObjectRef objectRef2, MainActivity mainActivity, AlertDialog alertDialog, View view, Function0 function0,
            FrameLayout frameLayout) {
        this.owner = lootboxDialog;
        this.context = context;
        this.firebaseAnalytics = objectRef;
        this.index = i;
        this.fbEventsLogger = objectRef2;
        this.mainActivity = mainActivity;
        this.dialog = alertDialog;
        this.dialogView = view;
        this.closeListener = function0;
        this.container = frameLayout;
    }

    @Override
    public final void onClick(View view) {
        // Every field is fixed at construction. Repeated clicks call the handler again with the
        // same dialog, view and index, and this listener does nothing to stop a second click.
        LootboxDetailsDialog.onDetailsClick(this.owner, this.context, this.firebaseAnalytics, this.index, this.fbEventsLogger, this.mainActivity, this.dialog, this.dialogView, this.closeListener, this.container, view);
    }
}
