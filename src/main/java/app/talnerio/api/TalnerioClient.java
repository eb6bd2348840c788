package app.talnerio.api;

import i.q.c.j_2;

public final class TalnerioClient {

    public final TalnerioApiService apiService;

    public TalnerioClient(TalnerioApiService apiService) {
        j_2.e(apiService, "apiService");
        this.apiService = apiService;
    }

    public final g.a.e_2<TalnerioCacheResponse> getTalnerio(String hash, String deviceId, long talnerioId) {
        j_2.e(hash, "hash");
        j_2.e(deviceId, "deviceId");
        return apiService.getTalnerio(hash, deviceId, talnerioId);
    }
}
