/*
 * Implements StatisticDao on a Room database for the statistic_talnerio table. Inserts share one
 * insertion adapter and run in a transaction; deleteByIds builds its IN list at call time with one
 * placeholder per id; getOldest reads up to 20 rows in created_at order and maps them into
 * StatisticTalnerio objects. A natural use is to read a batch with getOldest and then pass its row
 * ids to deleteByIds, though nothing here enforces that order.
 */
package app.statistic.db;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class StatisticDaoImpl implements StatisticDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<StatisticTalnerio> __insertionAdapterOfStatisticTalnerio;

    public StatisticDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // One adapter serves insert and insertAll, so both bind columns the same way.
        this.__insertionAdapterOfStatisticTalnerio = new EntityInsertionAdapter<StatisticTalnerio>(__db) {
            public String createQuery() {
                // OR IGNORE skips rows that break a constraint, and nullif(?, 0) sends a rowId of
                // 0 as NULL instead of the literal 0.
                return "INSERT OR IGNORE INTO `statistic_talnerio` (`id`,`hash`,`type`,`created_at`) VALUES (nullif(?, 0),?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, StatisticTalnerio value) {
                // Indexes follow the column list: 1 id, 2 hash, 3 type, 4 created_at; a null hash
                // is bound as NULL.
                stmt.bindLong(1, value.rowId);
                if (value.hash == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.hash);
                }
                stmt.bindLong(3, value.type);
                stmt.bindLong(4, value.createdAt);
            }
        };
    }

    public long insert(StatisticTalnerio statistic) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id, or -1 if OR IGNORE skipped the row; if the insert throws,
            // the transaction is rolled back.
            long _result = __insertionAdapterOfStatisticTalnerio.insertAndReturnId(statistic);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }


    public void insertAll(List<StatisticTalnerio> statistic) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted in one transaction and commits together.
            __insertionAdapterOfStatisticTalnerio.insert(statistic);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByIds(List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        // The SQL depends on the list size, so it is built and compiled on each call instead of
        // using a shared statement.
        _stringBuilder.append("DELETE FROM statistic_talnerio WHERE id IN (");
        // With three ids the finished SQL is "DELETE FROM statistic_talnerio WHERE id IN (?,?,?)".
        final int _inputSize = ids.size();
        // one bind placeholder per id
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Arguments are bound in list order starting at index 1, one per placeholder, so each id
        // fills its own slot.
        for (Long _item : ids) {
            // A null element is bound as NULL, which matches no row in an IN test, so the other
            // ids are still deleted.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding finishes before the transaction opens; only the delete runs inside it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<StatisticTalnerio> getOldest() {
        // Returns at most 20 rows, oldest created_at first; rows with equal created_at come back
        // in an order SQLite picks.
        final String _sql = "SELECT `statistic_talnerio`.`id` AS `id`, `statistic_talnerio`.`hash` AS `hash`, `statistic_talnerio`.`type` AS `type`, `statistic_talnerio`.`created_at` AS `created_at` FROM statistic_talnerio ORDER BY created_at ASC LIMIT 20";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Fixed indexes are valid because the SELECT names its columns in this order: id,
            // hash, type, created_at.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfHash = 1;
            final int _cursorIndexOfType = 2;
            final int _cursorIndexOfCreatedAt = 3;
            // Sized by the row count, so no matches gives an empty list, never null.
            final List<StatisticTalnerio> _result = new ArrayList<StatisticTalnerio>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StatisticTalnerio _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpHash;
                if (_cursor.isNull(_cursorIndexOfHash)) {
                    _tmpHash = null;
                } else {
                    _tmpHash = _cursor.getString(_cursorIndexOfHash);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpCreatedAt;
                // created_at is read as an int to match the field type.
                _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
                _item = new StatisticTalnerio(_tmpId,_tmpHash,_tmpType,_tmpCreatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
