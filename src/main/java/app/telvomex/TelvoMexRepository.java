/*
 * Wraps the Retrofit service after rejecting null; callers reach the endpoints through apiService.
 */
package app.telvomex;

import kotlin.jvm.internal.Intrinsics;

public final class TelvoMexRepository {

    public final TelvoMexApi apiService;

    public TelvoMexRepository(TelvoMexApi apiService) {
        super();
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }
}
