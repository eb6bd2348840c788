/*
 * Holds the TaroApiService proxy that TaroRepositoryFactory builds, and rejects null at
 * construction.
 */
package app.taro2;

import kotlin.jvm.internal.Intrinsics;

public final class TaroRepository {
    public final TaroApiService apiService;

    public TaroRepository(TaroApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }
}
