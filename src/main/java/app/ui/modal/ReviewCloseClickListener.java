/*
 * Click listener that keeps a PrizeModalDialog host, context, close view, dialog and callback, and
 * on each click forwards them with the clicked view to the static
 * PrizeModalDialog.onBagCloseClick.
 */
package app.ui.modal;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

public final class ReviewCloseClickListener implements View.OnClickListener {
    public final Context context;
    public final View closeView;
    public final AlertDialog dialog;
    public final Function0 listener;

    public final PrizeModalDialog host;

    public ReviewCloseClickListener(PrizeModalDialog host, Context context, View closeView, AlertDialog dialog, Function0 listener) {
        this.host = host;
        this.context = context;
        this.closeView = closeView;
        this.dialog = dialog;
        this.listener = listener;
    }


    @Override
    public final void onClick(View it) {
        // The clicked view comes last, after the captured values in constructor order.
        PrizeModalDialog.onBagCloseClick(this.host, this.context, this.closeView, this.dialog, this.listener, it);
    }
}
