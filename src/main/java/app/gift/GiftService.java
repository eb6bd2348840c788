/*
 * Holds the GiftApiService proxy that GiftServiceFactory builds, and rejects null on construction.
 */
package app.gift;

import kotlin.jvm.internal.Intrinsics;

public final class GiftService {
    public final GiftApiService apiService;

    public GiftService(GiftApiService apiService) {
        Intrinsics.checkNotNullParameter( apiService, "apiService" );
        this.apiService = apiService;
    }
}
