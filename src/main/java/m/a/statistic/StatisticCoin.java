/*
 * Immutable value holding one statistic record: an id, a nullable hash, an answer and a creation
 * time, with equality and hashing based on all four fields. StatisticCoinDao_Impl binds these
 * fields to the statistic_coin columns and builds instances from query rows.
 */
package m.a.statistic;

import app.util.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class StatisticCoin {
    public final int answer;
    public final int createdAt;
    public final String hash;
    public final long statisticId;

    public StatisticCoin(long statisticId, String hash, int answer, int createdAt) {
        this.statisticId = statisticId;
        this.hash = hash;
        this.answer = answer;
        this.createdAt = createdAt;
    }

    /**
     * Two coins are equal only when id, hash, answer and createdAt all match; areEqual treats two
     * null hashes as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatisticCoin)) {
            return false;
        }
        StatisticCoin statisticCoin = (StatisticCoin) obj;
        if (this.statisticId != statisticCoin.statisticId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hash, statisticCoin.hash)) {
            return false;
        }
        if (this.answer != statisticCoin.answer) {
            return false;
        }
        return this.createdAt == statisticCoin.createdAt;
    }

    @Override
    public int hashCode() {
        // Combines the fields in order with multiplier 31, with a null hash counting as 0. For id
        // 0, a null hash, answer 1 and createdAt 2, the result is ((0*31+0)*31+1)*31+2 = 33.
        int result = Long.hashCode(this.statisticId) * 31;
        String hash = this.hash;
        return this.createdAt + ((this.answer + ((result + (hash == null ? 0 : hash.hashCode())) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = AppHelpers.newBuilderWith("StatisticCoin(id=");
        builder.append(this.statisticId);
        builder.append(", hash=");
        builder.append(this.hash);
        builder.append(", answer=");
        builder.append(this.answer);
        builder.append(", createdAt=");
        return AppHelpers.appendIntAndChar(builder, this.createdAt, ')');
    }
}
