/*
 * Shows the modal that opens a waiting lootbox and applies what the server sends back. show and
 * showInShop inflate the layout, bind the Room database to the database field, show a
 * non-cancelable AlertDialog in its loading state and register it in routeCache under tag.
 * loadLootbox then collects the oldest Realm lootbox, up to ten other waiting boxes, Room crystal
 * statistics and unsent crystal clicks, and posts them through the lootbox repository on an RxJava
 * io thread, with results observed on the main thread. onLootboxResponse cleans up local records
 * and calls showCrystals, which fills six slots, grants a coin reward once per showing and wires
 * the slot click handlers. Failures go to onLootboxError, which offers a retry of loadLootbox, and
 * every close handler calls clearDialogView before dismissing.
 */
package app.ui.modal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.room.RoomDatabase;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yandex.metrica.YandexMetrica;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.random.Random;
import kotlin.ranges.IntRange;

import app.resources.Prefs;
import app.resources.ViewIds;
import lootbox.api.CrystalClickModelRequest;
import lootbox.api.CrystalModelRequest;
import lootbox.api.CrystalModelResponse;
import lootbox.api.LootboxApiProvider;
import lootbox.api.LootboxModelRequest;
import lootbox.api.LootboxRepository;
import lootbox.api.LootboxResponse;
import lootbox.api.StorageModelResponse;
import app.crystal.CrystalData;
import app.crystal.CrystalViewModel;
import app.reward.LootboxGranter;
import app.reward.LootboxRecord;
import app.modal.notify.ModalNotify;
import app.push.PushMessage;
import app.settings.model.User;
import app.settings.model.UserDao;
import app.crystal.click.CrystalClick;
import app.cache.crystal.Crystal;
import app.banner2.BannerWidget;
import app.main.ui.base.dialog.BaseModal;
import app.net.NetManager;
import app.util.AppHelpers;
import androidx.navigation.Navigation;
import androidx.room.Room;
import kotlin.ranges.RangesKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import plus.talnerio.ApplicationClass;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.banner.BannerView;
import plus.talnerio.components.db.room.AppDatabase;

/**
 * One instance backs one shown modal at a time. Its fields are shared by every handler of that
 * modal, so calling show or showInShop again on the same instance resets rewardPending and
 * replaces database for any handlers still bound to the earlier dialog.
 */
public final class LootboxDialog extends BaseModal {
    /**
     * Room database used for crystal counts, crystal statistics and unsent clicks. It is null
     * until show or showInShop assigns the shared AppDatabase.instance, so loadLootbox,
     * onLootboxResponse and the slot click handlers must not run before one of them has.
     */
    public AppDatabase database;
    /**
     * Set only by show, from its isGame argument. When true, showCrystals collapses the banner and
     * the regular buttons and shows the game close button instead; showInShop leaves the value as
     * it is, and a new instance starts with false.
     */
    public boolean isGameLootbox;
    /**
     * Key under which the open AlertDialog is stored in ApplicationClass routeCache. Both show
     * methods put it and every close handler removes the same key, so the two sides must keep
     * using this one value.
     */
    public String tag = "LootboxModal";
    /**
     * Header coin animation started by showCrystalsCoinHeader. clearDialogView cancels it and sets
     * it back to null, so the ticker stops changing the header once the modal is closed.
     */
    public CountDownTimer countDownTimer;
    /**
     * Guards the coin reward: show and showInShop set it to true, and the first showCrystals call
     * that grants coins sets it to false, so any later call during the same showing adds no more
     * coins.
     */
    public boolean rewardPending = true;

