/*
 * Shows a login dialog with Google, Facebook and close controls, and passes each tap to a callback
 * from the caller. showLoginModal inflates the layout and shows the dialog over a transparent
 * window background. It also stores the dialog in the application's routeCache under dialogTag so
 * it can be removed later. Each control first calls vibrateIfEnabled and then clearViews. The
 * Google and Facebook taps hand the cache, tag, dialog and matching callback to
 * AppHelpers.removeDismissAndInvoke. The close tap removes the entry, dismisses the dialog and
 * calls listener itself.
 */
package app.ui.modal;

import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.resources.ViewIds;
import app.ads.VibrationHelper;
import app.util.AppHelpers;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class LoginModalDialog extends VibrationHelper {
    /**
     * The key under which the shown dialog is cached. The click lambdas read this field at tap
     * time, so changing it while the dialog is open changes which entry they remove.
     */
    public String dialogTag = "LoginModal";

    /**
     * All four arguments must be non-null; for a null one, Intrinsics throws before any view is
     * inflated or shown.
     */
    public final void showLoginModal(final Context ctx,
                                              final Function0<Unit> googleLogin,
                                              final Function0<Unit> fbLogin,
                                              Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(googleLogin, "googleLogin");
        Intrinsics.checkNotNullParameter(fbLogin, "fbLogin");
        Intrinsics.checkNotNullParameter(listener, "listener");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(ctx)");
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), "android_id");

        View dialogView = LayoutInflater.from(ctx).inflate(R.layout.login_modal, null);
        View mDialogView = dialogView;
        AlertDialog.Builder mBuilder = AppHelpers.createAlertDialogBuilder(ctx, dialogView);
        // With cancel disabled, back-press and outside taps do not close the dialog, so the three
        // controls are its only exits.
        mBuilder.setCancelable(false);
        // show() both builds and displays the dialog, which is why the window can be fetched right
        // after; getWindow may still return null, hence the guard.
        AlertDialog mAlertDialog = mBuilder.show();

        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // The dialog is cached before any listener is attached, so every tap finds an entry under
        // dialogTag.
        ApplicationClass.getInstance().routeCache.put(dialogTag, mAlertDialog);


        RelativeLayout loginGoogleContainer = dialogView.findViewById(ViewIds.loginModalGoogleContainer);
        // These extra local names all refer to the same AlertDialog; each lambda captures one of
        // them.
        AlertDialog mAlertDialog2 = mAlertDialog;

        loginGoogleContainer.setOnClickListener(view -> {
            vibrateIfEnabled(ctx);
            // Views are cleared while the dialog is still showing, before the helper receives the
            // cache, tag and dialog.
            clearViews(mDialogView);

            AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, dialogTag, mAlertDialog2, googleLogin);
        });

        RelativeLayout loginFacebookContainer = dialogView.findViewById(ViewIds.loginModalFacebookContainer);
        AlertDialog mAlertDialog3 = mAlertDialog;

        loginFacebookContainer.setOnClickListener(view -> {
            vibrateIfEnabled(ctx);
            clearViews(mDialogView);

            AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, dialogTag, mAlertDialog3, fbLogin);
        });

        ImageView loginClose = dialogView.findViewById(ViewIds.loginModalClose);
        AlertDialog mAlertDialog4 = mAlertDialog;

        loginClose.setOnClickListener(view -> {
            vibrateIfEnabled(ctx);
            clearViews(mDialogView);

            // The order is: drop the cache entry, dismiss, then call listener, so the listener
            // runs with the dialog already removed from routeCache.
            ApplicationClass.getInstance().routeCache.remove(dialogTag);
            mAlertDialog4.dismiss();
            listener.invoke();
        });


    }

    /**
     * Clears the backgrounds of the container and the two login rows, and sets resource 0 on the
     * split, both icons and the close image. Any exception, such as a null view from a missing id
     * or a failed cast, is swallowed. Views after the failing one are then left unchanged.
     */
    public final void clearViews(View mDialogView) {
        Intrinsics.checkNotNullParameter(mDialogView, "mDialogView");
        try {
            RelativeLayout loginModalContainer = (RelativeLayout) mDialogView.findViewById(ViewIds.loginModalContainer);
            loginModalContainer.setBackground(null);

            ImageView loginModalSplit = (ImageView) mDialogView.findViewById(ViewIds.loginModalSplit);
            loginModalSplit.setImageResource(0);

            RelativeLayout loginModalGoogle = (RelativeLayout) mDialogView.findViewById(ViewIds.loginModalGoogleContainer);
            loginModalGoogle.setBackground(null);

            ImageView loginModalGoogleIcon = (ImageView) mDialogView.findViewById(ViewIds.loginModalGoogleIcon);
            loginModalGoogleIcon.setImageResource(0);

            RelativeLayout loginModalFB = (RelativeLayout) mDialogView.findViewById(ViewIds.loginModalFacebookContainer);
            loginModalFB.setBackground(null);

            ImageView loginModalFBIcon = (ImageView) mDialogView.findViewById(ViewIds.loginModalFacebookIcon);
            loginModalFBIcon.setImageResource(0);

            ImageView loginModalClose = (ImageView) mDialogView.findViewById(ViewIds.loginModalClose);
            loginModalClose.setImageResource(0);
        } catch (Exception ignore) {
        }
    }
}
