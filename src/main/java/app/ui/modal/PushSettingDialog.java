/*
 * Handles the push-notification settings dialog. Four toggle handlers each flip one 0/1 push flag
 * on the current device's User record through UserDao, switch the matching on/off image, and
 * report the change to Firebase Analytics, Facebook app events and AppMetrica. Two dismiss
 * handlers release the dialog's images, drop the dialog's entry from the application's routeCache
 * and close the AlertDialog. The handlers are static and take the dialog instance explicitly,
 * along with Kotlin Ref.ObjectRef holders shared with the caller. Each handler starts with the
 * inherited vibrateIfEnabled call.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import io.realm.Realm;

import kotlin.jvm.internal.Ref;

import java.util.HashMap;

import app.settings.model.User;
import app.settings.model.UserDao;
import app.resources.ViewIds;
import app.ads.VibrationHelper;
import app.util.AppHelpers;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

/**
 * Extends VibrationHelper, which supplies the vibrateIfEnabled method that every handler here
 * calls first.
 */
public final class PushSettingDialog extends VibrationHelper {

    /**
     * Key under which this dialog sits in ApplicationClass routeCache; both dismiss handlers
     * remove exactly this key, so changing it affects how that entry is found.
     */
    public String tag = "PushSettingModal";
    public Activity activity;

    public Realm realm7;

    /**
     * Click handler for the first switch. The user, analytics and logger arrive as Ref.ObjectRef
     * holders, so the reloaded User written back below is visible to the caller too.
     */
    public static final void toggleTalnerio(PushSettingDialog pushSettingDialog, Context ctx, Ref.ObjectRef user, Realm realm, String devId, View dialogView, Ref.ObjectRef firebaseAnalytics, Ref.ObjectRef fbEventsLogger,  View view) {
        // vibrate with the default duration
        pushSettingDialog.vibrateIfEnabled(ctx);

        // Re-reads the User for devId before testing the flag, so the decision uses the record as
        // stored now rather than an earlier copy; the result replaces user.element for the caller
        // as well.
        user.element = AppHelpers.queryWithFieldChecks(devId, "deviceId", realm, "realm", devId, "deviceId", realm, User.class,  "deviceId", devId, "realm.where(User::class.…, deviceId).findFirst()!!");

        // Only 0 and 1 are acted on. For example, 0 calls setQuota(..., 1) and shows the on image,
        // 1 calls setQuota(..., 0) and shows the off image, and any other value such as 2 leaves
        // the record, image and analytics untouched.
        int state = ((User)user.element).getSendTalnerioPush();

        switch (state) {
            case 0:
                // The new value is written through a fresh UserDao keyed by devId, not by setting
                // it on the User object read above.
                new UserDao().setQuota(realm, devId, 1);

                ((ImageView)dialogView.findViewById(ViewIds.pushSettingModalTalnerioContainerImg)).setImageResource(R.drawable.pusher_switch_on);

                // The same event name goes to all three analytics services; the map built from the
                // Facebook logger call becomes the AppMetrica event's attributes.
                AppHelpers.logAnalyticsEvent(((FirebaseAnalytics)firebaseAnalytics.element), "push_setting_modal_talnerio_on");
                HashMap<String, Object> onTalnerioMessage = AppHelpers.reportAndCreateMap(((AppEventsLogger)fbEventsLogger.element), "push_setting_modal_talnerio_on", 1.0);
                YandexMetrica.reportEvent("push_setting_modal_talnerio_on", onTalnerioMessage);

             break;
            case 1:
                new UserDao().setQuota(realm, devId, 0);

                ((ImageView)dialogView.findViewById(ViewIds.pushSettingModalTalnerioContainerImg)).setImageResource(R.drawable.pusher_switch_off);

                AppHelpers.logAnalyticsEvent(((FirebaseAnalytics)firebaseAnalytics.element), "push_setting_modal_talnerio_off");
                HashMap<String, Object> offTalnerioMessage = AppHelpers.reportAndCreateMap(((AppEventsLogger)fbEventsLogger.element), "push_setting_modal_talnerio_off", 1.0);
                YandexMetrica.reportEvent("push_setting_modal_talnerio_off", offTalnerioMessage);

            // Case 1 has no break of its own and runs on into this default, which only breaks, so
            // it adds no further work.
            default:

             break;
        }
    }

