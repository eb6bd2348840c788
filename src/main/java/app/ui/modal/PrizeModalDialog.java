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

import app.resources.ViewIds;
import app.crystal.CrystalData;
import app.crystal.CrystalViewModel;
import app.reward.LootboxGranter;
import app.reward.LootboxRecord;
import app.settings.model.User;
import app.settings.model.UserDao;
import app.cache.crystal.CrystalDao;
import app.crystal.win.WinCrystal;
import app.crystal.win.WinCrystalDao;
import app.ads.VibrationHelper;

import common.outline.builder.helpers.DatabaseHelpers;
import app.util.AppHelpers;
import shared.runtime.helpers.CoroutineUtils;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;

public final class PrizeModalDialog extends VibrationHelper {
    public String dialogTag = "PrizeModal";
    public AppDatabase database;
    public Activity activity;
    public Realm realm5;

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
        Intrinsics.e(ctx, "ctx");
        Intrinsics.e(activity, "activity");
        Intrinsics.e(realm, "realm");
        Intrinsics.e(headerCoinCount, "headerCoinCount");
        Intrinsics.e(listener, "listener");
        Intrinsics.e(cryptoCoinListener, "cryptoCoinListener");

        String coinString = "PRIZE COIN LOCK";
        Intrinsics.e(coinString+""+ 1, "msg");
        setRealm(realm);
        this.activity = activity;

