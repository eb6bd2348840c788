/*
 * Room data-access code for the advice table. The constructor builds one insertion adapter and
 * four reusable UPDATE statements against the given database, and the query and insert methods use
 * that same database. findAdviceById reads a single row by id into an Advice, while insert and
 * insertAll write rows through the adapter inside a transaction. Boolean fields are stored as 1
 * and 0 and read back on that basis, and text fields map Java null to SQL NULL. Each method first
 * asserts that no suspending transaction is active.
 */
package app.advice3;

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

public final class AdviceDao_Impl extends AdviceDao {
    /**
     * Database that every statement here is compiled against; insert and insertAll also open and
     * close their transactions on it.
     */
    public final RoomDatabase __db;
    /**
     * Writes one Advice per row with INSERT OR IGNORE, so a row that breaks a key or uniqueness
     * constraint is skipped instead of raising an error.
     */
    public final EntityInsertionAdapter<Advice> __insertionAdapterOfAdvice;
    /**
     * Each SharedSQLiteStatement holds one compiled UPDATE that can be reused across calls instead
     * of recompiling the SQL.
     */
    public final SharedSQLiteStatement __preparedStmtOfMarkNotNewStatement;
    public final SharedSQLiteStatement __preparedStmtOfMarkPushedStatement;
    public final SharedSQLiteStatement __preparedStmtOfOpenMenuStatement;
    public final SharedSQLiteStatement __preparedStmtOfOpenPushStatement;

