package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import e.b.k.g_2;

import i.q.c.s;
import i.q.c.u;
import i.q.c.w;

import plus.talnerio.MainActivity;

public final class ScriptLockClickListener implements View.OnClickListener {
    public final LootboxDialog flow;
    public final Context context;
    public final View view;
    public final w firstRef;
    public final w secondRef;
    public final s amount;
    public final u suffix;
    public final u energyRef;
    public final w pendingGoldRef;
    public final g.b.s realm;
    public final Activity intent;
    public final MainActivity activity;
    public final s position;
    public final int currentIndex;
    public final u errorRef;
    public final g_2 dialog;

    public ScriptLockClickListener(LootboxDialog $receiver, Context $ctx, View $mDialogView, w $firstClick, w $thirdClick, s $adapter, u $goldAmount, u $energyAmount, w $pendingGold, g.b.s $realm, Activity $activity, MainActivity $context, s $index, int $gold, u $mDialog, g_2 $progressBarGold) {
        flow = $receiver;
        context = $ctx;
        view = $mDialogView;
        firstRef = $firstClick;
        secondRef = $thirdClick;
        amount = $adapter;
        suffix = $goldAmount;
        energyRef = $energyAmount;
        pendingGoldRef = $pendingGold;
        realm = $realm;
        intent = $activity;
        activity = $context;
        position = $index;
        currentIndex = $gold;
        errorRef = $mDialog;
        dialog = $progressBarGold;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        LootboxDialog.onStoneClick3(flow, context, view, firstRef, secondRef, amount, suffix, energyRef, pendingGoldRef, realm, intent, activity, position, currentIndex, errorRef, dialog, it);
    }
}
