/*
 * Request body for the coin-buy endpoint. It pairs a pack id with the hash and deviceId values and
 * the store purchase's orderId, purchaseToken and signature. Gson serializes the fields under
 * their SerializedName keys when ApiService.purchaseCoin sends it. The class is an immutable
 * value, and equals and hashCode use all six fields.
 */
package app.purchase;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseCoin {
    @SerializedName("hash")
    public final String hash;
    @SerializedName("deviceId")
    public final String deviceId;
    @SerializedName("packId")
    public final int packId;
    @SerializedName("orderId")
    public final String orderId;
    @SerializedName("purchaseToken")
    public final String purchaseToken;
    @SerializedName("signature")
    public final String signature;

    /**
     * Checks the five strings in parameter order and throws on the first null, so a partly built
     * object can never exist. packId is a primitive and is stored as given, including zero.
     */
    public PurchaseCoin(String hash, String deviceId, int packId, String orderId, String purchaseToken, String signature) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(signature, "signature");
        this.hash = hash;
        this.deviceId = deviceId;
        this.packId = packId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseCoin)) {
            return false;
        }
        PurchaseCoin purchaseCoin = (PurchaseCoin) other;
        // Each string is compared with null-safe equals (the ^ true negated twice cancels out),
        // and packId is compared with ==. The chain short-circuits at the first difference.
        return !(Intrinsics.areEqual(this.hash, purchaseCoin.hash) ^ true) && !(Intrinsics.areEqual(this.deviceId, purchaseCoin.deviceId) ^ true) && this.packId == purchaseCoin.packId && !(Intrinsics.areEqual(this.orderId, purchaseCoin.orderId) ^ true) && !(Intrinsics.areEqual(this.purchaseToken, purchaseCoin.purchaseToken) ^ true) && !(Intrinsics.areEqual(this.signature, purchaseCoin.signature) ^ true);
    }

    @Override
    public int hashCode() {
        // Hashes hash, deviceId, packId, orderId, purchaseToken and signature in that order, the
        // same order equals checks them. Because every string is non-null after the constructor,
        // the direct hashCode calls are reached only with set values.
        return (((((((((this.hash.hashCode() * 31) + this.deviceId.hashCode()) * 31) + this.packId) * 31) + this.orderId.hashCode()) * 31) + this.purchaseToken.hashCode()) * 31) + this.signature.hashCode();
    }

    @Override
    public String toString() {
        // Builds the text as ClassName(field=value, ...), with each value appended through
        // StringBuilder's own formatting.
        StringBuilder sb = new StringBuilder();
        sb.append("PurchaseCoin(hash=");
        sb.append(this.hash);
        sb.append(", deviceId=");
        sb.append(this.deviceId);
        sb.append(", packId=");
        sb.append(this.packId);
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
