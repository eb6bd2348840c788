/*
 * Click listener that captures a PrizeModalDialog and the values its static onCoinTakeClick takes,
 * then passes them with the clicked view to that method on each click. The ObjectRef is a shared
 * mutable box, so the handler sees whatever its element holds at click time, not at construction,
 * while the other fields stay fixed once built.
 */
package app.ui.modal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.ObjectRef;

import io.realm.Realm;

public final class CloseReviewAfterClickListener implements View.OnClickListener {
    public final Context context;
    public final Realm realm;
    public final String deviceId;
    public final Function0 listener;
    public final View closeView;
    public final AlertDialog dialog;
    public final ObjectRef ref;
    public final int level;
    public final PrizeModalDialog host;
    public final TextView textView;

    public CloseReviewAfterClickListener(PrizeModalDialog host, Context context, Realm realm, String deviceId, int level, ObjectRef ref, TextView textView, Function0 listener, View closeView, AlertDialog dialog) {
        this.host = host;
        this.context = context;
        this.realm = realm;
        this.deviceId = deviceId;
        this.level = level;
        this.ref = ref;
        this.textView = textView;
        this.listener = listener;
        this.closeView = closeView;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View it) {
        // Arguments follow the constructor's parameter order, with the clicked view appended last.
        PrizeModalDialog.onCoinTakeClick(this.host, this.context, this.realm, this.deviceId, this.level, this.ref, this.textView, this.listener, this.closeView, this.dialog, it);
    }
}
