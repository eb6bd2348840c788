/*
 * Shows a non-cancelable bottom dialog for the method picked by tabNumber, and reports its display
 * and premium-button taps to analytics. show inflates the layout, calls listenerOpen, builds and
 * styles the dialog, stores it in the application routeCache under tag, logs the open event, fills
 * the header image and name from MethodRepository, then wires the close and premium buttons.
 * handleCloseClick and onPremiumClick share one teardown order: vibrate, remove the cache entry,
 * dismiss, clear drawables, call listenerClose. The premium path also logs its own event first and
 * navigates to the paywall last.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.method.MethodParams;
import app.method.MethodRepository;
import app.ads.VibrationHelper;
import app.resources.ViewIds;
import app.util.AppHelpers;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.facebook.appevents.AppEventsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

/**
 * Extends VibrationHelper for vibrateIfEnabled, which both click handlers call before anything
 * else.
 */
public final class MethodEarlyModal extends VibrationHelper {
    /**
     * show puts the dialog into routeCache under this key and both teardowns remove by it, so all
     * three must see the same value.
     */
    public String tag = "MethodEarlyModal";

    /**
     * Precondition: tabNumber must select a non-null entry of buildMethods(), or requireNonNull
     * throws after the dialog is already shown and cached. JSONException is declared because
     * JSONObject.put throws it.
     */
    public final void show(
            final Context ctx, final Activity activity,
            int tabNumber, final Function0<Unit> listenerOpen,
            final Function0<Unit> listenerClose) throws JSONException {


        // ----
        // Dialog setup

        final View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.method_early_modal, null);
        // listenerOpen runs before the dialog exists, so if it throws, no dialog is shown or
        // cached.
        listenerOpen.invoke();

        final AlertDialog.Builder mBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        // Back press and outside taps do not dismiss it, so the close and premium buttons are the
        // only exits wired here, and each removes the routeCache entry.
        mBuilder.setCancelable(false);

        // alert dialog instance
        final AlertDialog mAlertDialog = mBuilder.show();

        // skip background
        final Window dialogWindow = mAlertDialog.getWindow();
        // getWindow may return null; in that case the background is left as it is.
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // attach flags
        final Window window = mAlertDialog.getWindow();
        // Unlike the guarded call above, requireNonNull throws NullPointerException here if the
        // dialog has no window.
        final WindowManager.LayoutParams wlp = Objects.requireNonNull(window).getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // AND-NOT clears only the dim bit and keeps every other flag already set.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        // put that dialog into state
        ApplicationClass.getInstance().routeCache.put(this.tag, mAlertDialog);

        // set event reporter
        final ObjectRef<FirebaseAnalytics> firebaseAnalytics = new ObjectRef<>();
        // The loggers sit in ObjectRef holders because they are handed to the premium listener,
        // which reads .element on a later tap.
        firebaseAnalytics.element = FirebaseAnalytics.getInstance(ctx);

        // Example: tabNumber 3 gives "method_early_modal_3".
        final String eventName = "method_early_modal_" + tabNumber;
        final ObjectRef<AppEventsLogger> fbEventsLogger = new ObjectRef<>();
        fbEventsLogger.element = AppEventsLogger.newLogger(ctx);

        AppHelpers.logAnalyticsEvent(firebaseAnalytics.element, eventName);
        // The instance returned by the AppHelpers calls also receives "method_early_modal" with
        // the JSON payload {"number": tabNumber}. JSONObject.put is the source of the declared
        // JSONException.
        AppHelpers.reportEventAndGetInstance(AppHelpers.reportMetricAndBuildKey(tabNumber, "method_early_modal_", fbEventsLogger.element, 1.0, tabNumber, "method_early_modal_"))
                .logEvent("method_early_modal", new JSONObject().put("number", tabNumber));


        // get method details
        final MethodRepository methodRepo = new MethodRepository();
        // A new repository builds the method set on every show. A null result from get is caught
        // by requireNonNull below.
        final MethodParams method = methodRepo.buildMethods().get(tabNumber);


        // container background
        ((FrameLayout)mDialogView.findViewById(ViewIds.methodEarlyModalHeaderBLock)).setBackground(
                ContextCompat.getDrawable(ctx, Objects.requireNonNull(method).backgroundBig));

        // set method name
        ((TextView)mDialogView.findViewById(ViewIds.methodEarlyModalHeaderBLockText)).setText(ctx.getString(method.name));

