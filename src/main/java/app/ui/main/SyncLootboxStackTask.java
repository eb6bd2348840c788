package app.ui.main;

import android.content.Context;

import app.cache.crystal.Crystal;
import app.crystal.click.CrystalClick;
import app.reward.LootboxRecord;
import app.settings.model.User;

import app.realm.d0;
import app.realm.g0;
import app.realm.q;
import app.realm.s;

import i.q.b.a;
import i.q.c.j_2;
import i.q.c.k_2;
import i.q.c.w;

import io.realm.RealmQuery;
import io.realm.internal.OsResults;

import java.util.ArrayList;
import java.util.List;

import lootbox.api.CrystalClickModelRequest;
import lootbox.api.CrystalModelRequest;
import lootbox.api.LootboxApiProvider;
import lootbox.api.LootboxModelRequest;
import lootbox.api.LootboxResponse;

import plus.talnerio.components.db.room.AppDatabase;

public final class SyncLootboxStackTask extends k_2 implements a<i.k_2> {
    public final Context context;
    public final String deviceId;
    public final a<i.k_2> listener;
    public final s realm;
    public final BaseFragment fragment;

    public SyncLootboxStackTask(BaseFragment fragment, Context context, s realm, String deviceId, a<i.k_2> listener) {
        super(0);
        this.fragment = fragment;
        this.context = context;
        this.realm = realm;
        this.deviceId = deviceId;
        this.listener = listener;
    }

    @Override
    public i.k_2 invoke() {
        BaseFragment fragment = this.fragment;
        Context context = this.context;
        s realm = this.realm;
        String deviceId = this.deviceId;
        a<i.k_2> callback = new InvokeCallbackAction(this.listener);
        j_2.e(context, "ctx");
        j_2.e(realm, "realm");
        j_2.e(deviceId, "deviceId");
        j_2.e(callback, "listener");
        // The stack is only synchronised while the network is available
        Boolean online = fragment.getNetManager().isConnected();
        if (online != null && online.booleanValue()) {
            try {
                w userRef = new w();
                j_2.e(realm, "realm");
                j_2.e(deviceId, "deviceId");
                realm.a();
                RealmQuery realmQuery = new RealmQuery(realm, User.class);
                realmQuery.c("deviceId", deviceId);
                Object user = realmQuery.e();
                j_2.c(user);
                j_2.d(user, "realm.where(User::class.\u2026, deviceId).findFirst()!!");
                userRef.a = (User) user;
                ArrayList lootboxes = new ArrayList();
                ArrayList crystals = new ArrayList();
                ArrayList clicks = new ArrayList();
                w lootboxesRef = new w();
                j_2.e(realm, "realm");
                realm.a();
                RealmQuery realmQuery2 = new RealmQuery(realm, LootboxRecord.class);
                realmQuery2.m("createdAt", g0.ASCENDING);
                realmQuery2.b("isSender", Integer.parseInt("0"));
                q results = realmQuery2.d();
                j_2.d(results, "realm.where(Lootbox::cla\u2026))\n            .findAll()");
                lootboxesRef.a = results;
                if (results.size() > 0) {
                    d0 collection = (d0) lootboxesRef.a;
                    if (collection == null) {
                        throw null;
                    }
                    OsResults.a iterator = collection.new a();
                    while (iterator.hasNext()) {
                        LootboxRecord lootboxRecord = (LootboxRecord) iterator.next();
                        lootboxes.add(new LootboxModelRequest(lootboxRecord.getId(), lootboxRecord.isOpened(), lootboxRecord.getResourceId(), 0, lootboxRecord.getCreatedAt()));
                    }
                }
                AppDatabase appDatabase = fragment.database;
                j_2.c(appDatabase);
                List<Crystal> crystalList = appDatabase.crystalDao().getAll();
                if (true ^ ((ArrayList) crystalList).isEmpty()) {
                    for (Crystal crystal : crystalList) {
                        String resourceId = crystal.resourceId;
                        int level = crystal.level;
                        int number = crystal.number;
                        int size = crystal.size;
                        int isClicked = crystal.isClicked ? 1 : 0;
                        long clickedAt = crystal.clickedAt;
                        int countClicked = crystal.countClicked;
                        long clickLastAt = crystal.clickLastAt;
                        crystals.add(new CrystalModelRequest(resourceId, level, number, size, isClicked, clickedAt, countClicked, clickLastAt));
                    }
                }
                w clickIdsRef = new w();
                clickIdsRef.a = new ArrayList();
                AppDatabase appDatabase2 = fragment.database;
                j_2.c(appDatabase2);
                List<CrystalClick> clickList = appDatabase2.crystalClickDao().getAll();
                if (true ^ clickList.isEmpty()) {
                    for (CrystalClick crystalClick : clickList) {
                        ((ArrayList) clickIdsRef.a).add(Long.valueOf(crystalClick.id));
                        clicks.add(new CrystalClickModelRequest(crystalClick.level, crystalClick.number, crystalClick.clickedAt));
                    }
                }
                LootboxApiProvider.createRepository().setLootboxStack(((User) userRef.a).getHash(), deviceId, lootboxes, crystals, clicks).a(g.a.k.a.a.a()).e(g.a.p.a.c).b(response -> BaseFragment.onSetLootboxStackSuccess(fragment, clickIdsRef, userRef, realm, deviceId, context, lootboxesRef, callback, (LootboxResponse) response), BaseFragment::onSetLootboxStackError);
            } catch (Exception e) {
                f.b.b.a.a.v0(e, "syncSetLootboxStack: Exception: ", "msg");
            }
        }
        return i.k_2.a;
    }
}
