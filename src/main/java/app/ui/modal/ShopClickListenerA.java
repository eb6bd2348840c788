/*
 * Click listener that carries the full state of a LootboxDialog and forwards every click, with the
 * clicked view, to LootboxDialog.onStoneContainer1Click. Most values are Kotlin Ref holders, so
 * the handler and anyone else holding the same Ref instances read and write shared values that
 * persist between clicks.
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

public final class ShopClickListenerA implements View.OnClickListener {
    public final LootboxDialog lootboxDialog;
    public final Context context;
    public final View dialogView;
    public final Ref.ObjectRef packRef;
    public final Ref.ObjectRef userRef;
    /**
     * The Ref holders are stored by reference, so each click sees their current contents, not the
     * values present when this listener was built.
     */
    public final Ref.BooleanRef scoreRef;
    public final Ref.IntRef priceRef;
    public final Ref.IntRef dividendRef;
    public final Ref.ObjectRef stoneRef;
    public final io.realm.Realm realm;
    public final Activity activity;
    public final MainActivity mainActivity;
    public final Ref.BooleanRef countRef;
    /**
     * A plain int copied at construction, so unlike the Ref fields it cannot change after the
     * listener is created.
     */
    public final int index;
    public final Ref.IntRef quantityRef;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View mView) {
        // Sixteen arguments passed by position; several have the same Ref type, so the order must
        // match the handler's parameter list exactly.
        LootboxDialog.onStoneContainer1Click(this.lootboxDialog, this.context, this.dialogView, this.packRef, this.userRef, this.scoreRef, this.priceRef, this.dividendRef, this.stoneRef, this.realm, this.activity, this.mainActivity, this.countRef, this.index, this.quantityRef, this.dialog, mView);
    }
    public ShopClickListenerA(LootboxDialog lootboxDialog, Context context, View dialogView, Ref.ObjectRef packRef, Ref.ObjectRef userRef, Ref.BooleanRef scoreRef, Ref.IntRef priceRef, Ref.IntRef dividendRef, Ref.ObjectRef stoneRef, io.realm.Realm realm, Activity activity, MainActivity mainActivity, Ref.BooleanRef countRef, int index, Ref.IntRef quantityRef, AlertDialog dialog) {
        this.lootboxDialog = lootboxDialog;
        this.context = context;
        this.dialogView = dialogView;
        this.packRef = packRef;
        this.userRef = userRef;
        this.scoreRef = scoreRef;
        this.priceRef = priceRef;
        this.dividendRef = dividendRef;
        this.stoneRef = stoneRef;
        this.realm = realm;
        this.activity = activity;
        this.mainActivity = mainActivity;
        this.countRef = countRef;
        this.index = index;
        this.quantityRef = quantityRef;
        this.dialog = dialog;
    }

}
