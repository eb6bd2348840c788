package app.purchase;

import f.e.e.b0.b;
import i.q.c.j;

public final class PurchaseCrystal {
    @b("hash")
    public final String hash;
    @b("deviceId")
    public final String deviceId;
    @b("level")
    public final int level;
    @b("number")
    public final int number;
    @b("orderId")
    public final String orderId;
    @b("purchaseToken")
    public final String purchaseToken;
    @b("signature")
    public final String signature;

    public PurchaseCrystal(String hash, String deviceId, int level, int number, String orderId, String purchaseToken, String signature) {
        j.e(hash, "hash");
        j.e(deviceId, "deviceId");
        j.e(orderId, "orderId");
        j.e(purchaseToken, "purchaseToken");
        j.e(signature, "signature");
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
        return !(j.a(this.hash, purchaseCrystal.hash) ^ true) && !(j.a(this.deviceId, purchaseCrystal.deviceId) ^ true) && this.level == purchaseCrystal.level && this.number == purchaseCrystal.number && !(j.a(this.orderId, purchaseCrystal.orderId) ^ true) && !(j.a(this.purchaseToken, purchaseCrystal.purchaseToken) ^ true) && !(j.a(this.signature, purchaseCrystal.signature) ^ true);
    }

    @Override
    public int hashCode() {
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
