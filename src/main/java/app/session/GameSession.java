package app.session;

import app.realm.a0;
import app.realm.e1;

import java.util.UUID;

public class GameSession extends a0 implements e1 {

    public String objectId;
    public String date;

    public GameSession() {
        setObjectId(UUID.randomUUID().toString());
        setDate("");
    }

    @Override
    public String a() {
        return objectId;
    }

    public void setObjectId(String str) {
        this.objectId = str;
    }

    @Override
    public int b() {
        return 0;
    }

    @Override
    public int c() {
        return 0;
    }


    public void setDate(String str) {
        this.date = str;
    }

    @Override
    public int k3() {
        return 0;
    }

    @Override
    public int O() {
        return 0;
    }

    @Override
    public int I3() {
        return 0;
    }

    @Override
    public int C() {
        return 0;
    }

    @Override
    public int V3() {
        return 0;
    }

    @Override
    public int a1() {
        return 0;
    }

    @Override
    public int W2() {
        return 0;
    }

    @Override
    public int d() {
        return 0;
    }

    @Override
    public String n() {
        return this.date;
    }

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
