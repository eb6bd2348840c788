/*
 * Decoded server reply, set by Gson through public mutable fields: a result string, the lootboxes
 * with their crystals, the storage entries and the user's level. A string or list missing from the
 * JSON stays null and userLevel stays 0, so readers must expect null lists.
 */
package lootbox.api;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class LootboxResponse {

    @SerializedName("result")
    public String result;
    @SerializedName("lootboxes")
    public ArrayList<LootboxModelResponse> lootboxes;
    @SerializedName("storage")
    public ArrayList<StorageModelResponse> storage;
    @SerializedName("userLevel")
    public int userLevel;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LootboxResponse)) {
            return false;
        }
        LootboxResponse other = (LootboxResponse) o;
        // Each reference field uses a null-aware check in which two nulls count as equal. The
        // lists compare element by element in order.
        return (result == null ? other.result == null : result.equals(other.result))
            && (lootboxes == null ? other.lootboxes == null : lootboxes.equals(other.lootboxes))
            && (storage == null ? other.storage == null : storage.equals(other.storage))
            && userLevel == other.userLevel;
    }

    @Override
    public int hashCode() {
        int h = result.hashCode();
        h = h * 31 + lootboxes.hashCode();
        h = h * 31 + storage.hashCode();
        h = h * 31 + userLevel;
        return h;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LootboxResponse(");
        builder.append("result=").append(result).append(", ");
        builder.append("lootboxes=").append(lootboxes).append(", ");
        builder.append("storage=").append(storage).append(", ");
        builder.append("userLevel=").append(userLevel);
        return builder.append(')').toString();
    }
}
