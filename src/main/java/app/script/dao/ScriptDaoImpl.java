/*
 * Reads and writes rows of the SQLite table `script` through Room, mapping each row to a Script
 * built from eleven integer columns. The constructor prepares one insertion adapter and eleven
 * shared statements. Each method that writes, other than insertAll, acquires its statement, binds
 * arguments in placeholder order, runs it inside a transaction and then releases it. Read methods
 * take a pooled RoomSQLiteQuery, copy cursor rows into Script objects, and close the cursor and
 * release the query in finally blocks. Which columns a method changes depends on the statement it
 * acquires, and each method's comment below says which.
 */
package app.script.dao;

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

/**
 * Holds one database handle and the statements prepared against it. All fields are final and set
 * once in the constructor, so repeated calls reuse the compiled SQL instead of rebuilding it.
 */
public final class ScriptDaoImpl implements ScriptDao {
    /**
     * The database behind every query, transaction and shared statement in this class. The adapter
     * and the statements are created against this same instance.
     */
    private final RoomDatabase __db;

    /**
     * Inserts Script entities with INSERT OR IGNORE; the query text below explains how an id of 0
     * is handled.
     */
    private final EntityInsertionAdapter<Script> __insertionAdapterOfScript;

    /**
     * The flag-only update: is_step_completed and is_show_modal_completed, filtered by step_id.
     * Used by updateCrystals.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateCompletion;

    /**
     * Sets both flags and count_crystals and forces artifact_1 to artifact_5 to 1. Used by
     * updateArtifacts.
     */
    private final SharedSQLiteStatement __preparedStmtOfCompleteStep;

    /**
     * Sets artifact_1 and adds one to count_artifacts. Used by setCountArtifacts.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetArtifact;

    /**
     * Sets artifact_2 and adds one to count_artifacts. Used by setCountCrystals.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetCountArtifacts;

    /**
     * Sets artifact_3 and adds one to count_artifacts. Used by setStepCompleted.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetCountCrystals;

    /**
     * Sets artifact_4 and adds one to count_artifacts. Used by setStepCompleted2.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetStepCompleted;

    /**
     * Sets artifact_5 and adds one to count_artifacts. Used by setArtifact.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetStepCompleted2;

    /**
     * Runs DELETE FROM script with no filter. Used by deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Adds one to count_crystals for one step_id. Used by deleteByStepId.
     */
    private final SharedSQLiteStatement __preparedStmtOfAddCrystal;

    /**
     * Writes both flags on every row. Used by setShowModalCompleted.
     */
    private final SharedSQLiteStatement __preparedStmtOfAddCompletion;

