/*
 * Shows the update dialog, records in the User row for deviceId that it has been shown, and logs a
 * select_content event to Firebase on show, close and done. show builds the dialog directly with
 * AlertDialog.Builder, registers it in routeCache under tag, and shares one Ref.ObjectRef holding
 * the Firebase instance with both click handlers, which vibrate, log, remove the cache entry and
 * dismiss.
 */
package app.ui.modal;

import app.util.AppHelpers;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AlertDialog;

import io.realm.Realm;

import kotlin.jvm.internal.Ref;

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

    public static final void onCloseClick(UpdateModal updateModal, Context ctx, Ref.ObjectRef firebaseAnalytics, AlertDialog mAlertDialog, View it) {
        updateModal.vibrateIfEnabled(ctx);
        // The four strings given to bundleTwoStrings are the only difference between the show,
        // close and done events.
        Bundle bundle = AppHelpers.bundleTwoStrings("modal_close", "update", "content_type", "update");
        ((FirebaseAnalytics) firebaseAnalytics.element).logEvent("select_content", bundle);
        ApplicationClass.getInstance().routeCache.remove(updateModal.tag);
        mAlertDialog.dismiss();
    }

    public static final void onDoneClick(UpdateModal updateModal, Context ctx, Ref.ObjectRef firebaseAnalytics, AlertDialog mAlertDialog, View it) {
        updateModal.vibrateIfEnabled(ctx);
        Bundle bundle = AppHelpers.bundleTwoStrings("modal_action", "update_done", "content_type", "update_done");
        ((FirebaseAnalytics) firebaseAnalytics.element).logEvent("select_content", bundle);
        ApplicationClass.getInstance().routeCache.remove(updateModal.tag);
        mAlertDialog.dismiss();
    }

    public final void show(Context ctx, String deviceId, Realm realm) {
        View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.update_modal, null);
        Ref.ObjectRef firebaseAnalytics = new Ref.ObjectRef<>();
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(ctx);
        firebaseAnalytics.element = instance;
        // Logged before the dialog is built, so the show event is sent even if building or showing
        // fails afterwards.
        Bundle bundle = AppHelpers.bundleTwoStrings("modal", "update", "content_type", "update");
        ((FirebaseAnalytics) firebaseAnalytics.element).logEvent("select_content", bundle);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setView(mDialogView);
        // Not cancelable, so back presses and outside taps do not close it.
        builder.setCancelable(false);
        AlertDialog mAlertDialog = builder.show();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Map map = ApplicationClass.getInstance().routeCache;
        String str = this.tag;
        map.put(str, mAlertDialog);
        // All failures in this block are swallowed: with no matching User, requireNonNull throws
        // and setIsShowUpdateState is skipped, but the dialog stays shown and its buttons are
        // still wired.
        try {
            // refresh moves this Realm to its latest version before the lookup.
            realm.refresh();
            RealmQuery query = realm.where(User.class);
            query.equalTo("deviceId", deviceId);
            User user = (User) Objects.requireNonNull(query.findFirst());
            // Realm only accepts changes to a managed object inside a write transaction.
            realm.beginTransaction();
            user.setIsShowUpdateState(1);
            realm.commitTransaction();
        } catch (Exception e) {
        }
        ImageView updateModalClose = (ImageView) mDialogView.findViewById(ViewIds.updateModalClose);
        updateModalClose.setOnClickListener(v -> onCloseClick(this, ctx, firebaseAnalytics, mAlertDialog, v));
        RelativeLayout updateModalDone = (RelativeLayout) mDialogView.findViewById(ViewIds.updateModalDone);
        updateModalDone.setOnClickListener(v -> onDoneClick(this, ctx, firebaseAnalytics, mAlertDialog, v));
    }
}
