/*
 * Stores and reads crystal rows in Room, where the key is the combination of level, number and
 * size. Each public method opens its own transaction and does one of three things: runs a reusable
 * shared statement, runs a one-off query, or runs the parent CrystalDao's own method body. It
 * commits only if no exception escapes, and endTransaction in a finally block rolls back
 * otherwise. Shared statements are acquired, bound by placeholder position, executed and then
 * released, so later calls reuse the compiled statement. Reads turn each cursor row into a
 * Crystal, and deleteById sets the is_handler flag that getAll filters on.
 */
package app.cache.crystal;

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
 * Every query and update here that selects one crystal matches on level, number and size together.
 * No single id is used for those, so several rows with the same triple would all be touched by an
 * update.
 */
public final class CrystalDao_Impl extends CrystalDao {
  /**
   * The database this DAO works on. All transactions and queries go through it, so every method
   * here shares its connection and transaction state.
   */
  public final RoomDatabase __db;

  /**
   * Binds a Crystal's fields, in column order, to the INSERT OR IGNORE query below. Under OR
   * IGNORE, a row that breaks a table constraint is skipped without an error.
   */
  public final EntityInsertionAdapter<Crystal> __insertionAdapterOfCrystal;

  /**
   * Each SharedSQLiteStatement field holds one SQL text compiled once. Callers must pair every
   * acquire with a release.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateCountNew;

  public final SharedSQLiteStatement __preparedStmtOfUpdateAll;

  public final SharedSQLiteStatement __preparedStmtOfUpdateCount;

  public final SharedSQLiteStatement __preparedStmtOfIncrementCount;

  public final SharedSQLiteStatement __preparedStmtOfDecrementCount;

  public final SharedSQLiteStatement __preparedStmtOfMarkClicked;

  public final SharedSQLiteStatement __preparedStmtOfMarkHandled;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds all statement holders up front against the same database. Their SQL is supplied through
   * createQuery when a statement is needed.
   */
  public CrystalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCrystal = new EntityInsertionAdapter<Crystal>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of the bound id when the id is 0, so a new Crystal with
        // id 0 does not store a literal zero in that column.
        return "INSERT OR IGNORE INTO `crystal` (`id`,`level`,`resource_id`,`number`,`size`,`count`,`is_new`,`is_clicked`,`clicked_at`,`count_clicked`,`click_last_at`,`created_at`,`is_handler`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Crystal value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.level);
        stmt.bindLong(3, value.resourceId);
        stmt.bindLong(4, value.number);
        stmt.bindLong(5, value.size);
        stmt.bindLong(6, value.count);
        final int _tmp;
        // SQLite has no boolean type, so true is bound as 1 and false as 0. The readers below
        // reverse this with a non-zero test.
        _tmp = value.isNew ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isClicked ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        stmt.bindLong(9, value.clickedAt);
        stmt.bindLong(10, value.countClicked);
        stmt.bindLong(11, value.clickLastAt);
        stmt.bindLong(12, value.createdAt);
        final int _tmp_2;
        _tmp_2 = value.isHandler ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfUpdateCountNew = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The last three placeholders are the level, number and size that pick the row. A triple
        // that matches no row changes nothing and raises no error.
        final String _query = "UPDATE crystal SET count = ?, is_new = ? WHERE level == ? AND number == ? AND size == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 9 set the columns in the order written. Placeholders 10 to 12 are the
        // key, so binding code must follow exactly this order.
        final String _query = "UPDATE crystal SET resource_id = ?, count = ?, is_new = ?, is_clicked = ?, clicked_at = ?, count_clicked = ?, click_last_at = ?, created_at = ?, is_handler = ? WHERE level == ? AND number == ? AND size == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE crystal SET count = ? WHERE level == ? AND number == ? AND size == ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The increment happens inside SQLite, so the read and the write cannot be split by
        // another writer on the same database.
        final String _query = "UPDATE crystal SET count = count + 1 WHERE level == ? AND number == ? AND size == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDecrementCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE crystal SET count = count - 1 WHERE level == ? AND number == ? AND size == ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkClicked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A single statement sets both flags, stores the two bound times, and raises count_clicked
        // by 1 from its current value.
        final String _query = "UPDATE crystal SET is_handler = 1, is_clicked = 1, clicked_at = ?, count_clicked = count_clicked + 1, click_last_at = ? WHERE level == ? AND number == ? AND size == ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkHandled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets only the is_handler flag on the row with the given id. The row itself stays in the
        // table.
        final String _query = "UPDATE crystal SET is_handler = 1 WHERE id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every crystal row is removed.
        final String _query = "DELETE FROM crystal";
        return _query;
      }
    };
  }

  /**
   * Overwrites every non-key column of the crystal that matches level, number and size. If no row
   * matches, nothing is inserted and the call ends quietly.
   */
  @Override
  public void insertCrystal(int level, int resourceId, int number, int size, int count, boolean isNew,
      boolean isClicked, int clickedAt, int count_clicked, int clickLastAt, int createdAt,
      boolean is_handler) {
    // Room throws here if the call is made while a suspending transaction is active on this
    // database, which would otherwise mix blocking and coroutine transactions.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAll.acquire();
    int _argIndex = 1;
    // The parameter list order differs from the SQL order. Resource id and count come first
    // because the SET columns take placeholders 1 to 9.
    _stmt.bindLong(_argIndex, resourceId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, count);
    _argIndex = 3;
    final int _tmp;
    _tmp = isNew ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    final int _tmp_1;
    _tmp_1 = isClicked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, clickedAt);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, count_clicked);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, clickLastAt);
    _argIndex = 8;
    _stmt.bindLong(_argIndex, createdAt);
    _argIndex = 9;
    final int _tmp_2;
    _tmp_2 = is_handler ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_2);
    _argIndex = 10;
    // The key values go last, into placeholders 10 to 12 of the WHERE clause.
    _stmt.bindLong(_argIndex, level);
    _argIndex = 11;
    _stmt.bindLong(_argIndex, number);
    _argIndex = 12;
    _stmt.bindLong(_argIndex, size);
    // The statement is bound before the transaction starts. Only the execution itself is inside
    // the begin and end pair.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and in the finally block, so the shared statement is
      // handed back even when execution throws.
      __preparedStmtOfUpdateAll.release(_stmt);
    }
  }

  @Override
  public void updateCrystal(int level, int number, int size, int count, boolean isNew) {
    // Wraps the parent's updateCrystal body in one transaction. Every write it makes commits
    // together, or is rolled back if it throws.
    __db.beginTransaction();
    try {
      CrystalDao_Impl.super.updateCrystal(level, number, size, count, isNew);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds 1 to count for the matching crystal. The number of affected rows is thrown away, so a
   * missing row cannot be told apart from success.
   */
  @Override
  public void incCacheCount(int level, int number, int size) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, level);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, number);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, size);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementCount.release(_stmt);
    }
  }

  /**
   * Runs the parent's decCacheCount body inside a transaction, with the same commit-or-roll-back
   * rule as updateCrystal.
   */
  @Override
  public void decCacheCount(int level, int number, int size) {
    __db.beginTransaction();
    try {
      CrystalDao_Impl.super.decCacheCount(level, number, size);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets is_handler to 1 on the row with this id instead of removing it. That makes the row show
   * up in getAll afterwards.
   */
  @Override
  public void deleteById(long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkHandled.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // An id that matches no row updates nothing, and the transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkHandled.release(_stmt);
    }
  }

  /**
   * Empties the crystal table in one committed transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the stored count for the triple, or 0 when no row matches. A missing row and a row
   * holding count 0 both give 0.
   */
  @Override
  public int countCrystals(int level, int number, int size) {
    // LIMIT 1 with no ORDER BY means that if the triple is duplicated, the row that is read is
    // whichever SQLite returns first.
    final String _sql = "SELECT count FROM crystal WHERE level == ? AND number == ? AND size == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, level);
    _argIndex = 2;
    _statement.bindLong(_argIndex, number);
    _argIndex = 3;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // moveToFirst is false on an empty result. For example, a lookup of level 3, number 5,
        // size 2 with no such row takes the else branch.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        // Marked successful only after the value is read. An exception while reading leaves the
        // transaction unmarked, so endTransaction rolls it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query object is released on every path, including the early
        // return just above.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads the full row for the triple as a Crystal, or returns null when nothing matches. Callers
   * must check for null.
   */
  @Override
  public Crystal findCrystal(int level, int number, int size) {
    final String _sql = "SELECT * FROM crystal WHERE level == ? AND number == ? AND size == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, level);
    _argIndex = 2;
    _statement.bindLong(_argIndex, number);
    _argIndex = 3;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name, so the SELECT * order does not matter. A missing
        // column makes this throw.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
        final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
        final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
        final int _cursorIndexOfClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_clicked");
        final int _cursorIndexOfClickedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked_at");
        final int _cursorIndexOfCountClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "count_clicked");
        final int _cursorIndexOfClickLastAt = CursorUtil.getColumnIndexOrThrow(_cursor, "click_last_at");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfIsHandler = CursorUtil.getColumnIndexOrThrow(_cursor, "is_handler");
        final Crystal _result;
        if(_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final int _tmpResourceId;
          _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
          final int _tmpNumber;
          _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
          final int _tmpSize;
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
          final int _tmpCount;
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
          final boolean _tmpIsNew;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsNew);
          // Any non-zero stored value counts as true, not only 1.
          _tmpIsNew = _tmp != 0;
          final boolean _tmpClicked;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfClicked);
          _tmpClicked = _tmp_1 != 0;
          final int _tmpClickedAt;
          _tmpClickedAt = _cursor.getInt(_cursorIndexOfClickedAt);
          final int _tmpCountClicked;
          _tmpCountClicked = _cursor.getInt(_cursorIndexOfCountClicked);
          final int _tmpClickLastAt;
          _tmpClickLastAt = _cursor.getInt(_cursorIndexOfClickLastAt);
          final int _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
          final boolean _tmpIsHandler;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsHandler);
          _tmpIsHandler = _tmp_2 != 0;
          _result = new Crystal(_tmpId,_tmpLevel,_tmpResourceId,_tmpNumber,_tmpSize,_tmpCount,_tmpIsNew,_tmpClicked,_tmpClickedAt,_tmpCountClicked,_tmpClickLastAt,_tmpCreatedAt,_tmpIsHandler);
        } else {
          _result = null;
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

  /**
   * Returns the crystals of one level that have a count above zero, with the highest number first.
   * For example, numbers 1, 4 and 2 come back as 4, 2, 1.
   */
  @Override
  public List<Crystal> findByLevel(int level) {
    // The count > 0 filter leaves out rows whose count has reached zero or below.
    final String _sql = "SELECT * FROM crystal WHERE level == ? AND count > 0 ORDER BY number DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, level);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
        final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
        final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
        final int _cursorIndexOfClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_clicked");
        final int _cursorIndexOfClickedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked_at");
        final int _cursorIndexOfCountClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "count_clicked");
        final int _cursorIndexOfClickLastAt = CursorUtil.getColumnIndexOrThrow(_cursor, "click_last_at");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfIsHandler = CursorUtil.getColumnIndexOrThrow(_cursor, "is_handler");
        // Sized from the row count. When no row matches, the loop never runs and an empty list is
        // returned, never null.
        final List<Crystal> _result = new ArrayList<Crystal>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Crystal _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final int _tmpResourceId;
          _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
          final int _tmpNumber;
          _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
          final int _tmpSize;
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
          final int _tmpCount;
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
          final boolean _tmpIsNew;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsNew);
          _tmpIsNew = _tmp != 0;
          final boolean _tmpClicked;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfClicked);
          _tmpClicked = _tmp_1 != 0;
          final int _tmpClickedAt;
          _tmpClickedAt = _cursor.getInt(_cursorIndexOfClickedAt);
          final int _tmpCountClicked;
          _tmpCountClicked = _cursor.getInt(_cursorIndexOfCountClicked);
          final int _tmpClickLastAt;
          _tmpClickLastAt = _cursor.getInt(_cursorIndexOfClickLastAt);
          final int _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
          final boolean _tmpIsHandler;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsHandler);
          _tmpIsHandler = _tmp_2 != 0;
          _item = new Crystal(_tmpId,_tmpLevel,_tmpResourceId,_tmpNumber,_tmpSize,_tmpCount,_tmpIsNew,_tmpClicked,_tmpClickedAt,_tmpCountClicked,_tmpClickLastAt,_tmpCreatedAt,_tmpIsHandler);
          _result.add(_item);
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

  /**
   * Despite the name, this returns only rows whose is_handler is 1, such as those marked by
   * deleteById or by the click statement.
   */
  @Override
  public List<Crystal> getAll() {
    // Each column is given an explicit alias in a fixed order. The hard-coded cursor positions
    // below depend on this order.
    final String _sql = "SELECT `crystal`.`id` AS `id`, `crystal`.`level` AS `level`, `crystal`.`resource_id` AS `resource_id`, `crystal`.`number` AS `number`, `crystal`.`size` AS `size`, `crystal`.`count` AS `count`, `crystal`.`is_new` AS `is_new`, `crystal`.`is_clicked` AS `is_clicked`, `crystal`.`clicked_at` AS `clicked_at`, `crystal`.`count_clicked` AS `count_clicked`, `crystal`.`click_last_at` AS `click_last_at`, `crystal`.`created_at` AS `created_at`, `crystal`.`is_handler` AS `is_handler` FROM crystal WHERE is_handler = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Positions 0 to 12 follow the SELECT list above. Reordering that list without updating
        // these numbers would put values into the wrong Crystal fields.
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfLevel = 1;
        final int _cursorIndexOfResourceId = 2;
        final int _cursorIndexOfNumber = 3;
        final int _cursorIndexOfSize = 4;
        final int _cursorIndexOfCount = 5;
        final int _cursorIndexOfIsNew = 6;
        final int _cursorIndexOfClicked = 7;
        final int _cursorIndexOfClickedAt = 8;
        final int _cursorIndexOfCountClicked = 9;
        final int _cursorIndexOfClickLastAt = 10;
        final int _cursorIndexOfCreatedAt = 11;
        final int _cursorIndexOfIsHandler = 12;
        // No ORDER BY is given, so the order of the list is whatever SQLite returns.
        final List<Crystal> _result = new ArrayList<Crystal>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Crystal _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final int _tmpResourceId;
          _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
          final int _tmpNumber;
          _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
          final int _tmpSize;
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
          final int _tmpCount;
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
          final boolean _tmpIsNew;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsNew);
          _tmpIsNew = _tmp != 0;
          final boolean _tmpClicked;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfClicked);
          _tmpClicked = _tmp_1 != 0;
          final int _tmpClickedAt;
          _tmpClickedAt = _cursor.getInt(_cursorIndexOfClickedAt);
          final int _tmpCountClicked;
          _tmpCountClicked = _cursor.getInt(_cursorIndexOfCountClicked);
          final int _tmpClickLastAt;
          _tmpClickLastAt = _cursor.getInt(_cursorIndexOfClickLastAt);
          final int _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
          final boolean _tmpIsHandler;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsHandler);
          _tmpIsHandler = _tmp_2 != 0;
          _item = new Crystal(_tmpId,_tmpLevel,_tmpResourceId,_tmpNumber,_tmpSize,_tmpCount,_tmpIsNew,_tmpClicked,_tmpClickedAt,_tmpCountClicked,_tmpClickLastAt,_tmpCreatedAt,_tmpIsHandler);
          _result.add(_item);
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

  /**
   * Runs the parent's getRandomCrystals inside a transaction. Every read it makes therefore sees
   * one consistent state of the table.
   */
  @Override
  public List<Crystal> getRandomCrystals() {
    __db.beginTransaction();
    try {
      // The result is taken before setTransactionSuccessful, so an exception from the parent skips
      // the commit and the transaction is rolled back.
      List<Crystal> _result = CrystalDao_Impl.super.getRandomCrystals();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the parent's updateCrystals body as one transaction, so all of its changes commit
   * together or none do.
   */
  @Override
  public void updateCrystals() {
    __db.beginTransaction();
    try {
      // Any exception thrown here passes through to the caller after endTransaction has rolled
      // back the unfinished work.
      CrystalDao_Impl.super.updateCrystals();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
