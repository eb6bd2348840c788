/*
 * Shows a non-cancelable error dialog from the internet_error_modal layout with a close button and
 * a repeat button, in four variants that differ in how the repeat action is delivered: by clicking
 * a given item view or by invoking a Kotlin Function0. Each variant stores the shown dialog in the
 * application's routeCache under modalTag, reports a "show_internet_error_modal" event to Firebase
 * and to the Facebook events logger, and then wires both buttons. Both handlers vibrate, clear the
 * layout's drawables through resetViews, take the dialog out of routeCache and dismiss it, so the
 * cache entry is added when a dialog opens and removed when either button closes it. showWithTitle
 * also replaces the title text.
 */
package app.ui.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AlertDialog;

import com.facebook.appevents.AppEventsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.resources.ViewIds;
import app.ads.VibrationHelper;
import app.util.AppHelpers;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class InternetErrorModal extends VibrationHelper {
    /**
     * Key used to store the open dialog in routeCache and to remove it again; the click handlers
     * read this field at click time, so changing it while a dialog is open changes which key they
     * remove.
     */
    public String modalTag = "InternetErrorModal";

    /**
     * Releases the dialog's images by setting a null background and resource id 0, which clears an
     * ImageView. Any exception, such as a ClassCastException when a view has another type or a
     * NullPointerException when an id is absent, is swallowed, and views after the failing one
     * keep their drawables.
     */
    public final void resetViews(View mDialogView) {
        try {
            ((RelativeLayout)mDialogView.findViewById(ViewIds.notifyAlert)).setBackground(null);
            ((ImageView)mDialogView.findViewById(ViewIds.internetErrorAlertClose)).setImageResource(0);
            ((ImageView)mDialogView.findViewById(ViewIds.internetErrorAlertBg)).setImageResource(0);
            ((ImageView)mDialogView.findViewById(ViewIds.internetErrorAlertIcon)).setImageResource(0);
            ((ImageView)mDialogView.findViewById(ViewIds.internetErrorAlertRepeatImg)).setImageResource(0);
        } catch (Exception ignored) {
            // clearing the drawables is best-effort
        }

    }

    /**
     * Takes every context from view: for inflating, for the dialog and for analytics. The Facebook
     * logger comes from AppHelpers.getInstanceFromView rather than newLogger. The repeat button
     * clicks itemView, so the retry reuses whatever click listener that view already has.
     */
    public final void showFromView(final View view, final View itemView) {
        // The parent is null because the AlertDialog, not an existing view group, hosts the
        // inflated layout.
        final View mDialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.internet_error_modal, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(view.getContext());
        mBuilder.setView(mDialogView);
        // Back presses and outside touches cannot close the dialog, so it closes through the two
        // buttons, which also clean up routeCache.
        mBuilder.setCancelable(false);
        // show() creates and displays the dialog in one step, so the window fetched next already
        // exists.
        AlertDialog mAlertDialog = mBuilder.show();
        final Window window = mAlertDialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // While the dialog is open, other code can look it up through routeCache by modalTag.
        ApplicationClass.getInstance().routeCache.put(this.modalTag, mAlertDialog);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(view.getContext());
        AppEventsLogger facebookAnalytics = AppHelpers.getInstanceFromView(view, "view.context");
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "show_internet_error_modal");
        String eventTag = "show_internet_error_modal";
        // The same tag is sent to the Facebook logger with value 1.0; eventTag fills two argument
        // positions of reportMetricEvent.
        AppHelpers.reportMetricEvent(facebookAnalytics, eventTag, 1.0, eventTag);

        ((ImageView)mDialogView.findViewById(ViewIds.internetErrorAlertClose)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // The context is read from view at click time, not captured when the dialog is
                // shown.
                Context context = view.getContext();
                InternetErrorModal.this.vibrateDefault(context);
                // Drawables are cleared before dismissal; the inflated view is not reused, because
                // every show call inflates a new one.
                InternetErrorModal.this.resetViews(mDialogView);
                ApplicationClass.getInstance().routeCache.remove(InternetErrorModal.this.modalTag);
                mAlertDialog.dismiss();
            }
        });
        ((RelativeLayout)mDialogView.findViewById(ViewIds.internetErrorAlertRepeat)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Context context = view.getContext();
                InternetErrorModal.this.vibrateDefault(context);
                // callOnClick runs itemView's click listener before the dialog is torn down; if
                // itemView has no listener it does nothing.
                itemView.callOnClick();
                InternetErrorModal.this.resetViews(mDialogView);
                ApplicationClass.getInstance().routeCache.remove(InternetErrorModal.this.modalTag);
                mAlertDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as showFromView, but it uses ctx directly, builds the dialog through
     * AppHelpers.createAlertDialogBuilder and gets the Facebook logger from
     * AppEventsLogger.newLogger.
     */
    public final void showWithItem(final Context ctx, final View itemView) {

        final View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.internet_error_modal, null);
        AlertDialog.Builder mBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        mBuilder.setCancelable(false);
        AlertDialog mAlertDialog = mBuilder.show();
        final Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        ApplicationClass.getInstance().routeCache.put(this.modalTag, mAlertDialog);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        AppEventsLogger facebookAnalytics = AppEventsLogger.newLogger(ctx);
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "show_internet_error_modal");
        String eventTag = "show_internet_error_modal";
        AppHelpers.reportMetricEvent(facebookAnalytics, eventTag, 1.0, eventTag);

        ((ImageView)mDialogView.findViewById(ViewIds.internetErrorAlertClose)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                InternetErrorModal.this.vibrateDefault(ctx);
                InternetErrorModal.this.resetViews(mDialogView);
                ApplicationClass.getInstance().routeCache.remove(InternetErrorModal.this.modalTag);
                mAlertDialog.dismiss();
            }
        });
        ((RelativeLayout)mDialogView.findViewById(ViewIds.internetErrorAlertRepeat)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                InternetErrorModal.this.vibrateDefault(ctx);
                itemView.callOnClick();
                InternetErrorModal.this.resetViews(mDialogView);
                ApplicationClass.getInstance().routeCache.remove(InternetErrorModal.this.modalTag);
                mAlertDialog.dismiss();
            }
        });
    }

    /**
     * The repeat button invokes listener instead of clicking a view; removing the routeCache
     * entry, dismissing the dialog and calling listener are handed to
     * AppHelpers.removeDismissAndInvoke, while the close button still does these steps inline.
     */
    public final void showWithListener(final Context ctx, final Function0<Unit> listener) {
        final View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.internet_error_modal, null);
        AlertDialog.Builder mBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        mBuilder.setCancelable(false);
        AlertDialog mAlertDialog = mBuilder.show();
        final Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        ApplicationClass.getInstance().routeCache.put(this.modalTag, mAlertDialog);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        AppEventsLogger facebookAnalytics = AppEventsLogger.newLogger(ctx);
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "show_internet_error_modal");
        String eventTag = "show_internet_error_modal";
        AppHelpers.reportMetricEvent(facebookAnalytics, eventTag, 1.0, eventTag);

        ((ImageView)mDialogView.findViewById(ViewIds.internetErrorAlertClose)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                InternetErrorModal.this.vibrateDefault(ctx);
                InternetErrorModal.this.resetViews(mDialogView);
                ApplicationClass.getInstance().routeCache.remove(InternetErrorModal.this.modalTag);
                mAlertDialog.dismiss();
            }
        });
        ((RelativeLayout)mDialogView.findViewById(ViewIds.internetErrorAlertRepeat)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                InternetErrorModal.this.vibrateDefault(ctx);
                // resetViews runs before the helper, so the drawables are already cleared when
                // listener runs.
                InternetErrorModal.this.resetViews(mDialogView);
                AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, InternetErrorModal.this.modalTag, mAlertDialog, listener);
            }
        });
    }

    /**
     * Same as showWithListener, except that after the analytics calls it sets the title text to
     * the R.string.internetErrorDataCache string.
     */
    public final void showWithTitle(final Context ctx, final Function0<Unit> listener) {
        final View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.internet_error_modal, null);
        AlertDialog.Builder mBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        mBuilder.setCancelable(false);
        AlertDialog mAlertDialog = mBuilder.show();
        final Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        ApplicationClass.getInstance().routeCache.put(this.modalTag, mAlertDialog);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        AppEventsLogger facebookAnalytics = AppEventsLogger.newLogger(ctx);
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "show_internet_error_modal");
        String eventTag = "show_internet_error_modal";
        AppHelpers.reportMetricEvent(facebookAnalytics, eventTag, 1.0, eventTag);
        ((TextView)mDialogView.findViewById(ViewIds.internetErrorAlertTitle)).setText(ctx.getString(R.string.internetErrorDataCache));
        ((ImageView)mDialogView.findViewById(ViewIds.internetErrorAlertClose)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                InternetErrorModal.this.vibrateDefault(ctx);
                InternetErrorModal.this.resetViews(mDialogView);
                ApplicationClass.getInstance().routeCache.remove(InternetErrorModal.this.modalTag);
                mAlertDialog.dismiss();
            }
        });
        ((RelativeLayout)mDialogView.findViewById(ViewIds.internetErrorAlertRepeat)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                InternetErrorModal.this.vibrateDefault(ctx);
                InternetErrorModal.this.resetViews(mDialogView);
                AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, InternetErrorModal.this.modalTag, mAlertDialog, listener);
            }
        });
    }
}
