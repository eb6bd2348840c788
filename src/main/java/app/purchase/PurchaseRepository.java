/*
 * Wraps an ApiService, turning the flat argument list for a subscription purchase into one
 * PurchaseVip body and returning the service's Observable. The held ApiService is fixed at
 * construction. Only the subscription path goes through this class.
 */
package app.purchase;

import io.reactivex.Observable;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseRepository {
    public final ApiService apiService;

    /**
     * Rejects a null service at once, so subscribePurchase can call it without a check.
     */
    public PurchaseRepository(ApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    /**
     * Null-checks the eight reference arguments before building anything, and a null throws before
     * any request exists. It returns the Observable from subscribePackage without subscribing to
     * it; with Retrofit's Rx adapter, the POST is sent only when a caller subscribes. The ints
     * packId, bannerId and isNotify are passed on unchecked.
     */
    public final Observable<PurchaseVipResponse> subscribePurchase(String hash, String deviceId, int packId, int bannerId, int isNotify, String bannerHash, ArrayList<BannerStats> bannerStats, ArrayList<LootboxStats> lootboxesStatistic, String orderId, String purchaseToken, String signature) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(bannerHash, "bannerHash");
        Intrinsics.checkNotNullParameter(bannerStats, "bannerStats");
        Intrinsics.checkNotNullParameter(lootboxesStatistic, "lootboxesStatistic");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(signature, "signature");
        return this.apiService.subscribePackage(new PurchaseVip(hash, deviceId, packId, isNotify, bannerId, bannerHash, bannerStats, lootboxesStatistic, orderId, purchaseToken, signature));
    }
}
