/*
 * Declares read, insert, counter-update, flagging and purge operations on game_session;
 * GameSessionDaoImpl implements each one with Room statements.
 */
package app.game.session;

import java.util.List;

public interface GameSessionDao {

    abstract public List<GameSession> getAll();

    abstract public long insert(GameSession gameSession);

    abstract public void insertAll(List<GameSession> list);

    abstract public void updateSpinSlot(long id, int coin);

    abstract public void updateSpinCrystal(long id, int coin);

    abstract public void deleteOlderThan(int timestamp);

    abstract public void markHandler(List<Long> idList);

}
