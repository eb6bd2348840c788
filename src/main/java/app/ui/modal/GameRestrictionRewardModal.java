/*
 * Builds and shows a non-cancelable reward dialog that offers coins, shown as count, in return for
 * a reward step run by the caller. show inflates the layout, logs an opening event to Firebase and
 * the Facebook logger, and reads a cached long that later picks the analytics event name. It also
 * registers the dialog in the application's routeCache under modalTag. The close icon runs
 * closeListener and dismisses at once; the reward button fires analytics, runs listener then
 * showCursor, and leaves dismissal to a three-second CountDownTimer kept in the countDownTimer
 * field.
 */
package app.ui.modal;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import androidx.appcompat.app.AlertDialog;

import com.amplitude.api.Amplitude;
import app.util.AppHelpers;
import com.facebook.appevents.AppEventsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import app.resources.ViewIds;
import app.cache.util.CacheUtil;
import app.ads.VibrationHelper;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;

public final class GameRestrictionRewardModal extends VibrationHelper
{
	/**
	 * Key under which the open dialog is stored in, and removed from, ApplicationClass.routeCache.
	 */
	public String modalTag = "GameRestrictionRewardModal";
	
	/**
	 * Holds the pending dismissal timer from the reward button; it is null before the first tap
	 * and is set back to null when onFinish runs.
	 */
	public CountDownTimer countDownTimer;
	
	/**
	 * count fills both the header counter and the formatted button text; listener and showCursor
	 * run in that order on the reward tap, and closeListener runs only from the close icon.
	 */
	public final void show(final Context ctx,  
		int count, 
		final Function0<Unit> listener, 
		final Function0<Unit> showCursor,
		final Function0<Unit> closeListener)
	{
		AlertDialog mAlertDialog;
		View mDialogView = LayoutInflater.from(ctx)
			.inflate(R.layout.game_restriction_reward_modal, null);

		// Ref wrappers let the anonymous click listeners below read these loggers and the cached
		// value, each captured once per show call.
		final ObjectRef firebaseAnalytics = new ObjectRef();
		FirebaseAnalytics instance = FirebaseAnalytics.getInstance(ctx);
		firebaseAnalytics.element = instance;
		
		final ObjectRef fbEventsLogger = new ObjectRef(); 
		fbEventsLogger.element = AppEventsLogger.newLogger(ctx);
		
		AppHelpers.logAnalyticsEvent((FirebaseAnalytics)firebaseAnalytics.element, "game_restriction_reward_modal");
		AppHelpers.reportMetricEvent((AppEventsLogger)fbEventsLogger.element, "game_restriction_reward_modal", 1.0d, "game_restriction_reward_modal");

		AppDatabase state = AppDatabase.getInstance(ctx);
		final LongRef gameState = new LongRef();
		// Read once per show call; a value of 0 selects the "show_reward" event on tap, and any
		// other value selects "reward_scenario".
		gameState.element = CacheUtil.readLongOrDefault(state.scriptDao(), 0, 1, null);

		AlertDialog.Builder builder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
		// With cancel disabled, back presses and outside touches do nothing, so the close icon and
		// the reward timer are the only ways the dialog goes away.
		builder.setCancelable(false);
		mAlertDialog = builder.show();

		final AlertDialog mAlertDialog2 = mAlertDialog;
		Window window = mAlertDialog2.getWindow();
		if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);

		ApplicationClass app = ApplicationClass.getInstance();
		// Registered before the handlers are wired, so every close path removes the same key.
		app.routeCache.put(this.modalTag, mAlertDialog2);

		((TextView)mDialogView.findViewById(ViewIds.gameRestrictionRewardModalHeaderCount))
			.setText(String.valueOf(count));

