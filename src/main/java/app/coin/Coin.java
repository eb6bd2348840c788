/*
 * Realm-persisted record holding a hash string, an integer answer and an integer createdAt, keyed
 * by a random UUID string. The get* methods read through the short accessors h, u3 and c, and
 * toString reads through those same accessors.
 */
package app.coin;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class Coin extends RealmObject {

    @PrimaryKey
    public String _ID;
    public String hash;
    public int answer;
    public int createdAt;
    public final String getHashValue() {
        return h();
    }
    public final int getAnswer() {
        return u3();
    }
    public final int getCreatedAt() {
        return c();
    }

    public void set_ID(String str) {
        this._ID = str;
    }

    public void setHash(String str) {
        this.hash = str;
    }

    public String h() {return hash;}

    public String a() {
        return _ID;
    }

    public int u3() {
        return answer;
    }

    public int c() {
        return createdAt;
    }

    /**
     * Gives each new object its own random key and a non-null empty hash before any setter runs;
     * answer and createdAt keep the int default of 0.
     */
    public Coin() {
        String uuid = UUID.randomUUID().toString();
        set_ID(uuid);
        setHash("");
    }

    public String toString() {
        return new StringBuilder("Coin(_ID='").append(a()).append("', hash='").append(h()).append("', answer=").append(u3()).append(", createdAt=").append(c()).append(')').toString();
    }
}
