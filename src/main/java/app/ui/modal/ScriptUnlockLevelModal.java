/*
 * Shows a non-cancelable dialog for what a finished scenario level unlocked, chosen by a type
 * string, and reports that unlock to several analytics services. showForType inflates the binding,
 * shows the dialog and caches it under tag, looks up the current User in Realm by the device's
 * ANDROID_ID, then fills the view and logs an event for the type. navigateAfterUnlock tears the
 * dialog down on the start tap. It then either asks for a review through RatingDialog, based on
 * the user's rating field and stored preferences, or goes straight to scriptProgressFragment with
 * referer "unlockmodal". The Realm, the listener and the looked-up user reach the second method
 * through the click lambda.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.ads.VibrationHelper;
import app.resources.Prefs;
import app.settings.model.User;
import app.ui.binding.ScriptUnlockLevelModalBinding;
import app.util.AppHelpers;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.amplitude.api.Amplitude;
import com.facebook.appevents.AppEventsLogger;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.ObjectRef;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

/**
 * Extends VibrationHelper for vibrateIfEnabled on the start tap.
 */
public final class ScriptUnlockLevelModal extends VibrationHelper {
    /**
     * Each showForType call replaces this binding, so only the latest dialog's views are reachable
     * through it.
     */
    public ScriptUnlockLevelModalBinding binding;
    /**
     * The dialog is put into routeCache under this key when shown, and navigateAfterUnlock removes
     * it.
     */
    public String tag = "ScriptUnlockLevelModal";

