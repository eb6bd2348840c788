/*
 * One storage entry from the server reply, decoded by Gson. It has the same level, resourceId,
 * number, size and count fields as a crystal entry, but no crystalId. equals, hashCode and
 * toString cover all five ints, and any field missing from the JSON stays 0.
 */
package lootbox.api;

import com.google.gson.annotations.SerializedName;

public final class StorageModelResponse {

    @SerializedName("level")
    public int level;
    @SerializedName("resourceId")
    public int resourceId;
    @SerializedName("number")
    public int number;
    @SerializedName("size")
    public int size;
    @SerializedName("count")
    public int count;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StorageModelResponse)) {
            return false;
        }
        StorageModelResponse other = (StorageModelResponse) o;
        // Every int must match, so two entries that differ only in count are unequal.
        return level == other.level
            && resourceId == other.resourceId
            && number == other.number
            && size == other.size
            && count == other.count;
    }

    @Override
    public int hashCode() {
        // For example, level 1 with every other field 0 gives 31^4 = 923521, while resourceId 1
        // alone gives 31^3 = 29791.
        int h = level;
        h = h * 31 + resourceId;
        h = h * 31 + number;
        h = h * 31 + size;
        h = h * 31 + count;
        return h;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("StorageModelResponse(");
        builder.append("level=").append(level).append(", ");
        builder.append("resourceId=").append(resourceId).append(", ");
        builder.append("number=").append(number).append(", ");
        builder.append("size=").append(size).append(", ");
        builder.append("count=").append(count);
        return builder.append(')').toString();
    }
}