        // lazily create the shared Room database
        Intrinsics.e(ctx, "context");
        if (AppDatabase.INSTANCE == null) {
            synchronized (Reflection.a(AppDatabase.class)) {
                RoomDatabase.Builder roomBuilder =
                        DatabaseHelpers.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class, "talnerio-db");
                roomBuilder.h = true;
                roomBuilder.a(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION, AppDatabase.THIRD_MIGRATION,
                        AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION, AppDatabase.SIXTH_MIGRATION);
                AppDatabase.INSTANCE = (AppDatabase) roomBuilder.b();
            }
        }
        this.database = AppDatabase.INSTANCE;
        String deviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        AppEventsLogger logger = AppEventsLogger.Companion.b(ctx);
        String fbDeviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        @SuppressLint("InflateParams")
        View mDialogView = inflater.inflate(R.layout.prize_modal_coin, null);
        AlertDialog.Builder alertDialogBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        AlertDialog.Builder build = alertDialogBuilder;

        build.a.h = false;

        final AlertDialog mAlertDialog = alertDialogBuilder.c();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        ApplicationClass.getInstance().routeCache.put(dialogTag, mAlertDialog);
        AlertDialog mAlertDialog1 = mAlertDialog;

        // tags
        if (type == 0) {
            ((TextView) mDialogView.findViewById(ViewIds.prizeModalCoinName)).setText(ctx.getString(R.string.modalPrizeTitleGame));
            mFirebaseAnalytics.logEvent("gift_modal_game_coin", new Bundle());
            AmplitudeClient logEv =
                    AppHelpers.reportEventWithMetric(logger, "gift_modal_game_coin", 1.0, "gift_modal_game_coin");
            logEv.l("gift_modal_game_coin", null);
        } else if (type == 1) {
            ((TextView) mDialogView.findViewById(ViewIds.prizeModalCoinName)).setText(ctx.getString(R.string.modalPrizeTitle));
            mFirebaseAnalytics.logEvent("gift_modal_coin", new Bundle());
            AmplitudeClient logEv =
                    AppHelpers.reportEventWithMetric(logger, "gift_modal_coin", 1.0, "gift_modal_coin");
            logEv.l("gift_modal_coin", null);
        }
        // user
        Ref.ObjectRef user = new Ref.ObjectRef();
        Intrinsics.d(deviceId, "deviceId");
        Intrinsics.e(realm, "realm");
        Intrinsics.e(deviceId, "deviceId");
        realm.a();
        RealmQuery realmQuery = new RealmQuery(realm, User.class);
        realmQuery.c("deviceId", deviceId);

        user.a = (User) realmQuery.e();

        Intrinsics.c(user.a);
        TextView coinCount = ((TextView) mDialogView.findViewById(ViewIds.prizeModalCoinCount));
        coinCount.setText(String.valueOf(quantity));
        cryptoCoinListener.invoke();

        // take btn
        FrameLayout takeBtn = (FrameLayout) mDialogView.findViewById(ViewIds.prizeModalCoinTake);
        takeBtn.setOnClickListener((arg_0) -> {
            onCoinTakeClick(PrizeModalDialog.this, ctx, realm, deviceId, quantity, user, headerCoinCount, listener,
                    mDialogView, mAlertDialog1, arg_0);
        });

        // close
        ImageView takeClose = ((ImageView) mDialogView.findViewById(ViewIds.prizeModalCoinClose));
        takeClose.setOnClickListener((arg_0) -> {
            onCoinCloseClick(PrizeModalDialog.this, ctx, realm, deviceId, quantity, user, headerCoinCount, listener,
                    mDialogView, mAlertDialog1, arg_0);
        });
    }

    public final void showCoinModalSimple(
            Context ctx,
            Activity activity,
            Realm realm,
            int quantity,
            kotlin.jvm.functions.Function0<Unit> cryptoCoinListener
    ) {
        Intrinsics.e(ctx, "ctx");
        Intrinsics.e(activity, "activity");
        Intrinsics.e(realm, "realm");
        Intrinsics.e(cryptoCoinListener, "cryptoCoinListener");

        String coinString = "PRIZE COIN LOCK";
        Intrinsics.e(coinString+""+ 3, "msg");
        setRealm(realm);
        this.activity = activity;

        // lazily create the shared Room database
        Intrinsics.e(ctx, "context");
        if (AppDatabase.INSTANCE == null) {
            synchronized (Reflection.a(AppDatabase.class)) {
                RoomDatabase.Builder roomBuilder =
                        DatabaseHelpers.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class, "talnerio-db");
                roomBuilder.h = true;
                roomBuilder.a(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION, AppDatabase.THIRD_MIGRATION,
                        AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION, AppDatabase.SIXTH_MIGRATION);
                AppDatabase.INSTANCE = (AppDatabase) roomBuilder.b();
            }
        }
        this.database = AppDatabase.INSTANCE;
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        AppEventsLogger logger = AppEventsLogger.Companion.b(ctx);
        String deviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        @SuppressLint("InflateParams")
        View mDialogView = inflater.inflate(R.layout.prize_modal_coin, null);
        AlertDialog.Builder alertDialogBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        AlertDialog.Builder build = alertDialogBuilder;

        build.a.h = false;

        final AlertDialog mAlertDialog = alertDialogBuilder.c();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        ApplicationClass.getInstance().routeCache.put(dialogTag, mAlertDialog);
        AlertDialog mAlertDialog1 = mAlertDialog;

        TextView coinCount = ((TextView) mDialogView.findViewById(ViewIds.prizeModalCoinCount));
        coinCount.setText(String.valueOf(quantity));
        cryptoCoinListener.invoke();

        // take btn
        FrameLayout takeBtn = (FrameLayout) mDialogView.findViewById(ViewIds.prizeModalCoinTake);
        takeBtn.setOnClickListener((arg_0) -> {
            onCoinTakeSimple(PrizeModalDialog.this, ctx, mDialogView, mAlertDialog1, arg_0);
        });

        // close
        ImageView takeClose = ((ImageView) mDialogView.findViewById(ViewIds.prizeModalCoinClose));
        takeClose.setOnClickListener((arg_0) -> {
            onCoinCloseSimple(PrizeModalDialog.this, ctx, mDialogView, mAlertDialog1, arg_0);
        });
    }

    @SuppressLint("SetTextI18n")
    public final void showCrystalModal(
            int type,
            Context ctx,
            Activity activity,
            Realm realm,
            Function0<Unit> listener
    ) {
        Intrinsics.e(ctx, "ctx");
        Intrinsics.e(activity, "activity");
        Intrinsics.e(realm, "realm");
        Intrinsics.e(listener, "listener");

        try {
            setRealm(realm);
            this.activity = activity;

            // lazily create the shared Room database
            Intrinsics.e(ctx, "context");
            if (AppDatabase.INSTANCE == null) {
                synchronized (Reflection.a(AppDatabase.class)) {
                    RoomDatabase.Builder roomBuilder =
                            DatabaseHelpers.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class, "talnerio-db");
                    roomBuilder.h = true;
                    roomBuilder.a(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION, AppDatabase.THIRD_MIGRATION,
                            AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION, AppDatabase.SIXTH_MIGRATION);
                    AppDatabase.INSTANCE = (AppDatabase) roomBuilder.b();
                }
            }
            this.database = AppDatabase.INSTANCE;
            final String deviceId = Settings.Secure.getString(ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
            AppEventsLogger logger = AppEventsLogger.Companion.b(ctx);
            final String fbDeviceId = Settings.Secure.getString(ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            LayoutInflater inflater = LayoutInflater.from(ctx);
            @SuppressLint("InflateParams")
            View mDialogView = inflater.inflate(R.layout.prize_modal_crystal, null);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
            alertDialogBuilder.b(mDialogView);

            alertDialogBuilder.a.h = false;

            final AlertDialog mAlertDialog = alertDialogBuilder.c();
            Window window = mAlertDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }

            ApplicationClass.getInstance().routeCache.put(dialogTag, mAlertDialog);
            AlertDialog mAlertDialog1 = mAlertDialog;

            // tags
            if (type == 0) {
                ((TextView) mDialogView.findViewById(ViewIds.prizeModalCrystalTitle)).setText(ctx.getString(R.string.modalPrizeTitleGame));
                mFirebaseAnalytics.logEvent("gift_modal_game_crystal", new Bundle());
                logger.logEvent("gift_modal_game_crystal", 1.0);
                YandexMetrica.reportEvent("gift_modal_game_crystal", new HashMap());
                AmplitudeClient logEv2 = Amplitude.getInstance();
                logEv2.l("gift_modal_game_crystal", null);
            } else if (type == 1) {
                ((TextView) mDialogView.findViewById(ViewIds.prizeModalCrystalTitle)).setText(ctx.getString(R.string.modalPrizeTitle));
                mFirebaseAnalytics.logEvent("gift_modal_crystal", new Bundle());
                logger.logEvent("gift_modal_crystal", 1.0);
                YandexMetrica.reportEvent("gift_modal_crystal", new HashMap());
                AmplitudeClient logEv2 = Amplitude.getInstance();
                logEv2.l("gift_modal_crystal", null);
            }

            Map allCrystals = new CrystalViewModel().allCrystals();

            Intrinsics.d(deviceId, "deviceId");
            Intrinsics.e(realm, "realm");
            Intrinsics.e(deviceId, "deviceId");
            realm.a();
            RealmQuery realmQuery = new RealmQuery(realm, User.class);
            realmQuery.c("deviceId", deviceId);
            User user = (User) realmQuery.e();
            Intrinsics.c(user);
            Intrinsics.d(user, "realm.where(User::class.\u2026, deviceId).findFirst()!!");

            // random crystal
            int level = user.getLevel();

            int rand;
            if (level == 1) {
                rand = CoroutineUtils.randomInRange(new IntRange(1, 18), Random.b);
            } else if (level != 2) {
                rand = CoroutineUtils.randomInRange(new IntRange(1, 34), Random.b);

            } else {
                rand = CoroutineUtils.randomInRange(new IntRange(1, 26), Random.b);

            }

            Ref.ObjectRef crystalData = new Ref.ObjectRef();
            crystalData.a = (CrystalData) allCrystals.get(rand);

            FrameLayout crystal = (FrameLayout) mDialogView.findViewById(ViewIds.prizeModalCrystalCrystal);
            crystal.setBackground(ContextCompat.e(ctx, ((CrystalData) crystalData.a).bigImg));

            TextView label = (TextView) mDialogView.findViewById(ViewIds.prizeModalCrystalLabel);
            label.setText(ctx.getString(((CrystalData) crystalData.a).label));

            TextView description = (TextView) mDialogView.findViewById(ViewIds.prizeModalCrystalDescription);
            description.setText(ctx.getString(((CrystalData) crystalData.a).description));

            // take btn
            FrameLayout takeBtn = (FrameLayout) mDialogView.findViewById(ViewIds.prizeModalCrystalBtnContainerBtn);
            takeBtn.setOnClickListener((arg_0) -> {
                onCrystalTakeClick(PrizeModalDialog.this, ctx, crystalData, mDialogView, mAlertDialog1, listener,
                        arg_0);
            });

            // close
            ImageView takeClose = ((ImageView) mDialogView.findViewById(ViewIds.prizeModalCrystalClose));
            takeClose.setOnClickListener((arg_0) -> {
                onCrystalCloseClick(PrizeModalDialog.this, ctx, mDialogView, mAlertDialog1, listener, arg_0);
            });
        } catch (Exception e) {}
    }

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
        Intrinsics.e(ctx, "ctx");
        Intrinsics.e(activity, "activity");
        Intrinsics.e(realm, "realm");
        Intrinsics.e(headerLootboxContainer, "headerLootboxContainer");
        Intrinsics.e(headerLootboxBadge, "headerLootboxBadge");
        Intrinsics.e(headerLootboxBadgeNumber, "headerLootboxBadgeNumber");
        Intrinsics.e(listener, "listener");

        setRealm(realm);
        this.activity = activity;

        // lazily create the shared Room database
        Intrinsics.e(ctx, "context");
        if (AppDatabase.INSTANCE == null) {
            synchronized (Reflection.a(AppDatabase.class)) {
                RoomDatabase.Builder roomBuilder =
                        DatabaseHelpers.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class, "talnerio-db");
                roomBuilder.h = true;
                roomBuilder.a(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION, AppDatabase.THIRD_MIGRATION,
                        AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION, AppDatabase.SIXTH_MIGRATION);
                AppDatabase.INSTANCE = (AppDatabase) roomBuilder.b();
            }
        }
        this.database = AppDatabase.INSTANCE;
        final String deviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        AppEventsLogger logger = AppEventsLogger.Companion.b(ctx);
        final String fbDeviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        @SuppressLint("InflateParams")
        View mDialogView = inflater.inflate(R.layout.prize_modal_bag, null);
        AlertDialog.Builder alertDialogBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        AlertDialog.Builder build = alertDialogBuilder;

        build.a.h = false;

        final AlertDialog mAlertDialog = alertDialogBuilder.c();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        ApplicationClass.getInstance().routeCache.put(dialogTag, mAlertDialog);
        AlertDialog mAlertDialog1 = mAlertDialog;

        // tags
        if (type == 0) {
            ((TextView) mDialogView.findViewById(ViewIds.prizeModalBagHeaderTitle)).setText(ctx.getString(R.string.modalPrizeTitleGame));
            mFirebaseAnalytics.logEvent("gift_modal_game_bag", new Bundle());
            AmplitudeClient logEv =
                    AppHelpers.reportEventWithMetric(logger, "gift_modal_game_bag", 1.0, "gift_modal_game_bag");
            logEv.l("gift_modal_game_bag", null);
        } else if (type == 1) {
            ((TextView) mDialogView.findViewById(ViewIds.prizeModalBagHeaderTitle)).setText(ctx.getString(R.string.modalPrizeTitle));
            mFirebaseAnalytics.logEvent("gift_modal_bag", new Bundle());
            AmplitudeClient logEv = AppHelpers.reportEventWithMetric(logger, "gift_modal_bag", 1.0, "gift_modal_bag");
            logEv.l("gift_modal_bag", null);
        }

        // close
        ImageView takeClose = ((ImageView) mDialogView.findViewById(ViewIds.prizeModalBagClose));
        takeClose.setOnClickListener((arg_0) -> {
            onBagCloseClick(PrizeModalDialog.this, ctx, mDialogView, mAlertDialog1, listener, arg_0);
        });

        // btn
        FrameLayout bagBtn = (FrameLayout) mDialogView.findViewById(ViewIds.prizeModalBagBtn);
        bagBtn.setOnClickListener((arg_0) -> {
            onBagLootboxClick(PrizeModalDialog.this, ctx, realm, accesscode, headerLootboxContainer, headerLootboxBadge, headerLootboxBadgeNumber, mDialogView, mAlertDialog1, listener, arg_0);
        });
    }

    public static final void onBagCloseClick(
            PrizeModalDialog this$0,
            Context ctx,
            View mDialogView,
            AlertDialog mAlertDialog,
            Function0 listener,
            View it
    ) {
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0L, 2, null);
        Intrinsics.d(mDialogView, "mDialogView");
        this$0.hideBagViews(mDialogView);
        AppHelpers.removeDialogAndNotify(ApplicationClass.getInstance().routeCache, this$0.dialogTag, mAlertDialog,
                listener);
    }

    public static final void onBagLootboxClick(
            PrizeModalDialog this$0,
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
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0L, 2, null);

        // add lootbox
        LootboxGranter lootboxGranter = new LootboxGranter();
        CoroutineUtils.grantLootbox(lootboxGranter, ctx, realm, accesscode, 0, false, 24, null);

        // render lootbox
        Realm realm1 = realm;
        RealmQuery lootboxQuery = AppHelpers.createRealmQueryChecked(realm1, "realm", realm, LootboxRecord.class);
        AppHelpers.filterEqualTo("0", lootboxQuery, "isOpened");
        // count the unopened lootboxes
        lootboxQuery.b.a();
        lootboxQuery.b.a();
        int lootboxCount = (int) lootboxQuery.a(lootboxQuery.c, lootboxQuery.g, false, g.b.i0.w.a.d).d.e();

        if (lootboxCount > 0) {
            headerLootboxContainer.setBackground(ContextCompat.e(ctx, R.drawable.lootbox_bag));
            headerLootboxBadge.setVisibility(0);
            headerLootboxBadgeNumber.setText(String.valueOf(lootboxCount));
        }

        Intrinsics.d(mDialogView, "mDialogView");
        this$0.hideBagViews(mDialogView);
        AppHelpers.removeDialogAndNotify(ApplicationClass.getInstance().routeCache, this$0.dialogTag, mAlertDialog,
                listener);
    }

    public static final void onCoinTakeClick(
            PrizeModalDialog this$0,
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
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0L, 2, null);

        // add coins
        UserDao userDao = new UserDao();
        userDao.addToCounter(realm, deviceId, quantity);

        // update user
        Intrinsics.e(realm, "realm");
        Intrinsics.e(deviceId, "deviceId");
        realm.a();
        RealmQuery realmQuery = new RealmQuery(realm, User.class);
        realmQuery.c("deviceId", deviceId);

        Object updateUser = realmQuery.e();
        Intrinsics.c(updateUser);
        Intrinsics.d(updateUser, "realm.where(User::class.\u2026, deviceId).findFirst()!!");
        user.a = (User) updateUser;

        // render coins
        currentCoinCount.setText(String.valueOf(((User) user.a).getCountCoin()));
        listener.invoke();

        Intrinsics.d(mDialogView, "mDialogView");
        this$0.hideCoinViews(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(this$0.dialogTag);
        mAlertDialog.dismiss();
    }

    public static final void onCoinCloseClick(
            PrizeModalDialog this$0,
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
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0L, 2, null);

        // add coins
        UserDao userDao = new UserDao();
        userDao.addToCounter(realm, deviceId, quantity);

        // update user
        Intrinsics.e(realm, "realm");
        Intrinsics.e(deviceId, "deviceId");
        realm.a();
        RealmQuery realmQuery = new RealmQuery(realm, User.class);
        realmQuery.c("deviceId", deviceId);

        Object updateUser = realmQuery.e();
        Intrinsics.c(updateUser);
        Intrinsics.d(updateUser, "realm.where(User::class.\u2026, deviceId).findFirst()!!");
        user.a = (User) updateUser;

        // render coins
        currentCoinCount.setText(String.valueOf(((User) user.a).getCountCoin()));
        listener.invoke();

        Intrinsics.d(mDialogView, "mDialogView");
        this$0.hideCoinViews(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(this$0.dialogTag);
        mAlertDialog.dismiss();
    }

    public static final void onCoinTakeWithoutUser(
            PrizeModalDialog this$0,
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
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0L, 2, null);

        // add coins
        UserDao userDao = new UserDao();
        userDao.addToCounter(realm, deviceId, quantity);

        // update user
        Intrinsics.e(realm, "realm");
        Intrinsics.e(deviceId, "deviceId");
        realm.a();

        Object updateUser;
        RealmQuery realmQuery = new RealmQuery(realm, User.class);
        realmQuery.c("deviceId", deviceId);

        updateUser = realmQuery.e();
        Intrinsics.c(updateUser);
        Intrinsics.d(updateUser, "realm.where(User::class.\u2026, deviceId).findFirst()!!");

        // render coins
        currentCoinCount.setText(String.valueOf(((User) updateUser).getCountCoin()));
        listener.invoke();

        Intrinsics.d(mDialogView, "mDialogView");
        this$0.hideCoinViews(mDialogView);
        mAlertDialog.dismiss();
    }

    public static final void onCoinCloseWithoutUser(
            PrizeModalDialog this$0,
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
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0L, 2, null);

        // add coins
        UserDao userDao = new UserDao();
        userDao.addToCounter(realm, deviceId, quantity);

        // update user
        Intrinsics.e(realm, "realm");
        Intrinsics.e(deviceId, "deviceId");
        realm.a();

        Object updateUser;
        RealmQuery realmQuery = new RealmQuery(realm, User.class);
        realmQuery.c("deviceId", deviceId);

        updateUser = realmQuery.e();
        Intrinsics.c(updateUser);
        Intrinsics.d(updateUser, "realm.where(User::class.\u2026, deviceId).findFirst()!!");

        // render coins
        currentCoinCount.setText(String.valueOf(((User) updateUser).getCountCoin()));
        listener.invoke();

        Intrinsics.d(mDialogView, "mDialogView");
        this$0.hideCoinViews(mDialogView);
        mAlertDialog.dismiss();
    }

    public static final void onCoinTakeSimple(
            PrizeModalDialog this$0,
            Context ctx,
            View mDialogView,
            AlertDialog mAlertDialog,
            View it
    ) {
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0L, 2, null);

        Intrinsics.d(mDialogView, "mDialogView");
        this$0.hideCoinViews(mDialogView);
        mAlertDialog.dismiss();
    }

    public static final void onCoinCloseSimple(
            PrizeModalDialog this$0,
            Context ctx,
            View mDialogView,
            AlertDialog mAlertDialog,
            View it
    ) {
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0L, 2, null);

        Intrinsics.d(mDialogView, "mDialogView");
        this$0.hideCoinViews(mDialogView);
        mAlertDialog.dismiss();
    }

    public static final void onCrystalTakeClick(
            PrizeModalDialog this$0,
            Context ctx,
            Ref.ObjectRef crystalData,
            View mDialogView,
            AlertDialog mAlertDialog,
            Function0 listener,
            View it
    ) {
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0L, 2, null);

        AppDatabase database = this$0.database;
        Intrinsics.c(database);
        WinCrystalDao winCrystalDao = database.winCrystalDao();
        int level = ((CrystalData) crystalData.a).level;
        int number = ((CrystalData) crystalData.a).number;
        winCrystalDao.insert(new WinCrystal(0L, 0, level, number, 0));
        database = this$0.database;
        Intrinsics.c(database);
        CrystalDao crystalDao = database.methodResultDao();
        int crystalLevel = ((CrystalData) crystalData.a).level;
        int crystalNumber = ((CrystalData) crystalData.a).number;
        crystalDao.resetCrystal(crystalLevel, crystalNumber, 0);

        Intrinsics.d(mDialogView, "mDialogView");
        this$0.hideCrystalViews(mDialogView);
        mAlertDialog.dismiss();

        listener.invoke();
    }

    public static final void onCrystalCloseClick(
            PrizeModalDialog this$0,
            Context ctx,
            View mDialogView,
            AlertDialog mAlertDialog,
            Function0 listener,
            View it
    ) {
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0L, 2, null);

        Intrinsics.d(mDialogView, "mDialogView");
        this$0.hideCrystalViews(mDialogView);
        mAlertDialog.dismiss();

        listener.invoke();
    }

    public final void hideBagViews(View mDialogView) {
        Intrinsics.e(mDialogView, "mDialogView");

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

    public final void hideCoinViews(View mDialogView) {
        Intrinsics.e(mDialogView, "mDialogView");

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

    public final void hideCrystalViews(View mDialogView) {
        Intrinsics.e(mDialogView, "mDialogView");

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

    public final void setRealm(Realm realm) {
        Intrinsics.e(realm, "<set-?>");
        this.realm5 = realm;
    }
}
