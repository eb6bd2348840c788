package app.purchase;

import g.a.e;
import o.b;
import app.web.annotations.a;
import app.web.annotations.m;

public interface ApiService {
    public static final Companion companion = Companion.INSTANCE;

    @m("and/crystal-buy")
    b<PurchaseCrystalResponse> purchaseCrystal(@a PurchaseCrystal purchaseCrystal);

    @m("and/coin-buy")
    b<PurchaseCoinResponse> purchaseCoin(@a PurchaseCoin purchaseCoin);

    @m("and/package-premium")
    b<PurchasePremiumResponse> purchasePremium(@a PurchasePremium purchasePremium);

    @m("and/package-subscribe")
    e<PurchaseVipResponse> subscribePackage(@a PurchaseVip purchaseVip);

    @m("and/package-buy")
    b<PurchasePackResponse> purchasePack(@a PurchasePack purchasePack);

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
