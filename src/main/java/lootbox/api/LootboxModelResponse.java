/*
 * One lootbox from the server reply as filled by Gson: an id plus the crystals it holds, each
 * decoded into a CrystalModelResponse. crystals stays null when the JSON omits it.
 */
package lootbox.api;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class LootboxModelResponse {

    @SerializedName("id")
    public int id;
    @SerializedName("crystals")
    public ArrayList<CrystalModelResponse> crystals;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LootboxModelResponse)) {
            return false;
        }
        LootboxModelResponse other = (LootboxModelResponse) o;
        // Two null crystal lists count as equal. Otherwise the lists must have the same size and
        // pairwise equal elements in the same order, checked through CrystalModelResponse.equals.
        return id == other.id
            && (crystals == null ? other.crystals == null : crystals.equals(other.crystals));
    }

    @Override
    public int hashCode() {
        int h = id;
        h = h * 31 + crystals.hashCode();
        return h;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LootboxModelResponse(");
        builder.append("id=").append(id).append(", ");
        builder.append("crystals=").append(crystals);
        return builder.append(')').toString();
    }
}
