/*
 * Gson target for the reply to the recovery POST: a result string, a level, lists of storage and
 * lootbox entries, premium and VIP flags held as ints, a VIP expiry as a long, a coin count, and a
 * spin count read from the key countCrystalSpin into wheelSpins. Fields are public and mutable and
 * are filled by Gson rather than by a constructor. A key missing from the JSON leaves its Java
 * default: null for the string and lists, 0 for the numbers.
 */
package app.belverio;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BelveRioResponse {
    @SerializedName("result")
    public String result;
    @SerializedName("level")
    public int level;
    @SerializedName("storage")
    public ArrayList<BelveRioStorageModelResponse> storage;
    @SerializedName("lootboxes")
    public ArrayList<BelveRioLootboxesModelResponse> lootboxes;
    @SerializedName("isPremium")
    public int isPremium;
    @SerializedName("isVip")
    public int isVip;
    @SerializedName("vipExpireAt")
    public long vipExpireAt;
    @SerializedName("countCoin")
    public int countCoin;
    /** Crystal-slot spins, when the server restores them with the account. */
    @SerializedName("countCrystalSpin")
    public int wheelSpins;

    @Override
    public String toString() {
        // Gives a one-line dump from result through countCoin; the nested lists print through
        // ArrayList.toString, which uses each element's own toString.
        StringBuilder sb = new StringBuilder("BelveRioResponse(result=");
        sb.append(this.result);
        sb.append(", level=");
        sb.append(this.level);
        sb.append(", storage=");
        sb.append(this.storage);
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
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BelveRioResponse)) {
            return false;
        }
        BelveRioResponse belveRioResponse = (BelveRioResponse) obj;
        // areEqual handles a null result on either side; the list fields below compare element by
        // element, in order, through ArrayList.equals and the element classes' equals.
        if (!Intrinsics.areEqual(this.result, belveRioResponse.result)) {
            return false;
        }
        if (this.level != belveRioResponse.level) {
            return false;
        }
        if (!Intrinsics.areEqual(this.storage, belveRioResponse.storage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lootboxes, belveRioResponse.lootboxes)) {
            return false;
        }
        if (this.isPremium != belveRioResponse.isPremium) {
            return false;
        }
        if (this.isVip != belveRioResponse.isVip) {
            return false;
        }
        if (this.vipExpireAt != belveRioResponse.vipExpireAt) {
            return false;
        }
        return this.countCoin == belveRioResponse.countCoin;
    }

    @Override
    public int hashCode() {
        int code = this.result.hashCode();
        code = code * 31 + this.level;
        code = code * 31 + this.storage.hashCode();
        code = code * 31 + this.lootboxes.hashCode();
        code = code * 31 + this.isPremium;
        code = code * 31 + this.isVip;
        // Long.hashCode folds the 64-bit expiry into an int by XOR of its high and low halves, so
        // it can join the 31-based fold.
        code = code * 31 + Long.hashCode(this.vipExpireAt);
        return code * 31 + this.countCoin;
    }
}
