/*
 * Forwards a click on the shop lootbox modal's storage button to
 * LootboxDialog.onShopTransferToStorageClick, passing the eight values captured at construction
 * and then the clicked view. Alongside the modal and the two analytics holders, it carries a
 * NavController and a destination id for the handler.
 */
package app.ui.modal;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Ref;

/** The shop lootbox modal's "to storage" button: {@link LootboxDialog#onShopTransferToStorageClick}. */
public final class StorageTransferClickListener implements View.OnClickListener {
    private final LootboxDialog dialog;
    private final Context ctx;
    private final Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics;
    private final Ref.ObjectRef<AppEventsLogger> fbEventsLogger;
    private final View dialogView;
    private final AlertDialog alertDialog;
    private final NavController navController;
    /**
     * A plain int copied at construction; later changes elsewhere do not reach this listener.
     */
    private final int destinationId;

    public StorageTransferClickListener(LootboxDialog dialog, Context ctx,
            Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics, Ref.ObjectRef<AppEventsLogger> fbEventsLogger,
            View dialogView, AlertDialog alertDialog, NavController navController, int destinationId) {
        this.dialog = dialog;
        this.ctx = ctx;
        this.firebaseAnalytics = firebaseAnalytics;
        this.fbEventsLogger = fbEventsLogger;
        this.dialogView = dialogView;
        this.alertDialog = alertDialog;
        this.navController = navController;
        this.destinationId = destinationId;
    }

    @Override
    public void onClick(View clicked) {
        // The view comes after the two analytics holders here, not before them as in the
        // fourth-stone listener. The order must follow this handler's own signature.
        LootboxDialog.onShopTransferToStorageClick(dialog, ctx, firebaseAnalytics, fbEventsLogger, dialogView,
                alertDialog, navController, destinationId, clicked);
    }
}
