/*
 * Lootbox entry for SaveStorageResponse.lootboxes, decoded by Gson from the keys hash and type. It
 * has the same layout and equality rules as the lootbox model in app.belverio but is a separate
 * type.
 */
package app.savestorage;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LootboxesModelResponse {
    @SerializedName("hash")
    public String hash;
    @SerializedName("type")
    public int type;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LootboxesModelResponse(hash=");
        sb.append(this.hash);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because of the instanceof check, an app.belverio lootbox with identical values is never
        // equal to this type.
        if (!(obj instanceof LootboxesModelResponse)) {
            return false;
        }
        LootboxesModelResponse lootboxesModelResponse = (LootboxesModelResponse) obj;
        if (!Intrinsics.areEqual(this.hash, lootboxesModelResponse.hash)) {
            return false;
        }
        return this.type == lootboxesModelResponse.type;
    }

    @Override
    public int hashCode() {
        return (this.hash.hashCode() * 31) + this.type;
    }
}
