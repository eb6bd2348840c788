/*
 * Carries the reply to a VIP purchase request. Gson fills the three mutable fields from the JSON
 * keys result, isVip and message, and the class supplies value-style equals, hashCode and
 * toString.
 */
package app.purchase;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response to the VIP purchase request
 */
public final class PurchaseVipResponse {
    @SerializedName("result")
    public String result;

    @SerializedName("isVip")
    public int isVip;

    @SerializedName("message")
    public String message;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseVipResponse)) {
            return false;
        }
        final PurchaseVipResponse otherPurchaseVipResponse = (PurchaseVipResponse) other;
        if (!Intrinsics.areEqual(result, otherPurchaseVipResponse.result)) {
            return false;
        }
        if (isVip != otherPurchaseVipResponse.isVip) {
            return false;
        }
        if (!Intrinsics.areEqual(message, otherPurchaseVipResponse.message)) {
            return false;
        }
        return true;
    }

    /**
     * Unlike equals, which tolerates nulls, this assumes result and message are non-null. A reply
     * missing either key leaves a null that makes hashCode throw NullPointerException.
     */
    @Override
    public int hashCode() {
        int result = this.result.hashCode();
        result = 31 * result + isVip;
        result = 31 * result + message.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("PurchaseVipResponse(result=")
                .append(result)
                .append(", isVip=")
                .append(isVip)
                .append(", message=")
                .append(message)
                .append(')')
                .toString();
    }
}
