/*
 * Thin wrapper that holds an AdviceCacheApiService and forwards loadPredicts to observePredicts,
 * returning the Observable unchanged so the caller decides scheduling and subscription.
 */
package advice.cache;

import io.reactivex.Observable;

public final class AdviceCacheRepository {

    public final AdviceCacheApiService apiService;

    public AdviceCacheRepository(AdviceCacheApiService apiService) {
        this.apiService = apiService;
    }

    public final Observable<AdviceCacheResponse> loadPredicts(String hash, String deviceId, long limit) {
        return this.apiService.observePredicts(hash, deviceId, limit);
    }
}