    /** OPEN 1 CRYSTAL **/
    public static final void onStoneContainer1Click(LootboxDialog dialog, Context ctx, View mDialogView,
            Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics, Ref.ObjectRef<AppEventsLogger> fbEventsLogger,
            Ref.BooleanRef coinId1, Ref.IntRef level1, Ref.IntRef crystalId1,
            Ref.ObjectRef<Map<Integer, Map<Integer, CrystalData>>> crystalsData, Realm realm, Activity activity,
            MainActivity mainActivity, Ref.BooleanRef hasBigCrystal, int lootboxType, Ref.IntRef coinPrize,
            AlertDialog mAlertDialog, View clicked) {
        // Click handler for slot 1, fed with the Ref holders that showCrystals builds for that
        // slot. The shared click feedback always runs first, even when the slot turns out to be
        // empty and nothing else happens.
        BaseModal.clickFeedback(dialog, ctx, 0L, 2, null);

        // showCrystals makes a slot label visible only when it puts a crystal, the coins or the
        // crypto coin picture into that slot, so a click on a slot that received nothing stops
        // here after the feedback.
        if( mDialogView.findViewById(ViewIds.lootboxModalStoneLabel1).getVisibility() == View.VISIBLE ){

            // The event name carries the slot number and goes to Firebase and to the Facebook
            // events logger; only slot 1 chains an extra logEvent call on the helper's result.
            AppHelpers.logAnalyticsEvent(firebaseAnalytics.element, "lootbox_click_cristal1");
            AppHelpers.reportEventWithMetric(fbEventsLogger.element, "lootbox_click_cristal1", 1.0, "lootbox_click_cristal1")
                    .logEvent("lootbox_click_cristal1", null);

            // coinId1 is true only when showCrystals placed the coin reward in this slot;
            // otherwise the slot holds a crystal or the crypto coin picture and the crystal path
            // is tried.
            if(!coinId1.element){
                int level = level1.element;
                // crystalId1 starts at 0 and level1 at 1, so a slot that only shows the crypto
                // coin picture fails this test and the click ends here. Example: three crystals
                // put the crypto coins into slot 5, where crystalId5 stays 0.
                if( level > 0 && crystalId1.element > 0 ){
                    // crystalsData maps group level to crystal number to CrystalData, the same
                    // table showCrystals used for this slot's image and label; a level with no
                    // entry leaves the click without effect.
                    Map<Integer, CrystalData> crystalDefinitions1 = crystalsData.element.get(level);
                    if(crystalDefinitions1 != null) {
                        // Kotlin getValue throws NoSuchElementException when the crystal number is
                        // not a key, unlike get, which would return null.
                        CrystalData crystal = MapsKt.getValue(crystalDefinitions1, crystalId1.element);

                        /** ADD CRYSTAL TO STORAGE **/
                        int countLight = dialog.database.crystalDao().countCrystals(
                                crystal.level,
                                crystal.number,
                                1
                        );

                        // The two counts differ only in the third argument, 1 for countLight and 0
                        // for countDark. onLootboxResponse writes the server's storage items
                        // through updateCrystal before showCrystals runs, so these counts already
                        // include the current opening.
                        int countDark = dialog.database.crystalDao().countCrystals(
                                crystal.level,
                                crystal.number,
                                0
                        );

                        // A new StorageModal is built on every click. hasBigCrystal is one Ref
                        // shared by all six slots and is true once any crystal of this opening had
                        // a size above 0.
                        new StorageModal().showCrystalModal(realm, activity, mainActivity, ctx, crystal, countLight,
                                countDark, hasBigCrystal.element);
                    }
                }
            }else if (lootboxType != 28) {
                // Type 28 is TUTORIAL in the type map of loadLootbox; showCrystals never sets a
                // coin flag for it, and this check keeps the delivery modal away as well. When the
                // coin modal runs its callback, the lootbox AlertDialog is dismissed.
                new DeliveryCoinModal().show(ctx, activity, mainActivity, coinPrize.element, () -> {
                    mAlertDialog.dismiss();
                    // A Java lambda used as a Kotlin Function0 of Unit has to return
                    // Unit.INSTANCE.
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Slot 2 handler: the same steps as onStoneContainer1Click, using label 2, the slot-2 Ref
     * holders and the event name lootbox_click_cristal2.
     */
    public static final void onStoneContainer2Click(LootboxDialog dialog, Context ctx, View mDialogView,
            Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics, Ref.ObjectRef<AppEventsLogger> fbEventsLogger,
            Ref.BooleanRef coinId2, Ref.IntRef level2, Ref.IntRef crystalId2,
            Ref.ObjectRef<Map<Integer, Map<Integer, CrystalData>>> crystalsData, Realm realm, Activity activity,
            MainActivity mainActivity, Ref.BooleanRef hasBigCrystal, int lootboxType, Ref.IntRef coinPrize,
            AlertDialog mAlertDialog, View clicked) {
        BaseModal.clickFeedback(dialog, ctx, 0L, 2, null);

        // Clicks are ignored unless showCrystals made label 2 visible for a crystal, the coins or
        // the crypto coins.
        if( mDialogView.findViewById(ViewIds.lootboxModalStoneLabel2).getVisibility() == View.VISIBLE ){

            AppHelpers.logAnalyticsEvent(firebaseAnalytics.element, "lootbox_click_cristal2");
            // Unlike slot 1, the Facebook event goes through reportMetricEvent with no extra
            // logEvent call.
            AppHelpers.reportMetricEvent(fbEventsLogger.element, "lootbox_click_cristal2", 1.0, "lootbox_click_cristal2");

            if( !coinId2.element ){
                int level = level2.element;
                // Crystal number 0 means this slot carries no crystal, which is the case for the
                // crypto coin slot.
                if( level > 0 && crystalId2.element > 0 ){
                    Map<Integer, CrystalData> crystalDefinitions2 = crystalsData.element.get(level);
                    if(crystalDefinitions2 != null) {
                        // getValue throws when the crystal number is missing from its level's
                        // table.
                        CrystalData crystal = MapsKt.getValue(crystalDefinitions2, crystalId2.element);

                        /** ADD CRYSTAL TO STORAGE **/
                        int countLight = dialog.database.crystalDao().countCrystals(
                                crystal.level,
                                crystal.number,
                                1
                        );

                        // Counts for third argument 1 and 0 are passed on as countLight and
                        // countDark.
                        int countDark = dialog.database.crystalDao().countCrystals(
                                crystal.level,
                                crystal.number,
                                0
                        );

                        new StorageModal().showCrystalModal(realm, activity, mainActivity, ctx, crystal, countLight,
                                countDark, hasBigCrystal.element);
                    }
                }
            }else if (lootboxType != 28) {
                // Reached only when showCrystals set coinId2, which happens when exactly one
                // crystal was shown.
                new DeliveryCoinModal().show(ctx, activity, mainActivity, coinPrize.element, () -> {
                    mAlertDialog.dismiss();
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Slot 3 handler: the same steps as onStoneContainer1Click, using label 3, the slot-3 Ref
     * holders and the event name lootbox_click_cristal3.
     */
    public static final void onStoneContainer3Click(LootboxDialog dialog, Context ctx, View mDialogView,
            Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics, Ref.ObjectRef<AppEventsLogger> fbEventsLogger,
            Ref.BooleanRef coinId3, Ref.IntRef level3, Ref.IntRef crystalId3,
            Ref.ObjectRef<Map<Integer, Map<Integer, CrystalData>>> crystalsData, Realm realm, Activity activity,
            MainActivity mainActivity, Ref.BooleanRef hasBigCrystal, int lootboxType, Ref.IntRef coinPrize,
            AlertDialog mAlertDialog, View clicked) {
        BaseModal.clickFeedback(dialog, ctx, 0L, 2, null);

        // A hidden label 3 means the slot is empty and the click only gives feedback.
        if( mDialogView.findViewById(ViewIds.lootboxModalStoneLabel3).getVisibility() == View.VISIBLE ){

            AppHelpers.logAnalyticsEvent(firebaseAnalytics.element, "lootbox_click_cristal3");
            AppHelpers.reportMetricEvent(fbEventsLogger.element, "lootbox_click_cristal3", 1.0, "lootbox_click_cristal3");

            if(!coinId3.element){
                int level = level3.element;
                // Level and crystal number must both be positive; the defaults of 1 and 0 block
                // the crystal path for slots without a crystal.
                if( level > 0 && crystalId3.element > 0 ){
                    Map<Integer, CrystalData> crystalDefinitions3 = crystalsData.element.get(level);
                    if(crystalDefinitions3 != null) {
                        CrystalData crystal = MapsKt.getValue(crystalDefinitions3, crystalId3.element);

                        /** ADD CRYSTAL TO STORAGE **/
                        int countLight = dialog.database.crystalDao().countCrystals(
                                crystal.level,
                                crystal.number,
                                1
                        );

                        // The counts come from the crystal rows that onLootboxResponse updated for
                        // this opening.
                        int countDark = dialog.database.crystalDao().countCrystals(
                                crystal.level,
                                crystal.number,
                                0
                        );

                        new StorageModal().showCrystalModal(realm, activity, mainActivity, ctx, crystal, countLight,
                                countDark, hasBigCrystal.element);
                    }
                }
            }else if (lootboxType != 28) {
                // coinId3 is set by showCrystals when two crystals were shown, so slot 3 holds the
                // coins.
                new DeliveryCoinModal().show(ctx, activity, mainActivity, coinPrize.element, () -> {
                    mAlertDialog.dismiss();
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Slot 4 handler: the same steps as onStoneContainer1Click, using label 4, the slot-4 Ref
     * holders and the event name lootbox_click_cristal4.
     */
    public static final void onStoneContainer4Click(LootboxDialog dialog, Context ctx, View mDialogView,
            Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics, Ref.ObjectRef<AppEventsLogger> fbEventsLogger,
            Ref.BooleanRef coinId4, Ref.IntRef level4, Ref.IntRef crystalId4,
            Ref.ObjectRef<Map<Integer, Map<Integer, CrystalData>>> crystalsData, Realm realm, Activity activity,
            MainActivity mainActivity, Ref.BooleanRef hasBigCrystal, int lootboxType, Ref.IntRef coinPrize,
            AlertDialog mAlertDialog, View clicked) {
        BaseModal.clickFeedback(dialog, ctx, 0L, 2, null);

        // Only slots that showCrystals filled have a visible label 4.
        if( mDialogView.findViewById(ViewIds.lootboxModalStoneLabel4).getVisibility() == View.VISIBLE ){

            AppHelpers.logAnalyticsEvent(firebaseAnalytics.element, "lootbox_click_cristal4");
            AppHelpers.reportMetricEvent(fbEventsLogger.element, "lootbox_click_cristal4", 1.0, "lootbox_click_cristal4");

            if(!coinId4.element){
                int level = level4.element;
                // Example: with three crystals, slot 4 holds the coins, so coinId4 is true and
                // this branch is skipped in favour of the coin branch.
                if( level > 0 && crystalId4.element > 0 ){
                    Map<Integer, CrystalData> crystalDefinitions4 = crystalsData.element.get(level);
                    if(crystalDefinitions4 != null) {
                        CrystalData crystal = MapsKt.getValue(crystalDefinitions4, crystalId4.element);

                        /** ADD CRYSTAL TO STORAGE **/
                        int countLight = dialog.database.crystalDao().countCrystals(
                                crystal.level,
                                crystal.number,
                                1
                        );

                        // Dark count uses 0 as the third argument of countCrystals.
                        int countDark = dialog.database.crystalDao().countCrystals(
                                crystal.level,
                                crystal.number,
                                0
                        );

                        new StorageModal().showCrystalModal(realm, activity, mainActivity, ctx, crystal, countLight,
                                countDark, hasBigCrystal.element);
                    }
                }
            }else if (lootboxType != 28) {
                // coinId4 is set when three crystals were shown, putting the coins into slot 4.
                new DeliveryCoinModal().show(ctx, activity, mainActivity, coinPrize.element, () -> {
                    mAlertDialog.dismiss();
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Slot 5 handler: the same steps as onStoneContainer1Click, using label 5, the slot-5 Ref
     * holders and the event name lootbox_click_cristal5.
     */
    public static final void onStoneContainer5Click(LootboxDialog dialog, Context ctx, View mDialogView,
            Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics, Ref.ObjectRef<AppEventsLogger> fbEventsLogger,
            Ref.BooleanRef coinId5, Ref.IntRef level5, Ref.IntRef crystalId5,
            Ref.ObjectRef<Map<Integer, Map<Integer, CrystalData>>> crystalsData, Realm realm, Activity activity,
            MainActivity mainActivity, Ref.BooleanRef hasBigCrystal, int lootboxType, Ref.IntRef coinPrize,
            AlertDialog mAlertDialog, View clicked) {
        BaseModal.clickFeedback(dialog, ctx, 0L, 2, null);

        // Label 5 is visible for a fifth crystal, for the coins after four crystals or for the
        // crypto coins after three.
        if( mDialogView.findViewById(ViewIds.lootboxModalStoneLabel5).getVisibility() == View.VISIBLE ){

            AppHelpers.logAnalyticsEvent(firebaseAnalytics.element, "lootbox_click_cristal5");
            AppHelpers.reportMetricEvent(fbEventsLogger.element, "lootbox_click_cristal5", 1.0, "lootbox_click_cristal5");

            if(!coinId5.element){
                int level = level5.element;
                // After three crystals slot 5 shows the crypto coins with crystalId5 still 0, so
                // the click stops here after the analytics events.
                if( level > 0 && crystalId5.element > 0 ){
                    Map<Integer, CrystalData> crystalDefinitions5 = crystalsData.element.get(level);
                    if( crystalDefinitions5 != null ) {
                        CrystalData crystal = MapsKt.getValue(crystalDefinitions5, crystalId5.element);

                        /** ADD CRYSTAL TO STORAGE **/
                        int countLight = dialog.database.crystalDao().countCrystals(
                                crystal.level,
                                crystal.number,
                                1
                        );

                        // Both counts use the crystal's level and number from the table that
                        // showCrystals rendered.
                        int countDark = dialog.database.crystalDao().countCrystals(
                                crystal.level,
                                crystal.number,
                                0
                        );

                        new StorageModal().showCrystalModal(realm, activity, mainActivity, ctx, crystal, countLight,
                                countDark, hasBigCrystal.element);
                    }
                }
            }else if (lootboxType != 28) {
                // coinId5 is set when four crystals were shown.
                new DeliveryCoinModal().show(ctx, activity, mainActivity, coinPrize.element, () -> {
                    mAlertDialog.dismiss();
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Slot 6 handler: the same steps as onStoneContainer1Click, using label 6, the slot-6 Ref
     * holders and the event name lootbox_click_cristal6.
     */
    public static final void onStoneContainer6Click(LootboxDialog dialog, Context ctx, View mDialogView,
            Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics, Ref.ObjectRef<AppEventsLogger> fbEventsLogger,
            Ref.BooleanRef coinId6, Ref.IntRef level6, Ref.IntRef crystalId6,
            Ref.ObjectRef<Map<Integer, Map<Integer, CrystalData>>> crystalsData, Realm realm, Activity activity,
            MainActivity mainActivity, Ref.BooleanRef hasBigCrystal, int lootboxType, Ref.IntRef coinPrize,
            AlertDialog mAlertDialog, View clicked) {
        BaseModal.clickFeedback(dialog, ctx, 0L, 2, null);

        // Label 6 is visible for a sixth crystal, for the coins after five or six crystals, or for
        // the crypto coins after four.
        if( mDialogView.findViewById(ViewIds.lootboxModalStoneLabel6).getVisibility() == View.VISIBLE ){

            AppHelpers.logAnalyticsEvent(firebaseAnalytics.element, "lootbox_click_cristal6");
            AppHelpers.reportMetricEvent(fbEventsLogger.element, "lootbox_click_cristal6", 1.0, "lootbox_click_cristal6");

            if(!coinId6.element){
                int level = level6.element;
                // With six crystals showCrystals sets coinId6 after writing crystalId6, so the
                // coin branch wins and the sixth crystal cannot be opened from here.
                if( level > 0 && crystalId6.element > 0 ){
                    Map<Integer, CrystalData> crystalDefinitions6 = crystalsData.element.get(level);
                    if( crystalDefinitions6 != null ) {
                        CrystalData crystal = MapsKt.getValue(crystalDefinitions6, crystalId6.element);

                        /** ADD CRYSTAL TO STORAGE **/
                        int countLight = dialog.database.crystalDao().countCrystals(
                                crystal.level,
                                crystal.number,
                                1
                        );

                        // The third argument, 0 here and 1 above, is the only difference between
                        // the two counts.
                        int countDark = dialog.database.crystalDao().countCrystals(
                                crystal.level,
                                crystal.number,
                                0
                        );

                        new StorageModal().showCrystalModal(realm, activity, mainActivity, ctx, crystal, countLight,
                                countDark, hasBigCrystal.element);
                    }
                }
            }else if (lootboxType != 28) {
                // coinId6 is set when five or six crystals were shown.
                new DeliveryCoinModal().show(ctx, activity, mainActivity, coinPrize.element, () -> {
                    mAlertDialog.dismiss();
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Applies the server reply to a lootbox request. On success local records are removed first,
     * then the level, storage, slots and remaining boxes are updated, and finally the loading view
     * gives way to the content. Only the click rows whose ids loadLootbox collected before the
     * request are deleted, so clicks stored while the request ran stay for the next one. Any other
     * result only reveals the close button. ModalCallback receives the same arguments that this
     * method takes, apart from the response.
     */
    public static final void onLootboxResponse(
            Realm realm,
            Ref.ObjectRef<String> openedId,
            LootboxDialog dialog,
            Ref.ObjectRef<ArrayList<Long>> crystalsClickStatIds,
            User user,
            Context ctx,
            Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics,
            Ref.ObjectRef<AppEventsLogger> fbEventsLogger,
            Activity activity,
            MainActivity mainActivity,
            Ref.IntRef lootboxType,
            AlertDialog mAlertDialog,
            View mDialogView,
            View view,
            String directions,
            int currentDestinationId,
            TextView headerCoinCount,
            ImageView headerCoinPlusImg,
            int appVersion,
            Ref.ObjectRef<RealmResults<LootboxRecord>> lootboxes,
            Function0<Unit> cryptoCoinListener,
            LootboxResponse response
    ) {
        // The constant comes first in equals, so a null result counts as failure instead of
        // throwing.
        if("successful".equals(response.result)){
            /** REMOVE PENDING BOX **/
            RealmQuery<LootboxRecord> query = realm.where(LootboxRecord.class);
            // openedId holds the _ID sent with flag 1. The box is removed from Realm only after
            // the server confirmed, so a failed request leaves it in place for the next attempt.
            query.equalTo("_ID", openedId.element);
            RealmResults<LootboxRecord> openedBoxes = query.findAll();
            // Realm writes need an open transaction; deleteAllFromRealm between begin and commit
            // removes every record with that _ID.
            realm.beginTransaction();
            openedBoxes.deleteAllFromRealm();
            realm.commitTransaction();

            /**  REMOVE CRYSTAL CLICK STATISTICS **/
            dialog.database.crystalClickDao().deleteByIds(
                (List) crystalsClickStatIds.element
            );

            /** REMOVE PUSH LOOTBOX NOTIFICATION **/
            ModalNotify modalNotify = realm.where(ModalNotify.class)
                    .equalTo("container", openedId.element)
                    .findFirst();
            // A ModalNotify whose container equals the opened _ID carries the id of a PushMessage;
            // when such a record exists, the matching push messages are deleted. Without it
            // nothing else is done here.
            if (modalNotify != null) {
                int pushId = modalNotify.id;
                // Exceptions from the push cleanup are dropped, so they never stop the rest of the
                // success path.
                try {
                    RealmQuery<PushMessage> pushQuery = realm.where(PushMessage.class);
                    pushQuery.equalTo("id", pushId);
                    RealmResults<PushMessage> pushMessages = pushQuery.findAll();
                    if (pushMessages.size() > 0) {
                        realm.beginTransaction();
                        pushMessages.deleteAllFromRealm();
                        realm.commitTransaction();
                    }
                } catch (Exception exception) {}
            }

            /** UPDATE USER LEVEL **/
            int currentLevel = user.getLevel();
            // currentLevel was read before ensureMinimum runs, so the switch below sees the level
            // the user had before this reply.
            UserDao userDao = new UserDao();
            // ensureMinimum reports whether the stored level for this device had to change to meet
            // response.userLevel; only then is a level-up handled.
            boolean hasLevelChanged = userDao.ensureMinimum(
                    realm,
                    user.getDeviceId(),
                    response.userLevel
             );

            // The extra box from the level-up is granted before the remaining boxes are passed to
            // updateLootbox further down.
            if( hasLevelChanged ){
                // grants a lootbox of type 15 (NEW_LEVEL)
                new LootboxGranter().grant(ctx, realm, 15, 0, false);

                /** LEVEL UP EVENT **/
                Bundle bundle = new Bundle();
                // Firebase receives the new level twice, as text under character and as a number
                // under level.
                bundle.putString("character", String.valueOf(response.userLevel));
                bundle.putInt("level", response.userLevel);

                firebaseAnalytics.element.logEvent("level_up", bundle);
                // The funnel event depends on the previous level: 1 gives level_up_1_2, 2 gives
                // level_up_2_3, and 3 or 4 give level_up_3_key; other levels log only level_up.
                // Example: a user moving from level 4 to 5 logs level_up and level_up_3_key.
                switch (currentLevel) {
                    case 1:
                        AppHelpers.logAnalyticsEvent(firebaseAnalytics.element, "level_up_1_2");
                        // Each case sends the same name to Firebase, to the Facebook logger and to
                        // AppMetrica.
                        YandexMetrica.reportEvent("level_up_1_2", AppHelpers.reportAndCreateMap(fbEventsLogger.element, "level_up_1_2", 1.0));
                        break;
                    case 2:
                        AppHelpers.logAnalyticsEvent(firebaseAnalytics.element, "level_up_2_3");
                        YandexMetrica.reportEvent("level_up_2_3", AppHelpers.reportAndCreateMap(fbEventsLogger.element, "level_up_2_3", 1.0));
                        break;
                    case 3:
                    case 4:
                        AppHelpers.logAnalyticsEvent(firebaseAnalytics.element, "level_up_3_key");
                        YandexMetrica.reportEvent("level_up_3_key", AppHelpers.reportAndCreateMap(fbEventsLogger.element, "level_up_3_key", 1.0));
                        break;
                }

            }

            /** SAVE STORAGE ITEMS **/
            if( response.storage.size() > 0 ) {
                // Each storage entry from the server goes to updateCrystal with its level, number,
                // size and count. This runs before showCrystals, so the counts read by the slot
                // click handlers already include it.
                for ( StorageModelResponse store : response.storage ) {
                    dialog.database.crystalDao().updateCrystal(
                        store.level,
                        store.number,
                        store.size,
                        store.count,
                        true
                    );
                }
            }
            /** SAVE STORAGE ITEMS END **/

            /** SHOW CRYSTALS **/
            if( response.lootboxes.size() > 0 ) {

                // Only the first lootbox of the reply is shown. When it carries no crystals the
                // list stays empty and showCrystals does nothing at all, so neither the coin
                // reward nor the slot listeners are set up.
                ArrayList<CrystalModelResponse> newCrystals = new ArrayList<>();

                if( response.lootboxes.get(0).crystals.size() >  0) {
                    newCrystals = response.lootboxes.get(0).crystals;
                }

                // lootboxType and the view arguments pass through unchanged from loadLootbox;
                // showCrystals also places the coins and binds the slot clicks.
                dialog.showCrystals(
                        ctx,
                        activity,
                        mainActivity,
                        lootboxType.element,
                        mAlertDialog,
                        realm,
                        mDialogView,
                        newCrystals,
                        user,
                        view,
                        directions,
                        currentDestinationId,
                        headerCoinCount,
                        headerCoinPlusImg,
                        appVersion,
                        () -> {
                            // The listener is wrapped in a new Function0 that only forwards the
                            // call.
                            cryptoCoinListener.invoke();
                            return Unit.INSTANCE;
                        }
                );
            }
            /** SHOW CRYSTALS END **/

            /** UPDATE REMAINING LOOTBOXES **/
            if( lootboxes.element.size() > 0 ) {
                // Each waiting box from the request's list, at most ten, is passed to
                // updateLootbox by its string _ID.
                for( LootboxRecord lootbox : lootboxes.element ) {
                    new LootboxGranter().updateLootbox(
                            realm,
                            lootbox.getID()
                    );
                }
            }

            /** LOADING OFF **/
            mDialogView.findViewById(ViewIds.lootboxLoadModalContainer).setVisibility(View.INVISIBLE);
            /** LOADING OFF END **/

            /** SHOW GAME OBJECTS **/
            mDialogView.findViewById(ViewIds.lootboxModalContainer).setVisibility(View.VISIBLE);
            // The close button stays hidden from show until here, so the dialog cannot be closed
            // while the request runs.
            mDialogView.findViewById(ViewIds.lootboxModalClose).setVisibility(View.VISIBLE);
            /** SHOW GAME OBJECTS END **/

            if( user.getSoundState() == 1 ){
                // MediaPlayer.create returns a player already prepared with the raw resource, so
                // start can be called at once; the melody needs the user's sound state to be 1.
                MediaPlayer mediaPlayer = MediaPlayer.create(
                        ctx,
                        R.raw.stones_melody);
                mediaPlayer.start();
            }
        } else {
            // On any other result the loading view stays and the content stays hidden, so the
            // close button is the only way left to leave the dialog.
            mDialogView.findViewById(ViewIds.lootboxModalClose).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles a failed lootbox request. The throwable goes to Crashlytics with its message under a
     * custom key, and an internet error modal offers to run loadLootbox again with the same
     * arguments; until a retry succeeds the dialog stays in its loading state.
     */
    public static final void onLootboxError(
            Context ctx,
            LootboxDialog dialog,
            Activity activity,
            MainActivity mainActivity,
            AlertDialog mAlertDialog,
            User user,
            Realm realm,
            View mDialogView,
            NetManager netManager,
            View view,
            String directions,
            NavController navController,
            int currentDestinationId,
            TextView headerCoinCount,
            ImageView headerCoinPlusImg,
            FrameLayout headerLootboxContainer,
            FrameLayout headerLootboxBadge,
            TextView headerLootboxBadgeNumber,
            int appVersion,
            Function0<Unit> cryptoCoinListener,
            Throwable t
    ){
        // String.valueOf turns a missing message into the text null instead of throwing.
        FirebaseCrashlytics.getInstance().recordException(t);
        FirebaseCrashlytics.getInstance().setCustomKey("lootbox_subscribe_err", String.valueOf(t.getMessage()));

        // Each retry passes cryptoCoinListener to loadLootbox inside a new ActionWrapper.
        new InternetErrorModal().showWithListener(ctx, () -> {
            dialog.loadLootbox(ctx, activity, mainActivity, mAlertDialog,
                    user, realm, mDialogView, netManager, view,
                    directions, navController, currentDestinationId,
                    headerCoinCount, headerCoinPlusImg,
                    headerLootboxContainer, headerLootboxBadge,
                    headerLootboxBadgeNumber, appVersion, new ActionWrapper(cryptoCoinListener)
            );
            return Unit.INSTANCE;
        });

    }

    /**
     * Close button handler bound by show: clears the view, drops the routeCache entry and
     * dismisses. Unlike onModalCloseClick it runs no listener from the caller.
     */
    public static final void onCloseClick(LootboxDialog dialog, Context ctx, View mDialogView,
            AlertDialog mAlertDialog, View clicked) {
        BaseModal.clickFeedback(dialog, ctx, 0L, 2, null);
        // Clearing runs before dismiss, so the header coin timer is cancelled while the dialog is
        // still attached.
        dialog.clearDialogView(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(dialog.tag);
        mAlertDialog.dismiss();
    }

    /**
     * Storage button handler bound by show. Besides closing as onCloseClick does, it logs
     * lootbox_modal_go_storage and moves the fragment that holds view to the storage screen.
     */
    public static final void onTransferToStorageClick(LootboxDialog dialog, Context ctx,
            Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics, Ref.ObjectRef<AppEventsLogger> fbEventsLogger,
            View mDialogView, AlertDialog mAlertDialog, View view, View clicked) {
        BaseModal.clickFeedback(dialog, ctx, 0L, 2, null);
        AppHelpers.logAnalyticsEvent(firebaseAnalytics.element, "lootbox_modal_go_storage");
        AppHelpers.reportMetricEvent(fbEventsLogger.element, "lootbox_modal_go_storage", 1.0, "lootbox_modal_go_storage");
        dialog.clearDialogView(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(dialog.tag);
        mAlertDialog.dismiss();
        // Navigation.findNavController looks up the NavController from view and throws
        // IllegalStateException when none is found, so the view given to show must belong to a
        // navigation host.
        Navigation.findNavController(view).navigate(R.id.action_lootboxFragment_to_storageFragment, new Bundle());
    }

    /**
     * Bottom close button outside game mode. After clearing, it hands routeCache, tag, the dialog
     * and the listener from show to AppHelpers.removeDismissAndInvoke.
     */
    public static final void onModalCloseClick(LootboxDialog dialog, Context ctx, View mDialogView,
            AlertDialog mAlertDialog, Function0<Unit> listener, View clicked) {
        BaseModal.clickFeedback(dialog, ctx, 0L, 2, null);
        dialog.clearDialogView(mDialogView);
        AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, dialog.tag, mAlertDialog, listener);
    }

    /**
     * Game close button, shown only when isGameLootbox is true; it takes the same steps as
     * onModalCloseClick with the listener from show.
     */
    public static final void onGameCloseClick(LootboxDialog dialog, Context ctx, View mDialogView,
            AlertDialog mAlertDialog, Function0<Unit> listener, View clicked) {
        BaseModal.clickFeedback(dialog, ctx, 0L, 2, null);
        dialog.clearDialogView(mDialogView);
        AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, dialog.tag, mAlertDialog, listener);
    }

    /**
     * Top close button bound by showInShop; same steps as onCloseClick.
     */
    public static final void onShopCloseClick(LootboxDialog dialog, Context ctx, View mDialogView,
            AlertDialog mAlertDialog, View clicked) {
        BaseModal.clickFeedback(dialog, ctx, 0L, 2, null);
        dialog.clearDialogView(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(dialog.tag);
        mAlertDialog.dismiss();
    }

    /**
     * Shop variant of the storage button. It logs the same event as onTransferToStorageClick but
     * navigates with the NavController and destination id handed to showInShop instead of a fixed
     * action found from a view.
     */
    public static final void onShopTransferToStorageClick(LootboxDialog dialog, Context ctx,
            Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics, Ref.ObjectRef<AppEventsLogger> fbEventsLogger,
            View mDialogView, AlertDialog mAlertDialog, NavController navController, int destinationId,
            View clicked) {
        BaseModal.clickFeedback(dialog, ctx, 0L, 2, null);
        AppHelpers.logAnalyticsEvent(firebaseAnalytics.element, "lootbox_modal_go_storage");
        AppHelpers.reportMetricEvent(fbEventsLogger.element, "lootbox_modal_go_storage", 1.0, "lootbox_modal_go_storage");
        dialog.clearDialogView(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(dialog.tag);
        mAlertDialog.dismiss();
        // A null Bundle means the navigation carries no arguments.
        navController.navigate(destinationId, (Bundle) null);
    }

    /**
     * Bottom close button bound by showInShop; after dismissing it notifies MainActivity through
     * onModalClosed.
     */
    public static final void onShopModalCloseClick(LootboxDialog dialog, Context ctx, View mDialogView,
            AlertDialog mAlertDialog, MainActivity mainActivity, View clicked) {
        BaseModal.clickFeedback(dialog, ctx, 0L, 2, null);
        dialog.clearDialogView(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(dialog.tag);
        mAlertDialog.dismiss();
        // Runs after dismiss, so MainActivity is told only once the modal is gone.
        mainActivity.onModalClosed();
    }

    /**
     * Renders the crystals of one opened box. Crystals fill slots one to six in list order; beyond
     * six they are not shown. Then the coin reward and the crypto coin picture take the next free
     * slots, the banner or game layout is chosen, a listener is bound to each slot, the opening is
     * counted and the feedback modal may appear. Each slot gets its own Ref holders, so its
     * listener sees the values written here. Nothing at all happens for an empty list.
     */
    public final void showCrystals(
            Context ctx,
            Activity activity,
            MainActivity mainActivity,
            int lootboxType,
            AlertDialog mAlertDialog,
            Realm realm,
            View mDialogView,
            ArrayList<CrystalModelResponse> crystals,
            User user,
            View view,
            String directions,
            int currentDestinationId,
            TextView headerCoinCount,
            ImageView headerCoinPlusImg,
            int appVersion,
            Function0<Unit> cryptoCoinListener
    ) {
        if( crystals.size() > 0 ) {
            // The loggers and the crystal table sit in Ref boxes because the same objects are
            // handed to all six slot listeners.
            Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics = new Ref.ObjectRef<>();
            firebaseAnalytics.element = FirebaseAnalytics.getInstance(ctx);

            Ref.ObjectRef<AppEventsLogger> fbEventsLogger = new Ref.ObjectRef<>();
            fbEventsLogger.element = AppEventsLogger.newLogger(ctx);

            Ref.ObjectRef<Map<Integer, Map<Integer, CrystalData>>> crystalsData = new Ref.ObjectRef<>();
            // crystalsByGroup supplies the lookup from group level to crystal number to
            // CrystalData; one copy serves the rendering here and every later slot click.
            crystalsData.element = new CrystalViewModel().crystalsByGroup();

            /** CRYSTALS VARIABLES **/
            Ref.BooleanRef hasBigCrystal = new Ref.BooleanRef(); hasBigCrystal.element = false;
            // Defaults per slot: no coins, crystal number 0 and level 1. A slot keeps them when it
            // gets no crystal, and the click handlers treat crystal number 0 as empty.
            Ref.BooleanRef coinId1 = new Ref.BooleanRef(); coinId1.element = false;
            Ref.IntRef crystalId1 = new Ref.IntRef(); crystalId1.element = 0;
            Ref.IntRef level1 = new Ref.IntRef(); level1.element  = 1;

            Ref.BooleanRef coinId2 = new Ref.BooleanRef(); coinId2.element = false;
            Ref.IntRef crystalId2 = new Ref.IntRef(); crystalId2.element = 0;
            Ref.IntRef level2 = new Ref.IntRef(); level2.element  = 1;

            Ref.BooleanRef coinId3 = new Ref.BooleanRef(); coinId3.element = false;
            Ref.IntRef crystalId3 = new Ref.IntRef(); crystalId3.element = 0;
            Ref.IntRef level3 = new Ref.IntRef(); level3.element  = 1;

            Ref.BooleanRef coinId4 = new Ref.BooleanRef(); coinId4.element = false;
            Ref.IntRef crystalId4 = new Ref.IntRef(); crystalId4.element = 0;
            Ref.IntRef level4 = new Ref.IntRef(); level4.element  = 1;

            Ref.BooleanRef coinId5 = new Ref.BooleanRef(); coinId5.element = false;
            Ref.IntRef crystalId5 = new Ref.IntRef(); crystalId5.element = 0;
            Ref.IntRef level5 = new Ref.IntRef(); level5.element  = 1;

            Ref.BooleanRef coinId6 = new Ref.BooleanRef(); coinId6.element = false;
            Ref.IntRef crystalId6 = new Ref.IntRef(); crystalId6.element = 0;
            Ref.IntRef level6 = new Ref.IntRef(); level6.element  = 1;
            // ANDROID_ID picks the Realm User row that receives the coin reward and the opening
            // count.
            String deviceId =  Settings.Secure.getString(
                    ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );

            // Per-slot flags for whether the big ImageView was used; each turns true only when the
            // shared big-crystal flag was already set for that slot.
            boolean isBigCrystal1 = false;
            boolean isBigCrystal2 = false;
            boolean isBigCrystal3 = false;
            boolean isBigCrystal4 = false;
            boolean isBigCrystal5 = false;
            boolean isBigCrystal6 = false;

            // currentStone is the 1-based slot for the next crystal; crystalsTotal later chooses
            // the first free slot for the coins.
            int currentStone = 1;
            int crystalsTotal = crystals.size();
            for (CrystalModelResponse crystal : crystals) {
                int groupLevel = crystal.level;
                int crystalId = crystal.number;

                /** OPEN BIG CRYSTAL **/
                if( crystal.size > 0 ) {
                    // hasBigCrystal never returns to false, so the first crystal with size above 0
                    // and every crystal after it use the big image. Example: sizes 0, 1, 0 give
                    // slot 1 a small stone and slots 2 and 3 big ones.
                    hasBigCrystal.element = true;
                }


                int drawable;
                String label;
                String crystalCount = "" + crystal.count;
                // There is no default case: a seventh or later crystal only advances currentStone
                // and may set hasBigCrystal, without changing any view.
                switch (currentStone) {
                    case 1:
                        // The crystal's level and number must exist in crystalsData; otherwise
                        // getValue throws and the rest of this method, including the coin reward
                        // and the listeners, does not run.
                        Map<Integer, CrystalData> crystalDefinitions1 = crystalsData.element.get(groupLevel);
                        // smallImg is the default picture and bigImg replaces it when the shared
                        // big-crystal flag is set.
                        drawable = MapsKt.getValue(crystalDefinitions1, crystalId).smallImg;
                        if( hasBigCrystal.element ){
                            isBigCrystal1 = true;
                            drawable = MapsKt.getValue(crystalDefinitions1, crystalId).bigImg;
                        }
                        // The CrystalData label is a string resource id, resolved through the
                        // context.
                        label = ctx.getString(MapsKt.getValue(crystalDefinitions1, crystalId).label);

                        // A visible label is what lets the slot-1 click handler act on this slot.
                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel1).setVisibility(View.VISIBLE);
                        /** set crystal badge **/
                        mDialogView.findViewById(ViewIds.lootboxModalStoneBadge1).setVisibility(View.VISIBLE);
                        /** set crystal**/
                        if( isBigCrystal1 ){
                            // Big and small crystals use different ImageViews, so one of the two
                            // is made visible per filled slot.
                            mDialogView.findViewById(ViewIds.lootboxModalStone1).setVisibility(View.VISIBLE);
                            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStone1)).setImageResource(drawable);
                        }else{
                            mDialogView.findViewById(ViewIds.lootboxModalStoneSmall1).setVisibility(View.VISIBLE);
                            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStoneSmall1)).setImageResource(drawable);
                        }

                        // Only filled slots get the item background; clearDialogView later sets it
                        // back to null.
                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer1).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));

                        /** set crystal label **/
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneBadge1Number)).setText(crystalCount);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel1Text)).setText(label);
                        /** set global crystals **/
                        crystalId1.element = crystalId;
                        // These writes go into the Ref objects the slot-1 listener receives below,
                        // so a later click finds this crystal in crystalsData.
                        level1.element = groupLevel;
                        break;
                    // Slot 2: the same steps as case 1 with the slot-2 views and Ref holders.
                    case 2:
                        Map<Integer, CrystalData> crystalDefinitions2 = crystalsData.element.get(groupLevel);
                        drawable = MapsKt.getValue(crystalDefinitions2, crystalId).smallImg;
                        if( hasBigCrystal.element ){
                            isBigCrystal2 = true;
                            drawable = MapsKt.getValue(crystalDefinitions2, crystalId).bigImg;
                        }
                        label = ctx.getString(MapsKt.getValue(crystalDefinitions2, crystalId).label);
                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel2).setVisibility(View.VISIBLE);
                        /** set crystal badge **/
                        mDialogView.findViewById(ViewIds.lootboxModalStoneBadge2).setVisibility(View.VISIBLE);

                        // Example: if the first crystal was big, this second one is shown big too,
                        // since the shared flag is already true.
                        if( isBigCrystal2 ){
                            mDialogView.findViewById(ViewIds.lootboxModalStone2).setVisibility(View.VISIBLE);
                            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStone2)).setImageResource(drawable);
                        }else{
                            mDialogView.findViewById(ViewIds.lootboxModalStoneSmall2).setVisibility(View.VISIBLE);
                            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStoneSmall2)).setImageResource(drawable);
                        }

                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer2).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));

                        /** set crystal label **/
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneBadge2Number)).setText(crystalCount);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel2Text)).setText(label);
                        /** set global crystals **/
                        crystalId2.element = crystalId;
                        // Level and number stored for the slot-2 click handler.
                        level2.element = groupLevel;
                        break;
                    // Slot 3: the same steps as case 1 with the slot-3 views and Ref holders.
                    case 3:
                        Map<Integer, CrystalData> crystalDefinitions3 = crystalsData.element.get(groupLevel);
                        drawable = MapsKt.getValue(crystalDefinitions3, crystalId).smallImg;
                        if( hasBigCrystal.element ){
                            isBigCrystal3 = true;
                            drawable = MapsKt.getValue(crystalDefinitions3, crystalId).bigImg;
                        }
                        label = ctx.getString(MapsKt.getValue(crystalDefinitions3, crystalId).label);

                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel3).setVisibility(View.VISIBLE);
                        /** set crystal badge **/
                        mDialogView.findViewById(ViewIds.lootboxModalStoneBadge3).setVisibility(View.VISIBLE);
                        /** set crystal **/
                        if( isBigCrystal3 ){
                            mDialogView.findViewById(ViewIds.lootboxModalStone3).setVisibility(View.VISIBLE);
                            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStone3)).setImageResource(drawable);
                        }else{
                            mDialogView.findViewById(ViewIds.lootboxModalStoneSmall3).setVisibility(View.VISIBLE);
                            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStoneSmall3)).setImageResource(drawable);
                        }

                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer3).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));

                        /** set crystal label **/
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneBadge3Number)).setText(crystalCount);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel3Text)).setText(label);
                        /** set global crystals **/
                        crystalId3.element = crystalId;
                        // Level and number stored for the slot-3 click handler.
                        level3.element = groupLevel;
                        break;
                    // Slot 4: the same steps as case 1 with the slot-4 views and Ref holders.
                    case 4:
                        Map<Integer, CrystalData> crystalDefinitions4 = crystalsData.element.get(groupLevel);
                        drawable = MapsKt.getValue(crystalDefinitions4, crystalId).smallImg;
                        if( hasBigCrystal.element ){
                            isBigCrystal4 = true;
                            drawable = MapsKt.getValue(crystalDefinitions4, crystalId).bigImg;
                        }
                        label = ctx.getString(MapsKt.getValue(crystalDefinitions4, crystalId).label);

                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel4).setVisibility(View.VISIBLE);
                        /** set crystal badge **/
                        mDialogView.findViewById(ViewIds.lootboxModalStoneBadge4).setVisibility(View.VISIBLE);
                        /** set crystal **/
                        if( isBigCrystal4 ){
                            mDialogView.findViewById(ViewIds.lootboxModalStone4).setVisibility(View.VISIBLE);
                            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStone4)).setImageResource(drawable);
                        }else{
                            mDialogView.findViewById(ViewIds.lootboxModalStoneSmall4).setVisibility(View.VISIBLE);
                            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStoneSmall4)).setImageResource(drawable);
                        }

                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer4).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));

                        /** set crystal label **/
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneBadge4Number)).setText(crystalCount);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel4Text)).setText(label);
                        /** set global crystals **/
                        crystalId4.element = crystalId;
                        // Level and number stored for the slot-4 click handler.
                        level4.element = groupLevel;
                        break;
                    // Slot 5: the same steps as case 1 with the slot-5 views and Ref holders.
                    case 5:
                        Map<Integer, CrystalData> crystalDefinitions5 = crystalsData.element.get(groupLevel);
                        drawable = MapsKt.getValue(crystalDefinitions5, crystalId).smallImg;
                        if( hasBigCrystal.element ){
                            isBigCrystal5 = true;
                            drawable = MapsKt.getValue(crystalDefinitions5, crystalId).bigImg;
                        }
                        label = ctx.getString(MapsKt.getValue(crystalDefinitions5, crystalId).label);

                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel5).setVisibility(View.VISIBLE);
                        /** set crystal badge **/
                        mDialogView.findViewById(ViewIds.lootboxModalStoneBadge5).setVisibility(View.VISIBLE);

                        /** set crystal **/
                        if( isBigCrystal5 ){
                            mDialogView.findViewById(ViewIds.lootboxModalStone5).setVisibility(View.VISIBLE);
                            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStone5)).setImageResource(drawable);
                        }else{
                            mDialogView.findViewById(ViewIds.lootboxModalStoneSmall5).setVisibility(View.VISIBLE);
                            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStoneSmall5)).setImageResource(drawable);
                        }

                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer5).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));

                        /** set crystal label **/
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneBadge5Number)).setText(crystalCount);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel5Text)).setText(label);
                        /** set global crystals **/
                        crystalId5.element = crystalId;
                        // Level and number stored for the slot-5 click handler.
                        level5.element = groupLevel;
                        break;
                    // Slot 6, the last one: the same steps as case 1 with the slot-6 views and Ref
                    // holders.
                    case 6:
                        Map<Integer, CrystalData> crystalDefinitions6 = crystalsData.element.get(groupLevel);
                        drawable = MapsKt.getValue(crystalDefinitions6, crystalId).smallImg;
                        if( hasBigCrystal.element ){
                            isBigCrystal6 = true;
                            drawable = MapsKt.getValue(crystalDefinitions6, crystalId).bigImg;
                        }
                        label = ctx.getString(MapsKt.getValue(crystalDefinitions6, crystalId).label);
                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel6).setVisibility(View.VISIBLE);
                        /** set crystal badge **/
                        mDialogView.findViewById(ViewIds.lootboxModalStoneBadge6).setVisibility(View.VISIBLE);
                        /** set crystal **/
                        if( isBigCrystal6 ){
                            mDialogView.findViewById(ViewIds.lootboxModalStone6).setVisibility(View.VISIBLE);
                            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStone6)).setImageResource(drawable);
                        }else{
                            mDialogView.findViewById(ViewIds.lootboxModalStoneSmall6).setVisibility(View.VISIBLE);
                            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStoneSmall6)).setImageResource(drawable);
                        }

                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer6).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));

                        /** set crystal label **/
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneBadge6Number)).setText(crystalCount);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel6Text)).setText(label);
                        /** set global crystals **/
                        crystalId6.element = crystalId;
                        // The coin block below can still turn slot 6 into the coin slot after
                        // these values are stored.
                        level6.element = groupLevel;
                        break;
                }
                // Incremented after every crystal, including those past slot 6.
                currentStone++;
            }

            /** SHOW BONUS COINS AFTER THE CRYSTALS (NOT FOR THE TUTORIAL LOOTBOX) **/
            Ref.IntRef coinPrize =  new Ref.IntRef();
            // coinPrize exists even when no reward is given and then stays 0; the listeners
            // receive it either way. The reward is skipped for type 28 and once rewardPending is
            // false.
            if(
                    lootboxType != 28
                    && rewardPending
            ) {
                // Cleared before anything else, so a repeated call during the same showing cannot
                // add coins twice.
                rewardPending = false;
                // A uniform draw from the inclusive range minCoinLootbox to maxCoinLootbox, cut
                // down to a whole hundred by integer division. Example: range 100 to 550 and a
                // draw of 537 give 537 / 100 = 5, then 500. The minimum must not exceed the
                // maximum, or random throws on the empty range.
                int reward = Math.round(RangesKt.random(new IntRange(user.getMinCoinLootbox(), user.getMaxCoinLootbox()), Random.Default) / 100) * 100;
                // Reward mode 3 ignores the range and picks 100 or 200 with equal odds.
                if( user.getLootboxRewardMode() == 3 ){
                    int result = RangesKt.random(new IntRange(0, 1), Random.Default);
                    reward =  result == 0 ? 100 : 200;
                }

                // VIP users with a positive advance get that percentage added with integer
                // arithmetic. Example: 500 coins and an advance of 15 give 500 + 7500 / 100 = 575;
                // a mode-3 reward of 200 becomes 230.
                if( user.getIsVip() == 1 && user.getVipAdvance() > 0){
                    reward =  reward + ((user.getVipAdvance() * reward) / 100);
                }
                // The final amount is stored in coinPrize, the Ref the coin slot listener reads
                // for the delivery coin modal.
                coinPrize.element = reward;

                // The reward is added to the stored counter of the user found by deviceId.
                new UserDao().addToCounter(
                        realm,
                        deviceId,
                        coinPrize.element
                );

                // The user row is read again after addToCounter, so the header animation targets
                // the updated coin total.
                User currentUser = realm.where(User.class)
                        .equalTo("deviceId", deviceId)
                        .findFirst();

                // Starts the header count-up from the header's current text toward the stored
                // total and keeps the timer in countDownTimer.
                this.showCrystalsCoinHeader(
                        coinPrize.element,
                        headerCoinCount,
                        headerCoinPlusImg,
                        currentUser.getCountCoin()
                );

                // The crypto coin listener runs only when the coin reward is granted.
                cryptoCoinListener.invoke();

                // the slot after the last crystal gets the coins, the next one the crypto coins
                switch (crystalsTotal) {
                    // Every case shows the coin image, a badge with coinPrize and the coins label
                    // in the coin slot and sets that slot's coin flag. Where room is left, the
                    // next slot shows the lootbox_crypto_coin image, the crypto coins label and
                    // appVersion as its badge text.
                    case 0:
                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer1).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));
                        mDialogView.findViewById(ViewIds.lootboxModalCoin1).setVisibility(View.VISIBLE);
                        mDialogView.findViewById(ViewIds.lootboxModalCoinBadge1).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalCoinBadge1Number)).setText(String.valueOf(coinPrize.element));
                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel1).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel1Text)).setText(ctx.getString(R.string.lootboxCoins));
                        // The coin flag makes the slot's click open the delivery coin modal
                        // instead of the crystal path.
                        coinId1.element = true;

                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer2).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));
                        mDialogView.findViewById(ViewIds.lootboxModalCoin2).setVisibility(View.VISIBLE);
                        ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalCoin2)).setImageResource(R.drawable.lootbox_crypto_coin);
                        mDialogView.findViewById(ViewIds.lootboxModalCoinBadge2).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalCoinBadge2Number)).setText(String.valueOf(appVersion));
                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel2).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel2Text)).setText(ctx.getString(R.string.headerCryptoCoins));
                        break;
                    // One crystal: coins in slot 2, crypto coins in slot 3.
                    case 1:
                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer2).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));
                        mDialogView.findViewById(ViewIds.lootboxModalCoin2).setVisibility(View.VISIBLE);
                        mDialogView.findViewById(ViewIds.lootboxModalCoinBadge2).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalCoinBadge2Number)).setText(String.valueOf(coinPrize.element));
                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel2).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel2Text)).setText(ctx.getString(R.string.lootboxCoins));
                        coinId2.element = true;

                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer3).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));
                        mDialogView.findViewById(ViewIds.lootboxModalCoin3).setVisibility(View.VISIBLE);
                        ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalCoin3)).setImageResource(R.drawable.lootbox_crypto_coin);
                        mDialogView.findViewById(ViewIds.lootboxModalCoinBadge3).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalCoinBadge3Number)).setText(String.valueOf(appVersion));
                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel3).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel3Text)).setText(ctx.getString(R.string.headerCryptoCoins));
                        break;
                    // Two crystals: coins in slot 3, crypto coins in slot 4.
                    case 2:
                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer3).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));
                        mDialogView.findViewById(ViewIds.lootboxModalCoin3).setVisibility(View.VISIBLE);
                        mDialogView.findViewById(ViewIds.lootboxModalCoinBadge3).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalCoinBadge3Number)).setText(String.valueOf(coinPrize.element));
                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel3).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel3Text)).setText(ctx.getString(R.string.lootboxCoins));
                        coinId3.element = true;

                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer4).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));
                        mDialogView.findViewById(ViewIds.lootboxModalCoin4).setVisibility(View.VISIBLE);
                        ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalCoin4)).setImageResource(R.drawable.lootbox_crypto_coin);
                        mDialogView.findViewById(ViewIds.lootboxModalCoinBadge4).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalCoinBadge4Number)).setText(String.valueOf(appVersion));
                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel4).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel4Text)).setText(ctx.getString(R.string.headerCryptoCoins));
                        break;
                    // Three crystals: slot 4 gets the coins with coinId4 set, and slot 5 the
                    // crypto coins with crystalId5 still 0, so a click on slot 5 only logs its
                    // event.
                    case 3:
                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer4).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));
                        mDialogView.findViewById(ViewIds.lootboxModalCoin4).setVisibility(View.VISIBLE);
                        mDialogView.findViewById(ViewIds.lootboxModalCoinBadge4).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalCoinBadge4Number)).setText(String.valueOf(coinPrize.element));
                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel4).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel4Text)).setText(ctx.getString(R.string.lootboxCoins));
                        coinId4.element = true;

                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer5).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));
                        mDialogView.findViewById(ViewIds.lootboxModalCoin5).setVisibility(View.VISIBLE);
                        ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalCoin5)).setImageResource(R.drawable.lootbox_crypto_coin);
                        mDialogView.findViewById(ViewIds.lootboxModalCoinBadge5).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalCoinBadge5Number)).setText(String.valueOf(appVersion));
                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel5).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel5Text)).setText(ctx.getString(R.string.headerCryptoCoins));
                        break;
                    // Four crystals: coins in slot 5, crypto coins in slot 6.
                    case 4:
                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer5).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));
                        mDialogView.findViewById(ViewIds.lootboxModalCoin5).setVisibility(View.VISIBLE);
                        mDialogView.findViewById(ViewIds.lootboxModalCoinBadge5).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalCoinBadge5Number)).setText(String.valueOf(coinPrize.element));
                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel5).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel5Text)).setText(ctx.getString(R.string.lootboxCoins));
                        coinId5.element = true;

                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer6).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));
                        mDialogView.findViewById(ViewIds.lootboxModalCoin6).setVisibility(View.VISIBLE);
                        ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalCoin6)).setImageResource(R.drawable.lootbox_crypto_coin);
                        mDialogView.findViewById(ViewIds.lootboxModalCoinBadge6).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalCoinBadge6Number)).setText(String.valueOf(appVersion));
                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel6).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel6Text)).setText(ctx.getString(R.string.headerCryptoCoins));
                        break;
                    // Five crystals leave only slot 6, so the coins go there and no crypto coin
                    // slot is shown.
                    case 5:
                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer6).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));
                        mDialogView.findViewById(ViewIds.lootboxModalCoin6).setVisibility(View.VISIBLE);
                        mDialogView.findViewById(ViewIds.lootboxModalCoinBadge6).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalCoinBadge6Number)).setText(String.valueOf(coinPrize.element));
                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel6).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel6Text)).setText(ctx.getString(R.string.lootboxCoins));
                        coinId6.element = true;
                        break;
                    // Six crystals: the coins take over slot 6. The big stone and its badge are
                    // hidden, the label is replaced with the coins text, and coinId6 turns the
                    // slot's click into the coin path.
                    case 6:
                        mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer6).setBackground(ContextCompat.getDrawable(ctx, R.drawable.lootbox_crystal_item));
                        mDialogView.findViewById(ViewIds.lootboxModalStone6).setVisibility(View.INVISIBLE);
                        mDialogView.findViewById(ViewIds.lootboxModalStoneBadge6).setVisibility(View.INVISIBLE);
                        mDialogView.findViewById(ViewIds.lootboxModalCoin6).setVisibility(View.VISIBLE);
                        mDialogView.findViewById(ViewIds.lootboxModalCoinBadge6).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalCoinBadge6Number)).setText(String.valueOf(coinPrize.element));
                        mDialogView.findViewById(ViewIds.lootboxModalStoneLabel6).setVisibility(View.VISIBLE);
                        ((TextView) mDialogView.findViewById(ViewIds.lootboxModalStoneLabel6Text)).setText(ctx.getString(R.string.lootboxCoins));
                        coinId6.element = true;
                        break;
                }
            }

            // Outside game mode the banner area gets a BannerWidget; in game mode the banner and
            // the regular buttons collapse and the game close button appears.
            if(
                !isGameLootbox
            ) {
                // The number passed to BannerWidget is 5 when any crystal of this opening was big
                // and 4 otherwise.
                if (hasBigCrystal.element) {

                    // A positive destination id comes from showInShop, which passes
                    // R.id.shopFragment; show and onReloadClick pass 0 together with a view, so
                    // they use the directions form.
                    if (currentDestinationId > 0) {
                        new BannerWidget(
                                realm,
                                activity,
                                ctx,
                                mainActivity,
                                mDialogView.findViewById(ViewIds.lootboxModalBanner),
                                5,
                                mAlertDialog
                        ).show();

                    } else if (view != null) {
                        // This constructor also takes directions, which show, showInShop and
                        // onReloadClick all pass as lootbox.
                        BannerWidget bannerWidget = new BannerWidget(
                                realm,
                                activity,
                                ctx,
                                mainActivity,
                                directions,
                                mDialogView.findViewById(ViewIds.lootboxModalBanner),
                                5,
                                mAlertDialog
                        );
                        bannerWidget.show();
                    }
                } else {
                    // Same choice between the two constructors as above, with 4 for openings
                    // without a big crystal.
                    if (currentDestinationId > 0) {
                        new BannerWidget(
                                realm,
                                activity,
                                ctx,
                                mainActivity,
                                mDialogView.findViewById(ViewIds.lootboxModalBanner),
                                4,
                                mAlertDialog
                        ).show();

                    } else if (view != null) {
                        BannerWidget bannerWidget = new BannerWidget(
                                realm,
                                activity,
                                ctx,
                                mainActivity,
                                directions,
                                mDialogView.findViewById(ViewIds.lootboxModalBanner),
                                4,
                                mAlertDialog
                        );
                        bannerWidget.show();
                    }
                }
            }else{
                // Zero heights collapse the banner, both regular buttons and their divider, and
                // the buttons and divider are also set GONE, so the game close button is the only
                // way out.
                mDialogView.findViewById(ViewIds.lootboxModalBanner).getLayoutParams().height = 0;
                mDialogView.findViewById(ViewIds.modalTransferToStorageBtn).getLayoutParams().height = 0;
                mDialogView.findViewById(ViewIds.modalTransferToStorageBtn).setVisibility(View.GONE);
                mDialogView.findViewById(ViewIds.modalCloseBtn).getLayoutParams().height = 0;
                mDialogView.findViewById(ViewIds.modalCloseBtn).setVisibility(View.GONE);
                mDialogView.findViewById(ViewIds.modalButtonSplit).getLayoutParams().height = 0;
                mDialogView.findViewById(ViewIds.modalButtonSplit).setVisibility(View.GONE);

                // modalCloseBtnGame runs onGameCloseClick, bound in show.
                mDialogView.findViewById(ViewIds.modalCloseBtnGame).setVisibility(View.VISIBLE);
            }

            // Each slot container gets its own listener object with that slot's coin flag, level
            // and crystal number; the analytics, crystal table, hasBigCrystal and coinPrize refs
            // are the same objects for all six.
            mDialogView.findViewById(ViewIds.lootboxModalStoneContainer1).setOnClickListener(
                new ShopClickListenerA(
                    this,
                    ctx,
                    mDialogView,
                    firebaseAnalytics,
                    fbEventsLogger,
                    coinId1,
                    level1,
                    crystalId1,
                    crystalsData,
                    realm,
                    activity,
                    mainActivity,
                    hasBigCrystal,
                    lootboxType,
                    coinPrize,
                    mAlertDialog
                )
            );

            // Slot 2 listener, built from the slot-2 refs.
            mDialogView.findViewById(ViewIds.lootboxModalStoneContainer2).setOnClickListener(
                new DialogButtonListener(
                    this,
                    ctx,
                    mDialogView,
                    firebaseAnalytics,
                    fbEventsLogger,
                    coinId2,
                    level2,
                    crystalId2,
                    crystalsData,
                    realm,
                    activity,
                    mainActivity,
                    hasBigCrystal,
                    lootboxType,
                    coinPrize,
                    mAlertDialog
                )
            );

            // Slot 3 listener, built from the slot-3 refs.
            mDialogView.findViewById(ViewIds.lootboxModalStoneContainer3).setOnClickListener(
                new ScriptLockClickListener(
                    this,
                    ctx,
                    mDialogView,
                    firebaseAnalytics,
                    fbEventsLogger,
                    coinId3,
                    level3,
                    crystalId3,
                    crystalsData,
                    realm,
                    activity,
                    mainActivity,
                    hasBigCrystal,
                    lootboxType,
                    coinPrize,
                    mAlertDialog
                )
            );

            // Slot 4 listener, built from the slot-4 refs.
            mDialogView.findViewById(ViewIds.lootboxModalStoneContainer4).setOnClickListener(
                new MainModalClickListener(
                    this,
                    ctx,
                    mDialogView,
                    firebaseAnalytics,
                    fbEventsLogger,
                    coinId4,
                    level4,
                    crystalId4,
                    crystalsData,
                    realm,
                    activity,
                    mainActivity,
                    hasBigCrystal,
                    lootboxType,
                    coinPrize,
                    mAlertDialog
                )
            );

            // Slot 5 listener, built from the slot-5 refs.
            mDialogView.findViewById(ViewIds.lootboxModalStoneContainer5).setOnClickListener(
                new ShopClickListenerC(
                    this,
                    ctx,
                    mDialogView,
                    firebaseAnalytics,
                    fbEventsLogger,
                    coinId5,
                    level5,
                    crystalId5,
                    crystalsData,
                    realm,
                    activity,
                    mainActivity,
                    hasBigCrystal,
                    lootboxType,
                    coinPrize,
                    mAlertDialog
                )
            );

            // Slot 6 listener, built from the slot-6 refs.
            mDialogView.findViewById(ViewIds.lootboxModalStoneContainer6).setOnClickListener(
                new ShopClickListenerB(
                    this,
                    ctx,
                    mDialogView,
                    firebaseAnalytics,
                    fbEventsLogger,
                    coinId6,
                    level6,
                    crystalId6,
                    crystalsData,
                    realm,
                    activity,
                    mainActivity,
                    hasBigCrystal,
                    lootboxType,
                    coinPrize,
                    mAlertDialog
                )
            );

            /** update user settings **/
            int openedCount;
            // The opening counter is increased inside a Realm transaction on the user row found by
            // deviceId.
            try {
                realm.beginTransaction();
                User currentUser = realm.where(User.class)
                        .equalTo("deviceId", deviceId)
                        .findFirst();
                // Example: a stored count of 4 becomes 5 here, which meets the feedback threshold
                // below.
                openedCount = currentUser.getRatingOpenLootbox() + 1;
                currentUser.setRatingOpenLootbox(openedCount);
                realm.commitTransaction();
            } catch (Exception exception) {
                // On any failure the count is taken as 0, which keeps the feedback modal from
                // showing.
                openedCount = 0;
            }

            // All three must hold: at least five openings, no feedback sent by the user passed in,
            // and the remote flag, which counts as 1 when it was never stored.
            if (openedCount >= 5 && user.getFeedbackSent() == 0
                    && Prefs.analytics.getInt("remoteShowFeedbackModal", 1) == 1) {
                FeedbackModal feedbackModal = new FeedbackModal();
                // activity must be an AppCompatActivity, or this cast throws ClassCastException.
                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                // The same activity fills both activity arguments, lootbox is the source string
                // and NoOpAction.INSTANCE is the listener.
                feedbackModal.showFeedbackModal(appCompatActivity, appCompatActivity, realm, "lootbox", NoOpAction.INSTANCE);
            }
        }
    }

    /**
     * Starts one lootbox request. When isConnected returns null nothing happens and the dialog
     * stays as it is; when it returns false the internet error modal's action calls loadLootbox
     * again. Otherwise the request lists are built from Realm and Room, open_lootbox is logged and
     * the repository call is subscribed; any exception during that is recorded and offered as a
     * retry. CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    public final void loadLootbox(
            Context ctx,
            Activity activity,
            MainActivity mainActivity,
            AlertDialog mAlertDialog,
            User user,
            Realm realm,
            View mDialogView,
            NetManager netManager,
            View view,
            String directions,
            NavController navController,
            int currentDestinationId,
            TextView headerCoinCount,
            ImageView headerCoinPlusImg,
            FrameLayout headerLootboxContainer,
            FrameLayout headerLootboxBadge,
            TextView headerLootboxBadgeNumber,
            int appVersion,
            Function0<Unit> cryptoCoinListener
    ) {
        Boolean isNetAvailable = netManager.isConnected();

        if (isNetAvailable != null) {
            if( !isNetAvailable ){
                // The retry passes the same arguments, with cryptoCoinListener inside a new
                // ActionWrapper.
                new InternetErrorModal().showWithListener(ctx, () -> {
                    loadLootbox(ctx, activity, mainActivity, mAlertDialog,
                            user, realm, mDialogView, netManager, view,
                            directions, navController, currentDestinationId,
                            headerCoinCount, headerCoinPlusImg,
                            headerLootboxContainer, headerLootboxBadge,
                            headerLootboxBadgeNumber, appVersion, new ActionWrapper(cryptoCoinListener)
                    );
                    return Unit.INSTANCE;
                });
            }else {
                try {
                    /** FIREBASE **/
                    Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics = new Ref.ObjectRef<>();
                    firebaseAnalytics.element = FirebaseAnalytics.getInstance(ctx);
                    Ref.ObjectRef<AppEventsLogger> fbEventsLogger = new Ref.ObjectRef<>();
                    fbEventsLogger.element = AppEventsLogger.newLogger(ctx);

                    /** LOOTS GETTING PREPARED TO OPEN **/
                    ArrayList<LootboxModelRequest> lootsPrepared = new ArrayList<>();
                    ArrayList<CrystalModelRequest> lootsStats = new ArrayList<>();
                    ArrayList<CrystalClickModelRequest> lootsClicks = new ArrayList<>();

                    // The box to open is the oldest record by createdAt, whatever its isSender
                    // value.
                    RealmQuery<LootboxRecord> lQuery = realm.where(LootboxRecord.class);
                    lQuery.limit(1);
                    lQuery.sort("createdAt", Sort.ASCENDING);
                    RealmResults<LootboxRecord> apiBoxes = lQuery.findAll();

                    LootboxRecord openLootbox = null;
                    if (apiBoxes.size() > 0) openLootbox = apiBoxes.get(0);

                    Ref.ObjectRef<RealmResults<LootboxRecord>> lootboxes = new Ref.ObjectRef<>();
                    RealmQuery<LootboxRecord> lQuery2 = realm.where(LootboxRecord.class);
                    // The other waiting boxes are the ten oldest records whose isSender is 0; they
                    // go to the server with flag 0 and are later handed to updateLootbox on
                    // success.
                    lQuery2.equalTo("isSender", Integer.parseInt("0"));
                    lQuery2.limit(10);
                    lQuery2.sort("createdAt", Sort.ASCENDING);
                    lootboxes.element = lQuery2.findAll();

                    Ref.ObjectRef<String> openedId = new Ref.ObjectRef<>();
                    openedId.element = "";
                    /** search in lootbox list **/
                    if (openLootbox != null) {
                        // When Realm holds no lootbox at all, no entry with flag 1 is added and
                        // the request still goes out.
                        openedId.element = openLootbox.getID();
                        // The fourth constructor argument is 1 for the box being opened and 0 for
                        // the others; both getId and getID are sent.
                        lootsPrepared.add(
                                new LootboxModelRequest(
                                        openLootbox.getId(),
                                        openLootbox.getID(),
                                        openLootbox.getCreatedAt(),
                                        1,
                                        openLootbox.getType()
                                )
                        );
                    }

                    if (lootboxes.element.size() > 0) {
                        for (LootboxRecord lootbox : lootboxes.element) {
                            // Skipping the opened _ID keeps one box from being sent twice.
                            // Example: A with isSender 1, then B and C with 0, give A with 1
                            // followed by B and C with 0; if B were the oldest, it would appear
                            // once, with 1.
                            if (!lootbox.getID().equals(openedId.element)) {
                                lootsPrepared.add(
                                        new LootboxModelRequest(
                                        lootbox.getId(),
                                        lootbox.getID(),
                                        lootbox.getCreatedAt(),
                                        0,
                                        lootbox.getType()
                                    )
                                );
                            }
                        }
                    }

                    /** CRYSTALS **/
                    ArrayList<Crystal> crystals = (ArrayList<Crystal>) database.crystalDao().getAll();
                    // Every Room crystal row is sent, with isClicked turned into 1 or 0 and its
                    // click times and counts.
                    if (crystals.size() > 0) {
                        for (Crystal crystal : crystals) {
                            int i = 1;
                            if (!crystal.isClicked) i = 0;

                            lootsStats.add(
                                    new CrystalModelRequest(
                                            crystal.resourceId,
                                            crystal.level,
                                            crystal.number,
                                            crystal.size,
                                            i,
                                            crystal.clickedAt,
                                            crystal.countClicked,
                                            crystal.clickLastAt
                                    )
                            );
                        }
                    }
                    /** LOOTS GETTING PREPARED TO OPEN END **/
                    String openId = openedId.element;

                    /** LOOTBOX STATISTICS **/
                    /** GET CURRENT LOOTBOX AND LOG ANALYTICS**/
                    RealmQuery<LootboxRecord> query = realm.where(LootboxRecord.class);
                    // The opened record is looked up again by _ID for analytics; when none
                    // matches, lootboxType stays 0 and no open_lootbox event is logged.
                    query.equalTo("_ID", openId);
                    LootboxRecord currentOpenLootbox = query.findFirst();
                    Ref.IntRef lootboxType = new Ref.IntRef();
                    lootboxType.element = 0;
                    if (currentOpenLootbox != null) {
                        lootboxType.element = currentOpenLootbox.getType();
                        // Type numbers map to names only for analytics. 25 and 27 share GIFT, and
                        // a type without an entry puts null into the Firebase bundle and the text
                        // null into the AppMetrica map.
                        Map<Integer, String> lootboxTypes = new HashMap<>();
                        lootboxTypes.put(1, "READ_TALNERIO");
                        lootboxTypes.put(2, "READ_ADVICE");
                        lootboxTypes.put(3, "SET_EMAIL");
                        lootboxTypes.put(4, "INSTALL_SHARE_USERS");
                        lootboxTypes.put(5, "INSTALL_APP");
                        lootboxTypes.put(6, "SET_FIRST_SETUP");
                        lootboxTypes.put(7, "SET_ONBORDING");
                        lootboxTypes.put(8, "READ_TALNERIO_7");
                        lootboxTypes.put(9, "BACK_5_DAY");
                        lootboxTypes.put(10, "USER_SIGN_SEASON");
                        lootboxTypes.put(11, "WEEK_AFTER_INSTALL");
                        lootboxTypes.put(12, "TARO_3");
                        lootboxTypes.put(13, "COIN_10");
                        lootboxTypes.put(14, "MARK_APP");
                        lootboxTypes.put(15, "NEW_LEVEL");
                        lootboxTypes.put(16, "PURCHASE");
                        lootboxTypes.put(17, "SPIN_10");
                        lootboxTypes.put(18, "SPIN_20");
                        lootboxTypes.put(19, "SPIN_50");
                        lootboxTypes.put(20, "SPIN_100");
                        lootboxTypes.put(21, "SPIN_200");
                        lootboxTypes.put(22, "SPIN_500");
                        lootboxTypes.put(23, "SPIN_1000");
                        lootboxTypes.put(24, "GAME_GIFT");
                        lootboxTypes.put(25, "GIFT");
                        lootboxTypes.put(26, "FB_LOGIN");
                        lootboxTypes.put(27, "GIFT");
                        lootboxTypes.put(28, "TUTORIAL");

                        Bundle bundle = new Bundle();

                        // The box number is sent both as an int and, under iteration, as text.
                        bundle.putInt("number", currentOpenLootbox.getNumber());
                        bundle.putString("type", lootboxTypes.get(currentOpenLootbox.getType()));
                        bundle.putString("iteration", String.valueOf(currentOpenLootbox.getNumber()));
                        firebaseAnalytics.element.logEvent("open_lootbox", bundle);
                        fbEventsLogger.element.logEvent("open_lootbox", 1.0);

                        Map<String, Object> eventValue = new HashMap<>();
                        eventValue.put("number", String.valueOf(currentOpenLootbox.getNumber()));
                        eventValue.put("type", String.valueOf(lootboxTypes.get(currentOpenLootbox.getType())));
                        eventValue.put("iteration", String.valueOf(currentOpenLootbox.getNumber()));
                        YandexMetrica.reportEvent("open_lootbox", eventValue);

                    }
                    /** LOOTBOX STATISTICS END **/
                    String deviceId = Settings.Secure.getString(
                            ctx.getContentResolver(),
                            Settings.Secure.ANDROID_ID);


                    /** CRYSTAL CLICKS NOT SENT YET **/
                    Ref.ObjectRef<ArrayList<Long>> crystalsClickStatIds = new Ref.ObjectRef<>();
                    // These Room ids are kept in a Ref so the success path can delete exactly the
                    // clicks sent with this request.
                    crystalsClickStatIds.element = new ArrayList<Long>();

                    AppDatabase db = database;
                    List<CrystalClick> allUnsyncedClicks = db.crystalClickDao().getAll();
                    if (allUnsyncedClicks.size() > 0) {
                        for (CrystalClick crystal : allUnsyncedClicks) {
                            // Each click row contributes its id to the delete list and its level,
                            // number and time to the request.
                            crystalsClickStatIds.element.add(Long.valueOf(crystal.id));
                            lootsClicks.add(
                                    new CrystalClickModelRequest(
                                            crystal.level,
                                            crystal.number,
                                            crystal.clickedAt
                                    )
                            );
                        }
                    }

                    /** API REQUEST **/
                    LootboxRepository lootboxRepository = LootboxApiProvider.createRepository();
                    // The call runs on an io thread and results come back on the main thread,
                    // where the handlers update the dialog's views.
                    lootboxRepository.requestLootboxes(
                            user.getHash(),
                            deviceId,
                            lootsPrepared,
                            lootsStats,
                            lootsClicks
                    ).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                    new ModalCallback(
                                            realm,
                                            openedId,
                                            this,
                                            crystalsClickStatIds,
                                            user,
                                            ctx,
                                            firebaseAnalytics,
                                            fbEventsLogger,
                                            activity,
                                            mainActivity,
                                            lootboxType,
                                            mAlertDialog,
                                            mDialogView,
                                            view,
                                            directions,
                                            currentDestinationId,
                                            headerCoinCount,
                                            headerCoinPlusImg,
                                            appVersion,
                                            lootboxes,
                                            cryptoCoinListener
                                    ),
                                    throwable -> onLootboxError(ctx, this, activity, mainActivity, mAlertDialog,
                                            user, realm, mDialogView, netManager, view,
                                            directions, navController, currentDestinationId,
                                            headerCoinCount, headerCoinPlusImg,
                                            headerLootboxContainer, headerLootboxBadge,
                                            headerLootboxBadgeNumber, appVersion, cryptoCoinListener,
                                            (Throwable) throwable
                                    )
                            );
                } catch (Exception exception) {
                    // Exceptions thrown while preparing or subscribing are recorded under their
                    // own custom key and lead to the same retry modal as a missing connection.
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    FirebaseCrashlytics.getInstance()
                            .setCustomKey("lootbox_exception_err", String.valueOf(exception.getMessage()));

                    new InternetErrorModal().showWithListener(ctx, () -> {
                        loadLootbox(ctx, activity, mainActivity, mAlertDialog,
                                user, realm, mDialogView, netManager, view,
                                directions, navController, currentDestinationId,
                                headerCoinCount, headerCoinPlusImg,
                                headerLootboxContainer, headerLootboxBadge,
                                headerLootboxBadgeNumber, appVersion, new ActionWrapper(cryptoCoinListener)
                        );
                        return Unit.INSTANCE;
                    });
                }
            }
        }
    }

    /**
     * Opens the lootbox modal from a screen: finds the user by ANDROID_ID, sets isGameLootbox,
     * makes sure the Room database exists, shows the dialog in its loading state, binds the button
     * handlers and starts loadLootbox. Loads pass directions lootbox, no NavController and
     * destination 0, so showCrystals builds the banner from the directions form with view.
     */
    public final void show(
            Context ctx,
            Activity activity,
            MainActivity mainActivity,
            View view,
            Realm realm,
            TextView headerCoinCount,
            ImageView headerCoinPlusImg,
            FrameLayout headerLootboxContainer,
            FrameLayout headerLootboxBadge,
            TextView headerLootboxBadgeNumber,
            boolean isGame,
            Function0<Unit> listener,
            int appVersion,
            Function0<Unit> cryptoCoinListener
    ) {
        // The layout is inflated without a parent; the dialog builder attaches it through setView.
        View mDialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.lootbox_modal, null);
        Ref.ObjectRef<User> user = new Ref.ObjectRef<>();
        String deviceId = Settings.Secure.getString(view.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // findFirst returns null when no User row has this device id; the result is passed on as
        // it is.
        user.element = realm.where(User.class)
                .equalTo("deviceId", deviceId)
                .findFirst();
        Ref.ObjectRef<NetManager> netManager = new Ref.ObjectRef<>();
        netManager.element = new NetManager(ctx);
        this.isGameLootbox = isGame;
        // The database is built lazily and shared through the static AppDatabase.instance, with
        // main-thread queries allowed because this class calls the DAOs from click handlers and
        // main-thread callbacks, and with six migrations registered.
        if (AppDatabase.instance == null) {
            synchronized (Reflection.getOrCreateKotlinClass(AppDatabase.class)) {
                RoomDatabase.Builder<AppDatabase> databaseBuilder =
                        Room.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class, "talnerio-db");
                databaseBuilder.allowMainThreadQueries();
                databaseBuilder.addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION,
                        AppDatabase.THIRD_MIGRATION, AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION,
                        AppDatabase.SIXTH_MIGRATION);
                AppDatabase.instance = databaseBuilder.build();
            }
        }
        database = AppDatabase.instance;
        Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Each new showing allows one coin reward again.
        rewardPending = true;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(view.getContext());
        dialogBuilder.setView(mDialogView);
        // Not cancelable, so back presses and outside taps do not close it; only the bound buttons
        // do.
        dialogBuilder.setCancelable(false);
        AlertDialog mAlertDialog = dialogBuilder.show();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            // A transparent window background removes the default dialog frame behind the layout.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The dialog is stored under tag in routeCache; every close handler removes that entry.
        ApplicationClass.getInstance().routeCache.put(tag, mAlertDialog);
        Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics = new Ref.ObjectRef<>();
        firebaseAnalytics.element = FirebaseAnalytics.getInstance(ctx);
        Ref.ObjectRef<AppEventsLogger> fbEventsLogger = new Ref.ObjectRef<>();
        fbEventsLogger.element = AppEventsLogger.newLogger(ctx);
        String eventName;
        // Game mode logs show_game_lootbox_modal, other openings show_lootbox_modal; the same name
        // then goes to the Facebook logger and AppMetrica.
        if (!isGame) {
            AppHelpers.logAnalyticsEvent(firebaseAnalytics.element, "show_lootbox_modal");
            eventName = "show_lootbox_modal";
        } else {
            AppHelpers.logAnalyticsEvent(firebaseAnalytics.element, "show_game_lootbox_modal");
            eventName = "show_game_lootbox_modal";
        }
        YandexMetrica.reportEvent(eventName, AppHelpers.reportAndCreateMap(fbEventsLogger.element, eventName, 1.0));
        // Starting state: loading view shown, content and close button hidden until
        // onLootboxResponse reveals them.
        mDialogView.findViewById(ViewIds.lootboxLoadModalContainer).setVisibility(View.VISIBLE);
        mDialogView.findViewById(ViewIds.lootboxModalContainer).setVisibility(View.INVISIBLE);
        mDialogView.findViewById(ViewIds.lootboxModalClose).setVisibility(View.INVISIBLE);
        mDialogView.findViewById(ViewIds.lootboxModalClose).setOnClickListener(new LootboxModalClickListener(this, ctx,
                activity, mainActivity, mAlertDialog, user, realm, mDialogView, netManager, view, headerCoinCount,
                headerCoinPlusImg, headerLootboxContainer, headerLootboxBadge, headerLootboxBadgeNumber, appVersion,
                cryptoCoinListener));
        mDialogView.findViewById(ViewIds.lootboxModalClose)
                .setOnClickListener(clicked -> onCloseClick(this, ctx, mDialogView, mAlertDialog, clicked));
        mDialogView.findViewById(ViewIds.modalTransferToStorageBtn)
                .setOnClickListener(clicked -> onTransferToStorageClick(this, ctx, firebaseAnalytics, fbEventsLogger,
                        mDialogView, mAlertDialog, view, clicked));
        mDialogView.findViewById(ViewIds.modalCloseBtn)
                .setOnClickListener(clicked -> onModalCloseClick(this, ctx, mDialogView, mAlertDialog, listener,
                        clicked));
        mDialogView.findViewById(ViewIds.modalCloseBtnGame)
                .setOnClickListener(clicked -> onGameCloseClick(this, ctx, mDialogView, mAlertDialog, listener,
                        clicked));
        // A null connection state starts no load, leaving the dialog in its loading state without
        // a visible close button.
        Boolean isNetAvailable = netManager.element.isConnected();
        if (isNetAvailable != null) {
            if (!isNetAvailable) {
                // Offline, the first request waits until the user confirms the internet error
                // modal.
                new InternetErrorModal().showWithListener(ctx, () -> {
                    loadLootbox(ctx, activity, mainActivity, mAlertDialog, user.element, realm, mDialogView,
                            netManager.element, view, "lootbox", null, 0, headerCoinCount, headerCoinPlusImg,
                            headerLootboxContainer, headerLootboxBadge, headerLootboxBadgeNumber, appVersion,
                            new ActionWrapper(cryptoCoinListener));
                    return Unit.INSTANCE;
                });
            } else {
                // Online, the first load wraps the listener in DismissActionWrapper, while the
                // offline path uses ActionWrapper.
                loadLootbox(ctx, activity, mainActivity, mAlertDialog, user.element, realm, mDialogView,
                        netManager.element, view, "lootbox", null, 0, headerCoinCount, headerCoinPlusImg,
                        headerLootboxContainer, headerLootboxBadge, headerLootboxBadgeNumber, appVersion,
                        new DismissActionWrapper(cryptoCoinListener));
            }
        }
    }

    /**
     * Shop variant of show: the caller passes the User, navigation goes through navController and
     * destinationId, the builder comes from AppHelpers, isGameLootbox is left as it is and no game
     * close button is bound. Loads pass a null view and R.id.shopFragment, so showCrystals uses
     * the destination form of BannerWidget.
     */
    public final void showInShop(
            Context ctx,
            Activity activity,
            MainActivity mainActivity,
            NavController navController,
            int destinationId,
            User user,
            Realm realm,
            TextView headerCoinCount,
            ImageView headerCoinPlusImg,
            FrameLayout headerLootboxContainer,
            FrameLayout headerLootboxBadge,
            TextView headerLootboxBadgeNumber,
            int appVersion,
            Function0<Unit> cryptoCoinListener
    ) {
        // Inflated from ctx, since no view is given here.
        View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.lootbox_modal, null);
        Ref.ObjectRef<NetManager> netManager = new Ref.ObjectRef<>();
        netManager.element = new NetManager(ctx);
        // Same lazy creation of the shared Room database as in show.
        if (AppDatabase.instance == null) {
            synchronized (Reflection.getOrCreateKotlinClass(AppDatabase.class)) {
                RoomDatabase.Builder<AppDatabase> databaseBuilder =
                        Room.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class, "talnerio-db");
                databaseBuilder.allowMainThreadQueries();
                databaseBuilder.addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION,
                        AppDatabase.THIRD_MIGRATION, AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION,
                        AppDatabase.SIXTH_MIGRATION);
                AppDatabase.instance = databaseBuilder.build();
            }
        }
        database = AppDatabase.instance;
        Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Resets the once-per-showing coin reward.
        rewardPending = true;
        AlertDialog.Builder dialogBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        dialogBuilder.setCancelable(false);
        // The dialog is not cancelable, so only the bound buttons close it.
        AlertDialog mAlertDialog = dialogBuilder.show();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Same routeCache entry as in show, removed by the shop close handlers.
        ApplicationClass.getInstance().routeCache.put(tag, mAlertDialog);
        Ref.ObjectRef<FirebaseAnalytics> firebaseAnalytics = new Ref.ObjectRef<>();
        firebaseAnalytics.element = FirebaseAnalytics.getInstance(ctx);
        Ref.ObjectRef<AppEventsLogger> fbEventsLogger = new Ref.ObjectRef<>();
        fbEventsLogger.element = AppEventsLogger.newLogger(ctx);
        AppHelpers.logAnalyticsEvent(firebaseAnalytics.element, "show_lootbox_modal");
        // Unlike show, this path always reports show_lootbox_modal and uses reportMetricEvent for
        // the Facebook logger.
        AppHelpers.reportMetricEvent(fbEventsLogger.element, "show_lootbox_modal", 1.0, "show_lootbox_modal");
        // Same starting state as show: loading visible, content and close button hidden.
        mDialogView.findViewById(ViewIds.lootboxLoadModalContainer).setVisibility(View.VISIBLE);
        mDialogView.findViewById(ViewIds.lootboxModalContainer).setVisibility(View.INVISIBLE);
        mDialogView.findViewById(ViewIds.lootboxModalClose).setVisibility(View.INVISIBLE);
        mDialogView.findViewById(ViewIds.lootboxModalClose)
                .setOnClickListener(clicked -> onShopCloseClick(this, ctx, mDialogView, mAlertDialog, clicked));
        // The storage button listener receives the NavController and destination id given to this
        // method.
        mDialogView.findViewById(ViewIds.modalTransferToStorageBtn)
                .setOnClickListener(new StorageTransferClickListener(this, ctx, firebaseAnalytics, fbEventsLogger,
                        mDialogView, mAlertDialog, navController, destinationId));
        mDialogView.findViewById(ViewIds.modalCloseBtn)
                .setOnClickListener(clicked -> onShopModalCloseClick(this, ctx, mDialogView, mAlertDialog,
                        mainActivity, clicked));
        // A null connection state starts no load here either.
        Boolean isNetAvailable = netManager.element.isConnected();
        if (isNetAvailable != null) {
            if (!isNetAvailable) {
                new InternetErrorModal().showWithListener(ctx, () -> {
                    loadLootbox(ctx, activity, mainActivity, mAlertDialog, user, realm, mDialogView,
                            netManager.element, null, "lootbox", navController, R.id.shopFragment, headerCoinCount,
                            headerCoinPlusImg, headerLootboxContainer, headerLootboxBadge, headerLootboxBadgeNumber,
                            appVersion, new ActionWrapper(cryptoCoinListener));
                    return Unit.INSTANCE;
                });
            } else {
                // The online first load wraps the listener in CloseActionWrapper; the offline
                // retry uses ActionWrapper.
                loadLootbox(ctx, activity, mainActivity, mAlertDialog, user, realm, mDialogView, netManager.element,
                        null, "lootbox", navController, R.id.shopFragment, headerCoinCount, headerCoinPlusImg,
                        headerLootboxContainer, headerLootboxBadge, headerLootboxBadgeNumber, appVersion,
                        new CloseActionWrapper(cryptoCoinListener));
            }
        }
    }

    /**
     * Reload handler built from show's values: after the click feedback it runs loadLootbox again
     * with directions lootbox, no NavController and destination 0, forwarding cryptoCoinListener
     * through a new Function0. user and netManager are read from their Ref boxes at click time.
     */
    public static final void onReloadClick(LootboxDialog dialog, Context ctx, Activity activity,
            MainActivity mainActivity, AlertDialog mAlertDialog, Ref.ObjectRef<User> user, Realm realm,
            View mDialogView, Ref.ObjectRef<NetManager> netManager, View view, TextView headerCoinCount,
            ImageView headerCoinPlusImg, FrameLayout headerLootboxContainer, FrameLayout headerLootboxBadge,
            TextView headerLootboxBadgeNumber, int appVersion, Function0<Unit> cryptoCoinListener, View clicked) {
        BaseModal.clickFeedback(dialog, ctx, 0L, 2, null);
        dialog.loadLootbox(
            ctx,
            activity,
            mainActivity,
            mAlertDialog,
            user.element,
            realm,
            mDialogView,
            netManager.element,
            view,
            "lootbox",
            null,
            0,
            headerCoinCount,
            headerCoinPlusImg,
            headerLootboxContainer,
            headerLootboxBadge,
            headerLootboxBadgeNumber,
            appVersion,
            () -> {
                cryptoCoinListener.invoke();
                return Unit.INSTANCE;
            }
        );
    }

    /** releases images and backgrounds of the dialog view **/
    public final void clearDialogView(View mDialogView) {
        // The timer is cancelled and cleared first so the header count-up stops; then image
        // resources and backgrounds of the loading view, the six slots, the buttons and the banner
        // are released. All steps share one try block, so an exception from any lookup or cast
        // ends the clearing at that point without being reported.
        try {
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
                this.countDownTimer = null;
            }
            mDialogView.findViewById(ViewIds.lootboxLoadModalContainer).setBackground(null);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxLoadModalProgress)).setImageResource(0);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxLoadModalCrystal)).setImageResource(0);
            mDialogView.findViewById(ViewIds.lootboxModalContainer).setBackground(null);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalClose)).setImageResource(0);
            mDialogView.findViewById(ViewIds.lootboxModalStoneContainer1).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer1).setBackground(null);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStone1)).setImageResource(0);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStoneSmall1)).setImageResource(0);
            mDialogView.findViewById(ViewIds.lootboxModalStoneBadge1).setBackground(null);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalCoin1)).setImageResource(0);
            mDialogView.findViewById(ViewIds.lootboxModalCoinBadge1).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneLabel1).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneContainer2).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer2).setBackground(null);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStone2)).setImageResource(0);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStoneSmall2)).setImageResource(0);
            mDialogView.findViewById(ViewIds.lootboxModalStoneBadge2).setBackground(null);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalCoin2)).setImageResource(0);
            mDialogView.findViewById(ViewIds.lootboxModalCoinBadge2).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneLabel2).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneContainer3).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer3).setBackground(null);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStone3)).setImageResource(0);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStoneSmall3)).setImageResource(0);
            mDialogView.findViewById(ViewIds.lootboxModalStoneBadge3).setBackground(null);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalCoin3)).setImageResource(0);
            mDialogView.findViewById(ViewIds.lootboxModalCoinBadge3).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneLabel3).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneContainer4).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer4).setBackground(null);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStone4)).setImageResource(0);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStoneSmall4)).setImageResource(0);
            mDialogView.findViewById(ViewIds.lootboxModalStoneBadge4).setBackground(null);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalCoin4)).setImageResource(0);
            mDialogView.findViewById(ViewIds.lootboxModalCoinBadge4).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneLabel4).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneContainer5).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer5).setBackground(null);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStone5)).setImageResource(0);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStoneSmall5)).setImageResource(0);
            mDialogView.findViewById(ViewIds.lootboxModalStoneBadge5).setBackground(null);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalCoin5)).setImageResource(0);
            mDialogView.findViewById(ViewIds.lootboxModalCoinBadge5).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneLabel5).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneContainer6).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneItemContainer6).setBackground(null);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStone6)).setImageResource(0);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalStoneSmall6)).setImageResource(0);
            mDialogView.findViewById(ViewIds.lootboxModalStoneBadge6).setBackground(null);
            ((ImageView) mDialogView.findViewById(ViewIds.lootboxModalCoin6)).setImageResource(0);
            mDialogView.findViewById(ViewIds.lootboxModalCoinBadge6).setBackground(null);
            mDialogView.findViewById(ViewIds.lootboxModalStoneLabel6).setBackground(null);
            ((BannerView) mDialogView.findViewById(ViewIds.lootboxModalBanner)).removeAllViewsInLayout();
            ((BannerView) mDialogView.findViewById(ViewIds.lootboxModalBanner)).removeAllViews();
            ((ImageView) mDialogView.findViewById(ViewIds.modalTransferToStorageBtnImg)).setImageResource(0);
            ((ImageView) mDialogView.findViewById(ViewIds.modalCloseBtnImg)).setImageResource(0);
            ((ImageView) mDialogView.findViewById(ViewIds.modalCloseBtnImgGame)).setImageResource(0);
        } catch (Exception exception) {}
    }

    /**
     * Starts the header coin count-up. shownCoins starts from the number currently in
     * headerCoinCount, addedCoins from the reward, and headerCoinCountLookup is the stored total;
     * CountdownTicker receives these with the plus image and this dialog. The header text must be
     * a plain integer, or parseInt throws NumberFormatException.
     */
    public final void showCrystalsCoinHeader(
            int headerHeaderCoins,
            TextView headerCoinCount,
            ImageView headerCoinPlusImg,
            int headerCoinCountLookup
    ) {
        Ref.IntRef addedCoins = new Ref.IntRef();
        addedCoins.element = headerHeaderCoins;
        Ref.IntRef shownCoins = new Ref.IntRef();
        shownCoins.element = Integer.parseInt(headerCoinCount.getText().toString());

        CountDownTimer timer = new CountdownTicker(
                headerCoinCount,
                addedCoins,
                shownCoins,
                headerCoinCountLookup,
                headerCoinPlusImg,
                this
        ).start();
        // Keeping the started timer lets clearDialogView cancel it when the modal closes.
        this.countDownTimer = timer;
    }
}
