/*
 * Turns six caller strings into a SaveStorageRequest and hands it to the injected
 * SaveStorageApiService, returning that service's Observable unchanged.
 */
package app.savestorage;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class SaveStorageRepository {
    public final SaveStorageApiService apiService;

    public SaveStorageRepository(SaveStorageApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    /**
     * Every argument is null-checked here and again in the SaveStorageRequest constructor. The
     * Observable comes from Retrofit's RxJava adapter, so no request is sent until something
     * subscribes, and each subscription sends its own request.
     */
    public final Observable<SaveStorageResponse> save(String hash, String type, String deviceId, String fbId, String fbName, String fbEmail) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(fbId, "fbId");
        Intrinsics.checkNotNullParameter(fbName, "fbName");
        Intrinsics.checkNotNullParameter(fbEmail, "fbEmail");
        return this.apiService.saveStorage(new SaveStorageRequest(hash, type, deviceId, fbId, fbName, fbEmail));
    }
}
