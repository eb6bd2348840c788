/*
 * Reads and writes crystal rows in the crystal table, mostly matching a row by level, number and
 * size. The concrete methods cast this to CrystalDao_Impl to reach its database handle, prepared
 * statements and insertion adapter, so they work only on that subclass. updateCrystals seeds 68
 * zero-count rows when the table is empty, and updateCrystal calls it first so the lookup that
 * follows finds a row. Write paths acquire a shared prepared statement, bind parameters by
 * position, run it, mostly inside a transaction, and release it in finally. getRandomCrystals
 * sizes a random sample from the summed counts.
 */
package app.cache.crystal;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public abstract class CrystalDao {
    /**
     * markClicked and updateCrystal treat a null result as no matching row and then write nothing.
     */
    public abstract Crystal findCrystal(int level, int number, int size);

    public abstract List<Crystal> findByLevel(int level);

    public abstract List<Crystal> getAll();

    public abstract void insertCrystal(
        int level,
        int resourceId,
        int number,
        int size,
        int count,
        boolean isNew,
        boolean isClicked,
        int clickedAt,
        int countClicked,
        int clickLastAt,
        int createdAt,
        boolean isHandler
    );

    public abstract void deleteAll();

    public abstract void deleteById(long id);

    public abstract int countCrystals(int level, int number, int size);

    public abstract void incCacheCount(int level, int number, int size);

    // Lowers the count of a crystal that still has one.
    public void decCacheCount(int level, int number, int size) {
        // When countCrystals returns 0 no statement is acquired or run, so a crystal at zero is
        // left unchanged.
        if (countCrystals(level, number, size) > 0) {
            CrystalDao_Impl impl = (CrystalDao_Impl) this;
            // Parameters bind in the order level, number, size; the finally block returns the
            // shared statement even if the update throws.
            SupportSQLiteStatement statement = impl.__preparedStmtOfDecrementCount.acquire();
            statement.bindLong(1, level);
            statement.bindLong(2, number);
            statement.bindLong(3, size);
            try {
                statement.executeUpdateDelete();
            } finally {
                impl.__preparedStmtOfDecrementCount.release(statement);
            }
        }
    }

    // Sets clicked_at on the first click only and always moves click_last_at to now.
    public void markClicked(int level, int number, int size) {
        Crystal crystal = findCrystal(level, number, size);
        if (crystal != null) {
            // Current time in whole seconds, narrowed to int to match the int columns.
            int now = (int) (System.currentTimeMillis() / 1000);
            int clickedAt = crystal.clickedAt;
            // A stored clickedAt of 0 is replaced by now; any other value, say 500, is kept, so
            // only the first click sets it.
            int firstClickedAt = clickedAt == 0 ? now : clickedAt;
            CrystalDao_Impl impl = (CrystalDao_Impl) this;
            impl.__db.assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = impl.__preparedStmtOfMarkClicked.acquire();
            statement.bindLong(1, firstClickedAt);
            statement.bindLong(2, now);
            statement.bindLong(3, level);
            statement.bindLong(4, number);
            statement.bindLong(5, size);
            // If setTransactionSuccessful is not reached, endTransaction rolls the update back;
            // the statement is released after the transaction ends.
            impl.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                impl.__db.setTransactionSuccessful();
            } finally {
                impl.__db.endTransaction();
                impl.__preparedStmtOfMarkClicked.release(statement);
            }
        }
    }

    // UserRoomMigrate: a crystal of the old Realm store moves its state onto its Room row (level, resource, number, size).
    public void update(int level, int resourceId, int number, int size, int count, boolean isNew, boolean isClicked,
                       int clickedAt, int countClicked, int clickLastAt, int createdAt, boolean isHandler) {
        // Matches on four columns, resource_id among them, unlike the other writers; booleans are
        // passed as 1 or 0, and a call with no matching row changes nothing.
        CrystalDao_Impl impl = (CrystalDao_Impl) this;
        impl.__db.getOpenHelper().getWritableDatabase().execSQL("UPDATE crystal SET count = ?, is_new = ?, is_clicked = ?, clicked_at = ?, "
                + "count_clicked = ?, click_last_at = ?, created_at = ?, is_handler = ? WHERE level = ? AND resource_id = ? AND number = ? AND size = ?",
                new Object[]{count, isNew ? 1 : 0, isClicked ? 1 : 0, clickedAt, countClicked, clickLastAt, createdAt, isHandler ? 1 : 0, level, resourceId, number, size});
    }

    // With calculateNew the crystal is flagged new when its count rises from zero.
    public void updateCrystal(int level, int number, int size, int newCount, boolean calculateNew) {
        // Guarantees the seeded rows exist, so findCrystal below can succeed on a fresh table.
        updateCrystals(); // the storage holds a row per crystal before a count is set
        if (calculateNew) {
            Crystal crystal = findCrystal(level, number, size);
            if (crystal != null) {
                int wasNew = crystal.isNew ? 1 : 0;
                // Stored count 0 and newCount 3 gives 1; stored count 2 and newCount 5, or any
                // newCount of 0, keeps the stored flag, so this path never clears is_new.
                int isNew = crystal.count == 0 && newCount > 0 ? 1 : wasNew;
                CrystalDao_Impl impl = (CrystalDao_Impl) this;
                impl.__db.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = impl.__preparedStmtOfUpdateCountNew.acquire();
                statement.bindLong(1, newCount);
                statement.bindLong(2, isNew);
                statement.bindLong(3, level);
                statement.bindLong(4, number);
                statement.bindLong(5, size);
                impl.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    impl.__db.setTransactionSuccessful();
                } finally {
                    impl.__db.endTransaction();
                    impl.__preparedStmtOfUpdateCountNew.release(statement);
                }
            }
        } else {
            // This branch writes only the count and leaves is_new as stored.
            CrystalDao_Impl impl = (CrystalDao_Impl) this;
            impl.__db.assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = impl.__preparedStmtOfUpdateCount.acquire();
            statement.bindLong(1, newCount);
            statement.bindLong(2, level);
            statement.bindLong(3, number);
            statement.bindLong(4, size);
            impl.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                impl.__db.setTransactionSuccessful();
            } finally {
                impl.__db.endTransaction();
                impl.__preparedStmtOfUpdateCount.release(statement);
            }
        }
    }

    // Returns random crystals with a positive count, limited to a tenth of the summed counts.
    public List<Crystal> getRandomCrystals() {
        ArrayList<Crystal> list = new ArrayList<>();
        CrystalDao_Impl impl = (CrystalDao_Impl) this;
        // One aggregate row; crCount stays 0 when no row is returned, and a crCount of 0 skips the
        // second query and returns the empty list.
        RoomSQLiteQuery sumQuery = RoomSQLiteQuery.acquire("SELECT SUM(count) FROM crystal WHERE count > 0 ORDER BY size ASC", 0);
        impl.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(impl.__db, sumQuery, false, null);
        long crCount;
        try {
            if (cursor.moveToFirst()) {
                crCount = cursor.getLong(0);
            } else {
                crCount = 0L;
            }
        } finally {
            cursor.close();
            sumQuery.release();
        }
        if (crCount > 0L) {
            // Sum 47 gives 4.7, which rounds to LIMIT 5; sum 5 gives 0.5, which Math.round takes
            // up to 1; sum 3 gives 0.3, which rounds to LIMIT 0 and yields an empty list.
            double scaled = (double) crCount * 0.1;
            if (Double.isNaN(scaled)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            // Clamps to the int range before rounding; a scaled value above Integer.MAX_VALUE
            // keeps MAX_VALUE as the limit.
            int limit = Integer.MAX_VALUE;
            if (!(scaled > Integer.MAX_VALUE)) {
                if (scaled < Integer.MIN_VALUE) {
                    limit = Integer.MIN_VALUE;
                } else {
                    limit = (int) Math.round(scaled);
                }
            }
            // RANDOM ordering draws a fresh subset on each call; a row appears at most once
            // whatever its count.
            RoomSQLiteQuery randomQuery = RoomSQLiteQuery.acquire("SELECT * FROM crystal WHERE count > 0 ORDER BY RANDOM() LIMIT ?", 1);
            randomQuery.bindLong(1, limit);
            impl.__db.assertNotSuspendingTransaction();
            Cursor randomCursor = DBUtil.query(impl.__db, randomQuery, false, null);
            try {
                // Column positions are looked up by name once, before the loop, and the lookup
                // throws if a column is absent.
                int idIndex = CursorUtil.getColumnIndexOrThrow(randomCursor, "id");
                int levelIndex = CursorUtil.getColumnIndexOrThrow(randomCursor, "level");
                int resourceIdIndex = CursorUtil.getColumnIndexOrThrow(randomCursor, "resource_id");
                int numberIndex = CursorUtil.getColumnIndexOrThrow(randomCursor, "number");
                int sizeIndex = CursorUtil.getColumnIndexOrThrow(randomCursor, "size");
                int countIndex = CursorUtil.getColumnIndexOrThrow(randomCursor, "count");
                int isNewIndex = CursorUtil.getColumnIndexOrThrow(randomCursor, "is_new");
                int isClickedIndex = CursorUtil.getColumnIndexOrThrow(randomCursor, "is_clicked");
                int clickedAtIndex = CursorUtil.getColumnIndexOrThrow(randomCursor, "clicked_at");
                int countClickedIndex = CursorUtil.getColumnIndexOrThrow(randomCursor, "count_clicked");
                int clickLastAtIndex = CursorUtil.getColumnIndexOrThrow(randomCursor, "click_last_at");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(randomCursor, "created_at");
                int isHandlerIndex = CursorUtil.getColumnIndexOrThrow(randomCursor, "is_handler");
                // Replaces the empty default with a list presized to the row count.
                list = new ArrayList<>(randomCursor.getCount());
                while (randomCursor.moveToNext()) {
                    long id = randomCursor.getLong(idIndex);
                    int level = randomCursor.getInt(levelIndex);
                    int resourceId = randomCursor.getInt(resourceIdIndex);
                    int number = randomCursor.getInt(numberIndex);
                    int size = randomCursor.getInt(sizeIndex);
                    int count = randomCursor.getInt(countIndex);
                    // Booleans come back as integers: any nonzero value is true.
                    boolean isNew = randomCursor.getInt(isNewIndex) != 0;
                    boolean isClicked = randomCursor.getInt(isClickedIndex) != 0;
                    int clickedAt = randomCursor.getInt(clickedAtIndex);
                    int countClicked = randomCursor.getInt(countClickedIndex);
                    int clickLastAt = randomCursor.getInt(clickLastAtIndex);
                    int createdAt = randomCursor.getInt(createdAtIndex);
                    boolean isHandler = randomCursor.getInt(isHandlerIndex) != 0;
                    list.add(new Crystal(id, level, resourceId, number, size, count, isNew, isClicked, clickedAt, countClicked, clickLastAt, createdAt, isHandler));
                }
            } finally {
                randomCursor.close();
                randomQuery.release();
            }
        }
        return list;
    }

    /**
     * Seeds the table with the fixed crystal set, but only when it holds no rows at all.
     */
    public void updateCrystals() {
        CrystalDao_Impl impl = (CrystalDao_Impl) this;
        int count = 0;
        // The row count is read inside its own transaction, and the insert below runs in a second,
        // separate one.
        RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM crystal", 0);
        impl.__db.assertNotSuspendingTransaction();
        impl.__db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(impl.__db, countQuery, false, null);
            try {
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
                impl.__db.setTransactionSuccessful();
            } finally {
                cursor.close();
                countQuery.release();
            }
        } finally {
            impl.__db.endTransaction();
        }
        // Any existing row, even one, skips seeding; the rows added are 36 for level 1 and 16 each
        // for levels 2 and 3, 68 in all.
        if (count == 0) {
            List<Crystal> batch = new ArrayList<>();

            // Kристаллы уровня 1
            int res = 1;
            // Adds two rows per res, with size 1 and size 0, and with number and resourceId both
            // equal to res; the break after adding 18 makes the range 1 to 18 inclusive.
            while (true) {
                batch.add(new Crystal(0L, 1, res, res, 1, 0, false, false, 0, 0, 0, 0, false));
                batch.add(new Crystal(0L, 1, res, res, 0, 0, false, false, 0, 0, 0, 0, false));
                if (res >= 18) break;
                res++;
            }

            // Kристаллы уровня 2
            res = 1;
            // Same pattern as level 1, with the range 1 to 8.
            while (true) {
                batch.add(new Crystal(0L, 2, res, res, 1, 0, false, false, 0, 0, 0, 0, false));
                batch.add(new Crystal(0L, 2, res, res, 0, 0, false, false, 0, 0, 0, 0, false));
                if (res >= 8) break;
                res++;
            }

            // Kристаллы уровня 3
            res = 1;
            while (true) {
                batch.add(new Crystal(0L, 3, res, res, 1, 0, false, false, 0, 0, 0, 0, false));
                batch.add(new Crystal(0L, 3, res, res, 0, 0, false, false, 0, 0, 0, 0, false));
                if (res >= 8) break;
                res++;
            }

            impl.__db.assertNotSuspendingTransaction();
            impl.__db.beginTransaction();
            try {
                // The whole batch goes in one transaction, so either all 68 rows are stored or
                // none are.
                impl.__insertionAdapterOfCrystal.insert(batch);
                impl.__db.setTransactionSuccessful();
            } finally {
                impl.__db.endTransaction();
            }
        }
    }
}
