/*
 * Wraps ShopPackageApiService so that callers pass the nine request values directly and get back
 * an Observable of the server response.
 */
package app.shop;

import io.reactivex.Observable;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ShopPackageRepository {
    public final ShopPackageApiService apiService;

    public ShopPackageRepository(ShopPackageApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    public final Observable<ShopPackageResponse> fetchPackages(String hash, String deviceId, ArrayList<BannerStats> bannerStats, int count1, int count2, int count3, int count4, int count5, int count6) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(bannerStats, "bannerStats");
        // Packs the arguments into a new ShopPackage and uses the Observable variant; with
        // Retrofit's RxJava2 adapter the POST is made when the Observable is subscribed.
        return this.apiService.fetchPackagesObservable(new ShopPackage(hash, deviceId, bannerStats, count1, count2, count3, count4, count5, count6));
    }
}
