/*
 * Implements the user table's access on Room: insert the install's row, mark it synced, store a
 * referrer with its sync flag, and read a row by device id. Each of the three writes reuses a
 * SharedSQLiteStatement built once in the constructor. A write acquires that statement, binds its
 * arguments, runs it in a transaction, and releases it in finally so the next call can reuse the
 * compiled statement. The insert fills language, OS level and device brand from the running
 * device, not from its arguments.
 */
package gartebex.core.db.user;

import android.database.Cursor;
import android.os.Build;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import gartebex.purchase.db.DaoBase;
import gartebex.user.db.UserEntity;

import java.util.Locale;

/** Room implementation of the GarteBex user DAO (as Room generates it). */
public final class DaoBase_Impl extends DaoBase {
    private final RoomDatabase __db;
    /**
     * A cached compiled statement; acquire hands out the cached one when it is free and compiles a
     * new one otherwise.
     */
    private final SharedSQLiteStatement __preparedStmtOfInsert;
    private final SharedSQLiteStatement __preparedStmtOfUpdateStatusSync;
    private final SharedSQLiteStatement __preparedStmtOfUpdateReferrer;

    public DaoBase_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfInsert = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The literal 0 means every new row starts unsynced. Because id is not listed, the
                // table's default supplies it.
                return "INSERT INTO user (device_id, app_package, utm, lang, os, brand, is_sync) VALUES (?, ?, ?, ?, ?, ?, 0)";
            }
        };
        this.__preparedStmtOfUpdateStatusSync = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE user SET is_sync = 1 WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateReferrer = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Unlike updateStatusSync, the sync flag is bound here, so the caller decides
                // whether the new utm counts as already sent.
                return "UPDATE user SET utm = ?, is_sync = ? WHERE id = ?";
            }
        };
    }

    @Override
    public long insert(String deviceId, String appPackage, String utm) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsert.acquire();
        _stmt.bindString(1, deviceId);
        _stmt.bindString(2, appPackage);
        _stmt.bindString(3, utm);
        // Only the language code is stored, so a default locale of en_US stores "en".
        _stmt.bindString(4, Locale.getDefault().getLanguage());
        // The API level is stored as text; level 34 becomes "34".
        _stmt.bindString(5, String.valueOf(Build.VERSION.SDK_INT));
        // Brand and model are joined with one space, so brand "Acme" and model "X1" give "Acme
        // X1".
        _stmt.bindString(6, Build.BRAND + " " + Build.MODEL);
        __db.beginTransaction();
        try {
            // The SQLite row id of the new row is returned to the caller, or -1 if the insert
            // failed.
            final long _result = _stmt.executeInsert();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // The statement is released only after the transaction ends, so it returns to the
            // cache on success and on failure alike.
            __preparedStmtOfInsert.release(_stmt);
        }
    }

    @Override
    public void updateStatusSync(long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusSync.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateStatusSync.release(_stmt);
        }
    }

    @Override
    public void updateReferrer(long id, String utm, boolean isSync) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReferrer.acquire();
        _stmt.bindString(1, utm);
        // The flag is stored as 1 or 0, matching the != 0 test that getUser uses when reading it
        // back.
        _stmt.bindLong(2, isSync ? 1 : 0);
        _stmt.bindLong(3, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateReferrer.release(_stmt);
        }
    }

    @Override
    public UserEntity getUser(String deviceId) {
        // Without an ORDER BY, if several rows share a device id, any one of them may come back.
        // No match returns null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE device_id = ? LIMIT 1", 1);
        _statement.bindString(1, deviceId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // A NULL in device_id, app_package or utm makes the UserEntity constructor throw
            // instead of returning a row.
            return new UserEntity(
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "device_id")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "app_package")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "utm")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "lang")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "os")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "brand")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync")) != 0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
