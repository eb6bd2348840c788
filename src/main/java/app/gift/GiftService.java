package app.gift;

import i.q.c.j_2;

public final class GiftService {
    public final GiftApiService apiService;

    public GiftService(GiftApiService apiService) {
        j_2.e( apiService, "apiService" );
        this.apiService = apiService;
    }
}
