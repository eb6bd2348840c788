/*
 * Shows a non-cancelable star-rating dialog in two variants, one tied to a finished level and one
 * to a named location, and routes the user by the chosen mark. Each show method inflates the
 * layout, registers the dialog in the application's routeCache under tag, logs a show event to
 * four analytics SDKs and reads the minimum mark from Prefs.Analytics. The static rating handlers
 * log the mark and store it through UserDao, then either open the app's store listing or open
 * FeedbackModal; the close handlers log, store a zero ratio and pass tag, dialog and listener to
 * AppHelpers.removeDismissAndInvoke.
 */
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
import androidx.navigation.Navigation;
import app.resources.Prefs;
import app.resources.ViewIds;
import app.settings.model.UserDao;
import app.util.AppHelpers;

import com.amplitude.api.Amplitude;
import com.facebook.appevents.AppEventsLogger;

import io.realm.Realm;

import kotlin.jvm.internal.Ref;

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

/**
 * Extends VibrationHelper for vibrateIfEnabled, which both close handlers call before anything
 * else.
 */
public final class RatingDialog extends VibrationHelper {
    /**
     * Key under which both show methods register the open dialog in ApplicationClass's routeCache;
     * the static handlers read it back through ratingDialog.tag, so it must not change while a
     * dialog is open.
     */
    public String tag = "RatingModal";

    /**
     * Level variant: listenerHigh runs once the user rates at or above the threshold, while
     * listenerLow is reached after a lower mark's feedback flow or is passed on when the close
     * button is tapped.
     */
    public final void showReviewAfterLevel(Context ctx, Activity activity, Realm realm, final int level, final Function0<Unit> listenerHigh, final Function0<Unit> listenerLow) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(listenerHigh, "listenerHigh");
        Intrinsics.checkNotNullParameter(listenerLow, "listenerLow");
        View reviewView = LayoutInflater.from(ctx).inflate(R.layout.rating_modal, null);
        AlertDialog.Builder dialogBuilder = AppHelpers.createAlertDialogBuilder(ctx, reviewView);
        // Back presses and outside taps do not dismiss, leaving the rating bar and the close frame
        // as the user's ways out.
        dialogBuilder.setCancelable(false);
        // show() must come before the findViewById lookups below, because an AlertDialog resolves
        // its content views only once it has been shown.
        final AlertDialog dialog = dialogBuilder.show();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Registered before any listener is attached; the rating handlers remove this entry by the
        // same tag right before dismissing.
        ApplicationClass.getInstance().routeCache.put(tag, dialog);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(ctx)");
        final AppEventsLogger fbEventsLogger = AppEventsLogger.newLogger(ctx);
        // ANDROID_ID is the key for every UserDao call in this flow, including the ones the
        // handlers make later.
        String deviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        new UserDao().touchLastLogin(realm, deviceId);
        // Amplitude properties {"level": level}, built once and captured so handleAfterCloseClick
        // can send the same object with its close event.
        final JSONObject eventLevelProperties = new JSONObject();
        try {
            eventLevelProperties.put("level", level);
        } catch (JSONException ex) {

        }

        // Name is the prefix plus the level, so level 7 gives review_after7; Firebase, the
        // Facebook logger and YandexMetrica get this per-level name, while Amplitude gets the
        // fixed name review_after with the level as a property.
        firebaseAnalytics.logEvent(Intrinsics.stringPlus("review_after", Integer.valueOf(level)), new Bundle());
        fbEventsLogger.logEvent(Intrinsics.stringPlus("review_after", Integer.valueOf(level)), 1.0);
        Map<String, Object> yaMap = new HashMap<>();
        YandexMetrica.reportEvent(Intrinsics.stringPlus("review_after", Integer.valueOf(level)), yaMap);
        Amplitude.getInstance().logEvent("review_after", eventLevelProperties);

