/*
 * Room-backed data access for the method_result_save table, whose rows hold a name, a date string,
 * a hash, seven step text fields and three boolean flags stored as 0/1: is_save, is_delete and
 * is_sync. Writes run through shared precompiled statements or through superclass logic, each
 * inside a transaction that is committed only if setTransactionSuccessful is reached. Edits to a
 * step, the name or the saved flag also set is_sync back to 0. getAll returns saved rows with
 * is_sync 0, and deleteByIds sets is_sync to 1 on a list of ids. delete sets is_delete to 1
 * without removing the row, while deleteSaveRecord and deleteUnsaved remove rows.
 */
package app.cache.save;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.util.AppHelpers;

import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Concrete DAO wired to one RoomDatabase. Each SharedSQLiteStatement field compiles its SQL on
 * first acquire and is reused afterwards, so two callers using the same field at once would share
 * one compiled statement.
 */
public final class MethodResultSaveDaoImpl extends MethodResultSaveDao {
   /**
    * Database that every query, statement and transaction in this class runs against.
    */
   public final RoomDatabase database;
   /**
    * Turns a MethodResultSave into one INSERT. Its 15 bind positions must match the column list in
    * createQuery, in the same order.
    */
   public final EntityInsertionAdapter<MethodResultSave> insertAdapter;
   /**
    * Removes a single row by id. Reached through deleteSaveRecord.
    */
   public final SharedSQLiteStatement deleteByIdQuery;
   /**
    * Removes every row whose is_save is 0. Takes no parameters.
    */
   public final SharedSQLiteStatement deleteUnsavedQuery;
   /**
    * Each of updateStep1Query to updateStep7Query sets one step column and the date, and sets
    * is_sync to 0. The three parameters bind in order: step text, date, id.
    */
   public final SharedSQLiteStatement updateStep1Query;
   public final SharedSQLiteStatement updateStep2Query;
   public final SharedSQLiteStatement updateStep3Query;
   public final SharedSQLiteStatement updateStep4Query;
   public final SharedSQLiteStatement updateStep5Query;
   public final SharedSQLiteStatement updateStep6Query;
   public final SharedSQLiteStatement updateStep7Query;
   public final SharedSQLiteStatement updateNameQuery;
   /**
    * Sets is_save to 1, stores the date and sets is_sync to 0. The date binds at position 1 and
    * the id at position 2.
    */
   public final SharedSQLiteStatement markSavedQuery;
   /**
    * Only sets is_delete to 1. Unlike the edit statements, it leaves is_sync and the date as they
    * are.
    */
   public final SharedSQLiteStatement markDeletedQuery;
   /**
    * Rewrites only the date column. The date binds at position 1 and the id at position 2.
    */
   public final SharedSQLiteStatement updateDateQuery;

   /**
    * Builds the insert adapter and all shared statements up front. Their SQL is only returned
    * lazily, when a statement is first acquired.
    */
   public MethodResultSaveDaoImpl(RoomDatabase __db) {
      this.database = __db;
      // The adapter maps entity fields to bind positions 1 to 15. Nullable strings get bindNull,
      // and booleans are bound as 1 or 0.
      this.insertAdapter = new EntityInsertionAdapter<MethodResultSave>(__db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 lets SQLite
            // assign the key. With OR IGNORE, a row that hits a constraint conflict, such as an
            // existing id, is skipped without an error.
            return "INSERT OR IGNORE INTO `method_result_save` (`id`,`name`,`date`,`date_at`,`hash`,`step_1`,`step_2`,`step_3`,`step_4`,`step_5`,`step_6`,`step_7`,`is_save`,`is_delete`,`is_sync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, MethodResultSave value) {
            // The id is bound as is. The nullif in the SQL decides whether it becomes NULL.
            stmt.bindLong(1, value.id);
            if (value.name == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.name);
            }

            if (value.date == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.date);
            }

