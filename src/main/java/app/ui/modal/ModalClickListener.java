/*
 * Click listener that keeps the SignModalDialog, context, dialog, Realm, dialog view and callback
 * given at construction, and passes all of them plus the clicked view to
 * SignModalDialog.selectAries on every click.
 */
package app.ui.modal;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;

public final class ModalClickListener implements View.OnClickListener {
    public final SignModalDialog presenter;
    public final Context context;
    public final AlertDialog dialog;
    /**
     * A Realm instance despite its name; it is passed straight through as the Realm argument of
     * selectAries.
     */
    public final Realm listenerScope;
    public final View dialogView;
    public final Function0 callback;

    @Override
    public final void onClick(View mView) {
        SignModalDialog.selectAries(this.presenter, this.context, this.dialog, this.listenerScope, this.dialogView, this.callback, mView);
    }

    public ModalClickListener(SignModalDialog presenter, Context context, AlertDialog dialog, Realm listenerScope, View dialogView, Function0 callback) {
        this.presenter = presenter;
        this.context = context;
        this.dialog = dialog;
        this.listenerScope = listenerScope;
        this.dialogView = dialogView;
        this.callback = callback;
    }
}
