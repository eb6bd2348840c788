/*
 * Holds the NotifyApiService that NotifyApiFactory creates; the constructor rejects a null
 * service.
 */
package app.notify;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyRepository {
    public final NotifyApiService apiService;

    public NotifyRepository(NotifyApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }
}
