/*
 * Shows a non-cancelable prize dialog and logs analytics around it. show inflates the layout, logs
 * a select_content event, displays the dialog with a transparent window background and stores it
 * in the application routeCache under modalTag. The close icon and the done container then each
 * vibrate if enabled, log their own select_content event, and pass the cache, tag, dialog and
 * listener to AppHelpers.removeDismissAndInvoke.
 */
package app.ui.modal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AlertDialog;

import app.util.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.resources.ViewIds;
import app.ads.VibrationHelper;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class TalnerioPrizeModal extends VibrationHelper
{
	
	public String modalTag = "TalnerioPrizeModal";
	
	public final void show(final Context ctx, final Function0<Unit> listener) 
	{
		final AlertDialog mAlertDialog;
		final View mDialogView = LayoutInflater.from(ctx)
				.inflate(R.layout.talnerio_prize_modal, null);

		// Back press and taps outside the dialog do not close it. The two click handlers below are
		// therefore the close paths this method sets up.
		final boolean mCancelable = false;
		// The analytics instance passes through a Kotlin ObjectRef and is read back into a final
		// local. Both click listeners capture and reuse that local.
		final ObjectRef firebaseAnalytics = new ObjectRef();
		final FirebaseAnalytics instance = FirebaseAnalytics.getInstance(ctx);
		firebaseAnalytics.element = instance;
		final Bundle bundleTwoStrings = AppHelpers.bundleTwoStrings("modal",
				"talnerio_prize_modal", "content_type", "talnerio_prize_modal");
		final FirebaseAnalytics firebaseAnalytics2 = (FirebaseAnalytics)firebaseAnalytics.element;
		firebaseAnalytics2.logEvent("select_content", bundleTwoStrings);
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setView(mDialogView);
		builder.setCancelable(mCancelable);
		mAlertDialog = builder.show();
		
		final AlertDialog mAlertDialog2 = mAlertDialog;
		final Window window = mAlertDialog2.getWindow();
		if (window != null) 
			window.setBackgroundDrawableResource(android.R.color.transparent);
		final ApplicationClass app = ApplicationClass.getInstance();
		// The dialog is registered only after show returns. Both handlers read modalTag at click
		// time to find this entry, so the field must not change while the dialog is open.
		app.routeCache.put(this.modalTag, mAlertDialog2);

		((ImageView)mDialogView.findViewById(ViewIds.talnerioPrizeModalClose)).setOnClickListener(new View.OnClickListener() {
			public final void onClick(final View view) {
				TalnerioPrizeModal.this.vibrateIfEnabled(ctx);
				
				final Bundle bundleTwoStrings = AppHelpers.bundleTwoStrings("modal_close", 
					"talnerio_prize_modal", "content_type", "talnerio_prize_modal");
				firebaseAnalytics2.logEvent("select_content", bundleTwoStrings);
				AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, 
					TalnerioPrizeModal.this.modalTag, mAlertDialog2, listener);
			}
		});
		((FrameLayout)mDialogView.findViewById(ViewIds.talnerioPrizeModalDoneContainer)).setOnClickListener(new View.OnClickListener() {
			public final void onClick(final View v) {
				TalnerioPrizeModal.this.vibrateIfEnabled(ctx);
				
				final Bundle bundleTwoStrings = AppHelpers.bundleTwoStrings("modal_action", 
					"talnerio_prize_modal_done", "content_type", "talnerio_prize_modal_done");
				firebaseAnalytics2.logEvent("select_content", bundleTwoStrings);
				AppHelpers.removeDismissAndInvoke(
					ApplicationClass.getInstance().routeCache, 
					TalnerioPrizeModal.this.modalTag, mAlertDialog2, listener);
			}
		});
	}
}
