/*
 * Immutable value for one cache_advice row, with its fields in the table's column order, which is
 * also the order of the DAO's bind positions. equals and hashCode cover the same ten fields, and
 * Intrinsics.areEqual counts two null strings as equal, so equal objects always produce equal
 * hashes. toString prints every field as name=value in declaration order.
 */
package app.cache.advice;

import kotlin.jvm.internal.Intrinsics;

public final class CacheAdvice {
    public final long id;
    public final int type;
    public final String hash;
    public final String advice;
    public final String symbol;
    public final String body;
    public final int adviceId;
    public final int templateId;
    public final String symbolHash;
    public final int createdAt;

    /**
     * Stores each argument as given without checks, so null strings are allowed; the DAO writes
     * them as SQL NULL.
     */
    public CacheAdvice(long id, int type, String hash, String advice, String symbol, String body, int adviceId, int templateId, String symbolHash, int createdAt) {
        this.id = id;
        this.type = type;
        this.hash = hash;
        this.advice = advice;
        this.symbol = symbol;
        this.body = body;
        this.adviceId = adviceId;
        this.templateId = templateId;
        this.symbolHash = symbolHash;
        this.createdAt = createdAt;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheAdvice)) {
            return false;
        }
        CacheAdvice cacheAdvice = (CacheAdvice) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (this.id != cacheAdvice.id) {
            return false;
        }
        if (this.type != cacheAdvice.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hash, cacheAdvice.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.advice, cacheAdvice.advice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.symbol, cacheAdvice.symbol)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, cacheAdvice.body)) {
            return false;
        }
        if (this.adviceId != cacheAdvice.adviceId) {
            return false;
        }
        if (this.templateId != cacheAdvice.templateId) {
            return false;
        }
        return Intrinsics.areEqual(this.symbolHash, cacheAdvice.symbolHash) && this.createdAt == cacheAdvice.createdAt;
    }

    public int hashCode() {
        // Long.hashCode folds the 64-bit id as (int)(id ^ (id >>> 32)), so id 1 gives 1 and the
        // running result starts at 31. With type 2 the next step gives (31 + 2) * 31 = 1023. Each
        // later string field adds its hash, or 0 when null, before the next multiplication by 31.
        int result = Long.hashCode(this.id) * 31;
        result = (result + this.type) * 31;
        String str = this.hash;
        int i2 = 0;
        result += str != null ? str.hashCode() : 0;
        result *= 31;
        str = this.advice;
        result += str != null ? str.hashCode() : 0;
        result *= 31;
        str = this.symbol;
        result += str != null ? str.hashCode() : 0;
        result *= 31;
        str = this.body;
        result += str != null ? str.hashCode() : 0;
        // Applies the same step to both int fields at once: result * 31 + adviceId, then that
        // value * 31 + templateId.
        result = (((result * 31) + this.adviceId) * 31) + this.templateId;
        result *= 31;
        str = this.symbolHash;
        if (str != null) {
            i2 = str.hashCode();
        }
        // createdAt is added last with no trailing multiplication, and any overflow in the int
        // arithmetic wraps silently.
        return (result + i2) * 31 + this.createdAt;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CacheAdvice(");
        sb.append("id=").append(this.id).append(", ");
        sb.append("type=").append(this.type).append(", ");
        sb.append("hash=").append(this.hash).append(", ");
        sb.append("advice=").append(this.advice).append(", ");
        sb.append("symbol=").append(this.symbol).append(", ");
        sb.append("body=").append(this.body).append(", ");
        sb.append("adviceId=").append(this.adviceId).append(", ");
        sb.append("templateId=").append(this.templateId).append(", ");
        sb.append("symbolHash=").append(this.symbolHash).append(", ");
        sb.append("createdAt=").append(this.createdAt);
        sb.append(")");
        return sb.toString();
    }
}
