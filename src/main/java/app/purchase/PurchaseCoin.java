package app.purchase;

import f.e.e.b0.b;
import i.q.c.j;

public final class PurchaseCoin {
    @b("hash")
    public final String hash;
    @b("deviceId")
    public final String deviceId;
    @b("packId")
    public final int packId;
    @b("orderId")
    public final String orderId;
    @b("purchaseToken")
    public final String purchaseToken;
    @b("signature")
    public final String signature;

    public PurchaseCoin(String hash, String deviceId, int packId, String orderId, String purchaseToken, String signature) {
        j.e(hash, "hash");
        j.e(deviceId, "deviceId");
        j.e(orderId, "orderId");
        j.e(purchaseToken, "purchaseToken");
        j.e(signature, "signature");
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
        return !(j.a(this.hash, purchaseCoin.hash) ^ true) && !(j.a(this.deviceId, purchaseCoin.deviceId) ^ true) && this.packId == purchaseCoin.packId && !(j.a(this.orderId, purchaseCoin.orderId) ^ true) && !(j.a(this.purchaseToken, purchaseCoin.purchaseToken) ^ true) && !(j.a(this.signature, purchaseCoin.signature) ^ true);
    }

    @Override
    public int hashCode() {
        return (((((((((this.hash.hashCode() * 31) + this.deviceId.hashCode()) * 31) + this.packId) * 31) + this.orderId.hashCode()) * 31) + this.purchaseToken.hashCode()) * 31) + this.signature.hashCode();
    }

    @Override
    public String toString() {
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
