/*
 * Retrofit contract for the talnerio endpoints. Two form-encoded posts go to the same download
 * path and differ only in returning an RxJava Observable or a Call, and a third method posts a
 * JSON body to the read path.
 */
package app.talnerio.api;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TalnerioApiService {

    /**
     * The talnerioId argument is sent as the form field gid, alongside hash and deviceId;
     * TalnerioClient uses this Observable variant.
     */
    @FormUrlEncoded
    @POST("and/dwn-talnerio")
    public Observable<TalnerioCacheResponse> getTalnerio(
        @Field("hash") String hash,
        @Field("deviceId") String deviceId,
        @Field("gid") long talnerioId
    );

    @FormUrlEncoded
    @POST("and/dwn-talnerio")
    public Call<TalnerioCacheResponse> getTalnerioCall(
        @Field("hash") String hash,
        @Field("deviceId") String deviceId,
        @Field("gid") long talnerioId
    );

    @POST("and/read-talnerio")
    public Observable<TalnerioReadResponse> readTalnerio(@Body TalnerioReadRequest request);

    public static final Companion Companion = TalnerioApiService.Companion.INSTANCE;

    public static final class Companion {

        public static final Companion INSTANCE;

        static {
            INSTANCE = new Companion();
        }
    }

}
