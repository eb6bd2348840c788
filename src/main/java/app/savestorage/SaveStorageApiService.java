/*
 * Declares one POST endpoint, relative to the Retrofit base URL, that sends a SaveStorageRequest
 * body and emits the decoded SaveStorageResponse through an RxJava Observable.
 */
package app.savestorage;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SaveStorageApiService {
    Holder HOLDER = Holder.INSTANCE;

    @POST("and/crystal-update-user-data")
    Observable<SaveStorageResponse> saveStorage(@Body SaveStorageRequest saveStorageRequest);

    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }
}
