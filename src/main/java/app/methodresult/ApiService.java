/*
 * Retrofit contract for three JSON POST endpoints: upload and delete return Calls that the caller
 * must execute or enqueue, and fetch returns an RxJava 2 Observable.
 */
package app.methodresult;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    ApiServiceCompanion emptyData = ApiServiceCompanion.INSTANCE;

    final class ApiServiceCompanion {

        public static final ApiServiceCompanion INSTANCE = new ApiServiceCompanion();
    }

    @POST("and/method-result-upload")
    Call<MethodResultDataUploadResponse> uploadMethodResult(@Body MethodResultSaveDataUploadRequest data);

    @POST("and/method-result-delete")
    Call<MethodResultDataDeleteResponse> deleteMethodResult(@Body MethodResultSaveDataDeleteRequest data);

    /**
     * The Observable return type works only when an RxJava 2 call adapter is registered on the
     * Retrofit instance that implements this interface.
     */
    @POST("and/method-result-data")
    Observable<MethodResultDataResponse> fetchMethodResultData(@Body MethodResultData data);
}
