/*
 * Request body for the package-buy endpoint. It combines a pack id, banner id and banner hash,
 * lists of BannerStats and LootboxStats, and the store purchase's orderId, purchaseToken and
 * signature, together with the hash and deviceId values. Gson serializes the lists as JSON arrays
 * of the element objects. equals and hashCode descend into both lists, so the result depends on
 * the element classes' own equals and hashCode.
 */
package app.purchase;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PurchasePack {
    @SerializedName("hash")
    public final String hash;
    @SerializedName("deviceId")
    public final String deviceId;
    @SerializedName("packId")
    public final int packId;
    @SerializedName("bannerId")
    public final int bannerId;
    @SerializedName("bannerHash")
    public final String bannerHash;
    @SerializedName("bannerStats")
    public final ArrayList<BannerStats> bannerStats;
    @SerializedName("lootboxesStatistic")
    public final ArrayList<LootboxStats> lootboxesStatistic;
    @SerializedName("orderId")
    public final String orderId;
    @SerializedName("purchaseToken")
    public final String purchaseToken;
    @SerializedName("signature")
    public final String signature;

    /**
     * The eight reference parameters are null-checked, and the first null throws; packId and
     * bannerId are ints and are unchecked. Empty lists are accepted. The list fields keep the
     * caller's ArrayList instances, so adding to them afterwards changes what this object
     * serializes, compares and hashes.
     */
    public PurchasePack(String hash, String deviceId, int packId, int bannerId, String bannerHash, ArrayList<BannerStats> bannerStats, ArrayList<LootboxStats> lootboxesStatistic, String orderId, String purchaseToken, String signature) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(bannerHash, "bannerHash");
        Intrinsics.checkNotNullParameter(bannerStats, "bannerStats");
        Intrinsics.checkNotNullParameter(lootboxesStatistic, "lootboxesStatistic");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(signature, "signature");
        this.hash = hash;
        this.deviceId = deviceId;
        this.packId = packId;
        this.bannerId = bannerId;
        this.bannerHash = bannerHash;
        this.bannerStats = bannerStats;
        this.lootboxesStatistic = lootboxesStatistic;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchasePack)) {
            return false;
        }
        PurchasePack purchasePack = (PurchasePack) other;
        // Compares the ten fields in declaration order. Each !(areEqual ^ true) term is a plain
        // null-safe equals, and for the two lists this means an ordered, element-wise comparison.
        return !(Intrinsics.areEqual(this.hash, purchasePack.hash) ^ true) && !(Intrinsics.areEqual(this.deviceId, purchasePack.deviceId) ^ true) && this.packId == purchasePack.packId && this.bannerId == purchasePack.bannerId && !(Intrinsics.areEqual(this.bannerHash, purchasePack.bannerHash) ^ true) && !(Intrinsics.areEqual(this.bannerStats, purchasePack.bannerStats) ^ true) && !(Intrinsics.areEqual(this.lootboxesStatistic, purchasePack.lootboxesStatistic) ^ true) && !(Intrinsics.areEqual(this.orderId, purchasePack.orderId) ^ true) && !(Intrinsics.areEqual(this.purchaseToken, purchasePack.purchaseToken) ^ true) && !(Intrinsics.areEqual(this.signature, purchasePack.signature) ^ true);
    }

    @Override
    public int hashCode() {
        // First stage: folds hash, deviceId, packId and bannerId, then multiplies by 31 so the
        // next field can be added.
        int hashCode = ((((((this.hash.hashCode() * 31) + this.deviceId.hashCode()) * 31) + this.packId) * 31) + this.bannerId) * 31;
        // Second stage: continues with bannerHash, the two list hashes, orderId and purchaseToken.
        // It ends with one more multiply by 31, ready for signature.
        int hashCode2 = (((((((((hashCode + this.bannerHash.hashCode()) * 31) + this.bannerStats.hashCode()) * 31) + this.lootboxesStatistic.hashCode()) * 31) + this.orderId.hashCode()) * 31) + this.purchaseToken.hashCode()) * 31;
        return hashCode2 + this.signature.hashCode();
    }

    @Override
    public String toString() {
        // The lists print through ArrayList.toString, which calls each element's toString, so this
        // output nests BannerStats(...) and LootboxStats(...) entries.
        StringBuilder sb = new StringBuilder();
        sb.append("PurchasePack(hash=");
        sb.append(this.hash);
        sb.append(", deviceId=");
        sb.append(this.deviceId);
        sb.append(", packId=");
        sb.append(this.packId);
        sb.append(", bannerId=");
        sb.append(this.bannerId);
        sb.append(", bannerHash=");
        sb.append(this.bannerHash);
        sb.append(", bannerStats=");
        sb.append(this.bannerStats);
        sb.append(", lootboxesStatistic=");
        sb.append(this.lootboxesStatistic);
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
