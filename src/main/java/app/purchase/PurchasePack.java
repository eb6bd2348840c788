package app.purchase;

import f.e.e.b0.b;
import i.q.c.j;
import java.util.ArrayList;

public final class PurchasePack {
    @b("hash")
    public final String hash;
    @b("deviceId")
    public final String deviceId;
    @b("packId")
    public final int packId;
    @b("bannerId")
    public final int bannerId;
    @b("bannerHash")
    public final String bannerHash;
    @b("bannerStats")
    public final ArrayList<BannerStats> bannerStats;
    @b("lootboxesStatistic")
    public final ArrayList<LootboxStats> lootboxesStatistic;
    @b("orderId")
    public final String orderId;
    @b("purchaseToken")
    public final String purchaseToken;
    @b("signature")
    public final String signature;

    public PurchasePack(String hash, String deviceId, int packId, int bannerId, String bannerHash, ArrayList<BannerStats> bannerStats, ArrayList<LootboxStats> lootboxesStatistic, String orderId, String purchaseToken, String signature) {
        j.e(hash, "hash");
        j.e(deviceId, "deviceId");
        j.e(bannerHash, "bannerHash");
        j.e(bannerStats, "bannerStats");
        j.e(lootboxesStatistic, "lootboxesStatistic");
        j.e(orderId, "orderId");
        j.e(purchaseToken, "purchaseToken");
        j.e(signature, "signature");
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
        return !(j.a(this.hash, purchasePack.hash) ^ true) && !(j.a(this.deviceId, purchasePack.deviceId) ^ true) && this.packId == purchasePack.packId && this.bannerId == purchasePack.bannerId && !(j.a(this.bannerHash, purchasePack.bannerHash) ^ true) && !(j.a(this.bannerStats, purchasePack.bannerStats) ^ true) && !(j.a(this.lootboxesStatistic, purchasePack.lootboxesStatistic) ^ true) && !(j.a(this.orderId, purchasePack.orderId) ^ true) && !(j.a(this.purchaseToken, purchasePack.purchaseToken) ^ true) && !(j.a(this.signature, purchasePack.signature) ^ true);
    }

    @Override
    public int hashCode() {
        int hashCode = ((((((this.hash.hashCode() * 31) + this.deviceId.hashCode()) * 31) + this.packId) * 31) + this.bannerId) * 31;
        int hashCode2 = (((((((((hashCode + this.bannerHash.hashCode()) * 31) + this.bannerStats.hashCode()) * 31) + this.lootboxesStatistic.hashCode()) * 31) + this.orderId.hashCode()) * 31) + this.purchaseToken.hashCode()) * 31;
        return hashCode2 + this.signature.hashCode();
    }

    @Override
    public String toString() {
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
