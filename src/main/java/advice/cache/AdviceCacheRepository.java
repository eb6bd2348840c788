package advice.cache;

public final class AdviceCacheRepository {

    public final AdviceCacheApiService apiService;

    public AdviceCacheRepository(AdviceCacheApiService apiService) {
        this.apiService = apiService;
    }

    public final g.a.e_2<AdviceCacheResponse> loadPredicts(String hash, String deviceId, long limit) {
        return this.apiService.observePredicts(hash, deviceId, limit);
    }
}
