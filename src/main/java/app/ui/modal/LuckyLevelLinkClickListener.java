/*
 * Turns a view click into a call to PrizeModalDialog.onBagLootboxClick. The constructor copies its
 * arguments into final fields whose names differ from the parameter names, and onClick forwards
 * the fields in the same positions, with the clicked view last.
 */
package app.ui.modal;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;

public final class LuckyLevelLinkClickListener implements View.OnClickListener {
    public final PrizeModalDialog presenter;
    public final Context context;
    public final Realm realm;
    public final int count;
    public final FrameLayout container;
    public final FrameLayout progressContainer;
    public final TextView label;
    public final View view;
    public final AlertDialog dialog;
    public final Function0 action;

    public LuckyLevelLinkClickListener(PrizeModalDialog receiver, Context ctx, Realm realm, int replyId, FrameLayout replyCardMine, FrameLayout mDialog, TextView cardLabel, View mDialogView, AlertDialog mAlertDialog, Function0 onDismiss) {
        this.presenter = receiver;
        this.context = ctx;
        this.realm = realm;
        this.count = replyId;
        this.container = replyCardMine;
        this.progressContainer = mDialog;
        this.label = cardLabel;
        this.view = mDialogView;
        this.dialog = mAlertDialog;
        this.action = onDismiss;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Arguments go by position and the two FrameLayout values sit next to each other, so
        // exchanging container and progressContainer here would still compile but pass them
        // swapped.
        PrizeModalDialog.onBagLootboxClick(this.presenter, this.context, this.realm, this.count, this.container, this.progressContainer, this.label, this.view, this.dialog, this.action, it);
    }
}
