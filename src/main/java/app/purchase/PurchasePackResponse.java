/*
 * Reply from the package-buy endpoint: a result string, an isVip int flag, a vipExpireAt long and
 * a message string. Gson fills the mutable fields after using the implicit constructor. equals,
 * hashCode and toString cover all four fields.
 */
package app.purchase;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PurchasePackResponse {
    @SerializedName("result")
    public String result;
    @SerializedName("isVip")
    public int isVip;
    /**
     * Declared as a long, so JSON numbers larger than the int range fit here, unlike the int
     * fields.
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
        if (!(other instanceof PurchasePackResponse)) {
            return false;
        }
        PurchasePackResponse purchasePackResponse = (PurchasePackResponse) other;
        // Null-safe equals for the two strings (the doubled negation cancels); the int and the
        // long are compared with ==.
        return !(Intrinsics.areEqual(this.result, purchasePackResponse.result) ^ true) && this.isVip == purchasePackResponse.isVip && this.vipExpireAt == purchasePackResponse.vipExpireAt && !(Intrinsics.areEqual(this.message, purchasePackResponse.message) ^ true);
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so vipExpireAt=5 contributes 5. The other
        // fields use the same 31 chain, and message is added last.
        int hashCode = ((((this.result.hashCode() * 31) + this.isVip) * 31) + Long.hashCode(this.vipExpireAt)) * 31;
        return hashCode + this.message.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PurchasePackResponse(result=");
        sb.append(this.result);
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
