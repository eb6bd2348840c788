/*
 * Immutable record of one method's purchase and unlock state, sent inside MethodListRequest and
 * read back from MethodRestoreResponse; Gson maps each field by its @SerializedName key. Equality
 * and hashing use all nine fields, so two records are equal only if every flag, time, string and
 * price matches.
 */
package app.method2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MethodData {

    @SerializedName("methodId")
    public final int methodId;
    /**
     * isBuy and isUnlock are int flags on the wire rather than booleans, and they are compared and
     * hashed as plain ints.
     */
    @SerializedName("isBuy")
    public final int isBuy;
    @SerializedName("isUnlock")
    public final int isUnlock;
    @SerializedName("buyAt")
    public final long buyAt;
    @SerializedName("unlockAt")
    public final long unlockAt;
    @SerializedName("orderId")
    public final String orderId;
    @SerializedName("purchaseToken")
    public final String purchaseToken;
    @SerializedName("signature")
    public final String signature;
    @SerializedName("price")
    public final long price;

    /**
     * Only the three strings are null-checked; an empty string passes, and the primitives accept
     * any value. Because there is no no-argument constructor, Gson allocates instances without
     * calling this one when reading JSON, so these checks apply only to records built in code.
     */
    public MethodData(int methodId, int isBuy, int isUnlock, long buyAt,
                      long unlockAt, String orderId, String purchaseToken,
                      String signature, long price) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(signature, "signature");
        this.methodId = methodId;
        this.isBuy = isBuy;
        this.isUnlock = isUnlock;
        this.buyAt = buyAt;
        this.unlockAt = unlockAt;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.signature = signature;
        this.price = price;
    }

    @java.lang.Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodData)) {
            return false;
        }
        final MethodData methodData = (MethodData) obj;
        // Primitive fields are compared first, then the strings through Intrinsics.areEqual, which
        // treats two nulls as equal.
        if (methodId != methodData.methodId) {
            return false;
        }
        if (isBuy != methodData.isBuy) {
            return false;
        }
        if (isUnlock != methodData.isUnlock) {
            return false;
        }
        if (buyAt != methodData.buyAt) {
            return false;
        }
        if (unlockAt != methodData.unlockAt) {
            return false;
        }
        if (!Intrinsics.areEqual(orderId, methodData.orderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(purchaseToken, methodData.purchaseToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(signature, methodData.signature)) {
            return false;
        }
        return      price == methodData.price;
    }


    @java.lang.Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. Longs go through
        // Long.hashCode, which XORs the high and low 32 bits; for example, 4294967297L (2^32 + 1)
        // gives 1 ^ 1 = 0.
        int result = methodId;
        result = 31 * result + isBuy;
        result = 31 * result + isUnlock;
        result = 31 * result + java.lang.Long.hashCode(buyAt);
        result = 31 * result + java.lang.Long.hashCode(unlockAt);
        result = 31 * result + orderId.hashCode();
        result = 31 * result + purchaseToken.hashCode();
        result = 31 * result + signature.hashCode();
        result = 31 * result + java.lang.Long.hashCode(price);
        return result;
    }


    @java.lang.Override
    public java.lang.String toString() {
        return "MethodData(methodId=" + methodId + ", isBuy=" + isBuy + ", isUnlock=" + isUnlock + ", buyAt=" + buyAt + ", unlockAt=" + unlockAt + ", orderId=" + orderId + ", purchaseToken=" + purchaseToken + ", signature=" + signature + ", price=" + price + ')';
    }


}
