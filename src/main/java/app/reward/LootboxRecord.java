/*
 * Realm model for one granted lootbox, keyed by a UUID string in _ID that the constructor assigns,
 * so each new instance has its own primary key before insertion. LootboxGranter writes its public
 * int fields directly inside transactions, and the LootboxFields getters read them.
 */
package app.reward;

import app.realm.LootboxFields;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class LootboxRecord extends RealmObject implements LootboxFields {
    public LootboxRecord() {
        this.realmSet$id(UUID.randomUUID().toString());
    }

    /**
     * Returns the int id field, which is separate from the string key that getID returns.
     */
    @Override public int getId() {
        return this.id;
    }

    @Override public int getNumber() {
        return this.number;
    }

    @Override public int getType() {
        return this.type;
    }

    @Override public int getCreatedAt() {
        return this.createdAt;
    }

    @Override public int getIsOpened() {
        return this.isOpened;
    }

    @Override public String getID() {
        return this._ID;
    }

    @Override public int getOpenedAt() {
        return this.openedAt;
    }

    @Override public int getInitAt() {
        return this.initAt;
    }

    @Override public int getIsHandler() {
        return this.isHandler;
    }

    @Override public int getIsSender() {
        return this.isSender;
    }

    /**
     * Used by markOpened; it writes isOpened only and leaves openedAt as it was.
     */
    public void realmSet$opened(int opened) {
        this.isOpened = opened;
    }

    public void realmSet$id(String id) {
        this._ID = id;
    }

    @PrimaryKey
    public String _ID;
    public int id;
    public int number;
    public int type;
    public int isOpened;
    public int openedAt;
    public int initAt;
    public int createdAt;
    public int isHandler;
    public int isSender;
}
