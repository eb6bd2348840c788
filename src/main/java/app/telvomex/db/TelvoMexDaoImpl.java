/*
 * Implements TelvoMexDao on Room's RoomDatabase for the life_level_save table. The constructor
 * builds an insert adapter and one reusable SharedSQLiteStatement per fixed write; the parent
 * class reaches these through the public fields. Every write follows the same order: acquire,
 * bind, begin a transaction, execute, mark it successful, end it, release. The overrides of
 * createSave, markAsSaved, updateStep and updateName wrap the parent's logic in an outer
 * transaction so that the parent's inner one nests. Reads acquire a pooled RoomSQLiteQuery, map
 * each cursor row into the fourteen-argument TelvoMexSave constructor, and close the cursor and
 * release the query in finally.
 */
package app.telvomex.db;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TelvoMexDaoImpl extends TelvoMexDao {
   /**
    * Public so TelvoMexDao can open transactions and assertions on it after casting to this class.
    */
   public final RoomDatabase __db;

   /**
    * Used by createSave; binds all fourteen columns of a TelvoMexSave.
    */
   public final EntityInsertionAdapter<TelvoMexSave> __insertionAdapterOfTelvoMexSave;

   /**
    * The DELETE by id that both deleteById and removeById acquire.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteById;

   /**
    * Deletes every row with is_save 0; used by deleteUnSendTelvoMexSave.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteUnsaved;

   /**
    * One statement per step column, chosen by the step number that TelvoMexDao.updateStep switches
    * on. Each one binds body, date and id in that order and clears is_sync.
    */
   public final SharedSQLiteStatement __preparedStmtOfUpdateStep1Internal;

   public final SharedSQLiteStatement __preparedStmtOfUpdateStep2Internal;

   public final SharedSQLiteStatement __preparedStmtOfUpdateStep3Internal;

   public final SharedSQLiteStatement __preparedStmtOfUpdateStep4Internal;

   public final SharedSQLiteStatement __preparedStmtOfUpdateStep5Internal;

   public final SharedSQLiteStatement __preparedStmtOfUpdateStep6Internal;

   /**
    * Used by updateName; binds name, date, id.
    */
   public final SharedSQLiteStatement __preparedStmtOfUpdateNameInternal;

   /**
    * Used by markAsSaved; binds only date and id, because is_save is set to the literal 1 in the
    * SQL.
    */
   public final SharedSQLiteStatement __preparedStmtOfMarkSavedInternal;

   /**
    * Takes the database and builds the insert adapter and statement wrappers; running SQL is left
    * to the methods that acquire them.
    */
   public TelvoMexDaoImpl(RoomDatabase __db) {
       this.__db = __db;
       this.__insertionAdapterOfTelvoMexSave = new EntityInsertionAdapter<TelvoMexSave>(__db) {
           @Override
           public void bind(SupportSQLiteStatement statement, TelvoMexSave value) {
               // Parameter order must match the column list in createQuery, from 1 id to 14
               // is_sync. Null strings are bound as SQL NULL instead of being passed to
               // bindString.
               statement.bindLong(1, value.id);
               if (value.name == null) {
                   statement.bindNull(2);
               } else {
                   statement.bindString(2, value.name);
               }
               if (value.date == null) {
                   statement.bindNull(3);
               } else {
                   statement.bindString(3, value.date);
               }
               // dateAt is a primitive long, so it is always bound as a number and never as NULL.
               statement.bindLong(4, value.dateAt);
               if (value.hash == null) {
                   statement.bindNull(5);
               } else {
                   statement.bindString(5, value.hash);
               }
               if (value.step1 == null) {
                   statement.bindNull(6);
               } else {
                   statement.bindString(6, value.step1);
               }
               if (value.step2 == null) {
                   statement.bindNull(7);
               } else {
                   statement.bindString(7, value.step2);
               }
               if (value.step3 == null) {
                   statement.bindNull(8);
               } else {
                   statement.bindString(8, value.step3);
               }
               if (value.step4 == null) {
                   statement.bindNull(9);
               } else {
                   statement.bindString(9, value.step4);
               }
               if (value.step5 == null) {
                   statement.bindNull(10);
               } else {
                   statement.bindString(10, value.step5);
               }
               if (value.step6 == null) {
                   statement.bindNull(11);
               } else {
                   statement.bindString(11, value.step6);
               }
               final int _tmp;
               // Booleans are stored as 1 or 0, and the readers below turn any non-zero value back
               // into true.
               _tmp = value.isSave ? 1 : 0;
               statement.bindLong(12, _tmp);
               final int _tmp_1;
               _tmp_1 = value.isDelete ? 1 : 0;
               statement.bindLong(13, _tmp_1);
               final int _tmp_2;
               _tmp_2 = value.isSync ? 1 : 0;
               statement.bindLong(14, _tmp_2);
           }

           @Override
           public String createQuery() {
               // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the id, while a
               // non-zero id is inserted as given. OR IGNORE skips a row that hits a constraint
               // conflict instead of throwing. Example: id 0 gets an assigned id; id 7 is inserted
               // as 7 unless a conflict makes it be skipped.
               return "INSERT OR IGNORE INTO `life_level_save` (`id`,`name`,`date`,`date_at`,`hash`,`step_1`,`step_2`,`step_3`,`step_4`,`step_5`,`step_6`,`is_save`,`is_delete`,`is_sync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
           }
       };
       new AtomicBoolean(false);
       new AtomicBoolean(false);
       this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
           @Override
           public String createQuery() {
               final String _query = "DELETE FROM life_level_save WHERE id == ?";
               return _query;
           }
       };
       this.__preparedStmtOfDeleteUnsaved = new SharedSQLiteStatement(__db) {
           @Override
           public String createQuery() {
               // There is no condition on id or is_delete, so every unsaved row is deleted,
               // including a draft still being edited.
               final String _query = "DELETE FROM life_level_save WHERE is_save == 0";
               return _query;
           }
       };
       this.__preparedStmtOfUpdateStep1Internal = new SharedSQLiteStatement(__db) {
           @Override
           public String createQuery() {
               // Every edit resets is_sync to 0, so getUnsynced picks the row up again if it is
               // saved.
               final String _query = "UPDATE life_level_save SET `step_1` = ?, `date` = ?, `is_sync` = 0 WHERE id == ?";
               return _query;
           }
       };
       this.__preparedStmtOfUpdateStep2Internal = new SharedSQLiteStatement(__db) {
           @Override
           public String createQuery() {
               final String _query = "UPDATE life_level_save SET `step_2` = ?, `date` = ?, `is_sync` = 0 WHERE id == ?";
               return _query;
           }
       };
       this.__preparedStmtOfUpdateStep3Internal = new SharedSQLiteStatement(__db) {
           @Override
           public String createQuery() {
               final String _query = "UPDATE life_level_save SET `step_3` = ?, `date` = ?, `is_sync` = 0 WHERE id == ?";
               return _query;
           }
       };
       this.__preparedStmtOfUpdateStep4Internal = new SharedSQLiteStatement(__db) {
           @Override
           public String createQuery() {
               final String _query = "UPDATE life_level_save SET `step_4` = ?, `date` = ?, `is_sync` = 0 WHERE id == ?";
               return _query;
           }
       };
       this.__preparedStmtOfUpdateStep5Internal = new SharedSQLiteStatement(__db) {
           @Override
           public String createQuery() {
               final String _query = "UPDATE life_level_save SET `step_5` = ?, `date` = ?, `is_sync` = 0 WHERE id == ?";
               return _query;
           }
       };
       this.__preparedStmtOfUpdateStep6Internal = new SharedSQLiteStatement(__db) {
           @Override
           public String createQuery() {
               final String _query = "UPDATE life_level_save SET `step_6` = ?, `date` = ?, `is_sync` = 0 WHERE id == ?";
               return _query;
           }
       };
       this.__preparedStmtOfUpdateNameInternal = new SharedSQLiteStatement(__db) {
           @Override
           public String createQuery() {
               final String _query = "UPDATE life_level_save SET `name` = ?, `date` = ?, `is_sync` = 0 WHERE id == ?";
               return _query;
           }
       };
       this.__preparedStmtOfMarkSavedInternal = new SharedSQLiteStatement(__db) {
           @Override
           public String createQuery() {
               // is_save is set as a literal, so marking a row twice only refreshes date and
               // clears is_sync again.
               final String _query = "UPDATE life_level_save SET `is_save` = 1, `date` = ?, `is_sync` = 0 WHERE id == ?";
               return _query;
           }
       };
       new AtomicBoolean(false);
   }

   /**
    * Binds the id at parameter 1 and runs the shared DELETE in its own transaction. The statement
    * is released only after endTransaction, so it is never rebound while still in use. A missing
    * id deletes nothing and does not throw.
    */
   @Override
   public void deleteById(final long id) {
       __db.assertNotSuspendingTransaction();
       final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
       int _argIndex = 1;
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

   /**
    * Uses the same statement, binding and transaction as deleteById, so it also removes the row
    * physically.
    */
   @Override
   public void removeById(final long id) {
       __db.assertNotSuspendingTransaction();
       final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
       int _argIndex = 1;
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

   /**
    * Opens the outer transaction around the parent's lookup and insert. The parent's own
    * beginTransaction nests inside it, and nothing commits unless both reach
    * setTransactionSuccessful. If the parent throws, setTransactionSuccessful is skipped and
    * endTransaction rolls back.
    */
   @Override
   public long createSave(final long id, final String name) {
       __db.beginTransaction();
       long _result;
       try {
           _result = super.createSave(id, name);
           __db.setTransactionSuccessful();
       } finally {
           __db.endTransaction();
       }
       return _result;
   }

   /**
    * Wrapped in an outer transaction the same way as createSave.
    */
   @Override
   public void markAsSaved(final long id) {
       __db.beginTransaction();
       try {
           super.markAsSaved(id);
           __db.setTransactionSuccessful();
       } finally {
           __db.endTransaction();
       }
   }

   /**
    * The IN list length depends on ids, so this method compiles a fresh statement per call instead
    * of using a shared one. Example: ids [3, 7, 9] gives IN (?,?,?) bound to 3, 7 and 9. A null
    * entry binds NULL, which matches no row, and ids with no row are passed over without error.
    */
   @Override
   public void markSynced(final List<Long> ids) {
       __db.assertNotSuspendingTransaction();
       StringBuilder _stringBuilder = new StringBuilder();
       _stringBuilder.append("UPDATE life_level_save SET `is_sync` = 1 WHERE id IN (");
       // Appends ids.size() comma-separated question marks.
       StringUtil.appendPlaceholders(_stringBuilder, ids.size());
       final String _sql = _stringBuilder.append(")").toString();
       final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
       int _argIndex = 1;
       // Parameters are 1-based, so _argIndex starts at 1 and advances once per entry, null or
       // not, which keeps placeholders and values aligned.
       for (Long _item : ids) {
           if (_item == null) {
               _stmt.bindNull(_argIndex);
           } else {
               _stmt.bindLong(_argIndex, _item);
           }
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

   /**
    * Wraps the parent's step switch in an outer transaction; an out-of-range step commits a
    * transaction that changed nothing.
    */
   @Override
   public void updateStep(final long id, final int step, final String body) {
       __db.beginTransaction();
       try {
           super.updateStep(id, step, body);
           __db.setTransactionSuccessful();
       } finally {
           __db.endTransaction();
       }
   }

   /**
    * Outer transaction around the parent's rename, the same pattern as updateStep.
    */
   @Override
   public void updateName(final long id, final String name) {
       __db.beginTransaction();
       try {
           super.updateName(id, name);
           __db.setTransactionSuccessful();
       } finally {
           __db.endTransaction();
       }
   }

   /**
    * SELECT * leaves the column order to the table, so each index is looked up by name, and a
    * missing column throws. Only the first row is read, and no match gives null. Nullable text
    * columns are checked with isNull so that SQL NULL becomes Java null.
    */
   @Override
   public TelvoMexSave findById(final long id) {
       final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM life_level_save WHERE id == ?", 1);
       int _argIndex = 1;
       _sql.bindLong(_argIndex, id);
       __db.assertNotSuspendingTransaction();
       final TelvoMexSave _result_1;
       final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
       try {
           final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
           final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
           final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
           final int _cursorIndexOfDateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date_at");
           final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
           final int _cursorIndexOfStep1 = CursorUtil.getColumnIndexOrThrow(_cursor, "step_1");
           final int _cursorIndexOfStep2 = CursorUtil.getColumnIndexOrThrow(_cursor, "step_2");
           final int _cursorIndexOfStep3 = CursorUtil.getColumnIndexOrThrow(_cursor, "step_3");
           final int _cursorIndexOfStep4 = CursorUtil.getColumnIndexOrThrow(_cursor, "step_4");
           final int _cursorIndexOfStep5 = CursorUtil.getColumnIndexOrThrow(_cursor, "step_5");
           final int _cursorIndexOfStep6 = CursorUtil.getColumnIndexOrThrow(_cursor, "step_6");
           final int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "is_save");
           final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
           final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
           // moveToFirst returns false on an empty cursor, which gives the null result.
           if (_cursor.moveToFirst()) {
               _result_1 = new TelvoMexSave(_cursor.getLong(_cursorIndexOfId),_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),_cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate),_cursor.getLong(_cursorIndexOfDateAt),_cursor.isNull(_cursorIndexOfHash) ? null : _cursor.getString(_cursorIndexOfHash),_cursor.isNull(_cursorIndexOfStep1) ? null : _cursor.getString(_cursorIndexOfStep1),_cursor.isNull(_cursorIndexOfStep2) ? null : _cursor.getString(_cursorIndexOfStep2),_cursor.isNull(_cursorIndexOfStep3) ? null : _cursor.getString(_cursorIndexOfStep3),_cursor.isNull(_cursorIndexOfStep4) ? null : _cursor.getString(_cursorIndexOfStep4),_cursor.isNull(_cursorIndexOfStep5) ? null : _cursor.getString(_cursorIndexOfStep5),_cursor.isNull(_cursorIndexOfStep6) ? null : _cursor.getString(_cursorIndexOfStep6),_cursor.getInt(_cursorIndexOfIsSave) != 0,_cursor.getInt(_cursorIndexOfIsDelete) != 0,_cursor.getInt(_cursorIndexOfIsSync) != 0);
           } else {
               _result_1 = null;
           }
       } finally {
           // The cursor is closed and the query returned to Room's pool even if mapping the row
           // throws.
           _cursor.close();
           _sql.release();
       }
       return _result_1;
   }

   /**
    * The explicit column list fixes the order, so indexes 0 to 13 are constants rather than name
    * lookups, and reordering the SELECT means changing them too. Returns the first flagged row or
    * null. With no ORDER BY, SQLite decides which of several flagged rows comes first.
    */
   @Override
   public TelvoMexSave findDeleted() {
       final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT `life_level_save`.`id` AS `id`, `life_level_save`.`name` AS `name`, `life_level_save`.`date` AS `date`, `life_level_save`.`date_at` AS `date_at`, `life_level_save`.`hash` AS `hash`, `life_level_save`.`step_1` AS `step_1`, `life_level_save`.`step_2` AS `step_2`, `life_level_save`.`step_3` AS `step_3`, `life_level_save`.`step_4` AS `step_4`, `life_level_save`.`step_5` AS `step_5`, `life_level_save`.`step_6` AS `step_6`, `life_level_save`.`is_save` AS `is_save`, `life_level_save`.`is_delete` AS `is_delete`, `life_level_save`.`is_sync` AS `is_sync` FROM life_level_save WHERE `is_delete` = 1", 0);
       __db.assertNotSuspendingTransaction();
       final TelvoMexSave _result_12;
       final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
       try {
           final int _cursorIndexOfId = 0;
           final int _cursorIndexOfName = 1;
           final int _cursorIndexOfDate = 2;
           final int _cursorIndexOfDateAt = 3;
           final int _cursorIndexOfHash = 4;
           final int _cursorIndexOfStep1 = 5;
           final int _cursorIndexOfStep2 = 6;
           final int _cursorIndexOfStep3 = 7;
           final int _cursorIndexOfStep4 = 8;
           final int _cursorIndexOfStep5 = 9;
           final int _cursorIndexOfStep6 = 10;
           final int _cursorIndexOfIsSave = 11;
           final int _cursorIndexOfIsDelete = 12;
           final int _cursorIndexOfIsSync = 13;
           if (_cursor.moveToFirst()) {
               _result_12 = new TelvoMexSave(_cursor.getLong(_cursorIndexOfId),_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),_cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate),_cursor.getLong(_cursorIndexOfDateAt),_cursor.isNull(_cursorIndexOfHash) ? null : _cursor.getString(_cursorIndexOfHash),_cursor.isNull(_cursorIndexOfStep1) ? null : _cursor.getString(_cursorIndexOfStep1),_cursor.isNull(_cursorIndexOfStep2) ? null : _cursor.getString(_cursorIndexOfStep2),_cursor.isNull(_cursorIndexOfStep3) ? null : _cursor.getString(_cursorIndexOfStep3),_cursor.isNull(_cursorIndexOfStep4) ? null : _cursor.getString(_cursorIndexOfStep4),_cursor.isNull(_cursorIndexOfStep5) ? null : _cursor.getString(_cursorIndexOfStep5),_cursor.isNull(_cursorIndexOfStep6) ? null : _cursor.getString(_cursorIndexOfStep6),_cursor.getInt(_cursorIndexOfIsSave) != 0,_cursor.getInt(_cursorIndexOfIsDelete) != 0,_cursor.getInt(_cursorIndexOfIsSync) != 0);
           } else {
               _result_12 = null;
           }
       } finally {
           _cursor.close();
           _sql.release();
       }
       return _result_12;
   }

   /**
    * Returns saved rows not yet synced, reading them in the same fixed column order as
    * findDeleted. is_delete is not filtered, so flagged rows still appear. No match gives an empty
    * list, not null.
    */
   @Override
   public List<TelvoMexSave> getUnsynced() {
       final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT `life_level_save`.`id` AS `id`, `life_level_save`.`name` AS `name`, `life_level_save`.`date` AS `date`, `life_level_save`.`date_at` AS `date_at`, `life_level_save`.`hash` AS `hash`, `life_level_save`.`step_1` AS `step_1`, `life_level_save`.`step_2` AS `step_2`, `life_level_save`.`step_3` AS `step_3`, `life_level_save`.`step_4` AS `step_4`, `life_level_save`.`step_5` AS `step_5`, `life_level_save`.`step_6` AS `step_6`, `life_level_save`.`is_save` AS `is_save`, `life_level_save`.`is_delete` AS `is_delete`, `life_level_save`.`is_sync` AS `is_sync` FROM life_level_save WHERE `is_save` = 1 AND `is_sync` = 0", 0);
       __db.assertNotSuspendingTransaction();
       final List<TelvoMexSave> _result_6;
       final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
       try {
           final int _cursorIndexOfId = 0;
           final int _cursorIndexOfName = 1;
           final int _cursorIndexOfDate = 2;
           final int _cursorIndexOfDateAt = 3;
           final int _cursorIndexOfHash = 4;
           final int _cursorIndexOfStep1 = 5;
           final int _cursorIndexOfStep2 = 6;
           final int _cursorIndexOfStep3 = 7;
           final int _cursorIndexOfStep4 = 8;
           final int _cursorIndexOfStep5 = 9;
           final int _cursorIndexOfStep6 = 10;
           final int _cursorIndexOfIsSave = 11;
           final int _cursorIndexOfIsDelete = 12;
           final int _cursorIndexOfIsSync = 13;
           // Sized from getCount so the list does not need to grow while rows are added.
           final List<TelvoMexSave> _result_7 = new ArrayList<TelvoMexSave>(_cursor.getCount());
           while (_cursor.moveToNext()) {
               final TelvoMexSave _item;
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                   _tmpName = null;
               } else {
                   _tmpName = _cursor.getString(_cursorIndexOfName);
               }
               final String _tmpDate;
               if (_cursor.isNull(_cursorIndexOfDate)) {
                   _tmpDate = null;
               } else {
                   _tmpDate = _cursor.getString(_cursorIndexOfDate);
               }
               final long _tmpDateAt;
               _tmpDateAt = _cursor.getLong(_cursorIndexOfDateAt);
               final String _tmpHash;
               if (_cursor.isNull(_cursorIndexOfHash)) {
                   _tmpHash = null;
               } else {
                   _tmpHash = _cursor.getString(_cursorIndexOfHash);
               }
               final String _tmpStep1;
               if (_cursor.isNull(_cursorIndexOfStep1)) {
                   _tmpStep1 = null;
               } else {
                   _tmpStep1 = _cursor.getString(_cursorIndexOfStep1);
               }
               final String _tmpStep2;
               if (_cursor.isNull(_cursorIndexOfStep2)) {
                   _tmpStep2 = null;
               } else {
                   _tmpStep2 = _cursor.getString(_cursorIndexOfStep2);
               }
               final String _tmpStep3;
               if (_cursor.isNull(_cursorIndexOfStep3)) {
                   _tmpStep3 = null;
               } else {
                   _tmpStep3 = _cursor.getString(_cursorIndexOfStep3);
               }
               final String _tmpStep4;
               if (_cursor.isNull(_cursorIndexOfStep4)) {
                   _tmpStep4 = null;
               } else {
                   _tmpStep4 = _cursor.getString(_cursorIndexOfStep4);
               }
               final String _tmpStep5;
               if (_cursor.isNull(_cursorIndexOfStep5)) {
                   _tmpStep5 = null;
               } else {
                   _tmpStep5 = _cursor.getString(_cursorIndexOfStep5);
               }
               final String _tmpStep6;
               if (_cursor.isNull(_cursorIndexOfStep6)) {
                   _tmpStep6 = null;
               } else {
                   _tmpStep6 = _cursor.getString(_cursorIndexOfStep6);
               }
               // Any non-zero integer reads as true.
               final boolean _tmpIsSave;
               final int _tmp;
               _tmp = _cursor.getInt(_cursorIndexOfIsSave);
               _tmpIsSave = _tmp != 0;
               final boolean _tmpIsDelete;
               final int _tmp_1;
               _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
               _tmpIsDelete = _tmp_1 != 0;
               final boolean _tmpIsSync;
               final int _tmp_2;
               _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
               _tmpIsSync = _tmp_2 != 0;
               _item = new TelvoMexSave(_tmpId,_tmpName,_tmpDate,_tmpDateAt,_tmpHash,_tmpStep1,_tmpStep2,_tmpStep3,_tmpStep4,_tmpStep5,_tmpStep6,_tmpIsSave,_tmpIsDelete,_tmpIsSync);
               _result_7.add(_item);
           }
           _result_6 = _result_7;
       } finally {
           _cursor.close();
           _sql.release();
       }
       return _result_6;
   }

   /**
    * Runs the unconditional is_save 0 delete in its own transaction and does not report how many
    * rows went.
    */
   @Override
   public void deleteUnSendTelvoMexSave() {
       __db.assertNotSuspendingTransaction();
       final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnsaved.acquire();
       __db.beginTransaction();
       try {
           _stmt.executeUpdateDelete();
           __db.setTransactionSuccessful();
       } finally {
           __db.endTransaction();
           __preparedStmtOfDeleteUnsaved.release(_stmt);
       }
   }

   /**
    * Lists saved rows not flagged deleted, highest id first, and an empty table gives an empty
    * list. Column indexes are looked up by name for each row, and strings are read with getString
    * without isNull checks.
    */
   @Override
   public ArrayList<TelvoMexSave> getTelvoMexSave() {
       final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM life_level_save WHERE is_save == 1 AND is_delete == 0 ORDER BY id DESC", 0);
       __db.assertNotSuspendingTransaction();
       final ArrayList<TelvoMexSave> _result = new ArrayList<TelvoMexSave>();
       final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
       try {
           while (_cursor.moveToNext()) {
               _result.add(new TelvoMexSave(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                       _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
                       _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "date")),
                       _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "date_at")),
                       _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "hash")),
                       _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "step_1")),
                       _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "step_2")),
                       _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "step_3")),
                       _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "step_4")),
                       _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "step_5")),
                       _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "step_6")),
                       _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_save")) != 0,
                       _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete")) != 0,
                       _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync")) != 0));
           }
       } finally {
           _cursor.close();
           _sql.release();
       }
       return _result;
   }

   /**
    * Counts every row whose name matches the LIKE pattern, including unsaved and deleted rows. In
    * the pattern, % matches any run of characters and _ matches one character, and SQLite's LIKE
    * ignores ASCII case by default. Example: 'Save%' counts both 'Save 1' and 'save 2'.
    */
   @Override
   public long count(final String pattern) {
       final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM life_level_save WHERE name LIKE ?", 1);
       _sql.bindString(1, pattern);
       return queryLong(_sql);
   }

   /**
    * Counts rows holding exactly this name, skipping the row with the given id and any row flagged
    * deleted. Example: renaming row 5 to a name already held by live row 8 gives 1, and if row 8
    * is flagged deleted the result is 0.
    */
   @Override
   public long countByNameExceptId(final long id, final String name) {
       final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM life_level_save WHERE name == ? AND id != ? AND is_delete == 0", 2);
       _sql.bindString(1, name);
       _sql.bindLong(2, id);
       return queryLong(_sql);
   }

   /**
    * Returns the first column of the first row. COUNT(*) always yields one row, so the 0 fallback
    * only covers an empty cursor. The pooled query is released in finally, so callers must not use
    * _sql after this returns.
    */
   private long queryLong(final RoomSQLiteQuery _sql) {
       __db.assertNotSuspendingTransaction();
       final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
       try {
           return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
       } finally {
           _cursor.close();
           _sql.release();
       }
   }

   /**
    * Sets the flag without deleting the row, running SQL with a bound argument directly on the
    * writable database inside a transaction. is_sync and date are not touched, so the row keeps
    * its earlier sync state.
    */
   @Override
   public void markDeleted(final long id) {
       __db.assertNotSuspendingTransaction();
       __db.beginTransaction();
       try {
           __db.getOpenHelper().getWritableDatabase().execSQL("UPDATE life_level_save SET is_delete = 1 WHERE id == ?", new Object[]{id});
           __db.setTransactionSuccessful();
       } finally {
           __db.endTransaction();
       }
   }
}
