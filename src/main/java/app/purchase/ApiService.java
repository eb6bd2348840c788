/*
 * Declares the Retrofit endpoints for purchases. Each method POSTs one request object as the body
 * to a relative path and yields the matching response type. Four return a Call, which sends
 * nothing until it is executed or enqueued; subscribePackage returns an RxJava Observable, so the
 * Retrofit instance needs an Rx call adapter.
 */
package app.purchase;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Shared holder object with no members; it exists only so the interface exposes a static
     * companion field.
     */
    public static final Companion companion = Companion.INSTANCE;

    @POST("and/crystal-buy")
    Call<PurchaseCrystalResponse> purchaseCrystal(@Body PurchaseCrystal purchaseCrystal);

    @POST("and/coin-buy")
    Call<PurchaseCoinResponse> purchaseCoin(@Body PurchaseCoin purchaseCoin);

    @POST("and/package-premium")
    Call<PurchasePremiumResponse> purchasePremium(@Body PurchasePremium purchasePremium);

    @POST("and/package-subscribe")
    Observable<PurchaseVipResponse> subscribePackage(@Body PurchaseVip purchaseVip);

    @POST("and/package-buy")
    Call<PurchasePackResponse> purchasePack(@Body PurchasePack purchasePack);

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
