/*
 * Handles the two closing buttons of a modal whose dialog is tracked in the application's shared
 * routeCache map under modalKey. Each handler does the same four steps in order: it vibrates if
 * enabled, strips the drawables from the dialog's views, removes the map entry and dismisses the
 * dialog.
 */
package app.ui.modal;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads.VibrationHelper;
import app.resources.ViewIds;

import androidx.appcompat.app.AlertDialog;

import io.realm.Realm;

import plus.talnerio.ApplicationClass;

public final class GuruModalDialog extends VibrationHelper {

    public Realm realm;
    /**
     * This is the key for this modal's dialog in routeCache. Both handlers remove exactly this
     * key, so it has to match the key used when the dialog was registered.
     */
    public String modalKey = "GameGuruModal";

    public static final void onDoneClick(GuruModalDialog modal, Context ctx, View dialogView, AlertDialog dialog,
            View clicked) {
        modal.vibrateIfEnabled(ctx);
        modal.clearViews(dialogView);
        // The entry is removed before dismiss, so anything that walks routeCache afterwards no
        // longer sees this dialog.
        ApplicationClass.getInstance().routeCache.remove(modal.modalKey);
        dialog.dismiss();
    }

    public static final void onCloseClick(GuruModalDialog modal, Context ctx, View dialogView, AlertDialog dialog,
            View clicked) {
        modal.vibrateIfEnabled(ctx);
        modal.clearViews(dialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.modalKey);
        dialog.dismiss();
    }

    // Releases the drawables held by the dialog's views.
    public final void clearViews(View mDialogView) {
        // Any exception, such as a null lookup or a view of another type failing its cast, stops
        // the clearing at that point and is swallowed. Views after the failing one keep their
        // drawables.
        try {
            View container = mDialogView.findViewById(ViewIds.guruModalContainer);
            ((RelativeLayout) container).setBackground(null);
            View slot = mDialogView.findViewById(ViewIds.guruModalSlot);
            ((ImageView) slot).setImageResource(0);
            View crystalSlot = mDialogView.findViewById(ViewIds.guruModalCrystalSlot);
            ((ImageView) crystalSlot).setImageResource(0);
            View done = mDialogView.findViewById(ViewIds.guruModalDone);
            ((FrameLayout) done).setBackground(null);
            View close = mDialogView.findViewById(ViewIds.guruModalClose);
            ((ImageView) close).setImageResource(0);
        } catch (Exception ignored) {
        }
    }

}
