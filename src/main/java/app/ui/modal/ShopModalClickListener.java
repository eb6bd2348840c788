/*
 * Click listener that stores, at construction, everything LootboxModalDialog.onOpenLootboxClick
 * needs to open a lootbox dialog from the game-restriction modal. This includes the header's coin
 * and lootbox views and two callbacks. On every click it forwards them, with the clicked view
 * last.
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

public final class ShopModalClickListener implements View.OnClickListener {
    public final LootboxModalDialog owner;
    public final Context context;
    public final ObjectRef firebaseAnalytics;
    public final ObjectRef fbEventsLogger;
    public final View dialogView;
    public final Activity activity;
    public final MainActivity mainActivity;
    public final View headerView;
    public final Realm realm;
    public final TextView coinCount;
    public final ImageView coinPlusImg;
    public final FrameLayout lootboxContainer;
    public final FrameLayout lootboxBadge;
    public final TextView lootboxBadgeNumber;
    public final int position;
    public final AlertDialog dialog;
    /**
     * Passed as the showCursor argument of onOpenLootboxClick, which wraps it and hands it to the
     * new LootboxDialog.
     */
    public final Function0 onCloseListener;
    /**
     * Passed as the cryptoCoinListener argument and wrapped in the same way.
     */
    public final Function0 onCryptoListener;

    /**
     * Arguments are assigned by position. The two ObjectRefs, two Views, two FrameLayouts, two
     * TextViews and two Function0s each share a type, so swapping either member of a pair compiles
     * but routes values to the wrong fields.
     */
    public ShopModalClickListener(LootboxModalDialog gameRestrictionModal, Context context, ObjectRef objectRef, ObjectRef objectRef2, View view, Activity activity, MainActivity mainActivity, View view2, Realm realm, TextView textView, ImageView imageView, FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView2, int i, AlertDialog alertDialog, Function0 function0, Function0 function02) {
        this.owner = gameRestrictionModal;
        this.context = context;
        this.firebaseAnalytics = objectRef;
        this.fbEventsLogger = objectRef2;
        this.dialogView = view;
        this.activity = activity;
        this.mainActivity = mainActivity;
        this.headerView = view2;
        this.realm = realm;
        this.coinCount = textView;
        this.coinPlusImg = imageView;
        this.lootboxContainer = frameLayout;
        this.lootboxBadge = frameLayout2;
        this.lootboxBadgeNumber = textView2;
        this.position = i;
        this.dialog = alertDialog;
        this.onCloseListener = function0;
        this.onCryptoListener = function02;
    }

    @Override
    public final void onClick(View view) {
        // Fields are passed in the handler's parameter order, which matches the constructor, with
        // the clicked view last.
        LootboxModalDialog.onOpenLootboxClick(this.owner, this.context, this.firebaseAnalytics, this.fbEventsLogger, this.dialogView, this.activity, this.mainActivity, this.headerView, this.realm, this.coinCount, this.coinPlusImg, this.lootboxContainer, this.lootboxBadge, this.lootboxBadgeNumber, this.position, this.dialog, this.onCloseListener, this.onCryptoListener, view);
    }
}
