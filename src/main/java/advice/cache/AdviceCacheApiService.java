/*
 * Retrofit interface that posts a form-encoded hash, deviceId and limit to the and/dwn-predict
 * endpoint and decodes the reply as an AdviceCacheResponse, either as an RxJava Observable or as a
 * Call.
 */
package advice.cache;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdviceCacheApiService {

    Companion COMPANION = Companion.INSTANCE;

    @FormUrlEncoded
    @POST("and/dwn-predict")
    Observable<AdviceCacheResponse> observePredicts(@Field("hash") String hash, @Field("deviceId") String deviceId, @Field("limit") long limit);

    /**
     * Sends the same request as observePredicts, but returns a Retrofit Call that does nothing
     * until the caller executes or enqueues it.
     */
    @FormUrlEncoded
    @POST("and/dwn-predict")
    Call<AdviceCacheResponse> requestPredicts(@Field("hash") String hash, @Field("deviceId") String deviceId, @Field("limit") long limit);

    /**
     * Holder with no members, created once in the static initializer and exposed through
     * COMPANION.
     */
    final class Companion {

        public static final Companion INSTANCE;

        static {
            Companion companion = new Companion();
            INSTANCE = companion;
        }
    }
}
