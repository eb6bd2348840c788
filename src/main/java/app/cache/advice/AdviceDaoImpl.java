/*
 * Data access for the cache_advice table on the given RoomDatabase. The constructor prepares one
 * insert adapter and two reusable delete statements, and each method runs its SQL against that
 * database. Writes run in an explicit transaction that commits only once setTransactionSuccessful
 * is reached, so a throw partway leaves the table unchanged. Reads take a pooled RoomSQLiteQuery,
 * map at most one cursor row, then close the cursor and release the query. Every method first
 * asserts it is not inside a suspending transaction, so all of them are blocking calls.
 */
package app.cache.advice;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdviceDaoImpl  implements AdviceDao{
    /**
     * Binds each CacheAdvice passed to insert into the ten-placeholder INSERT below and executes
     * it once per entity.
     */
    public final EntityInsertionAdapter<CacheAdvice> insertionAdapter;
    /**
     * Both delete statements are compiled once and shared between calls; each acquire must be
     * paired with a release so the next caller can reuse the statement.
     */
    public final SharedSQLiteStatement deleteByIdStatement;
    public final SharedSQLiteStatement deleteAllStatement;
    public final RoomDatabase database;

    public AdviceDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a row that would break a unique or primary key constraint is
                // skipped silently and the rest of the batch is still written, so an existing
                // stored row is left as it was.
                return "INSERT OR IGNORE INTO `cache_advice` (`id`,`type`,`hash`,`advice`,`symbol`,`body`,`advice_id`,`template_id`,`symbol_hash`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder positions 1 to 10 follow the column list in createQuery, so reordering
            // one side requires reordering the other. Each nullable string is bound as SQL NULL
            // when it is null.
            public void bind(SupportSQLiteStatement statement, Object obj) {
                CacheAdvice cacheAdvice = (CacheAdvice) obj;
                statement.bindLong(1, cacheAdvice.id);
                statement.bindLong(2, cacheAdvice.type);
                String str = cacheAdvice.hash;
                if (str == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str);
                }
                String str2 = cacheAdvice.advice;
                if (str2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str2);
                }
                String str3 = cacheAdvice.symbol;
                if (str3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str3);
                }
                String str4 = cacheAdvice.body;
                if (str4 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, str4);
                }
                statement.bindLong(7, cacheAdvice.adviceId);
                statement.bindLong(8, cacheAdvice.templateId);
                String str5 = cacheAdvice.symbolHash;
                if (str5 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, str5);
                }
                statement.bindLong(10, cacheAdvice.createdAt);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Only placeholder 1, the id, is bound per call; an id with no matching row
                // deletes nothing and does not throw.
                return "DELETE FROM cache_advice WHERE id == ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM cache_advice";
            }
        };
    }

    /**
     * Clears the whole table in one transaction. The catch path ends the transaction and releases
     * the statement before rethrowing, and the lines after the try do the same on success, so the
     * statement is returned on both outcomes and a failed delete is rolled back.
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
        // The id is bound right after acquire because the statement object is shared, and a value
        // left from an earlier call must not be reused.
        statement.bindLong(1, id);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure, so the transaction is always closed and the
            // statement always returned.
            this.database.endTransaction();
            this.deleteByIdStatement.release(statement);
        }
    }

    @Override
    public void insertAll(List<CacheAdvice> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes in under one transaction: if any insert throws,
            // setTransactionSuccessful is skipped and none of the rows stay. An empty list commits
            // an empty transaction.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public CacheAdvice getFirst() {
        // ORDER BY id ASC LIMIT 1 selects the row with the smallest id. The explicit aliases fix
        // the column order, so the reads below use positions 0 to 9 directly.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `cache_advice`.`id` AS `id`, `cache_advice`.`type` AS `type`, `cache_advice`.`hash` AS `hash`, `cache_advice`.`advice` AS `advice`, `cache_advice`.`symbol` AS `symbol`, `cache_advice`.`body` AS `body`, `cache_advice`.`advice_id` AS `advice_id`, `cache_advice`.`template_id` AS `template_id`, `cache_advice`.`symbol_hash` AS `symbol_hash`, `cache_advice`.`created_at` AS `created_at` FROM cache_advice ORDER BY id ASC LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            CacheAdvice cacheAdvice = null;
            // An empty table leaves the cursor with no first row, so the method returns null.
            if (cursor.moveToFirst()) {
                // Columns 2, 3, 4, 5 and 8 may be NULL and map to null strings. id is read as a
                // long, and the other numeric columns are read as int to match CacheAdvice's
                // fields.
                cacheAdvice = new CacheAdvice(cursor.getLong(0), cursor.getInt(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.isNull(5) ? null : cursor.getString(5), cursor.getInt(6), cursor.getInt(7), cursor.isNull(8) ? null : cursor.getString(8), cursor.getInt(9));
            }
            return cacheAdvice;
        } finally {
            // Closing the cursor and releasing the pooled query also happen when mapping throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public long count() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM cache_advice", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // COUNT(*) yields one row even for an empty table, so the 0 fallback only covers a
            // cursor that has no rows at all.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
