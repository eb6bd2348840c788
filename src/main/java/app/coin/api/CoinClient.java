/*
 * Holds a CoinApiService and rejects null at construction; it adds no behaviour of its own.
 */
package app.coin.api;

import kotlin.jvm.internal.Intrinsics;

public final class CoinClient {

    public final CoinApiService apiService;

    public CoinClient(CoinApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }
}
