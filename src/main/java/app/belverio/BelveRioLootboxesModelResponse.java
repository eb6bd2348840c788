/*
 * Holds one lootbox entry from the JSON keys hash and type, as an element of
 * BelveRioResponse.lootboxes. Gson fills it, and toString, equals and hashCode treat it as a
 * value.
 */
package app.belverio;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BelveRioLootboxesModelResponse {
    @SerializedName("hash")
    public String hash;
    @SerializedName("type")
    public int type;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BelveRioLootboxesModelResponse(hash=");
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
        if (!(obj instanceof BelveRioLootboxesModelResponse)) {
            return false;
        }
        BelveRioLootboxesModelResponse belveRioLootboxesModelResponse = (BelveRioLootboxesModelResponse) obj;
        // areEqual counts two null hashes as equal, so entries that Gson left without a hash still
        // compare.
        if (!Intrinsics.areEqual(this.hash, belveRioLootboxesModelResponse.hash)) {
            return false;
        }
        return this.type == belveRioLootboxesModelResponse.type;
    }

    @Override
    public int hashCode() {
        // Folds hash into type with multiplier 31; for hash "a" (hashCode 97) and type 2 the
        // result is 97*31+2 = 3009.
        return (this.hash.hashCode() * 31) + this.type;
    }
}
