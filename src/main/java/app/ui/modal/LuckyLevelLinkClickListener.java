package app.ui.modal;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import e.b.k.g_2;

import app.realm.s;

import i.q.b.a;

public final class LuckyLevelLinkClickListener implements View.OnClickListener {
    public final PrizeModalDialog presenter;
    public final Context context;
    public final s realm;
    public final int count;
    public final FrameLayout container;
    public final FrameLayout progressContainer;
    public final TextView label;
    public final View view;
    public final g_2 dialog;
    public final a action;

    public LuckyLevelLinkClickListener(PrizeModalDialog $receiver, Context $ctx, s $realm, int $replyId, FrameLayout $replyCardMine, FrameLayout $mDialog, TextView $cardLabel, View $mDialogView, g_2 $mAlertDialog, a $onDismiss) {
        this.presenter = $receiver;
        this.context = $ctx;
        this.realm = $realm;
        this.count = $replyId;
        this.container = $replyCardMine;
        this.progressContainer = $mDialog;
        this.label = $cardLabel;
        this.view = $mDialogView;
        this.dialog = $mAlertDialog;
        this.action = $onDismiss;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        PrizeModalDialog.onBagLootboxClick(this.presenter, this.context, this.realm, this.count, this.container, this.progressContainer, this.label, this.view, this.dialog, this.action, it);
    }
}
