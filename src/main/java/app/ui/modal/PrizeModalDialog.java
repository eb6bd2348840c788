/*
 * Shows reward dialogs for coins, a randomly chosen crystal and a lootbox bag, and stores the
 * reward when the dialog's buttons run the static handlers. Each show method records the realm and
 * activity, makes sure the process-wide Room database exists, inflates a layout, shows it as a
 * non-cancelable AlertDialog with a transparent window, and puts it in the application's
 * routeCache under dialogTag. It then sends analytics events chosen by the type argument and wires
 * the buttons. The handlers write through UserDao, LootboxGranter or the Room DAOs, refresh the
 * header views they were given, clear the dialog's images through the hide methods, dismiss, and
 * call the listener. The database field is filled only by a show method, so a show call must come
 * before onCrystalTakeClick.
 */
package app.ui.modal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import app.resources.ViewIds;
import app.crystal.CrystalData;
import app.crystal.CrystalViewModel;
import app.reward.LootboxGranter;
import app.reward.LootboxRecord;
import app.settings.model.User;
import app.settings.model.UserDao;
import app.cache.crystal.CrystalDao;
import app.cache.crystal.CrystalStorageKt;
import app.crystal.win.WinCrystal;
import app.crystal.win.WinCrystalDao;
import app.main.ui.base.dialog.BaseModal;

import app.util.AppHelpers;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;

/**
 * One instance keeps the realm, activity and database of whichever show method ran last on it, and
 * the static handlers read that state through the instance passed to them.
 */
public final class PrizeModalDialog extends BaseModal {
    /**
     * Key under which all four show methods put their dialog in routeCache, and which the coin and
     * bag handlers pass when taking it out again.
     */
    public String dialogTag = "PrizeModal";
    /**
     * Copied from AppDatabase.instance by every show method; onCrystalTakeClick reads it and fails
     * its null check if no show method has run on this instance.
     */
    public AppDatabase database;
    /**
     * Replaced with the activity argument on every show call.
     */
    public Activity activity;
    /**
     * Mirror of the realm last given to setRealm, assigned before the value is passed on to
     * BaseModal.
     */
    public Realm realm5;

    /**
     * Type 0 sets the game title and game events, type 1 the plain title and events; any other
     * value keeps the layout's default title and logs nothing. The user is looked up by ANDROID_ID
     * before the buttons are wired, so a device with no stored User throws after the dialog is
     * already on screen. cryptoCoinListener runs as soon as the count is shown, while listener
     * runs only from a button handler. The close button goes through onCoinCloseClick, which
     * credits the coins as well.
     */
    @SuppressLint("SetTextI18n")
    public final void showCoinModal(
            int type,
            Context ctx,
            Activity activity,
            Realm realm,
            int quantity,
            TextView headerCoinCount,
            kotlin.jvm.functions.Function0<Unit> listener,
            kotlin.jvm.functions.Function0<Unit> cryptoCoinListener
    ) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(headerCoinCount, "headerCoinCount");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(cryptoCoinListener, "cryptoCoinListener");

        String coinString = "PRIZE COIN LOCK";
        Intrinsics.checkNotNullParameter(coinString+""+ 1, "msg");
        // Goes through the override below, so realm5 and the BaseModal realm both point at this
        // realm.
        setRealm(realm);
        this.activity = activity;

