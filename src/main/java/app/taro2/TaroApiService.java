/*
 * Declares a Retrofit API whose single call POSTs a hash, device id and search text to "and/taro"
 * and emits the parsed TaroResponse through an RxJava Observable.
 */
package app.taro2;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TaroApiService {
    companion Companion = companion.INSTANCE;

    @FormUrlEncoded
    @POST("and/taro")
    Observable<TaroResponse> fetch(@Field("hash") String hash, @Field("deviceId") String deviceId, @Field("search") String search);

    final class companion {
        public static final companion INSTANCE = new companion();
    }
}
