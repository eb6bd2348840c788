/*
 * Stores CrystalClick rows in the crystal_click table through Room's RoomDatabase. Each write
 * asserts Room is not in a suspending transaction, opens a transaction, runs its statement, marks
 * success and ends the transaction in a finally block, so an exception rolls the work back.
 * Inserts share one EntityInsertionAdapter built in the constructor. Deletes compile a fresh
 * statement per call because the placeholder count follows the list size. Reads map cursor columns
 * to the constructor by position.
 */
package app.crystal.click;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class CrystalClickDaoImpl implements CrystalClickDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<CrystalClick> insertionAdapter;

    public CrystalClickDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Bind indexes 1 to 4 follow the column list. nullif writes an id of 0 as NULL, so SQLite
        // can pick the key when id is an integer primary key. OR IGNORE skips a row that breaks a
        // constraint, such as a duplicate id, instead of throwing.
        this.insertionAdapter = new EntityInsertionAdapter<CrystalClick>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `crystal_click` (`id`,`level`,`number`,`clicked_at`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                              final CrystalClick value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.level);
                stmt.bindLong(3, value.number);
                stmt.bindLong(4, value.clickedAt);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public void insertAll(final List<CrystalClick> clicks) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One transaction covers the whole list, so an exception leaves none of it written.
            // Rows skipped by OR IGNORE do not stop the others.
            insertionAdapter.insert(clicks);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByIds(final List<Long> ids) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM crystal_click WHERE id IN (");
        // Example: ids [3, 7, null] gives IN (?,?,?) with 3, 7 and NULL bound in order; the NULL
        // matches no row. An empty list gives IN ().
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
    public List<CrystalClick> getAll() {
        // Returns at most 20 rows, lowest clicked_at first. Positions 0 to 3 in this column list
        // must match the getters below.
        final String _sql = "SELECT `crystal_click`.`id` AS `id`, `crystal_click`.`level` AS `level`, `crystal_click`.`number` AS `number`, `crystal_click`.`clicked_at` AS `clicked_at` FROM crystal_click ORDER BY clicked_at ASC LIMIT 20";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<CrystalClick> _result = new ArrayList<CrystalClick>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CrystalClick _item = new CrystalClick(
                        _cursor.getLong(0), // id
                        _cursor.getInt(1), // level
                        _cursor.getInt(2), // number
                        _cursor.getInt(3) // clickedAt
                );
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if mapping throws, so the cursor is closed and the query returned to
            // Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insert(final CrystalClick click) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped the row.
            final long _result = insertionAdapter.insertAndReturnId(click);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }
}
