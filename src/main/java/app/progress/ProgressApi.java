/*
 * Retrofit interface for syncing progress: one upload call and two forms of the same download
 * call, all POSTing JSON bodies, with a companion holder exposing a single shared instance.
 */
package app.progress;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProgressApi {
    Companion companion = Companion.INSTANCE;

    @POST("and/progress-upload")
    Call<ProgressDataUploadResponse> uploadProgress(@Body ProgressDataUpload body);

    @POST("and/progress-download")
    Call<ProgressDataDownloadResponse> downloadProgress(@Body ProgressDataDownload body);

    /**
     * Same endpoint as downloadProgress, but the Observable return type only works when
     * RxJava2CallAdapterFactory is registered on the Retrofit builder.
     */
    @POST("and/progress-download")
    Observable<ProgressDataDownloadResponse> downloadProgressObservable(@Body ProgressDataDownload body);

     final class Companion  {
        public static final Companion INSTANCE = new Companion();
    }
}
