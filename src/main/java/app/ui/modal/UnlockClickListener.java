/*
 * Click listener that holds a modal host, context, event logger, dialog and activity from
 * construction, and on each click hands them all, plus the clicked view, to the static
 * InitModal.onRuTermsClick handler.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.facebook.appevents.AppEventsLogger;

public final class UnlockClickListener implements View.OnClickListener {
    public final InitModal host;
    public final Context context;
    public final AppEventsLogger eventsLogger;

    public final AlertDialog alertDialog;
    public final Activity activity;

    public UnlockClickListener(

            final InitModal host, final Context context, final AppEventsLogger eventsLogger,
            final AlertDialog alertDialog, final Activity activity) {

        this.host = host;
        this.context = context;
        this.eventsLogger = eventsLogger;
        this.alertDialog = alertDialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        // The handler is static, so the host instance is passed explicitly as its first argument.
        InitModal.onRuTermsClick(this.host, context, eventsLogger, alertDialog, activity, it);
    }
}
