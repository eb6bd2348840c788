/*
 * Immutable value describing one lootbox entry: id, hash, creation value, opened flag and type,
 * serialized by Gson under the SerializedName keys. PurchasePack and PurchasePremium send lists of
 * it. Equality and hashing cover all five fields, so list comparisons in those request types
 * depend on this class.
 */
package app.purchase;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LootboxStats {
    @SerializedName("id")
    public final int id;
    @SerializedName("hash")
    public final String hash;
    @SerializedName("createdAt")
    public final int createdAt;
    @SerializedName("isOpened")
    public final int isOpened;
    @SerializedName("type")
    public final int type;

    /**
     * Only hash can be null, and it is rejected at once; the four ints are stored unchecked.
     */
    public LootboxStats(int id, String hash, int createdAt, int isOpened, int type) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        this.id = id;
        this.hash = hash;
        this.createdAt = createdAt;
        this.isOpened = isOpened;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LootboxStats)) {
            return false;
        }
        LootboxStats lootboxStats = (LootboxStats) other;
        // Compares the fields in declaration order. The string term is a null-safe equals, because
        // !(x ^ true) reduces to x.
        return this.id == lootboxStats.id && !(Intrinsics.areEqual(this.hash, lootboxStats.hash) ^ true) && this.createdAt == lootboxStats.createdAt && this.isOpened == lootboxStats.isOpened && this.type == lootboxStats.type;
    }

    @Override
    public int hashCode() {
        // Starts from id rather than from the string. For example, id=2 gives i=62, and hash,
        // createdAt, isOpened and type are then folded in, each after a further multiply by 31.
        int i = this.id * 31;
        return ((((((i + this.hash.hashCode()) * 31) + this.createdAt) * 31) + this.isOpened) * 31) + this.type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LootboxStats(id=");
        sb.append(this.id);
        sb.append(", hash=");
        sb.append(this.hash);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", isOpened=");
        sb.append(this.isOpened);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(")");
        return sb.toString();
    }
}
