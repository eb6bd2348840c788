package app.purchase;

import g.a.e;
import i.q.c.j;
import java.util.ArrayList;

public final class PurchaseRepository {
    public final ApiService apiService;

    public PurchaseRepository(ApiService apiService) {
        j.e(apiService, "apiService");
        this.apiService = apiService;
    }

    public final e<PurchaseVipResponse> subscribePurchase(String hash, String deviceId, int packId, int bannerId, int isNotify, String bannerHash, ArrayList<BannerStats> bannerStats, ArrayList<LootboxStats> lootboxesStatistic, String orderId, String purchaseToken, String signature) {
        j.e(hash, "hash");
        j.e(deviceId, "deviceId");
        j.e(bannerHash, "bannerHash");
        j.e(bannerStats, "bannerStats");
        j.e(lootboxesStatistic, "lootboxesStatistic");
        j.e(orderId, "orderId");
        j.e(purchaseToken, "purchaseToken");
        j.e(signature, "signature");
        return this.apiService.subscribePackage(new PurchaseVip(hash, deviceId, packId, bannerId, isNotify, bannerHash, bannerStats, lootboxesStatistic, orderId, purchaseToken, signature));
    }
}