		// API 24 and above use the two-argument fromHtml and older releases the single-argument
		// form; both branches then build the text the same way.
		if (Build.VERSION.SDK_INT >= 24)
		{
			Spanned boldString = Html.fromHtml(
				ctx.getString(R.string.gameRestrictionRewardModalInterCoin), 63
			);
			TextView interCoinView = (TextView)mDialogView.findViewById(ViewIds.gameRestrictionRewardModalInterCoin);
			// toString drops any styling from the parsed HTML, leaving plain text used as a format
			// template; if it holds a single %d and count is 5, the shown text carries 5 in that
			// place.
			String template = boldString.toString();
			Object[] formatArgs = new Object[] {Integer.valueOf(count)};
			String interCoinText = String.format(Locale.getDefault(), template, Arrays.copyOf(formatArgs, 1));
			interCoinView.setText(interCoinText);
		} 
		else
		{
			Spanned boldStringOld = Html.fromHtml(
				ctx.getString(R.string.gameRestrictionRewardModalInterCoin)
			);
			TextView interCoinView = (TextView)mDialogView.findViewById(ViewIds.gameRestrictionRewardModalInterCoin);
			String template = boldStringOld.toString();
			Object[] formatArgs = new Object[] {Integer.valueOf(count)};
			String interCoinText = String.format(Locale.getDefault(), template, Arrays.copyOf(formatArgs, 1));
			interCoinView.setText(interCoinText);
		}

		((ImageView)mDialogView.findViewById(ViewIds.gameRestrictionRewardModalHeaderClose))
			.setOnClickListener(new View.OnClickListener()
		{
			public final void onClick(final View view)
			{
				GameRestrictionRewardModal.this.vibrateIfEnabled(ctx);
				closeListener.invoke();
				final ApplicationClass application = ApplicationClass.getInstance();
				application.routeCache.remove(modalTag);
				mAlertDialog2.dismiss();
			}
		});

		((FrameLayout)mDialogView.findViewById(ViewIds.gameRestrictionRewardModalInterCoinBtn))
			.setOnClickListener(new View.OnClickListener()
		{
			public final void onClick(final View view)
			{
				// Disabling the button first keeps a second tap from logging again and starting a
				// second timer.
				view.setEnabled(false);
				GameRestrictionRewardModal.this.vibrateIfEnabled(ctx);
				HashMap event;
				String event2;
				if (gameState.element == 0L)
				{
					event2 = "show_reward";
					Bundle bundle = new Bundle();
					((FirebaseAnalytics)firebaseAnalytics.element)
						.logEvent("show_reward", bundle);
					event = AppHelpers.reportAndCreateMap(
						(AppEventsLogger)fbEventsLogger.element, 
						"show_reward", 
						1.0d
					);
				}
				else
				{
					event2 = "reward_scenario";
					Bundle bundle = new Bundle();
					((FirebaseAnalytics)firebaseAnalytics.element)
						.logEvent("reward_scenario", bundle);
					event = AppHelpers.reportAndCreateMap(
						(AppEventsLogger)fbEventsLogger.element, "reward_scenario", 1.0d
					);
				}
				// event2 names the same event for Yandex and Amplitude; event is the map returned
				// by the Facebook report.
				YandexMetrica.reportEvent(event2, event);
				Amplitude.getInstance().logEvent(event2, null);
				// Both callbacks run right away while the dialog is still on screen; only the
				// dismissal waits.
				listener.invoke();
				showCursor.invoke();
				ApplicationClass application = ApplicationClass.getInstance();
				// Removed now, so the dialog is no longer tracked during the three-second wait;
				// onFinish removes the same key once more.
				application.routeCache.remove(modalTag);
				
				// Closes the dialog and releases its images three seconds later.
				countDownTimer = new CountDownTimer(3000L, 1000L)
				{
					public void onTick(long millisUntilFinished)
					{
					}

					public void onFinish()
					{
						// Cancels and drops the timer so the field is null once the dismissal has
						// run, ready for a fresh show.
						if (countDownTimer != null)
						{
							CountDownTimer timer = countDownTimer;
							timer.cancel();
							countDownTimer = null;
						}

						// Dismissal comes before the background and close-icon image are cleared;
						// an exception while clearing is swallowed, and the routeCache removal
						// after the try block still runs.
						mAlertDialog2.dismiss();
						try {
							((FrameLayout)mDialogView.findViewById(ViewIds.gameRestrictionRewardModalContainer))
								.setBackground(null);
							((ImageView)mDialogView.findViewById(ViewIds.gameRestrictionRewardModalHeaderClose))
								.setImageResource(0);
							if (countDownTimer != null)
							{
								final CountDownTimer timer = countDownTimer;
								timer.cancel();
							}
						} catch (Exception e) {}
						ApplicationClass.getInstance().routeCache.remove(modalTag);
					}
				};
				// start begins the 3000 ms countdown with 1000 ms ticks; onTick is empty, so only
				// onFinish has an effect.
				CountDownTimer timer = countDownTimer;
				timer.start();
			}
		});
	}
}
