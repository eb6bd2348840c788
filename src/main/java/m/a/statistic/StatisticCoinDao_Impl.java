/*
 * Room implementation of StatisticCoinDao over the statistic_coin table. Two insertion adapters
 * share one binding layout and differ only in how they handle conflicts: insertAll skips
 * conflicting rows, while insertAndReturnId replaces them. Every write runs inside a transaction
 * on the database passed to the constructor. getRecent maps each result row to a StatisticCoin by
 * column position.
 */
package m.a.statistic;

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

public final class StatisticCoinDao_Impl implements StatisticCoinDao {
    public final RoomDatabase __db;
    /**
     * Used by insertAll; when a row's key or unique values already exist, the stored row is kept
     * and the new one is dropped.
     */
    public final EntityInsertionAdapter<StatisticCoin> __insertOrIgnoreAdapterOfStatisticCoin;
    /**
     * Used by insertAndReturnId; a conflicting stored row is removed and replaced by the new
     * values.
     */
    public final EntityInsertionAdapter<StatisticCoin> __insertOrReplaceAdapterOfStatisticCoin;

    public StatisticCoinDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertOrReplaceAdapterOfStatisticCoin = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends NULL instead of 0 for the id, so a coin built with
                // statisticId 0 does not supply id 0 itself; any other id is inserted as given.
                return "INSERT OR REPLACE INTO `statistic_coin` (`id`,`hash`,`answer`,`created_at`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                StatisticCoin statisticCoin = (StatisticCoin) obj;
                // Bind indexes 1 to 4 follow the id, hash, answer, created_at column order of the
                // query above.
                statement.bindLong(1, statisticCoin.statisticId);
                String hash = statisticCoin.hash;
                if (hash == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, hash);
                }
                statement.bindLong(3, statisticCoin.answer);
                statement.bindLong(4, statisticCoin.createdAt);
            }
        };
        this.__insertOrIgnoreAdapterOfStatisticCoin = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `statistic_coin` (`id`,`hash`,`answer`,`created_at`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                StatisticCoin statisticCoin = (StatisticCoin) obj;
                statement.bindLong(1, statisticCoin.statisticId);
                String hash = statisticCoin.hash;
                if (hash == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, hash);
                }
                statement.bindLong(3, statisticCoin.answer);
                statement.bindLong(4, statisticCoin.createdAt);
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Builds a DELETE with one placeholder per list element, so a list of three ids yields IN
     * (?,?,?). The statement is compiled on each call because its length depends on the list.
     */
    @Override
    public void deleteByIds(List<Long> list) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM statistic_coin WHERE id IN (");
        // One "?" per id in the list
        StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        SupportSQLiteStatement statement = this.__db.compileStatement(sb.toString());
        int i = 1;
        for (Long l : list) {
            // A null element is bound as SQL NULL, which never equals an id in an IN test, so it
            // deletes nothing.
            if (l == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, l);
            }
            i++;
        }
        // Binding happens before the transaction opens; only the execution runs inside it, and it
        // is rolled back if it throws.
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * All rows go in one transaction with OR IGNORE, so duplicates are skipped without error, and
     * any other failure rolls back the whole list.
     */
    @Override
    public void insertAll(List<StatisticCoin> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertOrIgnoreAdapterOfStatisticCoin.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes one coin with OR REPLACE and returns its row id; reusing an existing id overwrites
     * that row instead of failing.
     */
    @Override
    public long insertAndReturnId(StatisticCoin statisticCoin) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long rowId = this.__insertOrReplaceAdapterOfStatisticCoin.insertAndReturnId(statisticCoin);
            this.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<StatisticCoin> getRecent() {
        // Returns at most 20 rows in ascending created_at order, so these are the 20 with the
        // smallest created_at values, oldest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `statistic_coin`.`id` AS `id`, `statistic_coin`.`hash` AS `hash`, `statistic_coin`.`answer` AS `answer`, `statistic_coin`.`created_at` AS `created_at` FROM statistic_coin ORDER BY created_at ASC LIMIT 20", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // getCount presizes the list; an empty table gives an empty list, never null.
            ArrayList<StatisticCoin> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are read by position 0 to 3, which relies on the SELECT listing id,
                // hash, answer and created_at in that order.
                list.add(new StatisticCoin(cursor.getLong(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
