/*
 * Gson target for the reply to the save POST, mutable and filled field by field from the JSON keys
 * named in @SerializedName. It holds a result and a message string, a level, storage and lootbox
 * lists, premium and VIP flags as ints, a VIP expiry as a long, and coin and crystal-spin counts.
 * A key absent from the reply leaves the Java default: null for strings and lists, 0 for numbers.
 * toString, equals and hashCode cover all ten fields in the same order.
 */
package app.savestorage;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SaveStorageResponse {
    @SerializedName("result")
    public String result;
    @SerializedName("level")
    public int level;
    /**
     * Elements are app.savestorage.StorageModelResponse, not the app.belverio storage model, so a
     * non-empty list here never equals a BelveRioResponse storage list, even when the values
     * match.
     */
    @SerializedName("storage")
    public ArrayList<StorageModelResponse> storage;
    @SerializedName("message")
    public String message;
    @SerializedName("lootboxes")
    public ArrayList<LootboxesModelResponse> lootboxes;
    @SerializedName("isPremium")
    public int isPremium;
    @SerializedName("isVip")
    public int isVip;
    @SerializedName("vipExpireAt")
    public long vipExpireAt;
    @SerializedName("countCoin")
    public int countCoin;
    @SerializedName("countCrystalSpin")
    public int countCrystalSpin;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SaveStorageResponse(result=");
        sb.append(this.result);
        sb.append(", level=");
        sb.append(this.level);
        sb.append(", storage=");
        sb.append(this.storage);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", lootboxes=");
        sb.append(this.lootboxes);
        sb.append(", isPremium=");
        sb.append(this.isPremium);
        sb.append(", isVip=");
        sb.append(this.isVip);
        sb.append(", vipExpireAt=");
        sb.append(this.vipExpireAt);
        sb.append(", countCoin=");
        sb.append(this.countCoin);
        sb.append(", countCrystalSpin=");
        sb.append(this.countCrystalSpin);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveStorageResponse)) {
            return false;
        }
        SaveStorageResponse saveStorageResponse = (SaveStorageResponse) obj;
        // result and message compare through areEqual, which counts null on both sides as equal;
        // the list fields use ArrayList.equals, so the order of entries matters.
        if (!Intrinsics.areEqual(this.result, saveStorageResponse.result)) {
            return false;
        }
        if (this.level != saveStorageResponse.level) {
            return false;
        }
        if (!Intrinsics.areEqual(this.storage, saveStorageResponse.storage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, saveStorageResponse.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lootboxes, saveStorageResponse.lootboxes)) {
            return false;
        }
        if (this.isPremium != saveStorageResponse.isPremium) {
            return false;
        }
        if (this.isVip != saveStorageResponse.isVip) {
            return false;
        }
        if (this.vipExpireAt != saveStorageResponse.vipExpireAt) {
            return false;
        }
        if (this.countCoin != saveStorageResponse.countCoin) {
            return false;
        }
        return this.countCrystalSpin == saveStorageResponse.countCrystalSpin;
    }

    @Override
    public int hashCode() {
        int code = this.result.hashCode();
        code = code * 31 + this.level;
        code = code * 31 + this.storage.hashCode();
        code = code * 31 + this.message.hashCode();
        code = code * 31 + this.lootboxes.hashCode();
        code = code * 31 + this.isPremium;
        code = code * 31 + this.isVip;
        // Long.hashCode folds vipExpireAt to an int by XOR of its upper and lower 32 bits; for
        // example, an expiry of 1 hashes to 1.
        code = code * 31 + Long.hashCode(this.vipExpireAt);
        code = code * 31 + this.countCoin;
        return code * 31 + this.countCrystalSpin;
    }
}
