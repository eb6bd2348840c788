package app.taro2;

import i.q.c.j_2;

public final class TaroRepository {
    public final TaroApiService apiService;

    public TaroRepository(TaroApiService apiService) {
        j_2.e(apiService, "apiService");
        this.apiService = apiService;
    }
}
