package app.ui.modal;

import android.content.Context;
import android.view.View;

import e.b.k.AlertDialog;

import i.q.c.Intrinsics;

import app.ads.VibrationHelper;

import plus.talnerio.ApplicationClass;
import plus.talnerio.components.db.room.AppDatabase;

public final class StorageUpdateModal extends VibrationHelper {
    public AppDatabase database;
    public String text = "";
    public String modalKey = "StorageUpdateModal";

    public static final void onStorageUpdateCancel(StorageUpdateModal this$0, View view, AlertDialog mAlertDialog, View it) {
        Intrinsics.e(this$0, "this$0");
        Intrinsics.e(view, "$view");
        Context ctx = view.getContext();
        Intrinsics.d(ctx, "view.context");
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0L, 2, null);
        ApplicationClass.getInstance().routeCache.remove(this$0.modalKey);
        mAlertDialog.dismiss();
    }

    public static final void onStorageUpdateDismiss(StorageUpdateModal this$0, View view, AlertDialog mAlertDialog, View it) {
        Intrinsics.e(this$0, "this$0");
        Intrinsics.e(view, "$view");
        Context ctx = view.getContext();
        Intrinsics.d(ctx, "view.context");
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0L, 2, null);
        ApplicationClass.getInstance().routeCache.remove(this$0.modalKey);
        mAlertDialog.dismiss();
    }

    public static final void onStorageUpdateSkip(StorageUpdateModal this$0, View view, AlertDialog mAlertDialog, View it) {
        Intrinsics.e(this$0, "this$0");
        Intrinsics.e(view, "$view");
        Context ctx = view.getContext();
        Intrinsics.d(ctx, "view.context");
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0L, 2, null);
        ApplicationClass.getInstance().routeCache.remove(this$0.modalKey);
        mAlertDialog.dismiss();
    }

    public static final void onStorageUpdateClick(StorageUpdateModal this$0, View view, AlertDialog mAlertDialog, View it) {
        Intrinsics.e(this$0, "this$0");
        Intrinsics.e(view, "$view");
        Context ctx = view.getContext();
        Intrinsics.d(ctx, "view.context");
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0L, 2, null);
        ApplicationClass.getInstance().routeCache.remove(this$0.modalKey);
        mAlertDialog.dismiss();
    }
}
