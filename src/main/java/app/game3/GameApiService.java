package app.game3;

import app.web.annotations.m_2;

import retrofit2.Call;

public interface GameApiService {

	@m_2("and/game")
	g.a.e_2<GameResponse> requestGameObservable(final @o.k0.a GameRequest game);

	@m_2("and/game")
	Call<GameResponse> requestGame(final @o.k0.a GameRequest game);

	final class Companion {

		public static final Companion INSTANCE = new Companion();

	}

	Companion COMPANION = Companion.INSTANCE;

}
