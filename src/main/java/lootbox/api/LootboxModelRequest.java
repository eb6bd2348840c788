/*
 * Immutable statistic record for one lootbox, sent in LootboxRequest's lootbox list. Unlike the
 * crystal records, it holds a String hash. The constructor rejects a null hash, so equals,
 * hashCode and toString can call methods on it without checks. The int fields, including isOpened
 * and type, are stored unchecked.
 */
package lootbox.api;

import com.google.gson.annotations.SerializedName;

public final class LootboxModelRequest {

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
     * A null hash fails here with NullPointerException instead of failing later inside equals or
     * hashCode.
     */
    public LootboxModelRequest(int id, String hash, int createdAt, int isOpened, int type) {
        if (hash == null) {
            throw new NullPointerException("hash == null");
        }
        this.id = id;
        this.hash = hash;
        this.createdAt = createdAt;
        this.isOpened = isOpened;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LootboxModelRequest)) {
            return false;
        }
        LootboxModelRequest other = (LootboxModelRequest) o;
        // hash is compared by content through String.equals, so two records built from different
        // but equal strings are equal.
        return id == other.id
            && hash.equals(other.hash)
            && createdAt == other.createdAt
            && isOpened == other.isOpened
            && type == other.type;
    }

    @Override
    public int hashCode() {
        int h = id;
        // String.hashCode depends only on the text, which keeps hashCode consistent with the
        // content-based equals above.
        h = h * 31 + hash.hashCode();
        h = h * 31 + createdAt;
        h = h * 31 + isOpened;
        h = h * 31 + type;
        return h;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LootboxModelRequest(");
        builder.append("id=").append(id).append(", ");
        builder.append("hash=").append(hash).append(", ");
        builder.append("createdAt=").append(createdAt).append(", ");
        builder.append("isOpened=").append(isOpened).append(", ");
        builder.append("type=").append(type);
        return builder.append(')').toString();
    }
}
