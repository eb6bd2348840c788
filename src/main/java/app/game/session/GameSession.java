/*
 * Immutable value record of one game_session row: spin counters, coin balances, a creation time
 * and three flags. equals compares every field and hashCode folds those same fields with
 * multiplier 31, so equal objects always hash alike. GameSessionDaoImpl builds instances from
 * query rows and binds them into inserts. Because every field is final, counters change only in
 * the database through the DAO's update statements, never on an object.
 */
package app.game.session;

import kotlin.jvm.internal.Intrinsics;

public final class GameSession {

    /**
     * Row key; the insert binds it through nullif(?, 0), so an id of 0 lets SQLite assign the key.
     */
    public final long id;

    public final String date;

    /**
     * Compared with the cutoff in deleteOlderThan and used to order rows in getAll.
     */
    public final int createdAt;

    public final int sessionId;

    /**
     * Each spin update in the DAO increments this together with exactly one of the slot or crystal
     * counters.
     */
    public final int countSpinAll;

    public final int countSpinSlot;

    public final int countSpinCrystal;

    /**
     * Overwritten with the caller's value on every spin update rather than adjusted in SQL.
     */
    public final int countCoin;

    public final int startCountCoin;

    public final boolean isNormal;

    public final boolean isDemo;

    /**
     * Set to true through markHandler; only rows with this flag can be removed by deleteOlderThan.
     */
    public final boolean isHandler;

    public GameSession(long id, String date, int createdAt, int sessionId,
                       int countSpinAll, int countSpinSlot, int countSpinCrystal,
                       int countCoin, int startCountCoin, boolean isNormal, boolean isDemo, boolean isHandler) {
        this.id = id;
        this.date = date;
        this.createdAt = createdAt;
        this.sessionId = sessionId;
        this.countSpinAll = countSpinAll;
        this.countSpinSlot = countSpinSlot;
        this.countSpinCrystal = countSpinCrystal;
        this.countCoin = countCoin;
        this.startCountCoin = startCountCoin;
        this.isNormal = isNormal;
        this.isDemo = isDemo;
        this.isHandler = isHandler;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GameSession)) {
            return false;
        }
        GameSession other = (GameSession) o;
        if (id != other.id) {
            return false;
        }
        // date may be null; Intrinsics.areEqual treats two nulls as equal and avoids calling
        // equals on null.
        if (!Intrinsics.areEqual(date, other.date)) {
            return false;
        }
        if (createdAt != other.createdAt) {
            return false;
        }
        if (sessionId != other.sessionId) {
            return false;
        }
        if (countSpinAll != other.countSpinAll) {
            return false;
        }
        if (countSpinSlot != other.countSpinSlot) {
            return false;
        }
        if (countSpinCrystal != other.countSpinCrystal) {
            return false;
        }
        if (countCoin != other.countCoin) {
            return false;
        }
        if (startCountCoin != other.startCountCoin) {
            return false;
        }
        if (isNormal != other.isNormal) {
            return false;
        }
        if (isDemo != other.isDemo) {
            return false;
        }
        return isHandler == other.isHandler;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order, each step multiplying by 31, and booleans add 1
        // or 0; int overflow simply wraps, which is harmless for hashing.
        int result = Long.hashCode(id) * 31;
        String date = this.date;
        int result2 = ((((((((result + (date == null ? 0 : date.hashCode())) * 31 + createdAt) * 31 + sessionId) * 31
                + countSpinAll) * 31 + countSpinSlot) * 31 + countSpinCrystal) * 31 + countCoin) * 31
                + startCountCoin) * 31;
        int result3 = (result2 + (isNormal ? 1 : 0)) * 31;
        int result4 = (result3 + (isDemo ? 1 : 0)) * 31;
        return result4 + (isHandler ? 1 : 0);
    }

    @Override
    public String toString() {
        // Renders every field in declaration order as GameSession(id=..., ..., isHandler=...).
        return new StringBuilder("GameSession(id=").append(id).append(", date=").append(date).append(", createdAt=")
                .append(createdAt).append(", sessionId=").append(sessionId).append(", countSpinAll=").append(countSpinAll)
                .append(", countSpinSlot=").append(countSpinSlot).append(", countSpinCrystal=").append(countSpinCrystal)
                .append(", countCoin=").append(countCoin).append(", startCountCoin=").append(startCountCoin)
                .append(", isNormal=").append(isNormal).append(", isDemo=").append(isDemo)
                .append(", isHandler=").append(isHandler).append(')').toString();
    }

}
