package plus.talnerio.components.db.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.script.dao.Script;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Resets the static instance so each test opens the database anew; the migration test also
     * relies on this to close the file.
     */
    @After
    public void closeDatabase() {
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    @Test
    public void savedMethodResultStaysSaved() {
        AppDatabase db = AppDatabase.getInstance(context);
        long id = db.lifeDao().insertNamed(0, "Anna");
        db.lifeDao().markSaved(id);
        assertTrue(db.lifeDao().getById(id).isSave);
    }

    @Test
    public void completedScriptStepMovesTheProgressToTheNextStep() {
        AppDatabase db = AppDatabase.getInstance(context);
        db.scriptDao().insertAll(Arrays.asList(new Script(0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                new Script(0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0)));
        db.scriptDao().updateCrystals(1, 1, 1);   // ScriptProgressFragment: updateStep(step, 1, 1)
        assertEquals(2, db.scriptDao().findByStepId(0).stepId);   // ScriptProgressFragment: getStep(0)
        assertEquals(1, db.scriptDao().countScripts(0));
    }

    @Test
    public void migrationFromVersion6KeepsTheUserRow() {
        // Opening once creates the file with the current schema, which is then rolled back to
        // version 6.
        AppDatabase.getInstance(context).getOpenHelper().getWritableDatabase();
        closeDatabase();
        SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath("talnerio-db").getPath(), null, 0);
        Cursor c = old.rawQuery("SELECT sql FROM sqlite_master WHERE name = 'user'", null);
        c.moveToFirst();
        // The version-6 table is the current one without crypto_coin_count, so the migration must
        // add that column.
        String v6 = c.getString(0).replace(", `crypto_coin_count` INTEGER NOT NULL", "");
        c.close();
        old.execSQL("DROP TABLE user");
        old.execSQL(v6);
        StringBuilder cols = new StringBuilder("device_id");
        StringBuilder values = new StringBuilder("'dev-1'");
        c = old.rawQuery("PRAGMA table_info(user)", null);
        while (c.moveToNext()) {
            if (c.getInt(3) == 1 && !c.getString(1).equals("id")) {
                cols.append(',').append(c.getString(1));
                values.append(",0");
            }
        }
        c.close();
        old.execSQL("INSERT INTO user (" + cols + ") VALUES (" + values + ")");
        // Version 6 makes Room run the migration from 6 to the current version on the next open.
        old.setVersion(6);
        old.close();

        // Reopens through Room, which migrates the file; the row inserted above must survive the
        // migration.
        AppDatabase db = AppDatabase.getInstance(context);
        assertNotNull(db.userDao().findAdvice("dev-1"));
        assertEquals(1, db.userDao().countCachedAdvices());
        assertEquals(0, db.userDao().getAdviceIdOrDefault("dev-1"));
    }
}
