package app.gamesession;

import o.b;
import app.web.annotations.a;
import app.web.annotations.m_2;

public interface GameSessionApiService {
    final Companion COMPANION = Companion.INSTANCE;

    @m_2( "and/game-session" )
    b<GameSessionResponse> postSession(@a GameSession gameSession);

    final class Companion {
        public static final Companion INSTANCE;

        static {
            INSTANCE = new Companion();
        }
    }
}
