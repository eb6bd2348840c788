package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import app.reward.LootboxRecord;
import app.settings.model.User;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmResults;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import lootbox.api.LootboxResponse;
import plus.talnerio.MainActivity;

/** The lootbox request's answer, handed to {@link LootboxDialog#onLootboxResponse}. */
public final class LootboxLoadedCallback implements Consumer<LootboxResponse> {
    private final Realm realm;
    private final Ref.ObjectRef<String> openedId;
    private final LootboxDialog dialog;
    private final Ref.ObjectRef<ArrayList<Long>> crystalsClickStatIds;
    private final User user;
    private final Context ctx;
    private final Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics;
    private final Ref.ObjectRef<AppEventsLogger> fbEventsLogger;
    private final Activity activity;
    private final MainActivity mainActivity;
    private final Ref.IntRef lootboxType;
    private final AlertDialog alertDialog;
    private final View dialogView;
    private final View view;
    private final String directions;
    private final int currentDestinationId;
    private final TextView headerCoinCount;
    private final ImageView headerCoinPlusImg;
    private final int appVersion;
    private final Ref.ObjectRef<RealmResults<LootboxRecord>> lootboxes;
    private final Function0<Unit> cryptoCoinListener;

    public LootboxLoadedCallback(Realm realm, Ref.ObjectRef<String> openedId, LootboxDialog dialog,
            Ref.ObjectRef<ArrayList<Long>> crystalsClickStatIds, User user, Context ctx,
            Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics, Ref.ObjectRef<AppEventsLogger> fbEventsLogger,
            Activity activity, MainActivity mainActivity, Ref.IntRef lootboxType, AlertDialog alertDialog,
            View dialogView, View view, String directions, int currentDestinationId, TextView headerCoinCount,
            ImageView headerCoinPlusImg, int appVersion, Ref.ObjectRef<RealmResults<LootboxRecord>> lootboxes,
            Function0<Unit> cryptoCoinListener) {
        this.realm = realm;
        this.openedId = openedId;
        this.dialog = dialog;
        this.crystalsClickStatIds = crystalsClickStatIds;
        this.user = user;
        this.ctx = ctx;
        this.firebaseAnalytics = firebaseAnalytics;
        this.fbEventsLogger = fbEventsLogger;
        this.activity = activity;
        this.mainActivity = mainActivity;
        this.lootboxType = lootboxType;
        this.alertDialog = alertDialog;
        this.dialogView = dialogView;
        this.view = view;
        this.directions = directions;
        this.currentDestinationId = currentDestinationId;
        this.headerCoinCount = headerCoinCount;
        this.headerCoinPlusImg = headerCoinPlusImg;
        this.appVersion = appVersion;
        this.lootboxes = lootboxes;
        this.cryptoCoinListener = cryptoCoinListener;
    }

    @Override
    public void accept(LootboxResponse response) {
        LootboxDialog.onLootboxResponse(realm, openedId, dialog, crystalsClickStatIds, user, ctx, firebaseAnalytics,
                fbEventsLogger, activity, mainActivity, lootboxType, alertDialog, dialogView, view, directions,
                currentDestinationId, headerCoinCount, headerCoinPlusImg, appVersion, lootboxes, cryptoCoinListener,
                response);
    }
}
