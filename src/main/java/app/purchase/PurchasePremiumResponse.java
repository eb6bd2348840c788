package app.purchase;

import f.e.e.b0.b;
import i.q.c.j;

public final class PurchasePremiumResponse {
    @b("result")
    public String result;
    @b("isPremium")
    public int isPremium;
    @b("isVip")
    public int isVip;
    @b("vipExpireAt")
    public long vipExpireAt;
    @b("message")
    public String message;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchasePremiumResponse)) {
            return false;
        }
        PurchasePremiumResponse purchasePremiumResponse = (PurchasePremiumResponse) other;
        return !(j.a(this.result, purchasePremiumResponse.result) ^ true) && this.isPremium == purchasePremiumResponse.isPremium && this.isVip == purchasePremiumResponse.isVip && this.vipExpireAt == purchasePremiumResponse.vipExpireAt && !(j.a(this.message, purchasePremiumResponse.message) ^ true);
    }

    @Override
    public int hashCode() {
        int hashCode = ((((((this.result.hashCode() * 31) + this.isPremium) * 31) + this.isVip) * 31) + Long.hashCode(this.vipExpireAt)) * 31;
        return hashCode + this.message.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PurchasePremiumResponse(result=");
        sb.append(this.result);
        sb.append(", isPremium=");
        sb.append(this.isPremium);
        sb.append(", isVip=");
        sb.append(this.isVip);
        sb.append(", vipExpireAt=");
        sb.append(this.vipExpireAt);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(")");
        return sb.toString();
    }
}
