/*
 * Immutable value for one cache_talnerio row: a long id plus three nullable strings, title, date
 * and body. equals and hashCode use the same four fields, and Intrinsics.areEqual counts two nulls
 * as equal, so equal objects hash alike.
 */
package app.cache.talnerio;

import kotlin.jvm.internal.Intrinsics;

public final class CacheTalnerio {
    public final long id;
    public final String title;
    public final String date;
    public final String body;

    /**
     * The parameter order matches the DAO's insert bind positions 1 to 4.
     */
    public CacheTalnerio(long id, String title, String date, String body) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.body = body;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheTalnerio)) {
            return false;
        }
        CacheTalnerio cacheTalnerio = (CacheTalnerio) other;
        if (this.id != cacheTalnerio.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, cacheTalnerio.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, cacheTalnerio.date)) {
            return false;
        }
        return Intrinsics.areEqual(this.body, cacheTalnerio.body);
    }

    public int hashCode() {
        // Starts from Long.hashCode(id) * 31, then adds each string's hash (0 when null),
        // multiplying by 31 between fields. The body hash is added with no final multiplication,
        // so for id 0 with all strings null the result is 0.
        int result = Long.hashCode(this.id) * 31;
        String str = this.title;
        int i2 = 0;
        result += str != null ? str.hashCode() : 0;
        result *= 31;
        str = this.date;
        result += str != null ? str.hashCode() : 0;
        result *= 31;
        str = this.body;
        if (str != null) {
            i2 = str.hashCode();
        }
        return result + i2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CacheTalnerio(");
        sb.append("id=").append(this.id).append(", ");
        sb.append("title=").append(this.title).append(", ");
        sb.append("date=").append(this.date).append(", ");
        sb.append("body=").append(this.body);
        sb.append(")");
        return sb.toString();
    }
}
