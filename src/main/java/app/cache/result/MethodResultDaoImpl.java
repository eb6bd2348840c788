/*
 * Room-backed implementation of MethodResultDao for the method_result table, offering one insert
 * and three reads. The insert runs inside an explicit transaction through an insertion adapter
 * built once in the constructor. Each read acquires a pooled RoomSQLiteQuery, binds its argument,
 * runs it through DBUtil.query and closes the cursor and releases the statement in a finally
 * block. Every method asserts that no suspending transaction is active before touching the
 * database, so none of them may be called from inside such a transaction.
 */
package app.cache.result;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MethodResultDaoImpl implements MethodResultDao {

    /**
     * simple database.
     */
    public final RoomDatabase database;

    /**
     * {@link EntityInsertionAdapter} reference.
     */
    public final EntityInsertionAdapter<MethodResult> insertAdapter;

    /**
     * initial constructor for init all necessary components.
     *
     * @param  database direct reference.
     */
    public MethodResultDaoImpl(final RoomDatabase database) {
        this.database = database;
        // The adapter's SQL is prepared once and rebound for every insert, so bind must fill all
        // four placeholders in column order.
        this.insertAdapter = new EntityInsertionAdapter<MethodResult>(database) {

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an entity built with id 0 does not insert
                // the literal key 0. INSERT OR IGNORE skips a row that breaks a constraint instead
                // of throwing.
                return 
                    "INSERT OR IGNORE INTO `method_result` (`id`,`type`,`body`,`is_sync`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MethodResult value) {
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.type);

                if (value.body == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.body);
                }

                // SQLite has no boolean type, so isSync is stored as 1 or 0. getByType reverses
                // this by reading any nonzero value as true.
                statement.bindLong(4, (value.isSync ? 1 : 0));
            }
        };

        // these flags are created but not kept
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public long insert(final MethodResult result) {
        final long __result;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            // Returns the new row id, or -1 when INSERT OR IGNORE dropped the row.
            __result = insertAdapter.insertAndReturnId(result);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached. If the insert
            // throws, this rolls back the transaction and the exception propagates to the caller.
            database.endTransaction();
        }

        return __result;
    }

    @Override
    public MethodResult getByType(final int type) {
        final String __sql = "SELECT * FROM method_result WHERE type == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__sql, 1);

        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);

        database.assertNotSuspendingTransaction();
        final MethodResult __result;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);

        try {
            // Columns are located by name, so a result missing any of the four columns throws here
            // instead of reading the wrong column.
            final int _cursorIndexOfId = 
                CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType =
                CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfBody =
                CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfIsSync =
                CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");

            // Only the first matching row is mapped. The query has no ORDER BY, so when several
            // rows share this type, which one comes back is not fixed. When no row matches, the
            // method returns null.
            if (_cursor.moveToFirst()) {
                final long _id = _cursor.getLong(_cursorIndexOfId);
                final int _type = _cursor.getInt(_cursorIndexOfType);

                final String _body;
                
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _body = null;
                } else {
                    _body = _cursor.getString(_cursorIndexOfBody);
                }

                final boolean _isSync = _cursor.getInt(_cursorIndexOfIsSync) != 0;

                __result = new MethodResult(
                    _id, 
                    _type, 
                    _body, 
                    _isSync
                );
            } else {
                __result = null;
            }
        } finally {
            // The cursor is closed and the statement goes back to Room's pool even when mapping
            // the row throws.
            _cursor.close();
            _statement.release();
        }

        return __result;
    }

    @Override
    public long countByType(final int type) {
        final String __sql = 
            "SELECT COUNT(*) FROM method_result WHERE type == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__sql, 1);

        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);

        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);

        try {
            final long __result;

            if (_cursor.moveToFirst()) {
                final long _tmp = _cursor.getLong(0);
                __result = _tmp;
            } else {
                // COUNT(*) always yields exactly one row, so this 0 is reached only if the cursor
                // comes back empty.
                __result = 0L;
            }

            return __result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long count() {
        final String __sql = "SELECT COUNT(*) FROM method_result";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__sql, 0);

        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);

        try {
            final long __result;

            if (_cursor.moveToFirst()) {
                final long _tmp = _cursor.getLong(0);
                __result = _tmp;
            } else {
                __result = 0L;
            }

            return __result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
