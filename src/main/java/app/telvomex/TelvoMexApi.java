/*
 * Retrofit endpoints that POST JSON request bodies to paths resolved under the base URL the
 * factory configures.
 */
package app.telvomex;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TelvoMexApi {
    Companion COMPANION = Companion.instance;

    /**
     * The Observable sends only once subscribed; the two Call methods below send on execute or
     * enqueue.
     */
    @POST("and/method-life-level-data")
    Observable<TelvoMexDataResponse> getTelvoMexData(@Body TelvoMexDataRequest data);

    @POST("and/method-life-level-upload")
    Call<TelvoMexDataUploadResponse> uploadTelvoMexData(@Body TelvoMexSaveDataUploadRequest data);

    @POST("and/method-life-level-delete")
    Call<TelvoMexDataDeleteResponse> deleteTelvoMexData(@Body TelvoMexSaveDataDeleteRequest data);

    public static final class Companion {
        public static final Companion instance = new Companion();
    }
}
