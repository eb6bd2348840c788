/*
 * Retrofit interface for posting a GameSession, whose implementation Retrofit builds at runtime.
 */
package app.gamesession;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GameSessionApiService {
    final Companion COMPANION = Companion.INSTANCE;

    /**
     * With no leading slash, the path is resolved relative to the base URL's path.
     */
    @POST( "and/game-session" )
    Call<GameSessionResponse> postSession(@Body GameSession gameSession);

    final class Companion {
        public static final Companion INSTANCE;

        static {
            INSTANCE = new Companion();
        }
    }
}
