/*
 * Retrofit declaration of the pay-packages POST, offered both as a Call and as an RxJava
 * Observable, each taking the same ShopPackage body and yielding a ShopPackageResponse.
 */
package app.shop;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShopPackageApiService {
    public static final ApiServiceHolder holder = ApiServiceHolder.INSTANCE;

    @POST("and/pay-packages")
    Call<ShopPackageResponse> fetchPackages(@Body ShopPackage shopPackageRequest);

    @POST("and/pay-packages")
    Observable<ShopPackageResponse> fetchPackagesObservable(@Body ShopPackage shopPackageRequest);

    public static final class ApiServiceHolder {
        public static final ApiServiceHolder INSTANCE = new ApiServiceHolder();
    }
}
