/*
 * Reads and deletes CrystalRobbery rows in the crystal_robbery table through Room's RoomDatabase,
 * and builds an insertion adapter exposed as a public field. The delete sizes its statement to the
 * id list and runs it in a transaction ended in a finally block. The read maps cursor columns by
 * position, then closes the cursor and releases the pooled query.
 */
package app.crystal.robbery;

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
public final class CrystalRobberyDaoImpl extends CrystalRobberyDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<CrystalRobbery> insertionAdapter;

    public CrystalRobberyDaoImpl(final RoomDatabase database) {
        this.database = database;
        // nullif writes an id of 0 as NULL, so SQLite can pick the key when id is an integer
        // primary key. OR IGNORE drops a row that violates a constraint. isHandler is written as 1
        // or 0 because SQLite has no boolean type.
        this.insertionAdapter = new EntityInsertionAdapter<CrystalRobbery>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `crystal_robbery` (`id`,`level`,`number`,`size`,`count`,`created_at`,`is_handler`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                              final CrystalRobbery value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.level);
                stmt.bindLong(3, value.number);
                stmt.bindLong(4, value.size);
                stmt.bindLong(5, value.count);
                stmt.bindLong(6, value.createdAt);
                final int _tmp = value.isHandler ? 1 : 0;
                stmt.bindLong(7, _tmp);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public void deleteByIds(final List<Long> ids) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM crystal_robbery WHERE id IN (");
        // Placeholders match the list size: [5, 9] gives IN (?,?). A null element is bound as NULL
        // and matches no row.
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
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<CrystalRobbery> getAll() {
        // Returns every row in ascending id order, with no limit. Positions 0 to 6 must match this
        // column order.
        final String _sql = "SELECT `crystal_robbery`.`id` AS `id`, `crystal_robbery`.`level` AS `level`, `crystal_robbery`.`number` AS `number`, `crystal_robbery`.`size` AS `size`, `crystal_robbery`.`count` AS `count`, `crystal_robbery`.`created_at` AS `created_at`, `crystal_robbery`.`is_handler` AS `is_handler` FROM crystal_robbery ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<CrystalRobbery> _result = new ArrayList<CrystalRobbery>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                // is_handler reads as true for any nonzero value, matching the 1 or 0 written by
                // bind.
                final CrystalRobbery _item = new CrystalRobbery(
                        _cursor.getLong(0), // id
                        _cursor.getInt(1), // level
                        _cursor.getInt(2), // number
                        _cursor.getInt(3), // size
                        _cursor.getInt(4), // count
                        _cursor.getInt(5), // createdAt
                        _cursor.getInt(6) != 0  // isHandler
                );
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the query handed back to
            // Room's pool.
            _cursor.close();
            _statement.release();
        }
    }
}
