package app.main.room.pack;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

/** The `script_finder` table (crystals found on progress steps): what the sync repository restores into it. */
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
            sql.execSQL("INSERT INTO script_finder (step_id, resource_id, created_at, is_sync) VALUES (?, ?, ?, ?)",
                    new Object[] {row.stepId, row.resourceId, row.createdAt, row.isSync ? 1 : 0});
        }
    }
}
