/*
 * Defines the app's Room database: Room supplies the implementation of every abstract DAO
 * accessor, and getInstance lazily builds one process-wide instance stored in the file
 * talnerio-db. Six Migration constants carry a stored database from schema version 1 to version 7,
 * either creating tables with CREATE TABLE IF NOT EXISTS or adding a column with ALTER TABLE. Each
 * migration runs its statements inside a try block whose catch takes any exception, so migrate
 * returns normally and Room goes on to the next step. The last three methods expose DAOs under
 * other names, and one of them builds its DAO by hand around this database.
 */
package plus.talnerio.components.db.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import app.advice3.AdviceDao;
import app.banner3.BannerDao;
import app.cache.crystal.CrystalDao;
import app.crystal.click.CrystalClickDao;
import app.crystal.robbery.CrystalRobberyDao;
import app.game.session.GameSessionDao;
import app.cache.talnerio.TalnerioDao;
import app.method.db.MethodDao;
import app.cache.result.MethodResultDao;
import app.cache.save.MethodResultSaveDao;
import app.cache.quiz.QuizDao;
import app.cache.quizanswer.QuizAnswerDao;
import app.quiz.question.QuizQuestionDao;
import app.quiz.result.QuizResultDao;
import app.quiz.db.QuizUserAnswerDao;
import app.script.dao.ScriptDao;
import app.statistic.db.StatisticDao;
import m.a.statistic.StatisticCoinDao;
import app.cache.base.AdviceCacheBase;
import app.crystal.win.WinCrystalDao;