    /**
     * type selects the unlock view. An unknown value shows none of the icons, leaves the label as
     * laid out and logs no event. A null type throws NullPointerException at the switch. listener
     * is not called here; navigateAfterUnlock may call it after the start tap.
     */
    public final void showForType(final Context ctx, final Activity activity,
            final Realm realm, final String type,
            final Function0<Unit> listener) {


        // inflate
        this.binding = ScriptUnlockLevelModalBinding.inflate(LayoutInflater.from(ctx));
        // Plain builder with no gravity or dim changes, so the dialog keeps the default placement.
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(ctx);

        mBuilder.setView(this.binding.getRoot());
        // Only the start button, wired at the end, closes this dialog.
        mBuilder.setCancelable(false);

        // inflate dialog
        final AlertDialog alertDialog = mBuilder.show();
        final Window window = alertDialog.getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own drawables show without the
            // default dialog background.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // put that dialog into state
        ApplicationClass.getInstance().routeCache.put(this.tag, alertDialog);

        // event loggers
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        // fbEventsLogger is passed into reportAndCreateMap for each case's event.
        final AppEventsLogger fbEventsLogger = AppEventsLogger.newLogger(ctx);

        // ANDROID_ID is the value the User record is looked up by below.
        final String deviceId = android.provider.Settings.Secure.getString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        // ----
        // Realm setup

        final ObjectRef<User> user = new ObjectRef<>();
        // Realm.checkIfValid throws IllegalStateException if this Realm is closed or used off its
        // own thread, so that failure happens here, after the dialog is already shown and cached.
        realm.checkIfValid();
        // The result is held in an ObjectRef so the start-button lambda can carry it. If the
        // lookup yields null, the failure appears only later, as a NullPointerException in
        // navigateAfterUnlock.
        user.element = (User) AppHelpers.queryFirstMatch(realm, User.class, "deviceId", deviceId, "realm.where(User::class.…, deviceId).findFirst()!!");


        // Each case shows one icon view, sets the shared label and block background, then logs one
        // event name to Firebase, Yandex Metrica and Amplitude. Example: "coin" shows coin, uses
        // script_coin_unlock and logs "scenario_leveldone_6".
        switch (type) {
            // Event numbers by type: predictday 2, luckylevel 3, taro 4, advice 5, coin 6, method
            // 7. A new type needs its own event name here.
            case "predictday": {
                // init
                this.binding.artefactsTalnerio.setVisibility(View.VISIBLE);
                this.binding.blockLabel.setText(ctx.getString(R.string.scriptLockPredictDayModalLabel));
                this.binding.block.setBackground(ContextCompat.getDrawable(ctx, R.drawable.script_predict_day_unlock));

                // EVENT REPORT
                final String eventName = "scenario_leveldone_2";
                final Bundle params = new Bundle();
                // The empty Bundle logs the event with no parameters.
                firebaseAnalytics.logEvent(eventName, params);
                YandexMetrica.reportEvent(eventName, AppHelpers.reportAndCreateMap(fbEventsLogger, eventName, 1.0));
                Amplitude.getInstance().logEvent(eventName, null);

                break;
            }

            case "coin": {
                // init
                this.binding.coin.setVisibility(View.VISIBLE);
                this.binding.blockLabel.setText(ctx.getString(R.string.scriptProgressContainerCoinLabel));
                this.binding.block.setBackground(ContextCompat.getDrawable(ctx, R.drawable.script_coin_unlock));


                // EVENT REPORT
                final String eventName = "scenario_leveldone_6";
                final Bundle params = new Bundle();
                firebaseAnalytics.logEvent(eventName, params);
                YandexMetrica.reportEvent(eventName, AppHelpers.reportAndCreateMap(fbEventsLogger, eventName, 1.0));
                Amplitude.getInstance().logEvent(eventName, null);

                break;
            }

            case "method": {
                // init
                this.binding.method.setVisibility(View.VISIBLE);
                this.binding.blockLabel.setText(ctx.getString(R.string.scriptProgressContainerRewardLabel));
                this.binding.block.setBackground(ContextCompat.getDrawable(ctx, R.drawable.script_method_unlock));


                // EVENT REPORT
                final String eventName = "scenario_leveldone_7";
                final Bundle params = new Bundle();
                firebaseAnalytics.logEvent(eventName, params);
                YandexMetrica.reportEvent(eventName, AppHelpers.reportAndCreateMap(fbEventsLogger, eventName, 1.0));
                Amplitude.getInstance().logEvent(eventName, null);

                break;
            }

            case "advice": {
                // init
                this.binding.advice.setVisibility(View.VISIBLE);
                this.binding.blockLabel.setText(ctx.getString(R.string.scriptProgressContainerAdviceLabel));
                this.binding.block.setBackground(ContextCompat.getDrawable(ctx, R.drawable.script_advice_unlock));


                // EVENT REPORT
                final String eventName = "scenario_leveldone_5";
                final Bundle params = new Bundle();
                firebaseAnalytics.logEvent(eventName, params);
                YandexMetrica.reportEvent(eventName, AppHelpers.reportAndCreateMap(fbEventsLogger, eventName, 1.0));
                Amplitude.getInstance().logEvent(eventName, null);

                break;
            }

            case "taro": {
                // init
                this.binding.taro.setVisibility(View.VISIBLE);
                this.binding.blockLabel.setText(ctx.getString(R.string.scriptProgressContainerTaroLabel));
                this.binding.block.setBackground(ContextCompat.getDrawable(ctx, R.drawable.script_taro_unlock));


                // EVENT REPORT
                final String eventName = "scenario_leveldone_4";
                final Bundle params = new Bundle();
                firebaseAnalytics.logEvent(eventName, params);
                YandexMetrica.reportEvent(eventName, AppHelpers.reportAndCreateMap(fbEventsLogger, eventName, 1.0));
                Amplitude.getInstance().logEvent(eventName, null);

                break;
            }

            case "luckylevel": {
                // init
                this.binding.luckyLevel.setVisibility(View.VISIBLE);
                this.binding.blockLabel.setText(ctx.getString(R.string.scriptProgressContainerTreasuresLabel));
                this.binding.block.setBackground(ContextCompat.getDrawable(ctx, R.drawable.script_luckylevel_unlock));


                // EVENT REPORT
                final String eventName = "scenario_leveldone_3";
                final Bundle params = new Bundle();
                firebaseAnalytics.logEvent(eventName, params);
                YandexMetrica.reportEvent(eventName, AppHelpers.reportAndCreateMap(fbEventsLogger, eventName, 1.0));
                Amplitude.getInstance().logEvent(eventName, null);

                break;
            }

            // For an unknown type the dialog still shows and the start button still works, with
            // only the layout's default content.
            default: {
                break;
            }
        }

        // navigate on progress
        this.binding.start.setOnClickListener(view -> navigateAfterUnlock(this, ctx, alertDialog, user, activity, realm, listener, view));
    }

