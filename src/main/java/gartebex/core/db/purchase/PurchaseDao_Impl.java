/*
 * Implements the purchase table's access on Room's low-level API: count rows by order id, insert a
 * purchase, read unsynced rows, and mark a batch as synced. Both writes run inside a transaction
 * that commits only when setTransactionSuccessful has been reached. Each read acquires a pooled
 * RoomSQLiteQuery and releases it together with its cursor in a finally block, so a failing read
 * still returns both.
 */
package gartebex.core.db.purchase;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import gartebex.purchase.db.PurchaseEntity;

import java.util.ArrayList;
import java.util.List;

/** Room implementation of the GarteBex purchase DAO (as Room generates it); rows go in through the insertion adapter of gartebex.purchase.db.PurchaseDao. */
public final class PurchaseDao_Impl implements PurchaseDao {
    private final RoomDatabase __db;
    /**
     * Built here on the same database rather than passed in; insert reaches into its
     * purchaseInsertionAdapter field directly.
     */
    private final gartebex.purchase.db.PurchaseDao __insertion;

    public PurchaseDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertion = new gartebex.purchase.db.PurchaseDao(__db);
    }

    @Override
    public void insert(PurchaseEntity purchase) {
        // Room throws here if the call comes from a coroutine context inherited from a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertion.purchaseInsertionAdapter.insert(purchase);
            // Skipped when the insert throws, so endTransaction rolls the row back instead of
            // committing it.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long getCountByOrderId(String orderId) {
        // The second argument is the number of bind arguments, which is one order id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM purchase WHERE order_id = ?", 1);
        _statement.bindString(1, orderId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT always yields one row, so the 0L branch covers only an empty cursor. For
            // example, two stored rows with the same order id give 2, and an unknown id gives 0.
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PurchaseEntity> getPurchasesToSync() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM purchase WHERE is_sync = 0", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is presized from the row count; no unsynced rows gives an empty list, never
            // null.
            final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Columns are found by name, and a missing column throws. The argument order must
                // follow PurchaseEntity's constructor, since swapping two String columns still
                // compiles. Any nonzero is_sync becomes true.
                _result.add(new PurchaseEntity(
                        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "device_id")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "app_package")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sku_id")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "order_id")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "token")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "signature")),
                        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_time")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "price")),
                        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "price_amount_micros")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "currency")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sku_details")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync")) != 0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateStatusSync(List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE purchase SET is_sync = 1 WHERE id IN (");
        // One placeholder is added per id. For example, ids [4, 9] give "IN (?,?)", with 4 bound
        // to index 1 and 9 to index 2.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Long _item : ids) {
            // Unboxing a null element of the list throws NullPointerException before the update
            // runs.
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
