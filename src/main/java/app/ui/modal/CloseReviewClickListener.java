/*
 * Click listener that stores a MethodEarlyModal host and the values its static onPremiumClick
 * takes, then forwards them with the clicked view on every click. Both ref and location are Kotlin
 * ObjectRef boxes, so the handler reads their current element at click time; the plain fields are
 * fixed at construction.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class CloseReviewClickListener implements View.OnClickListener {
    public final Context context;
    public final View closeView;
    public final AlertDialog dialog;
    public final Function0 listener;
    public final Activity activity;
    public final ObjectRef ref;
    public final ObjectRef location;
    public final int level;
    public final MethodEarlyModal host;

    public CloseReviewClickListener(MethodEarlyModal host, Context context, ObjectRef ref, int level, ObjectRef location, AlertDialog dialog, View closeView, Function0 listener, Activity activity) {
        this.host = host;
        this.context = context;
        this.ref = ref;
        this.level = level;
        this.location = location;
        this.dialog = dialog;
        this.closeView = closeView;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Order matches the constructor's parameters, with the clicked view appended last.
        MethodEarlyModal.onPremiumClick(this.host, this.context, this.ref, this.level, this.location, this.dialog, this.closeView, this.listener, this.activity, it);
    }
}
