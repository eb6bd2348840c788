package app.telvomex;

import i.q.c.Intrinsics;

public final class TelvoMexRepository {

    public final TelvoMexApi apiService;

    public TelvoMexRepository(TelvoMexApi apiService) {
        super();
        Intrinsics.e(apiService, "apiService");
        this.apiService = apiService;
    }
}
