/*
 * Data access for the cache_talnerio table on the given RoomDatabase. The constructor prepares an
 * insert adapter and two shared delete statements, and each method runs one SQL statement against
 * that database. Insert and delete commit only once setTransactionSuccessful is reached, so a
 * throw rolls the work back. The two lookups each map at most one row into a CacheTalnerio, return
 * null when nothing matches, and always close the cursor and release the pooled query.
 */
package app.cache.talnerio;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TalnerioDaoImpl implements TalnerioDao {
    public final EntityInsertionAdapter<CacheTalnerio> insertionAdapter;
    public final SharedSQLiteStatement deleteByIdStatement;
    public final SharedSQLiteStatement deleteAllStatement;
    public final RoomDatabase database;

    public TalnerioDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // OR IGNORE skips any row that conflicts with a table constraint instead of
                // aborting, so the other rows in the list are still written.
                return "INSERT OR IGNORE INTO `cache_talnerio` (`id`,`title`,`date`,`body`) VALUES (?,?,?,?)";
            }

            // Positions 1 to 4 follow the column list above, and title, date and body are each
            // bound as NULL when they are null.
            public void bind(SupportSQLiteStatement statement, Object obj) {
                CacheTalnerio cacheTalnerio = (CacheTalnerio) obj;
                statement.bindLong(1, cacheTalnerio.id);
                String str = cacheTalnerio.title;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                String str2 = cacheTalnerio.date;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                String str3 = cacheTalnerio.body;
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str3);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Each shared statement is compiled once and must be released after every acquire so the
        // next caller can reuse it.
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM cache_talnerio WHERE id == ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM cache_talnerio";
            }
        };
    }

    /**
     * Whether the delete succeeds or throws, the transaction ends and the statement is released.
     * When it throws, the delete is not committed.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
            throw throwable;
        }
        this.database.endTransaction();
        this.deleteAllStatement.release(statement);
    }

    @Override
    public void deleteById(long id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
        // The id is bound on every call because the statement object is shared between calls.
        statement.bindLong(1, id);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(statement);
        }
    }

    @Override
    public void insertAll(List<CacheTalnerio> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // One transaction covers the whole list: any exception skips setTransactionSuccessful,
            // and none of the rows stay.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public CacheTalnerio findByDate(String date) {
        // The second argument declares one bind argument, which matches the single placeholder for
        // date.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cache_talnerio WHERE `date` == ? LIMIT 1", 1);
        // A null date binds NULL. Because date == NULL is never true in SQL, such a call matches
        // no row and returns null.
        if (date == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // SELECT * does not fix the column order in the query text, so each index is looked up
            // by name, and a missing column throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            CacheTalnerio cacheTalnerio = null;
            // LIMIT 1 has no ORDER BY, so when several rows share a date, SQLite decides which one
            // comes back.
            if (cursor.moveToFirst()) {
                cacheTalnerio = new CacheTalnerio(cursor.getLong(idIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex));
            }
            return cacheTalnerio;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public CacheTalnerio getLatest() {
        // ORDER BY id DESC LIMIT 1 picks the row with the largest id. The explicit aliases fix the
        // column order, so the mapping below reads positions 0 to 3 directly.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `cache_talnerio`.`id` AS `id`, `cache_talnerio`.`title` AS `title`, `cache_talnerio`.`date` AS `date`, `cache_talnerio`.`body` AS `body` FROM cache_talnerio ORDER BY id DESC LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            CacheTalnerio cacheTalnerio = null;
            // An empty table gives no first row, and the method returns null.
            if (cursor.moveToFirst()) {
                cacheTalnerio = new CacheTalnerio(cursor.getLong(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3));
            }
            return cacheTalnerio;
        } finally {
            // Runs on every exit, including a throw while mapping the row.
            cursor.close();
            query.release();
        }
    }
}
