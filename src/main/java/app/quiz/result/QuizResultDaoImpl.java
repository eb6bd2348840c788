/*
 * Maps QuizResult objects to and from the quiz_results table through the Room database passed to
 * the constructor. The insert adapter and the per-quiz delete statement are built once and reused
 * on every call. Each write runs in its own transaction. Every read takes a pooled query and binds
 * arguments from position 1, maps each cursor row field by field into a new QuizResult, and then
 * closes the cursor and releases the query in finally. The two multi-id methods build their IN
 * clause on each call to fit the size of the list they get.
 */
package app.quiz.result;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class QuizResultDaoImpl implements QuizResultDao {
  private final RoomDatabase __db;

  /**
   * Binds one QuizResult per execution; insert uses it to write a single row and get its rowid
   * back.
   */
  private final EntityInsertionAdapter<QuizResult> __insertionAdapterOfQuizResult;

  /**
   * Shared delete statement with one quiz_id argument, reused by every deleteByQuizId call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByQuizId;

  public QuizResultDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuizResult = new EntityInsertionAdapter<QuizResult>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL, so the table can assign a key. A clashing key replaces the
        // existing row instead of raising an error.
        return "INSERT OR REPLACE INTO `quiz_results` (`id`,`quiz_id`,`result_id`,`name`,`body`,`is_save`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizResult value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.quizId);
        stmt.bindLong(3, value.resultId);
        // Null name and body are stored as SQL NULL; the readers below map NULL back to null.
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.body == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.body);
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        _tmp = value.isSave ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.createdAt);
      }
    };
    // These flags are created but never stored.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteByQuizId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM quiz_results WHERE quiz_id == ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public long insert(final QuizResult quizResult) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the new row. When the caller passed id 0, this is the
      // key the database assigned, so the caller can rebuild the object with its real id.
      final long _result = __insertionAdapterOfQuizResult.insertAndReturnId(quizResult);
      // Marks the transaction for commit before finally ends it; if insertAndReturnId throws, this
      // line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByQuizId(final int quizId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByQuizId.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction begins; the shared statement holds this binding
    // until it is released.
    _stmt.bindLong(_argIndex, quizId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the statement returns for reuse even if the
      // delete throws.
      __preparedStmtOfDeleteByQuizId.release(_stmt);
    }
  }

  @Override
  public QuizResult getLatestByQuizId(final int quizId) {
    // DESC with LIMIT 1 picks the row with the largest created_at. If several rows tie on that
    // value, which one is returned is not fixed.
    final String _sql = "SELECT * FROM quiz_results WHERE quiz_id == ? ORDER BY created_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, quizId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id");
      final int _cursorIndexOfResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "result_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      // The lookup throws if the result lacks any mapped column, before any row is read.
      final int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "is_save");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final QuizResult _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpQuizId;
        _tmpQuizId = _cursor.getInt(_cursorIndexOfQuizId);
        final int _tmpResultId;
        _tmpResultId = _cursor.getInt(_cursorIndexOfResultId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final boolean _tmpIsSave;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSave);
        // Any non-zero stored value reads as true, not just 1.
        _tmpIsSave = _tmp != 0;
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _result = new QuizResult(_tmpId,_tmpQuizId,_tmpResultId,_tmpName,_tmpBody,_tmpIsSave,_tmpCreatedAt);
      } else {
        // A quiz with no results yields null.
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
    // COUNT(*) counts every row for the quiz, NULL ids included.
    final String _sql = "SELECT COUNT(*) FROM quiz_results WHERE quiz_id == ?";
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

  @Override
  public List<QuizResult> getByQuizId(final int quizId) {
    // Oldest result first. A quiz with no rows yields an empty list, never null.
    final String _sql = "SELECT * FROM quiz_results WHERE quiz_id == ? ORDER BY created_at ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, quizId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id");
      final int _cursorIndexOfResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "result_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "is_save");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      // The list is sized from the row count up front. moveToNext starts before the first row, so
      // the loop visits every row exactly once.
      final List<QuizResult> _result = new ArrayList<QuizResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuizResult _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpQuizId;
        _tmpQuizId = _cursor.getInt(_cursorIndexOfQuizId);
        final int _tmpResultId;
        _tmpResultId = _cursor.getInt(_cursorIndexOfResultId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final boolean _tmpIsSave;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSave);
        _tmpIsSave = _tmp != 0;
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _item = new QuizResult(_tmpId,_tmpQuizId,_tmpResultId,_tmpName,_tmpBody,_tmpIsSave,_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<QuizResult> getByQuizIds(final List<Long> quizIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // The IN list is built on each call. For example, three ids give "IN (?,?,?)" with an argument
    // count of 3, and the ids are bound at positions 1, 2 and 3 in list order.
    _stringBuilder.append("SELECT * FROM quiz_results WHERE quiz_id IN (");
    final int _inputSize = quizIds.size();
    // Duplicate ids add extra placeholders, but a matching row is still returned once, because IN
    // only tests membership.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY created_at ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : quizIds) {
      // A null element binds NULL, which never matches any row, because quiz_id IN (NULL) is never
      // true.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id");
      final int _cursorIndexOfResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "result_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "is_save");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      // Rows for all requested quizzes come back in one list sorted by created_at, not grouped by
      // quiz.
      final List<QuizResult> _result = new ArrayList<QuizResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuizResult _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpQuizId;
        _tmpQuizId = _cursor.getInt(_cursorIndexOfQuizId);
        final int _tmpResultId;
        _tmpResultId = _cursor.getInt(_cursorIndexOfResultId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final boolean _tmpIsSave;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSave);
        _tmpIsSave = _tmp != 0;
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _item_1 = new QuizResult(_tmpId,_tmpQuizId,_tmpResultId,_tmpName,_tmpBody,_tmpIsSave,_tmpCreatedAt);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same IN-clause building and binding as getByQuizIds but returns a total count.
   * Duplicate ids in the list do not count a row twice.
   */
  @Override
  public long countByQuizIds(final List<Integer> quizIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM quiz_results WHERE quiz_id IN (");
    final int _inputSize = quizIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : quizIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT always yields one row, so the 0 fallback only guards an empty cursor.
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
