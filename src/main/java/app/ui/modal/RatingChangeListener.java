/*
 * Rating bar listener that holds eleven values set at construction and passes them, along with the
 * rating bar, the new rating and the fromUser flag, to RatingDialog.onLocationRatingChanged on
 * every change. Programmatic rating changes are forwarded too, so the handler receives fromUser to
 * tell them apart.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.widget.RatingBar;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AlertDialog;

import com.facebook.appevents.AppEventsLogger;

import io.realm.Realm;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.functions.Function0;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
   public final AppEventsLogger fbEventsLogger;
   public final Realm realm;
   public final String deviceId;
   public final Context context;
   public final FirebaseAnalytics analytics;
   /**
    * A mutable int holder rather than an int. The same instance is shared with whoever created it,
    * so changes the handler makes to it are seen across calls and by those other holders.
    */
   public final Ref.IntRef user;
   public final RatingDialog ratingHelper;
   public final AlertDialog alertDialog;
   public final Function0 listener;
   public final Activity activity;
   public final String source;

   @Override
   public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
      // The argument order must match onLocationRatingChanged exactly; several arguments share a
      // type, so a swap would still compile.
      RatingDialog.onLocationRatingChanged(this.fbEventsLogger, this.realm, this.deviceId, this.context, this.analytics, this.user, this.ratingHelper, this.alertDialog, this.listener, this.activity, this.source, ratingBar, rating, fromUser);
   }

   public RatingChangeListener(AppEventsLogger fbEventsLogger, Realm realm, String deviceId, Context context, FirebaseAnalytics analytics, Ref.IntRef user, RatingDialog ratingHelper, AlertDialog alertDialog, Function0 listener, Activity activity, String source) {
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
