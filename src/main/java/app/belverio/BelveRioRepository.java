/*
 * Wraps a BelveRioApiService, refusing null at construction, and exposes it as a public final
 * field.
 */
package app.belverio;

import kotlin.jvm.internal.Intrinsics;

public final class BelveRioRepository {
    public final BelveRioApiService apiService;

    public BelveRioRepository(BelveRioApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }
}
