/*
 * Click listener that stores, at construction, the seventeen values needed to reload a lootbox
 * dialog, including the header's coin and badge views. On every click it forwards them, with the
 * clicked view last, to LootboxDialog.onReloadClick.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.ObjectRef;

import plus.talnerio.MainActivity;

public final class LootboxModalClickListener implements View.OnClickListener {
    public final LootboxDialog owner;
    public final Context context;
    public final Activity activity;
    public final MainActivity mainActivity;
    public final AlertDialog dialog;
    /**
     * The holder object is stored rather than its element. A value placed in the holder after this
     * listener is built is therefore still visible when the click is handled.
     */
    public final ObjectRef firebaseAnalytics;
    public final Realm realm;
    public final View headerView;
    public final ObjectRef fbEventsLogger;
    public final View view;
    public final TextView coinCount;
    public final ImageView coinPlusImg;
    public final FrameLayout lootboxContainer;
    public final FrameLayout lootboxBadge;
    public final TextView lootboxBadgeNumber;
    public final int position;
    public final Function0 closeListener;

    /**
     * Arguments are assigned by position. The first View becomes headerView and the second becomes
     * view, and the first ObjectRef becomes firebaseAnalytics and the second fbEventsLogger. The
     * two FrameLayouts and two TextViews also share types, so swapping any of these pairs compiles
     * but routes values to the wrong fields.
     */
    public LootboxModalClickListener(LootboxDialog lootboxDialog, Context context, Activity activity, MainActivity mainActivity, AlertDialog alertDialog, ObjectRef objectRef, Realm realm, View view, ObjectRef objectRef2, View view2, TextView textView, ImageView imageView, FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView2, int i, Function0 function0) {
        this.owner = lootboxDialog;
        this.context = context;
        this.activity = activity;
        this.mainActivity = mainActivity;
        this.dialog = alertDialog;
        this.firebaseAnalytics = objectRef;
        this.realm = realm;
        this.headerView = view;
        this.fbEventsLogger = objectRef2;
        this.view = view2;
        this.coinCount = textView;
        this.coinPlusImg = imageView;
        this.lootboxContainer = frameLayout;
        this.lootboxBadge = frameLayout2;
        this.lootboxBadgeNumber = textView2;
        this.position = i;
        this.closeListener = function0;
    }

    @Override
    public final void onClick(View view) {
        // Fields are passed in the same order as the constructor, with the clicked view appended
        // last.
        LootboxDialog.onReloadClick(this.owner, this.context, this.activity, this.mainActivity, this.dialog, this.firebaseAnalytics, this.realm, this.headerView, this.fbEventsLogger, this.view, this.coinCount, this.coinPlusImg, this.lootboxContainer, this.lootboxBadge, this.lootboxBadgeNumber, this.position, this.closeListener, view);
    }
}
