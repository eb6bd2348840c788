package app.shop;

import app.web.annotations.m_2;
import retrofit2.Call;
import retrofit2.http.Body;

public interface ShopPackageApiService {
    public static final ApiServiceHolder holder = ApiServiceHolder.INSTANCE;

    @m_2("and/pay-packages")
    Call<ShopPackageResponse> fetchPackages(@Body ShopPackage shopPackageRequest);

    @m_2("and/pay-packages")
    g.a.e_2<ShopPackageResponse> fetchPackagesObservable(@Body ShopPackage shopPackageRequest);

    public static final class ApiServiceHolder {
        public static final ApiServiceHolder INSTANCE = new ApiServiceHolder();
    }
}
