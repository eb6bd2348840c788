package app.talnerio.statistic;

import i.q.c.j_2;

public final class StatisticApi {
    public final TalnerioApiService apiService;

    public StatisticApi(TalnerioApiService apiService) {
        j_2.e(apiService, "apiService");
        this.apiService = apiService;
    }
}
