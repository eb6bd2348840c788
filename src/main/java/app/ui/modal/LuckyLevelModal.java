/*
 * Handles the lucky-level info dialog that LuckyLevelGoldModal.onLinkClick opens. Its close and
 * done buttons lead to the same steps: call vibrateIfEnabled, release the dialog's drawables via
 * clearViews, remove the routeCache entry under tag, then dismiss. The dialog itself is built and
 * registered by the caller, not here.
 */
package app.ui.modal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import app.resources.ViewIds;
import app.ads.VibrationHelper;

import plus.talnerio.ApplicationClass;

public final class LuckyLevelModal extends VibrationHelper {

    /**
     * Key the opener stores this dialog under and both handlers remove.
     */
    public String tag = "LuckyLevelModal";

    public static final void onCloseClick(LuckyLevelModal luckyLevelModal, Context ctx, View view, AlertDialog mAlertDialog, View it) {
        luckyLevelModal.vibrateIfEnabled(ctx);
        luckyLevelModal.clearViews(view);
        ApplicationClass.getInstance().routeCache.remove(luckyLevelModal.tag);
        mAlertDialog.dismiss();
    }

    /**
     * Same steps as onCloseClick; done gives no other outcome than closing.
     */
    public static final void onDoneClick(LuckyLevelModal luckyLevelModal, Context ctx, View view, AlertDialog mAlertDialog, View it) {
        luckyLevelModal.vibrateIfEnabled(ctx);
        luckyLevelModal.clearViews(view);
        ApplicationClass.getInstance().routeCache.remove(luckyLevelModal.tag);
        mAlertDialog.dismiss();
    }

    /**
     * Clears the container background and five image resources; any exception is swallowed so
     * closing continues even if a view is missing or of another type.
     */
    public final void clearViews(View mDialogView) {
        try {
            RelativeLayout luckyLevelModalContainer = (RelativeLayout) mDialogView.findViewById(ViewIds.luckyLevelModalContainer);
            luckyLevelModalContainer.setBackground(null);
            ImageView luckyLevelModalClose = (ImageView) mDialogView.findViewById(ViewIds.luckyLevelModalClose);
            luckyLevelModalClose.setImageResource(0);
            ImageView luckyLevelModalList1Img = (ImageView) mDialogView.findViewById(ViewIds.luckyLevelModalList1Img);
            luckyLevelModalList1Img.setImageResource(0);
            ImageView luckyLevelModalList2Img = (ImageView) mDialogView.findViewById(ViewIds.luckyLevelModalList2Img);
            luckyLevelModalList2Img.setImageResource(0);
            ImageView luckyLevelModalList3Img = (ImageView) mDialogView.findViewById(ViewIds.luckyLevelModalList3Img);
            luckyLevelModalList3Img.setImageResource(0);
            ImageView luckyLevelModalList4Img = (ImageView) mDialogView.findViewById(ViewIds.luckyLevelModalList4Img);
            luckyLevelModalList4Img.setImageResource(0);
        } catch (Exception e) {
        }
    }
}
