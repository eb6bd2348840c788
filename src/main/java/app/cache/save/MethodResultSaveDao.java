/*
 * Data access for saved entries, mixing abstract queries with concrete write methods. The concrete
 * methods cast this object to MethodResultSaveDaoImpl to reach its database, insert adapter and
 * prepared update statements, so they work only when the runtime object is that class. Each write
 * runs in the same order: assert that no suspending transaction is active, acquire and bind the
 * statement, begin a transaction, execute, mark it successful, then end the transaction and
 * release the statement in finally. Changing the name or a step also binds the current formatted
 * time along with the new value.
 */
package app.cache.save;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public abstract class MethodResultSaveDao {
    
    /**
     * @return not null if success.
     */
    public abstract MethodResultSave getById(long id);

    /**
     * @return not null if success.
     */
    public abstract MethodResultSave getLast();

    /**
     * @return saved entries.
     */
    public abstract List<MethodResultSave> getAll();

    /**
     * get the entry with {@code id} or create a new one with this name if there is none,
     * and return id of entry.
     *
     * @param  id entry to look up.
     * @param  name name for a new entry.
     */
    public long insertNamed(long id, String name) {
        // A null name throws here, before any database access.
        Intrinsics.checkNotNullParameter(name, "name");

        final MethodResultSave result;

        // An existing entry wins: its id is returned and the name argument is ignored. Otherwise
        // the new row is built with id 0, and the id the adapter reports is returned, which need
        // not equal the id passed in.
        if ((result = getById(id)) != null) {
            return result.id;
        }
        
        final SimpleDateFormat format = new SimpleDateFormat(
            "dd.MM.yyyy, HH:mm:ss"
        );

        // The date text and the millisecond time are read by separate calls, so they can differ by
        // the milliseconds between them.
        final String date = AppHelpers.formatCurrentDate(format);
        final long time = System.currentTimeMillis();

        // A fresh entry has empty step texts, a random UUID as its hash, and isSave, isDelete and
        // isSync all false.
        final MethodResultSave entry = new MethodResultSave(
            0, 
            name, 
            date, 
            time, 
            UUID.randomUUID().toString(), 
            "",
            "",
            "", 
            "", 
            "", 
            "", 
            "",
            false,
            false,
            false
        );

        // the implementation holds the database, the insert adapter and the statements
        final MethodResultSaveDaoImpl impl = (MethodResultSaveDaoImpl) this;
        // This check runs before beginTransaction, so a call from inside a suspending transaction
        // fails before any write starts.
        impl.database.assertNotSuspendingTransaction();
        impl.database.beginTransaction();

        final long insertedId;

        try {
            // If the insert throws, the finally block ends the transaction without success, which
            // rolls it back, and the exception leaves the method with no id.
            insertedId = impl.insertAdapter.insertAndReturnId(entry);
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
        }

        return insertedId;
    }

    /**
     * update {@link MethodResultSave#date} field.
     *
     * @param  id for check.
     */
    public void updateDate(long id) {
        final SimpleDateFormat format = new SimpleDateFormat(
            "dd.MM.yyyy, HH:mm:ss"
        );

        // Unlike insertNamed and updateStep, this method gets its text directly from
        // SimpleDateFormat.format on the current Date, using the same pattern.
        final String date = format.format(new Date());
        Intrinsics.checkNotNullExpressionValue(date, "date");

        final MethodResultSaveDaoImpl impl = (MethodResultSaveDaoImpl) this;
        impl.database.assertNotSuspendingTransaction();
        // acquire hands out the implementation's shared prepared statement. It has to go back
        // through release in the finally block so that the next caller can reuse it.
        final SupportSQLiteStatement statement = impl.updateDateQuery.acquire();
        statement.bindString(1, date);
        statement.bindLong(2, id);
        // The transaction begins only after binding, so a failure while binding leaves no
        // transaction open.
        impl.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
            impl.updateDateQuery.release(statement);
        }
    }

    /**
     * update one of {@code step1} - {@code step7} values.
     *
     * @param id for check.
     * @param step provide value for update this column.
     * @param body that need for changing of any step-field.
     */
    public void updateStep(long id, int step, String body) {
        final SimpleDateFormat format = new SimpleDateFormat(
            "dd.MM.yyyy, HH:mm:ss"
        );

        // The date is formatted before the step number is checked, so it is computed even when no
        // case matches.
        final String date = AppHelpers.formatCurrentDate(format);
        // body must be non-null. A null body throws here, before any statement is acquired.
        Intrinsics.checkNotNullParameter(body, "body");

        // Only steps 1 to 7 have a case and there is no default, so any other value, such as 0 or
        // 8, returns silently without touching the database.
        switch (step) {
            case 7: {
                Intrinsics.checkNotNullExpressionValue(date, "date");

                final MethodResultSaveDaoImpl impl = (MethodResultSaveDaoImpl) this;
                impl.database.assertNotSuspendingTransaction();
                final SupportSQLiteStatement statement = impl.updateStep7Query.acquire();
                // Each case binds the same three arguments in the same order (body at 1, the
                // current date at 2 and id at 3) and differs only in which prepared statement of
                // the implementation it uses.
                statement.bindString(1, body);
                statement.bindString(2, date);
                statement.bindLong(3, id);
                impl.database.beginTransaction();

                try {
                    statement.executeUpdateDelete();
                    impl.database.setTransactionSuccessful();
                } finally {
                    // The statement is released after the transaction ends, so the shared
                    // statement goes back to the implementation even when the update throws.
                    impl.database.endTransaction();
                    impl.updateStep7Query.release(statement);
                }
                break;
            }

            case 6: {
                Intrinsics.checkNotNullExpressionValue(date, "date");

                final MethodResultSaveDaoImpl impl = (MethodResultSaveDaoImpl) this;
                impl.database.assertNotSuspendingTransaction();
                final SupportSQLiteStatement statement = impl.updateStep6Query.acquire();
                statement.bindString(1, body);
                statement.bindString(2, date);
                statement.bindLong(3, id);
                impl.database.beginTransaction();

                try {
                    statement.executeUpdateDelete();
                    impl.database.setTransactionSuccessful();
                } finally {
                    impl.database.endTransaction();
                    impl.updateStep6Query.release(statement);
                }
                break;
            }

            case 5: {
                Intrinsics.checkNotNullExpressionValue(date, "date");

                final MethodResultSaveDaoImpl impl = (MethodResultSaveDaoImpl) this;
                impl.database.assertNotSuspendingTransaction();
                final SupportSQLiteStatement statement = impl.updateStep5Query.acquire();
                statement.bindString(1, body);
                statement.bindString(2, date);
                statement.bindLong(3, id);
                impl.database.beginTransaction();

                try {
                    statement.executeUpdateDelete();
                    impl.database.setTransactionSuccessful();
                } finally {
                    impl.database.endTransaction();
                    impl.updateStep5Query.release(statement);
                }
                break;
            }

            case 4: {
                Intrinsics.checkNotNullExpressionValue(date, "date");

                final MethodResultSaveDaoImpl impl = (MethodResultSaveDaoImpl) this;
                impl.database.assertNotSuspendingTransaction();
                final SupportSQLiteStatement statement = impl.updateStep4Query.acquire();
                statement.bindString(1, body);
                statement.bindString(2, date);
                statement.bindLong(3, id);
                impl.database.beginTransaction();

                try {
                    statement.executeUpdateDelete();
                    impl.database.setTransactionSuccessful();
                } finally {
                    impl.database.endTransaction();
                    impl.updateStep4Query.release(statement);
                }
                break;
            }

            case 3: {
                Intrinsics.checkNotNullExpressionValue(date, "date");

                final MethodResultSaveDaoImpl impl = (MethodResultSaveDaoImpl) this;
                impl.database.assertNotSuspendingTransaction();
                final SupportSQLiteStatement statement = impl.updateStep3Query.acquire();
                statement.bindString(1, body);
                statement.bindString(2, date);
                statement.bindLong(3, id);
                impl.database.beginTransaction();

                try {
                    statement.executeUpdateDelete();
                    impl.database.setTransactionSuccessful();
                } finally {
                    impl.database.endTransaction();
                    impl.updateStep3Query.release(statement);
                }
                break;
            }

            case 2: {
                Intrinsics.checkNotNullExpressionValue(date, "date");

                final MethodResultSaveDaoImpl impl = (MethodResultSaveDaoImpl) this;
                impl.database.assertNotSuspendingTransaction();
                final SupportSQLiteStatement statement = impl.updateStep2Query.acquire();
                statement.bindString(1, body);
                statement.bindString(2, date);
                statement.bindLong(3, id);
                impl.database.beginTransaction();

                try {
                    statement.executeUpdateDelete();
                    impl.database.setTransactionSuccessful();
                } finally {
                    impl.database.endTransaction();
                    impl.updateStep2Query.release(statement);
                }
                break;
            }

            case 1: {
                Intrinsics.checkNotNullExpressionValue(date, "date");
                
                final MethodResultSaveDaoImpl impl = (MethodResultSaveDaoImpl) this;
                impl.database.assertNotSuspendingTransaction();
                final SupportSQLiteStatement statement = impl.updateStep1Query.acquire();
                statement.bindString(1, body);
                statement.bindString(2, date);
                statement.bindLong(3, id);
                impl.database.beginTransaction();

                try {
                    statement.executeUpdateDelete();
                    impl.database.setTransactionSuccessful();
                } finally {
                    impl.database.endTransaction();
                    impl.updateStep1Query.release(statement);
                }
                break;
            }
        }
    }

    /**
     * @see #updateDate(long)
     *
     * @param id for check.
     * @param name that need for changing.
     */
    public void updateName(long id, String name) {
        final SimpleDateFormat format = new SimpleDateFormat(
            "dd.MM.yyyy, HH:mm:ss"
        );

        // Renaming also binds the current time, in the same pattern as updateDate, at position 2
        // after the name.
        final String date = format.format(new Date());
        // A null name throws here, after the date is formatted but before the statement is
        // acquired.
        Intrinsics.checkNotNullParameter(name, "name");

        Intrinsics.checkNotNullExpressionValue(date, "date");

        final MethodResultSaveDaoImpl impl = (MethodResultSaveDaoImpl) this;
        impl.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = impl.updateNameQuery.acquire();
        statement.bindString(1, name);
        statement.bindString(2, date);
        statement.bindLong(3, id);
        impl.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            impl.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached. Otherwise the
            // name and date changes are rolled back together.
            impl.database.endTransaction();
            impl.updateNameQuery.release(statement);
        }
    }

    /**
     * @param id for update.
     */
    public abstract void markSaved(long id);

    /**
     * @param id for delete.
     */
    public abstract void delete(long id);

    /**
     * delete by watching {@code id}.
     *
     * @param ids for check values and delete it if necessary.
     */
    public abstract void deleteByIds(List<Long> ids);

    /** Drops the drafts that were never saved. */
    public abstract void deleteUnsaved();

    /** @return the saved entries that are not marked deleted, newest first. */
    public abstract ArrayList<MethodResultSave> getLocalSaveMethodResult();

    /** @return how many entries have a name matching the LIKE {@code pattern}. */
    public abstract long getCountByNameSync(String pattern);

    /** @return how many entries other than {@code id} are named {@code name}. */
    public abstract long countByNameExceptId(long id, String name);

    /** Keeps the entry once its name is confirmed: marks it saved. */
    public void clearSaveRecord(long id) {
        // This delegates entirely to markSaved with the same id and writes no other column itself.
        markSaved(id);
    }

    /** Removes the entry's row. */
    public abstract void deleteSaveRecord(long id);
}
