/*
 * Retrofit interface whose one call POSTs a VipData body to and/vip-gift and emits the parsed
 * VipDataResponse through an RxJava Observable.
 */
package app.vip;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VipApi {
    Holder DEFAULT = Holder.INSTANCE;

    // Shared companion instance of the API.
    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }

    @POST("and/vip-gift")
    Observable<VipDataResponse> fetchVip(@Body VipData vipData);
}