    /**
     * Same flow as toggleTalnerio, but driven by getAdvicePushLuck and the advice switch image.
     */
    public static final void toggleAdvice(PushSettingDialog pushSettingDialog, Context ctx, Ref.ObjectRef user, Realm realm, String devId, View dialogView, Ref.ObjectRef firebaseAnalytics, Ref.ObjectRef fbEventsLogger, View view) {
        // vibrate with the default duration
        pushSettingDialog.vibrateIfEnabled(ctx);

        user.element = AppHelpers.queryWithFieldChecks(devId, "deviceId", realm, "realm", devId, "deviceId", realm, User.class,  "deviceId", devId, "realm.where(User::class.…, deviceId).findFirst()!!");

        int state = ((User)user.element).getAdvicePushLuck();

        switch (state) {
            case 0:
                // Turning this switch on or off writes two stored values, clearLevel and
                // setCountX, always with the same 0 or 1, so they move together.
                new UserDao().clearLevel(realm, devId, 1);
                new UserDao().setCountX(realm, devId, 1);

                ((ImageView)dialogView.findViewById(ViewIds.pushSettingModalAdviceContainerImg)).setImageResource(R.drawable.pusher_switch_on);
                AppHelpers.logAnalyticsEvent(((FirebaseAnalytics)firebaseAnalytics.element), "push_setting_modal_advice_on");
                HashMap<String, Object> onAdviceMessage = AppHelpers.reportAndCreateMap(((AppEventsLogger)fbEventsLogger.element), "push_setting_modal_advice_on", 1.0);
                YandexMetrica.reportEvent("push_setting_modal_advice_on", onAdviceMessage);

                break;
            case 1:
                new UserDao().clearLevel(realm, devId, 0);
                new UserDao().setCountX(realm, devId, 0);

                ((ImageView)dialogView.findViewById(ViewIds.pushSettingModalAdviceContainerImg)).setImageResource(R.drawable.pusher_switch_off);
                AppHelpers.logAnalyticsEvent(((FirebaseAnalytics)firebaseAnalytics.element), "push_setting_modal_advice_off");
                HashMap<String, Object> offAdviceMessage = AppHelpers.reportAndCreateMap(((AppEventsLogger)fbEventsLogger.element), "push_setting_modal_advice_off", 1.0);
                YandexMetrica.reportEvent("push_setting_modal_advice_off", offAdviceMessage);

            default:

                break;
        }
    }

    /**
     * Same flow as toggleTalnerio, driven by getSendRewardPush, stored through setLimitF, with the
     * reward switch image.
     */
    public static final void toggleReward(PushSettingDialog pushSettingDialog, Context ctx, Ref.ObjectRef user, Realm realm, String devId, View dialogView, Ref.ObjectRef firebaseAnalytics, Ref.ObjectRef fbEventsLogger, View view) {
        // vibrate with the default duration
        pushSettingDialog.vibrateIfEnabled(ctx);

        user.element = AppHelpers.queryWithFieldChecks(devId, "deviceId", realm, "realm", devId, "deviceId", realm, User.class,  "deviceId", devId, "realm.where(User::class.…, deviceId).findFirst()!!");

        int state = ((User)user.element).getSendRewardPush();

        switch (state) {
            case 0:
                // Writes the inverse of the value just read: 0 becomes 1 here, and 1 becomes 0 in
                // the next case.
                new UserDao().setLimitF(realm, devId, 1);

                ((ImageView)dialogView.findViewById(ViewIds.pushSettingModalRewarContainerImg)).setImageResource(R.drawable.pusher_switch_on);
                AppHelpers.logAnalyticsEvent(((FirebaseAnalytics)firebaseAnalytics.element), "push_setting_modal_reward_on");
                HashMap<String, Object> onRewardMessage = AppHelpers.reportAndCreateMap(((AppEventsLogger)fbEventsLogger.element), "push_setting_modal_reward_on", 1.0);
                YandexMetrica.reportEvent("push_setting_modal_reward_on", onRewardMessage);

                break;
            case 1:
                new UserDao().setLimitF(realm, devId, 0);

                ((ImageView)dialogView.findViewById(ViewIds.pushSettingModalRewarContainerImg)).setImageResource(R.drawable.pusher_switch_off);
                AppHelpers.logAnalyticsEvent(((FirebaseAnalytics)firebaseAnalytics.element), "push_setting_modal_reward_off");
                HashMap<String, Object> offRewardMessage = AppHelpers.reportAndCreateMap(((AppEventsLogger)fbEventsLogger.element), "push_setting_modal_reward_off", 1.0);
                YandexMetrica.reportEvent("push_setting_modal_reward_off", offRewardMessage);

            default:

                break;
        }
    }

