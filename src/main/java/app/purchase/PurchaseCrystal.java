/*
 * Request body for the crystal-buy endpoint. It holds the hash and deviceId values, two ints named
 * level and number, and the store purchase's orderId, purchaseToken and signature.
 * ApiService.purchaseCrystal sends it, with Gson writing each field under its SerializedName key.
 * It is an immutable value, and all seven fields take part in equals, hashCode and toString.
 */
package app.purchase;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseCrystal {
    @SerializedName("hash")
    public final String hash;
    @SerializedName("deviceId")
    public final String deviceId;
    @SerializedName("level")
    public final int level;
    @SerializedName("number")
    public final int number;
    @SerializedName("orderId")
    public final String orderId;
    @SerializedName("purchaseToken")
    public final String purchaseToken;
    @SerializedName("signature")
    public final String signature;

    /**
     * Five of the parameters are strings and are null-checked in order; the first null throws.
     * level and number are ints and are not range-checked, so zero or negative values pass
     * straight through to the request.
     */
    public PurchaseCrystal(String hash, String deviceId, int level, int number, String orderId, String purchaseToken, String signature) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(signature, "signature");
        this.hash = hash;
        this.deviceId = deviceId;
        this.level = level;
        this.number = number;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseCrystal)) {
            return false;
        }
        PurchaseCrystal purchaseCrystal = (PurchaseCrystal) other;
        // Checks the strings with null-safe equals (the !( ^ true) wrapper is a no-op) and the two
        // ints with ==, in declaration order.
        return !(Intrinsics.areEqual(this.hash, purchaseCrystal.hash) ^ true) && !(Intrinsics.areEqual(this.deviceId, purchaseCrystal.deviceId) ^ true) && this.level == purchaseCrystal.level && this.number == purchaseCrystal.number && !(Intrinsics.areEqual(this.orderId, purchaseCrystal.orderId) ^ true) && !(Intrinsics.areEqual(this.purchaseToken, purchaseCrystal.purchaseToken) ^ true) && !(Intrinsics.areEqual(this.signature, purchaseCrystal.signature) ^ true);
    }

    @Override
    public int hashCode() {
        // Folds seven fields with the 31 multiplier. For example, if the first two string hashes
        // were 0, with level=1 and number=2, the running value is (1*31)+2=33 before orderId
        // joins. Overflow wraps as normal int arithmetic.
        return (((((((((((this.hash.hashCode() * 31) + this.deviceId.hashCode()) * 31) + this.level) * 31) + this.number) * 31) + this.orderId.hashCode()) * 31) + this.purchaseToken.hashCode()) * 31) + this.signature.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PurchaseCrystal(hash=");
        sb.append(this.hash);
        sb.append(", deviceId=");
        sb.append(this.deviceId);
        sb.append(", level=");
        sb.append(this.level);
        sb.append(", number=");
        sb.append(this.number);
        sb.append(", orderId=");
        sb.append(this.orderId);
        sb.append(", purchaseToken=");
        sb.append(this.purchaseToken);
        sb.append(", signature=");
        sb.append(this.signature);
        sb.append(")");
        return sb.toString();
    }
}
