/*
 * Holds the fields of a VIP purchase record as immutable values that Gson maps to and from JSON by
 * the keys in the @SerializedName annotations. The constructor rejects null for every reference
 * field, so instances built in code never hold nulls. equals, hashCode and toString follow the
 * Kotlin data-class pattern over all eleven fields in declaration order.
 */
package app.purchase;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * VIP buyer data model
 */
public final class PurchaseVip {
    /**
     * The annotation string, not the Java field name, is the JSON key, so fields may be renamed
     * freely but each key must keep matching the JSON exchanged.
     */
    @SerializedName("hash")
    public final String hash;

    @SerializedName("deviceId")
    public final String deviceId;

    @SerializedName("packId")
    public final int packId;

    @SerializedName("subscribeType")
    public final int subscribeType;

    @SerializedName("bannerId")
    public final int bannerId;

    @SerializedName("bannerHash")
    public final String bannerHash;

    /**
     * Both lists are stored by reference as passed in. Equality and hashing depend on element
     * order and on the equals of BannerStats and LootboxStats.
     */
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
     * Only the eight reference parameters are null-checked, since the three int ids cannot be
     * null. A null argument throws before any field is assigned.
     */
    public PurchaseVip(String hash, String deviceId, int packId, int subscribeType, int bannerId, String bannerHash, ArrayList<BannerStats> bannerStats, ArrayList<LootboxStats> lootboxesStatistic, String orderId, String purchaseToken, String signature) {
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
        this.subscribeType = subscribeType;
        this.bannerId = bannerId;
        this.bannerHash = bannerHash;
        this.bannerStats = bannerStats;
        this.lootboxesStatistic = lootboxesStatistic;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.signature = signature;
    }

    /**
     * Checks identity first, then compares each field in declaration order and returns false at
     * the first difference. Intrinsics.areEqual is null-safe, and ArrayList.equals compares the
     * lists element by element.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseVip)) {
            return false;
        }
        final PurchaseVip otherPurchaseVip = (PurchaseVip) other;
        if (!Intrinsics.areEqual(hash, otherPurchaseVip.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceId, otherPurchaseVip.deviceId)) {
            return false;
        }
        if (packId != otherPurchaseVip.packId) {
            return false;
        }
        if (subscribeType != otherPurchaseVip.subscribeType) {
            return false;
        }
        if (bannerId != otherPurchaseVip.bannerId) {
            return false;
        }
        if (!Intrinsics.areEqual(bannerHash, otherPurchaseVip.bannerHash)) {
            return false;
        }
        if (!Intrinsics.areEqual(bannerStats, otherPurchaseVip.bannerStats)) {
            return false;
        }
        if (!Intrinsics.areEqual(lootboxesStatistic, otherPurchaseVip.lootboxesStatistic)) {
            return false;
        }
        if (!Intrinsics.areEqual(orderId, otherPurchaseVip.orderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(purchaseToken, otherPurchaseVip.purchaseToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(signature, otherPurchaseVip.signature)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields together with the usual 31 multiplier, so it agrees with equals: equal
     * objects yield equal hashes. It dereferences each reference field and relies on the
     * constructor's non-null checks; int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        int result = hash.hashCode();
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + packId;
        result = 31 * result + subscribeType;
        result = 31 * result + bannerId;
        result = 31 * result + bannerHash.hashCode();
        result = 31 * result + bannerStats.hashCode();
        result = 31 * result + lootboxesStatistic.hashCode();
        result = 31 * result + orderId.hashCode();
        result = 31 * result + purchaseToken.hashCode();
        result = 31 * result + signature.hashCode();
        return result;
    }

    /**
     * Produces text like PurchaseVip(hash=..., deviceId=..., packId=3, ...), with the lists
     * rendered by ArrayList.toString as [a, b].
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("PurchaseVip(hash=")
                .append(hash)
                .append(", deviceId=")
                .append(deviceId)
                .append(", packId=")
                .append(packId)
                .append(", subscribeType=")
                .append(subscribeType)
                .append(", bannerId=")
                .append(bannerId)
                .append(", bannerHash=")
                .append(bannerHash)
                .append(", bannerStats=")
                .append(bannerStats)
                .append(", lootboxesStatistic=")
                .append(lootboxesStatistic)
                .append(", orderId=")
                .append(orderId)
                .append(", purchaseToken=")
                .append(purchaseToken)
                .append(", signature=")
                .append(signature)
                .append(')')
                .toString();
    }
}
