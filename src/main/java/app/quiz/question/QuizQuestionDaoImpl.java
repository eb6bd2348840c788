/*
 * Maps QuizQuestion objects to and from the quiz_questions table through the Room database passed
 * to the constructor. The two write paths reuse statement holders built once in the constructor,
 * and each write runs in its own transaction. Reads take a pooled query and bind arguments from
 * position 1, then walk the cursor; they close the cursor and release the query in finally, even
 * when reading throws.
 */
package app.quiz.question;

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

@SuppressWarnings("unchecked")
public final class QuizQuestionDaoImpl implements QuizQuestionDao {
  private final RoomDatabase __db;

  /**
   * Supplies the insert SQL and binds one QuizQuestion per execution; insertAll runs it once per
   * list element.
   */
  private final EntityInsertionAdapter<QuizQuestion> __insertionAdapterOfQuizQuestion;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QuizQuestionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuizQuestion = new EntityInsertionAdapter<QuizQuestion>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose key clashes with an existing row overwrite that row instead
        // of failing. nullif sends an id of 0 as NULL, which SQLite turns into a fresh rowid when
        // the key column is an integer primary key.
        return "INSERT OR REPLACE INTO `quiz_questions` (`id`,`quiz_id`,`question_id`,`number`,`name`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizQuestion value) {
        // Bind positions 1 to 5 must match the column order in the query above; changing one means
        // changing the other.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.quizId);
        stmt.bindLong(3, value.questionId);
        stmt.bindLong(4, value.number);
        // A null name is stored as SQL NULL, and getByQuizAndNumber maps that back to null.
        if (value.name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name);
        }
      }
    };
    // These flags are created but never stored.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // Compiled once and shared, so every acquire in deleteAll must be matched by a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM quiz_questions";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<QuizQuestion> list) {
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the whole list. If any row throws, endTransaction runs without
    // setTransactionSuccessful and rolls back the rows already written, so the list is stored
    // entirely or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuizQuestion.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it goes back for reuse even when the delete throws.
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
  public QuizQuestion getByQuizAndNumber(final int quizId, final int number) {
    // LIMIT 1 returns a single row if several share the quiz and number; with no ORDER BY, which
    // one is not fixed.
    final String _sql = "SELECT * FROM quiz_questions WHERE quiz_id = ? AND number == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, quizId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, number);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, and the lookup throws
      // if the SELECT * result lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final QuizQuestion _result;
      // No matching row yields null, so callers must handle a missing question.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpQuizId;
        _tmpQuizId = _cursor.getInt(_cursorIndexOfQuizId);
        final int _tmpQuestionId;
        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result = new QuizQuestion(_tmpId,_tmpQuizId,_tmpQuestionId,_tmpNumber,_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long countByQuizId(final int quizId) {
    // COUNT(id) skips rows whose id is NULL. An aggregate without GROUP BY always returns one row,
    // so the 0 branch below is only a guard.
    final String _sql = "SELECT COUNT(id) FROM quiz_questions WHERE quiz_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, quizId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
