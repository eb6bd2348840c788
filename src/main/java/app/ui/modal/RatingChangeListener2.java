/*
 * Rating bar listener that holds the values a rating dialog set up for it. On every rating change
 * it forwards them, together with the bar, the new rating and the from-user flag, to
 * RatingDialog.onLevelRatingChanged.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.widget.RatingBar;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AlertDialog;

import com.facebook.appevents.AppEventsLogger;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class RatingChangeListener2 implements RatingBar.OnRatingBarChangeListener {
    public final AppEventsLogger eventLogger;
    public final Realm realm;
    public final String ratingKey;
    public final Context context;
    public final FirebaseAnalytics firebaseAnalytics;
    public final int count;
    /**
     * This shared int holder is the same object on every call, so any value written to it carries
     * over to the next rating change.
     */
    public final Ref.IntRef holder;
    public final RatingDialog host;
    public final AlertDialog dialog;
    public final Activity activity;
    public final Function0 onSuccess;
    public final Function0 onDismiss;

    /**
     * Arguments are assigned by position. The two Function0 parameters share a type, so swapping
     * them compiles but exchanges onSuccess and onDismiss.
     */
    public RatingChangeListener2(AppEventsLogger fbEventsLogger, Realm realm, String str, Context context, FirebaseAnalytics firebaseAnalytics, int i, Ref.IntRef tVar, RatingDialog ratingDialog, AlertDialog alertDialog, Activity activity, Function0 function0, Function0 function02) {
        this.eventLogger = fbEventsLogger;
        this.realm = realm;
        this.ratingKey = str;
        this.context = context;
        this.firebaseAnalytics = firebaseAnalytics;
        this.count = i;
        this.holder = tVar;
        this.host = ratingDialog;
        this.dialog = alertDialog;
        this.activity = activity;
        this.onSuccess = function0;
        this.onDismiss = function02;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        // The listener also fires when the rating is set from code, and then the last argument is
        // false. Both cases are forwarded unchanged.
        RatingDialog.onLevelRatingChanged(this.eventLogger, this.realm, this.ratingKey, this.context, this.firebaseAnalytics, this.count, this.holder, this.host, this.dialog, this.activity, this.onSuccess, this.onDismiss, ratingBar, f, z);
    }
}
