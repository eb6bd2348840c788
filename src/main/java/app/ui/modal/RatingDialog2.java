/*
 * Shows a non-cancelable modal where the user picks a star mark and optional text for a given
 * method, then logs the choice to three analytics sinks and posts it to a feedback service. show
 * builds the dialog, registers it in the application's routeCache under dialogTag while it is
 * open, and creates the NetManager that sendRating reads, so show must run before sendRating. Send
 * and close both vibrate, unregister, dismiss and clear view resources, but only send submits. A
 * failed request or a missing connection opens an InternetErrorModal with a follow-up action.
 */
package app.ui.modal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AlertDialog;

import com.facebook.appevents.AppEventsLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import java.util.Map;

import app.ads.VibrationHelper;
import app.api.FeedbackServiceFactory;
import app.api.MethodFeedbackRequest;
import app.net.NetManager;
import app.resources.ViewIds;
import app.util.AppHelpers;

import org.json.JSONObject;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class RatingDialog2 extends VibrationHelper {
   public AlertDialog ratingDialog;
   public NetManager netManager;
   public String dialogTag = "RatingMethodModal";

   /**
    * rating is the mark first shown on the bar. listener reaches sendRating and runs there on a
    * successful response.
    */
   public final void show(final Context ctx, final String userHash, float rating, final int method, final Function0<Unit> listener) {
      final View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.rating_method_modal, (ViewGroup)null);
      AlertDialog.Builder mAlertDialogBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
      mAlertDialogBuilder.setCancelable(false);
      final AlertDialog mAlertDialog = mAlertDialogBuilder.show();
      Window window = mAlertDialog.getWindow();
      if (window != null) {
         window.setBackgroundDrawableResource(android.R.color.transparent);
      }

      ((Map)ApplicationClass.getInstance().routeCache).put(this.dialogTag, mAlertDialog);
      final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
      final AppEventsLogger fbEventsLogger = AppEventsLogger.newLogger(ctx);
      final String deviceId = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
      this.netManager = new NetManager(ctx);
      ((RatingBar)mAlertDialog.findViewById(ViewIds.ratingMethodModalBar)).setRating(rating);
      // The mark is kept in a mutable holder so the anonymous listeners can update and read it.
      // The cast truncates, so an initial 3.7 becomes 3.
      final Ref.IntRef mark = new Ref.IntRef();
      mark.element = (int)rating;
      ((RatingBar)mAlertDialog.findViewById(ViewIds.ratingMethodModalBar)).setOnRatingBarChangeListener((OnRatingBarChangeListener)(new OnRatingBarChangeListener() {
         @Override
         public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Only whole values 1 to 5 update the mark. Any other value, such as 2.5 or 0, leaves
            // the previous mark in place.
            if (rating == 1.0F) {
               mark.element = 1;
            } else if (rating == 2.0F) {
               mark.element = 2;
            } else if (rating == 3.0F) {
               mark.element = 3;
            } else if (rating == 4.0F) {
               mark.element = 4;
            } else if (rating == 5.0F) {
               mark.element = 5;
            }
         }
      }));
      ((FrameLayout)mAlertDialog.findViewById(ViewIds.ratingMethodModalSend)).setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View view) {
            try {
               RatingDialog2.this.vibrateIfEnabled(ctx);
               // The event name embeds the mark and the method: mark 4 for method 12 gives
               // rating_method_modal_mark_4_12.
               firebaseAnalytics.logEvent("rating_method_modal_mark_" + mark.element + '_' + method, new Bundle());
               fbEventsLogger.logEvent("rating_method_modal_mark_" + mark.element + "_" + method, 1.0D);
               AppHelpers.reportEventAndGetInstance("rating_method_modal_mark_" + mark.element + "_" + method)
                     .logEvent("rating_method_modal_mark", (new JSONObject()).put("mark", mark.element).put("method", method));
               ((Map)ApplicationClass.getInstance().routeCache).remove(RatingDialog2.this.dialogTag);
               mAlertDialog.dismiss();
               resetViews(mDialogView);
               String message = ((EditText)mAlertDialog.findViewById(ViewIds.ratingMethodModalInputText)).getText().toString();
               sendRating(ctx, userHash, deviceId, method, mark.element, message, () -> {
                  listener.invoke();
                  return Unit.INSTANCE;
               });
            } catch (Throwable throwable) {
               // Checked exceptions, such as the JSONException declared by put, are rethrown
               // unchanged through sneakyThrow, so the click fails without wrapping.
               throw sneakyThrow(throwable);
            }
         }
      }));
      ((ImageView)mAlertDialog.findViewById(ViewIds.ratingMethodModalClose)).setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Closing submits nothing and never invokes the listener.
            RatingDialog2.this.vibrateIfEnabled(ctx);
            ((Map)ApplicationClass.getInstance().routeCache).remove(RatingDialog2.this.dialogTag);
            mAlertDialog.dismiss();
            resetViews(mDialogView);
         }
      }));
   }

   public final void sendRating(final Context ctx, final String userHash, final String deviceId, final int method, final int mark, final String message, final Function0<Unit> listener) {
      // A null result from isConnected means nothing happens: no request and no modal. A false
      // result shows the error modal.
      Boolean connected = this.netManager.isConnected();
      if (connected != null) {
         if (connected) {
            try {
               // subscribeOn runs the request on the IO scheduler, and observeOn delivers both
               // callbacks on the main thread, where the dialogs are touched.
               FeedbackServiceFactory.createService().apiService
                     .sendFeedback(new MethodFeedbackRequest(userHash, deviceId, method, mark, message))
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribeOn(Schedulers.io())
                     .subscribe(response -> {
                        Function0<Unit> dismissAndNotify = () -> {
                           // Dismisses any dialog held in ratingDialog and clears the field, so a
                           // later path doesn't dismiss it again.
                           AlertDialog progressDialog = this.ratingDialog;
                           if (progressDialog != null) {
                              progressDialog.dismiss();
                              this.ratingDialog = null;
                           }

                           listener.invoke();
                           return Unit.INSTANCE;
                        };
                        dismissAndNotify.invoke();
                     }, error -> {
                        Function0<Unit> dismissAndRetry = () -> {
                           AlertDialog progressDialog = this.ratingDialog;
                           if (progressDialog != null) {
                              progressDialog.dismiss();
                              this.ratingDialog = null;
                           }

                           InternetErrorModal retryDialog = new InternetErrorModal();
                           // Passes every request argument and the original listener to
                           // ShowStorageModalAction as the modal's action.
                           retryDialog.showWithListener(ctx, new ShowStorageModalAction(this, ctx, userHash, deviceId, method, mark, message, listener));
                           return Unit.INSTANCE;
                        };
                        dismissAndRetry.invoke();
                     });
            } catch (Exception exception) {
               // Exceptions thrown while building or subscribing the request land here rather than
               // in the error callback. The modal's action calls sendRating again with the
               // listener wrapped in UnitActionWrapper.
               AlertDialog progressDialog = this.ratingDialog;
               if (progressDialog != null) {
                  progressDialog.dismiss();
                  this.ratingDialog = null;
               }

               InternetErrorModal retryDialog = new InternetErrorModal();
               retryDialog.showWithListener(ctx, () -> {
                  sendRating(ctx, userHash, deviceId, method, mark, message, new UnitActionWrapper(listener));
                  return Unit.INSTANCE;
               });
            }

         } else {
            // Without a connection no request is made. The modal's action re-enters sendRating,
            // which checks connectivity again.
            InternetErrorModal retryDialog = new InternetErrorModal();
            retryDialog.showWithListener(ctx, () -> {
               sendRating(ctx, userHash, deviceId, method, mark, message, new RetryActionWrapper(listener));
               return Unit.INSTANCE;
            });
         }
      }
   }

   public final void resetViews(View mDialogView) {
      // Drops both backgrounds and the close icon, where resource 0 clears it. Any failure, such
      // as a missing view, is ignored.
      try {
         ((RelativeLayout)mDialogView.findViewById(ViewIds.ratingMethodModalContainer)).setBackground((Drawable)null);
         ((FrameLayout)mDialogView.findViewById(ViewIds.ratingMethodModalSend)).setBackground((Drawable)null);
         ((ImageView)mDialogView.findViewById(ViewIds.ratingMethodModalClose)).setImageResource(0);
      } catch (Exception ignored) {
      }

   }

   // Rethrows the original throwable unchanged, without declaring or wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