    public AdviceDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfAdvice = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // The 21 columns are listed in the same order as the bind indexes below; adding a
                // column means changing the column list, the placeholder count and the bind calls
                // together.
                return "INSERT OR IGNORE INTO `advice` (`id`,`type`,`hash`,`advice`,`symbol`,`body`,`advice_id`,`template_id`,`symbol_hash`,`is_new`,`is_ready`,`is_pushed`,`is_open`,`is_open_push`,`is_open_menu`,`is_open_symbol`,`open_push_at`,`open_menu_at`,`open_symbol_at`,`is_handler`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                Advice advice = (Advice) obj;
                // The id is bound as given, with no mapping of 0 to NULL, so the caller's
                // adviceRowId is written to the id column unchanged.
                statement.bindLong(1, advice.adviceRowId);
                statement.bindLong(2, advice.type);
                String hash = advice.hash;
                // Each nullable text field binds SQL NULL when the Java value is null, because
                // bindString does not accept null.
                if (hash == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, hash);
                }
                String adviceText = advice.advice;
                if (adviceText == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, adviceText);
                }
                String symbol = advice.symbol;
                if (symbol == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, symbol);
                }
                String body = advice.body;
                if (body == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, body);
                }
                statement.bindLong(7, advice.adviceId);
                statement.bindLong(8, advice.templateId);
                String symbolHash = advice.symbolHash;
                if (symbolHash == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, symbolHash);
                }
                // Booleans are stored as 1 for true and 0 for false; findAdviceById reads any
                // non-zero value back as true.
                statement.bindLong(10, advice.isNew ? 1 : 0);
                statement.bindLong(11, advice.isReady ? 1 : 0);
                statement.bindLong(12, advice.isPushed ? 1 : 0);
                statement.bindLong(13, advice.isOpen ? 1 : 0);
                statement.bindLong(14, advice.isOpenPush ? 1 : 0);
                statement.bindLong(15, advice.isOpenMenu ? 1 : 0);
                statement.bindLong(16, advice.isOpenSymbol ? 1 : 0);
                statement.bindLong(17, advice.openPushAt);
                statement.bindLong(18, advice.openMenuAt);
                statement.bindLong(19, advice.openSymbolAt);
                statement.bindLong(20, advice.isHandler ? 1 : 0);
                statement.bindLong(21, advice.createdAt);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Clears is_new on every row of the table, since the statement has no WHERE clause.
        this.__preparedStmtOfMarkNotNewStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE advice SET `is_new` = 0";
            }
        };
        // Parameter 1 is the open_push_at value and parameter 2 is the row id, so callers must
        // bind in that order; is_open_push is always set to 1.
        this.__preparedStmtOfOpenPushStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE advice SET `is_open_push` = 1, `open_push_at` = ? WHERE `id` = ?";
            }
        };
        // Same shape as the push statement: parameter 1 sets open_menu_at, parameter 2 selects the
        // id, and is_open_menu is set to 1.
        this.__preparedStmtOfOpenMenuStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE advice SET `is_open_menu` = 1, `open_menu_at` = ? WHERE `id` = ?";
            }
        };
        // Sets is_pushed to 1 only for the id bound as parameter 1; other rows are untouched.
        this.__preparedStmtOfMarkPushedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE advice SET `is_pushed` = 1 WHERE `id` = ?";
            }
        };
    }

    /**
     * Looks up one advice row by id, with LIMIT 1 capping the result, and returns null when no row
     * matches, so callers must handle a missing advice.
     */
    @Override
    public Advice findAdviceById(long id) {
        Advice advice;
        boolean isNew;
        boolean isReady;
        boolean isPushed;
        boolean isOpen;
        // The query comes from Room's pool with one argument slot and must be released in the
        // finally block so the pooled object can be reused.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM advice WHERE `id` = ? LIMIT 1", 1);
        query.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column positions are resolved by name, so SELECT * still maps correctly if the
            // table's column order changes; a missing column makes getColumnIndexOrThrow throw
            // before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
            int adviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "advice");
            int symbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int adviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "advice_id");
            int templateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "template_id");
            int symbolHashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "symbol_hash");
            int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new");
            int isReadyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_ready");
            int isPushedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pushed");
            int isOpenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_open");
            int isOpenPushIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_open_push");
            int isOpenMenuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_open_menu");
            int isOpenSymbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_open_symbol");
            int openPushAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "open_push_at");
            int openMenuAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "open_menu_at");
            int openSymbolAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "open_symbol_at");
            int isHandlerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_handler");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            // moveToFirst returns false on an empty result, which leads to the null branch below.
            if (cursor.moveToFirst()) {
                long rowId = cursor.getLong(idIndex);
                int type = cursor.getInt(typeIndex);
                // Text columns are checked with isNull first so that SQL NULL becomes Java null
                // rather than going through getString.
                String hash = cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex);
                String adviceText = cursor.isNull(adviceIndex) ? null : cursor.getString(adviceIndex);
                String symbol = cursor.isNull(symbolIndex) ? null : cursor.getString(symbolIndex);
                String body = cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex);
                int adviceId = cursor.getInt(adviceIdIndex);
                int templateId = cursor.getInt(templateIdIndex);
                String symbolHash = cursor.isNull(symbolHashIndex) ? null : cursor.getString(symbolHashIndex);
                // Flags use the rule that non-zero means true: a stored 1 gives true and 0 gives
                // false.
                if (cursor.getInt(isNewIndex) != 0) {
                    isNew = true;
                } else {
                    isNew = false;
                }
                if (cursor.getInt(isReadyIndex) != 0) {
                    isReady = true;
                } else {
                    isReady = false;
                }
                if (cursor.getInt(isPushedIndex) != 0) {
                    isPushed = true;
                } else {
                    isPushed = false;
                }
                if (cursor.getInt(isOpenIndex) != 0) {
                    isOpen = true;
                } else {
                    isOpen = false;
                }
                // Arguments follow the Advice constructor's order, which matches the insert's
                // column order; the remaining flags are decoded inline with the same non-zero
                // rule.
                advice = new Advice(rowId, type, hash, adviceText, symbol, body, adviceId, templateId, symbolHash, isNew, isReady, isPushed, isOpen, cursor.getInt(isOpenPushIndex) != 0, cursor.getInt(isOpenMenuIndex) != 0, cursor.getInt(isOpenSymbolIndex) != 0, cursor.getInt(openPushAtIndex), cursor.getInt(openMenuAtIndex), cursor.getInt(openSymbolAtIndex), cursor.getInt(isHandlerIndex) != 0, cursor.getInt(createdAtIndex));
            } else {
                advice = null;
            }
            return advice;
        } finally {
            // Closing the cursor and releasing the query also run when reading a column throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts one advice in its own transaction and returns the row id from the adapter; because
     * the insert uses OR IGNORE, a conflicting row is not written and the returned id is -1.
     */
    @Override
    public long insert(Advice advice) {
        this.__db.assertNotSuspendingTransaction();
        // The transaction commits only if setTransactionSuccessful runs before endTransaction; an
        // exception skips that call and the insert is rolled back.
        this.__db.beginTransaction();
        try {
            long rowId = this.__insertionAdapterOfAdvice.insertAndReturnId(advice);
            this.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction. A failure partway through rolls back every row of
     * the call, while rows that only conflict are skipped by OR IGNORE and the rest are kept.
     */
    @Override
    public void insertAll(List<Advice> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAdvice.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
