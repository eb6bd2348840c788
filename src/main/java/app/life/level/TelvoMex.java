/*
 * Immutable value record of one life_level row: a key, an integer type, an optional text body and
 * a sync flag. equals and hashCode cover all four fields, so equal rows hash alike.
 * TelvoMexDaoImpl maps the record to and from the table.
 */
package app.life.level;

import kotlin.jvm.internal.Intrinsics;

public final class TelvoMex {

    public final long id;

    /**
     * Lookup key for findByType and countByType.
     */
    public final int type;

    public final String body;

    public final boolean isSync;

    public TelvoMex(long id, int type, String body, boolean isSync) {
        this.id = id;
        this.type = type;
        this.body = body;
        this.isSync = isSync;
    }

    public final String getBody() {
        return body;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TelvoMex)) {
            return false;
        }
        TelvoMex other = (TelvoMex) o;
        if (id != other.id) {
            return false;
        }
        if (type != other.type) {
            return false;
        }
        // body may be null; two null bodies compare equal.
        if (!Intrinsics.areEqual(body, other.body)) {
            return false;
        }
        return isSync == other.isSync;
    }

    @Override
    public int hashCode() {
        // Folds id, type, body and isSync in that order with multiplier 31, and a null body
        // contributes 0.
        int result = (Long.hashCode(id) * 31 + type) * 31;
        String body = this.body;
        int result2 = (result + (body == null ? 0 : body.hashCode())) * 31;
        return result2 + (isSync ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("TelvoMex(id=").append(id).append(", type=").append(type).append(", body=").append(body)
                .append(", isSync=").append(isSync).append(')').toString();
    }

}
