package app.purchase;

import f.e.e.b0.b;
import i.q.c.j;
import java.util.ArrayList;

public final class PurchasePremium {
    @b("hash")
    public final String hash;
    @b("deviceId")
    public final String deviceId;
    @b("lootboxesStatistic")
    public final ArrayList<LootboxStats> lootboxesStatistic;
    @b("orderId")
    public final String orderId;
    @b("purchaseToken")
    public final String purchaseToken;
    @b("signature")
    public final String signature;
    @b("price")
    public final String price;

    public PurchasePremium(String hash, String deviceId, ArrayList<LootboxStats> lootboxesStatistic, String orderId, String purchaseToken, String signature, String price) {
        j.e(hash, "hash");
        j.e(deviceId, "deviceId");
        j.e(lootboxesStatistic, "lootboxesStatistic");
        j.e(orderId, "orderId");
        j.e(purchaseToken, "purchaseToken");
        j.e(signature, "signature");
        j.e(price, "price");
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
        return !(j.a(this.hash, purchasePremium.hash) ^ true) && !(j.a(this.deviceId, purchasePremium.deviceId) ^ true) && !(j.a(this.lootboxesStatistic, purchasePremium.lootboxesStatistic) ^ true) && !(j.a(this.orderId, purchasePremium.orderId) ^ true) && !(j.a(this.purchaseToken, purchasePremium.purchaseToken) ^ true) && !(j.a(this.signature, purchasePremium.signature) ^ true) && !(j.a(this.price, purchasePremium.price) ^ true);
    }

    @Override
    public int hashCode() {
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
