/*
 * Adds the write operations on the life_level_save table that need more than one statement: create
 * a save unless the id already exists, flag it saved, write one of six step bodies, and rename it.
 * Each of these casts itself to TelvoMexDaoImpl to reach the database and the prepared statements
 * built there. Every update here stamps the formatted current date and clears is_sync, so a saved
 * row shows up again in getUnsynced until markSynced sets the flag back. The abstract queries are
 * implemented in TelvoMexDaoImpl.
 */
package app.telvomex.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.util.AppHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Callers use it through TelvoMexDaoImpl, whose overrides wrap createSave, markAsSaved, updateStep
 * and updateName in an outer transaction around the transaction each of them opens here.
 */
public abstract class TelvoMexDao {

    /**
     * Returns the id of the row with this id if one exists, leaving its name and data unchanged.
     * Otherwise it inserts a fresh unsaved draft with the given name and returns the id SQLite
     * assigns. The passed id is not reused for the new row, because the draft is built with id 0
     * and the insert SQL turns 0 into NULL. For example, createSave(42, n) with no row 42 inserts
     * a row whose id is chosen by SQLite, not 42.
     */
    public long createSave(long id, String name) {
        TelvoMexSave oldSave = findById(id);
        if (oldSave != null) {
            return oldSave.id;
        }

        // Day.month.year followed by 24-hour time with seconds; this text goes into date, while
        // now fills dateAt as epoch milliseconds.
        String date = AppHelpers.formatCurrentDate(new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss"));
        long now = System.currentTimeMillis();

        // A new draft gets a random UUID as hash, empty strings (not null) for the six steps, and
        // all three flags false. That keeps it out of getTelvoMexSave and getUnsynced until
        // markAsSaved runs, and lets deleteUnSendTelvoMexSave remove it.
        TelvoMexSave newSave = new TelvoMexSave(0L, name, date, now, UUID.randomUUID().toString(), "", "", "", "",
                "", "", false, false, false);
        // Only TelvoMexDaoImpl exposes the database and the insert adapter, so this cast throws
        // ClassCastException for any other subclass; every concrete method here repeats the same
        // cast.
        TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
        impl.__db.assertNotSuspendingTransaction();
        // This transaction nests inside the one opened by the TelvoMexDaoImpl override, so the
        // insert commits only when both are marked successful. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        impl.__db.beginTransaction();
        long newId;
        try {
            // Under INSERT OR IGNORE a row that hits a constraint conflict is skipped rather than
            // raising an error.
            newId = impl.__insertionAdapterOfTelvoMexSave.insertAndReturnId(newSave);
            impl.__db.setTransactionSuccessful();
        } finally {
            impl.__db.endTransaction();
        }
        return newId;
    }

    /**
     * Turns a draft into a listed save by setting is_save, restamping date and clearing is_sync.
     * After this, getTelvoMexSave lists the row and getUnsynced returns it. An id with no row
     * updates nothing and raises no error.
     */
    public void markAsSaved(long id) {
        String date = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss").format(new Date());
        TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
        impl.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so the next call can reuse it. Parameters bind in placeholder order: 1
        // date, 2 id.
        SupportSQLiteStatement stmt = impl.__preparedStmtOfMarkSavedInternal.acquire();
        stmt.bindString(1, date);
        stmt.bindLong(2, id);
        impl.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            impl.__db.setTransactionSuccessful();
        } finally {
            impl.__db.endTransaction();
            impl.__preparedStmtOfMarkSavedInternal.release(stmt);
        }
    }

