/*
 * Forwards a click on the lootbox modal's fourth stone to the static handler
 * LootboxDialog.onStoneContainer4Click, so the listener itself holds no logic. Its constructor
 * stores sixteen references, and onClick passes them to the handler in a fixed order, followed by
 * the clicked view. Most of the changing values travel in Kotlin Ref holders that are shared by
 * reference. As a result, the handler sees whatever those holders contain at click time, not a
 * snapshot taken when the listener was built.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import app.crystal.CrystalData;

import io.realm.Realm;
import kotlin.jvm.internal.Ref;
import plus.talnerio.MainActivity;

/** The lootbox modal's fourth stone: {@link LootboxDialog#onStoneContainer4Click}. */
public final class MainModalClickListener implements View.OnClickListener {
    private final LootboxDialog dialog;
    private final Context ctx;
    private final View dialogView;
    private final Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics;
    private final Ref.ObjectRef<AppEventsLogger> fbEventsLogger;
    private final Ref.BooleanRef coinId;
    private final Ref.IntRef level;
    private final Ref.IntRef crystalId;
    /**
     * A nested map keyed by Integer at both levels, held in a Ref so the whole map can be swapped
     * without rebuilding the listener.
     */
    private final Ref.ObjectRef<Map<Integer, Map<Integer, CrystalData>>> crystalsData;
    private final Realm realm;
    private final Activity activity;
    private final MainActivity mainActivity;
    private final Ref.BooleanRef hasBigCrystal;
    /**
     * A plain int, unlike its neighbours, so its value is fixed once the listener is constructed.
     */
    private final int lootboxType;
    private final Ref.IntRef coinPrize;
    private final AlertDialog alertDialog;

    public MainModalClickListener(LootboxDialog dialog, Context ctx, View dialogView,
            Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics, Ref.ObjectRef<AppEventsLogger> fbEventsLogger,
            Ref.BooleanRef coinId, Ref.IntRef level, Ref.IntRef crystalId,
            Ref.ObjectRef<Map<Integer, Map<Integer, CrystalData>>> crystalsData, Realm realm, Activity activity,
            MainActivity mainActivity, Ref.BooleanRef hasBigCrystal, int lootboxType, Ref.IntRef coinPrize,
            AlertDialog alertDialog) {
        this.dialog = dialog;
        this.ctx = ctx;
        this.dialogView = dialogView;
        this.firebaseAnalytics = firebaseAnalytics;
        this.fbEventsLogger = fbEventsLogger;
        this.coinId = coinId;
        this.level = level;
        this.crystalId = crystalId;
        this.crystalsData = crystalsData;
        this.realm = realm;
        this.activity = activity;
        this.mainActivity = mainActivity;
        this.hasBigCrystal = hasBigCrystal;
        this.lootboxType = lootboxType;
        this.coinPrize = coinPrize;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View clicked) {
        // The argument order must match the handler's parameter list exactly. Level, crystalId and
        // coinPrize are all Ref.IntRef, and coinId and hasBigCrystal are both Ref.BooleanRef, so
        // swapping any two of them still compiles but silently passes the wrong holder.
        LootboxDialog.onStoneContainer4Click(dialog, ctx, dialogView, firebaseAnalytics, fbEventsLogger, coinId,
                level, crystalId, crystalsData, realm, activity, mainActivity, hasBigCrystal, lootboxType, coinPrize,
                alertDialog, clicked);
    }
}
