/*
 * Request body for the package-premium endpoint. It carries the hash and deviceId values, a
 * LootboxStats list, the store purchase's orderId, purchaseToken and signature, and price as a
 * string. It has no int fields, and every field is a non-null reference after construction.
 * ApiService.purchasePremium sends it with Gson, and all seven fields take part in equals and
 * hashCode.
 */
package app.purchase;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PurchasePremium {
    @SerializedName("hash")
    public final String hash;
    @SerializedName("deviceId")
    public final String deviceId;
    @SerializedName("lootboxesStatistic")
    public final ArrayList<LootboxStats> lootboxesStatistic;
    @SerializedName("orderId")
    public final String orderId;
    @SerializedName("purchaseToken")
    public final String purchaseToken;
    @SerializedName("signature")
    public final String signature;
    /**
     * price is a string, so Gson writes whatever text the caller passes, with no numeric parsing
     * or checking here.
     */
    @SerializedName("price")
    public final String price;

    /**
     * All seven parameters are references and each is null-checked in order; the first null
     * throws. The lootboxesStatistic list is stored as the same instance, so later changes to it
     * show up in serialization and hashing.
     */
    public PurchasePremium(String hash, String deviceId, ArrayList<LootboxStats> lootboxesStatistic, String orderId, String purchaseToken, String signature, String price) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(lootboxesStatistic, "lootboxesStatistic");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(signature, "signature");
        Intrinsics.checkNotNullParameter(price, "price");
        this.hash = hash;
        this.deviceId = deviceId;
        this.lootboxesStatistic = lootboxesStatistic;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.signature = signature;
        this.price = price;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchasePremium)) {
            return false;
        }
        PurchasePremium purchasePremium = (PurchasePremium) other;
        // Seven null-safe equals terms, because !(x ^ true) is x. The list term compares the
        // elements in order through LootboxStats.equals.
        return !(Intrinsics.areEqual(this.hash, purchasePremium.hash) ^ true) && !(Intrinsics.areEqual(this.deviceId, purchasePremium.deviceId) ^ true) && !(Intrinsics.areEqual(this.lootboxesStatistic, purchasePremium.lootboxesStatistic) ^ true) && !(Intrinsics.areEqual(this.orderId, purchasePremium.orderId) ^ true) && !(Intrinsics.areEqual(this.purchaseToken, purchasePremium.purchaseToken) ^ true) && !(Intrinsics.areEqual(this.signature, purchasePremium.signature) ^ true) && !(Intrinsics.areEqual(this.price, purchasePremium.price) ^ true);
    }

    @Override
    public int hashCode() {
        // Mixes the seven hashes in field order with the 31 multiplier. The list contributes
        // ArrayList's ordered element hash, so reordering the lootbox entries changes the result.
        return (((((((((((this.hash.hashCode() * 31) + this.deviceId.hashCode()) * 31) + this.lootboxesStatistic.hashCode()) * 31) + this.orderId.hashCode()) * 31) + this.purchaseToken.hashCode()) * 31) + this.signature.hashCode()) * 31) + this.price.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PurchasePremium(hash=");
        sb.append(this.hash);
        sb.append(", deviceId=");
        sb.append(this.deviceId);
        sb.append(", lootboxesStatistic=");
        sb.append(this.lootboxesStatistic);
        sb.append(", orderId=");
        sb.append(this.orderId);
        sb.append(", purchaseToken=");
        sb.append(this.purchaseToken);
        sb.append(", signature=");
        sb.append(this.signature);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(")");
        return sb.toString();
    }
}
