/*
 * Wraps a GameSessionApiService, rejects null on construction and exposes it through a public
 * final field.
 */
package app.gamesession;

import kotlin.jvm.internal.Intrinsics;

public final class GameSessionService {
    public final GameSessionApiService apiService;

    public GameSessionService(GameSessionApiService apiService) {
        Intrinsics.checkNotNullParameter( apiService, "apiService" );
        this.apiService = apiService;
    }
}
