package app.ui.modal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import e.b.k.g_2;

import app.realm.s;

import i.q.c.w;

import io.realm.RealmQuery;

import java.util.Map;
import java.util.Objects;

import app.resources.ViewIds;
import app.settings.model.User;
import app.ads.VibrationHelper;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class UpdateModal extends VibrationHelper {

    public String tag = "UpdateModal";

    public static final void onCloseClick(UpdateModal this$0, Context ctx, w firebaseAnalytics, g_2 mAlertDialog, View it) {
        VibrationHelper.vibrate(this$0, ctx, 0L, 2, null);
        Bundle bundle = f.b.b.a.a.d("modal_close", "update", "content_type", "update");
        ((FirebaseAnalytics) firebaseAnalytics.a).a("select_content", bundle);
        ApplicationClass.getInstance().routeCache.remove(this$0.tag);
        mAlertDialog.dismiss();
    }

    public static final void onDoneClick(UpdateModal this$0, Context ctx, w firebaseAnalytics, g_2 mAlertDialog, View it) {
        VibrationHelper.vibrate(this$0, ctx, 0L, 2, null);
        Bundle bundle = f.b.b.a.a.d("modal_action", "update_done", "content_type", "update_done");
        ((FirebaseAnalytics) firebaseAnalytics.a).a("select_content", bundle);
        ApplicationClass.getInstance().routeCache.remove(this$0.tag);
        mAlertDialog.dismiss();
    }

    public final void show(Context ctx, String deviceId, s realm) {
        View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.update_modal, null);
        w firebaseAnalytics = new w<>();
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(ctx);
        firebaseAnalytics.a = instance;
        Bundle bundle = f.b.b.a.a.d("modal", "update", "content_type", "update");
        ((FirebaseAnalytics) firebaseAnalytics.a).a("select_content", bundle);
        g_2.a builder = new g_2.a(ctx);
        builder.b(mDialogView);
        builder.a.h = false;
        g_2 mAlertDialog = builder.c();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Map map = ApplicationClass.getInstance().routeCache;
        String str = this.tag;
        map.put(str, mAlertDialog);
        try {
            realm.a();
            RealmQuery query = new RealmQuery<>(realm, User.class);
            query.c("deviceId", deviceId);
            User user = (User) Objects.requireNonNull(query.e());
            realm.beginTransaction();
            user.setUpdateShown(1);
            realm.g();
        } catch (Exception e) {
        }
        ImageView updateModalClose = (ImageView) mDialogView.findViewById(ViewIds.updateModalClose);
        updateModalClose.setOnClickListener(v -> onCloseClick(this, ctx, firebaseAnalytics, mAlertDialog, v));
        RelativeLayout updateModalDone = (RelativeLayout) mDialogView.findViewById(ViewIds.updateModalDone);
        updateModalDone.setOnClickListener(v -> onDoneClick(this, ctx, firebaseAnalytics, mAlertDialog, v));
    }
}
