/*
 * Room-backed implementation of QuizAnswerDao over the quiz_answers table. The constructor builds
 * an insertion adapter and a shared delete statement on one RoomDatabase. insertAll and deleteAll
 * run these inside transactions. getByQuizAndQuestion runs a pooled query and maps each cursor row
 * into a new QuizAnswer.
 */
package app.cache.quizanswer;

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
public final class QuizAnswerDaoImpl implements QuizAnswerDao {
   public final RoomDatabase db;
   public final EntityInsertionAdapter<QuizAnswer> insertionAdapter;
   public final SharedSQLiteStatement deleteAllStatement;

   public QuizAnswerDaoImpl(RoomDatabase __db) {
      super();
      this.db = __db;
      this.insertionAdapter = new EntityInsertionAdapter(__db) {
         @Override
         public String createQuery() {
            // OR REPLACE deletes any existing row that conflicts on a uniqueness constraint and
            // writes the new one, so inserting the same answer again overwrites it. nullif sends
            // an id of 0 as NULL, which lets SQLite assign a rowid for an integer primary key.
            return "INSERT OR REPLACE INTO `quiz_answers` (`id`,`quiz_id`,`question_id`,`answer_id`,`number`,`name`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Object value) {
            // Positions 1 to 6 match the column list: id, quiz_id, question_id, answer_id and
            // number, then name as text or NULL.
            statement.bindLong(1, ((QuizAnswer)value).id);
            statement.bindLong(2, (long)((QuizAnswer)value).quizId);
            statement.bindLong(3, (long)((QuizAnswer)value).questionId);
            statement.bindLong(4, (long)((QuizAnswer)value).answerId);
            statement.bindLong(5, (long)((QuizAnswer)value).number);
            if (((QuizAnswer)value).name == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, ((QuizAnswer)value).name);
            }

         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM quiz_answers";
         }
      };
   }

   @Override
   public void insertAll(List<QuizAnswer> answers) {
      this.db.assertNotSuspendingTransaction();
      // The whole list goes in one transaction. A failure skips setTransactionSuccessful, so
      // endTransaction rolls back every row from this call.
      this.db.beginTransaction();

      try {
         this.insertionAdapter.insert(answers);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

   }

   @Override
   public void deleteAll() {
      this.db.assertNotSuspendingTransaction();
      // The statement is released in finally, after endTransaction, so the shared statement can be
      // reused even if the delete throws.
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
   public List<QuizAnswer> getByQuizAndQuestion(int quizId, int questionId) {
      // Both filters must match, rows come back sorted by number ascending, and an empty list is
      // returned when nothing matches. Argument 1 is quizId and argument 2 is questionId, in
      // placeholder order.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM quiz_answers WHERE quiz_id == ? AND question_id == ? ORDER BY number ASC", 2);
      query.bindLong(1, (long)quizId);
      query.bindLong(2, (long)questionId);
      this.db.assertNotSuspendingTransaction();
      RoomDatabase database = this.db;
      Cursor cursor = DBUtil.query(database, query, false, null);

      try {
         // Indices are resolved by name because SELECT * fixes no column order, and a missing
         // column throws before any row is read.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int quizIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quiz_id");
         int questionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "question_id");
         int answer = CursorUtil.getColumnIndexOrThrow(cursor, "answer_id");
         int number = CursorUtil.getColumnIndexOrThrow(cursor, "number");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         ArrayList<QuizAnswer> result = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            long rowId = cursor.getLong(idIndex);
            int rowQuizId = cursor.getInt(quizIdIndex);
            int rowQuestionId = cursor.getInt(questionIdIndex);
            int rowAnswerId = cursor.getInt(answer);
            int rowNumber = cursor.getInt(number);
            String answerName;
            if (cursor.isNull(nameIndex)) {
               answerName = null;
            } else {
               answerName = cursor.getString(nameIndex);
            }

            result.add(new QuizAnswer(rowId, rowQuizId, rowQuestionId, rowAnswerId, rowNumber, answerName));
         }

         return result;
      } finally {
         // The cursor is closed before the query goes back to its pool, both on a normal return
         // and on an exception.
         cursor.close();
         query.release();
      }
   }
}
