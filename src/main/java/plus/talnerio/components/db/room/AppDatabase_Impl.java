/*
 * Builds the Room layer for 33 SQLite tables. It creates and drops those tables, checks an
 * existing file's schema column by column and index by index, wipes every row on request, and
 * hands out one lazily built DAO per type. createOpenHelper wraps an anonymous
 * RoomOpenHelper.Delegate in the SQLite open helper, so the library calls createAllTables for a
 * new file, onValidateSchema to check an existing schema, and onOpen, which stores the connection
 * and starts the invalidation tracker before registered callbacks run. The table list appears in
 * the same order in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker
 * and clearAllTables, so a table added or changed must be edited in each. Every DAO accessor
 * caches its instance in a volatile field using double-checked locking on this database object.
 */
package plus.talnerio.components.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.advice3.AdviceDao;
import app.advice3.AdviceDao_Impl;
import app.banner3.BannerDao;
import app.banner3.BannerDaoImpl;
import app.cache.advice.AdviceDaoImpl;
import app.cache.talnerio.TalnerioDao;
import app.cache.talnerio.TalnerioDaoImpl;
import app.cache.crystal.CrystalDao;
import app.cache.crystal.CrystalDao_Impl;
import app.crystal.robbery.CrystalRobberyDao;
import app.crystal.robbery.CrystalRobberyDaoImpl;
import app.crystal.click.CrystalClickDao;
import app.crystal.click.CrystalClickDaoImpl;
import app.game.session.GameSessionDao;
import app.game.session.GameSessionDaoImpl;
import app.method.db.MethodDao;
import app.method.db.MethodDaoImpl;
import app.cache.result.MethodResultDao;
import app.cache.result.MethodResultDaoImpl;
import app.cache.save.MethodResultSaveDao;
import app.cache.save.MethodResultSaveDaoImpl;
import app.cache.quiz.QuizDao;
import app.cache.quiz.QuizDaoImpl;
import app.cache.quizanswer.QuizAnswerDao;
import app.cache.quizanswer.QuizAnswerDaoImpl;
import app.quiz.question.QuizQuestionDao;
import app.quiz.question.QuizQuestionDaoImpl;
import app.quiz.result.QuizResultDao;
import app.quiz.result.QuizResultDaoImpl;
import app.quiz.db.QuizUserAnswerDao;
import app.quiz.db.QuizUserAnswerDaoImpl;
import app.script.dao.ScriptDao;
import app.script.dao.ScriptDaoImpl;
import m.a.statistic.StatisticCoinDao;
import m.a.statistic.StatisticCoinDao_Impl;
import app.statistic.db.StatisticDao;
import app.statistic.db.StatisticDaoImpl;
import app.cache.base.AdviceCacheBase;
import app.cache.base.AdviceCacheBaseImpl;
import app.crystal.win.WinCrystalDao;
import app.crystal.win.WinCrystalDaoImpl;
import androidx.room.util.DBUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Concrete AppDatabase that supplies the schema callbacks, the invalidation tracker, the full
 * table wipe and every DAO. Each DAO receives this instance in its constructor.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cache for quizDao(). It stays null until that accessor first runs and is not reassigned by
   * this class afterwards. Because the field is volatile, the unlocked null check in the accessor
   * sees either null or a fully constructed QuizDaoImpl, never a partly built one.
   */
  public volatile QuizDao _quizDao;

  public volatile QuizQuestionDao _quizQuestionDao;

  public volatile QuizAnswerDao _quizAnswerDao;

  public volatile QuizResultDao _quizResultDao;

  public volatile QuizUserAnswerDao _quizUserAnswerDao;

  /**
   * Holds the StatisticCoinDao_Impl built by statisticCoinDao(). Its type comes from the
   * m.a.statistic package and is separate from the app.statistic StatisticDao cached in the next
   * field.
   */
  public volatile StatisticCoinDao _statisticCoinDao;

  public volatile StatisticDao _statisticDao;

  /**
   * Unlike most fields, this one has no leading underscore. It backs cacheAdviceDao(), which
   * builds an AdviceDaoImpl from app.cache.advice; that type differs from the app.advice3
   * AdviceDao held in _adviceDao, so both types are referenced here under the same simple name.
   */
  public volatile app.cache.advice.AdviceDao cacheAdviceDao;

  public volatile BannerDao _bannerDao;

  /**
   * Holds the app.advice3 AdviceDao, filled by adviceDao() with AdviceDao_Impl. The other
   * AdviceDao type sits in cacheAdviceDao, so the package decides which one a caller gets.
   */
  public volatile AdviceDao _adviceDao;

  public volatile TalnerioDao _talnerioDao;

  public volatile CrystalDao _crystalDao;

  public volatile CrystalClickDao _crystalClickDao;

  /**
   * This field has the same name as the gameSessionDao() accessor. Java keeps fields and methods
   * in separate namespaces, so inside the accessor the bare name refers to this field.
   */
  public volatile GameSessionDao gameSessionDao;

  /**
   * Filled by userDao() with an AdviceCacheBaseImpl. The field name and the accessor name stay as
   * declared; the stored type is AdviceCacheBase.
   */
  public volatile AdviceCacheBase _userDao;

  public volatile WinCrystalDao _winCrystalDao;

  public volatile ScriptDao _scriptDao;

  public volatile CrystalRobberyDao _crystalRobberyDao;

  /**
   * Two unrelated types are both named TelvoMexDao, so both fields spell out their package. This
   * one, from app.life.level, is filled by telvoMexDao().
   */
  public volatile app.life.level.TelvoMexDao _telvoMexDao;

  /**
   * Filled by userCoinDao() with app.telvomex.db.TelvoMexDaoImpl, the second TelvoMexDao type.
   */
  public volatile app.telvomex.db.TelvoMexDao _telvoMexSaveDao;

  public volatile MethodResultDao _methodResultDao;

  /**
   * Filled by lifeDao() with a MethodResultSaveDaoImpl.
   */
  public volatile MethodResultSaveDao methodResultSaveDao;

  public volatile MethodDao _methodDao;

  /**
   * Builds the helper that Room opens the file through. The anonymous delegate below does the
   * schema work, RoomOpenHelper wraps it as the SQLite callback, and the factory from the
   * configuration creates the real helper. No database is opened here; the callbacks fire when a
   * readable or writable database is first requested from the returned helper.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 7, which the open helper compares with the file's stored
    // version to decide between create, migrate and plain open. The two hash strings after the
    // delegate are checked against room_master_table, and the first one is the same string that
    // createAllTables writes there, so a file created by this code reads back a matching identity.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Called by the open helper when the file is new, and again after dropAllTables when the
      // database is reset destructively. Tables are created first, each followed by its indices,
      // and the master table row is written last. IF NOT EXISTS skips any object that already
      // exists, but it never alters an existing table whose columns differ; such a difference only
      // shows up in onValidateSchema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // quiz gets its id from AUTOINCREMENT. SQLite records the highest id ever used in
        // sqlite_sequence, so the id of a deleted row is not handed out again. quiz_id is a
        // separate NOT NULL integer with no unique index, so two rows may share the same quiz_id.
        // name is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `quiz_id` INTEGER NOT NULL, `name` TEXT, `count_save` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL)");
        // The validator expects an index with exactly this name over is_sync alone. Renaming it or
        // adding a column here, without the same change in onValidateSchema, makes validation of
        // quiz fail.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_quiz_is_sync` ON `quiz` (`is_sync`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_questions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `quiz_id` INTEGER NOT NULL, `question_id` INTEGER NOT NULL, `number` INTEGER NOT NULL, `name` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_quiz_questions_quiz_id` ON `quiz_questions` (`quiz_id`)");
        // Composite index on (quiz_id, number). A lookup such as quiz_id = 2 can read that quiz's
        // rows already sorted by number, for example 1, 2, 3, without a separate sort step.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_quiz_questions_quiz_id_number` ON `quiz_questions` (`quiz_id`, `number`)");
        // quiz_answers repeats quiz_id and question_id on every row instead of using a foreign
        // key. No FOREIGN KEY clause appears anywhere in this schema, so a missing parent quiz or
        // question is not rejected by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_answers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `quiz_id` INTEGER NOT NULL, `question_id` INTEGER NOT NULL, `answer_id` INTEGER NOT NULL, `number` INTEGER NOT NULL, `name` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_quiz_answers_quiz_id` ON `quiz_answers` (`quiz_id`)");
        // Three-column index. With quiz_id = 2 and question_id = 9 fixed, that question's entries
        // sit together in number order, so listing one question's answers needs a single index
        // range scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_quiz_answers_quiz_id_question_id_number` ON `quiz_answers` (`quiz_id`, `question_id`, `number`)");
        // quiz_results keeps name and body as nullable TEXT. is_save and created_at are NOT NULL
        // integers, so every insert must supply both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `quiz_id` INTEGER NOT NULL, `result_id` INTEGER NOT NULL, `name` TEXT, `body` TEXT, `is_save` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_quiz_results_quiz_id` ON `quiz_results` (`quiz_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_quiz_results_quiz_id_result_id` ON `quiz_results` (`quiz_id`, `result_id`)");
        // Index on (quiz_id, is_save, created_at). For quiz_id = 4 and is_save = 1, the matching
        // rows sit in created_at order, so the oldest or newest saved result for that quiz is the
        // first or last entry of that index range.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_quiz_results_quiz_id_is_save_created_at` ON `quiz_results` (`quiz_id`, `is_save`, `created_at`)");
        // quiz_user_answers stores only ids: which answer was chosen for which question of which
        // quiz.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_user_answers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `quiz_id` INTEGER NOT NULL, `question_id` INTEGER NOT NULL, `answer_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_quiz_user_answers_quiz_id` ON `quiz_user_answers` (`quiz_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_quiz_user_answers_quiz_id_question_id` ON `quiz_user_answers` (`quiz_id`, `question_id`)");
        // UNIQUE over (quiz_id, question_id, answer_id). A second row with the same three values,
        // such as (1, 5, 20) twice, violates the constraint, while (1, 5, 21) is accepted, so one
        // question can hold several distinct answers. How a clash ends depends on the conflict
        // clause of the inserting statement.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_quiz_user_answers_quiz_id_question_id_answer_id` ON `quiz_user_answers` (`quiz_id`, `question_id`, `answer_id`)");
        // statistic_coin allows hash to be NULL, while answer and created_at may not be.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `statistic_coin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash` TEXT, `answer` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)");
        // The created_at index lets a range filter or ordering by time on statistic_coin read the
        // index instead of scanning every row.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_statistic_coin_created_at` ON `statistic_coin` (`created_at`)");
        // statistic_talnerio has the same layout as statistic_coin, with type in place of answer
        // and its own created_at index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `statistic_talnerio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash` TEXT, `type` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_statistic_talnerio_created_at` ON `statistic_talnerio` (`created_at`)");
        // Every column except id and date is NOT NULL with no DEFAULT, so an INSERT must give each
        // one a value or SQLite rejects the row. date is nullable TEXT and has its own index
        // below, which makes lookups by that text cheap.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `created_at` INTEGER NOT NULL, `number_day` INTEGER NOT NULL, `is_read_talnerio` INTEGER NOT NULL, `is_show_predict` INTEGER NOT NULL, `is_week_read_talnerio` INTEGER NOT NULL, `is_week_after_install` INTEGER NOT NULL, `count_start_app` INTEGER NOT NULL, `count_open_lootbox_module` INTEGER NOT NULL, `count_open_storage_module` INTEGER NOT NULL, `is_handler` INTEGER NOT NULL, `is_lucky_number` INTEGER NOT NULL, `count_game_init` INTEGER NOT NULL, `count_game_spin` INTEGER NOT NULL, `is_update_price` INTEGER NOT NULL)");
        // Index on is_handler alone. A filter such as is_handler = 0 can read the matching rows
        // from the index instead of scanning user_info.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_info_is_handler` ON `user_info` (`is_handler`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_info_date` ON `user_info` (`date`)");
        // advice declares PRIMARY KEY(id) without AUTOINCREMENT, unlike most tables here. SQLite
        // may therefore reuse the id of a deleted row, and writing a row whose id already exists
        // clashes with the primary key. cache_advice below holds the same first nine columns plus
        // created_at, without the flag and time columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `advice` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `hash` TEXT, `advice` TEXT, `symbol` TEXT, `body` TEXT, `advice_id` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, `symbol_hash` TEXT, `is_new` INTEGER NOT NULL, `is_ready` INTEGER NOT NULL, `is_pushed` INTEGER NOT NULL, `is_open` INTEGER NOT NULL, `is_open_push` INTEGER NOT NULL, `is_open_menu` INTEGER NOT NULL, `is_open_symbol` INTEGER NOT NULL, `open_push_at` INTEGER NOT NULL, `open_menu_at` INTEGER NOT NULL, `open_symbol_at` INTEGER NOT NULL, `is_handler` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Five separate single-column indices are created on advice. Each one speeds filters on
        // its own column but adds work to every insert or update that touches that column, and all
        // five must appear under the same names in onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_advice_is_new` ON `advice` (`is_new`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_advice_is_ready` ON `advice` (`is_ready`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_advice_is_pushed` ON `advice` (`is_pushed`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_advice_is_open` ON `advice` (`is_open`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_advice_created_at` ON `advice` (`created_at`)");
        // banner uses its own AUTOINCREMENT id, while banner_id is a plain NOT NULL integer that
        // may repeat. image and image_name may be NULL, and every flag and time column is NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `banner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banner_id` INTEGER NOT NULL, `module` INTEGER NOT NULL, `image` TEXT, `image_name` TEXT, `destination` INTEGER NOT NULL, `type` INTEGER NOT NULL, `is_show` INTEGER NOT NULL, `show_at` INTEGER NOT NULL, `is_click` INTEGER NOT NULL, `click_at` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_banner_is_show` ON `banner` (`is_show`)");
        // Index on (is_show, module). Rows with is_show = 0 and module = 3 form one contiguous
        // range, so a filter on both columns needs no table scan. The single-column is_show index
        // above serves filters on is_show alone.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_banner_is_show_module` ON `banner` (`is_show`, `module`)");
        // cache_advice keys on a caller-supplied id with no AUTOINCREMENT and declares no index.
        // The validator expects an empty index set for it, so adding an index here requires adding
        // it there too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_advice` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `hash` TEXT, `advice` TEXT, `symbol` TEXT, `body` TEXT, `advice_id` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, `symbol_hash` TEXT, `created_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // cache_talnerio has four columns keyed by a caller-supplied id. title, date and body may
        // all be NULL, and no index is declared.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_talnerio` (`id` INTEGER NOT NULL, `title` TEXT, `date` TEXT, `body` TEXT, PRIMARY KEY(`id`))");
        // crystal keeps counters and time values as NOT NULL integers, with clicked_at,
        // click_last_at and created_at stored next to the is_* flags. The id comes from
        // AUTOINCREMENT, independent of level and number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `crystal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `level` INTEGER NOT NULL, `resource_id` INTEGER NOT NULL, `number` INTEGER NOT NULL, `size` INTEGER NOT NULL, `count` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `is_clicked` INTEGER NOT NULL, `clicked_at` INTEGER NOT NULL, `count_clicked` INTEGER NOT NULL, `click_last_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `is_handler` INTEGER NOT NULL)");
        // Index on (level, number, size). Fixing level = 2 and number = 7 leaves that pair's rows
        // ordered by size; a filter on number alone cannot use this index because level leads it.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_crystal_level_number_size` ON `crystal` (`level`, `number`, `size`)");
        // Index on (count, size). It serves filters that fix count, or count and size together. A
        // filter on size alone gets no help from it.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_crystal_count_size` ON `crystal` (`count`, `size`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_crystal_is_handler` ON `crystal` (`is_handler`)");
        // crystal_click stores one row per click, with level, number and clicked_at. The
        // clicked_at index below keeps time-range reads on this table cheap as rows pile up.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `crystal_click` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `level` INTEGER NOT NULL, `number` INTEGER NOT NULL, `clicked_at` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_crystal_click_clicked_at` ON `crystal_click` (`clicked_at`)");
        // game holds probability bounds, three slot values and win columns, all NOT NULL integers.
        // No column is unique apart from id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `probability` INTEGER NOT NULL, `min_probability` INTEGER NOT NULL, `max_probability` INTEGER NOT NULL, `slot1` INTEGER NOT NULL, `slot2` INTEGER NOT NULL, `slot3` INTEGER NOT NULL, `coin_win` INTEGER NOT NULL, `crystal_spin_win` INTEGER NOT NULL, `one_symbol` INTEGER NOT NULL, `prize_slot` INTEGER NOT NULL)");
        // Index on (min_probability, max_probability). A condition such as min_probability <= 40
        // uses the leading column as a range. The second column then only narrows rows inside that
        // range and does not allow a second seek.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_min_probability_max_probability` ON `game` (`min_probability`, `max_probability`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_one_symbol` ON `game` (`one_symbol`)");
        // game_session keeps date as nullable TEXT alongside created_at as an integer. Every count
        // and flag is NOT NULL without a default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_session` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `created_at` INTEGER NOT NULL, `session_id` INTEGER NOT NULL, `count_spin_all` INTEGER NOT NULL, `count_spin_slot` INTEGER NOT NULL, `count_spin_crystal` INTEGER NOT NULL, `count_coin` INTEGER NOT NULL, `start_count_coin` INTEGER NOT NULL, `is_normal` INTEGER NOT NULL, `is_demo` INTEGER NOT NULL, `is_handler` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_session_is_handler_created_at` ON `game_session` (`is_handler`, `created_at`)");
        // The single-column is_handler index and the composite one above both start with
        // is_handler. onValidateSchema expects both, so removing either here alone makes
        // validation of game_session fail.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_session_is_handler` ON `game_session` (`is_handler`)");
        // lootbox separates lootbox_id from its AUTOINCREMENT id and tracks opening with is_opened
        // and opened_at.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lootbox` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lootbox_id` INTEGER NOT NULL, `number` INTEGER NOT NULL, `type` INTEGER NOT NULL, `is_opened` INTEGER NOT NULL, `opened_at` INTEGER NOT NULL, `init_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `is_handler` INTEGER NOT NULL, `is_sender` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_lootbox_created_at` ON `lootbox` (`created_at`)");
        // Index on (created_at, is_sender). An equality on created_at lets is_sender be matched
        // inside the index. A range on created_at, such as created_at >= 1000, reads is_sender
        // from index entries without using it to seek.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_lootbox_created_at_is_sender` ON `lootbox` (`created_at`, `is_sender`)");
        // Index on (is_opened, lootbox_id). With is_opened = 0, the unopened rows are ordered by
        // lootbox_id, so finding an unopened box by lootbox_id is a single index seek.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_lootbox_is_opened_lootbox_id` ON `lootbox` (`is_opened`, `lootbox_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_lootbox_is_opened` ON `lootbox` (`is_opened`)");
        // notify_modal stores display text, colours and actions as nullable TEXT, and its schedule
        // as NOT NULL integers: show_from_at, show_to_at, show_at, btn_click_at, btn_close_at and
        // handler_at.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notify_modal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notify_id` INTEGER NOT NULL, `show_from_at` INTEGER NOT NULL, `show_to_at` INTEGER NOT NULL, `status` INTEGER NOT NULL, `container` TEXT, `text` TEXT, `body` TEXT, `img_url` TEXT, `btn_title` TEXT, `btn_bg_color` TEXT, `btn_text_color` TEXT, `action` TEXT, `action_module` TEXT, `location` TEXT, `is_closed` INTEGER NOT NULL, `show_at` INTEGER NOT NULL, `btn_click_at` INTEGER NOT NULL, `btn_close_at` INTEGER NOT NULL, `is_handler` INTEGER NOT NULL, `handler_at` INTEGER NOT NULL, `is_local` INTEGER NOT NULL)");
        // Index on (is_handler, status, show_from_at, show_to_at). Equality on the first two
        // columns leaves rows ordered by show_from_at; only show_from_at can then act as a seek
        // range, so show_to_at is tested inside that range.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notify_modal_is_handler_status_show_from_at_show_to_at` ON `notify_modal` (`is_handler`, `status`, `show_from_at`, `show_to_at`)");
        // This index adds is_local between status and the time columns, so an equality on is_local
        // also narrows the seek before the time range is applied.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notify_modal_is_handler_status_is_local_show_from_at_show_to_at` ON `notify_modal` (`is_handler`, `status`, `is_local`, `show_from_at`, `show_to_at`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notify_modal_is_handler` ON `notify_modal` (`is_handler`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notify_modal_is_handler_handler_at` ON `notify_modal` (`is_handler`, `handler_at`)");
        // notify_push stores push_at, pushed_at, opened_at and not_actual_at as NOT NULL integers.
        // modal_id is a plain integer, not a declared reference to notify_modal.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notify_push` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notify_id` INTEGER NOT NULL, `push_at` INTEGER NOT NULL, `status` INTEGER NOT NULL, `text` TEXT, `body` TEXT, `action_type` TEXT, `action` TEXT, `modal_id` INTEGER NOT NULL, `is_update` INTEGER NOT NULL, `app_version` INTEGER NOT NULL, `pushed_at` INTEGER NOT NULL, `opened_at` INTEGER NOT NULL, `not_actual_at` INTEGER NOT NULL, `is_handler` INTEGER NOT NULL, `handler_at` INTEGER NOT NULL, `is_local` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notify_push_is_handler_status_push_at` ON `notify_push` (`is_handler`, `status`, `push_at`)");
        // Index on (is_handler, status, opened_at, pushed_at). After equality on the first two
        // columns, rows are ordered by opened_at and then by pushed_at.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notify_push_is_handler_status_opened_at_pushed_at` ON `notify_push` (`is_handler`, `status`, `opened_at`, `pushed_at`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notify_push_is_handler_is_local` ON `notify_push` (`is_handler`, `is_local`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notify_push_is_handler_handler_at` ON `notify_push` (`is_handler`, `handler_at`)");
        // pack_inner_id is the only INTEGER column in this schema declared without NOT NULL, so it
        // may hold NULL. The validator marks it nullable too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sale` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pack_inner_id` INTEGER, `pack_id` INTEGER NOT NULL, `activate_at` INTEGER NOT NULL, `expiration_at` INTEGER NOT NULL, `is_activate_show` INTEGER NOT NULL, `storage_visit` INTEGER NOT NULL, `taro_visit` INTEGER NOT NULL, `coin_visit` INTEGER NOT NULL, `advice_visit` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sale_expiration_at` ON `sale` (`expiration_at`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sale_activate_at_expiration_at` ON `sale` (`activate_at`, `expiration_at`)");
        // Index on the nullable pack_inner_id. Rows with NULL there are indexed as well; in
        // SQLite, NULL sorts before any number.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sale_pack_inner_id` ON `sale` (`pack_inner_id`)");
        // shop_coin stores price, currency and curr_price as TEXT, so any ordering by those
        // columns in SQL compares strings rather than numbers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shop_coin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `coin_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `count` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `price` TEXT, `currency` TEXT, `curr_price` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shop_coin_coin_id` ON `shop_coin` (`coin_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shop_coin_type` ON `shop_coin` (`type`)");
        // shop_crystal uses its AUTOINCREMENT id apart from crystal_id, level and number, and
        // indexes (level, number) for lookups by that pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shop_crystal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crystal_id` INTEGER NOT NULL, `level` INTEGER NOT NULL, `number` INTEGER NOT NULL, `price` TEXT, `currency` TEXT, `curr_price` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shop_crystal_level_number` ON `shop_crystal` (`level`, `number`)");
        // shop_pack stores price and curr_price as TEXT next to integer windows: activate_at,
        // expiration_date, action_finished_at and action_duration. Seven indices are declared
        // below, and all must match the validator by name and column order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shop_pack` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pack_id` INTEGER NOT NULL, `currency` TEXT, `package_type` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `image` TEXT, `lootbox_count` INTEGER NOT NULL, `subscription_unit` INTEGER NOT NULL, `subscription_duration` INTEGER NOT NULL, `price` TEXT, `dividend` INTEGER NOT NULL, `status` INTEGER NOT NULL, `activate_at` INTEGER NOT NULL, `expiration_date` INTEGER NOT NULL, `action_unit` INTEGER NOT NULL, `action_finished_at` INTEGER NOT NULL, `action_duration` INTEGER NOT NULL, `template` INTEGER NOT NULL, `curr_price` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shop_pack_package_type` ON `shop_pack` (`package_type`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shop_pack_expiration_date` ON `shop_pack` (`expiration_date`)");
        // Five-column index. Equality on package_type and template, followed by a range on
        // activate_at, can seek in it, and the later columns are then read from the index entries.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shop_pack_package_type_template_activate_at_expiration_date_lootbox_count` ON `shop_pack` (`package_type`, `template`, `activate_at`, `expiration_date`, `lootbox_count`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shop_pack_package_type_template_activate_at_expiration_date` ON `shop_pack` (`package_type`, `template`, `activate_at`, `expiration_date`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shop_pack_package_type_lootbox_count_activate_at_expiration_date` ON `shop_pack` (`package_type`, `lootbox_count`, `activate_at`, `expiration_date`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shop_pack_package_type_activate_at_expiration_date` ON `shop_pack` (`package_type`, `activate_at`, `expiration_date`)");
        // This index leads with id, the primary key, so an id lookup already finds at most one
        // row. The trailing activate_at and expiration_date let such a lookup read those two
        // values from the index alone.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shop_pack_id_activate_at_expiration_date` ON `shop_pack` (`id`, `activate_at`, `expiration_date`)");
        // user is the widest table. Apart from id, its TEXT columns are nullable and every INTEGER
        // column is NOT NULL with no default, so each insert must set them all. No index is
        // declared, and the validator expects none. A new column here needs the same name, type
        // and nullability in _columnsUser, or validation of user fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT, `is_handler` INTEGER NOT NULL, `hash` TEXT, `sign` TEXT, `email` TEXT, `pincode` TEXT, `lang` TEXT, `deep_geo` TEXT, `deep_mark` TEXT, `deep_source` TEXT, `deep_company` TEXT, `deep_area` TEXT, `timezone` TEXT, `time_push` TEXT, `talnerio_link` TEXT, `deeplink` TEXT, `last_talnerio_push` INTEGER NOT NULL, `next_advice_at` INTEGER NOT NULL, `current_advice_id` INTEGER NOT NULL, `is_advice_push` INTEGER NOT NULL, `is_talnerio_bar` INTEGER NOT NULL, `advice_push_type` INTEGER NOT NULL, `skip_advice_push` INTEGER NOT NULL, `count_badge_talnerio` INTEGER NOT NULL, `count_badge_advice` INTEGER NOT NULL, `rating_bar_count_init` INTEGER NOT NULL, `rating_star` INTEGER NOT NULL, `is_agree` INTEGER NOT NULL, `count_check_deep` INTEGER NOT NULL, `count_app_start` INTEGER NOT NULL, `rating_show_at` INTEGER NOT NULL, `rating_mark` INTEGER NOT NULL, `rating_mark_at` INTEGER NOT NULL, `rating_close_at` INTEGER NOT NULL, `advice_push_init` INTEGER NOT NULL, `advice_push_luck` INTEGER NOT NULL, `advice_push_warning` INTEGER NOT NULL, `advice_day_inc` INTEGER NOT NULL, `app_version_code` INTEGER NOT NULL, `show_level_modal` INTEGER NOT NULL, `show_key_modal` INTEGER NOT NULL, `level` INTEGER NOT NULL, `progress_bar` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `count_advice_read_lootbox` INTEGER NOT NULL, `is_install_app_lootbox` INTEGER NOT NULL, `is_first_setup_lootbox` INTEGER NOT NULL, `is_set_onbording_lootbox` INTEGER NOT NULL, `is_set_email_lootbox` INTEGER NOT NULL, `lastActive_at` INTEGER NOT NULL, `is_come_back_lootbox` INTEGER NOT NULL, `count_taro_lootbox` INTEGER NOT NULL, `is_taro_lootbox` INTEGER NOT NULL, `count_coin_lootbox` INTEGER NOT NULL, `is_coin_lootbox` INTEGER NOT NULL, `is_mark_lootbox` INTEGER NOT NULL, `segment_id` INTEGER NOT NULL, `onbording_slide_sound_talnerio` INTEGER NOT NULL, `onbording_slide_sound_advice` INTEGER NOT NULL, `onbording_slide_sound_crystal` INTEGER NOT NULL, `open_talnerio_inside` INTEGER NOT NULL, `open_advice_inside` INTEGER NOT NULL, `storage_show_crystal_open_level` INTEGER NOT NULL, `storage_show_crystal_closed_level` INTEGER NOT NULL, `lootbox_number` INTEGER NOT NULL, `segment_onbording_id` INTEGER NOT NULL, `is_vip` INTEGER NOT NULL, `is_vibro` INTEGER NOT NULL, `is_show_card_storage` INTEGER NOT NULL, `is_show_card_method` INTEGER NOT NULL, `model_lootbox` INTEGER NOT NULL, `model_price` INTEGER NOT NULL, `next_coin_at` INTEGER NOT NULL, `is_take_coin` INTEGER NOT NULL, `count_coin` INTEGER NOT NULL, `count_coin_prize` INTEGER NOT NULL, `count_crystal_spin` INTEGER NOT NULL, `spin_probability` INTEGER NOT NULL, `count_spin_try` INTEGER NOT NULL, `is_win_spin` INTEGER NOT NULL, `cost_spin` INTEGER NOT NULL, `vip_advance` INTEGER NOT NULL, `max_probability` INTEGER NOT NULL, `min_coin_level_1` INTEGER NOT NULL, `max_coin_level_1` INTEGER NOT NULL, `min_coin_level_2` INTEGER NOT NULL, `max_coin_level_2` INTEGER NOT NULL, `min_coin_level_3` INTEGER NOT NULL, `max_coin_level_3` INTEGER NOT NULL, `min_coin_lootbox` INTEGER NOT NULL, `max_coin_lootbox` INTEGER NOT NULL, `is_new_user` INTEGER NOT NULL, `day_usage` INTEGER NOT NULL, `game_state_empty_coin` INTEGER NOT NULL, `coin_state_empty_coin` INTEGER NOT NULL, `taro_state_empty_coin` INTEGER NOT NULL, `last_show_inter` INTEGER NOT NULL, `coin_throw_count_per_day` INTEGER NOT NULL, `taro_throw_count_per_day` INTEGER NOT NULL, `is_update_user` INTEGER NOT NULL, `is_show_update_state` INTEGER NOT NULL, `is_show_prize_talnerio_modal` INTEGER NOT NULL, `is_show_pay_wall` INTEGER NOT NULL, `is_try_trial_vip` INTEGER NOT NULL, `time_next_coin` INTEGER NOT NULL, `count_min_ad_coin` INTEGER NOT NULL, `count_max_ad_coin` INTEGER NOT NULL, `paywall_segment` INTEGER NOT NULL, `last_subs_type` INTEGER NOT NULL, `is_send_subs_push` INTEGER NOT NULL, `count_show_inter` INTEGER NOT NULL, `count_spin_iteration` INTEGER NOT NULL, `is_try_game` INTEGER NOT NULL, `game_state` INTEGER NOT NULL, `game_state_step` INTEGER NOT NULL, `rating_win_crystal` INTEGER NOT NULL, `rating_open_talnerio` INTEGER NOT NULL, `rating_open_advice` INTEGER NOT NULL, `rating_open_lootbox` INTEGER NOT NULL, `last_lucky_level_up_at` INTEGER NOT NULL, `send_lucky_level_warning_push` INTEGER NOT NULL, `send_talnerio_push` INTEGER NOT NULL, `send_reward_push` INTEGER NOT NULL, `send_lucky_level_push` INTEGER NOT NULL, `is_show_setting_push_modal` INTEGER NOT NULL, `lucky_level_start` INTEGER NOT NULL, `lucky_level_talnerio` INTEGER NOT NULL, `lucky_level_advice` INTEGER NOT NULL, `lucky_level_game_spin` INTEGER NOT NULL, `lucky_level_coin` INTEGER NOT NULL, `lucky_level_taro` INTEGER NOT NULL, `lucky_level_take_coin` INTEGER NOT NULL, `is_progress_gold` INTEGER NOT NULL, `progress_bar_gold` INTEGER NOT NULL, `progress_bar_gold_time` INTEGER NOT NULL, `progress_bar_gold_last_at` INTEGER NOT NULL, `vip_expire_at` INTEGER NOT NULL, `is_visit_gift_paywall` INTEGER NOT NULL, `gift_screen_count` INTEGER NOT NULL, `gift_delivery_last_at` INTEGER NOT NULL, `fb_id` INTEGER NOT NULL, `fb_name` INTEGER NOT NULL, `fb_email` INTEGER NOT NULL, `is_guest` INTEGER NOT NULL, `count_coin_throw` INTEGER NOT NULL, `show_widget_modal` INTEGER NOT NULL, `abTest` INTEGER NOT NULL, `iter_crystal_spin` INTEGER NOT NULL, `show_game_modal_crystal_guru` INTEGER NOT NULL, `unique_crystal_1` INTEGER NOT NULL, `unique_crystal_2` INTEGER NOT NULL, `unique_crystal_3` INTEGER NOT NULL, `unique_crystal_4` INTEGER NOT NULL, `unique_crystal_5` INTEGER NOT NULL, `unique_crystal_6` INTEGER NOT NULL, `unique_crystal_7` INTEGER NOT NULL, `unique_crystal_8` INTEGER NOT NULL, `unique_crystal_9` INTEGER NOT NULL, `unique_crystal_10` INTEGER NOT NULL, `unique_crystal_11` INTEGER NOT NULL, `unique_crystal_12` INTEGER NOT NULL, `unique_crystal_guru` INTEGER NOT NULL, `fb_first_name` TEXT, `fb_last_name` TEXT, `show_sound_switch` INTEGER NOT NULL, `sound_state` INTEGER NOT NULL, `music_state` INTEGER NOT NULL, `first_green_state_lucky_level` INTEGER NOT NULL, `finish_onbording` INTEGER NOT NULL, `onbording_slide` INTEGER NOT NULL, `onbording_crystal_step` INTEGER NOT NULL, `onbording_crystal_1` INTEGER NOT NULL, `onbording_crystal_2` INTEGER NOT NULL, `onbording_crystal_3` INTEGER NOT NULL, `onbording_crystal_4` INTEGER NOT NULL, `onbording_crystal_5` INTEGER NOT NULL, `send_back_reward_push` INTEGER NOT NULL, `is_show_update_quiz_modal` INTEGER NOT NULL, `crypto_coin_count` INTEGER NOT NULL)");
        // win_crystal stores crystal_id, level, number and size with no index, so any filter on it
        // scans the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `win_crystal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crystal_id` INTEGER NOT NULL, `level` INTEGER NOT NULL, `number` INTEGER NOT NULL, `size` INTEGER NOT NULL)");
        // script is the only table whose columns, apart from id and step_id, carry DEFAULT 0. An
        // INSERT may omit those columns and get 0, while step_id must always be given. The
        // validator expects the default text "0" for exactly these columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `script` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `step_id` INTEGER NOT NULL, `is_step_completed` INTEGER NOT NULL DEFAULT 0, `is_show_modal_completed` INTEGER NOT NULL DEFAULT 0, `count_artifacts` INTEGER NOT NULL DEFAULT 0, `count_crystals` INTEGER NOT NULL DEFAULT 0, `artifact_1` INTEGER NOT NULL DEFAULT 0, `artifact_2` INTEGER NOT NULL DEFAULT 0, `artifact_3` INTEGER NOT NULL DEFAULT 0, `artifact_4` INTEGER NOT NULL DEFAULT 0, `artifact_5` INTEGER NOT NULL DEFAULT 0)");
        // script_finder gives DEFAULT 0 only to resource_id and created_at. step_id and is_sync
        // have no default, so an insert must supply them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `script_finder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `step_id` INTEGER NOT NULL, `resource_id` INTEGER NOT NULL DEFAULT 0, `created_at` INTEGER NOT NULL DEFAULT 0, `is_sync` INTEGER NOT NULL)");
        // crystal_robbery repeats crystal's level, number, size, count, created_at and is_handler
        // columns but declares no index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `crystal_robbery` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `level` INTEGER NOT NULL, `number` INTEGER NOT NULL, `size` INTEGER NOT NULL, `count` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `is_handler` INTEGER NOT NULL)");
        // life_level holds type, a nullable body text and an is_sync flag. method_result below has
        // the same four columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `life_level` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `body` TEXT, `is_sync` INTEGER NOT NULL)");
        // life_level_save keeps six nullable step texts, step_1 to step_6, plus is_save, is_delete
        // and is_sync flags. method_result_save below adds step_7.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `life_level_save` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `date` TEXT, `date_at` INTEGER NOT NULL, `hash` TEXT, `step_1` TEXT, `step_2` TEXT, `step_3` TEXT, `step_4` TEXT, `step_5` TEXT, `step_6` TEXT, `is_save` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `method_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `body` TEXT, `is_sync` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `method_result_save` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `date` TEXT, `date_at` INTEGER NOT NULL, `hash` TEXT, `step_1` TEXT, `step_2` TEXT, `step_3` TEXT, `step_4` TEXT, `step_5` TEXT, `step_6` TEXT, `step_7` TEXT, `is_save` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL)");
        // method stores order_id, purchase_token and signature as nullable TEXT. purchase_price is
        // an integer, while price is TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `method` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `method_id` INTEGER NOT NULL, `price` TEXT, `is_buy` INTEGER NOT NULL, `is_unlock` INTEGER NOT NULL, `buy_at` INTEGER NOT NULL, `unlock_at` INTEGER NOT NULL, `order_id` TEXT, `purchase_token` TEXT, `signature` TEXT, `purchase_price` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL)");
        // The master table holds the schema identity string. It is not in the table lists used for
        // dropping, clearing or invalidation tracking, so clearAllTables leaves it intact.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed key 42 keeps a single row. Running this again replaces
        // that row instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a54351b71d8b648176604b9f7469b3e5')");
      }

      // Drops the 33 tables in the same order they were created. room_master_table is not dropped
      // here, and IF EXISTS lets a partly built file be cleared without an error.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `quiz`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz_questions`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz_answers`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz_results`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz_user_answers`");
        _db.execSQL("DROP TABLE IF EXISTS `statistic_coin`");
        _db.execSQL("DROP TABLE IF EXISTS `statistic_talnerio`");
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `advice`");
        _db.execSQL("DROP TABLE IF EXISTS `banner`");
        _db.execSQL("DROP TABLE IF EXISTS `cache_advice`");
        _db.execSQL("DROP TABLE IF EXISTS `cache_talnerio`");
        _db.execSQL("DROP TABLE IF EXISTS `crystal`");
        _db.execSQL("DROP TABLE IF EXISTS `crystal_click`");
        _db.execSQL("DROP TABLE IF EXISTS `game`");
        _db.execSQL("DROP TABLE IF EXISTS `game_session`");
        _db.execSQL("DROP TABLE IF EXISTS `lootbox`");
        _db.execSQL("DROP TABLE IF EXISTS `notify_modal`");
        _db.execSQL("DROP TABLE IF EXISTS `notify_push`");
        _db.execSQL("DROP TABLE IF EXISTS `sale`");
        _db.execSQL("DROP TABLE IF EXISTS `shop_coin`");
        _db.execSQL("DROP TABLE IF EXISTS `shop_crystal`");
        _db.execSQL("DROP TABLE IF EXISTS `shop_pack`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `win_crystal`");
        _db.execSQL("DROP TABLE IF EXISTS `script`");
        _db.execSQL("DROP TABLE IF EXISTS `script_finder`");
        _db.execSQL("DROP TABLE IF EXISTS `crystal_robbery`");
        _db.execSQL("DROP TABLE IF EXISTS `life_level`");
        _db.execSQL("DROP TABLE IF EXISTS `life_level_save`");
        _db.execSQL("DROP TABLE IF EXISTS `method_result`");
        _db.execSQL("DROP TABLE IF EXISTS `method_result_save`");
        _db.execSQL("DROP TABLE IF EXISTS `method`");
        // Every registered callback must be non-null.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // The check runs after every table has already been dropped. A null entry therefore
          // throws NullPointerException with the tables gone, and no callback is invoked in this
          // method.
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            if (AppDatabase_Impl.this.mCallbacks.get(_i) == null) {
              throw new NullPointerException();
            }
          }
        }
      }

      // Runs after createAllTables for a new file. It fetches the callback list through the static
      // getCallbacks helper; a null list skips the loop. Entries are called in list order, so with
      // three callbacks where the second is null, the first one's onCreate runs and then
      // NullPointerException stops the third.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (getCallbacks(AppDatabase_Impl.this) != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            if (AppDatabase_Impl.this.mCallbacks.get(_i) == null) {
              throw new NullPointerException();
            }
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened. The connection and tracker are set up before user
      // callbacks, so a callback that works through this database finds the tracker ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        AppDatabase_Impl.this.mDatabase = _db;
        // Sets up invalidation tracking on this connection. It must come before the callbacks,
        // because tables changed by a callback would otherwise not be noticed by observers.
        internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Entries here get no separate null test; a null entry throws NullPointerException on
            // this call, and later callbacks do not run.
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No work is needed before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after the migrations. The call removes FTS sync triggers if any exist; no FTS table
      // is declared in this schema, and the shadow-table map is empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each table of an existing file against the expected layout, in the same order as
      // createAllTables, and returns at the first mismatch, so tables after that one are not
      // checked. A false result makes the open helper fail opening with the message built here. A
      // true result requires every table's columns and indices to match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The Column arguments are name, declared type, NOT NULL flag, primary-key position and
        // default-value text, followed by a trailing value passed identically for every column.
        // The id column is the only one with position 1; the others use 0. The map key must equal
        // the column name.
        final HashMap<String, TableInfo.Column> _columnsQuiz = new HashMap<String, TableInfo.Column>(5);
        _columnsQuiz.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsQuiz.put("quiz_id", new TableInfo.Column("quiz_id", "INTEGER", true, 0, null, 1));
        _columnsQuiz.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsQuiz.put("count_save", new TableInfo.Column("count_save", "INTEGER", true, 0, null, 1));
        _columnsQuiz.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, 1));
        // Every table in this method expects an empty foreign-key set, matching the CREATE
        // statements. Adding a FOREIGN KEY clause there requires mirroring it here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuiz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuiz = new HashSet<TableInfo.Index>(1);
        // The Index arguments are name, unique flag and the ordered column list. Reordering the
        // list makes it a different index, so the comparison fails.
        _indicesQuiz.add(new TableInfo.Index("index_quiz_is_sync", false, Arrays.asList("is_sync")));
        final TableInfo _infoQuiz = new TableInfo("quiz", _columnsQuiz, _foreignKeysQuiz, _indicesQuiz);
        // Reads the live table from the file. A table that is absent reads back with no columns
        // and so fails the equality check below.
        final TableInfo _existingQuiz = TableInfo.read(_db, "quiz");
        if (! _infoQuiz.equals(_existingQuiz)) {
          // The message names the table, then the entity class in parentheses, then the expected
          // and found layouts. Comparing the two dumps shows which column or index differs.
          return new RoomOpenHelper.ValidationResult(false, "quiz(plus.goroskop.room.quiz.Quiz).\n"
                  + " Expected:\n" + _infoQuiz + "\n"
                  + " Found:\n" + _existingQuiz);
        }
        // quiz_questions expects five columns, and only name is nullable. The two index entries
        // below mirror the two CREATE INDEX statements by name and column order.
        final HashMap<String, TableInfo.Column> _columnsQuizQuestions = new HashMap<String, TableInfo.Column>(5);
        _columnsQuizQuestions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsQuizQuestions.put("quiz_id", new TableInfo.Column("quiz_id", "INTEGER", true, 0, null, 1));
        _columnsQuizQuestions.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 0, null, 1));
        _columnsQuizQuestions.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
        _columnsQuizQuestions.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizQuestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizQuestions = new HashSet<TableInfo.Index>(2);
        _indicesQuizQuestions.add(new TableInfo.Index("index_quiz_questions_quiz_id", false, Arrays.asList("quiz_id")));
        _indicesQuizQuestions.add(new TableInfo.Index("index_quiz_questions_quiz_id_number", false, Arrays.asList("quiz_id", "number")));
        final TableInfo _infoQuizQuestions = new TableInfo("quiz_questions", _columnsQuizQuestions, _foreignKeysQuizQuestions, _indicesQuizQuestions);
        final TableInfo _existingQuizQuestions = TableInfo.read(_db, "quiz_questions");
        if (! _infoQuizQuestions.equals(_existingQuizQuestions)) {
          return new RoomOpenHelper.ValidationResult(false, "quiz_questions(plus.goroskop.room.quizQuestion.QuizQuestion).\n"
                  + " Expected:\n" + _infoQuizQuestions + "\n"
                  + " Found:\n" + _existingQuizQuestions);
        }
        // quiz_answers expects six columns. Its index list pairs the single quiz_id index with the
        // three-column (quiz_id, question_id, number) index.
        final HashMap<String, TableInfo.Column> _columnsQuizAnswers = new HashMap<String, TableInfo.Column>(6);
        _columnsQuizAnswers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsQuizAnswers.put("quiz_id", new TableInfo.Column("quiz_id", "INTEGER", true, 0, null, 1));
        _columnsQuizAnswers.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 0, null, 1));
        _columnsQuizAnswers.put("answer_id", new TableInfo.Column("answer_id", "INTEGER", true, 0, null, 1));
        _columnsQuizAnswers.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
        _columnsQuizAnswers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizAnswers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizAnswers = new HashSet<TableInfo.Index>(2);
        _indicesQuizAnswers.add(new TableInfo.Index("index_quiz_answers_quiz_id", false, Arrays.asList("quiz_id")));
        _indicesQuizAnswers.add(new TableInfo.Index("index_quiz_answers_quiz_id_question_id_number", false, Arrays.asList("quiz_id", "question_id", "number")));
        final TableInfo _infoQuizAnswers = new TableInfo("quiz_answers", _columnsQuizAnswers, _foreignKeysQuizAnswers, _indicesQuizAnswers);
        final TableInfo _existingQuizAnswers = TableInfo.read(_db, "quiz_answers");
        if (! _infoQuizAnswers.equals(_existingQuizAnswers)) {
          return new RoomOpenHelper.ValidationResult(false, "quiz_answers(plus.goroskop.room.quizAnswer.QuizAnswer).\n"
                  + " Expected:\n" + _infoQuizAnswers + "\n"
                  + " Found:\n" + _existingQuizAnswers);
        }
        // quiz_results expects seven columns, with name and body as the nullable texts, plus three
        // non-unique indices.
        final HashMap<String, TableInfo.Column> _columnsQuizResults = new HashMap<String, TableInfo.Column>(7);
        _columnsQuizResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsQuizResults.put("quiz_id", new TableInfo.Column("quiz_id", "INTEGER", true, 0, null, 1));
        _columnsQuizResults.put("result_id", new TableInfo.Column("result_id", "INTEGER", true, 0, null, 1));
        _columnsQuizResults.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsQuizResults.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsQuizResults.put("is_save", new TableInfo.Column("is_save", "INTEGER", true, 0, null, 1));
        _columnsQuizResults.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizResults = new HashSet<TableInfo.Index>(3);
        _indicesQuizResults.add(new TableInfo.Index("index_quiz_results_quiz_id", false, Arrays.asList("quiz_id")));
        _indicesQuizResults.add(new TableInfo.Index("index_quiz_results_quiz_id_result_id", false, Arrays.asList("quiz_id", "result_id")));
        _indicesQuizResults.add(new TableInfo.Index("index_quiz_results_quiz_id_is_save_created_at", false, Arrays.asList("quiz_id", "is_save", "created_at")));
        final TableInfo _infoQuizResults = new TableInfo("quiz_results", _columnsQuizResults, _foreignKeysQuizResults, _indicesQuizResults);
        final TableInfo _existingQuizResults = TableInfo.read(_db, "quiz_results");
        if (! _infoQuizResults.equals(_existingQuizResults)) {
          return new RoomOpenHelper.ValidationResult(false, "quiz_results(plus.goroskop.room.quizResult.QuizResult).\n"
                  + " Expected:\n" + _infoQuizResults + "\n"
                  + " Found:\n" + _existingQuizResults);
        }
        // quiz_user_answers expects four integer columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsQuizUserAnswers = new HashMap<String, TableInfo.Column>(4);
        _columnsQuizUserAnswers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsQuizUserAnswers.put("quiz_id", new TableInfo.Column("quiz_id", "INTEGER", true, 0, null, 1));
        _columnsQuizUserAnswers.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 0, null, 1));
        _columnsQuizUserAnswers.put("answer_id", new TableInfo.Column("answer_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizUserAnswers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizUserAnswers = new HashSet<TableInfo.Index>(3);
        _indicesQuizUserAnswers.add(new TableInfo.Index("index_quiz_user_answers_quiz_id", false, Arrays.asList("quiz_id")));
        _indicesQuizUserAnswers.add(new TableInfo.Index("index_quiz_user_answers_quiz_id_question_id", false, Arrays.asList("quiz_id", "question_id")));
        // The true flag marks this index unique. A file whose matching index was created without
        // UNIQUE fails this comparison even though the name and columns agree.
        _indicesQuizUserAnswers.add(new TableInfo.Index("index_quiz_user_answers_quiz_id_question_id_answer_id", true, Arrays.asList("quiz_id", "question_id", "answer_id")));
        final TableInfo _infoQuizUserAnswers = new TableInfo("quiz_user_answers", _columnsQuizUserAnswers, _foreignKeysQuizUserAnswers, _indicesQuizUserAnswers);
        final TableInfo _existingQuizUserAnswers = TableInfo.read(_db, "quiz_user_answers");
        if (! _infoQuizUserAnswers.equals(_existingQuizUserAnswers)) {
          return new RoomOpenHelper.ValidationResult(false, "quiz_user_answers(plus.goroskop.room.quizUserAnswer.QuizUserAnswer).\n"
                  + " Expected:\n" + _infoQuizUserAnswers + "\n"
                  + " Found:\n" + _existingQuizUserAnswers);
        }
        // statistic_coin expects hash nullable, and answer and created_at NOT NULL, with one
        // created_at index.
        final HashMap<String, TableInfo.Column> _columnsStatisticCoin = new HashMap<String, TableInfo.Column>(4);
        _columnsStatisticCoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStatisticCoin.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, 1));
        _columnsStatisticCoin.put("answer", new TableInfo.Column("answer", "INTEGER", true, 0, null, 1));
        _columnsStatisticCoin.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticCoin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticCoin = new HashSet<TableInfo.Index>(1);
        _indicesStatisticCoin.add(new TableInfo.Index("index_statistic_coin_created_at", false, Arrays.asList("created_at")));
        final TableInfo _infoStatisticCoin = new TableInfo("statistic_coin", _columnsStatisticCoin, _foreignKeysStatisticCoin, _indicesStatisticCoin);
        final TableInfo _existingStatisticCoin = TableInfo.read(_db, "statistic_coin");
        if (! _infoStatisticCoin.equals(_existingStatisticCoin)) {
          return new RoomOpenHelper.ValidationResult(false, "statistic_coin(plus.goroskop.room.statistic.coin.StatisticCoin).\n"
                  + " Expected:\n" + _infoStatisticCoin + "\n"
                  + " Found:\n" + _existingStatisticCoin);
        }
        // statistic_talnerio is checked with the same shape as statistic_coin, with type in place
        // of answer.
        final HashMap<String, TableInfo.Column> _columnsStatisticTalnerio = new HashMap<String, TableInfo.Column>(4);
        _columnsStatisticTalnerio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStatisticTalnerio.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, 1));
        _columnsStatisticTalnerio.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsStatisticTalnerio.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticTalnerio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticTalnerio = new HashSet<TableInfo.Index>(1);
        _indicesStatisticTalnerio.add(new TableInfo.Index("index_statistic_talnerio_created_at", false, Arrays.asList("created_at")));
        final TableInfo _infoStatisticTalnerio = new TableInfo("statistic_talnerio", _columnsStatisticTalnerio, _foreignKeysStatisticTalnerio, _indicesStatisticTalnerio);
        final TableInfo _existingStatisticTalnerio = TableInfo.read(_db, "statistic_talnerio");
        if (! _infoStatisticTalnerio.equals(_existingStatisticTalnerio)) {
          return new RoomOpenHelper.ValidationResult(false, "statistic_talnerio(plus.goroskop.room.statistic.talnerio.StatisticTalnerio).\n"
                  + " Expected:\n" + _infoStatisticTalnerio + "\n"
                  + " Found:\n" + _existingStatisticTalnerio);
        }
        // user_info expects sixteen columns. date is the only nullable one apart from the primary
        // key handling, and the indices on is_handler and on date come after the columns.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(16);
        _columnsUserInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserInfo.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("number_day", new TableInfo.Column("number_day", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("is_read_talnerio", new TableInfo.Column("is_read_talnerio", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("is_show_predict", new TableInfo.Column("is_show_predict", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("is_week_read_talnerio", new TableInfo.Column("is_week_read_talnerio", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("is_week_after_install", new TableInfo.Column("is_week_after_install", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("count_start_app", new TableInfo.Column("count_start_app", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("count_open_lootbox_module", new TableInfo.Column("count_open_lootbox_module", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("count_open_storage_module", new TableInfo.Column("count_open_storage_module", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("is_handler", new TableInfo.Column("is_handler", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("is_lucky_number", new TableInfo.Column("is_lucky_number", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("count_game_init", new TableInfo.Column("count_game_init", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("count_game_spin", new TableInfo.Column("count_game_spin", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("is_update_price", new TableInfo.Column("is_update_price", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(2);
        _indicesUserInfo.add(new TableInfo.Index("index_user_info_is_handler", false, Arrays.asList("is_handler")));
        _indicesUserInfo.add(new TableInfo.Index("index_user_info_date", false, Arrays.asList("date")));
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_info(plus.goroskop.room.userinfo.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // advice expects twenty-one columns, with id at primary-key position 1. The table uses
        // PRIMARY KEY(id) without AUTOINCREMENT, and the five single-column indices below must
        // match that table exactly.
        final HashMap<String, TableInfo.Column> _columnsAdvice = new HashMap<String, TableInfo.Column>(21);
        _columnsAdvice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAdvice.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsAdvice.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, 1));
        _columnsAdvice.put("advice", new TableInfo.Column("advice", "TEXT", false, 0, null, 1));
        _columnsAdvice.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, 1));
        _columnsAdvice.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsAdvice.put("advice_id", new TableInfo.Column("advice_id", "INTEGER", true, 0, null, 1));
        _columnsAdvice.put("template_id", new TableInfo.Column("template_id", "INTEGER", true, 0, null, 1));
        _columnsAdvice.put("symbol_hash", new TableInfo.Column("symbol_hash", "TEXT", false, 0, null, 1));
        _columnsAdvice.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, 1));
        _columnsAdvice.put("is_ready", new TableInfo.Column("is_ready", "INTEGER", true, 0, null, 1));
        _columnsAdvice.put("is_pushed", new TableInfo.Column("is_pushed", "INTEGER", true, 0, null, 1));
        _columnsAdvice.put("is_open", new TableInfo.Column("is_open", "INTEGER", true, 0, null, 1));
        _columnsAdvice.put("is_open_push", new TableInfo.Column("is_open_push", "INTEGER", true, 0, null, 1));
        _columnsAdvice.put("is_open_menu", new TableInfo.Column("is_open_menu", "INTEGER", true, 0, null, 1));
        _columnsAdvice.put("is_open_symbol", new TableInfo.Column("is_open_symbol", "INTEGER", true, 0, null, 1));
        _columnsAdvice.put("open_push_at", new TableInfo.Column("open_push_at", "INTEGER", true, 0, null, 1));
        _columnsAdvice.put("open_menu_at", new TableInfo.Column("open_menu_at", "INTEGER", true, 0, null, 1));
        _columnsAdvice.put("open_symbol_at", new TableInfo.Column("open_symbol_at", "INTEGER", true, 0, null, 1));
        _columnsAdvice.put("is_handler", new TableInfo.Column("is_handler", "INTEGER", true, 0, null, 1));
        _columnsAdvice.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdvice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdvice = new HashSet<TableInfo.Index>(5);
        _indicesAdvice.add(new TableInfo.Index("index_advice_is_new", false, Arrays.asList("is_new")));
        _indicesAdvice.add(new TableInfo.Index("index_advice_is_ready", false, Arrays.asList("is_ready")));
        _indicesAdvice.add(new TableInfo.Index("index_advice_is_pushed", false, Arrays.asList("is_pushed")));
        _indicesAdvice.add(new TableInfo.Index("index_advice_is_open", false, Arrays.asList("is_open")));
        _indicesAdvice.add(new TableInfo.Index("index_advice_created_at", false, Arrays.asList("created_at")));
        final TableInfo _infoAdvice = new TableInfo("advice", _columnsAdvice, _foreignKeysAdvice, _indicesAdvice);
        final TableInfo _existingAdvice = TableInfo.read(_db, "advice");
        if (! _infoAdvice.equals(_existingAdvice)) {
          return new RoomOpenHelper.ValidationResult(false, "advice(plus.goroskop.room.advice.Advice).\n"
                  + " Expected:\n" + _infoAdvice + "\n"
                  + " Found:\n" + _existingAdvice);
        }
        // banner expects eleven columns. image and image_name are its only nullable ones, and it
        // has two indices.
        final HashMap<String, TableInfo.Column> _columnsBanner = new HashMap<String, TableInfo.Column>(11);
        _columnsBanner.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBanner.put("banner_id", new TableInfo.Column("banner_id", "INTEGER", true, 0, null, 1));
        _columnsBanner.put("module", new TableInfo.Column("module", "INTEGER", true, 0, null, 1));
        _columnsBanner.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsBanner.put("image_name", new TableInfo.Column("image_name", "TEXT", false, 0, null, 1));
        _columnsBanner.put("destination", new TableInfo.Column("destination", "INTEGER", true, 0, null, 1));
        _columnsBanner.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsBanner.put("is_show", new TableInfo.Column("is_show", "INTEGER", true, 0, null, 1));
        _columnsBanner.put("show_at", new TableInfo.Column("show_at", "INTEGER", true, 0, null, 1));
        _columnsBanner.put("is_click", new TableInfo.Column("is_click", "INTEGER", true, 0, null, 1));
        _columnsBanner.put("click_at", new TableInfo.Column("click_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBanner = new HashSet<TableInfo.Index>(2);
        _indicesBanner.add(new TableInfo.Index("index_banner_is_show", false, Arrays.asList("is_show")));
        _indicesBanner.add(new TableInfo.Index("index_banner_is_show_module", false, Arrays.asList("is_show", "module")));
        final TableInfo _infoBanner = new TableInfo("banner", _columnsBanner, _foreignKeysBanner, _indicesBanner);
        final TableInfo _existingBanner = TableInfo.read(_db, "banner");
        if (! _infoBanner.equals(_existingBanner)) {
          return new RoomOpenHelper.ValidationResult(false, "banner(plus.goroskop.room.banner.Banner).\n"
                  + " Expected:\n" + _infoBanner + "\n"
                  + " Found:\n" + _existingBanner);
        }
        // cache_advice expects ten columns and no indices.
        final HashMap<String, TableInfo.Column> _columnsCacheAdvice = new HashMap<String, TableInfo.Column>(10);
        _columnsCacheAdvice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCacheAdvice.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsCacheAdvice.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, 1));
        _columnsCacheAdvice.put("advice", new TableInfo.Column("advice", "TEXT", false, 0, null, 1));
        _columnsCacheAdvice.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, 1));
        _columnsCacheAdvice.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsCacheAdvice.put("advice_id", new TableInfo.Column("advice_id", "INTEGER", true, 0, null, 1));
        _columnsCacheAdvice.put("template_id", new TableInfo.Column("template_id", "INTEGER", true, 0, null, 1));
        _columnsCacheAdvice.put("symbol_hash", new TableInfo.Column("symbol_hash", "TEXT", false, 0, null, 1));
        _columnsCacheAdvice.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheAdvice = new HashSet<TableInfo.ForeignKey>(0);
        // An expected index set of size zero means any index found on cache_advice, even an extra
        // one, makes the comparison fail.
        final HashSet<TableInfo.Index> _indicesCacheAdvice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheAdvice = new TableInfo("cache_advice", _columnsCacheAdvice, _foreignKeysCacheAdvice, _indicesCacheAdvice);
        final TableInfo _existingCacheAdvice = TableInfo.read(_db, "cache_advice");
        if (! _infoCacheAdvice.equals(_existingCacheAdvice)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_advice(plus.goroskop.room.cache.advice.CacheAdvice).\n"
                  + " Expected:\n" + _infoCacheAdvice + "\n"
                  + " Found:\n" + _existingCacheAdvice);
        }
        // cache_talnerio expects id plus three nullable text columns and no indices.
        final HashMap<String, TableInfo.Column> _columnsCacheTalnerio = new HashMap<String, TableInfo.Column>(4);
        _columnsCacheTalnerio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCacheTalnerio.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsCacheTalnerio.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsCacheTalnerio.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheTalnerio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheTalnerio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheTalnerio = new TableInfo("cache_talnerio", _columnsCacheTalnerio, _foreignKeysCacheTalnerio, _indicesCacheTalnerio);
        final TableInfo _existingCacheTalnerio = TableInfo.read(_db, "cache_talnerio");
        if (! _infoCacheTalnerio.equals(_existingCacheTalnerio)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_talnerio(plus.goroskop.room.cache.talnerio.CacheTalnerio).\n"
                  + " Expected:\n" + _infoCacheTalnerio + "\n"
                  + " Found:\n" + _existingCacheTalnerio);
        }
        // crystal expects thirteen NOT NULL integer columns and the three indices created for it,
        // each listed with the same column order.
        final HashMap<String, TableInfo.Column> _columnsCrystal = new HashMap<String, TableInfo.Column>(13);
        _columnsCrystal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCrystal.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsCrystal.put("resource_id", new TableInfo.Column("resource_id", "INTEGER", true, 0, null, 1));
        _columnsCrystal.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
        _columnsCrystal.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsCrystal.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsCrystal.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, 1));
        _columnsCrystal.put("is_clicked", new TableInfo.Column("is_clicked", "INTEGER", true, 0, null, 1));
        _columnsCrystal.put("clicked_at", new TableInfo.Column("clicked_at", "INTEGER", true, 0, null, 1));
        _columnsCrystal.put("count_clicked", new TableInfo.Column("count_clicked", "INTEGER", true, 0, null, 1));
        _columnsCrystal.put("click_last_at", new TableInfo.Column("click_last_at", "INTEGER", true, 0, null, 1));
        _columnsCrystal.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsCrystal.put("is_handler", new TableInfo.Column("is_handler", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCrystal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCrystal = new HashSet<TableInfo.Index>(3);
        _indicesCrystal.add(new TableInfo.Index("index_crystal_level_number_size", false, Arrays.asList("level", "number", "size")));
        _indicesCrystal.add(new TableInfo.Index("index_crystal_count_size", false, Arrays.asList("count", "size")));
        _indicesCrystal.add(new TableInfo.Index("index_crystal_is_handler", false, Arrays.asList("is_handler")));
        final TableInfo _infoCrystal = new TableInfo("crystal", _columnsCrystal, _foreignKeysCrystal, _indicesCrystal);
        final TableInfo _existingCrystal = TableInfo.read(_db, "crystal");
        if (! _infoCrystal.equals(_existingCrystal)) {
          return new RoomOpenHelper.ValidationResult(false, "crystal(plus.goroskop.room.crystal.Crystal).\n"
                  + " Expected:\n" + _infoCrystal + "\n"
                  + " Found:\n" + _existingCrystal);
        }
        // crystal_click expects four integer columns and the clicked_at index.
        final HashMap<String, TableInfo.Column> _columnsCrystalClick = new HashMap<String, TableInfo.Column>(4);
        _columnsCrystalClick.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCrystalClick.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsCrystalClick.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
        _columnsCrystalClick.put("clicked_at", new TableInfo.Column("clicked_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCrystalClick = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCrystalClick = new HashSet<TableInfo.Index>(1);
        _indicesCrystalClick.add(new TableInfo.Index("index_crystal_click_clicked_at", false, Arrays.asList("clicked_at")));
        final TableInfo _infoCrystalClick = new TableInfo("crystal_click", _columnsCrystalClick, _foreignKeysCrystalClick, _indicesCrystalClick);
        final TableInfo _existingCrystalClick = TableInfo.read(_db, "crystal_click");
        if (! _infoCrystalClick.equals(_existingCrystalClick)) {
          return new RoomOpenHelper.ValidationResult(false, "crystal_click(plus.goroskop.room.crystalclick.CrystalClick).\n"
                  + " Expected:\n" + _infoCrystalClick + "\n"
                  + " Found:\n" + _existingCrystalClick);
        }
        // game expects eleven integer columns. Its two indices are matched by name, unique flag
        // and column order.
        final HashMap<String, TableInfo.Column> _columnsGame = new HashMap<String, TableInfo.Column>(11);
        _columnsGame.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGame.put("probability", new TableInfo.Column("probability", "INTEGER", true, 0, null, 1));
        _columnsGame.put("min_probability", new TableInfo.Column("min_probability", "INTEGER", true, 0, null, 1));
        _columnsGame.put("max_probability", new TableInfo.Column("max_probability", "INTEGER", true, 0, null, 1));
        _columnsGame.put("slot1", new TableInfo.Column("slot1", "INTEGER", true, 0, null, 1));
        _columnsGame.put("slot2", new TableInfo.Column("slot2", "INTEGER", true, 0, null, 1));
        _columnsGame.put("slot3", new TableInfo.Column("slot3", "INTEGER", true, 0, null, 1));
        _columnsGame.put("coin_win", new TableInfo.Column("coin_win", "INTEGER", true, 0, null, 1));
        _columnsGame.put("crystal_spin_win", new TableInfo.Column("crystal_spin_win", "INTEGER", true, 0, null, 1));
        _columnsGame.put("one_symbol", new TableInfo.Column("one_symbol", "INTEGER", true, 0, null, 1));
        _columnsGame.put("prize_slot", new TableInfo.Column("prize_slot", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGame = new HashSet<TableInfo.Index>(2);
        _indicesGame.add(new TableInfo.Index("index_game_min_probability_max_probability", false, Arrays.asList("min_probability", "max_probability")));
        _indicesGame.add(new TableInfo.Index("index_game_one_symbol", false, Arrays.asList("one_symbol")));
        final TableInfo _infoGame = new TableInfo("game", _columnsGame, _foreignKeysGame, _indicesGame);
        final TableInfo _existingGame = TableInfo.read(_db, "game");
        if (! _infoGame.equals(_existingGame)) {
          return new RoomOpenHelper.ValidationResult(false, "game(plus.goroskop.room.game.Game).\n"
                  + " Expected:\n" + _infoGame + "\n"
                  + " Found:\n" + _existingGame);
        }
        // game_session expects twelve columns, with date the only nullable one, and both
        // is_handler indices.
        final HashMap<String, TableInfo.Column> _columnsGameSession = new HashMap<String, TableInfo.Column>(12);
        _columnsGameSession.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGameSession.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsGameSession.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsGameSession.put("session_id", new TableInfo.Column("session_id", "INTEGER", true, 0, null, 1));
        _columnsGameSession.put("count_spin_all", new TableInfo.Column("count_spin_all", "INTEGER", true, 0, null, 1));
        _columnsGameSession.put("count_spin_slot", new TableInfo.Column("count_spin_slot", "INTEGER", true, 0, null, 1));
        _columnsGameSession.put("count_spin_crystal", new TableInfo.Column("count_spin_crystal", "INTEGER", true, 0, null, 1));
        _columnsGameSession.put("count_coin", new TableInfo.Column("count_coin", "INTEGER", true, 0, null, 1));
        _columnsGameSession.put("start_count_coin", new TableInfo.Column("start_count_coin", "INTEGER", true, 0, null, 1));
        _columnsGameSession.put("is_normal", new TableInfo.Column("is_normal", "INTEGER", true, 0, null, 1));
        _columnsGameSession.put("is_demo", new TableInfo.Column("is_demo", "INTEGER", true, 0, null, 1));
        _columnsGameSession.put("is_handler", new TableInfo.Column("is_handler", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameSession = new HashSet<TableInfo.Index>(2);
        _indicesGameSession.add(new TableInfo.Index("index_game_session_is_handler_created_at", false, Arrays.asList("is_handler", "created_at")));
        _indicesGameSession.add(new TableInfo.Index("index_game_session_is_handler", false, Arrays.asList("is_handler")));
        final TableInfo _infoGameSession = new TableInfo("game_session", _columnsGameSession, _foreignKeysGameSession, _indicesGameSession);
        final TableInfo _existingGameSession = TableInfo.read(_db, "game_session");
        if (! _infoGameSession.equals(_existingGameSession)) {
          return new RoomOpenHelper.ValidationResult(false, "game_session(plus.goroskop.room.gamesession.GameSession).\n"
                  + " Expected:\n" + _infoGameSession + "\n"
                  + " Found:\n" + _existingGameSession);
        }
        // lootbox expects ten integer columns and the four indices created for it.
        final HashMap<String, TableInfo.Column> _columnsLootbox = new HashMap<String, TableInfo.Column>(10);
        _columnsLootbox.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLootbox.put("lootbox_id", new TableInfo.Column("lootbox_id", "INTEGER", true, 0, null, 1));
        _columnsLootbox.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
        _columnsLootbox.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsLootbox.put("is_opened", new TableInfo.Column("is_opened", "INTEGER", true, 0, null, 1));
        _columnsLootbox.put("opened_at", new TableInfo.Column("opened_at", "INTEGER", true, 0, null, 1));
        _columnsLootbox.put("init_at", new TableInfo.Column("init_at", "INTEGER", true, 0, null, 1));
        _columnsLootbox.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsLootbox.put("is_handler", new TableInfo.Column("is_handler", "INTEGER", true, 0, null, 1));
        _columnsLootbox.put("is_sender", new TableInfo.Column("is_sender", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLootbox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLootbox = new HashSet<TableInfo.Index>(4);
        _indicesLootbox.add(new TableInfo.Index("index_lootbox_created_at", false, Arrays.asList("created_at")));
        _indicesLootbox.add(new TableInfo.Index("index_lootbox_created_at_is_sender", false, Arrays.asList("created_at", "is_sender")));
        _indicesLootbox.add(new TableInfo.Index("index_lootbox_is_opened_lootbox_id", false, Arrays.asList("is_opened", "lootbox_id")));
        _indicesLootbox.add(new TableInfo.Index("index_lootbox_is_opened", false, Arrays.asList("is_opened")));
        final TableInfo _infoLootbox = new TableInfo("lootbox", _columnsLootbox, _foreignKeysLootbox, _indicesLootbox);
        final TableInfo _existingLootbox = TableInfo.read(_db, "lootbox");
        if (! _infoLootbox.equals(_existingLootbox)) {
          return new RoomOpenHelper.ValidationResult(false, "lootbox(plus.goroskop.room.lootbox.Lootbox).\n"
                  + " Expected:\n" + _infoLootbox + "\n"
                  + " Found:\n" + _existingLootbox);
        }
        // notify_modal expects twenty-two columns: display fields as nullable TEXT, and schedule
        // and flag fields as NOT NULL INTEGER.
        final HashMap<String, TableInfo.Column> _columnsNotifyModal = new HashMap<String, TableInfo.Column>(22);
        _columnsNotifyModal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotifyModal.put("notify_id", new TableInfo.Column("notify_id", "INTEGER", true, 0, null, 1));
        _columnsNotifyModal.put("show_from_at", new TableInfo.Column("show_from_at", "INTEGER", true, 0, null, 1));
        _columnsNotifyModal.put("show_to_at", new TableInfo.Column("show_to_at", "INTEGER", true, 0, null, 1));
        _columnsNotifyModal.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsNotifyModal.put("container", new TableInfo.Column("container", "TEXT", false, 0, null, 1));
        _columnsNotifyModal.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsNotifyModal.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsNotifyModal.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, 1));
        _columnsNotifyModal.put("btn_title", new TableInfo.Column("btn_title", "TEXT", false, 0, null, 1));
        _columnsNotifyModal.put("btn_bg_color", new TableInfo.Column("btn_bg_color", "TEXT", false, 0, null, 1));
        _columnsNotifyModal.put("btn_text_color", new TableInfo.Column("btn_text_color", "TEXT", false, 0, null, 1));
        _columnsNotifyModal.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsNotifyModal.put("action_module", new TableInfo.Column("action_module", "TEXT", false, 0, null, 1));
        _columnsNotifyModal.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsNotifyModal.put("is_closed", new TableInfo.Column("is_closed", "INTEGER", true, 0, null, 1));
        _columnsNotifyModal.put("show_at", new TableInfo.Column("show_at", "INTEGER", true, 0, null, 1));
        _columnsNotifyModal.put("btn_click_at", new TableInfo.Column("btn_click_at", "INTEGER", true, 0, null, 1));
        _columnsNotifyModal.put("btn_close_at", new TableInfo.Column("btn_close_at", "INTEGER", true, 0, null, 1));
        _columnsNotifyModal.put("is_handler", new TableInfo.Column("is_handler", "INTEGER", true, 0, null, 1));
        _columnsNotifyModal.put("handler_at", new TableInfo.Column("handler_at", "INTEGER", true, 0, null, 1));
        _columnsNotifyModal.put("is_local", new TableInfo.Column("is_local", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifyModal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifyModal = new HashSet<TableInfo.Index>(4);
        // The expected index lists its columns in the same order as the CREATE INDEX statement,
        // (is_handler, status, show_from_at, show_to_at); listing them in another order would not
        // match.
        _indicesNotifyModal.add(new TableInfo.Index("index_notify_modal_is_handler_status_show_from_at_show_to_at", false, Arrays.asList("is_handler", "status", "show_from_at", "show_to_at")));
        _indicesNotifyModal.add(new TableInfo.Index("index_notify_modal_is_handler_status_is_local_show_from_at_show_to_at", false, Arrays.asList("is_handler", "status", "is_local", "show_from_at", "show_to_at")));
        _indicesNotifyModal.add(new TableInfo.Index("index_notify_modal_is_handler", false, Arrays.asList("is_handler")));
        _indicesNotifyModal.add(new TableInfo.Index("index_notify_modal_is_handler_handler_at", false, Arrays.asList("is_handler", "handler_at")));
        final TableInfo _infoNotifyModal = new TableInfo("notify_modal", _columnsNotifyModal, _foreignKeysNotifyModal, _indicesNotifyModal);
        final TableInfo _existingNotifyModal = TableInfo.read(_db, "notify_modal");
        if (! _infoNotifyModal.equals(_existingNotifyModal)) {
          return new RoomOpenHelper.ValidationResult(false, "notify_modal(plus.goroskop.room.notify.modal.NotifyModal).\n"
                  + " Expected:\n" + _infoNotifyModal + "\n"
                  + " Found:\n" + _existingNotifyModal);
        }
        // notify_push expects seventeen columns and four indices. Each index name records its
        // column order, which must match the list given.
        final HashMap<String, TableInfo.Column> _columnsNotifyPush = new HashMap<String, TableInfo.Column>(17);
        _columnsNotifyPush.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotifyPush.put("notify_id", new TableInfo.Column("notify_id", "INTEGER", true, 0, null, 1));
        _columnsNotifyPush.put("push_at", new TableInfo.Column("push_at", "INTEGER", true, 0, null, 1));
        _columnsNotifyPush.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsNotifyPush.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsNotifyPush.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsNotifyPush.put("action_type", new TableInfo.Column("action_type", "TEXT", false, 0, null, 1));
        _columnsNotifyPush.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsNotifyPush.put("modal_id", new TableInfo.Column("modal_id", "INTEGER", true, 0, null, 1));
        _columnsNotifyPush.put("is_update", new TableInfo.Column("is_update", "INTEGER", true, 0, null, 1));
        _columnsNotifyPush.put("app_version", new TableInfo.Column("app_version", "INTEGER", true, 0, null, 1));
        _columnsNotifyPush.put("pushed_at", new TableInfo.Column("pushed_at", "INTEGER", true, 0, null, 1));
        _columnsNotifyPush.put("opened_at", new TableInfo.Column("opened_at", "INTEGER", true, 0, null, 1));
        _columnsNotifyPush.put("not_actual_at", new TableInfo.Column("not_actual_at", "INTEGER", true, 0, null, 1));
        _columnsNotifyPush.put("is_handler", new TableInfo.Column("is_handler", "INTEGER", true, 0, null, 1));
        _columnsNotifyPush.put("handler_at", new TableInfo.Column("handler_at", "INTEGER", true, 0, null, 1));
        _columnsNotifyPush.put("is_local", new TableInfo.Column("is_local", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifyPush = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifyPush = new HashSet<TableInfo.Index>(4);
        _indicesNotifyPush.add(new TableInfo.Index("index_notify_push_is_handler_status_push_at", false, Arrays.asList("is_handler", "status", "push_at")));
        _indicesNotifyPush.add(new TableInfo.Index("index_notify_push_is_handler_status_opened_at_pushed_at", false, Arrays.asList("is_handler", "status", "opened_at", "pushed_at")));
        _indicesNotifyPush.add(new TableInfo.Index("index_notify_push_is_handler_is_local", false, Arrays.asList("is_handler", "is_local")));
        _indicesNotifyPush.add(new TableInfo.Index("index_notify_push_is_handler_handler_at", false, Arrays.asList("is_handler", "handler_at")));
        final TableInfo _infoNotifyPush = new TableInfo("notify_push", _columnsNotifyPush, _foreignKeysNotifyPush, _indicesNotifyPush);
        final TableInfo _existingNotifyPush = TableInfo.read(_db, "notify_push");
        if (! _infoNotifyPush.equals(_existingNotifyPush)) {
          return new RoomOpenHelper.ValidationResult(false, "notify_push(plus.goroskop.room.notify.push.NotifyPush).\n"
                  + " Expected:\n" + _infoNotifyPush + "\n"
                  + " Found:\n" + _existingNotifyPush);
        }
        // sale expects ten columns and three indices.
        final HashMap<String, TableInfo.Column> _columnsSale = new HashMap<String, TableInfo.Column>(10);
        _columnsSale.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // The false NOT NULL flag mirrors the nullable pack_inner_id in the CREATE statement.
        // Flipping either side alone fails validation.
        _columnsSale.put("pack_inner_id", new TableInfo.Column("pack_inner_id", "INTEGER", false, 0, null, 1));
        _columnsSale.put("pack_id", new TableInfo.Column("pack_id", "INTEGER", true, 0, null, 1));
        _columnsSale.put("activate_at", new TableInfo.Column("activate_at", "INTEGER", true, 0, null, 1));
        _columnsSale.put("expiration_at", new TableInfo.Column("expiration_at", "INTEGER", true, 0, null, 1));
        _columnsSale.put("is_activate_show", new TableInfo.Column("is_activate_show", "INTEGER", true, 0, null, 1));
        _columnsSale.put("storage_visit", new TableInfo.Column("storage_visit", "INTEGER", true, 0, null, 1));
        _columnsSale.put("taro_visit", new TableInfo.Column("taro_visit", "INTEGER", true, 0, null, 1));
        _columnsSale.put("coin_visit", new TableInfo.Column("coin_visit", "INTEGER", true, 0, null, 1));
        _columnsSale.put("advice_visit", new TableInfo.Column("advice_visit", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSale = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSale = new HashSet<TableInfo.Index>(3);
        _indicesSale.add(new TableInfo.Index("index_sale_expiration_at", false, Arrays.asList("expiration_at")));
        _indicesSale.add(new TableInfo.Index("index_sale_activate_at_expiration_at", false, Arrays.asList("activate_at", "expiration_at")));
        _indicesSale.add(new TableInfo.Index("index_sale_pack_inner_id", false, Arrays.asList("pack_inner_id")));
        final TableInfo _infoSale = new TableInfo("sale", _columnsSale, _foreignKeysSale, _indicesSale);
        final TableInfo _existingSale = TableInfo.read(_db, "sale");
        if (! _infoSale.equals(_existingSale)) {
          return new RoomOpenHelper.ValidationResult(false, "sale(plus.goroskop.room.sale.Sale).\n"
                  + " Expected:\n" + _infoSale + "\n"
                  + " Found:\n" + _existingSale);
        }
        // shop_coin expects nine columns, with its prices stored as text, and indices on coin_id
        // and type.
        final HashMap<String, TableInfo.Column> _columnsShopCoin = new HashMap<String, TableInfo.Column>(9);
        _columnsShopCoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShopCoin.put("coin_id", new TableInfo.Column("coin_id", "INTEGER", true, 0, null, 1));
        _columnsShopCoin.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsShopCoin.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsShopCoin.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsShopCoin.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsShopCoin.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsShopCoin.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        _columnsShopCoin.put("curr_price", new TableInfo.Column("curr_price", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopCoin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopCoin = new HashSet<TableInfo.Index>(2);
        _indicesShopCoin.add(new TableInfo.Index("index_shop_coin_coin_id", false, Arrays.asList("coin_id")));
        _indicesShopCoin.add(new TableInfo.Index("index_shop_coin_type", false, Arrays.asList("type")));
        final TableInfo _infoShopCoin = new TableInfo("shop_coin", _columnsShopCoin, _foreignKeysShopCoin, _indicesShopCoin);
        final TableInfo _existingShopCoin = TableInfo.read(_db, "shop_coin");
        if (! _infoShopCoin.equals(_existingShopCoin)) {
          return new RoomOpenHelper.ValidationResult(false, "shop_coin(plus.goroskop.room.shopcoin.ShopCoin).\n"
                  + " Expected:\n" + _infoShopCoin + "\n"
                  + " Found:\n" + _existingShopCoin);
        }
        // shop_crystal expects seven columns and the (level, number) index.
        final HashMap<String, TableInfo.Column> _columnsShopCrystal = new HashMap<String, TableInfo.Column>(7);
        _columnsShopCrystal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShopCrystal.put("crystal_id", new TableInfo.Column("crystal_id", "INTEGER", true, 0, null, 1));
        _columnsShopCrystal.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsShopCrystal.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
        _columnsShopCrystal.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsShopCrystal.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        _columnsShopCrystal.put("curr_price", new TableInfo.Column("curr_price", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopCrystal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopCrystal = new HashSet<TableInfo.Index>(1);
        _indicesShopCrystal.add(new TableInfo.Index("index_shop_crystal_level_number", false, Arrays.asList("level", "number")));
        final TableInfo _infoShopCrystal = new TableInfo("shop_crystal", _columnsShopCrystal, _foreignKeysShopCrystal, _indicesShopCrystal);
        final TableInfo _existingShopCrystal = TableInfo.read(_db, "shop_crystal");
        if (! _infoShopCrystal.equals(_existingShopCrystal)) {
          return new RoomOpenHelper.ValidationResult(false, "shop_crystal(plus.goroskop.room.shopcrystal.ShopCrystal).\n"
                  + " Expected:\n" + _infoShopCrystal + "\n"
                  + " Found:\n" + _existingShopCrystal);
        }
        // shop_pack expects twenty columns and seven indices, the most of any table here.
        final HashMap<String, TableInfo.Column> _columnsShopPack = new HashMap<String, TableInfo.Column>(20);
        _columnsShopPack.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShopPack.put("pack_id", new TableInfo.Column("pack_id", "INTEGER", true, 0, null, 1));
        _columnsShopPack.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        _columnsShopPack.put("package_type", new TableInfo.Column("package_type", "INTEGER", true, 0, null, 1));
        _columnsShopPack.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsShopPack.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsShopPack.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsShopPack.put("lootbox_count", new TableInfo.Column("lootbox_count", "INTEGER", true, 0, null, 1));
        _columnsShopPack.put("subscription_unit", new TableInfo.Column("subscription_unit", "INTEGER", true, 0, null, 1));
        _columnsShopPack.put("subscription_duration", new TableInfo.Column("subscription_duration", "INTEGER", true, 0, null, 1));
        _columnsShopPack.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsShopPack.put("dividend", new TableInfo.Column("dividend", "INTEGER", true, 0, null, 1));
        _columnsShopPack.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsShopPack.put("activate_at", new TableInfo.Column("activate_at", "INTEGER", true, 0, null, 1));
        _columnsShopPack.put("expiration_date", new TableInfo.Column("expiration_date", "INTEGER", true, 0, null, 1));
        _columnsShopPack.put("action_unit", new TableInfo.Column("action_unit", "INTEGER", true, 0, null, 1));
        _columnsShopPack.put("action_finished_at", new TableInfo.Column("action_finished_at", "INTEGER", true, 0, null, 1));
        _columnsShopPack.put("action_duration", new TableInfo.Column("action_duration", "INTEGER", true, 0, null, 1));
        _columnsShopPack.put("template", new TableInfo.Column("template", "INTEGER", true, 0, null, 1));
        _columnsShopPack.put("curr_price", new TableInfo.Column("curr_price", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopPack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopPack = new HashSet<TableInfo.Index>(7);
        _indicesShopPack.add(new TableInfo.Index("index_shop_pack_package_type", false, Arrays.asList("package_type")));
        _indicesShopPack.add(new TableInfo.Index("index_shop_pack_expiration_date", false, Arrays.asList("expiration_date")));
        // The five-column index must keep the order package_type, template, activate_at,
        // expiration_date, lootbox_count. A near duplicate below differs only in that last column.
        _indicesShopPack.add(new TableInfo.Index("index_shop_pack_package_type_template_activate_at_expiration_date_lootbox_count", false, Arrays.asList("package_type", "template", "activate_at", "expiration_date", "lootbox_count")));
        _indicesShopPack.add(new TableInfo.Index("index_shop_pack_package_type_template_activate_at_expiration_date", false, Arrays.asList("package_type", "template", "activate_at", "expiration_date")));
        _indicesShopPack.add(new TableInfo.Index("index_shop_pack_package_type_lootbox_count_activate_at_expiration_date", false, Arrays.asList("package_type", "lootbox_count", "activate_at", "expiration_date")));
        _indicesShopPack.add(new TableInfo.Index("index_shop_pack_package_type_activate_at_expiration_date", false, Arrays.asList("package_type", "activate_at", "expiration_date")));
        _indicesShopPack.add(new TableInfo.Index("index_shop_pack_id_activate_at_expiration_date", false, Arrays.asList("id", "activate_at", "expiration_date")));
        final TableInfo _infoShopPack = new TableInfo("shop_pack", _columnsShopPack, _foreignKeysShopPack, _indicesShopPack);
        final TableInfo _existingShopPack = TableInfo.read(_db, "shop_pack");
        if (! _infoShopPack.equals(_existingShopPack)) {
          return new RoomOpenHelper.ValidationResult(false, "shop_pack(plus.goroskop.room.shoppack.ShopPack).\n"
                  + " Expected:\n" + _infoShopPack + "\n"
                  + " Found:\n" + _existingShopPack);
        }
        // The 180 passed to the HashMap is only a starting capacity. The comparison depends on the
        // entries put below, not on that number.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(180);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, 1));
        _columnsUser.put("is_handler", new TableInfo.Column("is_handler", "INTEGER", true, 0, null, 1));
        _columnsUser.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, 1));
        _columnsUser.put("sign", new TableInfo.Column("sign", "TEXT", false, 0, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("pincode", new TableInfo.Column("pincode", "TEXT", false, 0, null, 1));
        _columnsUser.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, 1));
        _columnsUser.put("deep_geo", new TableInfo.Column("deep_geo", "TEXT", false, 0, null, 1));
        _columnsUser.put("deep_mark", new TableInfo.Column("deep_mark", "TEXT", false, 0, null, 1));
        _columnsUser.put("deep_source", new TableInfo.Column("deep_source", "TEXT", false, 0, null, 1));
        _columnsUser.put("deep_company", new TableInfo.Column("deep_company", "TEXT", false, 0, null, 1));
        _columnsUser.put("deep_area", new TableInfo.Column("deep_area", "TEXT", false, 0, null, 1));
        _columnsUser.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, 1));
        _columnsUser.put("time_push", new TableInfo.Column("time_push", "TEXT", false, 0, null, 1));
        _columnsUser.put("talnerio_link", new TableInfo.Column("talnerio_link", "TEXT", false, 0, null, 1));
        _columnsUser.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0, null, 1));
        _columnsUser.put("last_talnerio_push", new TableInfo.Column("last_talnerio_push", "INTEGER", true, 0, null, 1));
        _columnsUser.put("next_advice_at", new TableInfo.Column("next_advice_at", "INTEGER", true, 0, null, 1));
        _columnsUser.put("current_advice_id", new TableInfo.Column("current_advice_id", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_advice_push", new TableInfo.Column("is_advice_push", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_talnerio_bar", new TableInfo.Column("is_talnerio_bar", "INTEGER", true, 0, null, 1));
        _columnsUser.put("advice_push_type", new TableInfo.Column("advice_push_type", "INTEGER", true, 0, null, 1));
        _columnsUser.put("skip_advice_push", new TableInfo.Column("skip_advice_push", "INTEGER", true, 0, null, 1));
        _columnsUser.put("count_badge_talnerio", new TableInfo.Column("count_badge_talnerio", "INTEGER", true, 0, null, 1));
        _columnsUser.put("count_badge_advice", new TableInfo.Column("count_badge_advice", "INTEGER", true, 0, null, 1));
        _columnsUser.put("rating_bar_count_init", new TableInfo.Column("rating_bar_count_init", "INTEGER", true, 0, null, 1));
        _columnsUser.put("rating_star", new TableInfo.Column("rating_star", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_agree", new TableInfo.Column("is_agree", "INTEGER", true, 0, null, 1));
        _columnsUser.put("count_check_deep", new TableInfo.Column("count_check_deep", "INTEGER", true, 0, null, 1));
        _columnsUser.put("count_app_start", new TableInfo.Column("count_app_start", "INTEGER", true, 0, null, 1));
        _columnsUser.put("rating_show_at", new TableInfo.Column("rating_show_at", "INTEGER", true, 0, null, 1));
        _columnsUser.put("rating_mark", new TableInfo.Column("rating_mark", "INTEGER", true, 0, null, 1));
        _columnsUser.put("rating_mark_at", new TableInfo.Column("rating_mark_at", "INTEGER", true, 0, null, 1));
        _columnsUser.put("rating_close_at", new TableInfo.Column("rating_close_at", "INTEGER", true, 0, null, 1));
        _columnsUser.put("advice_push_init", new TableInfo.Column("advice_push_init", "INTEGER", true, 0, null, 1));
        _columnsUser.put("advice_push_luck", new TableInfo.Column("advice_push_luck", "INTEGER", true, 0, null, 1));
        _columnsUser.put("advice_push_warning", new TableInfo.Column("advice_push_warning", "INTEGER", true, 0, null, 1));
        _columnsUser.put("advice_day_inc", new TableInfo.Column("advice_day_inc", "INTEGER", true, 0, null, 1));
        _columnsUser.put("app_version_code", new TableInfo.Column("app_version_code", "INTEGER", true, 0, null, 1));
        _columnsUser.put("show_level_modal", new TableInfo.Column("show_level_modal", "INTEGER", true, 0, null, 1));
        _columnsUser.put("show_key_modal", new TableInfo.Column("show_key_modal", "INTEGER", true, 0, null, 1));
        _columnsUser.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsUser.put("progress_bar", new TableInfo.Column("progress_bar", "INTEGER", true, 0, null, 1));
        _columnsUser.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsUser.put("count_advice_read_lootbox", new TableInfo.Column("count_advice_read_lootbox", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_install_app_lootbox", new TableInfo.Column("is_install_app_lootbox", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_first_setup_lootbox", new TableInfo.Column("is_first_setup_lootbox", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_set_onbording_lootbox", new TableInfo.Column("is_set_onbording_lootbox", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_set_email_lootbox", new TableInfo.Column("is_set_email_lootbox", "INTEGER", true, 0, null, 1));
        _columnsUser.put("lastActive_at", new TableInfo.Column("lastActive_at", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_come_back_lootbox", new TableInfo.Column("is_come_back_lootbox", "INTEGER", true, 0, null, 1));
        _columnsUser.put("count_taro_lootbox", new TableInfo.Column("count_taro_lootbox", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_taro_lootbox", new TableInfo.Column("is_taro_lootbox", "INTEGER", true, 0, null, 1));
        _columnsUser.put("count_coin_lootbox", new TableInfo.Column("count_coin_lootbox", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_coin_lootbox", new TableInfo.Column("is_coin_lootbox", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_mark_lootbox", new TableInfo.Column("is_mark_lootbox", "INTEGER", true, 0, null, 1));
        _columnsUser.put("segment_id", new TableInfo.Column("segment_id", "INTEGER", true, 0, null, 1));
        _columnsUser.put("onbording_slide_sound_talnerio", new TableInfo.Column("onbording_slide_sound_talnerio", "INTEGER", true, 0, null, 1));
        _columnsUser.put("onbording_slide_sound_advice", new TableInfo.Column("onbording_slide_sound_advice", "INTEGER", true, 0, null, 1));
        _columnsUser.put("onbording_slide_sound_crystal", new TableInfo.Column("onbording_slide_sound_crystal", "INTEGER", true, 0, null, 1));
        _columnsUser.put("open_talnerio_inside", new TableInfo.Column("open_talnerio_inside", "INTEGER", true, 0, null, 1));
        _columnsUser.put("open_advice_inside", new TableInfo.Column("open_advice_inside", "INTEGER", true, 0, null, 1));
        _columnsUser.put("storage_show_crystal_open_level", new TableInfo.Column("storage_show_crystal_open_level", "INTEGER", true, 0, null, 1));
        _columnsUser.put("storage_show_crystal_closed_level", new TableInfo.Column("storage_show_crystal_closed_level", "INTEGER", true, 0, null, 1));
        _columnsUser.put("lootbox_number", new TableInfo.Column("lootbox_number", "INTEGER", true, 0, null, 1));
        _columnsUser.put("segment_onbording_id", new TableInfo.Column("segment_onbording_id", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_vip", new TableInfo.Column("is_vip", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_vibro", new TableInfo.Column("is_vibro", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_show_card_storage", new TableInfo.Column("is_show_card_storage", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_show_card_method", new TableInfo.Column("is_show_card_method", "INTEGER", true, 0, null, 1));
        _columnsUser.put("model_lootbox", new TableInfo.Column("model_lootbox", "INTEGER", true, 0, null, 1));
        _columnsUser.put("model_price", new TableInfo.Column("model_price", "INTEGER", true, 0, null, 1));
        _columnsUser.put("next_coin_at", new TableInfo.Column("next_coin_at", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_take_coin", new TableInfo.Column("is_take_coin", "INTEGER", true, 0, null, 1));
        _columnsUser.put("count_coin", new TableInfo.Column("count_coin", "INTEGER", true, 0, null, 1));
        _columnsUser.put("count_coin_prize", new TableInfo.Column("count_coin_prize", "INTEGER", true, 0, null, 1));
        _columnsUser.put("count_crystal_spin", new TableInfo.Column("count_crystal_spin", "INTEGER", true, 0, null, 1));
        _columnsUser.put("spin_probability", new TableInfo.Column("spin_probability", "INTEGER", true, 0, null, 1));
        _columnsUser.put("count_spin_try", new TableInfo.Column("count_spin_try", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_win_spin", new TableInfo.Column("is_win_spin", "INTEGER", true, 0, null, 1));
        _columnsUser.put("cost_spin", new TableInfo.Column("cost_spin", "INTEGER", true, 0, null, 1));
        _columnsUser.put("vip_advance", new TableInfo.Column("vip_advance", "INTEGER", true, 0, null, 1));
        _columnsUser.put("max_probability", new TableInfo.Column("max_probability", "INTEGER", true, 0, null, 1));
        _columnsUser.put("min_coin_level_1", new TableInfo.Column("min_coin_level_1", "INTEGER", true, 0, null, 1));
        _columnsUser.put("max_coin_level_1", new TableInfo.Column("max_coin_level_1", "INTEGER", true, 0, null, 1));
        _columnsUser.put("min_coin_level_2", new TableInfo.Column("min_coin_level_2", "INTEGER", true, 0, null, 1));
        _columnsUser.put("max_coin_level_2", new TableInfo.Column("max_coin_level_2", "INTEGER", true, 0, null, 1));
        _columnsUser.put("min_coin_level_3", new TableInfo.Column("min_coin_level_3", "INTEGER", true, 0, null, 1));
        _columnsUser.put("max_coin_level_3", new TableInfo.Column("max_coin_level_3", "INTEGER", true, 0, null, 1));
        _columnsUser.put("min_coin_lootbox", new TableInfo.Column("min_coin_lootbox", "INTEGER", true, 0, null, 1));
        _columnsUser.put("max_coin_lootbox", new TableInfo.Column("max_coin_lootbox", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_new_user", new TableInfo.Column("is_new_user", "INTEGER", true, 0, null, 1));
        _columnsUser.put("day_usage", new TableInfo.Column("day_usage", "INTEGER", true, 0, null, 1));
        _columnsUser.put("game_state_empty_coin", new TableInfo.Column("game_state_empty_coin", "INTEGER", true, 0, null, 1));
        _columnsUser.put("coin_state_empty_coin", new TableInfo.Column("coin_state_empty_coin", "INTEGER", true, 0, null, 1));
        _columnsUser.put("taro_state_empty_coin", new TableInfo.Column("taro_state_empty_coin", "INTEGER", true, 0, null, 1));
        _columnsUser.put("last_show_inter", new TableInfo.Column("last_show_inter", "INTEGER", true, 0, null, 1));
        _columnsUser.put("coin_throw_count_per_day", new TableInfo.Column("coin_throw_count_per_day", "INTEGER", true, 0, null, 1));
        _columnsUser.put("taro_throw_count_per_day", new TableInfo.Column("taro_throw_count_per_day", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_update_user", new TableInfo.Column("is_update_user", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_show_update_state", new TableInfo.Column("is_show_update_state", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_show_prize_talnerio_modal", new TableInfo.Column("is_show_prize_talnerio_modal", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_show_pay_wall", new TableInfo.Column("is_show_pay_wall", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_try_trial_vip", new TableInfo.Column("is_try_trial_vip", "INTEGER", true, 0, null, 1));
        _columnsUser.put("time_next_coin", new TableInfo.Column("time_next_coin", "INTEGER", true, 0, null, 1));
        _columnsUser.put("count_min_ad_coin", new TableInfo.Column("count_min_ad_coin", "INTEGER", true, 0, null, 1));
        _columnsUser.put("count_max_ad_coin", new TableInfo.Column("count_max_ad_coin", "INTEGER", true, 0, null, 1));
        _columnsUser.put("paywall_segment", new TableInfo.Column("paywall_segment", "INTEGER", true, 0, null, 1));
        _columnsUser.put("last_subs_type", new TableInfo.Column("last_subs_type", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_send_subs_push", new TableInfo.Column("is_send_subs_push", "INTEGER", true, 0, null, 1));
        _columnsUser.put("count_show_inter", new TableInfo.Column("count_show_inter", "INTEGER", true, 0, null, 1));
        _columnsUser.put("count_spin_iteration", new TableInfo.Column("count_spin_iteration", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_try_game", new TableInfo.Column("is_try_game", "INTEGER", true, 0, null, 1));
        _columnsUser.put("game_state", new TableInfo.Column("game_state", "INTEGER", true, 0, null, 1));
        _columnsUser.put("game_state_step", new TableInfo.Column("game_state_step", "INTEGER", true, 0, null, 1));
        _columnsUser.put("rating_win_crystal", new TableInfo.Column("rating_win_crystal", "INTEGER", true, 0, null, 1));
        _columnsUser.put("rating_open_talnerio", new TableInfo.Column("rating_open_talnerio", "INTEGER", true, 0, null, 1));
        _columnsUser.put("rating_open_advice", new TableInfo.Column("rating_open_advice", "INTEGER", true, 0, null, 1));
        _columnsUser.put("rating_open_lootbox", new TableInfo.Column("rating_open_lootbox", "INTEGER", true, 0, null, 1));
        _columnsUser.put("last_lucky_level_up_at", new TableInfo.Column("last_lucky_level_up_at", "INTEGER", true, 0, null, 1));
        _columnsUser.put("send_lucky_level_warning_push", new TableInfo.Column("send_lucky_level_warning_push", "INTEGER", true, 0, null, 1));
        _columnsUser.put("send_talnerio_push", new TableInfo.Column("send_talnerio_push", "INTEGER", true, 0, null, 1));
        _columnsUser.put("send_reward_push", new TableInfo.Column("send_reward_push", "INTEGER", true, 0, null, 1));
        _columnsUser.put("send_lucky_level_push", new TableInfo.Column("send_lucky_level_push", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_show_setting_push_modal", new TableInfo.Column("is_show_setting_push_modal", "INTEGER", true, 0, null, 1));
        _columnsUser.put("lucky_level_start", new TableInfo.Column("lucky_level_start", "INTEGER", true, 0, null, 1));
        _columnsUser.put("lucky_level_talnerio", new TableInfo.Column("lucky_level_talnerio", "INTEGER", true, 0, null, 1));
        _columnsUser.put("lucky_level_advice", new TableInfo.Column("lucky_level_advice", "INTEGER", true, 0, null, 1));
        _columnsUser.put("lucky_level_game_spin", new TableInfo.Column("lucky_level_game_spin", "INTEGER", true, 0, null, 1));
        _columnsUser.put("lucky_level_coin", new TableInfo.Column("lucky_level_coin", "INTEGER", true, 0, null, 1));
        _columnsUser.put("lucky_level_taro", new TableInfo.Column("lucky_level_taro", "INTEGER", true, 0, null, 1));
        _columnsUser.put("lucky_level_take_coin", new TableInfo.Column("lucky_level_take_coin", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_progress_gold", new TableInfo.Column("is_progress_gold", "INTEGER", true, 0, null, 1));
        _columnsUser.put("progress_bar_gold", new TableInfo.Column("progress_bar_gold", "INTEGER", true, 0, null, 1));
        _columnsUser.put("progress_bar_gold_time", new TableInfo.Column("progress_bar_gold_time", "INTEGER", true, 0, null, 1));
        _columnsUser.put("progress_bar_gold_last_at", new TableInfo.Column("progress_bar_gold_last_at", "INTEGER", true, 0, null, 1));
        _columnsUser.put("vip_expire_at", new TableInfo.Column("vip_expire_at", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_visit_gift_paywall", new TableInfo.Column("is_visit_gift_paywall", "INTEGER", true, 0, null, 1));
        _columnsUser.put("gift_screen_count", new TableInfo.Column("gift_screen_count", "INTEGER", true, 0, null, 1));
        _columnsUser.put("gift_delivery_last_at", new TableInfo.Column("gift_delivery_last_at", "INTEGER", true, 0, null, 1));
        _columnsUser.put("fb_id", new TableInfo.Column("fb_id", "INTEGER", true, 0, null, 1));
        _columnsUser.put("fb_name", new TableInfo.Column("fb_name", "INTEGER", true, 0, null, 1));
        _columnsUser.put("fb_email", new TableInfo.Column("fb_email", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_guest", new TableInfo.Column("is_guest", "INTEGER", true, 0, null, 1));
        _columnsUser.put("count_coin_throw", new TableInfo.Column("count_coin_throw", "INTEGER", true, 0, null, 1));
        _columnsUser.put("show_widget_modal", new TableInfo.Column("show_widget_modal", "INTEGER", true, 0, null, 1));
        _columnsUser.put("abTest", new TableInfo.Column("abTest", "INTEGER", true, 0, null, 1));
        _columnsUser.put("iter_crystal_spin", new TableInfo.Column("iter_crystal_spin", "INTEGER", true, 0, null, 1));
        _columnsUser.put("show_game_modal_crystal_guru", new TableInfo.Column("show_game_modal_crystal_guru", "INTEGER", true, 0, null, 1));
        _columnsUser.put("unique_crystal_1", new TableInfo.Column("unique_crystal_1", "INTEGER", true, 0, null, 1));
        _columnsUser.put("unique_crystal_2", new TableInfo.Column("unique_crystal_2", "INTEGER", true, 0, null, 1));
        _columnsUser.put("unique_crystal_3", new TableInfo.Column("unique_crystal_3", "INTEGER", true, 0, null, 1));
        _columnsUser.put("unique_crystal_4", new TableInfo.Column("unique_crystal_4", "INTEGER", true, 0, null, 1));
        _columnsUser.put("unique_crystal_5", new TableInfo.Column("unique_crystal_5", "INTEGER", true, 0, null, 1));
        _columnsUser.put("unique_crystal_6", new TableInfo.Column("unique_crystal_6", "INTEGER", true, 0, null, 1));
        _columnsUser.put("unique_crystal_7", new TableInfo.Column("unique_crystal_7", "INTEGER", true, 0, null, 1));
        _columnsUser.put("unique_crystal_8", new TableInfo.Column("unique_crystal_8", "INTEGER", true, 0, null, 1));
        _columnsUser.put("unique_crystal_9", new TableInfo.Column("unique_crystal_9", "INTEGER", true, 0, null, 1));
        _columnsUser.put("unique_crystal_10", new TableInfo.Column("unique_crystal_10", "INTEGER", true, 0, null, 1));
        _columnsUser.put("unique_crystal_11", new TableInfo.Column("unique_crystal_11", "INTEGER", true, 0, null, 1));
        _columnsUser.put("unique_crystal_12", new TableInfo.Column("unique_crystal_12", "INTEGER", true, 0, null, 1));
        _columnsUser.put("unique_crystal_guru", new TableInfo.Column("unique_crystal_guru", "INTEGER", true, 0, null, 1));
        _columnsUser.put("fb_first_name", new TableInfo.Column("fb_first_name", "TEXT", false, 0, null, 1));
        _columnsUser.put("fb_last_name", new TableInfo.Column("fb_last_name", "TEXT", false, 0, null, 1));
        _columnsUser.put("show_sound_switch", new TableInfo.Column("show_sound_switch", "INTEGER", true, 0, null, 1));
        _columnsUser.put("sound_state", new TableInfo.Column("sound_state", "INTEGER", true, 0, null, 1));
        _columnsUser.put("music_state", new TableInfo.Column("music_state", "INTEGER", true, 0, null, 1));
        _columnsUser.put("first_green_state_lucky_level", new TableInfo.Column("first_green_state_lucky_level", "INTEGER", true, 0, null, 1));
        _columnsUser.put("finish_onbording", new TableInfo.Column("finish_onbording", "INTEGER", true, 0, null, 1));
        _columnsUser.put("onbording_slide", new TableInfo.Column("onbording_slide", "INTEGER", true, 0, null, 1));
        _columnsUser.put("onbording_crystal_step", new TableInfo.Column("onbording_crystal_step", "INTEGER", true, 0, null, 1));
        _columnsUser.put("onbording_crystal_1", new TableInfo.Column("onbording_crystal_1", "INTEGER", true, 0, null, 1));
        _columnsUser.put("onbording_crystal_2", new TableInfo.Column("onbording_crystal_2", "INTEGER", true, 0, null, 1));
        _columnsUser.put("onbording_crystal_3", new TableInfo.Column("onbording_crystal_3", "INTEGER", true, 0, null, 1));
        _columnsUser.put("onbording_crystal_4", new TableInfo.Column("onbording_crystal_4", "INTEGER", true, 0, null, 1));
        _columnsUser.put("onbording_crystal_5", new TableInfo.Column("onbording_crystal_5", "INTEGER", true, 0, null, 1));
        _columnsUser.put("send_back_reward_push", new TableInfo.Column("send_back_reward_push", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_show_update_quiz_modal", new TableInfo.Column("is_show_update_quiz_modal", "INTEGER", true, 0, null, 1));
        _columnsUser.put("crypto_coin_count", new TableInfo.Column("crypto_coin_count", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        // user expects no index at all, so an index added to that table without a matching entry
        // here fails validation.
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(plus.goroskop.room.user.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // win_crystal expects five integer columns and no indices.
        final HashMap<String, TableInfo.Column> _columnsWinCrystal = new HashMap<String, TableInfo.Column>(5);
        _columnsWinCrystal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWinCrystal.put("crystal_id", new TableInfo.Column("crystal_id", "INTEGER", true, 0, null, 1));
        _columnsWinCrystal.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsWinCrystal.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
        _columnsWinCrystal.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWinCrystal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWinCrystal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWinCrystal = new TableInfo("win_crystal", _columnsWinCrystal, _foreignKeysWinCrystal, _indicesWinCrystal);
        final TableInfo _existingWinCrystal = TableInfo.read(_db, "win_crystal");
        if (! _infoWinCrystal.equals(_existingWinCrystal)) {
          return new RoomOpenHelper.ValidationResult(false, "win_crystal(plus.goroskop.room.wincrystal.WinCrystal).\n"
                  + " Expected:\n" + _infoWinCrystal + "\n"
                  + " Found:\n" + _existingWinCrystal);
        }
        // script expects eleven columns. Every column after step_id carries the default text "0".
        final HashMap<String, TableInfo.Column> _columnsScript = new HashMap<String, TableInfo.Column>(11);
        _columnsScript.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsScript.put("step_id", new TableInfo.Column("step_id", "INTEGER", true, 0, null, 1));
        // The default is compared as text, so it must read exactly as the DEFAULT clause in the
        // CREATE statement.
        _columnsScript.put("is_step_completed", new TableInfo.Column("is_step_completed", "INTEGER", true, 0, "0", 1));
        _columnsScript.put("is_show_modal_completed", new TableInfo.Column("is_show_modal_completed", "INTEGER", true, 0, "0", 1));
        _columnsScript.put("count_artifacts", new TableInfo.Column("count_artifacts", "INTEGER", true, 0, "0", 1));
        _columnsScript.put("count_crystals", new TableInfo.Column("count_crystals", "INTEGER", true, 0, "0", 1));
        _columnsScript.put("artifact_1", new TableInfo.Column("artifact_1", "INTEGER", true, 0, "0", 1));
        _columnsScript.put("artifact_2", new TableInfo.Column("artifact_2", "INTEGER", true, 0, "0", 1));
        _columnsScript.put("artifact_3", new TableInfo.Column("artifact_3", "INTEGER", true, 0, "0", 1));
        _columnsScript.put("artifact_4", new TableInfo.Column("artifact_4", "INTEGER", true, 0, "0", 1));
        _columnsScript.put("artifact_5", new TableInfo.Column("artifact_5", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScript = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScript = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScript = new TableInfo("script", _columnsScript, _foreignKeysScript, _indicesScript);
        final TableInfo _existingScript = TableInfo.read(_db, "script");
        if (! _infoScript.equals(_existingScript)) {
          return new RoomOpenHelper.ValidationResult(false, "script(plus.goroskop.room.script.Script).\n"
                  + " Expected:\n" + _infoScript + "\n"
                  + " Found:\n" + _existingScript);
        }
        // script_finder mixes columns with defaults and columns without them, exactly as its
        // CREATE statement does.
        final HashMap<String, TableInfo.Column> _columnsScriptFinder = new HashMap<String, TableInfo.Column>(5);
        _columnsScriptFinder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsScriptFinder.put("step_id", new TableInfo.Column("step_id", "INTEGER", true, 0, null, 1));
        // resource_id and created_at expect the default text "0". step_id and is_sync expect no
        // default.
        _columnsScriptFinder.put("resource_id", new TableInfo.Column("resource_id", "INTEGER", true, 0, "0", 1));
        _columnsScriptFinder.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, "0", 1));
        _columnsScriptFinder.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScriptFinder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScriptFinder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScriptFinder = new TableInfo("script_finder", _columnsScriptFinder, _foreignKeysScriptFinder, _indicesScriptFinder);
        final TableInfo _existingScriptFinder = TableInfo.read(_db, "script_finder");
        if (! _infoScriptFinder.equals(_existingScriptFinder)) {
          return new RoomOpenHelper.ValidationResult(false, "script_finder(plus.goroskop.room.scriptFinder.ScriptFinder).\n"
                  + " Expected:\n" + _infoScriptFinder + "\n"
                  + " Found:\n" + _existingScriptFinder);
        }
        // crystal_robbery expects seven integer columns and no indices.
        final HashMap<String, TableInfo.Column> _columnsCrystalRobbery = new HashMap<String, TableInfo.Column>(7);
        _columnsCrystalRobbery.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCrystalRobbery.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsCrystalRobbery.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
        _columnsCrystalRobbery.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsCrystalRobbery.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsCrystalRobbery.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsCrystalRobbery.put("is_handler", new TableInfo.Column("is_handler", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCrystalRobbery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCrystalRobbery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCrystalRobbery = new TableInfo("crystal_robbery", _columnsCrystalRobbery, _foreignKeysCrystalRobbery, _indicesCrystalRobbery);
        final TableInfo _existingCrystalRobbery = TableInfo.read(_db, "crystal_robbery");
        if (! _infoCrystalRobbery.equals(_existingCrystalRobbery)) {
          return new RoomOpenHelper.ValidationResult(false, "crystal_robbery(plus.goroskop.room.crystalRobbery.CrystalRobbery).\n"
                  + " Expected:\n" + _infoCrystalRobbery + "\n"
                  + " Found:\n" + _existingCrystalRobbery);
        }
        // This map checks the life_level table: type and is_sync are NOT NULL, and body is
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsTelvoMex = new HashMap<String, TableInfo.Column>(4);
        _columnsTelvoMex.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTelvoMex.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsTelvoMex.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsTelvoMex.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelvoMex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTelvoMex = new HashSet<TableInfo.Index>(0);
        // The expected name is life_level, even though the local names use TelvoMex. The string
        // passed here, not the variable name, is what TableInfo.read looks up and compares.
        final TableInfo _infoTelvoMex = new TableInfo("life_level", _columnsTelvoMex, _foreignKeysTelvoMex, _indicesTelvoMex);
        final TableInfo _existingTelvoMex = TableInfo.read(_db, "life_level");
        if (! _infoTelvoMex.equals(_existingTelvoMex)) {
          return new RoomOpenHelper.ValidationResult(false, "life_level(plus.goroskop.room.lifeLevel.TelvoMex).\n"
                  + " Expected:\n" + _infoTelvoMex + "\n"
                  + " Found:\n" + _existingTelvoMex);
        }
        // life_level_save expects fourteen columns, including step_1 to step_6 as nullable text.
        final HashMap<String, TableInfo.Column> _columnsTelvoMexSave = new HashMap<String, TableInfo.Column>(14);
        _columnsTelvoMexSave.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTelvoMexSave.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTelvoMexSave.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsTelvoMexSave.put("date_at", new TableInfo.Column("date_at", "INTEGER", true, 0, null, 1));
        _columnsTelvoMexSave.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, 1));
        _columnsTelvoMexSave.put("step_1", new TableInfo.Column("step_1", "TEXT", false, 0, null, 1));
        _columnsTelvoMexSave.put("step_2", new TableInfo.Column("step_2", "TEXT", false, 0, null, 1));
        _columnsTelvoMexSave.put("step_3", new TableInfo.Column("step_3", "TEXT", false, 0, null, 1));
        _columnsTelvoMexSave.put("step_4", new TableInfo.Column("step_4", "TEXT", false, 0, null, 1));
        _columnsTelvoMexSave.put("step_5", new TableInfo.Column("step_5", "TEXT", false, 0, null, 1));
        _columnsTelvoMexSave.put("step_6", new TableInfo.Column("step_6", "TEXT", false, 0, null, 1));
        _columnsTelvoMexSave.put("is_save", new TableInfo.Column("is_save", "INTEGER", true, 0, null, 1));
        _columnsTelvoMexSave.put("is_delete", new TableInfo.Column("is_delete", "INTEGER", true, 0, null, 1));
        _columnsTelvoMexSave.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelvoMexSave = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTelvoMexSave = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTelvoMexSave = new TableInfo("life_level_save", _columnsTelvoMexSave, _foreignKeysTelvoMexSave, _indicesTelvoMexSave);
        final TableInfo _existingTelvoMexSave = TableInfo.read(_db, "life_level_save");
        if (! _infoTelvoMexSave.equals(_existingTelvoMexSave)) {
          return new RoomOpenHelper.ValidationResult(false, "life_level_save(plus.goroskop.room.lifeLevelSave.TelvoMexSave).\n"
                  + " Expected:\n" + _infoTelvoMexSave + "\n"
                  + " Found:\n" + _existingTelvoMexSave);
        }
        // method_result is checked with the same four columns as life_level.
        final HashMap<String, TableInfo.Column> _columnsMethodResult = new HashMap<String, TableInfo.Column>(4);
        _columnsMethodResult.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMethodResult.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsMethodResult.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsMethodResult.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMethodResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMethodResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMethodResult = new TableInfo("method_result", _columnsMethodResult, _foreignKeysMethodResult, _indicesMethodResult);
        final TableInfo _existingMethodResult = TableInfo.read(_db, "method_result");
        if (! _infoMethodResult.equals(_existingMethodResult)) {
          return new RoomOpenHelper.ValidationResult(false, "method_result(plus.goroskop.room.methodResult.MethodResult).\n"
                  + " Expected:\n" + _infoMethodResult + "\n"
                  + " Found:\n" + _existingMethodResult);
        }
        // method_result_save expects fifteen columns, one step text more than life_level_save.
        final HashMap<String, TableInfo.Column> _columnsMethodResultSave = new HashMap<String, TableInfo.Column>(15);
        _columnsMethodResultSave.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMethodResultSave.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMethodResultSave.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsMethodResultSave.put("date_at", new TableInfo.Column("date_at", "INTEGER", true, 0, null, 1));
        _columnsMethodResultSave.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, 1));
        _columnsMethodResultSave.put("step_1", new TableInfo.Column("step_1", "TEXT", false, 0, null, 1));
        _columnsMethodResultSave.put("step_2", new TableInfo.Column("step_2", "TEXT", false, 0, null, 1));
        _columnsMethodResultSave.put("step_3", new TableInfo.Column("step_3", "TEXT", false, 0, null, 1));
        _columnsMethodResultSave.put("step_4", new TableInfo.Column("step_4", "TEXT", false, 0, null, 1));
        _columnsMethodResultSave.put("step_5", new TableInfo.Column("step_5", "TEXT", false, 0, null, 1));
        _columnsMethodResultSave.put("step_6", new TableInfo.Column("step_6", "TEXT", false, 0, null, 1));
        _columnsMethodResultSave.put("step_7", new TableInfo.Column("step_7", "TEXT", false, 0, null, 1));
        _columnsMethodResultSave.put("is_save", new TableInfo.Column("is_save", "INTEGER", true, 0, null, 1));
        _columnsMethodResultSave.put("is_delete", new TableInfo.Column("is_delete", "INTEGER", true, 0, null, 1));
        _columnsMethodResultSave.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMethodResultSave = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMethodResultSave = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMethodResultSave = new TableInfo("method_result_save", _columnsMethodResultSave, _foreignKeysMethodResultSave, _indicesMethodResultSave);
        final TableInfo _existingMethodResultSave = TableInfo.read(_db, "method_result_save");
        if (! _infoMethodResultSave.equals(_existingMethodResultSave)) {
          return new RoomOpenHelper.ValidationResult(false, "method_result_save(plus.goroskop.room.methodResultSave.MethodResultSave).\n"
                  + " Expected:\n" + _infoMethodResultSave + "\n"
                  + " Found:\n" + _existingMethodResultSave);
        }
        // method expects twelve columns. The purchase fields are nullable text, and purchase_price
        // is a NOT NULL integer.
        final HashMap<String, TableInfo.Column> _columnsMethod = new HashMap<String, TableInfo.Column>(12);
        _columnsMethod.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMethod.put("method_id", new TableInfo.Column("method_id", "INTEGER", true, 0, null, 1));
        _columnsMethod.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsMethod.put("is_buy", new TableInfo.Column("is_buy", "INTEGER", true, 0, null, 1));
        _columnsMethod.put("is_unlock", new TableInfo.Column("is_unlock", "INTEGER", true, 0, null, 1));
        _columnsMethod.put("buy_at", new TableInfo.Column("buy_at", "INTEGER", true, 0, null, 1));
        _columnsMethod.put("unlock_at", new TableInfo.Column("unlock_at", "INTEGER", true, 0, null, 1));
        _columnsMethod.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, 1));
        _columnsMethod.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", false, 0, null, 1));
        _columnsMethod.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, 1));
        _columnsMethod.put("purchase_price", new TableInfo.Column("purchase_price", "INTEGER", true, 0, null, 1));
        _columnsMethod.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMethod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMethod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMethod = new TableInfo("method", _columnsMethod, _foreignKeysMethod, _indicesMethod);
        final TableInfo _existingMethod = TableInfo.read(_db, "method");
        if (! _infoMethod.equals(_existingMethod)) {
          return new RoomOpenHelper.ValidationResult(false, "method(plus.goroskop.room.method.Method).\n"
                  + " Expected:\n" + _infoMethod + "\n"
                  + " Found:\n" + _existingMethod);
        }
        // Reached only when every table matched; any mismatch has already returned false.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a54351b71d8b648176604b9f7469b3e5", "59e53cd583b64e1b13cd20d9548157aa");
    // The builder takes the context, the file name and the wrapped callback. A null name gives an
    // in-memory database in the standard SQLite open helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the concrete helper class is decided where the
    // database is built, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose changes observers can follow. A table missing from this list would
   * change without notifying anything that watches it.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The empty shadow-table map matches a schema without FTS tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // The empty view map means no database views are declared.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The same 33 tables, in the same order as createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "quiz","quiz_questions","quiz_answers","quiz_results","quiz_user_answers","statistic_coin","statistic_talnerio","user_info","advice","banner","cache_advice","cache_talnerio","crystal","crystal_click","game","game_session","lootbox","notify_modal","notify_push","sale","shop_coin","shop_crystal","shop_pack","user","win_crystal","script","script_finder","crystal_robbery","life_level","life_level_save","method_result","method_result_save","method");
  }

  /**
   * Deletes every row from the 33 tables in one transaction, then checkpoints the log and compacts
   * the file. The table structure, indices and room_master_table stay in place.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM below may take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes commit together. If one DELETE throws, setTransactionSuccessful is never
      // reached and endTransaction rolls every table back.
      super.beginTransaction();
      for (String _table : new String[] {"quiz","quiz_questions","quiz_answers","quiz_results","quiz_user_answers","statistic_coin","statistic_talnerio","user_info","advice","banner","cache_advice","cache_talnerio","crystal","crystal_click","game","game_session","lootbox","notify_modal","notify_push","sale","shop_coin","shop_crystal","shop_pack","user","win_crystal","script","script_finder","crystal_robbery","life_level","life_level_save","method_result","method_result_save","method"}) {
        // DELETE FROM keeps sqlite_sequence. If the last quiz id was 12, the next quiz row
        // inserted after clearing still gets 13.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE failed. The checkpoint and VACUUM below then still run before the
      // exception leaves this method.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When this method runs within a caller's
      // transaction, the connection is still in a transaction here and compacting is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are returned.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Static access to this instance's mCallbacks list, returned as a raw List and used by onCreate.
   * The result may be null, as the checks in onCreate and onOpen allow.
   */
  public static List getCallbacks(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Double-checked lazy creation. Once the DAO exists, the first read returns it without locking;
   * only early callers take the lock, and the repeated null test makes two racing threads share
   * one QuizDaoImpl.
   */
  @Override
  public QuizDao quizDao() {
    if (_quizDao != null) {
      return _quizDao;
    } else {
      // Locks on this database object. Every accessor here uses the same monitor, so first-time
      // creation of different DAOs is serialized as well.
      synchronized(this) {
        // Second check: another thread may have built the DAO between the unlocked read and
        // acquiring the lock.
        if(_quizDao == null) {
          _quizDao = new QuizDaoImpl(this);
        }
        // Returns inside the lock, so the caller gets the instance this block saw or created.
        return _quizDao;
      }
    }
  }

  /**
   * Builds a QuizQuestionDaoImpl at most once per database instance and caches it in
   * _quizQuestionDao. Later calls return it without locking.
   */
  @Override
  public QuizQuestionDao quizQuestionDao() {
    if (_quizQuestionDao != null) {
      return _quizQuestionDao;
    } else {
      synchronized(this) {
        if(_quizQuestionDao == null) {
          _quizQuestionDao = new QuizQuestionDaoImpl(this);
        }
        return _quizQuestionDao;
      }
    }
  }

  /**
   * Caches a QuizAnswerDaoImpl in _quizAnswerDao. The first null test avoids the lock once it is
   * set.
   */
  @Override
  public QuizAnswerDao quizAnswerDao() {
    if (_quizAnswerDao != null) {
      return _quizAnswerDao;
    } else {
      synchronized(this) {
        if(_quizAnswerDao == null) {
          _quizAnswerDao = new QuizAnswerDaoImpl(this);
        }
        return _quizAnswerDao;
      }
    }
  }

  /**
   * Creates a QuizResultDaoImpl on first demand, under the shared lock on this instance.
   */
  @Override
  public QuizResultDao quizResultDao() {
    if (_quizResultDao != null) {
      return _quizResultDao;
    } else {
      synchronized(this) {
        if(_quizResultDao == null) {
          _quizResultDao = new QuizResultDaoImpl(this);
        }
        return _quizResultDao;
      }
    }
  }

  /**
   * Creates a QuizUserAnswerDaoImpl once and reuses it on every later call.
   */
  @Override
  public QuizUserAnswerDao quizUserAnswerDao() {
    if (_quizUserAnswerDao != null) {
      return _quizUserAnswerDao;
    } else {
      synchronized(this) {
        if(_quizUserAnswerDao == null) {
          _quizUserAnswerDao = new QuizUserAnswerDaoImpl(this);
        }
        return _quizUserAnswerDao;
      }
    }
  }

  /**
   * Returns the m.a.statistic StatisticCoinDao, built as StatisticCoinDao_Impl on first call.
   */
  @Override
  public StatisticCoinDao statisticCoinDao() {
    if (_statisticCoinDao != null) {
      return _statisticCoinDao;
    } else {
      synchronized(this) {
        if(_statisticCoinDao == null) {
          _statisticCoinDao = new StatisticCoinDao_Impl(this);
        }
        return _statisticCoinDao;
      }
    }
  }

  /**
   * Returns the app.statistic StatisticDao, built as StatisticDaoImpl and held in _statisticDao.
   */
  @Override
  public StatisticDao statisticDao() {
    if (_statisticDao != null) {
      return _statisticDao;
    } else {
      synchronized(this) {
        if(_statisticDao == null) {
          _statisticDao = new StatisticDaoImpl(this);
        }
        return _statisticDao;
      }
    }
  }

  /**
   * Returns the app.cache.advice AdviceDao, built as AdviceDaoImpl and cached in the field named
   * cacheAdviceDao.
   */
  @Override
  public app.cache.advice.AdviceDao cacheAdviceDao() {
    if (cacheAdviceDao != null) {
      return cacheAdviceDao;
    } else {
      synchronized(this) {
        if(cacheAdviceDao == null) {
          cacheAdviceDao = new AdviceDaoImpl(this);
        }
        return cacheAdviceDao;
      }
    }
  }

  /**
   * Creates a BannerDaoImpl once and caches it in _bannerDao.
   */
  @Override
  public BannerDao bannerDao() {
    if (_bannerDao != null) {
      return _bannerDao;
    } else {
      synchronized(this) {
        if(_bannerDao == null) {
          _bannerDao = new BannerDaoImpl(this);
        }
        return _bannerDao;
      }
    }
  }

  /**
   * Returns the app.advice3 AdviceDao, built as AdviceDao_Impl, which differs from what
   * cacheAdviceDao() returns.
   */
  @Override
  public AdviceDao adviceDao() {
    if (_adviceDao != null) {
      return _adviceDao;
    } else {
      synchronized(this) {
        if(_adviceDao == null) {
          _adviceDao = new AdviceDao_Impl(this);
        }
        return _adviceDao;
      }
    }
  }

  /**
   * Caches a TalnerioDaoImpl in _talnerioDao after the first call.
   */
  @Override
  public TalnerioDao talnerioDao() {
    if (_talnerioDao != null) {
      return _talnerioDao;
    } else {
      synchronized(this) {
        if(_talnerioDao == null) {
          _talnerioDao = new TalnerioDaoImpl(this);
        }
        return _talnerioDao;
      }
    }
  }

  /**
   * Builds a CrystalDao_Impl from app.cache.crystal on first demand.
   */
  @Override
  public CrystalDao crystalDao() {
    if (_crystalDao != null) {
      return _crystalDao;
    } else {
      synchronized(this) {
        if(_crystalDao == null) {
          _crystalDao = new CrystalDao_Impl(this);
        }
        return _crystalDao;
      }
    }
  }

  /**
   * Creates a CrystalClickDaoImpl once per database instance.
   */
  @Override
  public CrystalClickDao crystalClickDao() {
    if (_crystalClickDao != null) {
      return _crystalClickDao;
    } else {
      synchronized(this) {
        if(_crystalClickDao == null) {
          _crystalClickDao = new CrystalClickDaoImpl(this);
        }
        return _crystalClickDao;
      }
    }
  }

  /**
   * Returns an AdviceCacheBase built as AdviceCacheBaseImpl and stored in _userDao.
   */
  @Override
  public AdviceCacheBase userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new AdviceCacheBaseImpl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Creates a WinCrystalDaoImpl once and caches it in _winCrystalDao.
   */
  @Override
  public WinCrystalDao winCrystalDao() {
    if (_winCrystalDao != null) {
      return _winCrystalDao;
    } else {
      synchronized(this) {
        if(_winCrystalDao == null) {
          _winCrystalDao = new WinCrystalDaoImpl(this);
        }
        return _winCrystalDao;
      }
    }
  }

  /**
   * Creates a ScriptDaoImpl on first call and reuses it afterwards.
   */
  @Override
  public ScriptDao scriptDao() {
    if (_scriptDao != null) {
      return _scriptDao;
    } else {
      synchronized(this) {
        if(_scriptDao == null) {
          _scriptDao = new ScriptDaoImpl(this);
        }
        return _scriptDao;
      }
    }
  }

  /**
   * Builds a CrystalRobberyDaoImpl once under the shared lock.
   */
  @Override
  public CrystalRobberyDao crystalRobberyDao() {
    if (_crystalRobberyDao != null) {
      return _crystalRobberyDao;
    } else {
      synchronized(this) {
        if(_crystalRobberyDao == null) {
          _crystalRobberyDao = new CrystalRobberyDaoImpl(this);
        }
        return _crystalRobberyDao;
      }
    }
  }

  /**
   * Returns the app.life.level TelvoMexDao. The implementation class is also fully qualified,
   * because another type has the same simple name.
   */
  @Override
  public app.life.level.TelvoMexDao telvoMexDao() {
    if (_telvoMexDao != null) {
      return _telvoMexDao;
    } else {
      synchronized(this) {
        if(_telvoMexDao == null) {
          _telvoMexDao = new app.life.level.TelvoMexDaoImpl(this);
        }
        return _telvoMexDao;
      }
    }
  }

  /**
   * Returns the app.telvomex.db TelvoMexDao, built as that package's TelvoMexDaoImpl and cached in
   * _telvoMexSaveDao.
   */
  @Override
  public app.telvomex.db.TelvoMexDao userCoinDao() {
    if (_telvoMexSaveDao != null) {
      return _telvoMexSaveDao;
    } else {
      synchronized(this) {
        if(_telvoMexSaveDao == null) {
          _telvoMexSaveDao = new app.telvomex.db.TelvoMexDaoImpl(this);
        }
        return _telvoMexSaveDao;
      }
    }
  }

  /**
   * Creates a MethodResultDaoImpl once and caches it in _methodResultDao.
   */
  @Override
  public MethodResultDao methodResultDao() {
    if (_methodResultDao != null) {
      return _methodResultDao;
    } else {
      synchronized(this) {
        if(_methodResultDao == null) {
          _methodResultDao = new MethodResultDaoImpl(this);
        }
        return _methodResultDao;
      }
    }
  }

  /**
   * Returns a MethodResultSaveDao, built as MethodResultSaveDaoImpl and held in
   * methodResultSaveDao.
   */
  @Override
  public MethodResultSaveDao lifeDao() {
    if (methodResultSaveDao != null) {
      return methodResultSaveDao;
    } else {
      synchronized(this) {
        if(methodResultSaveDao == null) {
          methodResultSaveDao = new MethodResultSaveDaoImpl(this);
        }
        return methodResultSaveDao;
      }
    }
  }

  /**
   * Creates a MethodDaoImpl on first demand and caches it in _methodDao.
   */
  @Override
  public MethodDao methodDao() {
    if (_methodDao != null) {
      return _methodDao;
    } else {
      synchronized(this) {
        if(_methodDao == null) {
          _methodDao = new MethodDaoImpl(this);
        }
        return _methodDao;
      }
    }
  }

  /**
   * The bare name gameSessionDao inside this method refers to the field, so it is checked, set to
   * a new GameSessionDaoImpl and returned under the usual double check.
   */
  @Override
  public GameSessionDao gameSessionDao() {
    if (gameSessionDao != null) {
      return gameSessionDao;
    } else {
      synchronized(this) {
        if(gameSessionDao == null) {
          gameSessionDao = new GameSessionDaoImpl(this);
        }
        return gameSessionDao;
      }
    }
  }
}