            // dateAt is a primitive long, so it is always bound and never NULL, unlike the text
            // date at position 3.
            stmt.bindLong(4, value.dateAt);
            if (value.hash == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.hash);
            }

            if (value.step1 == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.step1);
            }

            if (value.step2 == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.step2);
            }

            if (value.step3 == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.step3);
            }

            if (value.step4 == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.step4);
            }

            if (value.step5 == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.step5);
            }

            if (value.step6 == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.step6);
            }

            if (value.step7 == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, value.step7);
            }

            // Booleans map to 1 or 0, which is the form the WHERE clauses below compare against,
            // for example is_save = 1.
            int _tmp = value.isSave ? 1 : 0;
            stmt.bindLong(13, (long)_tmp);
            int _tmp_1 = value.isDelete ? 1 : 0;
            stmt.bindLong(14, (long)_tmp_1);
            int _tmp_2 = value.isSync ? 1 : 0;
            stmt.bindLong(15, (long)_tmp_2);
         }
      };
      // unused flags
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      // The id placeholder is the only parameter. The execute helper binds it at position 1.
      this.deleteByIdQuery = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM method_result_save WHERE id == ?";
         }
      };
      // This SQL has no placeholder, so execute is called with a null id and binds nothing.
      this.deleteUnsavedQuery = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM method_result_save WHERE is_save == 0";
         }
      };
      // The step-update statements all share this shape and differ only in the column they set.
      this.updateStep1Query = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "UPDATE method_result_save SET `step_1` = ?, `date` = ?, `is_sync` = 0 WHERE id == ?";
            return _query;
         }
      };
      this.updateStep2Query = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "UPDATE method_result_save SET `step_2` = ?, `date` = ?, `is_sync` = 0 WHERE id == ?";
            return _query;
         }
      };
      this.updateStep3Query = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "UPDATE method_result_save SET `step_3` = ?, `date` = ?, `is_sync` = 0 WHERE id == ?";
            return _query;
         }
      };
      this.updateStep4Query = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "UPDATE method_result_save SET `step_4` = ?, `date` = ?, `is_sync` = 0 WHERE id == ?";
            return _query;
         }
      };
      this.updateStep5Query = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "UPDATE method_result_save SET `step_5` = ?, `date` = ?, `is_sync` = 0 WHERE id == ?";
            return _query;
         }
      };
      this.updateStep6Query = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "UPDATE method_result_save SET `step_6` = ?, `date` = ?, `is_sync` = 0 WHERE id == ?";
            return _query;
         }
      };
      this.updateStep7Query = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "UPDATE method_result_save SET `step_7` = ?, `date` = ?, `is_sync` = 0 WHERE id == ?";
            return _query;
         }
      };
      this.updateNameQuery = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "UPDATE method_result_save SET `name` = ?, `date` = ?, `is_sync` = 0 WHERE id == ?";
            return _query;
         }
      };
      // Setting is_sync to 0 here puts the row back into the set that getAll returns once is_save
      // is 1.
      this.markSavedQuery = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "UPDATE method_result_save SET `is_save` = 1, `date` = ?, `is_sync` = 0 WHERE id == ?";
            return _query;
         }
      };
      // Soft delete: the row stays in the table with is_delete set to 1. getLocalSaveMethodResult
      // filters it out and getLast selects it.
      this.markDeletedQuery = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "UPDATE method_result_save SET `is_delete` = 1 WHERE id == ?";
            return _query;
         }
      };
      // Unlike the other updates, this statement leaves is_sync unchanged.
      this.updateDateQuery = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "UPDATE method_result_save SET `date` = ? WHERE id == ?";
            return _query;
         }
      };
   }

   /**
    * Marks row id as deleted by setting is_delete to 1. If no row has that id, the update affects
    * nothing and no error is raised.
    */
   @Override
   public void delete(final long id) {
      // Room's check that this blocking call is not made from inside a coroutine-based
      // transaction.
      this.database.assertNotSuspendingTransaction();
      // The id binds at position 1 before the transaction begins. The statement object is owned by
      // this call until it is released in finally.
      final SupportSQLiteStatement _stmt = this.markDeletedQuery.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // endTransaction in finally commits only if setTransactionSuccessful ran. If
      // executeUpdateDelete throws, the change is rolled back.
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // hand the shared statement back for reuse
         this.markDeletedQuery.release(_stmt);
      }

   }

   /**
    * Sets is_save to 1 on row id, stamps the date and sets is_sync to 0, so the row becomes
    * visible to both getAll and getLocalSaveMethodResult.
    */
   @Override
   public void markSaved(final long id) {
      this.database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = this.markSavedQuery.acquire();
      // The date is whatever AppHelpers.formatCurrentDate returns for a SimpleDateFormat with the
      // pattern dd.MM.yyyy, HH:mm:ss. That pattern produces text like 05.03.2024, 14:07:09. A new
      // formatter is created on each call.
      _stmt.bindString(1, AppHelpers.formatCurrentDate(new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss")));
      _stmt.bindLong(2, id);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // hand the shared statement back for reuse
         this.markSavedQuery.release(_stmt);
      }

   }

   /**
    * Wraps the superclass insertNamed in a transaction and returns its row id. If the superclass
    * throws, nothing it wrote is committed.
    */
   @Override
   public long insertNamed(final long id, final String name) {
      this.database.beginTransaction();

      long rowId;
      try {
         // All database work done by the superclass method joins this transaction.
         rowId = super.insertNamed(id, name);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   /**
    * Runs the superclass updateDate inside one transaction, so its writes commit or roll back
    * together.
    */
   @Override
   public void updateDate(final long id) {
      this.database.beginTransaction();

      try {
         super.updateDate(id);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Despite the delete wording, this sets is_sync to 1 on every listed id, which removes those
    * rows from what getAll returns. No rows are removed from the table.
    */
   @Override
   public void deleteByIds(final List<Long> ids) {
      this.database.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = new StringBuilder();
      // The SQL is built per call because the number of placeholders depends on the list size.
      _stringBuilder.append("UPDATE method_result_save SET `is_sync` = 1 WHERE id IN (");
      // Appends one placeholder per id, separated by commas. For example, ids [3, 7] give IN
      // (?,?).
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // The statement is compiled fresh each time rather than taken from a shared field, because
      // its text changes with the list length.
      final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      int _argIndex = 1;

      // Parameters are bound from position 1 upward in list order. A null element binds NULL,
      // which never matches in an IN list.
      for(Long _item : ids) {
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindLong(_argIndex, _item);
         }

         ++_argIndex;
      }

      // Binding happens before the transaction starts, and only the execution is inside it.
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Delegates to the superclass updateStep inside a transaction. Which step column is written
    * depends on stepId and is decided in the superclass.
    */
   @Override
   public void updateStep(final long id, final int stepId, final String data) {
      this.database.beginTransaction();

      try {
         super.updateStep(id, stepId, data);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Runs the superclass updateName inside one transaction, so every write it makes commits
    * together.
    */
   @Override
   public void updateName(final long id, final String name) {
      this.database.beginTransaction();

      try {
         super.updateName(id, name);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Returns the row with this id, or null when none exists.
    */
   @Override
   public MethodResultSave getById(final long id) {
      String _sql = "SELECT * FROM method_result_save WHERE id == ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      this.database.assertNotSuspendingTransaction();
      MethodResultSave _result = null;
      // Column positions are looked up by name because SELECT * returns them in table order.
      // getColumnIndexOrThrow fails if a column is missing.
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
         int _cursorIndexOfDateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "date_at");
         int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
         int _cursorIndexOfStep1 = CursorUtil.getColumnIndexOrThrow(_cursor, "step_1");
         int _cursorIndexOfStep2 = CursorUtil.getColumnIndexOrThrow(_cursor, "step_2");
         int _cursorIndexOfStep3 = CursorUtil.getColumnIndexOrThrow(_cursor, "step_3");
         int _cursorIndexOfStep4 = CursorUtil.getColumnIndexOrThrow(_cursor, "step_4");
         int _cursorIndexOfStep5 = CursorUtil.getColumnIndexOrThrow(_cursor, "step_5");
         int _cursorIndexOfStep6 = CursorUtil.getColumnIndexOrThrow(_cursor, "step_6");
         int _cursorIndexOfStep7 = CursorUtil.getColumnIndexOrThrow(_cursor, "step_7");
         int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "is_save");
         int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
         int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
         // The id is the primary lookup, so at most the first row is read.
         if (_cursor.moveToFirst()) {
            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(_cursorIndexOfName);
            }

            String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
               _tmpDate = null;
            } else {
               _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }

            long _tmpDateAt = _cursor.getLong(_cursorIndexOfDateAt);
            String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
               _tmpHash = null;
            } else {
               _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }

            String _tmpStep1;
            if (_cursor.isNull(_cursorIndexOfStep1)) {
               _tmpStep1 = null;
            } else {
               _tmpStep1 = _cursor.getString(_cursorIndexOfStep1);
            }

            String _tmpStep2;
            if (_cursor.isNull(_cursorIndexOfStep2)) {
               _tmpStep2 = null;
            } else {
               _tmpStep2 = _cursor.getString(_cursorIndexOfStep2);
            }

            String _tmpStep3;
            if (_cursor.isNull(_cursorIndexOfStep3)) {
               _tmpStep3 = null;
            } else {
               _tmpStep3 = _cursor.getString(_cursorIndexOfStep3);
            }

            String _tmpStep4;
            if (_cursor.isNull(_cursorIndexOfStep4)) {
               _tmpStep4 = null;
            } else {
               _tmpStep4 = _cursor.getString(_cursorIndexOfStep4);
            }

            String _tmpStep5;
            if (_cursor.isNull(_cursorIndexOfStep5)) {
               _tmpStep5 = null;
            } else {
               _tmpStep5 = _cursor.getString(_cursorIndexOfStep5);
            }

            String _tmpStep6;
            if (_cursor.isNull(_cursorIndexOfStep6)) {
               _tmpStep6 = null;
            } else {
               _tmpStep6 = _cursor.getString(_cursorIndexOfStep6);
            }

            String _tmpStep7;
            if (_cursor.isNull(_cursorIndexOfStep7)) {
               _tmpStep7 = null;
            } else {
               _tmpStep7 = _cursor.getString(_cursorIndexOfStep7);
            }

            // Any nonzero stored value reads back as true. For example, 2 becomes true just as 1
            // does.
            int _tmpIsSave = _cursor.getInt(_cursorIndexOfIsSave);
            boolean _tmpIsSave_1;
            if (_tmpIsSave != 0) {
               _tmpIsSave_1 = true;
            } else {
               _tmpIsSave_1 = false;
            }

            int _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            boolean _tmpIsDelete_1;
            if (_tmpIsDelete != 0) {
               _tmpIsDelete_1 = true;
            } else {
               _tmpIsDelete_1 = false;
            }

            int _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
            boolean _tmpIsSync_1;
            if (_tmpIsSync != 0) {
               _tmpIsSync_1 = true;
            } else {
               _tmpIsSync_1 = false;
            }

            // Constructor arguments follow the same 15-column order as the insert adapter.
            _result = new MethodResultSave(_tmpId, _tmpName, _tmpDate, _tmpDateAt, _tmpHash, _tmpStep1, _tmpStep2, _tmpStep3, _tmpStep4, _tmpStep5, _tmpStep6, _tmpStep7, _tmpIsSave_1, _tmpIsDelete_1, _tmpIsSync_1);
         }
      } finally {
         // The cursor and the pooled query object are released even if reading a column throws.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Returns the first row the cursor yields among rows with is_delete = 1, or null if there are
    * none. No ORDER BY is given, so which such row comes first is left to SQLite.
    */
   @Override
   public MethodResultSave getLast() {
      // Columns are aliased in a fixed order so that the reader below can use positions 0 to 14
      // directly. Reordering this list would misassign every field.
      String _sql = "SELECT `method_result_save`.`id` AS `id`, `method_result_save`.`name` AS `name`, `method_result_save`.`date` AS `date`, `method_result_save`.`date_at` AS `date_at`, `method_result_save`.`hash` AS `hash`, `method_result_save`.`step_1` AS `step_1`, `method_result_save`.`step_2` AS `step_2`, `method_result_save`.`step_3` AS `step_3`, `method_result_save`.`step_4` AS `step_4`, `method_result_save`.`step_5` AS `step_5`, `method_result_save`.`step_6` AS `step_6`, `method_result_save`.`step_7` AS `step_7`, `method_result_save`.`is_save` AS `is_save`, `method_result_save`.`is_delete` AS `is_delete`, `method_result_save`.`is_sync` AS `is_sync` FROM method_result_save WHERE `is_delete` = 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.database.assertNotSuspendingTransaction();
      MethodResultSave _result = null;
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      try {
         // Only the first row is read. Later rows are ignored.
         if (_cursor.moveToFirst()) {
            long _tmpId = _cursor.getLong(0);
            String _tmpName;
            if (_cursor.isNull(1)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(1);
            }

            String _tmpDate;
            if (_cursor.isNull(2)) {
               _tmpDate = null;
            } else {
               _tmpDate = _cursor.getString(2);
            }

            long _tmpDateAt = _cursor.getLong(3);
            String _tmpHash;
            if (_cursor.isNull(4)) {
               _tmpHash = null;
            } else {
               _tmpHash = _cursor.getString(4);
            }

            String _tmpStep1;
            if (_cursor.isNull(5)) {
               _tmpStep1 = null;
            } else {
               _tmpStep1 = _cursor.getString(5);
            }

            String _tmpStep2;
            if (_cursor.isNull(6)) {
               _tmpStep2 = null;
            } else {
               _tmpStep2 = _cursor.getString(6);
            }

            String _tmpStep3;
            if (_cursor.isNull(7)) {
               _tmpStep3 = null;
            } else {
               _tmpStep3 = _cursor.getString(7);
            }

            String _tmpStep4;
            if (_cursor.isNull(8)) {
               _tmpStep4 = null;
            } else {
               _tmpStep4 = _cursor.getString(8);
            }

            String _tmpStep5;
            if (_cursor.isNull(9)) {
               _tmpStep5 = null;
            } else {
               _tmpStep5 = _cursor.getString(9);
            }

            String _tmpStep6;
            if (_cursor.isNull(10)) {
               _tmpStep6 = null;
            } else {
               _tmpStep6 = _cursor.getString(10);
            }

            String _tmpStep7;
            if (_cursor.isNull(11)) {
               _tmpStep7 = null;
            } else {
               _tmpStep7 = _cursor.getString(11);
            }

            int _tmpIsSave = _cursor.getInt(12);
            boolean _tmpIsSave_1;
            if (_tmpIsSave != 0) {
               _tmpIsSave_1 = true;
            } else {
               _tmpIsSave_1 = false;
            }

            int _tmpIsDelete = _cursor.getInt(13);
            boolean _tmpIsDelete_1;
            if (_tmpIsDelete != 0) {
               _tmpIsDelete_1 = true;
            } else {
               _tmpIsDelete_1 = false;
            }

            int _tmpIsSync = _cursor.getInt(14);
            boolean _tmpIsSync_1;
            if (_tmpIsSync != 0) {
               _tmpIsSync_1 = true;
            } else {
               _tmpIsSync_1 = false;
            }

            _result = new MethodResultSave(_tmpId, _tmpName, _tmpDate, _tmpDateAt, _tmpHash, _tmpStep1, _tmpStep2, _tmpStep3, _tmpStep4, _tmpStep5, _tmpStep6, _tmpStep7, _tmpIsSave_1, _tmpIsDelete_1, _tmpIsSync_1);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Returns every row that is saved but has is_sync 0, which are the rows waiting to be marked by
    * deleteByIds. Returns an empty list when none match.
    */
   @Override
   public List<MethodResultSave> getAll() {
      // The column order matches the fixed indices 0 to 14 used in the loop.
      String _sql = "SELECT `method_result_save`.`id` AS `id`, `method_result_save`.`name` AS `name`, `method_result_save`.`date` AS `date`, `method_result_save`.`date_at` AS `date_at`, `method_result_save`.`hash` AS `hash`, `method_result_save`.`step_1` AS `step_1`, `method_result_save`.`step_2` AS `step_2`, `method_result_save`.`step_3` AS `step_3`, `method_result_save`.`step_4` AS `step_4`, `method_result_save`.`step_5` AS `step_5`, `method_result_save`.`step_6` AS `step_6`, `method_result_save`.`step_7` AS `step_7`, `method_result_save`.`is_save` AS `is_save`, `method_result_save`.`is_delete` AS `is_delete`, `method_result_save`.`is_sync` AS `is_sync` FROM method_result_save WHERE `is_save` = 1 AND `is_sync` = 0";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      try {
         // The list is presized to the row count reported by the cursor.
         ArrayList<MethodResultSave> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            long _tmpId = _cursor.getLong(0);
            String _tmpName;
            if (_cursor.isNull(1)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(1);
            }

            String _tmpDate;
            if (_cursor.isNull(2)) {
               _tmpDate = null;
            } else {
               _tmpDate = _cursor.getString(2);
            }

            long _tmpDateAt = _cursor.getLong(3);
            String _tmpHash;
            if (_cursor.isNull(4)) {
               _tmpHash = null;
            } else {
               _tmpHash = _cursor.getString(4);
            }

            String _tmpStep1;
            if (_cursor.isNull(5)) {
               _tmpStep1 = null;
            } else {
               _tmpStep1 = _cursor.getString(5);
            }

            String _tmpStep2;
            if (_cursor.isNull(6)) {
               _tmpStep2 = null;
            } else {
               _tmpStep2 = _cursor.getString(6);
            }

            String _tmpStep3;
            if (_cursor.isNull(7)) {
               _tmpStep3 = null;
            } else {
               _tmpStep3 = _cursor.getString(7);
            }

            String _tmpStep4;
            if (_cursor.isNull(8)) {
               _tmpStep4 = null;
            } else {
               _tmpStep4 = _cursor.getString(8);
            }

            String _tmpStep5;
            if (_cursor.isNull(9)) {
               _tmpStep5 = null;
            } else {
               _tmpStep5 = _cursor.getString(9);
            }

            String _tmpStep6;
            if (_cursor.isNull(10)) {
               _tmpStep6 = null;
            } else {
               _tmpStep6 = _cursor.getString(10);
            }

            String _tmpStep7;
            if (_cursor.isNull(11)) {
               _tmpStep7 = null;
            } else {
               _tmpStep7 = _cursor.getString(11);
            }

            int _tmpIsSave = _cursor.getInt(12);
            boolean _tmpIsSave_1;
            if (_tmpIsSave != 0) {
               _tmpIsSave_1 = true;
            } else {
               _tmpIsSave_1 = false;
            }

            int _tmpIsDelete = _cursor.getInt(13);
            boolean _tmpIsDelete_1;
            if (_tmpIsDelete != 0) {
               _tmpIsDelete_1 = true;
            } else {
               _tmpIsDelete_1 = false;
            }

            int _tmpIsSync = _cursor.getInt(14);
            boolean _tmpIsSync_1;
            if (_tmpIsSync != 0) {
               _tmpIsSync_1 = true;
            } else {
               _tmpIsSync_1 = false;
            }

            MethodResultSave _item = new MethodResultSave(_tmpId, _tmpName, _tmpDate, _tmpDateAt, _tmpHash, _tmpStep1, _tmpStep2, _tmpStep3, _tmpStep4, _tmpStep5, _tmpStep6, _tmpStep7, _tmpIsSave_1, _tmpIsDelete_1, _tmpIsSync_1);
            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

   }

   /**
    * Removes every row with is_save 0, that is, rows that were never marked saved.
    */
   @Override
   public void deleteUnsaved() {
      execute(this.deleteUnsavedQuery, null);
   }

   /**
    * Removes the row with this id from the table entirely, unlike delete, which only sets
    * is_delete.
    */
   @Override
   public void deleteSaveRecord(final long id) {
      execute(this.deleteByIdQuery, id);
   }

   /**
    * Shared body for the shared delete statements. It binds id at position 1 only when id is
    * non-null, then executes the statement inside a transaction.
    */
   private void execute(final SharedSQLiteStatement query, final Long id) {
      this.database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = query.acquire();
      // A null id means the statement takes no parameters, as with deleteUnsavedQuery.
      if (id != null) {
         _stmt.bindLong(1, id);
      }
      this.database.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // The release happens after endTransaction, so the statement returns to the pool whether
         // the update succeeded or threw.
         query.release(_stmt);
      }
   }

   /**
    * Lists rows that are saved and not soft-deleted, newest id first. For example, ids 4, 9 and 7
    * come back in the order 9, 7, 4.
    */
   @Override
   public ArrayList<MethodResultSave> getLocalSaveMethodResult() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM method_result_save WHERE is_save = 1 AND is_delete = 0 ORDER BY id DESC", 0);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         final ArrayList<MethodResultSave> _result = new ArrayList<>(_cursor.getCount());
         // Column indexes are looked up by name for every row and every field. Text columns are
         // read with getString without an isNull check.
         while (_cursor.moveToNext()) {
            _result.add(new MethodResultSave(
                  _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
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
                  _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "step_7")),
                  _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_save")) != 0,
                  _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete")) != 0,
                  _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync")) != 0));
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Counts rows whose name matches a LIKE pattern supplied by the caller, including any % or _
    * wildcards. For example, Plan% counts names starting with Plan, and SQLite's LIKE ignores
    * ASCII case.
    */
   @Override
   public long getCountByNameSync(final String pattern) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*) FROM method_result_save WHERE name LIKE ?", 1);
      // The pattern is bound as a parameter, so the only characters with special meaning are LIKE
      // wildcards.
      _statement.bindString(1, pattern);
      return count(_statement);
   }

   /**
    * Counts other rows already using exactly this name, excluding row id itself. If row 5 is
    * renamed to A and only row 5 holds A, the result is 0.
    */
   @Override
   public long countByNameExceptId(final long id, final String name) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*) FROM method_result_save WHERE name = ? AND id != ?", 2);
      _statement.bindString(1, name);
      _statement.bindLong(2, id);
      return count(_statement);
   }

   /**
    * Runs a single-value COUNT query and always releases the cursor and the pooled query object.
    */
   private long count(final RoomSQLiteQuery _statement) {
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         // Returns 0 if the cursor has no row. A COUNT(*) query normally yields exactly one row.
         return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }
}
