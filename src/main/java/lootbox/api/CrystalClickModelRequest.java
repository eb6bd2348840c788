/*
 * Immutable value holding one crystal click record, which Gson writes into the click-statistic
 * list of an outgoing LootboxRequest. equals, hashCode and toString all use the three int fields,
 * so two records with the same numbers compare equal.
 */
package lootbox.api;

import com.google.gson.annotations.SerializedName;

public final class CrystalClickModelRequest {

    @SerializedName("level")
    public final int level;
    @SerializedName("number")
    public final int number;
    @SerializedName("clickedAt")
    public final int clickedAt;

    public CrystalClickModelRequest(int level, int number, int clickedAt) {
        this.level = level;
        this.number = number;
        this.clickedAt = clickedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CrystalClickModelRequest)) {
            return false;
        }
        CrystalClickModelRequest other = (CrystalClickModelRequest) o;
        return level == other.level
            && number == other.number
            && clickedAt == other.clickedAt;
    }

    @Override
    public int hashCode() {
        // Folds the fields as (level*31 + number)*31 + clickedAt, and int overflow wraps silently;
        // for example, level 1, number 2 and clickedAt 3 give (31+2)*31+3 = 1026.
        int h = level;
        h = h * 31 + number;
        h = h * 31 + clickedAt;
        return h;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CrystalClickModelRequest(");
        builder.append("level=").append(level).append(", ");
        builder.append("number=").append(number).append(", ");
        builder.append("clickedAt=").append(clickedAt);
        return builder.append(')').toString();
    }
}
