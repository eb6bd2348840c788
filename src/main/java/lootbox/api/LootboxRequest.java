/*
 * Top-level JSON body for the lootbox POST. hash and deviceId come first, followed by three lists
 * of lootbox, crystal and click statistics, each element serialized through its own SerializedName
 * keys. The constructor rejects null for every field, which lets equals and hashCode call methods
 * on each field without null checks. The lists are stored as the same objects the caller passed,
 * so the caller's later changes show up here.
 */
package lootbox.api;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class LootboxRequest {

    @SerializedName("hash")
    public final String hash;
    @SerializedName("deviceId")
    public final String deviceId;
    @SerializedName("lootboxesStatistic")
    public final ArrayList<LootboxModelRequest> lootboxesStatistic;
    @SerializedName("crystalStatistic")
    public final ArrayList<CrystalModelRequest> crystalStatistic;
    /**
     * The server sees the annotation value crystalStatisticClick, not the repository parameter
     * name crystalClickStatistic.
     */
    @SerializedName("crystalStatisticClick")
    public final ArrayList<CrystalClickModelRequest> crystalStatisticClick;

    public LootboxRequest(
            String hash,
            String deviceId,
            ArrayList<LootboxModelRequest> lootboxesStatistic,
            ArrayList<CrystalModelRequest> crystalStatistic,
            ArrayList<CrystalClickModelRequest> crystalStatisticClick) {
        // Only null is rejected; empty lists and empty strings pass through unchanged.
        if (hash == null) {
            throw new NullPointerException("hash == null");
        }
        if (deviceId == null) {
            throw new NullPointerException("deviceId == null");
        }
        if (lootboxesStatistic == null) {
            throw new NullPointerException("lootboxesStatistic == null");
        }
        if (crystalStatistic == null) {
            throw new NullPointerException("crystalStatistic == null");
        }
        if (crystalStatisticClick == null) {
            throw new NullPointerException("crystalStatisticClick == null");
        }
        this.hash = hash;
        this.deviceId = deviceId;
        this.lootboxesStatistic = lootboxesStatistic;
        this.crystalStatistic = crystalStatistic;
        this.crystalStatisticClick = crystalStatisticClick;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LootboxRequest)) {
            return false;
        }
        LootboxRequest other = (LootboxRequest) o;
        // List equality follows ArrayList.equals: same size and pairwise equal elements in the
        // same order, so the same records in a different order are not equal.
        return hash.equals(other.hash)
            && deviceId.equals(other.deviceId)
            && lootboxesStatistic.equals(other.lootboxesStatistic)
            && crystalStatistic.equals(other.crystalStatistic)
            && crystalStatisticClick.equals(other.crystalStatisticClick);
    }

    @Override
    public int hashCode() {
        // The lists hash through their elements, so changing a list after the request is stored in
        // a hash-based collection changes its hash and the entry can no longer be found.
        int h = hash.hashCode();
        h = h * 31 + deviceId.hashCode();
        h = h * 31 + lootboxesStatistic.hashCode();
        h = h * 31 + crystalStatistic.hashCode();
        h = h * 31 + crystalStatisticClick.hashCode();
        return h;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Lootbox(");
        builder.append("hash=").append(hash).append(", ");
        builder.append("deviceId=").append(deviceId).append(", ");
        builder.append("lootboxesStatistic=").append(lootboxesStatistic).append(", ");
        builder.append("crystalStatistic=").append(crystalStatistic).append(", ");
        builder.append("crystalStatisticClick=").append(crystalStatisticClick);
        return builder.append(')').toString();
    }
}
