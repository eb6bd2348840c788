/*
 * Reply from the package-premium endpoint: a result string, isPremium and isVip int flags, a
 * vipExpireAt long and a message string. Gson sets the mutable fields after creating the object
 * with the implicit constructor. It mirrors PurchasePackResponse but has the extra isPremium flag,
 * and all five fields feed equals and hashCode.
 */
package app.purchase;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PurchasePremiumResponse {
    @SerializedName("result")
    public String result;
    @SerializedName("isPremium")
    public int isPremium;
    @SerializedName("isVip")
    public int isVip;
    /**
     * A long, so large expiry numbers from the JSON are not truncated.
     */
    @SerializedName("vipExpireAt")
    public long vipExpireAt;
    @SerializedName("message")
    public String message;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchasePremiumResponse)) {
            return false;
        }
        PurchasePremiumResponse purchasePremiumResponse = (PurchasePremiumResponse) other;
        // The string terms are null-safe equals with a no-op double negation; the two int flags
        // and the long are compared with ==.
        return !(Intrinsics.areEqual(this.result, purchasePremiumResponse.result) ^ true) && this.isPremium == purchasePremiumResponse.isPremium && this.isVip == purchasePremiumResponse.isVip && this.vipExpireAt == purchasePremiumResponse.vipExpireAt && !(Intrinsics.areEqual(this.message, purchasePremiumResponse.message) ^ true);
    }

    @Override
    public int hashCode() {
        // Folds result, isPremium, isVip and Long.hashCode(vipExpireAt), then multiplies by 31
        // before message is added. For example, vipExpireAt=5 folds to 5, because its high 32 bits
        // are zero.
        int hashCode = ((((((this.result.hashCode() * 31) + this.isPremium) * 31) + this.isVip) * 31) + Long.hashCode(this.vipExpireAt)) * 31;
        return hashCode + this.message.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PurchasePremiumResponse(result=");
        sb.append(this.result);
        sb.append(", isPremium=");
        sb.append(this.isPremium);
        sb.append(", isVip=");
        sb.append(this.isVip);
        sb.append(", vipExpireAt=");
        sb.append(this.vipExpireAt);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(")");
        return sb.toString();
    }
}
