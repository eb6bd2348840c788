package app.ui.modal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;

import e.b.k.AlertDialog;

import app.util.GeneratedOutlineSupport;

import i.Unit;
import i.q.b.Function0;
import i.q.c.ObjectRef;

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

		final boolean mCancelable = false;
		final ObjectRef firebaseAnalytics = new ObjectRef();
		final FirebaseAnalytics instance = FirebaseAnalytics.getInstance(ctx);
		firebaseAnalytics.a = instance;
		final Bundle bundleTwoStrings = GeneratedOutlineSupport.d("modal",
				"talnerio_prize_modal", "content_type", "talnerio_prize_modal");
		final FirebaseAnalytics firebaseAnalytics2 = (FirebaseAnalytics)firebaseAnalytics.a;
		firebaseAnalytics2.a("select_content", bundleTwoStrings);
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.b(mDialogView);
		builder.a.h = mCancelable;
		mAlertDialog = builder.c();
		
		final AlertDialog mAlertDialog2 = mAlertDialog;
		final Window window = mAlertDialog2.getWindow();
		if (window != null) 
			window.setBackgroundDrawableResource(android.R.color.transparent);
		final ApplicationClass app = ApplicationClass.getInstance();
		app.routeCache.put(this.modalTag, mAlertDialog2);

		((ImageView)mDialogView.findViewById(ViewIds.talnerioPrizeModalClose)).setOnClickListener(new View.OnClickListener() {
			public final void onClick(final View view) {
				VibrationHelper.vibrateIfEnabled(TalnerioPrizeModal.this, ctx, 0L, 2, null);
				
				final Bundle bundleTwoStrings = GeneratedOutlineSupport.d("modal_close", 
					"talnerio_prize_modal", "content_type", "talnerio_prize_modal");
				firebaseAnalytics2.a("select_content", bundleTwoStrings);
				GeneratedOutlineSupport.D0(ApplicationClass.getInstance().routeCache, 
					TalnerioPrizeModal.this.modalTag, mAlertDialog2, listener);
			}
		});
		((FrameLayout)mDialogView.findViewById(ViewIds.talnerioPrizeModalDoneContainer)).setOnClickListener(new View.OnClickListener() {
			public final void onClick(final View v) {
				VibrationHelper.vibrateIfEnabled(TalnerioPrizeModal.this, ctx, 0L, 2, null);
				
				final Bundle bundleTwoStrings = GeneratedOutlineSupport.d("modal_action", 
					"talnerio_prize_modal_done", "content_type", "talnerio_prize_modal_done");
				firebaseAnalytics2.a("select_content", bundleTwoStrings);
				GeneratedOutlineSupport.D0(
					ApplicationClass.getInstance().routeCache, 
					TalnerioPrizeModal.this.modalTag, mAlertDialog2, listener);
			}
		});
	}
}
