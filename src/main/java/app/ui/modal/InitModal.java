/*
 * Shows a consent dialog that the user cannot cancel. Its policy text gets two tappable phrases,
 * Russian or English depending on lang, and it has a yes/no button pair. Opening the dialog is
 * logged to Firebase Analytics. show builds the dialog, registers it in the application's
 * routeCache under modalTag, and wires each link and button to a static handler, passing the
 * dialog, context, loggers and activity it needs. Every handler vibrates, removes the routeCache
 * entry and dismisses the dialog before its own work: the link handlers open policyViewFragment,
 * onYesClick writes through UserDao and then routes onward, and onNoClick only logs.
 */
package app.ui.modal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.ads.VibrationHelper;
import app.resources.Prefs;
import app.resources.ViewIds;
import app.settings.model.UserDao;
import app.spans.LinkSpan;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.facebook.appevents.AppEventsLogger;

import io.realm.Realm;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

/**
 * Initial modal dialog where the user accepts the terms of use and the privacy policy.
 */
public final class InitModal extends VibrationHelper {
    /**
     * Key that show uses to store the dialog in routeCache and that every handler uses to remove
     * it again.
     */
    public String modalTag = "InitModal";

    /**
     * setCancelable(false) means back presses and outside taps cannot close the dialog, so only
     * the two buttons and the two link phrases dismiss it. realm and listener are used only by the
     * yes handler.
     */
    public final void show(Context ctx, Activity activity, String lang, Realm realm, AppEventsLogger fbEventsLogger, Function0<Unit> listener) {
        AlertDialog mAlertDialog;

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View mDialogView = inflater.inflate(R.layout.init_modal, null);

        // Wrapped in a Kotlin ObjectRef so the same instance is handed to onYesClick and
        // onNoClick, which read it through element.
        ObjectRef<FirebaseAnalytics> firebaseAnalytics = new ObjectRef<>();
        firebaseAnalytics.element = FirebaseAnalytics.getInstance(ctx);

        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(ctx);
        mBuilder.setView(mDialogView);
        mBuilder.setCancelable(false);

        // Builder.show creates and displays the dialog in one call, so its window can be read
        // right after.
        mAlertDialog = mBuilder.show();
        Window dl = mAlertDialog.getWindow();

        if(dl != null) {
            mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // The entry is added right after showing, and each handler removes it just before
        // dismissing.
        ApplicationClass.getInstance().routeCache.put(modalTag, mAlertDialog);

        // content type log with type-modal
        Bundle modalParams = new Bundle();
        modalParams.putString("modal", "init_modal");
        modalParams.putString("content_type", "init_modal");
        firebaseAnalytics.element.logEvent("select_content", modalParams);

        // Only an exact "ru" selects the Russian phrases, and any other value, including null,
        // takes the English branch. Each phrase must appear word for word in the initPolicy text,
        // and terms must come before policy, because setLinks searches for each phrase after the
        // previous match.
        if (Intrinsics.areEqual(lang, "ru")) {
            TextView initPolicy = (TextView) mDialogView.findViewById(ViewIds.initPolicy);
            setLinks(
                    initPolicy,
                    Color.parseColor("#8a8eff"),
                    new Pair<>("правилами пользования", (View.OnClickListener) (view) -> onRuTermsClick(this, ctx, fbEventsLogger, mAlertDialog, activity, view)),
                    new Pair<>("политикой конфиденциальности", (View.OnClickListener) (view) -> onRuPolicyClick(this, ctx, fbEventsLogger, mAlertDialog, activity, view))
            );
        } else {
            TextView initPolicy = (TextView) mDialogView.findViewById(ViewIds.initPolicy);
            // Mirrors the Russian branch with the same color and order; the English handlers
            // behave the same as the Russian ones.
            setLinks(
                    initPolicy,
                    Color.parseColor("#8a8eff"),
                    new Pair<>("terms of use", (View.OnClickListener) (view) -> onEnTermsClick(this, ctx, fbEventsLogger, mAlertDialog, activity, view)),
                    new Pair<>("privacy policy", (View.OnClickListener) (view) -> onEnPolicyClick(this, ctx, fbEventsLogger, mAlertDialog, activity, view))
            );
        }

        Button btnYes = (Button) mDialogView.findViewById(ViewIds.initPolicyYes);
        // Yes gets realm and listener because accepting writes user data and may hand control back
        // to the caller.
        btnYes.setOnClickListener((view) -> onYesClick(this, ctx, firebaseAnalytics, fbEventsLogger, realm, mAlertDialog, listener, activity, view));

        Button btnNo = (Button) mDialogView.findViewById(ViewIds.initPolicyNo);
        btnNo.setOnClickListener((view) -> onNoClick(this, ctx, firebaseAnalytics, fbEventsLogger, mAlertDialog, view));

    }

    /**
     * Logs press_init_term, then unregisters and dismisses the dialog. It then opens
     * policyViewFragment with module TermsConditions and vipModal init. The activity must host
     * nav_host_fragment, or findNavController throws.
     */
    public static final void onRuTermsClick(
            InitModal modal,
            Context ctx,
            AppEventsLogger fbEventsLogger,
            AlertDialog mAlertDialog,
            Activity activity,
            View view
    ) {
        modal.vibrateIfEnabled(ctx);
        fbEventsLogger.logEvent("press_init_term", 1.0);
        ApplicationClass.getInstance().routeCache.remove(modal.modalTag);
        mAlertDialog.dismiss();

        Bundle params = new Bundle();
        params.putString("module", "TermsConditions");
        params.putString("vipModal", "init");

        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        navController.navigate(R.id.policyViewFragment, params);
    }

    /**
     * Same sequence as onRuTermsClick, but it logs press_init_policy and passes module
     * PrivacyPolicy to the same destination.
     */
    public static final void onRuPolicyClick(
            InitModal modal,
            Context ctx,
            AppEventsLogger fbEventsLogger,
            AlertDialog mAlertDialog,
            Activity activity,
            View view
    ) {
        modal.vibrateIfEnabled(ctx);
        fbEventsLogger.logEvent("press_init_policy", 1.0);
        ApplicationClass.getInstance().routeCache.remove(modal.modalTag);
        mAlertDialog.dismiss();

        Bundle params = new Bundle();
        params.putString("module", "PrivacyPolicy");
        params.putString("vipModal", "init");

        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        navController.navigate(R.id.policyViewFragment, params);
    }

    /**
     * Same events and navigation arguments as onRuTermsClick; which of the two runs depends only
     * on the branch taken in show.
     */
    public static final void onEnTermsClick(
            InitModal modal,
            Context ctx,
            AppEventsLogger fbEventsLogger,
            AlertDialog mAlertDialog,
            Activity activity,
            View view
    ) {
        modal.vibrateIfEnabled(ctx);
        fbEventsLogger.logEvent("press_init_term", 1.0);
        ApplicationClass.getInstance().routeCache.remove(modal.modalTag);
        mAlertDialog.dismiss();

        Bundle params = new Bundle();
        params.putString("module", "TermsConditions");
        params.putString("vipModal", "init");

        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        navController.navigate(R.id.policyViewFragment, params);
    }

    /**
     * Same events and navigation arguments as onRuPolicyClick.
     */
    public static final void onEnPolicyClick(
            InitModal modal,
            Context ctx,
            AppEventsLogger fbEventsLogger,
            AlertDialog mAlertDialog,
            Activity activity,
            View view
    ) {
        modal.vibrateIfEnabled(ctx);
        fbEventsLogger.logEvent("press_init_policy", 1.0);
        ApplicationClass.getInstance().routeCache.remove(modal.modalTag);
        mAlertDialog.dismiss();

        Bundle params = new Bundle();
        params.putString("module", "PrivacyPolicy");
        params.putString("vipModal", "init");

        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        navController.navigate(R.id.policyViewFragment, params);
    }

    public static final void onYesClick(
            InitModal modal,
            Context ctx,
            ObjectRef<FirebaseAnalytics> firebaseAnalytics,
            AppEventsLogger fbEventsLogger,
            Realm realm,
            AlertDialog mAlertDialog,
            Function0<Unit> listener,
            Activity activity,
            View view
    ) {
        modal.vibrateIfEnabled(ctx);

        // The ANDROID_ID from Settings.Secure is the key for both UserDao calls below. The lint
        // suppression covers the hardware-identifier warning for this read.
        @SuppressLint("HardwareIds") String deviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

        // content type log with type-modal-yes
        Bundle modalParamsYes = new Bundle();
        modalParamsYes.putString("modal_action", "init_modal_yes");
        modalParamsYes.putString("content_type", "init_modal_yes");
        firebaseAnalytics.element.logEvent("select_content", modalParamsYes);
        // The acceptance is logged to both Firebase and the Facebook logger before any data is
        // written.
        fbEventsLogger.logEvent("press_init_yes", 1.0);

        UserDao userDao = new UserDao();

        // resetCounter runs before the dialog is dismissed, and setHeight runs after it. Both use
        // the realm instance passed into show.
        userDao.resetCounter(realm, deviceId);

        ApplicationClass.getInstance().routeCache.remove(modal.modalTag);
        mAlertDialog.dismiss();

        UserDao userDaoInit = new UserDao();
        userDaoInit.setHeight(realm, deviceId, 1);

        // When no mode is stored, the default "game" applies and takes the else branch. Only
        // "method" calls the caller's listener, and every other value navigates to
        // onbordingFragment, so exactly one of the two happens.
        String mode = Prefs.Analytics.getString("mode", "game");

        if(Intrinsics.areEqual(mode, "method")){
            listener.invoke();
        }
        else{
            NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
            navController.navigate(R.id.onbordingFragment, null);
        }

    }

    /**
     * Declining logs to both services, then unregisters and dismisses the dialog. Nothing is
     * written and nothing is navigated to, so the caller's listener is not called on this path.
     */
    public static final void onNoClick(
            InitModal modal,
            Context ctx,
            ObjectRef<FirebaseAnalytics> firebaseAnalytics,
            AppEventsLogger fbEventsLogger,
            AlertDialog mAlertDialog,
            View view
    ) {
        modal.vibrateIfEnabled(ctx);

        // content type log with type-modal-no
        Bundle modalParamsNo = new Bundle();
        modalParamsNo.putString("modal_action", "init_modal_no");
        modalParamsNo.putString("content_type", "init_modal_no");
        firebaseAnalytics.element.logEvent("select_content", modalParamsNo);
        fbEventsLogger.logEvent("press_init_no", 1.0);

        ApplicationClass.getInstance().routeCache.remove(modal.modalTag);
        mAlertDialog.dismiss();
    }

    /**
     * Turns each phrase in textView's current text into a LinkSpan plus a ForegroundColorSpan of
     * color. Each search starts one past the previous match, so phrases must be passed in text
     * order. With "Accept terms of use and privacy policy", "terms of use" matches at 7, and the
     * search for "privacy policy" starts at 8 and finds 24.
     */
    public void setLinks(TextView textView, int color, Pair<String, ? extends View.OnClickListener> ...links) {
        SpannableString ss = new SpannableString(textView.getText());
        int startIndexOfLink = -1;

        for(Pair<String, ? extends View.OnClickListener> link : links) {
            LinkSpan linkSpan = new LinkSpan(link);
            String fullText = textView.getText().toString();
            String text = link.component1();
            startIndexOfLink = StringsKt.indexOf(fullText, text, startIndexOfLink + 1, false);
            // Both spans cover the same range, from the match to the match plus the phrase length.
            // A phrase that is not found yields -1, and setSpan throws for a negative start.
            ss.setSpan(linkSpan, startIndexOfLink, startIndexOfLink + link.component1().length(), 33);
            ss.setSpan(new ForegroundColorSpan(color), startIndexOfLink, startIndexOfLink + link.component1().length(), 33);
        }

        // LinkMovementMethod routes touches on the text to any ClickableSpan it contains.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ss, TextView.BufferType.SPANNABLE);
    }
}