        // lazily create the shared Room database
        Intrinsics.checkNotNullParameter(ctx, "context");
        // The Room database is built once per process and kept in the static AppDatabase.instance;
        // later calls on any instance skip this block and reuse it.
        if (AppDatabase.instance == null) {
            synchronized (Reflection.getOrCreateKotlinClass(AppDatabase.class)) {
                RoomDatabase.Builder<AppDatabase> roomBuilder =
                        Room.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class, "talnerio-db");
                // Room rejects queries on the main thread unless this is set, and the crystal
                // handler writes to the DAOs straight from a click listener.
                roomBuilder.allowMainThreadQueries();
                // The six migrations are registered together so that Room can upgrade a database
                // file from an older schema instead of failing to open it.
                roomBuilder.addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION, AppDatabase.THIRD_MIGRATION,
                        AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION, AppDatabase.SIXTH_MIGRATION);
                AppDatabase.instance = (AppDatabase) roomBuilder.build();
            }
        }
        this.database = AppDatabase.instance;
        // ANDROID_ID is the key matched against User.deviceId below and passed to the coin
        // handlers.
        String deviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        AppEventsLogger logger = AppEventsLogger.newLogger(ctx);
        String fbDeviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        @SuppressLint("InflateParams")
        View mDialogView = inflater.inflate(R.layout.prize_modal_coin, null);
        AlertDialog.Builder alertDialogBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        AlertDialog.Builder build = alertDialogBuilder;

        // With cancel turned off, back or an outside tap cannot close the dialog; only the take
        // and close buttons do, and they are where the reward and cleanup happen.
        build.setCancelable(false);

        // show() creates the window, so getWindow is read only after it; the transparent
        // background leaves only the inflated layout's own drawing visible.
        final AlertDialog mAlertDialog = alertDialogBuilder.show();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Registered right after showing; onCoinTakeClick and onCoinCloseClick remove this entry
        // before dismissing.
        ApplicationClass.getInstance().routeCache.put(dialogTag, mAlertDialog);
        AlertDialog mAlertDialog1 = mAlertDialog;

        // tags
        if (type == 0) {
            ((TextView) mDialogView.findViewById(ViewIds.prizeModalCoinName)).setText(ctx.getString(R.string.modalPrizeTitleGame));
            // The helper is handed the Facebook logger and returns an AmplitudeClient, on which
            // the same event name is logged once more.
            mFirebaseAnalytics.logEvent("gift_modal_game_coin", new Bundle());
            AmplitudeClient logEv =
                    AppHelpers.reportEventWithMetric(logger, "gift_modal_game_coin", 1.0, "gift_modal_game_coin");
            logEv.logEvent("gift_modal_game_coin", null);
        } else if (type == 1) {
            ((TextView) mDialogView.findViewById(ViewIds.prizeModalCoinName)).setText(ctx.getString(R.string.modalPrizeTitle));
            mFirebaseAnalytics.logEvent("gift_modal_coin", new Bundle());
            AmplitudeClient logEv =
                    AppHelpers.reportEventWithMetric(logger, "gift_modal_coin", 1.0, "gift_modal_coin");
            logEv.logEvent("gift_modal_coin", null);
        }
        // user
        Ref.ObjectRef user = new Ref.ObjectRef();
        // Settings.Secure.getString can return null; this check throws before the null would reach
        // the query.
        Intrinsics.checkNotNullExpressionValue(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // Throws if the realm is already closed or used from another thread, before the query is
        // built.
        realm.checkIfValid();
        RealmQuery realmQuery = new RealmQuery(realm, User.class);
        realmQuery.equalTo("deviceId", deviceId);

        // findFirst returns null when no User has this deviceId, and the check below then throws
        // NullPointerException.
        user.element = (User) realmQuery.findFirst();

        Intrinsics.checkNotNull(user.element);
        TextView coinCount = ((TextView) mDialogView.findViewById(ViewIds.prizeModalCoinCount));
        // The granted amount is shown as a plain decimal, e.g. quantity 25 is shown as "25"; the
        // header count is untouched until a button is pressed.
        coinCount.setText(String.valueOf(quantity));
        // Runs once per show, before either button is pressed.
        cryptoCoinListener.invoke();

        // take btn
        FrameLayout takeBtn = (FrameLayout) mDialogView.findViewById(ViewIds.prizeModalCoinTake);
        // The take button's listener receives the same realm, device id, quantity, user holder,
        // header view, listener, view and dialog that the close handler receives.
        takeBtn.setOnClickListener(new CloseReviewAfterClickListener(PrizeModalDialog.this, ctx, realm, deviceId, quantity, user, headerCoinCount, listener,
                    mDialogView, mAlertDialog1));

        // close
        ImageView takeClose = ((ImageView) mDialogView.findViewById(ViewIds.prizeModalCoinClose));
        // Closing goes through onCoinCloseClick, so the quantity is credited even when the user
        // presses close.
        takeClose.setOnClickListener((arg_0) -> {
            onCoinCloseClick(PrizeModalDialog.this, ctx, realm, deviceId, quantity, user, headerCoinCount, listener,
                    mDialogView, mAlertDialog1, arg_0);
        });
    }

    /**
     * Shows the same coin layout with no user lookup, analytics, title change or coin write; both
     * buttons only clear images and dismiss. cryptoCoinListener still runs as soon as the count is
     * displayed.
     */
    public final void showCoinModalSimple(
            Context ctx,
            Activity activity,
            Realm realm,
            int quantity,
            kotlin.jvm.functions.Function0<Unit> cryptoCoinListener
    ) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(cryptoCoinListener, "cryptoCoinListener");

        String coinString = "PRIZE COIN LOCK";
        Intrinsics.checkNotNullParameter(coinString+""+ 3, "msg");
        setRealm(realm);
        this.activity = activity;

        // lazily create the shared Room database
        Intrinsics.checkNotNullParameter(ctx, "context");
        if (AppDatabase.instance == null) {
            synchronized (Reflection.getOrCreateKotlinClass(AppDatabase.class)) {
                RoomDatabase.Builder<AppDatabase> roomBuilder =
                        Room.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class, "talnerio-db");
                roomBuilder.allowMainThreadQueries();
                roomBuilder.addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION, AppDatabase.THIRD_MIGRATION,
                        AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION, AppDatabase.SIXTH_MIGRATION);
                AppDatabase.instance = (AppDatabase) roomBuilder.build();
            }
        }
        this.database = AppDatabase.instance;
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        AppEventsLogger logger = AppEventsLogger.newLogger(ctx);
        // Only one ANDROID_ID read is needed here, as this variant never queries the User.
        String deviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        @SuppressLint("InflateParams")
        View mDialogView = inflater.inflate(R.layout.prize_modal_coin, null);
        AlertDialog.Builder alertDialogBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        AlertDialog.Builder build = alertDialogBuilder;

        build.setCancelable(false);

        final AlertDialog mAlertDialog = alertDialogBuilder.show();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Put under the same dialogTag as the other dialogs; onCoinTakeSimple and
        // onCoinCloseSimple dismiss the dialog without touching this entry.
        ApplicationClass.getInstance().routeCache.put(dialogTag, mAlertDialog);
        AlertDialog mAlertDialog1 = mAlertDialog;

        TextView coinCount = ((TextView) mDialogView.findViewById(ViewIds.prizeModalCoinCount));
        coinCount.setText(String.valueOf(quantity));
        // Called right after the count is set, as in showCoinModal.
        cryptoCoinListener.invoke();

        // take btn
        FrameLayout takeBtn = (FrameLayout) mDialogView.findViewById(ViewIds.prizeModalCoinTake);
        // Neither button takes the quantity or a listener, so nothing is stored and no caller
        // callback runs on close.
        takeBtn.setOnClickListener((arg_0) -> {
            onCoinTakeSimple(PrizeModalDialog.this, ctx, mDialogView, mAlertDialog1, arg_0);
        });

        // close
        ImageView takeClose = ((ImageView) mDialogView.findViewById(ViewIds.prizeModalCoinClose));
        takeClose.setOnClickListener((arg_0) -> {
            onCoinCloseSimple(PrizeModalDialog.this, ctx, mDialogView, mAlertDialog1, arg_0);
        });
    }

    /**
     * Everything after the null checks runs inside a try: if anything throws after the dialog is
     * shown, the dialog is unregistered, dismissed and the listener is called; if it throws before
     * show, the exception is dropped and the listener is not called. The crystal is rolled from a
     * range that depends on the stored user level, and only the take button stores it.
     */
    @SuppressLint("SetTextI18n")
    public final void showCrystalModal(
            int type,
            Context ctx,
            Activity activity,
            Realm realm,
            Function0<Unit> listener
    ) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // Stays null until show() returns, which lets the catch tell whether there is a visible
        // dialog to tear down.
        AlertDialog shownDialog = null;
        try {
            setRealm(realm);
            this.activity = activity;

            // lazily create the shared Room database
            Intrinsics.checkNotNullParameter(ctx, "context");
            if (AppDatabase.instance == null) {
                synchronized (Reflection.getOrCreateKotlinClass(AppDatabase.class)) {
                    RoomDatabase.Builder<AppDatabase> roomBuilder =
                            Room.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class, "talnerio-db");
                    roomBuilder.allowMainThreadQueries();
                    roomBuilder.addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION, AppDatabase.THIRD_MIGRATION,
                            AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION, AppDatabase.SIXTH_MIGRATION);
                    AppDatabase.instance = (AppDatabase) roomBuilder.build();
                }
            }
            this.database = AppDatabase.instance;
            final String deviceId = Settings.Secure.getString(ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
            AppEventsLogger logger = AppEventsLogger.newLogger(ctx);
            final String fbDeviceId = Settings.Secure.getString(ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            LayoutInflater inflater = LayoutInflater.from(ctx);
            @SuppressLint("InflateParams")
            View mDialogView = inflater.inflate(R.layout.prize_modal_crystal, null);
            // Built directly with setView rather than through the AppHelpers builder used by the
            // coin and bag dialogs.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
            alertDialogBuilder.setView(mDialogView);

            alertDialogBuilder.setCancelable(false);

            final AlertDialog mAlertDialog = alertDialogBuilder.show();
            // Recorded immediately so a failure in any later step, including the crystal lookup,
            // can still close this dialog.
            shownDialog = mAlertDialog;
            Window window = mAlertDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }

            ApplicationClass.getInstance().routeCache.put(dialogTag, mAlertDialog);
            AlertDialog mAlertDialog1 = mAlertDialog;

            // tags
            if (type == 0) {
                ((TextView) mDialogView.findViewById(ViewIds.prizeModalCrystalTitle)).setText(ctx.getString(R.string.modalPrizeTitleGame));
                // Crystal events go to Firebase, the Facebook logger, Yandex Metrica and
                // Amplitude, each called directly here.
                mFirebaseAnalytics.logEvent("gift_modal_game_crystal", new Bundle());
                logger.logEvent("gift_modal_game_crystal", 1.0);
                YandexMetrica.reportEvent("gift_modal_game_crystal", new HashMap());
                AmplitudeClient logEv2 = Amplitude.getInstance();
                logEv2.logEvent("gift_modal_game_crystal", null);
            } else if (type == 1) {
                ((TextView) mDialogView.findViewById(ViewIds.prizeModalCrystalTitle)).setText(ctx.getString(R.string.modalPrizeTitle));
                mFirebaseAnalytics.logEvent("gift_modal_crystal", new Bundle());
                logger.logEvent("gift_modal_crystal", 1.0);
                YandexMetrica.reportEvent("gift_modal_crystal", new HashMap());
                AmplitudeClient logEv2 = Amplitude.getInstance();
                logEv2.logEvent("gift_modal_crystal", null);
            }

            // The map is read with the rolled int boxed to an Integer; a number with no entry
            // gives null, which throws at the first field access below and lands in the catch.
            Map allCrystals = new CrystalViewModel().allCrystals();

            Intrinsics.checkNotNullExpressionValue(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(realm, "realm");
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            realm.checkIfValid();
            RealmQuery realmQuery = new RealmQuery(realm, User.class);
            realmQuery.equalTo("deviceId", deviceId);
            // A missing User makes the checks below throw, which the catch turns into closing the
            // dialog and calling the listener.
            User user = (User) realmQuery.findFirst();
            Intrinsics.checkNotNull(user);
            Intrinsics.checkNotNullExpressionValue(user, "realm.where(User::class.\u2026, deviceId).findFirst()!!");

            // random crystal
            int level = user.getLevel();

            // IntRange bounds are inclusive: level 1 rolls 1 to 18, level 2 rolls 1 to 26, and
            // every other level, including 0 or negatives, rolls 1 to 34. For example a level 2
            // user can get crystal 26 but never 27.
            int rand;
            if (level == 1) {
                rand = RangesKt.random(new IntRange(1, 18), Random.Default);
            } else if (level != 2) {
                rand = RangesKt.random(new IntRange(1, 34), Random.Default);

            } else {
                rand = RangesKt.random(new IntRange(1, 26), Random.Default);

            }

            // Held in a Ref.ObjectRef so the take lambda reads the same CrystalData that was drawn
            // and displayed here.
            Ref.ObjectRef crystalData = new Ref.ObjectRef();
            crystalData.element = (CrystalData) allCrystals.get(rand);

            FrameLayout crystal = (FrameLayout) mDialogView.findViewById(ViewIds.prizeModalCrystalCrystal);
            // bigImg, label and description are resource ids on the chosen CrystalData, resolved
            // through the context for the image and the two texts.
            crystal.setBackground(ContextCompat.getDrawable(ctx, ((CrystalData) crystalData.element).bigImg));

            TextView label = (TextView) mDialogView.findViewById(ViewIds.prizeModalCrystalLabel);
            label.setText(ctx.getString(((CrystalData) crystalData.element).label));

            TextView description = (TextView) mDialogView.findViewById(ViewIds.prizeModalCrystalDescription);
            description.setText(ctx.getString(((CrystalData) crystalData.element).description));

            // take btn
            FrameLayout takeBtn = (FrameLayout) mDialogView.findViewById(ViewIds.prizeModalCrystalBtnContainerBtn);
            // The take handler stores the drawn crystal's level and number and then calls the
            // listener.
            takeBtn.setOnClickListener((arg_0) -> {
                onCrystalTakeClick(PrizeModalDialog.this, ctx, crystalData, mDialogView, mAlertDialog1, listener,
                        arg_0);
            });

            // close
            ImageView takeClose = ((ImageView) mDialogView.findViewById(ViewIds.prizeModalCrystalClose));
            // The close handler stores nothing, so closing discards the drawn crystal; it still
            // calls the listener.
            takeClose.setOnClickListener((arg_0) -> {
                onCrystalCloseClick(PrizeModalDialog.this, ctx, mDialogView, mAlertDialog1, listener, arg_0);
            });
        } catch (Exception e) {
            // Cleanup runs only when show() had succeeded, and it calls the listener so the caller
            // continues as if the dialog had closed.
            if (shownDialog != null) {
                ApplicationClass.getInstance().routeCache.remove(dialogTag);
                shownDialog.dismiss();
                listener.invoke();
            }
        }
    }

    /**
     * Shows the bag reward; accesscode and the three header views are passed to the bag button's
     * listener, which receives the same arguments as onBagLootboxClick. No lootbox is written when
     * the dialog opens, only from the button side.
     */
    public final void showBagModal(
            int type,
            Context ctx,
            Activity activity,
            Realm realm,
            int accesscode,
            FrameLayout headerLootboxContainer,
            FrameLayout headerLootboxBadge,
            TextView headerLootboxBadgeNumber,
            Function0<Unit> listener
    ) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(headerLootboxContainer, "headerLootboxContainer");
        Intrinsics.checkNotNullParameter(headerLootboxBadge, "headerLootboxBadge");
        Intrinsics.checkNotNullParameter(headerLootboxBadgeNumber, "headerLootboxBadgeNumber");
        Intrinsics.checkNotNullParameter(listener, "listener");

        setRealm(realm);
        this.activity = activity;

        // lazily create the shared Room database
        Intrinsics.checkNotNullParameter(ctx, "context");
        if (AppDatabase.instance == null) {
            synchronized (Reflection.getOrCreateKotlinClass(AppDatabase.class)) {
                RoomDatabase.Builder<AppDatabase> roomBuilder =
                        Room.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class, "talnerio-db");
                roomBuilder.allowMainThreadQueries();
                roomBuilder.addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION, AppDatabase.THIRD_MIGRATION,
                        AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION, AppDatabase.SIXTH_MIGRATION);
                AppDatabase.instance = (AppDatabase) roomBuilder.build();
            }
        }
        this.database = AppDatabase.instance;
        final String deviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        AppEventsLogger logger = AppEventsLogger.newLogger(ctx);
        // Both Settings reads return the same ANDROID_ID.
        final String fbDeviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        @SuppressLint("InflateParams")
        View mDialogView = inflater.inflate(R.layout.prize_modal_bag, null);
        AlertDialog.Builder alertDialogBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        AlertDialog.Builder build = alertDialogBuilder;

        build.setCancelable(false);

        final AlertDialog mAlertDialog = alertDialogBuilder.show();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Registered under the shared dialogTag; onBagCloseClick and onBagLootboxClick pass this
        // same key to AppHelpers.removeDismissAndInvoke.
        ApplicationClass.getInstance().routeCache.put(dialogTag, mAlertDialog);
        AlertDialog mAlertDialog1 = mAlertDialog;

        // tags
        if (type == 0) {
            ((TextView) mDialogView.findViewById(ViewIds.prizeModalBagHeaderTitle)).setText(ctx.getString(R.string.modalPrizeTitleGame));
            mFirebaseAnalytics.logEvent("gift_modal_game_bag", new Bundle());
            AmplitudeClient logEv =
                    AppHelpers.reportEventWithMetric(logger, "gift_modal_game_bag", 1.0, "gift_modal_game_bag");
            logEv.logEvent("gift_modal_game_bag", null);
        } else if (type == 1) {
            ((TextView) mDialogView.findViewById(ViewIds.prizeModalBagHeaderTitle)).setText(ctx.getString(R.string.modalPrizeTitle));
            mFirebaseAnalytics.logEvent("gift_modal_bag", new Bundle());
            AmplitudeClient logEv = AppHelpers.reportEventWithMetric(logger, "gift_modal_bag", 1.0, "gift_modal_bag");
            logEv.logEvent("gift_modal_bag", null);
        }

        // close
        ImageView takeClose = ((ImageView) mDialogView.findViewById(ViewIds.prizeModalBagClose));
        // The close listener receives the context, view, dialog and listener, the same inputs
        // onBagCloseClick takes apart from the clicked view.
        takeClose.setOnClickListener(new ReviewCloseClickListener(PrizeModalDialog.this, ctx, mDialogView, mAlertDialog1, listener));

        // btn
        FrameLayout bagBtn = (FrameLayout) mDialogView.findViewById(ViewIds.prizeModalBagBtn);
        // Receives the realm and accesscode so the grant can be made against the same realm the
        // header count is later read from.
        bagBtn.setOnClickListener(new LuckyLevelLinkClickListener(PrizeModalDialog.this, ctx, realm, accesscode, headerLootboxContainer, headerLootboxBadge, headerLootboxBadgeNumber, mDialogView, mAlertDialog1, listener));
    }

    /**
     * Grants nothing: it gives click feedback, clears the bag images and hands the route cache,
     * tag, dialog and listener to AppHelpers.removeDismissAndInvoke.
     */
    public static final void onBagCloseClick(
            PrizeModalDialog prizeModalDialog,
            Context ctx,
            View mDialogView,
            AlertDialog mAlertDialog,
            Function0 listener,
            View it
    ) {
        BaseModal.clickFeedback(prizeModalDialog, ctx, 0L, 2, null);
        Intrinsics.checkNotNullExpressionValue(mDialogView, "mDialogView");
        // Images are cleared while the view is still attached, before the dialog is dismissed.
        prizeModalDialog.hideBagViews(mDialogView);
        AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, prizeModalDialog.dialogTag, mAlertDialog,
                listener);
    }

    /**
     * Grants one lootbox through LootboxGranter, counts the lootbox records matched by the
     * isOpened condition, and, if there is at least one, switches the header to the bag image and
     * shows the count in the badge. Then it clears the bag images and closes through the same
     * helper as onBagCloseClick.
     */
    public static final void onBagLootboxClick(
            PrizeModalDialog prizeModalDialog,
            Context ctx,
            Realm realm,
            int accesscode,
            FrameLayout headerLootboxContainer,
            FrameLayout headerLootboxBadge,
            TextView headerLootboxBadgeNumber,
            View mDialogView,
            AlertDialog mAlertDialog,
            Function0 listener,
            View it
    ) {
        BaseModal.clickFeedback(prizeModalDialog, ctx, 0L, 2, null);

        // add lootbox
        LootboxGranter lootboxGranter = new LootboxGranter();
        // Granting comes before counting so that the count includes whatever the grant stored.
        lootboxGranter.grant(ctx, realm, accesscode);

        // render lootbox
        Realm realm1 = realm;
        RealmQuery lootboxQuery = AppHelpers.createRealmQueryChecked(realm1, "realm", realm, LootboxRecord.class);
        // The isOpened condition is built from the string "0" by the helper and added to the query
        // before count() runs.
        AppHelpers.queryWithParsedInt("0", lootboxQuery, "isOpened");
        // count the unopened lootboxes
        int lootboxCount = (int) lootboxQuery.count();

        // With zero matches the header views are left exactly as they were; this method never
        // hides the badge.
        if (lootboxCount > 0) {
            headerLootboxContainer.setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_bag));
            headerLootboxBadge.setVisibility(View.VISIBLE);
            headerLootboxBadgeNumber.setText(String.valueOf(lootboxCount));
        }

        Intrinsics.checkNotNullExpressionValue(mDialogView, "mDialogView");
        prizeModalDialog.hideBagViews(mDialogView);
        AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, prizeModalDialog.dialogTag, mAlertDialog,
                listener);
    }

    /**
     * Credits quantity to the User with this deviceId, reads that User back, writes its coin count
     * into the header view, calls the listener, then clears the images, removes the routeCache
     * entry and dismisses. The listener therefore runs while the dialog is still showing.
     */
    public static final void onCoinTakeClick(
            PrizeModalDialog prizeModalDialog,
            Context ctx,
            Realm realm,
            String deviceId,
            int quantity,
            Ref.ObjectRef user,
            TextView currentCoinCount,
            kotlin.jvm.functions.Function0 listener,
            View mDialogView,
            AlertDialog mAlertDialog,
            View it
    ) {
        BaseModal.clickFeedback(prizeModalDialog, ctx, 0L, 2, null);

        // add coins
        UserDao userDao = new UserDao();
        // The write happens before the query below, so the count shown comes from the stored
        // record and not from the User captured when the dialog opened.
        userDao.addToCounter(realm, deviceId, quantity);

        // update user
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        realm.checkIfValid();
        RealmQuery realmQuery = new RealmQuery(realm, User.class);
        realmQuery.equalTo("deviceId", deviceId);

        Object updateUser = realmQuery.findFirst();
        Intrinsics.checkNotNull(updateUser);
        Intrinsics.checkNotNullExpressionValue(updateUser, "realm.where(User::class.\u2026, deviceId).findFirst()!!");
        // Putting the fresh User into the shared holder keeps any other code holding this
        // Ref.ObjectRef on the updated record.
        user.element = (User) updateUser;

        // render coins
        currentCoinCount.setText(String.valueOf(((User) user.element).getCountCoin()));
        listener.invoke();

        Intrinsics.checkNotNullExpressionValue(mDialogView, "mDialogView");
        prizeModalDialog.hideCoinViews(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(prizeModalDialog.dialogTag);
        mAlertDialog.dismiss();
    }

    /**
     * Runs the same steps in the same order as onCoinTakeClick, so closing the coin dialog credits
     * the coins just as taking does.
     */
    public static final void onCoinCloseClick(
            PrizeModalDialog prizeModalDialog,
            Context ctx,
            Realm realm,
            String deviceId,
            int quantity,
            Ref.ObjectRef user,
            TextView currentCoinCount,
            kotlin.jvm.functions.Function0 listener,
            View mDialogView,
            AlertDialog mAlertDialog,
            View it
    ) {
        BaseModal.clickFeedback(prizeModalDialog, ctx, 0L, 2, null);

        // add coins
        UserDao userDao = new UserDao();
        userDao.addToCounter(realm, deviceId, quantity);

        // update user
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        realm.checkIfValid();
        RealmQuery realmQuery = new RealmQuery(realm, User.class);
        realmQuery.equalTo("deviceId", deviceId);

        Object updateUser = realmQuery.findFirst();
        Intrinsics.checkNotNull(updateUser);
        Intrinsics.checkNotNullExpressionValue(updateUser, "realm.where(User::class.\u2026, deviceId).findFirst()!!");
        user.element = (User) updateUser;

        // render coins
        currentCoinCount.setText(String.valueOf(((User) user.element).getCountCoin()));
        listener.invoke();

        Intrinsics.checkNotNullExpressionValue(mDialogView, "mDialogView");
        prizeModalDialog.hideCoinViews(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(prizeModalDialog.dialogTag);
        mAlertDialog.dismiss();
    }

    /**
     * Credits the coins and refreshes the header like onCoinTakeClick but keeps no user holder,
     * and it dismisses without removing the routeCache entry.
     */
    public static final void onCoinTakeWithoutUser(
            PrizeModalDialog prizeModalDialog,
            Context ctx,
            Realm realm,
            String deviceId,
            int quantity,
            TextView currentCoinCount,
            kotlin.jvm.functions.Function0 listener,
            View mDialogView,
            AlertDialog mAlertDialog,
            View it
    ) {
        BaseModal.clickFeedback(prizeModalDialog, ctx, 0L, 2, null);

        // add coins
        UserDao userDao = new UserDao();
        userDao.addToCounter(realm, deviceId, quantity);

        // update user
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        realm.checkIfValid();

        Object updateUser;
        RealmQuery realmQuery = new RealmQuery(realm, User.class);
        realmQuery.equalTo("deviceId", deviceId);

        updateUser = realmQuery.findFirst();
        // Throws if the User has disappeared from the realm between the write above and this
        // query.
        Intrinsics.checkNotNull(updateUser);
        Intrinsics.checkNotNullExpressionValue(updateUser, "realm.where(User::class.\u2026, deviceId).findFirst()!!");

        // render coins
        currentCoinCount.setText(String.valueOf(((User) updateUser).getCountCoin()));
        listener.invoke();

        Intrinsics.checkNotNullExpressionValue(mDialogView, "mDialogView");
        prizeModalDialog.hideCoinViews(mDialogView);
        mAlertDialog.dismiss();
    }

    /**
     * Performs the same credit, header refresh, listener call and dismiss as
     * onCoinTakeWithoutUser.
     */
    public static final void onCoinCloseWithoutUser(
            PrizeModalDialog prizeModalDialog,
            Context ctx,
            Realm realm,
            String deviceId,
            int quantity,
            TextView currentCoinCount,
            kotlin.jvm.functions.Function0 listener,
            View mDialogView,
            AlertDialog mAlertDialog,
            View it
    ) {
        BaseModal.clickFeedback(prizeModalDialog, ctx, 0L, 2, null);

        // add coins
        UserDao userDao = new UserDao();
        userDao.addToCounter(realm, deviceId, quantity);

        // update user
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        realm.checkIfValid();

        Object updateUser;
        RealmQuery realmQuery = new RealmQuery(realm, User.class);
        realmQuery.equalTo("deviceId", deviceId);

        updateUser = realmQuery.findFirst();
        Intrinsics.checkNotNull(updateUser);
        Intrinsics.checkNotNullExpressionValue(updateUser, "realm.where(User::class.\u2026, deviceId).findFirst()!!");

        // render coins
        currentCoinCount.setText(String.valueOf(((User) updateUser).getCountCoin()));
        listener.invoke();

        Intrinsics.checkNotNullExpressionValue(mDialogView, "mDialogView");
        prizeModalDialog.hideCoinViews(mDialogView);
        mAlertDialog.dismiss();
    }

    /**
     * Stores nothing and calls no listener: it gives feedback, clears the coin images and
     * dismisses.
     */
    public static final void onCoinTakeSimple(
            PrizeModalDialog prizeModalDialog,
            Context ctx,
            View mDialogView,
            AlertDialog mAlertDialog,
            View it
    ) {
        BaseModal.clickFeedback(prizeModalDialog, ctx, 0L, 2, null);

        Intrinsics.checkNotNullExpressionValue(mDialogView, "mDialogView");
        prizeModalDialog.hideCoinViews(mDialogView);
        mAlertDialog.dismiss();
    }

    /**
     * Same steps as onCoinTakeSimple, so take and close end the simple coin dialog identically.
     */
    public static final void onCoinCloseSimple(
            PrizeModalDialog prizeModalDialog,
            Context ctx,
            View mDialogView,
            AlertDialog mAlertDialog,
            View it
    ) {
        BaseModal.clickFeedback(prizeModalDialog, ctx, 0L, 2, null);

        Intrinsics.checkNotNullExpressionValue(mDialogView, "mDialogView");
        prizeModalDialog.hideCoinViews(mDialogView);
        mAlertDialog.dismiss();
    }

    /**
     * Writes the crystal drawn in showCrystalModal: a WinCrystal row carrying its level and
     * number, then a save through CrystalDao with the same pair. Both calls run on the click
     * thread, which relies on the database being built with main-thread queries allowed. The
     * dialog is dismissed before the listener runs, and the routeCache entry from showCrystalModal
     * is not removed here.
     */
    public static final void onCrystalTakeClick(
            PrizeModalDialog prizeModalDialog,
            Context ctx,
            Ref.ObjectRef crystalData,
            View mDialogView,
            AlertDialog mAlertDialog,
            Function0 listener,
            View it
    ) {
        BaseModal.clickFeedback(prizeModalDialog, ctx, 0L, 2, null);

        AppDatabase database = prizeModalDialog.database;
        // Throws if no show method has run on this instance, since only those assign the database
        // field.
        Intrinsics.checkNotNull(database);
        WinCrystalDao winCrystalDao = database.winCrystalDao();
        int level = ((CrystalData) crystalData.element).level;
        int number = ((CrystalData) crystalData.element).number;
        // level and number come from the CrystalData the show method drew, so the stored row
        // matches the crystal the user saw.
        winCrystalDao.insert(new WinCrystal(0L, 0, level, number, 0));
        // Read again from the field for the second DAO; it is the same instance as above.
        database = prizeModalDialog.database;
        Intrinsics.checkNotNull(database);
        CrystalDao crystalDao = database.crystalDao();
        int crystalLevel = ((CrystalData) crystalData.element).level;
        int crystalNumber = ((CrystalData) crystalData.element).number;
        CrystalStorageKt.save(crystalDao, crystalLevel, crystalNumber, 0);

        Intrinsics.checkNotNullExpressionValue(mDialogView, "mDialogView");
        prizeModalDialog.hideCrystalViews(mDialogView);
        mAlertDialog.dismiss();

        // Called last, after the dialog is gone, so the caller sees the dialog already closed.
        listener.invoke();
    }

    /**
     * Discards the drawn crystal: no DAO is touched, but the images are cleared, the dialog
     * dismissed and the listener called, as on take.
     */
    public static final void onCrystalCloseClick(
            PrizeModalDialog prizeModalDialog,
            Context ctx,
            View mDialogView,
            AlertDialog mAlertDialog,
            Function0 listener,
            View it
    ) {
        BaseModal.clickFeedback(prizeModalDialog, ctx, 0L, 2, null);

        Intrinsics.checkNotNullExpressionValue(mDialogView, "mDialogView");
        prizeModalDialog.hideCrystalViews(mDialogView);
        mAlertDialog.dismiss();

        listener.invoke();
    }

    /**
     * Drops the container background and sets each bag ImageView's resource to 0, which leaves the
     * ImageView with no drawable. Any exception, such as a null from findViewById when an id is
     * not in the inflated layout, stops the clearing at that view and is dropped, so the views
     * after it keep their images.
     */
    public final void hideBagViews(View mDialogView) {
        Intrinsics.checkNotNullParameter(mDialogView, "mDialogView");

        try {
            RelativeLayout container = (RelativeLayout) mDialogView.findViewById(ViewIds.prizeModalBagContainer);
            container.setBackground(null);

            ImageView img = (ImageView) mDialogView.findViewById(ViewIds.prizeModalBagClose);
            img.setImageResource(0);
            img = (ImageView) mDialogView.findViewById(ViewIds.prizeModalBagClever);
            img.setImageResource(0);
            img = (ImageView) mDialogView.findViewById(ViewIds.prizeModalBagStarRight);
            img.setImageResource(0);
            img = (ImageView) mDialogView.findViewById(ViewIds.prizeModalBagStarLeft);
            img.setImageResource(0);
            img = (ImageView) mDialogView.findViewById(ViewIds.prizeModalBagBtnImg);
            img.setImageResource(0);
        } catch (Exception e) {}
    }

    /**
     * Used by every coin handler, including the simple ones; clears the container background and
     * nine images, among them the close button's own image. A failing lookup ends the clearing
     * early and the exception is dropped.
     */
    public final void hideCoinViews(View mDialogView) {
        Intrinsics.checkNotNullParameter(mDialogView, "mDialogView");

        try {
            RelativeLayout container = (RelativeLayout) mDialogView.findViewById(ViewIds.prizeModalCoinContainer);
            container.setBackground(null);

            ImageView img1 = (ImageView) mDialogView.findViewById(ViewIds.prizeModalCoinBorderLineTop);
            img1.setImageResource(0);
            img1 = (ImageView) mDialogView.findViewById(ViewIds.prizeModalCoinShine);
            img1.setImageResource(0);
            img1 = (ImageView) mDialogView.findViewById(ViewIds.prizeModalCoinCoins);
            img1.setImageResource(0);
            img1 = (ImageView) mDialogView.findViewById(ViewIds.prizeModalCoinCoinsBg);
            img1.setImageResource(0);
            img1 = (ImageView) mDialogView.findViewById(ViewIds.prizeModalCoinCoinsStarRight);
            img1.setImageResource(0);
            img1 = (ImageView) mDialogView.findViewById(ViewIds.prizeModalCoinCoinsStarLeft);
            img1.setImageResource(0);
            img1 = (ImageView) mDialogView.findViewById(ViewIds.prizeModalCoinTakeImg);
            img1.setImageResource(0);
            img1 = (ImageView) mDialogView.findViewById(ViewIds.prizeModalCoinBorderLineBottom);
            img1.setImageResource(0);
            img1 = (ImageView) mDialogView.findViewById(ViewIds.prizeModalCoinClose);
            img1.setImageResource(0);
        } catch (Exception e) {}
    }

    /**
     * Crystal images live on view backgrounds rather than ImageView sources, so most of this
     * clearing sets backgrounds to null; only the close button uses setImageResource. As with the
     * other hide methods, the first exception ends the clearing silently.
     */
    public final void hideCrystalViews(View mDialogView) {
        Intrinsics.checkNotNullParameter(mDialogView, "mDialogView");

        try {
            RelativeLayout container = (RelativeLayout) mDialogView.findViewById(ViewIds.prizeModalCrystalTopContainer);
            container.setBackground(null);

            ImageView img = (ImageView) mDialogView.findViewById(ViewIds.prizeModalCrystalClose);
            img.setImageResource(0);
            FrameLayout frame = (FrameLayout) mDialogView.findViewById(ViewIds.prizeModalCrystalCrystal);
            frame.setBackground((Drawable) null);
            frame = (FrameLayout) mDialogView.findViewById(ViewIds.prizeModalCrystalLabelContainer);
            frame.setBackground((Drawable) null);
            container = (RelativeLayout) mDialogView.findViewById(ViewIds.prizeModalCrystalDescriptionContainer);
            container.setBackground(null);
            container = (RelativeLayout) mDialogView.findViewById(ViewIds.prizeModalCrystalBtnContainer);
            container.setBackground(null);
            frame = (FrameLayout) mDialogView.findViewById(ViewIds.prizeModalCrystalBtnContainerBtn);
            frame.setBackground((Drawable) null);
        } catch (Exception e) {}
    }

    /**
     * Kept on this class as well as in BaseModal so the realm is reachable through realm5; the
     * null check throws before either assignment when realm is null.
     */
    public final void setRealm(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "<set-?>");
        this.realm5 = realm;
        super.setRealm(realm);
    }
}
