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

import e.b.k.g_2;
import e.b.k.q;

import f.c.m0.i_2;

import i.q.c.u;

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
   public g_2 ratingDialog;
   public NetManager netManager;
   public String dialogTag = "RatingMethodModal";

   public final void show(final Context ctx, final String userHash, float rating, final int method, final i.q.b.a<i.k_2> listener) {
      final View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.rating_method_modal, (ViewGroup)null);
      g_2.a mAlertDialogBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
      mAlertDialogBuilder.a.h = false;
      final g_2 mAlertDialog = mAlertDialogBuilder.c();
      Window window = mAlertDialog.getWindow();
      if (window != null) {
         window.setBackgroundDrawableResource(android.R.color.transparent);
      }

      ((Map)ApplicationClass.getInstance().routeCache).put(this.dialogTag, mAlertDialog);
      final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
      final i_2 fbEventsLogger = i_2.a.b(ctx);
      final String deviceId = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
      this.netManager = new NetManager(ctx);
      ((RatingBar)mAlertDialog.findViewById(ViewIds.ratingMethodModalBar)).setRating(rating);
      final u mark = new u();
      mark.a = (int)rating;
      ((RatingBar)mAlertDialog.findViewById(ViewIds.ratingMethodModalBar)).setOnRatingBarChangeListener((OnRatingBarChangeListener)(new OnRatingBarChangeListener() {
         @Override
         public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            if (rating == 1.0F) {
               mark.a = 1;
            } else if (rating == 2.0F) {
               mark.a = 2;
            } else if (rating == 3.0F) {
               mark.a = 3;
            } else if (rating == 4.0F) {
               mark.a = 4;
            } else if (rating == 5.0F) {
               mark.a = 5;
            }
         }
      }));
      ((FrameLayout)mAlertDialog.findViewById(ViewIds.ratingMethodModalSend)).setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View view) {
            try {
               VibrationHelper.vibrateIfEnabled((VibrationHelper)RatingDialog2.this, ctx, 0L, 2, (Object)null);
               firebaseAnalytics.logEvent("rating_method_modal_mark_" + mark.a + '_' + method, new Bundle());
               fbEventsLogger.c("rating_method_modal_mark_" + mark.a + "_" + method, 1.0D);
               AppHelpers.reportEventAndGetInstance("rating_method_modal_mark_" + mark.a + "_" + method)
                     .l("rating_method_modal_mark", (new JSONObject()).put("mark", mark.a).put("method", method));
               ((Map)ApplicationClass.getInstance().routeCache).remove(RatingDialog2.this.dialogTag);
               mAlertDialog.dismiss();
               resetViews(mDialogView);
               String message = ((EditText)mAlertDialog.findViewById(ViewIds.ratingMethodModalInputText)).getText().toString();
               sendRating(ctx, userHash, deviceId, method, mark.a, message, () -> {
                  listener.invoke();
                  return i.k_2.a;
               });
               listener.invoke();
            } catch (Throwable throwable) {
               throw sneakyThrow(throwable);
            }
         }
      }));
      ((ImageView)mAlertDialog.findViewById(ViewIds.ratingMethodModalClose)).setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View view) {
            VibrationHelper.vibrateIfEnabled((VibrationHelper)RatingDialog2.this, ctx, 0L, 2, (Object)null);
            ((Map)ApplicationClass.getInstance().routeCache).remove(RatingDialog2.this.dialogTag);
            mAlertDialog.dismiss();
            resetViews(mDialogView);
         }
      }));
   }

   public final void sendRating(final Context ctx, final String userHash, final String deviceId, final int method, final int mark, final String message, final i.q.b.a<i.k_2> listener) {
      Boolean connected = this.netManager.isConnected();
      if (connected != null) {
         if (connected) {
            try {
               FeedbackServiceFactory.getInstance().api
                     .sendMethodRating(new MethodFeedbackRequest(userHash, deviceId, method, mark, message))
                     .a(g.a.k.a.a.a())
                     .e(g.a.p.a.c)
                     .b(response -> {
                        // Prepared but not invoked.
                        i.q.b.a<i.k_2> dismissAndNotify = () -> {
                           q progressDialog = this.ratingDialog;
                           if (progressDialog != null) {
                              progressDialog.dismiss();
                              this.ratingDialog = null;
                           }

                           listener.invoke();
                           return i.k_2.a;
                        };
                     }, error -> {
                        // Prepared but not invoked.
                        i.q.b.a<i.k_2> dismissAndRetry = () -> {
                           q progressDialog = this.ratingDialog;
                           if (progressDialog != null) {
                              progressDialog.dismiss();
                              this.ratingDialog = null;
                           }

                           RetryDialog retryDialog = new RetryDialog();
                           retryDialog.showWithListener(ctx, new ResendRatingAction(this, ctx, userHash, deviceId, method, mark, message, listener));
                           return i.k_2.a;
                        };
                     });
            } catch (Exception exception) {
               q progressDialog = this.ratingDialog;
               if (progressDialog != null) {
                  progressDialog.dismiss();
                  this.ratingDialog = null;
               }

               RetryDialog retryDialog = new RetryDialog();
               retryDialog.showWithListener(ctx, () -> {
                  sendRating(ctx, userHash, deviceId, method, mark, message, new UnitActionWrapper(listener));
                  return i.k_2.a;
               });
            }

         } else {
            RetryDialog retryDialog = new RetryDialog();
            retryDialog.showWithListener(ctx, () -> {
               sendRating(ctx, userHash, deviceId, method, mark, message, new RetryActionWrapper(listener));
               return i.k_2.a;
            });
         }
      }
   }

   public final void resetViews(View mDialogView) {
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
