package app.notify;

import i.q.c.j_2;

public final class NotifyRepository {
    public final NotifyApiService apiService;

    public NotifyRepository(NotifyApiService apiService) {
        j_2.e(apiService, "apiService");
        this.apiService = apiService;
    }
}
