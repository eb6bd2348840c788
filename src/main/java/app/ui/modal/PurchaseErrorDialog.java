/*
 * Shows a purchase-error dialog that cannot be cancelled and keeps it in the application's shared
 * routeCache map under modalKey until one of its two buttons closes it. show inflates the layout,
 * builds and displays the dialog, makes its window background transparent, registers it and then
 * wires both buttons. Each button handler vibrates if enabled, strips the drawables, removes the
 * map entry and dismisses the dialog.
 */
package app.ui.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads.VibrationHelper;
import app.resources.ViewIds;
import app.util.AppHelpers;

import androidx.appcompat.app.AlertDialog;

import java.util.Map;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class PurchaseErrorDialog extends VibrationHelper {

    public String modalKey = "PurchaseErrorModal";

    public static final void onButtonClick(PurchaseErrorDialog modal, Context ctx, View dialogView,
            AlertDialog dialog, View clicked) {
        modal.vibrateIfEnabled(ctx);
        modal.clearViews(dialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.modalKey);
        dialog.dismiss();
    }

    public static final void onCloseClick(PurchaseErrorDialog modal, Context ctx, View dialogView,
            AlertDialog dialog, View clicked) {
        modal.vibrateIfEnabled(ctx);
        modal.clearViews(dialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.modalKey);
        dialog.dismiss();
    }

    public final void show(Context ctx) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.purchase_error_modal, null);
        AlertDialog.Builder builder = AppHelpers.createAlertDialogBuilder(ctx, view);
        // Because the dialog is not cancellable, the back key and outside touches do not close it.
        // The two buttons are the only way out, and both also remove the routeCache entry.
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window means only the inflated layout's own background is visible. The
            // null check skips this step if the dialog has no window.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Map openModals = ApplicationClass.getInstance().routeCache;
        String key = modalKey;
        // Map.put replaces any earlier entry, so if show runs twice, only the newest dialog is
        // reachable through this key.
        openModals.put(key, dialog);
        ((FrameLayout) view.findViewById(ViewIds.purchaseErrorModalBtn))
                .setOnClickListener(clicked -> onButtonClick(this, ctx, view, dialog, clicked));
        ((ImageView) view.findViewById(ViewIds.purchaseErrorModalClose))
                .setOnClickListener(clicked -> onCloseClick(this, ctx, view, dialog, clicked));
    }

    // Releases the drawables held by the dialog's views.
    public final void clearViews(View mDialogView) {
        // A failed lookup or cast stops the clearing at that view and is swallowed. Any views
        // after it keep their drawables.
        try {
            View container = mDialogView.findViewById(ViewIds.purchaseErrorModalContainer);
            ((RelativeLayout) container).setBackground(null);
            View icon = mDialogView.findViewById(ViewIds.purchaseErrorModalIcon);
            ((ImageView) icon).setImageResource(0);
            View btn = mDialogView.findViewById(ViewIds.purchaseErrorModalBtn);
            ((FrameLayout) btn).setBackground(null);
            View close = mDialogView.findViewById(ViewIds.purchaseErrorModalClose);
            ((ImageView) close).setImageResource(0);
        } catch (Exception ignored) {
        }
    }

}
