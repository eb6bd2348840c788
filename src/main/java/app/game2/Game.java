/*
 * Stores one game configuration row as a Realm object. It holds a key, three probability values
 * (minimum, current, maximum), three slot values, win amounts for coins and crystal spins, plus
 * oneSymbol and prizeSlot. Each int field has a plain setter and one interface accessor with a
 * short name such as V, y, y4 or P2. There are no getX wrappers, so other code reads through those
 * accessors. The constructor sets only objectId, to a random UUID string, so every int starts at
 * zero until it is set.
 */
package app.game2;

import app.realm.GameRealmInterface;
import io.realm.RealmObject;

import java.util.UUID;

public class Game extends RealmObject implements GameRealmInterface {

    public String objectId;
    public int maxProbability;
    public int probability;
    public int minProbability;
    public int slot1;
    public int slot2;
    public int slot3;
    public int coinWin;
    public int crystalSpinWin;
    public int oneSymbol;
    public int prizeSlot;

    public Game() {
        setObjectId(UUID.randomUUID().toString());
    }

    @Override
    public String a() {
        return this.objectId;
    }

    public void setObjectId(String str) {
        this.objectId = str;
    }


    @Override
    public int V() {
        return this.probability;
    }

    /**
     * Stores the value as given; no setter here checks its range or the order between
     * minProbability, probability and maxProbability.
     */
    public void setProbability(int i) {
        this.probability = i;
    }


    public void setMinProbability(int i) {
        this.minProbability = i;
    }

    @Override
    public int y() {
        return this.maxProbability;
    }

    public void setMaxProbability(int i) {
        this.maxProbability = i;
    }

    @Override
    public int y4() {
        return this.slot1;
    }

    public void setSlot1(int i) {
        this.slot1 = i;
    }

    @Override
    public int x0() {
        return this.slot2;
    }

    public void setSlot2(int i) {
        this.slot2 = i;
    }

    @Override
    public int N1() {
        return this.slot3;
    }

    public void setSlot3(int i) {
        this.slot3 = i;
    }

    @Override
    public int S2() {
        return this.coinWin;
    }

    public void setCoinWin(int i) {
        this.coinWin = i;
    }

    @Override
    public int U() {
        return this.crystalSpinWin;
    }

    public void setCrystalSpinWin(int i) {
        this.crystalSpinWin = i;
    }

    @Override
    public int i2() {
        return this.oneSymbol;
    }

    public void setOneSymbol(int i) {
        this.oneSymbol = i;
    }

    @Override
    public int P2() {
        return this.prizeSlot;
    }

    public void setPrizeSlot(int i) {
        this.prizeSlot = i;
    }

    /**
     * Accessor for minProbability, placed apart from its setter; toString reads it between
     * probability and maxProbability.
     */
    @Override
    public int n1() {
        return this.minProbability;
    }


    /**
     * Builds the text from the accessors in this order: probability, minimum, maximum, then the
     * slots, wins and prize values.
     */
    @Override
    public String toString() {
        String objectId = a();
        int probability = V();
        int minProbability = n1();
        int maxProbability = y();
        int slot1 = y4();
        int slot2 = x0();
        int slot3 = N1();
        int coinWin = S2();
        int crystalSpinWin = U();
        int oneSymbol = i2();
        int prizeSlot = P2();
        return "Game(_ID='" + objectId + "', probability=" + probability + ", minProbability=" + minProbability + ", maxProbability=" + maxProbability + ", slot1=" + slot1 + ", slot2=" + slot2 + ", slot3=" + slot3 + ", coinWin=" + coinWin + ", crystalSpinWin=" + crystalSpinWin + ", oneSymbol=" + oneSymbol + ", prizeSlot=" + prizeSlot + ')';
    }

}
