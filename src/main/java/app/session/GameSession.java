/*
 * Realm-persisted record of one play session: counters for all, slot and crystal spins, the coin
 * count and its starting value, a creation time and id, and three int flags. Each public get
 * method forwards to a short-named accessor that reads the matching field, and toString reads
 * through those same accessors. Every new instance receives a fresh random UUID string as its
 * primary key and an empty date.
 */
package app.session;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class GameSession extends RealmObject {

    /**
     * Primary key for Realm. Storing a second object with the same _ID clashes with the stored
     * one, which is why the constructor fills it with a random UUID.
     */
    @PrimaryKey
    public String _ID;
    public String date;
    public int createdAt;
    public int id;
    public int countSpinAll;
    public int countSpinSlot;
    public int countSpinCrystal;
    public int countCoin;
    public int startCountCoin;
    /**
     * These flags are ints rather than booleans, and no code here limits them to 0 or 1.
     */
    public int isNormal;
    public int isDemo;
    public int isHandler;

    public GameSession() {
        setObjectId(UUID.randomUUID().toString());
        // Starts as an empty string rather than null, so getDate returns "" until setDate is
        // called.
        setDate("");
    }

    public String a() {
        return _ID;
    }

    public void setObjectId(String str) {
        this._ID = str;
    }

    public int b() {
        return id;
    }

    public int c() {
        return createdAt;
    }


    public void setDate(String str) {
        this.date = str;
    }

    public int k3() {
        return countSpinCrystal;
    }

    public int O() {
        return countSpinAll;
    }

    public int I3() {
        return countSpinSlot;
    }

    public int C() {
        return countCoin;
    }

    public int V3() {
        return startCountCoin;
    }

    public int a1() {
        return isNormal;
    }

    public int W2() {
        return isDemo;
    }

    public int d() {
        return isHandler;
    }

    public String n() {
        return this.date;
    }

    /**
     * The public getters are final and only delegate, so changing what a value returns means
     * editing the short accessor beneath it.
     */
    public final int getId() {
        return b();
    }

    public final int getCreatedAt() {
        return c();
    }

    public final String getDate() {
        return n();
    }

    public final int getCountSpinCrystal() {
        return k3();
    }

    public final int getCountSpinAll() {
        return O();
    }

    public final int getCountSpinSlot() {
        return I3();
    }

    public final int getCountCoin() {
        return C();
    }

    public final int getStartCountCoin() {
        return V3();
    }

    public final int getIsNormal() {
        return a1();
    }

    public final int getIsDemo() {
        return W2();
    }

    public final int getIsHandler() {
        return d();
    }

    @Override
    public String toString() {
        // Reads each value through its accessor rather than the field, the same path the public
        // getters use.
        String objectId = a();
        String date = n();
        int createdAt = c();
        int id = b();
        int countSpinAll = O();
        int countSpinSlot = I3();
        int countSpinCrystal = k3();
        int countCoin = C();
        int startCountCoin = V3();
        int isNormal = a1();
        int isDemo = W2();
        int isHandler = d();
        return "GameSession(_ID='" + objectId + "', date='" + date + "', createdAt=" + createdAt + ", id=" + id + ", countSpinAll=" + countSpinAll + ", countSpinSlot=" + countSpinSlot + ", countSpinCrystal=" + countSpinCrystal + ", countCoin=" + countCoin + ", startCountCoin=" + startCountCoin + ", isNormal=" + isNormal + ", isDemo=" + isDemo + ", isHandler=" + isHandler + ')';
    }
}