        // buttons process start
        ((ImageView)mDialogView.findViewById(ViewIds.methodEarlyModalClose)).setOnClickListener(
                new CloseClickListener(this, ctx, mAlertDialog, mDialogView, listenerClose));

        ((FrameLayout)mDialogView.findViewById(ViewIds.methodEarlyModalPremiumBtn)).setOnClickListener(
                new CloseReviewClickListener(this, ctx, firebaseAnalytics, tabNumber, fbEventsLogger, mAlertDialog, mDialogView, listenerClose, activity));
    }

    /**
     * Drops drawable references from the inflated views after dismissal, and setImageResource(0)
     * clears the close icon. Any exception, such as a NullPointerException for a missing view or a
     * ClassCastException for an unexpected view class, is swallowed so the teardown still reaches
     * listenerClose.
     */
    public final void clearBackgrounds(final View mDialogView) {
        try {
            ((RelativeLayout)mDialogView.findViewById(ViewIds.methodEarlyModalContainer)).setBackground(null);
            ((FrameLayout)mDialogView.findViewById(ViewIds.methodEarlyModalHintContainer)).setBackground(null);
            ((FrameLayout)mDialogView.findViewById(ViewIds.methodEarlyModalHeaderBLock)).setBackground(null);
            ((FrameLayout)mDialogView.findViewById(ViewIds.methodEarlyModalInfoBlock)).setBackground(null);
            ((FrameLayout)mDialogView.findViewById(ViewIds.methodEarlyModalInfoBlockLabel)).setBackground(null);
            ((FrameLayout)mDialogView.findViewById(ViewIds.methodEarlyModalPremiumBtn)).setBackground(null);
            ((ImageView)mDialogView.findViewById(ViewIds.methodEarlyModalClose)).setImageResource(0);

        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * The cache entry is removed and the dialog dismissed before the backgrounds are cleared and
     * listenerClose runs, so the caller is notified only after the modal is gone.
     */
    public static final void handleCloseClick(

            final MethodEarlyModal methodEarlyModal, final Context ctx, final AlertDialog alertDialog,
            final View mDialogView, final Function0<Unit> listenerClose, final View it) {

        // on vibrate click
        methodEarlyModal.vibrateIfEnabled(ctx);

        ApplicationClass.getInstance().routeCache.remove(methodEarlyModal.tag);
        alertDialog.dismiss();
        methodEarlyModal.clearBackgrounds(mDialogView);
        listenerClose.invoke();
    }

    public static final void onPremiumClick(

            final MethodEarlyModal methodEarlyModal, final Context ctx,
            final ObjectRef<FirebaseAnalytics> firebaseAnalytics, int tabNumber,
            final ObjectRef<AppEventsLogger> fbEventsLogger, final AlertDialog alertDialog,
            final View mDialogView, final Function0<Unit> listenerClose, final Activity activity,
            final View it) {
        // Any throwable, including JSONException from put, goes through rethrow unchanged, so the
        // caller sees the original exception type.
        try {
            // on vibrate click
            methodEarlyModal.vibrateIfEnabled(ctx);

            // EVENT: do premium flow
            final String eventId = "method_early_modal_premium_" + tabNumber;

            // The premium events mirror the open events with a _premium_ prefix. For example,
            // tabNumber 3 gives "method_early_modal_premium_3".
            AppHelpers.logAnalyticsEvent(firebaseAnalytics.element, eventId);
            AppHelpers.reportEventAndGetInstance(AppHelpers.reportMetricAndBuildKey(tabNumber, "method_early_modal_premium_", fbEventsLogger.element, 1.0, tabNumber, "method_early_modal_premium_"))
                    .logEvent("method_early_modal_premium", new JSONObject().put("number", tabNumber));

            // This is the same teardown as handleCloseClick. It runs before navigation, so the
            // paywall opens with the modal gone and listenerClose already called.
            ApplicationClass.getInstance().routeCache.remove(methodEarlyModal.tag);
            alertDialog.dismiss();
            methodEarlyModal.clearBackgrounds(mDialogView);
            listenerClose.invoke();

            // If an event call above throws, both the teardown and the navigation are skipped, and
            // the dialog stays open and cached.
            final NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
            navController.navigate(R.id.paywall2Fragment, null);
        } catch (Throwable thrown) {
            // rethrow never returns; writing throw lets the compiler treat this as the end of the
            // path.
            throw rethrow(thrown);
        }
    }

    // passes checked exceptions (such as JSONException) through without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is erased, so this unchecked cast does nothing at runtime and the original throwable
        // is thrown as it is.
        throw (T) thrown;
    }
}
