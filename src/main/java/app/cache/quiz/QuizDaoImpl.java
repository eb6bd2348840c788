/*
 * Room-backed implementation of QuizDao over the quiz table. The constructor builds one insertion
 * adapter and two shared statements on the same RoomDatabase. Write methods borrow these and run
 * each execution inside a transaction. Read methods acquire a pooled RoomSQLiteQuery, run it
 * through DBUtil and map each cursor row into a new Quiz. Booleans are stored as 1 or 0 and read
 * back as true for any nonzero value, and a null name is stored and read as SQL NULL.
 */
package app.cache.quiz;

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

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class QuizDaoImpl implements QuizDao {
   // Every statement and query in this class runs against this database, and transactions are
   // begun and ended on it.
   public final RoomDatabase db;
   public final EntityInsertionAdapter<Quiz> insertionAdapter;
   public final SharedSQLiteStatement updateNameAndSyncStatement;
   public final SharedSQLiteStatement deleteAllStatement;

   public QuizDaoImpl(RoomDatabase __db) {
      super();
      this.db = __db;
      this.insertionAdapter = new EntityInsertionAdapter(__db) {
         @Override
         public String createQuery() {
            // OR IGNORE skips a row that breaks a uniqueness constraint and keeps the existing
            // row. nullif(?, 0) sends an id of 0 as NULL, so for an integer primary key SQLite
            // assigns a fresh rowid instead of storing 0.
            return "INSERT OR IGNORE INTO `quiz` (`id`,`quiz_id`,`name`,`count_save`,`is_sync`) VALUES (nullif(?, 0),?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Object value) {
            // Bind positions follow the column list in the query: 1 id, 2 quiz_id, 3 name, 4
            // count_save, 5 is_sync.
            statement.bindLong(1, ((Quiz)value).id);
            statement.bindLong(2, (long)((Quiz)value).quizId);
            if (((Quiz)value).name == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, ((Quiz)value).name);
            }

            statement.bindLong(4, (long)((Quiz)value).countSave);
            statement.bindLong(5, (long)(((Quiz)value).isSync ? 1 : 0));
         }

      };
      this.updateNameAndSyncStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The placeholders are in the order is_sync, name, quiz_id, so updateNameAndSync binds
            // in that order rather than in its parameter order. Every row with the matching
            // quiz_id is updated, and if no row matches nothing changes.
            return "UPDATE quiz SET is_sync = ?, name = ? WHERE quiz_id == ?";
         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM quiz";
         }
      };
   }

   @Override
   public void insertAll(List<Quiz> quizzes) {
      this.db.assertNotSuspendingTransaction();
      // The whole list goes in one transaction. If any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every row from this call.
      this.db.beginTransaction();

      try {
         this.insertionAdapter.insert(quizzes);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

   }

   @Override
   public void deleteAll() {
      this.db.assertNotSuspendingTransaction();
      // The shared statement is acquired before the transaction and released in finally after it
      // ends, so it is returned for reuse even when the delete fails.
      SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
      this.db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
         this.deleteAllStatement.release(statement);
      }

   }

   @Override
   public void updateNameAndSync(int quizId, String name, boolean isSync) {
      this.db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.updateNameAndSyncStatement.acquire();
      statement.bindLong(1, (long)(isSync ? 1 : 0));
      if (name == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, name);
      }

      statement.bindLong(3, (long)quizId);
      this.db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
         this.updateNameAndSyncStatement.release(statement);
      }

   }

   @Override
   public Quiz getByQuizId(int quizId) {
      // Pooled query with one argument. It goes back to the pool in finally, only after the cursor
      // is closed.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM quiz WHERE quiz_id == ?", 1);
      query.bindLong(1, (long)quizId);
      this.db.assertNotSuspendingTransaction();
      RoomDatabase database = this.db;
      String quizName = null;
      Cursor cursor = DBUtil.query(database, query, false, null);

      try {
         // SELECT * gives no fixed column order, so each index is looked up by name, and a missing
         // column throws here.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int quizIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quiz_id");
         int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int countSave = CursorUtil.getColumnIndexOrThrow(cursor, "count_save");
         int isSync = CursorUtil.getColumnIndexOrThrow(cursor, "is_sync");
         Quiz item;
         // Only the first matching row is read. If several rows share a quizId the rest are
         // ignored, and when there is no match the method returns null.
         if (cursor.moveToFirst()) {
            long rowId = cursor.getLong(idIndex);
            int rowQuizId = cursor.getInt(quizIdIndex);
            if (!cursor.isNull(name)) {
               quizName = cursor.getString(name);
            }

            item = new Quiz(rowId, rowQuizId, quizName, cursor.getInt(countSave), cursor.getInt(isSync) != 0);
         } else {
            item = null;
         }

         return item;
      } finally {
         cursor.close();
         query.release();
      }

   }

   @Override
   public List<Quiz> getAll() {
      // The columns are listed explicitly, so the loop below can read them at fixed positions 0 to
      // 4 without looking up indices.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `quiz`.`id` AS `id`, `quiz`.`quiz_id` AS `quiz_id`, `quiz`.`name` AS `name`, `quiz`.`count_save` AS `count_save`, `quiz`.`is_sync` AS `is_sync` FROM quiz", 0);
      this.db.assertNotSuspendingTransaction();
      RoomDatabase database = this.db;
      Cursor cursor = DBUtil.query(database, query, false, null);

      try {
         // The list is presized to the row count, and an empty table yields an empty list rather
         // than null.
         ArrayList<Quiz> result = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            long rowId = cursor.getLong(0);
            int rowQuizId = cursor.getInt(1);
            String quizName;
            if (cursor.isNull(2)) {
               quizName = null;
            } else {
               quizName = cursor.getString(2);
            }

            result.add(new Quiz(rowId, rowQuizId, quizName, cursor.getInt(3), cursor.getInt(4) != 0));
         }

         return result;
      } finally {
         cursor.close();
         query.release();
      }
   }

   @Override
   public List<Quiz> getBySync(boolean isSync) {
      // The flag is bound as 1 or 0, matching how the insertion adapter stores is_sync.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM quiz WHERE is_sync == ?", 1);
      query.bindLong(1, (long)(isSync ? 1 : 0));
      this.db.assertNotSuspendingTransaction();
      RoomDatabase database = this.db;
      Cursor cursor = DBUtil.query(database, query, false, null);

      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int quizIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quiz_id");
         int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int countSave = CursorUtil.getColumnIndexOrThrow(cursor, "count_save");
         int isSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_sync");
         ArrayList<Quiz> result = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            long rowId = cursor.getLong(idIndex);
            int rowQuizId = cursor.getInt(quizIdIndex);
            String quizName;
            if (cursor.isNull(name)) {
               quizName = null;
            } else {
               quizName = cursor.getString(name);
            }

            result.add(new Quiz(rowId, rowQuizId, quizName, cursor.getInt(countSave), cursor.getInt(isSyncIndex) != 0));
         }

         return result;
      } finally {
         cursor.close();
         query.release();
      }
   }
}
