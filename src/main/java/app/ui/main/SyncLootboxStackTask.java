/*
 * Sends the local lootbox stack to the lootbox API when the network is up. It loads the user for
 * the device id from Realm and collects unsent lootbox records oldest first, plus every crystal
 * and every crystal click from the Room database. These are posted with the user's hash and the
 * device id. The reply is handled on the main thread by MainFragment2.onSetLootboxStackSuccess,
 * which receives the click ids, user, lootbox results, realm, context and wrapped listener through
 * shared holders; errors go to onSetLootboxStackError. The task returns Unit whether or not a
 * request was made.
 */
package app.ui.main;

import android.content.Context;

import app.cache.crystal.Crystal;
import app.crystal.click.CrystalClick;
import app.reward.LootboxRecord;
import app.settings.model.User;

import app.util.AppHelpers;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Realm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lootbox.api.CrystalClickModelRequest;
import lootbox.api.CrystalModelRequest;
import lootbox.api.LootboxApiProvider;
import lootbox.api.LootboxModelRequest;
import lootbox.api.LootboxResponse;

import plus.talnerio.components.db.room.AppDatabase;

public final class SyncLootboxStackTask extends Lambda<Unit> implements Function0<Unit> {
    /**
     * The realm is queried on the thread that invokes this task, so the task must run on the
     * thread that owns that instance.
     */
    public final Context context;
    public final String deviceId;
    public final Function0<Unit> listener;
    public final Realm realm;
    public final MainFragment2 fragment;

    public SyncLootboxStackTask(MainFragment2 fragment, Context context, Realm realm, String deviceId, Function0<Unit> listener) {
        super(0);
        this.fragment = fragment;
        this.context = context;
        this.realm = realm;
        this.deviceId = deviceId;
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        MainFragment2 fragment = this.fragment;
        Context context = this.context;
        Realm realm = this.realm;
        String deviceId = this.deviceId;
        // The listener is wrapped so the success handler gets a Function0 that runs it and returns
        // Unit.
        Function0<Unit> callback = new InvokeCallbackAction(this.listener);
        // Each argument is checked before any work; a null one throws outside the try block, so
        // the exception reaches the caller.
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(callback, "listener");
        // The stack is only synchronised while the network is available
        Boolean online = fragment.getNetManager().isConnected();
        // A null connection state counts as offline, and the task then does nothing.
        if (online != null && online.booleanValue()) {
            try {
                // These holders let the asynchronous success handler read values fixed here.
                Ref.ObjectRef userRef = new Ref.ObjectRef();
                Intrinsics.checkNotNullParameter(realm, "realm");
                Intrinsics.checkNotNullParameter(deviceId, "deviceId");
                // Throws if the realm is closed or used from a thread other than its own; the
                // catch below logs it.
                realm.checkIfValid();
                RealmQuery realmQuery = new RealmQuery(realm, User.class);
                realmQuery.equalTo("deviceId", deviceId);
                // No user for this device id yields null, which the check below turns into an
                // exception, so nothing is sent.
                Object user = realmQuery.findFirst();
                Intrinsics.checkNotNull(user);
                Intrinsics.checkNotNullExpressionValue(user, "realm.where(User::class.\u2026, deviceId).findFirst()!!");
                userRef.element = (User) user;
                ArrayList<LootboxModelRequest> lootboxes = new ArrayList<>();
                ArrayList<CrystalModelRequest> crystals = new ArrayList<>();
                ArrayList<CrystalClickModelRequest> clicks = new ArrayList<>();
                Ref.ObjectRef lootboxesRef = new Ref.ObjectRef();
                Intrinsics.checkNotNullParameter(realm, "realm");
                realm.checkIfValid();
                RealmQuery realmQuery2 = new RealmQuery(realm, LootboxRecord.class);
                // Only records with isSender equal to 0 are sent, oldest createdAt first.
                realmQuery2.sort("createdAt", Sort.ASCENDING);
                realmQuery2.equalTo("isSender", Integer.parseInt("0"));
                RealmResults results = realmQuery2.findAll();
                Intrinsics.checkNotNullExpressionValue(results, "realm.where(Lootbox::cla\u2026))\n            .findAll()");
                lootboxesRef.element = results;
                if (results.size() > 0) {
                    RealmResults collection = (RealmResults) lootboxesRef.element;
                    if (collection == null) {
                        throw null;
                    }
                    Iterator iterator = collection.iterator();
                    while (iterator.hasNext()) {
                        LootboxRecord lootboxRecord = (LootboxRecord) iterator.next();
                        // Each request carries both record ids, createdAt, a fixed 0 and the type.
                        lootboxes.add(new LootboxModelRequest(lootboxRecord.getId(), lootboxRecord.getID(), lootboxRecord.getCreatedAt(), 0, lootboxRecord.getType()));
                    }
                }
                AppDatabase appDatabase = fragment.getDatabase();
                Intrinsics.checkNotNull(appDatabase);
                List<Crystal> crystalList = appDatabase.crystalDao().getAll();
                // true ^ isEmpty() means the list is not empty.
                if (true ^ ((ArrayList) crystalList).isEmpty()) {
                    for (Crystal crystal : crystalList) {
                        int resourceId = crystal.resourceId;
                        int level = crystal.level;
                        int number = crystal.number;
                        int size = crystal.size;
                        // The clicked flag goes over the wire as 1 or 0.
                        int isClicked = crystal.isClicked ? 1 : 0;
                        int clickedAt = crystal.clickedAt;
                        int countClicked = crystal.countClicked;
                        int clickLastAt = crystal.clickLastAt;
                        crystals.add(new CrystalModelRequest(resourceId, level, number, size, isClicked, clickedAt, countClicked, clickLastAt));
                    }
                }
                Ref.ObjectRef clickIdsRef = new Ref.ObjectRef();
                // Collects the local row id of each click sent, in send order, and passes them to
                // the success handler alongside the click requests.
                clickIdsRef.element = new ArrayList();
                AppDatabase appDatabase2 = fragment.getDatabase();
                Intrinsics.checkNotNull(appDatabase2);
                List<CrystalClick> clickList = appDatabase2.crystalClickDao().getAll();
                if (true ^ clickList.isEmpty()) {
                    for (CrystalClick crystalClick : clickList) {
                        ((ArrayList) clickIdsRef.element).add(Long.valueOf(crystalClick.id));
                        clicks.add(new CrystalClickModelRequest(crystalClick.level, crystalClick.number, crystalClick.clickedAt));
                    }
                }
                // subscribeOn moves the request to the io scheduler and observeOn delivers the
                // result on the main thread; failures inside the request reach
                // onSetLootboxStackError, not the catch below.
                LootboxApiProvider.createRepository().requestLootboxes(((User) userRef.element).getHash(), deviceId, lootboxes, crystals, clicks).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(response -> MainFragment2.onSetLootboxStackSuccess(fragment, clickIdsRef, userRef, realm, deviceId, context, lootboxesRef, callback, (LootboxResponse) response), MainFragment2::onSetLootboxStackError);
            } catch (Exception e) {
                // Only exceptions raised while gathering data or subscribing land here; they are
                // passed to the message helper rather than rethrown.
                AppHelpers.checkExceptionMessage(e, "syncSetLootboxStack: Exception: ", "msg");
            }
        }
        // Unit is returned on every path, including offline and after a caught exception.
        return Unit.INSTANCE;
    }
}
