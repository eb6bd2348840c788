package app.coin.api;

import i.q.c.j_2;

public final class CoinClient {

    public final CoinApiService apiService;

    public CoinClient(CoinApiService apiService) {
        j_2.e(apiService, "apiService");
        this.apiService = apiService;
    }
}
