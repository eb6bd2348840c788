/*
 * Builds a GameRequest from the hash, device id and abTest passed to loadGame and returns the API
 * service's Observable for that request.
 */
package app.game3;

import io.reactivex.Observable;

public final class GameRepository {

	public final GameApiService apiService;

	public GameRepository(final GameApiService apiService) {
		this.apiService = apiService;
	}

	public final Observable<GameResponse> loadGame(final String hash,
	                                            final String deviceId,
	                                            final int abTest) {
		return this.apiService.requestGameObservable(new GameRequest(hash, deviceId, abTest));
	}

}
