package app.gamesession;

import i.q.c.j_2;

public final class GameSessionService {
    public final GameSessionApiService apiService;

    public GameSessionService(GameSessionApiService apiService) {
        j_2.e( apiService, "apiService" );
        this.apiService = apiService;
    }
}
