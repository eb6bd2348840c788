package app.ui.modal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import e.b.k.g_2;

import app.realm.s;

import i.q.b.a;

public final class LuckyLevelClickListener implements View.OnClickListener {
    public final PrizeModalDialog presenter;
    public final Context context;
    public final s realm;
    public final String deviceId;
    public final int level;
    public final TextView label;
    public final a action;
    public final View container;
    public final g_2 dialog;

    public LuckyLevelClickListener(PrizeModalDialog $receiver, Context $ctx, s $realm, String $deviceId, int $level, TextView $cardLabel, a $onDismiss, View $mDialogView, g_2 $mAlertDialog) {
        presenter = $receiver;
        context = $ctx;
        realm = $realm;
        deviceId = $deviceId;
        level = $level;
        label = $cardLabel;
        action = $onDismiss;
        container = $mDialogView;
        dialog = $mAlertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        PrizeModalDialog.onCoinCloseWithoutUser(presenter, context, realm, deviceId, level, label, action, container, dialog, it);
    }
}