    /**
     * Runs on the start tap. The dialog is always dismissed and its cache entry removed first.
     * After that, user.element must be non-null, because its rating field decides whether a review
     * is asked.
     */
    public static final void navigateAfterUnlock(

            final ScriptUnlockLevelModal scriptUnlockLevelModal, final Context ctx, final AlertDialog alertDialog,
            final ObjectRef<User> user, final Activity activity, final Realm realm,
            final Function0<Unit> listener, final View it) {

        // on vibrate click
        scriptUnlockLevelModal.vibrateIfEnabled(ctx);

        ApplicationClass.getInstance().routeCache.remove(scriptUnlockLevelModal.tag);
        // Dismissal comes before any review dialog or navigation, so the two dialogs are never
        // shown together.
        alertDialog.dismiss();

        // fetch review
        final int showType = user.element.getRatingShowAt();

        // with the feedback modal switched off remotely, no review is asked: on to the progress, as below
        if (showType == 0 && Prefs.analytics.getInt("remoteShowFeedbackModal", 1) == 1) {
            // show review

            final int lastScript = Prefs.analytics.getInt("scenarioLevelShowReview", 0);

            // Maps the last stored scenario level to a review code. Example:
            // scenarioLevelShowReview 3 gives "luckylevel", which calls showReviewAfterLevel with
            // 2. A value of 2 gives advice and 4, and 4 gives taro and 3. Any other value,
            // including the default 0, gives "never" and goes straight to progress.
            final String rCode;
            if (lastScript == 2) {
                rCode = "advice";
            } else if (lastScript == 3) {
                rCode = "luckylevel";
            } else if (lastScript == 4) {
                rCode = "taro";
            } else {
                rCode = "never";
            }

            // show feedback modal
            switch (rCode) {
                case "advice": {
                    // Re-reads the flag the outer condition already required to be 1, so this
                    // branch proceeds unless the value changed in between.
                    final int showFeedback = Prefs.analytics.getInt("remoteShowFeedbackModal", 1);
                    if (showFeedback == 1) {
                        // proceed with review
                        final RatingDialog rdModal = new RatingDialog();
                        // Both callbacks navigate to scriptProgressFragment with referer
                        // "unlockmodal"; only the second calls listener first. The level argument
                        // is 4 in this case.
                        rdModal.showReviewAfterLevel(ctx, activity, realm, 4, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
                                Bundle args = new Bundle();
                                args.putString("referer", "unlockmodal");

                                navController.navigate(R.id.scriptProgressFragment, args);
                                return Unit.INSTANCE;
                            }
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // listener runs before navigation here, the same order as the
                                // no-review paths.
                                listener.invoke();

                                NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
                                Bundle args = new Bundle();

                                args.putString("referer", "unlockmodal");
                                navController.navigate(R.id.scriptProgressFragment, args);
                                return Unit.INSTANCE;
                            }
                        });
                    }

                    break;
                }

                case "luckylevel": {
                    final int showFeedback = Prefs.analytics.getInt("remoteShowFeedbackModal", 1);
                    if (showFeedback == 1) {
                        // proceed with review
                        final RatingDialog rdModal = new RatingDialog();
                        // Same callbacks as the advice case; only the level argument differs, 2
                        // here.
                        rdModal.showReviewAfterLevel(ctx, activity, realm, 2, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
                                Bundle args = new Bundle();
                                args.putString("referer", "unlockmodal");

                                navController.navigate(R.id.scriptProgressFragment, args);
                                return Unit.INSTANCE;
                            }
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                listener.invoke();

                                NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
                                Bundle args = new Bundle();

                                args.putString("referer", "unlockmodal");
                                navController.navigate(R.id.scriptProgressFragment, args);
                                return Unit.INSTANCE;
                            }
                        });
                    }

                    break;
                }

                case "taro": {
                    final int showFeedback = Prefs.analytics.getInt("remoteShowFeedbackModal", 1);
                    if (showFeedback == 1) {
                        // proceed with review
                        final RatingDialog rdModal = new RatingDialog();
                        // Same callbacks again, with level argument 3.
                        rdModal.showReviewAfterLevel(ctx, activity, realm, 3, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
                                Bundle args = new Bundle();
                                args.putString("referer", "unlockmodal");

                                navController.navigate(R.id.scriptProgressFragment, args);
                                return Unit.INSTANCE;
                            }
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                listener.invoke();

                                NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
                                Bundle args = new Bundle();

                                args.putString("referer", "unlockmodal");
                                navController.navigate(R.id.scriptProgressFragment, args);
                                return Unit.INSTANCE;
                            }
                        });
                    }

                    break;
                }

                default: {
                    // rCode "never" means no review: listener runs, then progress opens the same
                    // way as in the else branch below.
                    listener.invoke();

                    NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
                    Bundle args = new Bundle();

                    args.putString("referer", "unlockmodal");
                    navController.navigate(R.id.scriptProgressFragment, args);

                    break;
                }
            }
        } else {
            // Reached when showType is not 0 or the feedback flag is not 1, where a missing key
            // counts as 1. listener runs before navigation, so it sees the dialog already gone.
            listener.invoke();

            NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
            Bundle args = new Bundle();

            args.putString("referer", "unlockmodal");
            navController.navigate(R.id.scriptProgressFragment, args);
        }
    }
}
