/*
 * Shows a non-cancelable dialog asking whether to restore the account, with its success and error
 * panels hidden at start. show inflates the layout, registers the dialog in routeCache under
 * modalTag, and wires two handlers. The close icon logs a reject event; the button logs a confirm
 * event to Firebase, Facebook and Yandex, then runs listener. Each handler then calls clearViews
 * to release backgrounds and images, removes the routeCache entry and dismisses, in that order.
 */
package app.ui.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import androidx.appcompat.app.AlertDialog;

import app.util.AppHelpers;
import com.facebook.appevents.AppEventsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;

import app.resources.ViewIds;
import app.ads.VibrationHelper;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class StorageRecoveryAccountModal extends VibrationHelper
{
	
	/**
	 * Key for this dialog in ApplicationClass.routeCache, put when shown and removed by either
	 * handler.
	 */
	public String modalTag = "StorageRecoveryAccountModal";
	
	/**
	 * listener runs only on confirm; a reject is not reported back to the caller.
	 */
	public final void show(final Context ctx, final Function0<Unit> listener)
	{
		final AlertDialog mAlertDialog;
		final View mDialogView = LayoutInflater.from(ctx)
				.inflate(R.layout.storage_recovery_account_modal, null);

		final boolean mCancelable = false;
		final AlertDialog.Builder builder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
		// false leaves the two handlers below as the only ways to close the dialog.
		builder.setCancelable(mCancelable);
		mAlertDialog = builder.show();
		
		final AlertDialog mAlertDialog2 = mAlertDialog;
		final Window window = mAlertDialog2.getWindow();
		if (window != null) 
			window.setBackgroundDrawableResource(android.R.color.transparent);
		final ApplicationClass app = ApplicationClass.getInstance();
		app.routeCache.put(this.modalTag, mAlertDialog2);
		final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
		final FirebaseAnalytics firebaseAnalytics2 = firebaseAnalytics;
		final AppEventsLogger fbEventsLogger = AppEventsLogger.newLogger(ctx);
		final RelativeLayout recoveryAccount = (RelativeLayout)mDialogView.findViewById(ViewIds.storageModalRecoveryAccount);
		// Only the question panel starts visible; the success and error panels are INVISIBLE, so
		// they still take their layout space.
		recoveryAccount.setVisibility(View.VISIBLE);
		((RelativeLayout)mDialogView.findViewById(ViewIds.storageModalRecoveryAccountSuccess)).setVisibility(View.INVISIBLE);
		((RelativeLayout)mDialogView.findViewById(ViewIds.storageModalRecoveryAccountError)).setVisibility(View.INVISIBLE);
		((ImageView)mDialogView.findViewById(ViewIds.storageModalRecoveryAccountCLose)).setOnClickListener(new View.OnClickListener() {
			public final void onClick(final View view) {
				StorageRecoveryAccountModal.this.vibrateIfEnabled(ctx);
				AppHelpers.logAnalyticsEvent(firebaseAnalytics2, "storage_fb_restore_reject");
				AppHelpers.reportMetricEvent(fbEventsLogger, "storage_fb_restore_reject", 1.0, "storage_fb_restore_reject");
				StorageRecoveryAccountModal.this.clearViews(mDialogView);
				ApplicationClass.getInstance().routeCache.remove(StorageRecoveryAccountModal.this.modalTag);
				mAlertDialog2.dismiss();
			}
		});
		((RelativeLayout)mDialogView.findViewById(ViewIds.storageModalRecoveryAccountCloseBtn)).setOnClickListener(new View.OnClickListener() {
			public final void onClick(final View view) {
				StorageRecoveryAccountModal.this.vibrateIfEnabled(ctx);
				AppHelpers.logAnalyticsEvent(firebaseAnalytics2, "storage_fb_restore_confirm");
				// Confirm logs to Facebook directly rather than through reportMetricEvent, and
				// also sends an empty map to Yandex, which the reject path does not.
				fbEventsLogger.logEvent("storage_fb_restore_confirm", 1.0);
				YandexMetrica.reportEvent("storage_fb_restore_confirm", new HashMap());
				// listener runs before the views are cleared and the dialog dismissed, so the
				// dialog is still open while it runs.
				listener.invoke();
				StorageRecoveryAccountModal.this.clearViews(mDialogView);
				ApplicationClass.getInstance().routeCache.remove(StorageRecoveryAccountModal.this.modalTag);
				mAlertDialog2.dismiss();
			}
		});
	}
	
	/**
	 * Clears the background of each of the three panels and the image of each of the four
	 * ImageViews, so the views stop holding their drawables; an exception, such as from a missing
	 * view or a failed cast, skips the remaining steps and is swallowed.
	 */
	public final void clearViews(final View mDialogView) {
		try {
			((RelativeLayout)mDialogView.findViewById(ViewIds.storageModalRecoveryAccount)).setBackground(null);
			((ImageView)mDialogView.findViewById(ViewIds.storageModalRecoveryAccountCLose)).setImageResource(0);
			((ImageView)mDialogView.findViewById(ViewIds.storageModalRecoveryAccountCloseBtnImg)).setImageResource(0);
			((RelativeLayout)mDialogView.findViewById(ViewIds.storageModalRecoveryAccountSuccess)).setBackground(null);
			((ImageView)mDialogView.findViewById(ViewIds.storageModalRecoveryAccountSuccessImg)).setImageResource(0);
			((RelativeLayout)mDialogView.findViewById(ViewIds.storageModalRecoveryAccountError)).setBackground(null);
			((ImageView)mDialogView.findViewById(ViewIds.storageModalRecoveryAccountErrorImg)).setImageResource(0);
		} catch (Exception e) {}
	}
}
