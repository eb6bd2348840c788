/*
 * Immutable value object for one statistic row: a row id, a nullable hash string, an int type and
 * an int creation time. StatisticDaoImpl binds these fields on insert and builds instances from
 * query rows. Equality, hashing and printing all cover the same four fields.
 */
package app.statistic.db;

import kotlin.jvm.internal.Intrinsics;

public final class StatisticTalnerio {
    public final long rowId;
    public final String hash;
    public final int type;
    public final int createdAt;

    public StatisticTalnerio(long rowId, String hash, int type, int createdAt) {
        this.rowId = rowId;
        this.hash = hash;
        this.type = type;
        this.createdAt = createdAt;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatisticTalnerio)) {
            return false;
        }
        StatisticTalnerio statistic = (StatisticTalnerio) obj;
        if (this.rowId != statistic.rowId) {
            return false;
        }
        // The hash comparison is null-safe, so two rows with null hash are equal on that field.
        if (!Intrinsics.areEqual(this.hash, statistic.hash)) {
            return false;
        }
        if (this.type != statistic.type) {
            return false;
        }
        return this.createdAt == statistic.createdAt;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StatisticTalnerio(id=");
        sb.append(this.rowId);
        sb.append(", hash=");
        sb.append(this.hash);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(')');
        return sb.toString();
    }

    public int hashCode() {
        long j = this.rowId;
        // Folds fields as h = h*31 + field in equals order; a null hash adds 0, so equal objects
        // always hash alike.
        int hashCode = Long.hashCode(j) * 31;
        String str = this.hash;
        return ((((hashCode + (str != null ? str.hashCode() : 0)) * 31) + this.type) * 31) + this.createdAt;
    }
}
