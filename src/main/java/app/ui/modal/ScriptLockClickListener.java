/*
 * Turns a view click into a call to LootboxDialog.onStoneContainer3Click, holding every value that
 * call needs except the clicked view. The Ref.ObjectRef, Ref.BooleanRef and Ref.IntRef holders are
 * kept by reference, so values written into them by the handler or by other code sharing the same
 * holders are seen on the next click, while currentIndex stays fixed.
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

public final class ScriptLockClickListener implements View.OnClickListener {
    public final LootboxDialog flow;
    public final Context context;
    public final View view;
    public final Ref.ObjectRef firstRef;
    public final Ref.ObjectRef secondRef;
    public final Ref.BooleanRef amount;
    public final Ref.IntRef suffix;
    public final Ref.IntRef energyRef;
    public final Ref.ObjectRef pendingGoldRef;
    public final io.realm.Realm realm;
    public final Activity intent;
    public final MainActivity activity;
    public final Ref.BooleanRef position;
    public final int currentIndex;
    public final Ref.IntRef errorRef;
    public final AlertDialog dialog;

    /**
     * Parameter names do not match the fields they fill; only position links them.
     */
    public ScriptLockClickListener(LootboxDialog receiver, Context ctx, View mDialogView, Ref.ObjectRef firstClick, Ref.ObjectRef thirdClick, Ref.BooleanRef adapter, Ref.IntRef goldAmount, Ref.IntRef energyAmount, Ref.ObjectRef pendingGold, io.realm.Realm realm, Activity ownerActivity, MainActivity mainActivity, Ref.BooleanRef index, int gold, Ref.IntRef mDialog, AlertDialog progressBarGold) {
        flow = receiver;
        context = ctx;
        view = mDialogView;
        firstRef = firstClick;
        secondRef = thirdClick;
        amount = adapter;
        suffix = goldAmount;
        energyRef = energyAmount;
        pendingGoldRef = pendingGold;
        this.realm = realm;
        intent = ownerActivity;
        activity = mainActivity;
        position = index;
        currentIndex = gold;
        errorRef = mDialog;
        dialog = progressBarGold;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Several arguments share a type, three ObjectRef, two BooleanRef and three IntRef, so a
        // wrong position here would compile and silently swap values.
        LootboxDialog.onStoneContainer3Click(flow, context, view, firstRef, secondRef, amount, suffix, energyRef, pendingGoldRef, realm, intent, activity, position, currentIndex, errorRef, dialog, it);
    }
}