        // Minimum mark that sends the user to the store, read from Prefs.Analytics with 4 as the
        // default and boxed in an IntRef for the listener. RatingChangeListener2 receives the
        // values onLevelRatingChanged takes, in the same order; the close frame lambda calls
        // handleAfterCloseClick directly.
        final Ref.IntRef remoteMinRatingMark = new Ref.IntRef();
        remoteMinRatingMark.element = Prefs.Analytics.getInt("remoteMinRatingMark", 4);
        ((RatingBar) dialog.findViewById(ViewIds.ratingBar)).setOnRatingBarChangeListener(new RatingChangeListener2(fbEventsLogger, realm, deviceId, ctx, firebaseAnalytics, level, remoteMinRatingMark, this, dialog, activity, listenerHigh, listenerLow));
        ((FrameLayout) dialog.findViewById(ViewIds.ratingClose)).setOnClickListener((view) -> handleAfterCloseClick(this, ctx, firebaseAnalytics, level, fbEventsLogger, eventLevelProperties, realm, deviceId, dialog, listenerLow, view));
    }

    /**
     * Level rating handler: logs the mark, stores it through UserDao, then compares it with
     * remoteMinRatingMark; fromUser is not consulted. With the default threshold 4, rating 5
     * dismisses, navigates, opens the store and runs listenerHigh, while rating 3 dismisses and
     * opens FeedbackModal, whose callback runs listenerLow. If the bar reports 3.5, setSessionPair
     * stores 3, no per-mark event fires and the user goes to feedback.
     */
    public static final void onLevelRatingChanged(AppEventsLogger fbEventsLogger, Realm realm, String deviceId, Context ctx, FirebaseAnalytics firebaseAnalytics, int level, Ref.IntRef remoteMinRatingMark, RatingDialog ratingDialog, AlertDialog dialog, Activity activity, Function0<Unit> listenerHigh, final Function0<Unit> listenerLow, RatingBar ratingBar, float rating, boolean fromUser) {
        // Each check throws if that captured value is null; deviceId, dialog and fromUser are not
        // checked.
        Intrinsics.checkNotNullParameter(fbEventsLogger, "$fbEventsLogger");
        Intrinsics.checkNotNullParameter(realm, "$realm");
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "$firebaseAnalytics");
        Intrinsics.checkNotNullParameter(remoteMinRatingMark, "$remoteMinRatingMark");
        Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(listenerHigh, "$listenerHigh");
        Intrinsics.checkNotNullParameter(listenerLow, "$listenerLow");
        Intrinsics.checkNotNullParameter(ratingBar, "ratingBar");
        // fb_mobile_rate carries the raw float rating as its value and declares 5 as the top of
        // the scale; setSessionPair then gets the rating truncated to int, so 4.5 becomes 4.
        Bundle ratingParams = new Bundle();
        ratingParams.putInt("fb_max_rating_value", 5);
        fbEventsLogger.logEvent("fb_mobile_rate", rating, ratingParams);
        (new UserDao()).setSessionPair(realm, deviceId, (int) rating);
        (new UserDao()).grantFirstVisit(realm, deviceId);
        // The chain matches only exact whole marks 1 to 5, so 0 or a fractional value logs no
        // per-mark event but still reaches the threshold check. Each branch sends
        // review_after<level>_mark_<n>, e.g. review_after7_mark_1, to three SDKs and
        // review_after_mark with {"mark": n} to Amplitude.
        if (rating == 1F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 1);
            } catch (JSONException jsonEx) {

            }
            firebaseAnalytics.logEvent("review_after" + level + "_mark_1", new Bundle());
            fbEventsLogger.logEvent("review_after" + level + "_mark_1", 1.0);
            YandexMetrica.reportEvent(AppHelpers.appendIntAndString(new StringBuilder().append("review_after"), level, "_mark_1"), new HashMap<String, Object>());
            Amplitude.getInstance().logEvent("review_after_mark", markProperties);

        } else if (rating == 2F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 2);
            } catch (JSONException jsonEx) {

            }
            firebaseAnalytics.logEvent("review_after" + level + "_mark_2", new Bundle());
            fbEventsLogger.logEvent("review_after" + level + "_mark_2", 1.0);
            YandexMetrica.reportEvent(AppHelpers.appendIntAndString(new StringBuilder().append("review_after"), level, "_mark_2"), new HashMap<String, Object>());
            Amplitude.getInstance().logEvent("review_after_mark", markProperties);
        } else if (rating == 3F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 3);
            } catch (JSONException jsonEx) {

            }
            firebaseAnalytics.logEvent("review_after" + level + "_mark_3", new Bundle());
            fbEventsLogger.logEvent("review_after" + level + "_mark_3", 1.0);
            YandexMetrica.reportEvent(AppHelpers.appendIntAndString(new StringBuilder().append("review_after"), level, "_mark_3"), new HashMap<String, Object>());
            Amplitude.getInstance().logEvent("review_after_mark", markProperties);
        } else if (rating == 4F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 4);
            } catch (JSONException jsonEx) {

            }
            firebaseAnalytics.logEvent("review_after" + level + "_mark_4", new Bundle());
            fbEventsLogger.logEvent("review_after" + level + "_mark_4", 1.0);
            YandexMetrica.reportEvent(AppHelpers.appendIntAndString(new StringBuilder().append("review_after"), level, "_mark_4"), new HashMap<String, Object>());
            Amplitude.getInstance().logEvent("review_after_mark", markProperties);
        } else if (rating == 5F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 5);
            } catch (JSONException jsonEx) {

            }
            firebaseAnalytics.logEvent("review_after" + level + "_mark_5", new Bundle());
            fbEventsLogger.logEvent("review_after" + level + "_mark_5", 1.0);
            YandexMetrica.reportEvent(AppHelpers.appendIntAndString(new StringBuilder().append("review_after"), level, "_mark_5"), new HashMap<String, Object>());
            Amplitude.getInstance().logEvent("review_after_mark", markProperties);
        }
        Uri uri;
        // Inclusive comparison: with threshold 4, marks 4 and 5 take the store branch; a threshold
        // of 0 or less would send every reported value here.
        if (rating >= (float) remoteMinRatingMark.element) {
            (new UserDao()).setRatio(realm, deviceId, rating);
            // Both branches store the raw float ratio, drop the cache entry and dismiss before
            // moving on, so the dialog is gone before navigation or the feedback modal appears.
            ApplicationClass.getInstance().routeCache.remove(ratingDialog.tag);
            dialog.dismiss();
            // Requires activity to host R.id.nav_host_fragment with a NavController;
            // findNavController throws otherwise.
            NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
            Intrinsics.checkNotNullExpressionValue(navController, "findNavController(activi\u2026, R.id.nav_host_fragment)");

            // Navigation runs before the store intent, so scriptProgressFragment is the screen
            // beneath the store activity; the referer argument carries unlockmodal.
            Bundle navArgs = new Bundle();
            navArgs.putString("referer", "unlockmodal");
            navController.navigate(R.id.scriptProgressFragment, navArgs);
            // Tries the market: scheme first; if starting it throws, for example when no app
            // handles that scheme, the web listing address with the same package id is used
            // instead.
            try {
                uri = Uri.parse(Intrinsics.stringPlus("market://details?id=", ctx.getPackageName()));
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Exception ex) {
                uri = Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", ctx.getPackageName()));
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            }

            // Runs right after the store activity is started, not after the user comes back from
            // it.
            listenerHigh.invoke();
        } else {
            (new UserDao()).setRatio(realm, deviceId, rating);
            // Low branch: same ratio storage and cleanup as the high branch, then the feedback
            // flow instead of the store.
            ApplicationClass.getInstance().routeCache.remove(ratingDialog.tag);
            dialog.dismiss();
            // forwards the end of the feedback flow to the low-rating listener
            final class FeedbackCallback extends Lambda<Unit> implements Function0<Unit> {
                /**
                 * Arity 0 for Kotlin's Lambda base, matching Function0.
                 */
                FeedbackCallback() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    listenerLow.invoke();
                    return Unit.INSTANCE;
                }
            }
            // The cast requires activity to be an AppCompatActivity, else ClassCastException; this
            // variant passes the fixed source "game" where the location variant passes its
            // location.
            new FeedbackModal().showFeedbackModal(ctx, (AppCompatActivity) activity, realm, "game", new FeedbackCallback());
        }
    }

    /**
     * Close button on the level variant: logs close_review_after<level> (close_review_after7 for
     * level 7) to three SDKs and close_review_after with the shared level properties to Amplitude,
     * then stores a ratio of 0 and the closed flag.
     */
    public static final void handleAfterCloseClick(RatingDialog ratingDialog, Context ctx, FirebaseAnalytics firebaseAnalytics, int level, AppEventsLogger fbEventsLogger, JSONObject eventLevelProperties, Realm realm, String deviceId, AlertDialog dialog, Function0<Unit> listenerLow, View v) {
        Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "$firebaseAnalytics");
        Intrinsics.checkNotNullParameter(fbEventsLogger, "$fbEventsLogger");
        Intrinsics.checkNotNullParameter(eventLevelProperties, "$eventLevelProperties");
        Intrinsics.checkNotNullParameter(realm, "$realm");
        Intrinsics.checkNotNullParameter(listenerLow, "$listenerLow");
        ratingDialog.vibrateIfEnabled(ctx);
        firebaseAnalytics.logEvent(Intrinsics.stringPlus("close_review_after", level), new Bundle());
        fbEventsLogger.logEvent(Intrinsics.stringPlus("close_review_after", level), 1.0);
        Map<String, Object> yaMap2 = new HashMap<>();
        YandexMetrica.reportEvent(Intrinsics.stringPlus("close_review_after", level), yaMap2);
        Amplitude.getInstance().logEvent("close_review_after", eventLevelProperties);
        (new UserDao()).setRatio(realm, deviceId, 0.0F);
        (new UserDao()).markReviewClosed(realm, deviceId);
        // Tag, dialog and listenerLow are passed together to AppHelpers.removeDismissAndInvoke,
        // rather than removed and dismissed inline as in the rating handler.
        AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, ratingDialog.tag, dialog, listenerLow);
    }


    /**
     * Location variant: same dialog, threshold and storage as showReviewAfterLevel, but listener
     * is passed to every exit path and events are keyed by location rather than level; a high mark
     * does not navigate.
     */
    public final void showReviewForLocation(Context ctx, Activity activity, Realm realm, final String location, final Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(listener, "listener");
        View reviewView = LayoutInflater.from(ctx).inflate(R.layout.rating_modal, null);
        AlertDialog.Builder dialogBuilder = AppHelpers.createAlertDialogBuilder(ctx, reviewView);
        dialogBuilder.setCancelable(false);
        final AlertDialog dialog = dialogBuilder.show();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        ApplicationClass.getInstance().routeCache.put(tag, dialog);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
            Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(ctx)");
            final AppEventsLogger fbEventsLogger = AppEventsLogger.newLogger(ctx);
            String deviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            new UserDao().touchLastLogin(realm, deviceId);
            // {"location": location} for Amplitude's show_review and, through handleCloseClick,
            // close_review events.
            final JSONObject eventLocationProperties = new JSONObject();
            try {
                eventLocationProperties.put("location", location);
            } catch (JSONException ex) {

            }

            // location is appended as given, so a location x yields show_review_x; the same string
            // reaches FeedbackModal as the source on a low mark.
            firebaseAnalytics.logEvent(Intrinsics.stringPlus("show_review_", location), new Bundle());
        fbEventsLogger.logEvent(Intrinsics.stringPlus("show_review_", location), 1.0);
        Map<String, Object> yaMap = new HashMap<>();
        YandexMetrica.reportEvent(Intrinsics.stringPlus("show_review_", location), yaMap);
        Amplitude.getInstance().logEvent("show_review", eventLocationProperties);
            // Same Prefs key and default 4 as the level variant; RatingChangeListener receives the
            // values onLocationRatingChanged takes, and the close lambda calls handleCloseClick.
            final Ref.IntRef remoteMinRatingMark = new Ref.IntRef();

            remoteMinRatingMark.element = Prefs.Analytics.getInt("remoteMinRatingMark", 4);
            ((RatingBar) dialog.findViewById(ViewIds.ratingBar)).setOnRatingBarChangeListener(new RatingChangeListener(fbEventsLogger, realm, deviceId, ctx, firebaseAnalytics, remoteMinRatingMark, this, dialog, listener, activity, location));
            ((FrameLayout) dialog.findViewById(ViewIds.ratingClose)).setOnClickListener((view) -> handleCloseClick(this, ctx, firebaseAnalytics, location, fbEventsLogger, eventLocationProperties, realm, deviceId, dialog, listener, view));
    }

    /**
     * Location rating handler: logging mirrors onLevelRatingChanged, but per-mark names carry
     * neither level nor location (review_mark_3 for three stars) and Amplitude gets review_mark.
     * With threshold 4, a 4 or 5 stores the ratio, passes tag, dialog and listener to
     * removeDismissAndInvoke and opens the store listing; lower marks store the ratio, dismiss
     * here and open FeedbackModal with location as the source.
     */
    public static final void onLocationRatingChanged(AppEventsLogger fbEventsLogger, Realm realm, String deviceId, Context ctx, FirebaseAnalytics firebaseAnalytics, Ref.IntRef remoteMinRatingMark, RatingDialog ratingDialog, AlertDialog dialog, final Function0<Unit> listener, Activity activity, String location, RatingBar ratingBar, float rating, boolean fromUser) {
        Intrinsics.checkNotNullParameter(fbEventsLogger, "$fbEventsLogger");
        Intrinsics.checkNotNullParameter(realm, "$realm");
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "$firebaseAnalytics");
        Intrinsics.checkNotNullParameter(remoteMinRatingMark, "$remoteMinRatingMark");
        Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(location, "$location");
        Intrinsics.checkNotNullParameter(ratingBar, "ratingBar");
        // Same fb_mobile_rate payload and UserDao writes as the level handler: raw float value,
        // scale top 5 and an int-truncated session pair.
        Bundle ratingParams = new Bundle();
        ratingParams.putInt("fb_max_rating_value", 5);
        fbEventsLogger.logEvent("fb_mobile_rate", rating, ratingParams);
        (new UserDao()).setSessionPair(realm, deviceId, (int) rating);
        (new UserDao()).grantFirstVisit(realm, deviceId);

        // Only exact whole marks match; any other value skips straight to the threshold check.
        if (rating == 1F) {
              JSONObject markProperties = new JSONObject();
              try {
                  markProperties.put("mark", 1);
              } catch (JSONException jsonEx) {

              }

              firebaseAnalytics.logEvent("review_mark_1", new Bundle());
              fbEventsLogger.logEvent("review_mark_1", 1.0);

              Map<String, Object> yaMap = new HashMap<>();
              YandexMetrica.reportEvent("review_mark_1", yaMap);
              Amplitude.getInstance().logEvent("review_mark", markProperties);
        } else if (rating == 2F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 2);
            } catch (JSONException jsonEx) {

            }

            firebaseAnalytics.logEvent("review_mark_2", new Bundle());
            fbEventsLogger.logEvent("review_mark_2", 1.0);

            Map<String, Object> yaMap = new HashMap<>();
            YandexMetrica.reportEvent("review_mark_2", yaMap);
            Amplitude.getInstance().logEvent("review_mark", markProperties);
        }else if (rating == 3F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 3);
            } catch (JSONException jsonEx) {

            }

            firebaseAnalytics.logEvent("review_mark_3", new Bundle());
            fbEventsLogger.logEvent("review_mark_3", 1.0);

            Map<String, Object> yaMap = new HashMap<>();
            YandexMetrica.reportEvent("review_mark_3", yaMap);
            Amplitude.getInstance().logEvent("review_mark", markProperties);
        }else if (rating == 4F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 4);
            } catch (JSONException jsonEx) {

            }

            firebaseAnalytics.logEvent("review_mark_4", new Bundle());
            fbEventsLogger.logEvent("review_mark_4", 1.0);

            Map<String, Object> yaMap = new HashMap<>();
            YandexMetrica.reportEvent("review_mark_4", yaMap);
            Amplitude.getInstance().logEvent("review_mark", markProperties);
        }else if (rating == 5F) {
            JSONObject markProperties = new JSONObject();
            try {
                markProperties.put("mark", 5);
            } catch (JSONException jsonEx) {

            }

            firebaseAnalytics.logEvent("review_mark_5", new Bundle());
            fbEventsLogger.logEvent("review_mark_5", 1.0);

            Map<String, Object> yaMap = new HashMap<>();
            YandexMetrica.reportEvent("review_mark_5", yaMap);
            Amplitude.getInstance().logEvent("review_mark", markProperties);
        }

        Uri uri;
        // Inclusive threshold, as in the level handler.
        if (rating >= (float) remoteMinRatingMark.element) {
            (new UserDao()).setRatio(realm, deviceId, rating);
            // The dialog and listener are handed off before the store intent starts, whereas the
            // level variant invokes listenerHigh after starting it.
            AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, ratingDialog.tag, dialog, listener);
            // Same market-scheme-then-web fallback as the level variant.
            try {
                uri = Uri.parse(Intrinsics.stringPlus("market://details?id=", ctx.getPackageName()));
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Exception ex) {
                uri = Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", ctx.getPackageName()));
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
            // The cast carries the same AppCompatActivity precondition as the level variant.
            new FeedbackModal().showFeedbackModal(ctx, (AppCompatActivity) activity, realm, location, new FeedbackCallback());
        }
    }

    /**
     * Close button on the location variant: vibrates if enabled, logs close_review_<location> and
     * Amplitude close_review, stores ratio 0 and the closed flag, then passes tag, dialog and
     * listener to removeDismissAndInvoke, mirroring handleAfterCloseClick.
     */
    public static final void handleCloseClick(RatingDialog ratingDialog, Context ctx, FirebaseAnalytics firebaseAnalytics, String location, AppEventsLogger fbEventsLogger, JSONObject eventLocationProperties, Realm realm, String deviceId, AlertDialog dialog, Function0<Unit> listener, View v) {
        Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "$firebaseAnalytics");
        Intrinsics.checkNotNullParameter(location, "$location");
        Intrinsics.checkNotNullParameter(fbEventsLogger, "$fbEventsLogger");
        Intrinsics.checkNotNullParameter(eventLocationProperties, "$eventLocationProperties");
        Intrinsics.checkNotNullParameter(realm, "$realm");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        ratingDialog.vibrateIfEnabled(ctx);
        firebaseAnalytics.logEvent(Intrinsics.stringPlus("close_review_", location), new Bundle());
        fbEventsLogger.logEvent(Intrinsics.stringPlus("close_review_", location), 1.0);
        Map<String, Object> yaMap = new HashMap<>();
        YandexMetrica.reportEvent(Intrinsics.stringPlus("close_review_", location), yaMap);
        Amplitude.getInstance().logEvent("close_review", eventLocationProperties);
        (new UserDao()).setRatio(realm, deviceId, 0.0F);
        (new UserDao()).markReviewClosed(realm, deviceId);
        AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, ratingDialog.tag, dialog, listener);
    }


}
