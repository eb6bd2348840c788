/*
 * Implements BannerDao on a Room database using SQL against the banner table. Inserts go through
 * one shared insertion adapter; each update and delete uses its own reusable SharedSQLiteStatement
 * that is acquired, bound, run inside a transaction and released in a finally block; reads build a
 * RoomSQLiteQuery, run it through DBUtil and map cursor columns back into Banner objects. Every
 * method first asserts that it is not called inside a suspending transaction and is blocking.
 * Booleans are stored as 1 or 0 and read back as "not 0".
 */
package app.banner3;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class BannerDaoImpl implements BannerDao {
   /**
    * Database that every statement is compiled against and every transaction is opened on; all
    * fields below are tied to it.
    */
   public final RoomDatabase __db;

   /**
    * Shared by insert and insertAll, so both use the same SQL and column binding.
    */
   public final EntityInsertionAdapter<Banner> __insertionAdapterOfBanner;

   /**
    * Each SharedSQLiteStatement holds one compiled statement for reuse; callers must release what
    * they acquire, or the next caller compiles a fresh one.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public final SharedSQLiteStatement __preparedStmtOfDeleteById;

   public final SharedSQLiteStatement __preparedStmtOfUpdateShow;

   public final SharedSQLiteStatement __preparedStmtOfUpdateClick;

   public BannerDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfBanner = new EntityInsertionAdapter<Banner>(__db) {
         @Override
         public String createQuery() {
            // OR IGNORE skips a row that breaks a constraint instead of failing the whole call.
            // nullif(?, 0) turns a rowId of 0 into NULL. The column list order fixes the bind
            // indexes 1 to 11 used in bind below.
            return "INSERT OR IGNORE INTO `banner` (`id`,`banner_id`,`module`,`image`,`image_name`,`destination`,`type`,`is_show`,`show_at`,`is_click`,`click_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Banner value) {
            // Indexes follow the column list: 1 id, 2 banner_id, 3 module, 4 image, 5 image_name,
            // and so on up to 11 click_at.
            stmt.bindLong(1, value.rowId);
            stmt.bindLong(2, value.bannerId);
            stmt.bindLong(3, value.module);
            // Null strings must be bound with bindNull; bindString does not accept null.
            if (value.image == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.image);
            }
            if (value.imageName == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.imageName);
            }
            stmt.bindLong(6, value.destination);
            stmt.bindLong(7, value.type);
            final int _tmp;
            // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false; the
            // readers below invert this with "!= 0".
            _tmp = value.isShow ? 1 : 0;
            stmt.bindLong(8, _tmp);
            stmt.bindLong(9, value.showAt);
            final int _tmp_1;
            _tmp_1 = value.isClick ? 1 : 0;
            stmt.bindLong(10, _tmp_1);
            stmt.bindLong(11, value.clickAt);
         }
      };
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Removes rows with the given shown flag whose show_at is not after now. With now
            // 1000, rows at 999 and 1000 are deleted and a row at 1001 is kept.
            final String _query = "DELETE FROM banner WHERE is_show == ? AND show_at <= ?";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM banner";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM banner WHERE id == ?";
            return _query;
         }
      };
      this.__preparedStmtOfUpdateShow = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Bind order is is_show, show_at, then id, which the update method follows with
            // indexes 1, 2 and 3.
            final String _query = "UPDATE banner SET is_show = ?, show_at = ? WHERE id == ?";
            return _query;
         }
      };
      this.__preparedStmtOfUpdateClick = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "UPDATE banner SET is_click = ?, click_at = ? WHERE id == ?";
            return _query;
         }
      };
   }

   @Override
   public long insert(final Banner banner) {
      __db.assertNotSuspendingTransaction();
      // The insert runs in its own transaction and is committed only if setTransactionSuccessful
      // is reached; if it throws, endTransaction rolls it back.
      __db.beginTransaction();
      try {
         // Returns the new row id. Following SQLite's insert call, an ignored row (OR IGNORE)
         // gives -1 instead of throwing.
         long _result = __insertionAdapterOfBanner.insertAndReturnId(banner);
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public void insertAll(final List<Banner> banner) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         // Every banner in the list is inserted inside one transaction, so the batch commits
         // together; rows that hit a constraint are skipped one by one by OR IGNORE.
         __insertionAdapterOfBanner.insert(banner);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public void updateShow(final long id, final boolean isShow, final int showAt) {
      __db.assertNotSuspendingTransaction();
      // The statement is bound before the transaction opens; release sits in finally so the shared
      // statement is returned even when the update throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShow.acquire();
      int _argIndex = 1;
      final int _tmp;
      _tmp = isShow ? 1 : 0;
      // Index 1 is is_show, 2 is show_at and 3 is the id in the WHERE clause, matching the SQL
      // order.
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, showAt);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, id);
      __db.beginTransaction();
      try {
         // An id with no matching row changes nothing and raises no error.
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfUpdateShow.release(_stmt);
      }
   }

   @Override
   public void updateClick(final long id, final boolean isClick, final int clickAt) {
      __db.assertNotSuspendingTransaction();
      // Same pattern as updateShow, but on the click columns: is_click at 1, click_at at 2, id at
      // 3.
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClick.acquire();
      int _argIndex = 1;
      final int _tmp;
      _tmp = isClick ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, clickAt);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, id);
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfUpdateClick.release(_stmt);
      }
   }

   @Override
   public void deleteById(final long id) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
      int _argIndex = 1;
      // The only parameter is the id in the WHERE clause; a missing id deletes nothing.
      _stmt.bindLong(_argIndex, id);
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfDeleteById.release(_stmt);
      }
   }

   @Override
   public void deleteExpired(final boolean isShow, final int now) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
      int _argIndex = 1;
      final int _tmp;
      _tmp = isShow ? 1 : 0;
      // Index 1 is the shown flag and 2 is the cutoff time compared with show_at using <=.
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, now);
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfDeleteExpired.release(_stmt);
      }
   }

   @Override
   public void deleteAll() {
      __db.assertNotSuspendingTransaction();
      // Removes every row with no WHERE clause; it has no parameters, so nothing is bound before
      // it runs.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfDeleteAll.release(_stmt);
      }
   }

   @Override
   public long countByShow(final boolean isShow, final int module) {
      // COUNT(id) counts only rows whose id is not NULL, among those with the given flag and
      // module.
      final String _sql = "SELECT COUNT(id) FROM banner WHERE is_show == ? AND module == ?";
      // The 2 is the number of bind arguments; RoomSQLiteQuery.acquire may hand back a pooled
      // query, which is why release follows in finally.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      final int _tmp;
      _tmp = isShow ? 1 : 0;
      _statement.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _statement.bindLong(_argIndex, module);
      __db.assertNotSuspendingTransaction();
      // Passing false and null runs the query without cursor copying or cancellation.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final long _result;
         // An aggregate query returns one row, so the else branch is a fallback that gives 0.
         if (_cursor.moveToFirst()) {
            _result = _cursor.getLong(0);
         } else {
            _result = 0;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public Banner findFirstByShow(final boolean isShow, final int module) {
      // The query has no ORDER BY, so which matching row comes first is up to SQLite.
      final String _sql = "SELECT * FROM banner WHERE is_show == ? AND  module == ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      final int _tmp;
      _tmp = isShow ? 1 : 0;
      _statement.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _statement.bindLong(_argIndex, module);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         // Columns are found by name, so SELECT * can return them in any order; a missing column
         // throws IllegalArgumentException.
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfBannerId = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_id");
         final int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
         final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
         final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
         final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
         final int _cursorIndexOfShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "show_at");
         final int _cursorIndexOfIsClick = CursorUtil.getColumnIndexOrThrow(_cursor, "is_click");
         final int _cursorIndexOfClickAt = CursorUtil.getColumnIndexOrThrow(_cursor, "click_at");
         final Banner _result;
         // Only the first row is read; other matches are ignored.
         if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpBannerId;
            _tmpBannerId = _cursor.getInt(_cursorIndexOfBannerId);
            final int _tmpModule;
            _tmpModule = _cursor.getInt(_cursorIndexOfModule);
            final String _tmpImage;
            // Nullable text columns are checked with isNull first so that absent values become
            // Java null.
            if (_cursor.isNull(_cursorIndexOfImage)) {
               _tmpImage = null;
            } else {
               _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpImageName;
            if (_cursor.isNull(_cursorIndexOfImageName)) {
               _tmpImageName = null;
            } else {
               _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
            }
            final int _tmpDestination;
            _tmpDestination = _cursor.getInt(_cursorIndexOfDestination);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final boolean _tmpIsShow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
            // Any non-zero stored value reads back as true, not just 1.
            _tmpIsShow = _tmp_1 != 0;
            final int _tmpShowAt;
            _tmpShowAt = _cursor.getInt(_cursorIndexOfShowAt);
            final boolean _tmpIsClick;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsClick);
            _tmpIsClick = _tmp_2 != 0;
            final int _tmpClickAt;
            _tmpClickAt = _cursor.getInt(_cursorIndexOfClickAt);
            _result = new Banner(_tmpId,_tmpBannerId,_tmpModule,_tmpImage,_tmpImageName,_tmpDestination,_tmpType,_tmpIsShow,_tmpShowAt,_tmpIsClick,_tmpClickAt);
         } else {
            // No match returns null, so callers must check for null before use.
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public List<Banner> getAllByShow(final boolean isShow) {
      // Filters by shown flag only, across all modules.
      final String _sql = "SELECT * FROM banner WHERE is_show == ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      final int _tmp;
      _tmp = isShow ? 1 : 0;
      _statement.bindLong(_argIndex, _tmp);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfBannerId = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_id");
         final int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
         final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
         final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
         final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
         final int _cursorIndexOfShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "show_at");
         final int _cursorIndexOfIsClick = CursorUtil.getColumnIndexOrThrow(_cursor, "is_click");
         final int _cursorIndexOfClickAt = CursorUtil.getColumnIndexOrThrow(_cursor, "click_at");
         // The list is sized by the row count up front; with no matches it stays empty and is
         // returned, never null.
         final List<Banner> _result = new ArrayList<Banner>(_cursor.getCount());
         // moveToNext starts before the first row, so the first call moves to row one and the loop
         // ends after the last row.
         while (_cursor.moveToNext()) {
            final Banner _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpBannerId;
            _tmpBannerId = _cursor.getInt(_cursorIndexOfBannerId);
            final int _tmpModule;
            _tmpModule = _cursor.getInt(_cursorIndexOfModule);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
               _tmpImage = null;
            } else {
               _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpImageName;
            if (_cursor.isNull(_cursorIndexOfImageName)) {
               _tmpImageName = null;
            } else {
               _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
            }
            final int _tmpDestination;
            _tmpDestination = _cursor.getInt(_cursorIndexOfDestination);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final boolean _tmpIsShow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
            _tmpIsShow = _tmp_1 != 0;
            final int _tmpShowAt;
            _tmpShowAt = _cursor.getInt(_cursorIndexOfShowAt);
            final boolean _tmpIsClick;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsClick);
            _tmpIsClick = _tmp_2 != 0;
            final int _tmpClickAt;
            _tmpClickAt = _cursor.getInt(_cursorIndexOfClickAt);
            // Field order must match the Banner constructor: rowId, bannerId, module, image,
            // imageName, destination, type, isShow, showAt, isClick, clickAt.
            _item = new Banner(_tmpId,_tmpBannerId,_tmpModule,_tmpImage,_tmpImageName,_tmpDestination,_tmpType,_tmpIsShow,_tmpShowAt,_tmpIsClick,_tmpClickAt);
            _result.add(_item);
         }
         return _result;
      } finally {
         // The cursor is closed and the query released whether mapping succeeds or throws.
         _cursor.close();
         _statement.release();
      }
   }
}
