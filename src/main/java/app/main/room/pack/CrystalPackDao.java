/*
 * Reads and writes the script_finder table with raw SQL through Room's open helper: rows go in as
 * CrystalPackEntity values and come back the same way.
 */
package app.main.room.pack;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** The `script_finder` table (crystals found on progress steps): what the sync repository restores into it and the sync worker uploads. */
public final class CrystalPackDao {
    private final RoomDatabase db;

    public CrystalPackDao(RoomDatabase db) {
        this.db = db;
    }

    public void deleteAll() {
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM script_finder");
    }

    public void insertAll(List<CrystalPackEntity> list) {
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        for (CrystalPackEntity row : list) {
            // id is not written, so the entity's id is ignored on insert. isSync is stored as 1 or
            // 0, and getAll maps any nonzero value back to true.
            sql.execSQL("INSERT INTO script_finder (step_id, resource_id, created_at, is_sync) VALUES (?, ?, ?, ?)",
                    new Object[] {row.stepId, row.resourceId, row.createdAt, row.isSync ? 1 : 0});
        }
    }

    public List<CrystalPackEntity> getAll() {
        List<CrystalPackEntity> rows = new ArrayList<>();
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT id, step_id, resource_id, created_at, is_sync FROM script_finder")) {
            while (c.moveToNext()) {
                // Column indexes follow the SELECT list, whose order must match the constructor's
                // parameter order.
                rows.add(new CrystalPackEntity(c.getLong(0), c.getInt(1), c.getInt(2), c.getLong(3), c.getInt(4) != 0));
            }
        }
        return rows;
    }
}
