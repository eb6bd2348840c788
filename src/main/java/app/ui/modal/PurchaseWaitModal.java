/*
 * Closes a purchase-wait dialog. Each of the two click handlers vibrates if enabled, drops the
 * dialog's drawables, removes the application-wide routeCache entry keyed by modalTag, and then
 * dismisses the dialog.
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

public final class PurchaseWaitModal extends VibrationHelper
{
	
	public String modalTag = "PurchaseWaitModal";
	
	public static final void onCloseClick(final PurchaseWaitModal modal, final Context ctx, final View mDialogView,
			final AlertDialog mAlertDialog, final View view)
	{
		modal.vibrateIfEnabled(ctx);
		modal.clearViews(mDialogView);
		// The key is read from modalTag at click time. It must still equal the key the dialog was
		// stored under, or the cache entry stays behind.
		ApplicationClass.getInstance().routeCache.remove(modal.modalTag);
		mAlertDialog.dismiss();
	}
	
	public static final void onButtonClick(final PurchaseWaitModal modal, final Context ctx, final View mDialogView,
			final AlertDialog mAlertDialog, final View view)
	{
		modal.vibrateIfEnabled(ctx);
		modal.clearViews(mDialogView);
		ApplicationClass.getInstance().routeCache.remove(modal.modalTag);
		mAlertDialog.dismiss();
	}
	
	public final void clearViews(final View mDialogView) 
	{
		// Any failure, such as findViewById returning null or a view of another type, is
		// swallowed. The steps after the failing one are then skipped.
		try {
			((RelativeLayout)mDialogView.findViewById(ViewIds.purchaseWaitModalContainer))
			.setBackground(null);
			((ImageView)mDialogView.findViewById(ViewIds.purchaseWaitModalIcon))
			.setImageResource(0);
			((ImageView)mDialogView.findViewById(ViewIds.purchaseWaitModalClose))
			.setImageResource(0);
		} catch (Exception e) {}
	}
}
