/*
 * Implements the answer DAO over a Room database and the quiz_user_answers table. Insert and the
 * three deletes each run inside their own transaction, which is marked successful only after the
 * statement runs, so a failure rolls back. The reads are single queries whose cursor and pooled
 * query object are closed and released in finally blocks. Insert and delete-by-object go through
 * entity adapters. The bulk deletes reuse shared compiled statements, which are acquired, bound
 * and released around each call.
 */
package app.quiz.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class QuizUserAnswerDaoImpl implements QuizUserAnswerDao {

    public final RoomDatabase database;
    public final EntityInsertionAdapter<QuizUserAnswer> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<QuizUserAnswer> deletionAdapter;
    /**
     * Shared statements compile their SQL once and hand out the same compiled statement while it
     * is not in use, so every caller must release it.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteByQuizStatement;

    public QuizUserAnswerDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<QuizUserAnswer>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE overwrites an existing row whose id or other unique key matches
                // instead of failing. nullif turns an id of 0 into NULL, so that row is inserted
                // without an explicit key.
                return "INSERT OR REPLACE INTO `quiz_user_answers` (`id`,`quiz_id`,`question_id`,`answer_id`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, QuizUserAnswer value) {
                // Bind indexes 1 to 4 follow the column list in the query above; reordering either
                // side puts values in the wrong columns.
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.quizId);
                statement.bindLong(3, value.questionId);
                statement.bindLong(4, value.answerId);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<QuizUserAnswer>(database) {
            @Override
            public String createQuery() {
                // Only the id is matched, so the other fields of the passed object are ignored.
                return "DELETE FROM `quiz_user_answers` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, QuizUserAnswer value) {
                statement.bindLong(1, value.id);
            }
        };
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM quiz_user_answers";
                return query;
            }
        };
        this.deleteByQuizStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM quiz_user_answers WHERE quiz_id == ?";
                return query;
            }
        };
    }

    @Override
    public long insert(QuizUserAnswer userAnswer) {
        // Room's guard that this blocking call is not made inside a suspending (coroutine)
        // transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted or replaced row.
            long rowId = this.insertionAdapter.insertAndReturnId(userAnswer);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            // If setTransactionSuccessful has not run, ending the transaction rolls the insert
            // back while the exception propagates.
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(QuizUserAnswer userAnswer) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(userAnswer);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement is returned even when the delete throws.
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void deleteByQuizId(int quizId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteByQuizStatement.acquire();
        int argIndex = 1;
        // The quiz id is bound on every call because the same compiled statement is reused across
        // calls.
        stmt.bindLong(argIndex, (long) quizId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByQuizStatement.release(stmt);
        }
    }

    @Override
    public long countByQuizId(int quizId) {
        // Acquire takes a pooled query object sized for one argument; the release in finally
        // returns it to the pool.
        RoomSQLiteQuery curFromStatement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM quiz_user_answers WHERE quiz_id == ?", 1);
        int argIndex = 1;
        curFromStatement.bindLong(argIndex, (long) quizId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, curFromStatement, false, null);
        try {
            // COUNT(*) yields one row even with no matches, giving 0; the 0 fallback covers a
            // cursor with no rows.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
            curFromStatement.release();
        }
    }

    @Override
    public QuizUserAnswer findByQuizAndQuestion(int quizId, int questionId) {
        RoomSQLiteQuery curFromStatement = RoomSQLiteQuery.acquire("SELECT * FROM quiz_user_answers WHERE quiz_id == ? AND question_id == ? LIMIT 1", 2);
        int argIndex = 1;
        curFromStatement.bindLong(argIndex, (long) quizId);
        curFromStatement.bindLong(2, (long) questionId);
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        Cursor cursor = DBUtil.query(db, curFromStatement, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "quiz_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "question_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "answer_id");
            // Stays null when no row matches. If several rows share the quiz and question, LIMIT 1
            // without ORDER BY returns whichever row SQLite reads first.
            QuizUserAnswer result = null;
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(columnIndexOrThrow);
                int quizId2 = cursor.getInt(columnIndexOrThrow2);
                int questionId3 = cursor.getInt(columnIndexOrThrow3);
                int answerId = cursor.getInt(columnIndexOrThrow4);
                result = new QuizUserAnswer(id, quizId2, questionId3, answerId);
            }
            return result;
        } finally {
            cursor.close();
            curFromStatement.release();
        }
    }

    @Override
    public List<QuizUserAnswer> getByQuizId(int quizId) {
        // Rows come back sorted by answer id ascending, not by insertion or question order.
        RoomSQLiteQuery curFromStatement = RoomSQLiteQuery.acquire("SELECT * FROM quiz_user_answers WHERE quiz_id == ? ORDER BY answer_id ASC", 1);
        int argIndex = 1;
        curFromStatement.bindLong(argIndex, (long) quizId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, curFromStatement, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "quiz_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "question_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "answer_id");
            // Sizing the list from the cursor's row count avoids resizing; no matches give an
            // empty list, never null.
            List<QuizUserAnswer> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(columnIndexOrThrow);
                int quizId2 = cursor.getInt(columnIndexOrThrow2);
                int questionId = cursor.getInt(columnIndexOrThrow3);
                int answerId = cursor.getInt(columnIndexOrThrow4);
                result.add(new QuizUserAnswer(id, quizId2, questionId, answerId));
            }
            return result;
        } finally {
            cursor.close();
            curFromStatement.release();
        }
    }
}
