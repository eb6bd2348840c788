/*
 * Shows the gold lucky-level dialog: show inflates the layout into a non-cancelable dialog with a
 * transparent window, stores it in the application's routeCache under tag, fills two progress bars
 * from the User row matching the device's android_id, and wires the close icon and the link text.
 * Both click handlers call vibrateIfEnabled, drop the dialog's drawables through clearViews,
 * remove the routeCache entry and dismiss. The link handler then reports an event to three
 * analytics services and opens LuckyLevelModal the same way, so routeCache swaps one entry for the
 * other.
 */
package app.ui.modal;

import app.util.AppHelpers;
import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import androidx.appcompat.app.AlertDialog;

import com.facebook.appevents.AppEventsLogger;

import io.realm.Realm;

import kotlin.jvm.internal.Ref;

import java.util.HashMap;
import java.util.Map;

import app.resources.ViewIds;
import app.settings.model.User;
import app.settings.model.UserDao;
import app.ads.VibrationHelper;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class LuckyLevelGoldModal extends VibrationHelper {

    /**
     * Key for routeCache; show puts and both handlers remove under this same instance's value, so
     * reassigning it while the dialog is open would leave the first entry behind.
     */
    public String tag = "LuckyLevelGoldModal";

    /**
     * Drawables are released before dismiss, and the routeCache entry is removed so the cache
     * stops holding this dialog.
     */
    public static final void onCloseClick(LuckyLevelGoldModal luckyLevelGoldModal, Context ctx, View view, AlertDialog mAlertDialog, View it) {
        luckyLevelGoldModal.vibrateIfEnabled(ctx);
        luckyLevelGoldModal.clearViews(view);
        ApplicationClass.getInstance().routeCache.remove(luckyLevelGoldModal.tag);
        mAlertDialog.dismiss();
    }

    /**
     * Performs the close steps first, so only the new dialog remains registered in routeCache; the
     * Ref holders must already carry the loggers that show put in them.
     */
    public static final void onLinkClick(LuckyLevelGoldModal luckyLevelGoldModal, Context ctx, View view, AlertDialog mAlertDialog, Ref.ObjectRef firebaseAnalytics, Ref.ObjectRef fbEventsLogger, View it) {
        luckyLevelGoldModal.vibrateIfEnabled(ctx);
        luckyLevelGoldModal.clearViews(view);
        ApplicationClass.getInstance().routeCache.remove(luckyLevelGoldModal.tag);
        mAlertDialog.dismiss();
        // One event name is sent to Firebase, the Facebook logger and Yandex Metrica, the last
        // with an empty parameter map.
        AppHelpers.logAnalyticsEvent((FirebaseAnalytics) firebaseAnalytics.element, "lucky_level_modal_link");
        ((AppEventsLogger) fbEventsLogger.element).logEvent("lucky_level_modal_link", 1.0d);
        YandexMetrica.reportEvent("lucky_level_modal_link", new HashMap());
        // Open the lucky level info modal in place of this one
        LuckyLevelModal luckyLevelModal = new LuckyLevelModal();
        View luckyDialogView = LayoutInflater.from(ctx).inflate(R.layout.lucky_level_modal, null);
        AlertDialog.Builder builder = AppHelpers.createAlertDialogBuilder(ctx, luckyDialogView);
        builder.setCancelable(false);
        AlertDialog luckyAlertDialog = builder.show();
        Window window = luckyAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Map map = ApplicationClass.getInstance().routeCache;
        String str = luckyLevelModal.tag;
        // Registered under LuckyLevelModal's own tag, which its close and done handlers remove.
        map.put(str, luckyAlertDialog);
        ImageView luckyLevelModalClose = (ImageView) luckyDialogView.findViewById(ViewIds.luckyLevelModalClose);
        // The new dialog's handlers capture its own view and dialog, not the gold modal's, which
        // is already dismissed.
        luckyLevelModalClose.setOnClickListener(v -> LuckyLevelModal.onCloseClick(luckyLevelModal, ctx, luckyDialogView, luckyAlertDialog, v));
        RelativeLayout luckyLevelModalDone = (RelativeLayout) luckyDialogView.findViewById(ViewIds.luckyLevelModalDone);
        luckyLevelModalDone.setOnClickListener(v -> LuckyLevelModal.onDoneClick(luckyLevelModal, ctx, luckyDialogView, luckyAlertDialog, v));
    }

    /**
     * Nulls container and progress backgrounds and sets image resources to 0 so the views stop
     * referencing their drawables. Any exception is swallowed, so a missing or differently typed
     * view stops the clearing midway but never the close that follows.
     */
    public final void clearViews(View mDialogView) {
        try {
            RelativeLayout luckyLevelGoldModalContainer = (RelativeLayout) mDialogView.findViewById(ViewIds.luckyLevelGoldModalContainer);
            luckyLevelGoldModalContainer.setBackground(null);
            ImageView luckyLevelGoldModalClose = (ImageView) mDialogView.findViewById(ViewIds.luckyLevelGoldModalClose);
            luckyLevelGoldModalClose.setImageResource(0);
            FrameLayout luckyLevelNormalProgressGoldModalContainer = (FrameLayout) mDialogView.findViewById(ViewIds.luckyLevelNormalProgressGoldModalContainer);
            luckyLevelNormalProgressGoldModalContainer.setBackground(null);
            ProgressBar luckyLevelNormalProgressBarGoldModal = (ProgressBar) mDialogView.findViewById(ViewIds.luckyLevelNormalProgressBarGoldModal);
            luckyLevelNormalProgressBarGoldModal.setBackground(null);
            ImageView luckyLevelNormalCleverGoldModal = (ImageView) mDialogView.findViewById(ViewIds.luckyLevelNormalCleverGoldModal);
            luckyLevelNormalCleverGoldModal.setImageResource(0);
            FrameLayout luckyLevelProgressGoldModalContainer = (FrameLayout) mDialogView.findViewById(ViewIds.luckyLevelProgressGoldModalContainer);
            luckyLevelProgressGoldModalContainer.setBackground(null);
            ProgressBar luckyLevelProgressBarGoldModal = (ProgressBar) mDialogView.findViewById(ViewIds.luckyLevelProgressBarGoldModal);
            luckyLevelProgressBarGoldModal.setBackground(null);
            ImageView luckyLevelCleverGoldModal = (ImageView) mDialogView.findViewById(ViewIds.luckyLevelCleverGoldModal);
            luckyLevelCleverGoldModal.setImageResource(0);
        } catch (Exception e) {
        }
    }

    /**
     * mask decides whether openLuckyLevelDialog is honoured: with mask 4 firstTime is false even
     * for a true flag, with mask 0 the flag is used as given.
     */
    public static void show(LuckyLevelGoldModal modal, Context ctx, Realm realm, boolean openLuckyLevelDialog, int mask) {
        // Bit 4 of the mask means the flag was not passed and defaults to false
        boolean firstTime = (mask & 4) != 0 ? false : openLuckyLevelDialog;
        View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.lucky_level_gold_modal, null);
        AlertDialog.Builder builder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        // Not cancelable, so back presses and outside taps do not close it.
        builder.setCancelable(false);
        AlertDialog mAlertDialog = builder.show();
        Window window = mAlertDialog.getWindow();
        // getWindow can return null, so the transparent background is applied only when a window
        // exists.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Map map = ApplicationClass.getInstance().routeCache;
        String str = modal.tag;
        map.put(str, mAlertDialog);
        // The loggers sit in Ref.ObjectRef holders because onLinkClick takes them in that form and
        // reads element on each tap.
        Ref.ObjectRef firebaseAnalytics = new Ref.ObjectRef<>();
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(ctx);
        firebaseAnalytics.element = instance;
        Ref.ObjectRef fbEventsLogger = new Ref.ObjectRef<>();
        fbEventsLogger.element = AppEventsLogger.newLogger(ctx);
        if (firstTime) {
            TextView luckyLevelGoldModalLabel = (TextView) mDialogView.findViewById(ViewIds.luckyLevelGoldModalLabel);
            luckyLevelGoldModalLabel.setText(ctx.getString(R.string.takeGreenLuckyLevelFirstTime));
        }
        String deviceId = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
        // refresh brings this Realm to its latest version so the lookup by android_id sees writes
        // committed elsewhere.
        realm.refresh();
        User user = (User) AppHelpers.queryFirstMatch(realm, User.class, "deviceId", deviceId, "realm.where(User::class.\u2026, deviceId).findFirst()!!");
        ProgressBar luckyLevelNormalProgressBarGoldModal = (ProgressBar) mDialogView.findViewById(ViewIds.luckyLevelNormalProgressBarGoldModal);
        // Bands of progressBar: 0 to 20 uses the level1 drawable and shows at least 15, so 8 shows
        // 15 and 18 shows 18; 21 to 70 and 71 up use level2 and level3 and show the value as is. A
        // negative value sets neither progress nor drawable.
        if (user.getProgressBar() >= 0 && user.getProgressBar() <= 20) {
            if (user.getProgressBar() >= 15) {
                luckyLevelNormalProgressBarGoldModal.setProgress(user.getProgressBar());
            } else {
                luckyLevelNormalProgressBarGoldModal.setProgress(15);
            }
            luckyLevelNormalProgressBarGoldModal.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(ctx, R.drawable.progressbar_lucky_level1));
        } else if (user.getProgressBar() >= 21 && user.getProgressBar() <= 70) {
            // Only the two upper bands reset the stored amount to 0 through UserDao; the lowest
            // band leaves it unchanged.
            new UserDao().setAmount(realm, deviceId, 0);
            luckyLevelNormalProgressBarGoldModal.setProgress(user.getProgressBar());
            luckyLevelNormalProgressBarGoldModal.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(ctx, R.drawable.progressbar_lucky_level2));
        } else if (user.getProgressBar() >= 71) {
            new UserDao().setAmount(realm, deviceId, 0);
            luckyLevelNormalProgressBarGoldModal.setProgress(user.getProgressBar());
            luckyLevelNormalProgressBarGoldModal.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(ctx, R.drawable.progressbar_lucky_level3));
        }
        // updateEnergy runs before progressBarGold is read, so the gold bar is read after that
        // update.
        new UserDao().updateEnergy(realm, deviceId);
        int energy = user.getProgressBarGold();
        // The gold bar never shows below 1: 0 or -3 become 1, while 5 stays 5.
        if (user.getProgressBarGold() < 1) {
            energy = 1;
        }
        ProgressBar luckyLevelProgressBarGoldModal = (ProgressBar) mDialogView.findViewById(ViewIds.luckyLevelProgressBarGoldModal);
        luckyLevelProgressBarGoldModal.setProgress(energy);
        ImageView luckyLevelGoldModalClose = (ImageView) mDialogView.findViewById(ViewIds.luckyLevelGoldModalClose);
        luckyLevelGoldModalClose.setOnClickListener(v -> onCloseClick(modal, ctx, mDialogView, mAlertDialog, v));
        TextView luckyLevelGoldModalLink = (TextView) mDialogView.findViewById(ViewIds.luckyLevelGoldModalLink);
        luckyLevelGoldModalLink.setOnClickListener(v -> onLinkClick(modal, ctx, mDialogView, mAlertDialog, firebaseAnalytics, fbEventsLogger, v));
    }
}
