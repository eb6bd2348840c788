/*
 * Shows a yes/no confirmation dialog with a caller-supplied label, registers it in routeCache
 * under the modal's tag, and wires three buttons. Close and No both vibrate, clear the view
 * backgrounds, remove the cache entry and dismiss. Yes does the same but runs the caller's
 * listener first, while the dialog is still open and cached.
 */
package app.ui.modal;

import app.util.AppHelpers;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.resources.ViewIds;
import app.ads.VibrationHelper;

import androidx.appcompat.app.AlertDialog;

import com.facebook.appevents.AppEventsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class ConfirmModalDialog extends VibrationHelper {
    /**
     * Key under which showConfirm stores the dialog in routeCache and under which every button
     * handler removes it.
     */
    public String tag = "ConfirmModal";

    /**
     * Close and No follow the same steps: vibrate, clear views, drop the routeCache entry,
     * dismiss. Neither one invokes the listener.
     */
    public static final void onCloseClick(ConfirmModalDialog modal, Context ctx, View mDialogView, AlertDialog mAlertDialog, View clickedView) {
        modal.vibrateIfEnabled(ctx);
        modal.clearConfirmViews(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.tag);
        mAlertDialog.dismiss();
    }

    public static final void onNoClick(ConfirmModalDialog modal, Context ctx, View mDialogView, AlertDialog mAlertDialog, View clickedView) {
        modal.vibrateIfEnabled(ctx);
        modal.clearConfirmViews(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.tag);
        mAlertDialog.dismiss();
    }

    /**
     * The listener runs before the cache entry is removed and the dialog dismissed, so code it
     * triggers can still find this dialog in routeCache. If it throws, the removal and dismissal
     * after it are skipped.
     */
    public static final void onYesClick(ConfirmModalDialog modal, Context ctx, View mDialogView, Function0 listener, AlertDialog mAlertDialog, View clickedView) {
        modal.vibrateIfEnabled(ctx);
        modal.clearConfirmViews(mDialogView);
        listener.invoke();
        ApplicationClass.getInstance().routeCache.remove(modal.tag);
        mAlertDialog.dismiss();
    }

    /**
     * labelText is the only content set. The dialog is shown first, then cached, then its buttons
     * are wired.
     */
    public final void showConfirm(Context ctx, String labelText, Function0<Unit> listener) {
        View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.confirm_modal, (ViewGroup)null);
        AlertDialog.Builder new_builder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        // Not cancellable, so a dialog dismissed without a button tap would stay in routeCache;
        // only the three handlers remove it.
        new_builder.setCancelable(false);
        AlertDialog mAlertDialog = new_builder.show();
        Window mWindow = mAlertDialog.getWindow();
        if (mWindow != null) {
            mWindow.setBackgroundDrawableResource(17170445);
        }

        ApplicationClass.getInstance().routeCache.put(this.tag, mAlertDialog);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        AppEventsLogger fbEventsLogger = AppEventsLogger.newLogger(ctx);
        TextView mLabel = (TextView)mDialogView.findViewById(ViewIds.confirmModalLabel);
        mLabel.setText((CharSequence)labelText);

        ImageView mClose = (ImageView)mDialogView.findViewById(ViewIds.confirmModalClose);
        mClose.setOnClickListener(v1 -> onCloseClick(this, ctx, mDialogView, mAlertDialog, v1));
        Button mNo = (Button)mDialogView.findViewById(ViewIds.confirmModalNo);
        mNo.setOnClickListener(v1 -> onNoClick(this, ctx, mDialogView, mAlertDialog, v1));
        Button mYes = (Button)mDialogView.findViewById(ViewIds.confirmModalYes);
        mYes.setOnClickListener(v1 -> onYesClick(this, ctx, mDialogView, listener, mAlertDialog, v1));

    }

    /**
     * Drops the container and button backgrounds and the close image. Any exception is swallowed,
     * so a missing view cannot stop the handler that called this from dismissing the dialog.
     */
    public final void clearConfirmViews(View mDialogView) {
        try {
            RelativeLayout mContainer = (RelativeLayout)mDialogView.findViewById(ViewIds.confirmModalContainer);
            mContainer.setBackground((Drawable)null);
            ImageView mClose = (ImageView)mDialogView.findViewById(ViewIds.confirmModalClose);
            mClose.setImageResource(0);
            Button mNo = (Button)mDialogView.findViewById(ViewIds.confirmModalNo);
            mNo.setBackground((Drawable)null);
            Button mYes = (Button)mDialogView.findViewById(ViewIds.confirmModalYes);
            mYes.setBackground((Drawable)null);
        } catch (Exception ignored) {
        }

    }

}
