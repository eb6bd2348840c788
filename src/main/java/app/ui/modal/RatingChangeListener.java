package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.widget.RatingBar;

import com.google.firebase.analytics.FirebaseAnalytics;

import e.b.k.g_2;

import f.c.m0.i_2;

import app.realm.s;

import i.q.c.t;

import kotlin.jvm.functions.Function0;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
   public final i_2 fbEventsLogger;
   public final s realm;
   public final String deviceId;
   public final Context context;
   public final FirebaseAnalytics analytics;
   public final t user;
   public final RatingDialog ratingHelper;
   public final g_2 alertDialog;
   public final Function0 listener;
   public final Activity activity;
   public final String source;

   @Override
   public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
      RatingDialog.handleRatingChange(this.fbEventsLogger, this.realm, this.deviceId, this.context, this.analytics, this.user, this.ratingHelper, this.alertDialog, this.listener, this.activity, this.source, ratingBar, rating, fromUser);
   }

   public RatingChangeListener(i_2 fbEventsLogger, s realm, String deviceId, Context context, FirebaseAnalytics analytics, t user, RatingDialog ratingHelper, g_2 alertDialog, Function0 listener, Activity activity, String source) {
      this.fbEventsLogger = fbEventsLogger;
      this.realm = realm;
      this.deviceId = deviceId;
      this.context = context;
      this.analytics = analytics;
      this.user = user;
      this.ratingHelper = ratingHelper;
      this.alertDialog = alertDialog;
      this.listener = listener;
      this.activity = activity;
      this.source = source;
   }

}