    /**
     * The full-row update by step_id. Used by updateScript.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateScript;

    public ScriptDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Room compiles createQuery once, and insert calls bind once for each entity it is given
        // before executing the insert.
        this.__insertionAdapterOfScript = new EntityInsertionAdapter<Script>(__db) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a row that breaks a table constraint is skipped without an
                // exception, so inserting the same rows again leaves the stored ones unchanged.
                // nullif(?, 0) sends NULL when the id is 0. An INTEGER PRIMARY KEY column then
                // gets a new rowid, while nonzero ids are stored as given.
                return "INSERT OR IGNORE INTO `script` (`id`,`step_id`,`is_step_completed`,`is_show_modal_completed`,`count_artifacts`,`count_crystals`,`artifact_1`,`artifact_2`,`artifact_3`,`artifact_4`,`artifact_5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Script value) {
                // Positions 1 to 11 follow the INSERT's column list in order, so adding or
                // reordering a column needs the same change here. Every field is bound as a long,
                // so id, through the nullif, is the only column that can become NULL.
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.stepId);
                statement.bindLong(3, value.isStepCompleted);
                statement.bindLong(4, value.isShowModalCompleted);
                statement.bindLong(5, value.countArtifacts);
                statement.bindLong(6, value.countCrystals);
                statement.bindLong(7, value.artifact1);
                statement.bindLong(8, value.artifact2);
                statement.bindLong(9, value.artifact3);
                statement.bindLong(10, value.artifact4);
                statement.bindLong(11, value.artifact5);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Deletes every row. The statement has no parameters, so deleteAll binds nothing before
        // running it.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM script";
                return query;
            }
        };
        this.__preparedStmtOfUpdateCompletion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholders are the two flags, then the step_id. Every row with that
                // step_id changes, and a step_id with no row changes nothing without raising an
                // error.
                final String query = "UPDATE script SET is_step_completed = ?, is_show_modal_completed = ? WHERE step_id == ?";
                return query;
            }
        };
        this.__preparedStmtOfCompleteStep = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Marks a step finished in one write: the caller supplies both flags and
                // count_crystals, and all five artifact columns get the constant 1.
                // count_artifacts is not touched, so afterwards it may differ from the number of
                // artifact columns that equal 1.
                final String query = "UPDATE script SET is_step_completed = ?, is_show_modal_completed = ?, count_crystals = ?, artifact_1 = 1, artifact_2 = 1, artifact_3 = 1, artifact_4 = 1, artifact_5 = 1  WHERE step_id == ?";
                return query;
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfSetArtifact = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets artifact_1 and increments count_artifacts in the same statement. The
                // increment ignores the old artifact_1 value, so two calls on a step whose
                // count_artifacts is 2 leave it at 4.
                final String query = "UPDATE script SET artifact_1 = ?, count_artifacts = count_artifacts + 1 WHERE step_id == ?";
                return query;
            }
        };
        this.__preparedStmtOfSetCountArtifacts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Works like the artifact_1 statement but targets artifact_2. It bumps the same
                // count_artifacts column that all five artifact statements increment.
                final String query = "UPDATE script SET artifact_2 = ?, count_artifacts = count_artifacts + 1 WHERE step_id == ?";
                return query;
            }
        };
        this.__preparedStmtOfSetCountCrystals = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same pattern for artifact_3, with the shared count_artifacts increment.
                final String query = "UPDATE script SET artifact_3 = ?, count_artifacts = count_artifacts + 1 WHERE step_id == ?";
                return query;
            }
        };
        this.__preparedStmtOfSetStepCompleted = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same pattern for artifact_4, with the shared count_artifacts increment.
                final String query = "UPDATE script SET artifact_4 = ?, count_artifacts = count_artifacts + 1 WHERE step_id == ?";
                return query;
            }
        };
        this.__preparedStmtOfSetStepCompleted2 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same pattern for artifact_5, with the shared count_artifacts increment.
                final String query = "UPDATE script SET artifact_5 = ?, count_artifacts = count_artifacts + 1 WHERE step_id == ?";
                return query;
            }
        };
        this.__preparedStmtOfAddCrystal = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Adds one to count_crystals for the given step_id, which is the only parameter. A
                // step with no row changes nothing.
                final String query = "UPDATE script SET count_crystals = count_crystals + 1 WHERE step_id == ?";
                return query;
            }
        };
        this.__preparedStmtOfAddCompletion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so both flags are written on every row of the table at
                // once.
                final String query = "UPDATE script SET is_step_completed = ?, is_show_modal_completed = ?";
                return query;
            }
        };
        this.__preparedStmtOfUpdateScript = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Overwrites every column of the step's rows except id, step_id and
                // count_artifacts, which this statement never changes. The step_id placeholder
                // comes last, as the ninth argument.
                final String query = "UPDATE script SET is_step_completed = ?, is_show_modal_completed = ?, count_crystals = ?, artifact_1 = ?, artifact_2 = ?, artifact_3 = ?, artifact_4 = ?, artifact_5 = ? WHERE step_id == ?";
                return query;
            }
        };
    }

    @Override
    public void insertAll(final List<Script> scripts) {
        // Room checks that this blocking call is not made from inside a suspending transaction.
        // Every method in this class makes this check before it touches the database.
        __db.assertNotSuspendingTransaction();
        // One transaction around the whole list makes the inserts all-or-nothing. If any insert
        // throws, endTransaction runs without setTransactionSuccessful and every row from this
        // call is rolled back. Rows skipped by OR IGNORE do not throw, so they cause no rollback.
        __db.beginTransaction();
        try {
            __insertionAdapterOfScript.insert(scripts);
            // Reached only after every entity has been inserted, so the commit covers the whole
            // list.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Binds nine arguments in the SQL's placeholder order, which differs from the parameter order:
     * stepId is the first parameter but the last placeholder. For example, updateScript(3, 1, 1,
     * 10, 1, 0, 0, 0, 0) binds 1, 1, 10, 1, 0, 0, 0, 0 and then 3. Step 3 ends up with both flags
     * at 1, 10 crystals and only artifact_1 set.
     */
    @Override
    public void updateScript(final int stepId, final int isStepCompleted,
            final int isShowModalCompleted, final int countCrystals, final int artifact1,
            final int artifact2, final int artifact3, final int artifact4, final int artifact5) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScript.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isStepCompleted);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, isShowModalCompleted);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, countCrystals);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, artifact1);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, artifact2);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, artifact3);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, artifact4);
        _argIndex = 8;
        _stmt.bindLong(_argIndex, artifact5);
        _argIndex = 9;
        _stmt.bindLong(_argIndex, stepId);
        // The arguments are bound before the transaction begins. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and the finally block ends the transaction without
        // committing.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction and runs on failure too, so the shared statement
            // is always handed back for the next acquire.
            __preparedStmtOfUpdateScript.release(_stmt);
        }
    }

    /**
     * Writes only the step's two flags through the flag-only statement, leaving count_crystals and
     * the artifact columns unchanged. Arguments bind as isStepCompleted, isShowModalCompleted,
     * then stepId.
     */
    @Override
    public void updateCrystals(final int stepId, final int isStepCompleted,
            final int isShowModalCompleted) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompletion.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isStepCompleted);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, isShowModalCompleted);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, stepId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateCompletion.release(_stmt);
        }
    }

    /**
     * Runs the statement that sets both flags and count_crystals and sets all five artifact
     * columns to 1 for the step; count_artifacts is not updated. Arguments bind as
     * isStepCompleted, isShowModalCompleted, countCrystals, then stepId.
     */
    @Override
    public void updateArtifacts(final int stepId, final int isStepCompleted,
            final int isShowModalCompleted, final int countCrystals) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfCompleteStep.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isStepCompleted);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, isShowModalCompleted);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, countCrystals);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, stepId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfCompleteStep.release(_stmt);
        }
    }

    /**
     * Stores the value in artifact_1 and adds one to count_artifacts for the step. The value is
     * bound first and stepId second, following the SQL rather than the parameter list.
     */
    @Override
    public void setCountArtifacts(final int stepId, final int artifact1) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetArtifact.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, artifact1);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, stepId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetArtifact.release(_stmt);
        }
    }

    /**
     * Changes only artifact_2 and count_artifacts; this statement does not touch count_crystals.
     * Each call adds one to count_artifacts, whatever value is stored.
     */
    @Override
    public void setCountCrystals(final int stepId, final int artifact2) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetCountArtifacts.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, artifact2);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, stepId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetCountArtifacts.release(_stmt);
        }
    }

    /**
     * Changes artifact_3 and adds one to count_artifacts; neither completion flag is written.
     */
    @Override
    public void setStepCompleted(final int stepId, final int artifact3) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetCountCrystals.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, artifact3);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, stepId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetCountCrystals.release(_stmt);
        }
    }

    /**
     * Changes artifact_4 and adds one to count_artifacts, following the same bind order of value
     * then stepId.
     */
    @Override
    public void setStepCompleted2(final int stepId, final int artifact4) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetStepCompleted.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, artifact4);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, stepId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetStepCompleted.release(_stmt);
        }
    }

    /**
     * Changes artifact_5 and adds one to count_artifacts. Besides this method, only updateScript
     * and updateArtifacts write artifact_5.
     */
    @Override
    public void setArtifact(final int stepId, final int artifact5) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetStepCompleted2.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, artifact5);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, stepId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetStepCompleted2.release(_stmt);
        }
    }

    /**
     * Empties the table inside a transaction. Cleanup uses catch-and-rethrow plus a second copy
     * after the try, in place of finally, so the transaction is ended and the statement released
     * once on both the success and the failure path.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
            throw e;
        }
        // Reached only when the delete succeeded, so this endTransaction commits it.
        __db.endTransaction();
        // hand the shared statement back so it can be reused
        __preparedStmtOfDeleteAll.release(_stmt);
    }

    /**
     * Adds one to count_crystals for the matching step through the increment statement; no row is
     * removed. Three calls on a step with 2 crystals leave 5.
     */
    @Override
    public void deleteByStepId(final int stepId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfAddCrystal.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, stepId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfAddCrystal.release(_stmt);
        }
    }

    /**
     * Sets both flags on every row, because the statement has no step filter. The two parameters
     * bind in the order they are declared.
     */
    @Override
    public void setShowModalCompleted(final int isStepCompleted, final int isShowModalCompleted) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfAddCompletion.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isStepCompleted);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, isShowModalCompleted);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfAddCompletion.release(_stmt);
        }
    }

    /**
     * Matches on the step_id column, not the id key, and returns the first cursor row, or null
     * when no row matches. There is no ORDER BY, so when several rows share a step_id, SQLite
     * decides which one comes back.
     */
    @Override
    public Script getById(final int stepId) {
        final String _sql = "SELECT * FROM script WHERE step_id == ?";
        // Takes a pooled query with one argument slot. It must be released after use, which the
        // finally block does after closing the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, stepId);
        __db.assertNotSuspendingTransaction();
        // false tells Room not to copy the cursor into memory first, and null means no
        // cancellation signal. The cursor is read directly and closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // SELECT * gives no fixed column order, so each index is looked up by name. A missing
            // column throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
            final int _cursorIndexOfIsStepCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_step_completed");
            final int _cursorIndexOfIsShowModalCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_modal_completed");
            final int _cursorIndexOfCountArtifacts = CursorUtil.getColumnIndexOrThrow(_cursor, "count_artifacts");
            final int _cursorIndexOfCountCrystals = CursorUtil.getColumnIndexOrThrow(_cursor, "count_crystals");
            final int _cursorIndexOfArtifact1 = CursorUtil.getColumnIndexOrThrow(_cursor, "artifact_1");
            final int _cursorIndexOfArtifact2 = CursorUtil.getColumnIndexOrThrow(_cursor, "artifact_2");
            final int _cursorIndexOfArtifact3 = CursorUtil.getColumnIndexOrThrow(_cursor, "artifact_3");
            final int _cursorIndexOfArtifact4 = CursorUtil.getColumnIndexOrThrow(_cursor, "artifact_4");
            final int _cursorIndexOfArtifact5 = CursorUtil.getColumnIndexOrThrow(_cursor, "artifact_5");
            final Script _result;
            // moveToFirst returns false when the result is empty, which gives the null result;
            // only the first row is ever read.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                // id is read as a long and every other column as an int. The values go to the
                // Script constructor in the table's column order.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpStepId;
                _tmpStepId = _cursor.getInt(_cursorIndexOfStepId);
                final int _tmpIsStepCompleted;
                _tmpIsStepCompleted = _cursor.getInt(_cursorIndexOfIsStepCompleted);
                final int _tmpIsShowModalCompleted;
                _tmpIsShowModalCompleted = _cursor.getInt(_cursorIndexOfIsShowModalCompleted);
                final int _tmpCountArtifacts;
                _tmpCountArtifacts = _cursor.getInt(_cursorIndexOfCountArtifacts);
                final int _tmpCountCrystals;
                _tmpCountCrystals = _cursor.getInt(_cursorIndexOfCountCrystals);
                final int _tmpArtifact1;
                _tmpArtifact1 = _cursor.getInt(_cursorIndexOfArtifact1);
                final int _tmpArtifact2;
                _tmpArtifact2 = _cursor.getInt(_cursorIndexOfArtifact2);
                final int _tmpArtifact3;
                _tmpArtifact3 = _cursor.getInt(_cursorIndexOfArtifact3);
                final int _tmpArtifact4;
                _tmpArtifact4 = _cursor.getInt(_cursorIndexOfArtifact4);
                final int _tmpArtifact5;
                _tmpArtifact5 = _cursor.getInt(_cursorIndexOfArtifact5);
                _result = new Script(_tmpId,_tmpStepId,_tmpIsStepCompleted,_tmpIsShowModalCompleted,_tmpCountArtifacts,_tmpCountCrystals,_tmpArtifact1,_tmpArtifact2,_tmpArtifact3,_tmpArtifact4,_tmpArtifact5);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row in a new list; an empty table gives an empty list, never null. There is no
     * ORDER BY, so the list is in whatever order SQLite yields.
     */
    @Override
    public List<Script> getAll() {
        final String _sql = "SELECT `script`.`id` AS `id`, `script`.`step_id` AS `step_id`, `script`.`is_step_completed` AS `is_step_completed`, `script`.`is_show_modal_completed` AS `is_show_modal_completed`, `script`.`count_artifacts` AS `count_artifacts`, `script`.`count_crystals` AS `count_crystals`, `script`.`artifact_1` AS `artifact_1`, `script`.`artifact_2` AS `artifact_2`, `script`.`artifact_3` AS `artifact_3`, `script`.`artifact_4` AS `artifact_4`, `script`.`artifact_5` AS `artifact_5` FROM script";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The SELECT names its columns explicitly, so their positions are known and written
            // here as constants, from 0 for id to 10 for artifact_5. Changing the column list
            // means renumbering these indexes.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfStepId = 1;
            final int _cursorIndexOfIsStepCompleted = 2;
            final int _cursorIndexOfIsShowModalCompleted = 3;
            final int _cursorIndexOfCountArtifacts = 4;
            final int _cursorIndexOfCountCrystals = 5;
            final int _cursorIndexOfArtifact1 = 6;
            final int _cursorIndexOfArtifact2 = 7;
            final int _cursorIndexOfArtifact3 = 8;
            final int _cursorIndexOfArtifact4 = 9;
            final int _cursorIndexOfArtifact5 = 10;
            // getCount sizes the list up front, and the loop adds one Script per cursor row.
            final List<Script> _result = new ArrayList<Script>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Script _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpStepId;
                _tmpStepId = _cursor.getInt(_cursorIndexOfStepId);
                final int _tmpIsStepCompleted;
                _tmpIsStepCompleted = _cursor.getInt(_cursorIndexOfIsStepCompleted);
                final int _tmpIsShowModalCompleted;
                _tmpIsShowModalCompleted = _cursor.getInt(_cursorIndexOfIsShowModalCompleted);
                final int _tmpCountArtifacts;
                _tmpCountArtifacts = _cursor.getInt(_cursorIndexOfCountArtifacts);
                final int _tmpCountCrystals;
                _tmpCountCrystals = _cursor.getInt(_cursorIndexOfCountCrystals);
                final int _tmpArtifact1;
                _tmpArtifact1 = _cursor.getInt(_cursorIndexOfArtifact1);
                final int _tmpArtifact2;
                _tmpArtifact2 = _cursor.getInt(_cursorIndexOfArtifact2);
                final int _tmpArtifact3;
                _tmpArtifact3 = _cursor.getInt(_cursorIndexOfArtifact3);
                final int _tmpArtifact4;
                _tmpArtifact4 = _cursor.getInt(_cursorIndexOfArtifact4);
                final int _tmpArtifact5;
                _tmpArtifact5 = _cursor.getInt(_cursorIndexOfArtifact5);
                _item = new Script(_tmpId,_tmpStepId,_tmpIsStepCompleted,_tmpIsShowModalCompleted,_tmpCountArtifacts,_tmpCountCrystals,_tmpArtifact1,_tmpArtifact2,_tmpArtifact3,_tmpArtifact4,_tmpArtifact5);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same mapping as getAll, but ordered by step_id ascending and run inside a transaction. Rows
     * stored with step_ids 3, 1, 2 come back as 1, 2, 3.
     */
    @java.lang.Override()
    public java.util.List<app.script.dao.Script> getAllSorted() {
        final java.lang.String _sql = "SELECT `script`.`id` AS `id`, `script`.`step_id` AS `step_id`, `script`.`is_step_completed` AS `is_step_completed`, `script`.`is_show_modal_completed` AS `is_show_modal_completed`, `script`.`count_artifacts` AS `count_artifacts`, `script`.`count_crystals` AS `count_crystals`, `script`.`artifact_1` AS `artifact_1`, `script`.`artifact_2` AS `artifact_2`, `script`.`artifact_3` AS `artifact_3`, `script`.`artifact_4` AS `artifact_4`, `script`.`artifact_5` AS `artifact_5` FROM script ORDER BY step_id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The cursor is opened inside the transaction, fully copied and closed before the
            // outer finally ends the transaction.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = 0;
                final int _cursorIndexOfStepId = 1;
                final int _cursorIndexOfIsStepCompleted = 2;
                final int _cursorIndexOfIsShowModalCompleted = 3;
                final int _cursorIndexOfCountArtifacts = 4;
                final int _cursorIndexOfCountCrystals = 5;
                final int _cursorIndexOfArtifact1 = 6;
                final int _cursorIndexOfArtifact2 = 7;
                final int _cursorIndexOfArtifact3 = 8;
                final int _cursorIndexOfArtifact4 = 9;
                final int _cursorIndexOfArtifact5 = 10;
                final java.util.List<app.script.dao.Script> _result = new java.util.ArrayList<app.script.dao.Script>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final app.script.dao.Script _item;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final int _tmpStepId;
                    _tmpStepId = _cursor.getInt(_cursorIndexOfStepId);
                    final int _tmpIsStepCompleted;
                    _tmpIsStepCompleted = _cursor.getInt(_cursorIndexOfIsStepCompleted);
                    final int _tmpIsShowModalCompleted;
                    _tmpIsShowModalCompleted = _cursor.getInt(_cursorIndexOfIsShowModalCompleted);
                    final int _tmpCountArtifacts;
                    _tmpCountArtifacts = _cursor.getInt(_cursorIndexOfCountArtifacts);
                    final int _tmpCountCrystals;
                    _tmpCountCrystals = _cursor.getInt(_cursorIndexOfCountCrystals);
                    final int _tmpArtifact1;
                    _tmpArtifact1 = _cursor.getInt(_cursorIndexOfArtifact1);
                    final int _tmpArtifact2;
                    _tmpArtifact2 = _cursor.getInt(_cursorIndexOfArtifact2);
                    final int _tmpArtifact3;
                    _tmpArtifact3 = _cursor.getInt(_cursorIndexOfArtifact3);
                    final int _tmpArtifact4;
                    _tmpArtifact4 = _cursor.getInt(_cursorIndexOfArtifact4);
                    final int _tmpArtifact5;
                    _tmpArtifact5 = _cursor.getInt(_cursorIndexOfArtifact5);
                    _item = new app.script.dao.Script(_tmpId,_tmpStepId,_tmpIsStepCompleted,_tmpIsShowModalCompleted,_tmpCountArtifacts,_tmpCountCrystals,_tmpArtifact1,_tmpArtifact2,_tmpArtifact3,_tmpArtifact4,_tmpArtifact5);
                    _result.add(_item);
                }
                // Success is marked only after every row has been copied, so an exception while
                // reading leaves the transaction uncommitted.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The argument is compared with is_step_completed, and the row with the lowest step_id among
     * the matches is returned, or null if none match. With rows for steps 1, 2, 3 whose values are
     * 1, 0, 0, findByStepId(0) returns step 2 and findByStepId(2) returns null.
     */
    @java.lang.Override()
    public app.script.dao.Script findByStepId(int isStepCompleted) {
        final java.lang.String _sql = "SELECT * FROM script WHERE is_step_completed = ? ORDER BY step_id ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, isStepCompleted);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // SELECT * again means the column indexes are looked up by name. LIMIT 1 gives at
                // most one row, so moveToFirst alone decides between a Script and null.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
                final int _cursorIndexOfIsStepCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_step_completed");
                final int _cursorIndexOfIsShowModalCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_modal_completed");
                final int _cursorIndexOfCountArtifacts = CursorUtil.getColumnIndexOrThrow(_cursor, "count_artifacts");
                final int _cursorIndexOfCountCrystals = CursorUtil.getColumnIndexOrThrow(_cursor, "count_crystals");
                final int _cursorIndexOfArtifact1 = CursorUtil.getColumnIndexOrThrow(_cursor, "artifact_1");
                final int _cursorIndexOfArtifact2 = CursorUtil.getColumnIndexOrThrow(_cursor, "artifact_2");
                final int _cursorIndexOfArtifact3 = CursorUtil.getColumnIndexOrThrow(_cursor, "artifact_3");
                final int _cursorIndexOfArtifact4 = CursorUtil.getColumnIndexOrThrow(_cursor, "artifact_4");
                final int _cursorIndexOfArtifact5 = CursorUtil.getColumnIndexOrThrow(_cursor, "artifact_5");
                final app.script.dao.Script _result;
                if (_cursor.moveToFirst()) {
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final int _tmpStepId;
                    _tmpStepId = _cursor.getInt(_cursorIndexOfStepId);
                    final int _tmpIsStepCompleted;
                    _tmpIsStepCompleted = _cursor.getInt(_cursorIndexOfIsStepCompleted);
                    final int _tmpIsShowModalCompleted;
                    _tmpIsShowModalCompleted = _cursor.getInt(_cursorIndexOfIsShowModalCompleted);
                    final int _tmpCountArtifacts;
                    _tmpCountArtifacts = _cursor.getInt(_cursorIndexOfCountArtifacts);
                    final int _tmpCountCrystals;
                    _tmpCountCrystals = _cursor.getInt(_cursorIndexOfCountCrystals);
                    final int _tmpArtifact1;
                    _tmpArtifact1 = _cursor.getInt(_cursorIndexOfArtifact1);
                    final int _tmpArtifact2;
                    _tmpArtifact2 = _cursor.getInt(_cursorIndexOfArtifact2);
                    final int _tmpArtifact3;
                    _tmpArtifact3 = _cursor.getInt(_cursorIndexOfArtifact3);
                    final int _tmpArtifact4;
                    _tmpArtifact4 = _cursor.getInt(_cursorIndexOfArtifact4);
                    final int _tmpArtifact5;
                    _tmpArtifact5 = _cursor.getInt(_cursorIndexOfArtifact5);
                    _result = new app.script.dao.Script(_tmpId,_tmpStepId,_tmpIsStepCompleted,_tmpIsShowModalCompleted,_tmpCountArtifacts,_tmpCountCrystals,_tmpArtifact1,_tmpArtifact2,_tmpArtifact3,_tmpArtifact4,_tmpArtifact5);
                } else {
                    _result = null;
                }
                // Marked successful even when no row matched, because a null result is a normal
                // outcome rather than an error.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Counts the rows whose is_step_completed equals the argument. For rows with values 1, 0, 0,
     * countScripts(0) gives 2 and countScripts(5) gives 0.
     */
    @java.lang.Override()
    public long countScripts(int isStepCompleted) {
        final java.lang.String _sql = "SELECT COUNT(*) FROM script WHERE is_step_completed = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, isStepCompleted);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final long _result;
                // COUNT(*) yields one row even for an empty table, so the else branch returning 0
                // covers only a cursor with no row at all.
                if (_cursor.moveToFirst()) {
                    final long _tmp;
                    // Column 0 is the single COUNT(*) column, read as a long to match the return
                    // type.
                    _tmp = _cursor.getLong(0);
                    _result = _tmp;
                } else {
                    _result = 0L;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }
}
