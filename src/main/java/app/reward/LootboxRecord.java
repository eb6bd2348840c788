package app.reward;

import app.realm.g1;

import io.realm.RealmObject;

import java.util.UUID;

public class LootboxRecord extends RealmObject implements g1 {
    public LootboxRecord() {
        this.realmSet$id(UUID.randomUUID().toString());
    }

    @Override public int b() {
        return this.kind;
    }

    @Override public int f() {
        return this.number;
    }

    @Override public int e() {
        return this.type;
    }

    @Override public int c() {
        return this.time;
    }

    @Override public int J0() {
        return this.opened;
    }

    @Override public String a() {
        return this.id;
    }

    @Override public int d() {
        return 0;
    }

    @Override public int x() {
        return 0;
    }

    @Override public int f1() {
        return 0;
    }

    @Override public int k1() {
        return 0;
    }

    public void realmSet$opened(int opened) {
        this.opened = opened;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public int kind;
    public int number;
    public int type;
    public int time;
    public int opened;
    public String id;
}