/**
 * Abstract because Room generates the concrete subclass that implements each DAO method; the code
 * shown here obtains an instance through getInstance.
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Holds null until getInstance first builds the database, so reading it directly before that
     * yields null.
     */
    public static AppDatabase instance;

    public abstract GameSessionDao gameSessionDao();

    /**
     * Two DAO types share the simple name TelvoMexDao, so both are fully qualified: telvoMexDao
     * returns the one in app.life.level, and userCoinDao returns the one in app.telvomex.db.
     */
    public abstract app.life.level.TelvoMexDao telvoMexDao();

    public abstract app.telvomex.db.TelvoMexDao userCoinDao();

    public abstract MethodDao methodDao();

    public abstract MethodResultDao methodResultDao();

    /**
     * Named lifeDao although its type is MethodResultSaveDao; getLifeDao below forwards to it.
     */
    public abstract MethodResultSaveDao lifeDao();

    public abstract QuizAnswerDao quizAnswerDao();

    public abstract QuizDao quizDao();

    public abstract QuizQuestionDao quizQuestionDao();

    public abstract QuizResultDao quizResultDao();

    public abstract QuizUserAnswerDao quizUserAnswerDao();

    public abstract ScriptDao scriptDao();

    public abstract StatisticDao statisticDao();

    public abstract StatisticCoinDao statisticCoinDao();

    public abstract AdviceCacheBase userDao();

    public abstract WinCrystalDao winCrystalDao();

    public abstract AdviceDao adviceDao();

    public abstract BannerDao bannerDao();

    public abstract CrystalDao crystalDao();

    public abstract CrystalClickDao crystalClickDao();

    public abstract TalnerioDao talnerioDao();

    public abstract CrystalRobberyDao crystalRobberyDao();

    /**
     * Fully qualified to keep it apart from app.advice3.AdviceDao, which adviceDao returns.
     */
    public abstract app.cache.advice.AdviceDao cacheAdviceDao();

    public static AppDatabase getInstance(Context context) {
        // The first check skips the lock once the database exists, so every later call costs only
        // a null test.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building a database, because the later one finds instance
                // already set.
                if (instance == null) {
                    // The application context is used so the singleton keeps no reference to a
                    // short-lived context passed in by the caller. With allowMainThreadQueries,
                    // Room runs DAO calls on the main thread, blocking it, instead of throwing.
                    // Room chains the listed migrations from the stored version upward; for
                    // example, a database at version 3 runs 3→4, 4→5, 5→6 and then 6→7. With no
                    // path and no fallback configured, opening fails.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "talnerio-db")
                            .allowMainThreadQueries()
                            .addMigrations(FIRST_MIGRATION, SECOND_MIGRATION, THIRD_MIGRATION,
                                    FOURTH_MIGRATION, FIFTH_MIGRATION, SIXTH_MIGRATION)
                            .build();
                }
            }
        }
        // Every call after the first returns this same object.
        return instance;
    }

    /**
     * The migration constants are static finals initialized when the class loads, so they already
     * exist when getInstance's body refers to them, even though they are declared after it.
     */
    public static final Migration FIRST_MIGRATION = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            String msg = "start migration 1_2";
            Intrinsics.checkNotNullParameter(msg, "msg");
            // One try covers both statements, so if creating script throws, the catch skips
            // script_finder as well and migrate still returns normally.
            try {
                // Flags such as is_step_completed are INTEGER columns with DEFAULT 0 NOT NULL,
                // since SQLite has no boolean type. Room checks the migrated tables against its
                // entity schema, so the names, types, nullability and defaults here must match the
                // entity.
                String createScriptTable = "CREATE TABLE IF NOT EXISTS `script` ("
                        + "`id` INTEGER NOT NULL, "
                        + "`step_id` INTEGER NOT NULL, "
                        + "`is_step_completed` INTEGER DEFAULT 0 NOT NULL, "
                        + "`is_show_modal_completed` INTEGER DEFAULT 0 NOT NULL, "
                        + "`count_artifacts` INTEGER DEFAULT 0 NOT NULL, "
                        + "`count_crystals` INTEGER DEFAULT 0 NOT NULL, "
                        + "`artifact_1` INTEGER DEFAULT 0 NOT NULL, "
                        + "`artifact_2` INTEGER DEFAULT 0 NOT NULL, "
                        + "`artifact_3` INTEGER DEFAULT 0 NOT NULL, "
                        + "`artifact_4` INTEGER DEFAULT 0 NOT NULL, "
                        + "`artifact_5` INTEGER DEFAULT 0 NOT NULL, "
                        + "PRIMARY KEY(`id`))";

                // IF NOT EXISTS makes this statement a no-op when script_finder is already
                // present.
                String createScriptFinderTable = "CREATE TABLE IF NOT EXISTS `script_finder` ("
                        + "`id` INTEGER NOT NULL, "
                        + "`step_id` INTEGER NOT NULL, "
                        + "`resource_id` INTEGER DEFAULT 0 NOT NULL, "
                        + "`created_at` INTEGER DEFAULT 0 NOT NULL, "
                        + "PRIMARY KEY(`id`))";

                database.execSQL(createScriptTable);
                database.execSQL(createScriptFinderTable);
            } catch (Exception e) {
                String migrationExceptionMsg = "migration exception 1_2: ";
                Intrinsics.checkNotNullParameter(migrationExceptionMsg, "msg");
                // String.valueOf turns a null getMessage into the text "null", so this check never
                // sees a null value.
                String errorMessage = String.valueOf(e.getMessage());
                Intrinsics.checkNotNullParameter(errorMessage, "msg");
            }
        }
    };


    /**
     * Adds crystal_robbery. Only is_handler has a default; every other column is NOT NULL without
     * one, so inserts must supply those values.
     */
    public static final Migration SECOND_MIGRATION = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            String msg = "start migration 2_3";
            Intrinsics.checkNotNullParameter(msg, "msg");
            try {
                String createCrystalRobberyTable = "CREATE TABLE IF NOT EXISTS `crystal_robbery` ("
                        + "`id` INTEGER NOT NULL, "
                        + "`level` INTEGER NOT NULL, "
                        + "`number` INTEGER NOT NULL, "
                        + "`size` INTEGER NOT NULL, "
                        + "`count` INTEGER NOT NULL, "
                        + "`created_at` INTEGER NOT NULL, "
                        + "`is_handler` INTEGER DEFAULT 0 NOT NULL, "
                        + "PRIMARY KEY(`id`))";

                database.execSQL(createCrystalRobberyTable);

            } catch (Exception e) {
                String migrationExceptionMsg = "migration exception 2_3: ";
                Intrinsics.checkNotNullParameter(migrationExceptionMsg, "msg");
                String errorMessage = String.valueOf(e.getMessage());
                Intrinsics.checkNotNullParameter(errorMessage, "msg");
            }
        }
    };


    public static final Migration THIRD_MIGRATION = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            String msg = "start migration 3_4";
            Intrinsics.checkNotNullParameter(msg, "msg");
            try {

                // SQLite requires a non-null default when an added column is NOT NULL, because
                // existing rows need a value; here every existing script_finder row gets is_sync
                // 0. ADD COLUMN has no IF NOT EXISTS form, so if the column already exists,
                // execSQL throws and the catch below handles it.
                String updateScriptFinderTable = "ALTER TABLE script_finder " +
                        "ADD COLUMN is_sync INTEGER DEFAULT 0 NOT NULL";

                database.execSQL(updateScriptFinderTable);

            } catch (Exception e) {
                String migrationExceptionMsg = "migration exception 3_4: ";
                Intrinsics.checkNotNullParameter(migrationExceptionMsg, "msg");
                String errorMessage = String.valueOf(e.getMessage());
                Intrinsics.checkNotNullParameter(errorMessage, "msg");
            }
        }
    };


    /**
     * Moves version 4 to 5 by creating four tables: life_level, life_level_save, method_result and
     * method_result_save.
     */
    public static final Migration FOURTH_MIGRATION = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            String msg = "start migration 4_5";
            Intrinsics.checkNotNullParameter(msg, "msg");
            try {

                // The string held in createScriptFinderTable creates the life_level table.
                String createScriptFinderTable = "CREATE TABLE IF NOT EXISTS `life_level` ("
                        + "`id` INTEGER NOT NULL, "
                        + "`type` INTEGER NOT NULL, "
                        + "`body` TEXT, "
                        + "`is_sync` INTEGER DEFAULT 0 NOT NULL, "
                        + "PRIMARY KEY(`id`))";

                // life_level_save has six step columns, step_1 to step_6, while method_result_save
                // below has seven; is_save, is_delete and is_sync default to 0.
                String createTelvoMexSaveTable = "CREATE TABLE IF NOT EXISTS `life_level_save` ("
                        + "`id` INTEGER NOT NULL, "
                        + "`name` TEXT, "
                        + "`date` TEXT, "
                        + "`date_at` INTEGER DEFAULT 0 NOT NULL, "
                        + "`hash` TEXT, "
                        + "`step_1` TEXT, "
                        + "`step_2` TEXT, "
                        + "`step_3` TEXT, "
                        + "`step_4` TEXT, "
                        + "`step_5` TEXT, "
                        + "`step_6` TEXT, "
                        + "`is_save` INTEGER DEFAULT 0 NOT NULL, "
                        + "`is_delete` INTEGER DEFAULT 0 NOT NULL, "
                        + "`is_sync` INTEGER DEFAULT 0 NOT NULL,"
                        + "PRIMARY KEY(`id`))";


                String createMethodResultTable = "CREATE TABLE IF NOT EXISTS `method_result` ("
                        + "`id` INTEGER NOT NULL, "
                        + "`type` INTEGER NOT NULL, "
                        + "`body` TEXT, "
                        + "`is_sync` INTEGER DEFAULT 0 NOT NULL, "
                        + "PRIMARY KEY(`id`))";

                String createMethodResultSaveTable = "CREATE TABLE IF NOT EXISTS `method_result_save` ("
                        + "`id` INTEGER NOT NULL, "
                        + "`name` TEXT, "
                        + "`date` TEXT, "
                        + "`date_at` INTEGER DEFAULT 0 NOT NULL, "
                        + "`hash` TEXT, "
                        + "`step_1` TEXT, "
                        + "`step_2` TEXT, "
                        + "`step_3` TEXT, "
                        + "`step_4` TEXT, "
                        + "`step_5` TEXT, "
                        + "`step_6` TEXT, "
                        + "`step_7` TEXT, "
                        + "`is_save` INTEGER DEFAULT 0 NOT NULL, "
                        + "`is_delete` INTEGER DEFAULT 0 NOT NULL, "
                        + "`is_sync` INTEGER DEFAULT 0 NOT NULL,"
                        + "PRIMARY KEY(`id`))";

                // These run in this order inside one try, so if the life_level_save statement
                // throws, life_level already exists but method_result and method_result_save are
                // never created.
                database.execSQL(createScriptFinderTable);
                database.execSQL(createTelvoMexSaveTable);
                database.execSQL(createMethodResultTable);
                database.execSQL(createMethodResultSaveTable);

            } catch (Exception e) {
                String migrationExceptionMsg = "migration exception 4_5: ";
                Intrinsics.checkNotNullParameter(migrationExceptionMsg, "msg");
                String errorMessage = String.valueOf(e.getMessage());
                Intrinsics.checkNotNullParameter(errorMessage, "msg");
            }
        }
    };


    public static final Migration FIFTH_MIGRATION = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            String msg = "start migration 5_6";
            Intrinsics.checkNotNullParameter(msg, "msg");
            try {

                // Purchase columns (order_id, purchase_token, signature, purchase_price) sit
                // beside is_buy, is_unlock, buy_at and unlock_at. price is TEXT while
                // purchase_price is INTEGER, so the two are stored with different types.
                String createMethodTable = "CREATE TABLE IF NOT EXISTS `method` ("
                        + "`id` INTEGER NOT NULL, "
                        + "`method_id` INTEGER NOT NULL, "
                        + "`price` TEXT, "
                        + "`is_buy` INTEGER DEFAULT 0 NOT NULL, "
                        + "`is_unlock` INTEGER DEFAULT 0 NOT NULL, "
                        + "`buy_at` INTEGER DEFAULT 0 NOT NULL, "
                        + "`unlock_at` INTEGER DEFAULT 0 NOT NULL, "
                        + "`order_id` TEXT, "
                        + "`purchase_token` TEXT, "
                        + "`signature` TEXT, "
                        + "`purchase_price` INTEGER DEFAULT 0 NOT NULL, "
                        + "`is_sync` INTEGER DEFAULT 0 NOT NULL,"
                        + "PRIMARY KEY(`id`))";

                database.execSQL(createMethodTable);

            } catch (Exception e) {
                String migrationExceptionMsg = "migration exception 5_6: ";
                Intrinsics.checkNotNullParameter(migrationExceptionMsg, "msg");
                String errorMessage = String.valueOf(e.getMessage());
                Intrinsics.checkNotNullParameter(errorMessage, "msg");
            }
        }
    };


    /**
     * Moves version 6 to 7 by adding crypto_coin_count to the user table, so existing rows get 0.
     */
    public static final Migration SIXTH_MIGRATION = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            String msg = "start migration 6_7";
            Intrinsics.checkNotNullParameter(msg, "msg");
            try {

                // As in the 3→4 step, running this on a table that already has the column makes
                // execSQL throw, and the catch below takes it.
                String updateUserTable = "ALTER TABLE user " +
                        "ADD COLUMN crypto_coin_count INTEGER DEFAULT 0 NOT NULL";

                database.execSQL(updateUserTable);

            } catch (Exception e) {
                String migrationExceptionMsg = "migration exception 6_7: ";
                Intrinsics.checkNotNullParameter(migrationExceptionMsg, "msg");
                String errorMessage = String.valueOf(e.getMessage());
                Intrinsics.checkNotNullParameter(errorMessage, "msg");
            }
        }
    };

    /** The method-result saves, as the Kotlin screens name them (property form). */
    public MethodResultSaveDao getLifeDao() {
        // Forwards to lifeDao, so both names reach the same Room-supplied accessor.
        return lifeDao();
    }

    /** The bought/unlocked methods (table `method`), as the method modal and screens name them. */
    public MethodDao artifactDao() {
        return methodDao();
    }

    /** The crystals found on progress steps (table `script_finder`), as the sync repository restores them. */
    public app.main.room.pack.CrystalPackDao crystalPackDao() {
        // Each call constructs a new CrystalPackDao around this database; it is not one of the
        // accessors that Room implements.
        return new app.main.room.pack.CrystalPackDao(this);
    }
}