    /**
     * Writes body into the column picked by step, using one prepared statement per column because
     * a column name cannot be a bound parameter. Only 1 to 6 write anything. Example:
     * updateStep(5, 3, body) runs the step_3 update on row 5, setting date to now and is_sync to
     * 0.
     */
    public void updateStep(long id, int step, String body) {
        // Computed once before the switch, so every branch stamps the same text.
        String date = AppHelpers.formatCurrentDate(new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss"));
        switch (step) {
            // Each case repeats one pattern with its own statement: bind 1 body, 2 date, 3 id, run
            // in a transaction, then release the statement in finally after the transaction ends.
            case 1: {
                TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
                impl.__db.assertNotSuspendingTransaction();
                SupportSQLiteStatement stmt = impl.__preparedStmtOfUpdateStep1Internal.acquire();
                stmt.bindString(1, body);
                stmt.bindString(2, date);
                stmt.bindLong(3, id);
                impl.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    impl.__db.setTransactionSuccessful();
                } finally {
                    impl.__db.endTransaction();
                    impl.__preparedStmtOfUpdateStep1Internal.release(stmt);
                }
                break;
            }
            case 2: {
                TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
                impl.__db.assertNotSuspendingTransaction();
                SupportSQLiteStatement stmt = impl.__preparedStmtOfUpdateStep2Internal.acquire();
                stmt.bindString(1, body);
                stmt.bindString(2, date);
                stmt.bindLong(3, id);
                impl.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    impl.__db.setTransactionSuccessful();
                } finally {
                    impl.__db.endTransaction();
                    impl.__preparedStmtOfUpdateStep2Internal.release(stmt);
                }
                break;
            }
            case 3: {
                TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
                impl.__db.assertNotSuspendingTransaction();
                SupportSQLiteStatement stmt = impl.__preparedStmtOfUpdateStep3Internal.acquire();
                stmt.bindString(1, body);
                stmt.bindString(2, date);
                stmt.bindLong(3, id);
                impl.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    impl.__db.setTransactionSuccessful();
                } finally {
                    impl.__db.endTransaction();
                    impl.__preparedStmtOfUpdateStep3Internal.release(stmt);
                }
                break;
            }
            case 4: {
                TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
                impl.__db.assertNotSuspendingTransaction();
                SupportSQLiteStatement stmt = impl.__preparedStmtOfUpdateStep4Internal.acquire();
                stmt.bindString(1, body);
                stmt.bindString(2, date);
                stmt.bindLong(3, id);
                impl.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    impl.__db.setTransactionSuccessful();
                } finally {
                    impl.__db.endTransaction();
                    impl.__preparedStmtOfUpdateStep4Internal.release(stmt);
                }
                break;
            }
            case 5: {
                TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
                impl.__db.assertNotSuspendingTransaction();
                SupportSQLiteStatement stmt = impl.__preparedStmtOfUpdateStep5Internal.acquire();
                stmt.bindString(1, body);
                stmt.bindString(2, date);
                stmt.bindLong(3, id);
                impl.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    impl.__db.setTransactionSuccessful();
                } finally {
                    impl.__db.endTransaction();
                    impl.__preparedStmtOfUpdateStep5Internal.release(stmt);
                }
                break;
            }
            case 6: {
                TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
                impl.__db.assertNotSuspendingTransaction();
                SupportSQLiteStatement stmt = impl.__preparedStmtOfUpdateStep6Internal.acquire();
                stmt.bindString(1, body);
                stmt.bindString(2, date);
                stmt.bindLong(3, id);
                impl.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    impl.__db.setTransactionSuccessful();
                } finally {
                    impl.__db.endTransaction();
                    impl.__preparedStmtOfUpdateStep6Internal.release(stmt);
                }
                break;
            }
            // A step of 0, 7 or any other value outside 1 to 6 returns with no write and no error,
            // so callers must check the step themselves.
            default:
                break;
        }
    }

    /**
     * Renames the row, restamps date and clears is_sync so the new name is picked up by
     * getUnsynced again. No duplicate check happens here; countByNameExceptId is the query for
     * that.
     */
    public void updateName(long id, String name) {
        String date = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss").format(new Date());
        TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
        impl.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = impl.__preparedStmtOfUpdateNameInternal.acquire();
        stmt.bindString(1, name);
        stmt.bindString(2, date);
        stmt.bindLong(3, id);
        impl.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            impl.__db.setTransactionSuccessful();
        } finally {
            impl.__db.endTransaction();
            impl.__preparedStmtOfUpdateNameInternal.release(stmt);
        }
    }

    /**
     * Removes the row outright (TelvoMexDaoImpl runs a DELETE), unlike markDeleted, which only
     * sets a flag.
     */
    public abstract void deleteById(long id);

    /**
     * TelvoMexDaoImpl runs the same DELETE by id as deleteById, so the two have the same effect.
     */
    public abstract void removeById(long id);

    /**
     * Returns null when no row has this id; createSave uses that null to decide whether to insert.
     */
    public abstract TelvoMexSave findById(long id);

    /**
     * Returns at most one row flagged is_delete, or null when there is none; with several flagged
     * rows, one call yields only one of them.
     */
    public abstract TelvoMexSave findDeleted();

    /**
     * Rows with is_save 1 and is_sync 0, including rows flagged deleted; every update method in
     * this class puts a saved row back on this list by clearing is_sync.
     */
    public abstract List<TelvoMexSave> getUnsynced();

    /**
     * Sets is_sync to 1 for each listed id, so getUnsynced stops returning those rows until a
     * later update clears the flag.
     */
    public abstract void markSynced(List<Long> ids);

    /** Removes the drafts that were never saved (left when the steps were quit). */
    public abstract void deleteUnSendTelvoMexSave();

    /** The saved results for the overview list, without those marked deleted. */
    public abstract ArrayList<TelvoMexSave> getTelvoMexSave();

    /** Number of saves whose name matches the LIKE pattern (numbers the default names). */
    public abstract long count(String pattern);

    /** Marks a save deleted; the server delete then finds it and removes the row. */
    /** Number of other saves already named so (the rename modal refuses a taken name). */
    public abstract long countByNameExceptId(long id, String name);

    /**
     * Leaves the row in the table with is_delete 1. It drops out of getTelvoMexSave and
     * countByNameExceptId, is still counted by count and returned by findDeleted, and keeps its
     * is_sync value.
     */
    public abstract void markDeleted(long id);
}
