/*
 * Stores WinCrystal rows in the win_crystal table through Room's RoomDatabase. Each write asserts
 * Room is not in a suspending transaction, opens a transaction, runs its statement, marks success
 * and ends the transaction in a finally block, so a failure rolls back. The single-id delete
 * reuses one SharedSQLiteStatement made in the constructor. The list delete compiles a new
 * statement per call because its placeholder count varies. Inserts share one
 * EntityInsertionAdapter, and reads map cursor columns by position.
 */
package app.crystal.win;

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
public final class WinCrystalDaoImpl implements WinCrystalDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<WinCrystal> insertionAdapter;

    public final SharedSQLiteStatement deleteStatement;

    public WinCrystalDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Bind indexes 1 to 5 follow the column list. nullif writes an id of 0 as NULL, so SQLite
        // can pick the key when id is an integer primary key. OR IGNORE skips a conflicting row
        // instead of throwing.
        this.insertionAdapter = new EntityInsertionAdapter<WinCrystal>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `win_crystal` (`id`,`crystal_id`,`level`,`number`,`size`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                              final WinCrystal value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.crystalId);
                stmt.bindLong(3, value.level);
                stmt.bindLong(4, value.number);
                stmt.bindLong(5, value.size);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Shared across deleteById calls. Each acquire must be paired with a release so later
        // calls can reuse the compiled statement.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM win_crystal WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<WinCrystal> crystal) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One transaction covers the whole list, so an exception writes none of it. Rows
            // ignored by OR IGNORE do not stop the rest.
            insertionAdapter.insert(crystal);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(final long id) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in finally after
        // endTransaction, so it is returned even if the delete throws. An id with no matching row
        // changes nothing.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByIds(final List<Long> ids) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM win_crystal WHERE id IN (");
        // Example: ids [4, 8, 15] gives IN (?,?,?) with 4, 8 and 15 bound in order. Null elements
        // bind NULL and match nothing, and an empty list gives IN ().
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<WinCrystal> getAll() {
        // No ORDER BY or LIMIT, so every row comes back in an order SQL leaves unspecified.
        final String _sql = "SELECT `win_crystal`.`id` AS `id`, `win_crystal`.`crystal_id` AS `crystal_id`, `win_crystal`.`level` AS `level`, `win_crystal`.`number` AS `number`, `win_crystal`.`size` AS `size` FROM win_crystal";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<WinCrystal> _result = new ArrayList<WinCrystal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final WinCrystal _item = new WinCrystal(
                        _cursor.getLong(0), // id
                        _cursor.getInt(1), // crystalId
                        _cursor.getInt(2), // level
                        _cursor.getInt(3), // number
                        _cursor.getInt(4) // size
                );
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if mapping throws, closing the cursor and handing the query back to Room's
            // pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insert(final WinCrystal crystal) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped the row, for example because
            // the id already exists.
            final long _result = insertionAdapter.insertAndReturnId(crystal);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }
}
