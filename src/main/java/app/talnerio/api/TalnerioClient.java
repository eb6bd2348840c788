/*
 * Wraps a TalnerioApiService and forwards download requests to it after checking the string
 * arguments for null.
 */
package app.talnerio.api;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class TalnerioClient {

    public final TalnerioApiService apiService;

    public TalnerioClient(TalnerioApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    /**
     * Returns the service's Observable unchanged, and no request goes out until something
     * subscribes.
     */
    public final Observable<TalnerioCacheResponse> getTalnerio(String hash, String deviceId, long talnerioId) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        return apiService.getTalnerio(hash, deviceId, talnerioId);
    }
}
