package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import e.b.k.g_2;

import i.q.c.s;
import i.q.c.u;

import kotlin.jvm.internal.Ref;

import plus.talnerio.MainActivity;

public final class ShopClickListenerB implements View.OnClickListener {
    public final LootboxDialog lootboxDialog;
    public final Context context;
    public final View dialogView;
    public final Ref.ObjectRef packRef;
    public final Ref.ObjectRef userRef;
    public final s scoreRef;
    public final u priceRef;
    public final u dividendRef;
    public final Ref.ObjectRef stoneRef;
    public final g.b.s realm;
    public final Activity activity;
    public final MainActivity mainActivity;
    public final s countRef;
    public final int index;
    public final u quantityRef;
    public final g_2 dialog;

    @Override
    public final void onClick(View mView) {
       LootboxDialog.onStoneClick6(this.lootboxDialog, this.context, this.dialogView, this.packRef, this.userRef, this.scoreRef, this.priceRef, this.dividendRef, this.stoneRef, this.realm, this.activity, this.mainActivity, this.countRef, this.index, this.quantityRef, this.dialog, mView);
    }
    public ShopClickListenerB(LootboxDialog lootboxDialog, Context context, View dialogView, Ref.ObjectRef packRef, Ref.ObjectRef userRef, s scoreRef, u priceRef, u dividendRef, Ref.ObjectRef stoneRef, g.b.s realm, Activity activity, MainActivity mainActivity, s countRef, int index, u quantityRef, g_2 dialog) {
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
