/*
 * Immutable per-crystal statistic record sent inside LootboxRequest's crystal list. Gson writes
 * each public final field under the JSON key named in its SerializedName annotation. All eight
 * values are plain ints, including isClicked, so the JSON carries a number rather than a boolean.
 * equals and hashCode compare every field, so two records with identical numbers are
 * interchangeable when lists are compared.
 */
package lootbox.api;

import com.google.gson.annotations.SerializedName;

public final class CrystalModelRequest {

    @SerializedName("resourceId")
    public final int resourceId;
    @SerializedName("level")
    public final int level;
    @SerializedName("number")
    public final int number;
    @SerializedName("size")
    public final int size;
    @SerializedName("isClicked")
    public final int isClicked;
    @SerializedName("clickedAt")
    public final int clickedAt;
    @SerializedName("countClicked")
    public final int countClicked;
    @SerializedName("clickLastAt")
    public final int clickLastAt;

    /**
     * No range checks are made: negatives and zero are stored as given, and the argument order
     * must match the field order because every parameter is an int and the compiler cannot catch a
     * swap.
     */
    public CrystalModelRequest(
            int resourceId,
            int level,
            int number,
            int size,
            int isClicked,
            int clickedAt,
            int countClicked,
            int clickLastAt) {
        this.resourceId = resourceId;
        this.level = level;
        this.number = number;
        this.size = size;
        this.isClicked = isClicked;
        this.clickedAt = clickedAt;
        this.countClicked = countClicked;
        this.clickLastAt = clickLastAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CrystalModelRequest)) {
            return false;
        }
        CrystalModelRequest other = (CrystalModelRequest) o;
        return resourceId == other.resourceId
            && level == other.level
            && number == other.number
            && size == other.size
            && isClicked == other.isClicked
            && clickedAt == other.clickedAt
            && countClicked == other.countClicked
            && clickLastAt == other.clickLastAt;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-31 fold as the other request classes, eight fields deep, so
        // int overflow wraps. Reordering these lines changes the hash value but not which objects
        // are equal.
        int h = resourceId;
        h = h * 31 + level;
        h = h * 31 + number;
        h = h * 31 + size;
        h = h * 31 + isClicked;
        h = h * 31 + clickedAt;
        h = h * 31 + countClicked;
        h = h * 31 + clickLastAt;
        return h;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order for logging; this is not the JSON that Gson sends.
        StringBuilder builder = new StringBuilder("CrystalModelRequest(");
        builder.append("resourceId=").append(resourceId).append(", ");
        builder.append("level=").append(level).append(", ");
        builder.append("number=").append(number).append(", ");
        builder.append("size=").append(size).append(", ");
        builder.append("isClicked=").append(isClicked).append(", ");
        builder.append("clickedAt=").append(clickedAt).append(", ");
        builder.append("countClicked=").append(countClicked).append(", ");
        builder.append("clickLastAt=").append(clickLastAt);
        return builder.append(')').toString();
    }
}
