package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import app.ads.VibrationHelper;
import app.navigation.NavHelpers;
import app.resources.Prefs;
import app.resources.ViewIds;
import app.settings.model.UserDao;
import app.util.AppHelpers;

import f.a.a.d_2;
import f.c.m0.i_2;

import app.realm.s;

import i.q.c.t;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class RatingDialog extends VibrationHelper {
    public String tag = "RatingModal";

    public final void showReviewAfterLevel(Context ctx, Activity activity, s realm, final int level, final Function0<Unit> listenerHigh, final Function0<Unit> listenerLow) {
        Intrinsics.e(ctx, "ctx");
        Intrinsics.e(activity, "activity");
        Intrinsics.e(realm, "realm");
        Intrinsics.e(listenerHigh, "listenerHigh");
        Intrinsics.e(listenerLow, "listenerLow");
        View reviewView = LayoutInflater.from(ctx).inflate(R.layout.rating_modal, null);
        AlertDialog.Builder dialogBuilder = AppHelpers.createAlertDialogBuilder(ctx, reviewView);
        dialogBuilder.a.h = false;
        final AlertDialog dialog = dialogBuilder.c();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        ApplicationClass.getInstance().routeCache.put(tag, dialog);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        Intrinsics.d(firebaseAnalytics, "getInstance(ctx)");
        final i_2 fbEventsLogger = i_2.a.b(ctx);
        String deviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        new UserDao().touchLastLogin(realm, deviceId);
        final JSONObject eventLevelProperties = new JSONObject();
        try {
            eventLevelProperties.put("level", level);
        } catch (JSONException ex) {

        }

        firebaseAnalytics.a(Intrinsics.k("review_after", Integer.valueOf(level)), new Bundle());
        fbEventsLogger.c(Intrinsics.k("review_after", Integer.valueOf(level)), 1.0);
        Map<String, Object> yaMap = new HashMap<>();
        YandexMetrica.reportEvent(Intrinsics.k("review_after", Integer.valueOf(level)), yaMap);
        d_2.a().l("review_after", eventLevelProperties);

        final t remoteMinRatingMark = new t();
        remoteMinRatingMark.a = Prefs.Analytics.getInt("remoteMinRatingMark", 4);
        ((RatingBar) dialog.findViewById(ViewIds.ratingBar)).setOnRatingBarChangeListener(new RatingChangeListener2(fbEventsLogger, realm, deviceId, ctx, firebaseAnalytics, level, remoteMinRatingMark, this, dialog, activity, listenerHigh, listenerLow));
        ((FrameLayout) dialog.findViewById(ViewIds.ratingClose)).setOnClickListener((view) -> handleAfterCloseClick(this, ctx, firebaseAnalytics, level, fbEventsLogger, eventLevelProperties, realm, deviceId, dialog, listenerLow, view));
    }

    public static final void onLevelRatingChanged(i_2 fbEventsLogger, s realm, String deviceId, Context ctx, FirebaseAnalytics firebaseAnalytics, int level, t remoteMinRatingMark, RatingDialog ratingDialog, AlertDialog dialog, Activity activity, Function0<Unit> listenerHigh, final Function0<Unit> listenerLow, RatingBar ratingBar, float rating, boolean fromUser) {
        Intrinsics.e(fbEventsLogger, "$fbEventsLogger");
        Intrinsics.e(realm, "$realm");
        Intrinsics.e(ctx, "$ctx");
        Intrinsics.e(firebaseAnalytics, "$firebaseAnalytics");
        Intrinsics.e(remoteMinRatingMark, "$remoteMinRatingMark");
        Intrinsics.e(ratingDialog, "this$0");
        Intrinsics.e(activity, "$activity");
        Intrinsics.e(listenerHigh, "$listenerHigh");
        Intrinsics.e(listenerLow, "$listenerLow");
        Intrinsics.e(ratingBar, "ratingBar");
        Bundle ratingParams = new Bundle();
        ratingParams.putInt("fb_max_rating_value", 5);
        fbEventsLogger.a_5.e("fb_mobile_rate", rating, ratingParams);
        (new UserDao()).setSessionPair(realm, deviceId, (int) rating);
        (new UserDao()).grantFirstVisit(realm, deviceId);
        if (rating == 1F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 1);
            } catch (JSONException jsonEx) {

            }
            firebaseAnalytics.a("review_after" + level + "_mark_1", new Bundle());
            fbEventsLogger.c("review_after" + level + "_mark_1", 1.0);
            YandexMetrica.reportEvent(AppHelpers.appendIntAndString(new StringBuilder().append("review_after"), level, "_mark_1"), new HashMap<String, Object>());
            d_2.a().l("review_after_mark", markProperties);

        } else if (rating == 2F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 2);
            } catch (JSONException jsonEx) {

            }
            firebaseAnalytics.a("review_after" + level + "_mark_2", new Bundle());
            fbEventsLogger.c("review_after" + level + "_mark_2", 1.0);
            YandexMetrica.reportEvent(AppHelpers.appendIntAndString(new StringBuilder().append("review_after"), level, "_mark_2"), new HashMap<String, Object>());
            d_2.a().l("review_after_mark", markProperties);
        } else if (rating == 3F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 3);
            } catch (JSONException jsonEx) {

            }
            firebaseAnalytics.a("review_after" + level + "_mark_3", new Bundle());
            fbEventsLogger.c("review_after" + level + "_mark_3", 1.0);
            YandexMetrica.reportEvent(AppHelpers.appendIntAndString(new StringBuilder().append("review_after"), level, "_mark_3"), new HashMap<String, Object>());
            d_2.a().l("review_after_mark", markProperties);
        } else if (rating == 4F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 4);
            } catch (JSONException jsonEx) {

            }
            firebaseAnalytics.a("review_after" + level + "_mark_4", new Bundle());
            fbEventsLogger.c("review_after" + level + "_mark_4", 1.0);
            YandexMetrica.reportEvent(AppHelpers.appendIntAndString(new StringBuilder().append("review_after"), level, "_mark_4"), new HashMap<String, Object>());
            d_2.a().l("review_after_mark", markProperties);
        } else if (rating == 5F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 5);
            } catch (JSONException jsonEx) {

            }
            firebaseAnalytics.a("review_after" + level + "_mark_5", new Bundle());
            fbEventsLogger.c("review_after" + level + "_mark_5", 1.0);
            YandexMetrica.reportEvent(AppHelpers.appendIntAndString(new StringBuilder().append("review_after"), level, "_mark_5"), new HashMap<String, Object>());
            d_2.a().l("review_after_mark", markProperties);
        }
        Uri uri;
        if (rating >= (float) remoteMinRatingMark.a) {
            (new UserDao()).setRatio(realm, deviceId, rating);
            ApplicationClass.getInstance().routeCache.remove(ratingDialog.tag);
            dialog.dismiss();
            NavController navController = NavHelpers.findNavController(activity, R.id.nav_host_fragment);
            Intrinsics.d(navController, "findNavController(activi\u2026, R.id.nav_host_fragment)");

            Bundle navArgs = new Bundle();
            navArgs.putString("referer", "unlockmodal");
            navController.f(R.id.scriptProgressFragment, navArgs);
            try {
                uri = Uri.parse(Intrinsics.k("market://details?id=", ctx.getPackageName()));
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Exception ex) {
                uri = Uri.parse(Intrinsics.k("https://play.google.com/store/apps/details?id=", ctx.getPackageName()));
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            }

            listenerHigh.invoke();
        } else {
            (new UserDao()).setRatio(realm, deviceId, rating);
            ApplicationClass.getInstance().routeCache.remove(ratingDialog.tag);
            dialog.dismiss();
            // forwards the end of the feedback flow to the low-rating listener
            final class FeedbackCallback extends Lambda<Unit> implements Function0<Unit> {
                FeedbackCallback() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    listenerLow.invoke();
                    return Unit.INSTANCE;
                }
            }
            new FeedbackModal().showFeedbackModal(ctx, (AppCompatActivity) activity, realm, "game", new FeedbackCallback());
        }
    }

    public static final void handleAfterCloseClick(RatingDialog ratingDialog, Context ctx, FirebaseAnalytics firebaseAnalytics, int level, i_2 fbEventsLogger, JSONObject eventLevelProperties, s realm, String deviceId, AlertDialog dialog, Function0<Unit> listenerLow, View v) {
        Intrinsics.e(ratingDialog, "this$0");
        Intrinsics.e(ctx, "$ctx");
        Intrinsics.e(firebaseAnalytics, "$firebaseAnalytics");
        Intrinsics.e(fbEventsLogger, "$fbEventsLogger");
        Intrinsics.e(eventLevelProperties, "$eventLevelProperties");
        Intrinsics.e(realm, "$realm");
        Intrinsics.e(listenerLow, "$listenerLow");
        ratingDialog.vibrateIfEnabled(ctx);
        firebaseAnalytics.a(Intrinsics.k("close_review_after", level), new Bundle());
        fbEventsLogger.c(Intrinsics.k("close_review_after", level), 1.0);
        Map<String, Object> yaMap2 = new HashMap<>();
        YandexMetrica.reportEvent(Intrinsics.k("close_review_after", level), yaMap2);
        d_2.a().l("close_review_after", eventLevelProperties);
        (new UserDao()).setRatio(realm, deviceId, 0.0F);
        (new UserDao()).markReviewClosed(realm, deviceId);
        AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, ratingDialog.tag, dialog, listenerLow);
    }


    public final void showReviewForLocation(Context ctx, Activity activity, s realm, final String location, final Function0<Unit> listener) {
        Intrinsics.e(ctx, "ctx");
        Intrinsics.e(activity, "activity");
        Intrinsics.e(realm, "realm");
        Intrinsics.e(location, "location");
        Intrinsics.e(listener, "listener");
        View reviewView = LayoutInflater.from(ctx).inflate(R.layout.rating_modal, null);
        AlertDialog.Builder dialogBuilder = AppHelpers.createAlertDialogBuilder(ctx, reviewView);
        dialogBuilder.a.h = false;
        final AlertDialog dialog = dialogBuilder.c();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        ApplicationClass.getInstance().routeCache.put(tag, dialog);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
            Intrinsics.d(firebaseAnalytics, "getInstance(ctx)");
            final i_2 fbEventsLogger = i_2.a.b(ctx);
            String deviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            new UserDao().touchLastLogin(realm, deviceId);
            final JSONObject eventLocationProperties = new JSONObject();
            try {
                eventLocationProperties.put("location", location);
            } catch (JSONException ex) {

            }

            firebaseAnalytics.a(Intrinsics.k("show_review_", location), new Bundle());
        fbEventsLogger.c(Intrinsics.k("show_review_", location), 1.0);
        Map<String, Object> yaMap = new HashMap<>();
        YandexMetrica.reportEvent(Intrinsics.k("show_review_", location), yaMap);
        d_2.a().l("show_review", eventLocationProperties);
            final t remoteMinRatingMark = new t();

            remoteMinRatingMark.a = Prefs.Analytics.getInt("remoteMinRatingMark", 4);
            ((RatingBar) dialog.findViewById(ViewIds.ratingBar)).setOnRatingBarChangeListener(new RatingChangeListener(fbEventsLogger, realm, deviceId, ctx, firebaseAnalytics, remoteMinRatingMark, this, dialog, listener, activity, location));
            ((FrameLayout) dialog.findViewById(ViewIds.ratingClose)).setOnClickListener((view) -> handleCloseClick(this, ctx, firebaseAnalytics, location, fbEventsLogger, eventLocationProperties, realm, deviceId, dialog, listener, view));
    }

    public static final void onLocationRatingChanged(i_2 fbEventsLogger, s realm, String deviceId, Context ctx, FirebaseAnalytics firebaseAnalytics, t remoteMinRatingMark, RatingDialog ratingDialog, AlertDialog dialog, final Function0<Unit> listener, Activity activity, String location, RatingBar ratingBar, float rating, boolean fromUser) {
        Intrinsics.e(fbEventsLogger, "$fbEventsLogger");
        Intrinsics.e(realm, "$realm");
        Intrinsics.e(ctx, "$ctx");
        Intrinsics.e(firebaseAnalytics, "$firebaseAnalytics");
        Intrinsics.e(remoteMinRatingMark, "$remoteMinRatingMark");
        Intrinsics.e(ratingDialog, "this$0");
        Intrinsics.e(listener, "$listener");
        Intrinsics.e(activity, "$activity");
        Intrinsics.e(location, "$location");
        Intrinsics.e(ratingBar, "ratingBar");
        Bundle ratingParams = new Bundle();
        ratingParams.putInt("fb_max_rating_value", 5);
        fbEventsLogger.a_5.e("fb_mobile_rate", rating, ratingParams);
        (new UserDao()).setSessionPair(realm, deviceId, (int) rating);
        (new UserDao()).grantFirstVisit(realm, deviceId);

        if (rating == 1F) {
              JSONObject markProperties = new JSONObject();
              try {
                  markProperties.put("mark", 1);
              } catch (JSONException jsonEx) {

              }

              firebaseAnalytics.a("review_mark_1", new Bundle());
              fbEventsLogger.c("review_mark_1", 1.0);

              Map<String, Object> yaMap = new HashMap<>();
              YandexMetrica.reportEvent("review_mark_1", yaMap);
              d_2.a().l("review_mark", markProperties);
        } else if (rating == 2F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 2);
            } catch (JSONException jsonEx) {

            }

            firebaseAnalytics.a("review_mark_2", new Bundle());
            fbEventsLogger.c("review_mark_2", 1.0);

            Map<String, Object> yaMap = new HashMap<>();
            YandexMetrica.reportEvent("review_mark_2", yaMap);
            d_2.a().l("review_mark", markProperties);
        }else if (rating == 3F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 3);
            } catch (JSONException jsonEx) {

            }

            firebaseAnalytics.a("review_mark_3", new Bundle());
            fbEventsLogger.c("review_mark_3", 1.0);

            Map<String, Object> yaMap = new HashMap<>();
            YandexMetrica.reportEvent("review_mark_3", yaMap);
            d_2.a().l("review_mark", markProperties);
        }else if (rating == 4F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 4);
            } catch (JSONException jsonEx) {

            }

            firebaseAnalytics.a("review_mark_4", new Bundle());
            fbEventsLogger.c("review_mark_4", 1.0);

            Map<String, Object> yaMap = new HashMap<>();
            YandexMetrica.reportEvent("review_mark_4", yaMap);
            d_2.a().l("review_mark", markProperties);
        }else if (rating == 5F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 5);
            } catch (JSONException jsonEx) {

            }

            firebaseAnalytics.a("review_mark_5", new Bundle());
            fbEventsLogger.c("review_mark_5", 1.0);

            Map<String, Object> yaMap = new HashMap<>();
            YandexMetrica.reportEvent("review_mark_5", yaMap);
            d_2.a().l("review_mark", markProperties);
        }

        Uri uri;
        if (rating >= (float) remoteMinRatingMark.a) {
            (new UserDao()).setRatio(realm, deviceId, rating);
            AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, ratingDialog.tag, dialog, listener);
            try {
                uri = Uri.parse(Intrinsics.k("market://details?id=", ctx.getPackageName()));
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Exception ex) {
                uri = Uri.parse(Intrinsics.k("https://play.google.com/store/apps/details?id=", ctx.getPackageName()));
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            }
        } else {
            (new UserDao()).setRatio(realm, deviceId, rating);
            ApplicationClass.getInstance().routeCache.remove(ratingDialog.tag);
            dialog.dismiss();
            // forwards the end of the feedback flow to the dialog listener
            final class FeedbackCallback extends Lambda<Unit> implements Function0<Unit> {
                FeedbackCallback() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    listener.invoke();
                    return Unit.INSTANCE;
                }
            }
            new FeedbackModal().showFeedbackModal(ctx, (AppCompatActivity) activity, realm, location, new FeedbackCallback());
        }
    }

    public static final void handleCloseClick(RatingDialog ratingDialog, Context ctx, FirebaseAnalytics firebaseAnalytics, String location, i_2 fbEventsLogger, JSONObject eventLocationProperties, s realm, String deviceId, AlertDialog dialog, Function0<Unit> listener, View v) {
        Intrinsics.e(ratingDialog, "this$0");
        Intrinsics.e(ctx, "$ctx");
        Intrinsics.e(firebaseAnalytics, "$firebaseAnalytics");
        Intrinsics.e(location, "$location");
        Intrinsics.e(fbEventsLogger, "$fbEventsLogger");
        Intrinsics.e(eventLocationProperties, "$eventLocationProperties");
        Intrinsics.e(realm, "$realm");
        Intrinsics.e(listener, "$listener");
        ratingDialog.vibrateIfEnabled(ctx);
        firebaseAnalytics.a(Intrinsics.k("close_review_", location), new Bundle());
        fbEventsLogger.c(Intrinsics.k("close_review_", location), 1.0);
        Map<String, Object> yaMap = new HashMap<>();
        YandexMetrica.reportEvent(Intrinsics.k("close_review_", location), yaMap);
        d_2.a().l("close_review", eventLocationProperties);
        (new UserDao()).setRatio(realm, deviceId, 0.0F);
        (new UserDao()).markReviewClosed(realm, deviceId);
        AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, ratingDialog.tag, dialog, listener);
    }


}