    /**
     * Same flow as toggleTalnerio, driven by getSendLuckyLevelPush, stored through setMode, with
     * the lucky-level switch image.
     */
    public static final void toggleLuckyLevel(PushSettingDialog pushSettingDialog, Context ctx, Ref.ObjectRef user, Realm realm, String devId, View dialogView, Ref.ObjectRef firebaseAnalytics, Ref.ObjectRef fbEventsLogger, View view) {
        // vibrate with the default duration
        pushSettingDialog.vibrateIfEnabled(ctx);

        user.element = AppHelpers.queryWithFieldChecks(devId, "deviceId", realm, "realm", devId, "deviceId", realm, User.class,  "deviceId", devId, "realm.where(User::class.…, deviceId).findFirst()!!");

        int state = ((User)user.element).getSendLuckyLevelPush();

        switch (state) {
            case 0:
                new UserDao().setMode(realm, devId, 1);
                ((ImageView)dialogView.findViewById(ViewIds.pushSettingModalDownLuckyLevelContainerImg)).setImageResource(R.drawable.pusher_switch_on);
                AppHelpers.logAnalyticsEvent(((FirebaseAnalytics)firebaseAnalytics.element), "push_setting_modal_lucky_level_on");
                HashMap<String, Object> onLuckyLevelMessage = AppHelpers.reportAndCreateMap(((AppEventsLogger)fbEventsLogger.element), "push_setting_modal_lucky_level_on", 1.0);
                YandexMetrica.reportEvent("push_setting_modal_lucky_level_on", onLuckyLevelMessage);

                break;
            case 1:
                new UserDao().setMode(realm, devId, 0);
                ((ImageView)dialogView.findViewById(ViewIds.pushSettingModalDownLuckyLevelContainerImg)).setImageResource(R.drawable.pusher_switch_off);
                AppHelpers.logAnalyticsEvent(((FirebaseAnalytics)firebaseAnalytics.element), "push_setting_modal_lucky_level_off");
                HashMap<String, Object> offLuckyLevelMessage = AppHelpers.reportAndCreateMap(((AppEventsLogger)fbEventsLogger.element), "push_setting_modal_lucky_level_off", 1.0);
                YandexMetrica.reportEvent("push_setting_modal_lucky_level_off", offLuckyLevelMessage);

            default:

                break;
        }
    }

    /**
     * Close handler for the done button. It vibrates, releases the dialog's images, removes the
     * routeCache entry under tag, and only then dismisses the dialog.
     */
    public static final void dismissDone(PushSettingDialog pushSettingDialog, Context ctx, View mDialogView, AlertDialog dialog, View view) {
        // vibrate with the default duration
        pushSettingDialog.vibrateIfEnabled(ctx);

        // Views are cleared before dismiss while mDialogView is still the dialog's layout.
        pushSettingDialog.clearViews(mDialogView);

        // Removes by the instance's tag field, so the entry is dropped only when it was stored
        // under that same key.
        ApplicationClass.getInstance().routeCache.remove(pushSettingDialog.tag);
        dialog.dismiss();
    }

    /**
     * Same steps in the same order as dismissDone, for the close control.
     */
    public static final void dismissClose(PushSettingDialog pushSettingDialog, Context ctx, View mDialogView, AlertDialog dialog, View view) {
        // vibrate with the default duration
        pushSettingDialog.vibrateIfEnabled(ctx);
        pushSettingDialog.clearViews(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(pushSettingDialog.tag);
        dialog.dismiss();
    }

    /**
     * Drops the container and done-button backgrounds and sets each ImageView to resource 0, which
     * leaves it without a drawable.
     */
    public final void clearViews(View mDialogView) {
        // The single try covers every lookup, so if one view is missing or has another type, the
        // views after it stay uncleared and the exception is swallowed.
        try {
            ((RelativeLayout)mDialogView.findViewById(ViewIds.pushSettingModalContainer)).setBackground(null);
            ((ImageView)mDialogView.findViewById(ViewIds.pushSettingModalTalnerioContainerImg)).setImageResource(0);
            ((ImageView)mDialogView.findViewById(ViewIds.pushSettingModalAdviceContainerImg)).setImageResource(0);
            ((ImageView)mDialogView.findViewById(ViewIds.pushSettingModalRewarContainerImg)).setImageResource(0);
            ((ImageView)mDialogView.findViewById(ViewIds.pushSettingModalDownLuckyLevelContainerImg)).setImageResource(0);
            ((ImageView)mDialogView.findViewById(ViewIds.pushSettingModalMenuSignImg)).setImageResource(0);
            ((ImageView)mDialogView.findViewById(ViewIds.pushSettingModalMenuGift)).setImageResource(0);
            ((ImageView)mDialogView.findViewById(ViewIds.pushSettingModalArrow)).setImageResource(0);
            ((FrameLayout)mDialogView.findViewById(ViewIds.pushSettingModalDone)).setBackground(null);
            // e.g. if view is null
        } catch (Exception ignored) {}
    }
}
