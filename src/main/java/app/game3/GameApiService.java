/*
 * Retrofit endpoint that posts a GameRequest body to and/game, returned either as an RxJava
 * Observable or as a Call.
 */
package app.game3;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GameApiService {

	@POST("and/game")
	Observable<GameResponse> requestGameObservable(final @Body GameRequest game);

	@POST("and/game")
	Call<GameResponse> requestGame(final @Body GameRequest game);

	/**
	 * Holds no members; only its shared instance is exposed.
	 */
	final class Companion {

		public static final Companion INSTANCE = new Companion();

	}

	Companion COMPANION = Companion.INSTANCE;

}
