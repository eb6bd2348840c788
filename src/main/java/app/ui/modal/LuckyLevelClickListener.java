/*
 * Turns a view click into a call to PrizeModalDialog.onCoinCloseWithoutUser. The constructor
 * stores each argument in a final field under a different name, and onClick passes those fields on
 * in constructor order, with the clicked view appended last.
 */
package app.ui.modal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;

public final class LuckyLevelClickListener implements View.OnClickListener {
    public final PrizeModalDialog presenter;
    public final Context context;
    public final Realm realm;
    public final String deviceId;
    public final int level;
    public final TextView label;
    public final Function0 action;
    public final View container;
    public final AlertDialog dialog;

    public LuckyLevelClickListener(PrizeModalDialog receiver, Context ctx, Realm realm, String deviceId, int level, TextView cardLabel, Function0 onDismiss, View mDialogView, AlertDialog mAlertDialog) {
        presenter = receiver;
        context = ctx;
        this.realm = realm;
        this.deviceId = deviceId;
        this.level = level;
        label = cardLabel;
        action = onDismiss;
        container = mDialogView;
        dialog = mAlertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Arguments go by position, so the field order here must follow the parameter order of
        // onCoinCloseWithoutUser.
        PrizeModalDialog.onCoinCloseWithoutUser(presenter, context, realm, deviceId, level, label, action, container, dialog, it);
    }
}
