/*
 * Implements GameSessionDao over a Room database. The constructor builds one insertion adapter and
 * three shared statements, and each call reuses them. Every write first asserts that no suspending
 * transaction is open, then runs between beginTransaction and endTransaction. Shared statements
 * are released in finally, so the next call can acquire them again. markHandler compiles its SQL
 * per call because its IN list varies in length. getAll maps up to 20 of the oldest rows back to
 * GameSession by fixed column positions.
 */
package app.game.session;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class GameSessionDaoImpl implements GameSessionDao {
    /**
     * Database that every statement compiles against and every transaction runs on.
     */
    public final RoomDatabase __db;

    /**
     * Compiles the INSERT OR IGNORE once; a row that violates a uniqueness constraint is skipped
     * instead of raising an error.
     */
    public final EntityInsertionAdapter<GameSession> __insertionAdapterOfGameSession;

    /**
     * Shared statements: acquire hands out the cached compiled statement and release makes it
     * available to the next caller.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateSpinSlot;

    public final SharedSQLiteStatement __preparedStmtOfUpdateSpinCrystal;

    public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

    public GameSessionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGameSession = new EntityInsertionAdapter<GameSession>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL so SQLite generates the key; for
                // example, id 0 gets a fresh key, while id 5 is inserted as 5.
                return "INSERT OR IGNORE INTO `game_session` (`id`,`date`,`created_at`,`session_id`,`count_spin_all`,`count_spin_slot`,`count_spin_crystal`,`count_coin`,`start_count_coin`,`is_normal`,`is_demo`,`is_handler`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GameSession value) {
                // Bind positions must follow the column order in createQuery exactly; reordering
                // one without the other stores values in the wrong columns.
                stmt.bindLong(1, value.id);
                if (value.date == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.date);
                }
                stmt.bindLong(3, value.createdAt);
                stmt.bindLong(4, value.sessionId);
                stmt.bindLong(5, value.countSpinAll);
                stmt.bindLong(6, value.countSpinSlot);
                stmt.bindLong(7, value.countSpinCrystal);
                stmt.bindLong(8, value.countCoin);
                stmt.bindLong(9, value.startCountCoin);
                // Booleans are stored as 1 or 0; getAll reads any nonzero value back as true.
                final int _tmp;
                _tmp = value.isNormal ? 1 : 0;
                stmt.bindLong(10, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isDemo ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isHandler ? 1 : 0;
                stmt.bindLong(12, _tmp_2);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfUpdateSpinSlot = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Counters are incremented inside SQL rather than read and rewritten by the
                // caller. For example, a row with all=3, slot=2, coin=100 becomes all=4, slot=3,
                // coin=90 after updateSpinSlot(id, 90).
                final String _query = "UPDATE game_session SET count_spin_all = count_spin_all+1, count_spin_slot = count_spin_slot+1, count_coin = ? WHERE id == ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSpinCrystal = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE game_session SET count_spin_all = count_spin_all+1, count_spin_crystal = count_spin_crystal+1, count_coin = ? WHERE id == ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The cutoff is inclusive and applies only to rows already flagged by markHandler;
                // unflagged rows survive however old they are.
                final String _query = "DELETE FROM game_session WHERE is_handler = 1 AND created_at <= ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(List<GameSession> list) {
        // All elements are inserted in one transaction, so an exception partway leaves none of
        // them committed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGameSession.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateSpinSlot(long id, int coin) {
        __db.assertNotSuspendingTransaction();
        // Parameter 1 is the new coin value and parameter 2 is the row id, matching the
        // placeholder order in the UPDATE.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSpinSlot.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, coin);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // If no row has this id the update touches nothing and still commits.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached and otherwise
            // rolls back; the release comes after it so the statement is returned even on failure.
            __db.endTransaction();
            // let the shared statement be reused
            __preparedStmtOfUpdateSpinSlot.release(_stmt);
        }
    }

    @Override
    public void updateSpinCrystal(long id, int coin) {
        __db.assertNotSuspendingTransaction();
        // Same steps as updateSpinSlot, but the SQL increments the crystal counter instead of the
        // slot counter.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSpinCrystal.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, coin);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // let the shared statement be reused
            __preparedStmtOfUpdateSpinCrystal.release(_stmt);
        }
    }

    @Override
    public void deleteOlderThan(int timestamp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        int _argIndex = 1;
        // The only parameter is the inclusive created_at cutoff.
        _stmt.bindLong(_argIndex, timestamp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // let the shared statement be reused
            __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
    }

    @Override
    public void markHandler(List<Long> idList) {
        __db.assertNotSuspendingTransaction();
        // The SQL text is built per call with one placeholder per list element; for example, ids
        // [4, 7, 9] produce IN (?,?,?) bound to 4, 7 and 9.
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE game_session SET is_handler = 1 WHERE id IN (");
        final int _inputSize = idList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call, not shared, because the text changes with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : idList) {
            // A null element is bound as NULL, and id IN (NULL) matches no row, so it flags
            // nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<GameSession> getAll() {
        // Returns at most the 20 rows with the smallest created_at values, oldest first.
        final String _sql = "SELECT `game_session`.`id` AS `id`, `game_session`.`date` AS `date`, `game_session`.`created_at` AS `created_at`, `game_session`.`session_id` AS `session_id`, `game_session`.`count_spin_all` AS `count_spin_all`, `game_session`.`count_spin_slot` AS `count_spin_slot`, `game_session`.`count_spin_crystal` AS `count_spin_crystal`, `game_session`.`count_coin` AS `count_coin`, `game_session`.`start_count_coin` AS `start_count_coin`, `game_session`.`is_normal` AS `is_normal`, `game_session`.`is_demo` AS `is_demo`, `game_session`.`is_handler` AS `is_handler` FROM game_session ORDER BY created_at ASC LIMIT 20";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Column indexes 0 to 11 are valid only because the SELECT names the columns explicitly in
        // this order; changing the select list means changing these constants.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfDate = 1;
            final int _cursorIndexOfCreatedAt = 2;
            final int _cursorIndexOfSessionId = 3;
            final int _cursorIndexOfCountSpinAll = 4;
            final int _cursorIndexOfCountSpinSlot = 5;
            final int _cursorIndexOfCountSpinCrystal = 6;
            final int _cursorIndexOfCountCoin = 7;
            final int _cursorIndexOfStartCountCoin = 8;
            final int _cursorIndexOfIsNormal = 9;
            final int _cursorIndexOfIsDemo = 10;
            final int _cursorIndexOfIsHandler = 11;
            // Presized with the cursor's row count, which is at most 20 here.
            final List<GameSession> _result = new ArrayList<GameSession>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GameSession _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpDate;
                // A NULL date column becomes a null String rather than an empty one.
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                final int _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
                final int _tmpSessionId;
                _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
                final int _tmpCountSpinAll;
                _tmpCountSpinAll = _cursor.getInt(_cursorIndexOfCountSpinAll);
                final int _tmpCountSpinSlot;
                _tmpCountSpinSlot = _cursor.getInt(_cursorIndexOfCountSpinSlot);
                final int _tmpCountSpinCrystal;
                _tmpCountSpinCrystal = _cursor.getInt(_cursorIndexOfCountSpinCrystal);
                final int _tmpCountCoin;
                _tmpCountCoin = _cursor.getInt(_cursorIndexOfCountCoin);
                final int _tmpStartCountCoin;
                _tmpStartCountCoin = _cursor.getInt(_cursorIndexOfStartCountCoin);
                final boolean _tmpIsNormal;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsNormal);
                _tmpIsNormal = _tmp != 0;
                final boolean _tmpIsDemo;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDemo);
                _tmpIsDemo = _tmp_1 != 0;
                final boolean _tmpIsHandler;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsHandler);
                _tmpIsHandler = _tmp_2 != 0;
                _item = new GameSession(_tmpId,_tmpDate,_tmpCreatedAt,_tmpSessionId,_tmpCountSpinAll,_tmpCountSpinSlot,_tmpCountSpinCrystal,_tmpCountCoin,_tmpStartCountCoin,_tmpIsNormal,_tmpIsDemo,_tmpIsHandler);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally keeps both from leaking
            // when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insert(GameSession gameSession) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs in its own transaction and returns the row id reported for the insert.
            long _result = __insertionAdapterOfGameSession.insertAndReturnId(gameSession);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
