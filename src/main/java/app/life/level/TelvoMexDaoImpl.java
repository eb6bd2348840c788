/*
 * Implements TelvoMexDao over a Room database. Writes go through an insertion adapter built once
 * in the constructor, and each insert runs in its own transaction. Each read acquires a pooled
 * RoomSQLiteQuery and binds its argument before running the query. It then closes the cursor and
 * releases the query in finally. findByType selects * and so resolves column indexes by name.
 */
package app.life.level;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class TelvoMexDaoImpl implements TelvoMexDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<TelvoMex> __insertionAdapterOfTelvoMex;

    public TelvoMexDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTelvoMex = new EntityInsertionAdapter<TelvoMex>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets an id of 0 become a generated key; OR IGNORE skips a row that
                // violates a uniqueness constraint.
                return "INSERT OR IGNORE INTO `life_level` (`id`,`type`,`body`,`is_sync`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TelvoMex value) {
                // Positions follow the column list above; a null body is bound as SQL NULL, and
                // isSync is stored as 1 or 0.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.type);
                if (value.body == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.body);
                }
                final int _tmp;
                _tmp = value.isSync ? 1 : 0;
                stmt.bindLong(4, _tmp);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public long insert(TelvoMex telvoMex) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the insert and returns its row id; the commit happens only if no exception
            // occurs.
            long _result = __insertionAdapterOfTelvoMex.insertAndReturnId(telvoMex);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public TelvoMex findByType(int type) {
        // Only the first returned row is mapped; if several rows share a type, the query does not
        // fix which one comes first.
        final String _sql = "SELECT * FROM life_level WHERE type == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name because SELECT * fixes no column order; a missing
            // column throws here instead of reading wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
            final TelvoMex _result;
            // When no row has the given type, the method returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpBody;
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null;
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody);
                }
                final boolean _tmpIsSync;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSync);
                // Any nonzero stored value maps to true.
                _tmpIsSync = _tmp != 0;
                _result = new TelvoMex(_tmpId,_tmpType,_tmpBody,_tmpIsSync);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long countByType(int type) {
        // Counts rows with the given type; the argument is bound as parameter 1.
        final String _sql = "SELECT COUNT(*) FROM life_level WHERE type == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // COUNT(*) yields one row even when nothing matches, giving 0; the else branch covers
            // a cursor with no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long count() {
        // Counts every row in life_level, whatever its type.
        final String _sql = "SELECT COUNT(*) FROM life_level";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
