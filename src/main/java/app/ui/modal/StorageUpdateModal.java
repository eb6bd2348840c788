/*
 * Handles the buttons of the storage update dialog. Cancel, dismiss, skip and update all do the
 * same three steps in order: vibrate when enabled, remove modalKey from the application
 * routeCache, and dismiss the dialog. Each static handler takes the modal instance, the dialog's
 * view and the AlertDialog. The clicked view, it, is not used.
 */
package app.ui.modal;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import app.ads.VibrationHelper;

import plus.talnerio.ApplicationClass;
import plus.talnerio.components.db.room.AppDatabase;

public final class StorageUpdateModal extends VibrationHelper {
    public AppDatabase database;
    public String text = "";
    /**
     * The key under which this modal's entry is stored in ApplicationClass routeCache; each
     * handler below removes it.
     */
    public String modalKey = "StorageUpdateModal";

    public static final void onStorageUpdateCancel(StorageUpdateModal storageUpdateModal, View view, AlertDialog mAlertDialog, View it) {
        Intrinsics.checkNotNullParameter(storageUpdateModal, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        // The context is taken from the dialog's view passed in, not from the clicked view.
        Context ctx = view.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "view.context");
        storageUpdateModal.vibrateIfEnabled(ctx);
        ApplicationClass.getInstance().routeCache.remove(storageUpdateModal.modalKey);
        mAlertDialog.dismiss();
    }

    /**
     * Does the same as cancel: vibrate, remove the routeCache entry, dismiss.
     */
    public static final void onStorageUpdateDismiss(StorageUpdateModal storageUpdateModal, View view, AlertDialog mAlertDialog, View it) {
        Intrinsics.checkNotNullParameter(storageUpdateModal, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        Context ctx = view.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "view.context");
        storageUpdateModal.vibrateIfEnabled(ctx);
        ApplicationClass.getInstance().routeCache.remove(storageUpdateModal.modalKey);
        mAlertDialog.dismiss();
    }

    /**
     * Skip does not change any state beyond what cancel and dismiss change.
     */
    public static final void onStorageUpdateSkip(StorageUpdateModal storageUpdateModal, View view, AlertDialog mAlertDialog, View it) {
        Intrinsics.checkNotNullParameter(storageUpdateModal, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        Context ctx = view.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "view.context");
        storageUpdateModal.vibrateIfEnabled(ctx);
        ApplicationClass.getInstance().routeCache.remove(storageUpdateModal.modalKey);
        mAlertDialog.dismiss();
    }

    /**
     * The update click does the same three steps as the other handlers.
     */
    public static final void onStorageUpdateClick(StorageUpdateModal storageUpdateModal, View view, AlertDialog mAlertDialog, View it) {
        Intrinsics.checkNotNullParameter(storageUpdateModal, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        Context ctx = view.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "view.context");
        storageUpdateModal.vibrateIfEnabled(ctx);
        ApplicationClass.getInstance().routeCache.remove(storageUpdateModal.modalKey);
        mAlertDialog.dismiss();
    }
}
