/*
 * Mutable crystal entry that Gson fills from the JSON of each lootbox in the server reply. Gson
 * creates it with the implicit no-argument constructor and then sets the public fields, so any
 * field missing from the JSON stays 0. equals and hashCode cover all six fields, and
 * LootboxModelResponse relies on them when it compares crystal lists element by element.
 */
package lootbox.api;

import com.google.gson.annotations.SerializedName;

public final class CrystalModelResponse {

    @SerializedName("level")
    public int level;
    @SerializedName("crystalId")
    public int crystalId;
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
        if (!(o instanceof CrystalModelResponse)) {
            return false;
        }
        CrystalModelResponse other = (CrystalModelResponse) o;
        return level == other.level
            && crystalId == other.crystalId
            && resourceId == other.resourceId
            && number == other.number
            && size == other.size
            && count == other.count;
    }

    @Override
    public int hashCode() {
        // Each earlier field is multiplied by a further power of 31; for example, level 2 with
        // every other field 0 gives 2*31^5 = 57258302.
        int h = level;
        h = h * 31 + crystalId;
        h = h * 31 + resourceId;
        h = h * 31 + number;
        h = h * 31 + size;
        h = h * 31 + count;
        return h;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CrystalModelResponse(");
        builder.append("level=").append(level).append(", ");
        builder.append("crystalId=").append(crystalId).append(", ");
        builder.append("resourceId=").append(resourceId).append(", ");
        builder.append("number=").append(number).append(", ");
        builder.append("size=").append(size).append(", ");
        builder.append("count=").append(count);
        return builder.append(')').toString();
    }
}
