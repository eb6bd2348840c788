/*
 * Implements MethodDao on a Room database by running SQL against the method table and mapping each
 * result row to a MethodEntity. Writes with fixed SQL text use SharedSQLiteStatement objects
 * created once in the constructor, which are acquired, bound, executed and released on every call.
 * markSynced compiles its own statement instead, because its placeholder count depends on the
 * input list. Each write runs in its own transaction, which commits only if the statement finishes
 * without throwing. The buy, unlock and purchase-price updates set is_sync to 0 so that
 * getUnsynced returns the row, and markSynced sets it back to 1 by row id; updatePrice leaves
 * is_sync as it was, and insertAll stores whatever isSync the entity holds.
 */
package app.method.db;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MethodDaoImpl implements MethodDao {
  /**
   * Database that every query, statement and transaction in this class goes through; the shared
   * statements below are tied to it.
   */
  public final RoomDatabase __db;

  /**
   * Writes MethodEntity rows using the INSERT OR IGNORE text and the bind order defined in the
   * constructor.
   */
  public final EntityInsertionAdapter<MethodEntity> __insertionAdapterOfMethodEntity;

  /**
   * Each shared statement is reused across calls; a caller must acquire it, bind arguments,
   * execute, then release it so the next call can take it again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Sets price and purchase_price only; unlike the buy, unlock and purchase-price updates, it does
   * not clear is_sync.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdatePrice;

  public final SharedSQLiteStatement __preparedStmtOfMarkBoughtWithDetails;

  public final SharedSQLiteStatement __preparedStmtOfMarkBought;

  /**
   * Changes purchase_price and clears is_sync, but leaves the text price column alone.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdatePurchasePrice;

  public final SharedSQLiteStatement __preparedStmtOfMarkUnlocked;

  /**
   * Bulk update that sets every not-yet-bought row to bought in one statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfMarkAllBought;

  /**
   * Only builds the adapter and statement holders; each holder compiles its SQL text from
   * createQuery when it is first acquired, not here.
   */
  public MethodDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMethodEntity = new EntityInsertionAdapter<MethodEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a rowId of 0 into NULL before insert, and any other rowId is inserted as
        // given. OR IGNORE skips a row that would break a constraint instead of failing the batch.
        return "INSERT OR IGNORE INTO `method` (`id`,`method_id`,`price`,`is_buy`,`is_unlock`,`buy_at`,`unlock_at`,`order_id`,`purchase_token`,`signature`,`purchase_price`,`is_sync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MethodEntity entity) {
        // Bind positions 1 to 12 follow the column list in createQuery; changing the order on one
        // side without the other writes values into the wrong columns.
        statement.bindLong(1, entity.rowId);
        statement.bindLong(2, entity.methodId);
        // Nullable strings are bound as SQL NULL rather than as text, and the readers below turn
        // NULL back into a Java null.
        if (entity.price == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.price);
        }
        // Booleans are stored as 1 or 0; the readers below treat any nonzero value as true.
        final int _tmp = entity.isBuy ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isUnlock ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        statement.bindLong(6, entity.buyAt);
        statement.bindLong(7, entity.unlockAt);
        if (entity.orderId == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.orderId);
        }
        if (entity.purchaseToken == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.purchaseToken);
        }
        if (entity.signature == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.signature);
        }
        statement.bindLong(11, entity.purchasePrice);
        final int _tmp_2 = entity.isSync ? 1 : 0;
        statement.bindLong(12, _tmp_2);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with no WHERE clause; the rows are gone, not marked as unsynced.
        final String _query = "DELETE FROM method";
        return _query;
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfUpdatePrice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE method SET `price` = ?, `purchase_price` = ? WHERE `method_id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkBoughtWithDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks the row bought, records the purchase time and details, and clears is_sync so the
        // row shows up in getUnsynced.
        final String _query = "UPDATE method SET `is_buy` = 1, `buy_at` = ?, `order_id` = ?, `purchase_token` = ?, `signature` = ?, `is_sync` = 0 WHERE `method_id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkBought = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same flag changes as the detailed version, but buy_at, order_id, purchase_token and
        // signature keep their earlier values.
        final String _query = "UPDATE method SET `is_buy` = 1, `is_sync` = 0 WHERE `method_id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePurchasePrice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE method SET `purchase_price` = ?, `is_sync` = 0 WHERE `method_id` = ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfMarkUnlocked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets is_unlock only; unlock_at is left as it was.
        final String _query = "UPDATE method SET `is_unlock` = 1, `is_sync` = 0 WHERE `method_id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllBought = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with is_buy 0 are touched, so rows bought earlier keep their buy_at. For
        // example, with rows whose is_buy is 0, 1 and 0, two rows change.
        final String _query = "UPDATE method SET `is_buy` = 1, `buy_at` = ?, `is_sync` = 0 WHERE `is_buy` = 0";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<MethodEntity> methods) {
    // Room check that this blocking call is not being made from within a suspending transaction's
    // context; it throws instead of running outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction. If any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the whole batch; rows skipped by OR IGNORE do not
      // throw, so the rest stay in place.
      __insertionAdapterOfMethodEntity.insert(methods);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on failure, and commits only if the success mark was set.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement goes back for reuse even when execution throws.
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

  @Override
  public MethodEntity findByMethodId(final int methodId) {
    // LIMIT 1 returns at most one row; if several rows share a method_id, the query does not fix
    // which one comes back.
    final String _sql = "SELECT * FROM method WHERE `method_id` = ? LIMIT 1";
    // Pooled query with one argument slot; it is released in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, methodId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * does not spell out a column order, so each index is looked up by name, and a
      // missing column throws instead of reading the wrong one.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMethodId = CursorUtil.getColumnIndexOrThrow(_cursor, "method_id");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfIsBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_buy");
      final int _cursorIndexOfIsUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlock");
      final int _cursorIndexOfBuyAt = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_at");
      final int _cursorIndexOfUnlockAt = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_at");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfPurchasePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_price");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final MethodEntity _result;
      // moveToFirst is false on an empty result, so an unknown methodId returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final int _tmpMethodId;
        _tmpMethodId = _cursor.getInt(_cursorIndexOfMethodId);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final boolean _tmpIsBuy;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBuy);
        _tmpIsBuy = _tmp != 0;
        final boolean _tmpIsUnlock;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnlock);
        _tmpIsUnlock = _tmp_1 != 0;
        final long _tmpBuyAt;
        _tmpBuyAt = _cursor.getLong(_cursorIndexOfBuyAt);
        final long _tmpUnlockAt;
        _tmpUnlockAt = _cursor.getLong(_cursorIndexOfUnlockAt);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final long _tmpPurchasePrice;
        _tmpPurchasePrice = _cursor.getLong(_cursorIndexOfPurchasePrice);
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        // Arguments must follow MethodEntity's constructor order; swapping two longs or two
        // strings would still compile and silently mix up fields.
        _result = new MethodEntity(_tmpRowId,_tmpMethodId,_tmpPrice,_tmpIsBuy,_tmpIsUnlock,_tmpBuyAt,_tmpUnlockAt,_tmpOrderId,_tmpPurchaseToken,_tmpSignature,_tmpPurchasePrice,_tmpIsSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MethodEntity> getAll() {
    // The columns are listed explicitly in entity field order, which is what lets the indexes
    // below be fixed numbers instead of lookups by name.
    final String _sql = "SELECT `method`.`id` AS `id`, `method`.`method_id` AS `method_id`, `method`.`price` AS `price`, `method`.`is_buy` AS `is_buy`, `method`.`is_unlock` AS `is_unlock`, `method`.`buy_at` AS `buy_at`, `method`.`unlock_at` AS `unlock_at`, `method`.`order_id` AS `order_id`, `method`.`purchase_token` AS `purchase_token`, `method`.`signature` AS `signature`, `method`.`purchase_price` AS `purchase_price`, `method`.`is_sync` AS `is_sync` FROM method";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes 0 to 11 are positions in the select list above; editing that list means editing
      // these to match.
      final int _cursorIndexOfRowId = 0;
      final int _cursorIndexOfMethodId = 1;
      final int _cursorIndexOfPrice = 2;
      final int _cursorIndexOfIsBuy = 3;
      final int _cursorIndexOfIsUnlock = 4;
      final int _cursorIndexOfBuyAt = 5;
      final int _cursorIndexOfUnlockAt = 6;
      final int _cursorIndexOfOrderId = 7;
      final int _cursorIndexOfPurchaseToken = 8;
      final int _cursorIndexOfSignature = 9;
      final int _cursorIndexOfPurchasePrice = 10;
      final int _cursorIndexOfIsSync = 11;
      // getCount sizes the list up front; an empty table gives an empty list, never null.
      final List<MethodEntity> _result = new ArrayList<MethodEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MethodEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final int _tmpMethodId;
        _tmpMethodId = _cursor.getInt(_cursorIndexOfMethodId);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final boolean _tmpIsBuy;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBuy);
        _tmpIsBuy = _tmp != 0;
        final boolean _tmpIsUnlock;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnlock);
        _tmpIsUnlock = _tmp_1 != 0;
        final long _tmpBuyAt;
        _tmpBuyAt = _cursor.getLong(_cursorIndexOfBuyAt);
        final long _tmpUnlockAt;
        _tmpUnlockAt = _cursor.getLong(_cursorIndexOfUnlockAt);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final long _tmpPurchasePrice;
        _tmpPurchasePrice = _cursor.getLong(_cursorIndexOfPurchasePrice);
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        _item = new MethodEntity(_tmpRowId,_tmpMethodId,_tmpPrice,_tmpIsBuy,_tmpIsUnlock,_tmpBuyAt,_tmpUnlockAt,_tmpOrderId,_tmpPurchaseToken,_tmpSignature,_tmpPurchasePrice,_tmpIsSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updatePrice(final int methodId, final String price, final long purchasePrice) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrice.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, price);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, purchasePrice);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, methodId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePrice.release(_stmt);
    }
  }

  /**
   * The five bind positions follow the SQL: buy_at, order_id, purchase_token and signature, then
   * method_id last for the WHERE clause.
   */
  @Override
  public void markBoughtWithDetails(final int methodId, final long buyAt, final String orderId,
      final String purchaseToken, final String signature) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkBoughtWithDetails.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, buyAt);
    _argIndex = 2;
    _stmt.bindString(_argIndex, orderId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, purchaseToken);
    _argIndex = 4;
    _stmt.bindString(_argIndex, signature);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, methodId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkBoughtWithDetails.release(_stmt);
    }
  }

  @Override
  public void markBought(final int methodId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkBought.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, methodId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkBought.release(_stmt);
    }
  }

  @Override
  public void updatePurchasePrice(final int methodId, final long purchasePrice) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchasePrice.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, purchasePrice);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, methodId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePurchasePrice.release(_stmt);
    }
  }

  @Override
  public void markPurchased(final int methodId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkBought.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, methodId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkBought.release(_stmt);
    }
  }

  @Override
  public List<MethodEntity> getUnsynced() {
    // Same column list and mapping as getAll, filtered to rows whose is_sync is 0. For example,
    // rows with is_sync 0, 1 and 0 give a two-element list; their rowId values are what markSynced
    // expects.
    final String _sql = "SELECT `method`.`id` AS `id`, `method`.`method_id` AS `method_id`, `method`.`price` AS `price`, `method`.`is_buy` AS `is_buy`, `method`.`is_unlock` AS `is_unlock`, `method`.`buy_at` AS `buy_at`, `method`.`unlock_at` AS `unlock_at`, `method`.`order_id` AS `order_id`, `method`.`purchase_token` AS `purchase_token`, `method`.`signature` AS `signature`, `method`.`purchase_price` AS `purchase_price`, `method`.`is_sync` AS `is_sync` FROM method WHERE `is_sync` = 0";
    // No arguments, since the filter value is written into the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = 0;
      final int _cursorIndexOfMethodId = 1;
      final int _cursorIndexOfPrice = 2;
      final int _cursorIndexOfIsBuy = 3;
      final int _cursorIndexOfIsUnlock = 4;
      final int _cursorIndexOfBuyAt = 5;
      final int _cursorIndexOfUnlockAt = 6;
      final int _cursorIndexOfOrderId = 7;
      final int _cursorIndexOfPurchaseToken = 8;
      final int _cursorIndexOfSignature = 9;
      final int _cursorIndexOfPurchasePrice = 10;
      final int _cursorIndexOfIsSync = 11;
      final List<MethodEntity> _result = new ArrayList<MethodEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MethodEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final int _tmpMethodId;
        _tmpMethodId = _cursor.getInt(_cursorIndexOfMethodId);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final boolean _tmpIsBuy;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBuy);
        _tmpIsBuy = _tmp != 0;
        final boolean _tmpIsUnlock;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnlock);
        _tmpIsUnlock = _tmp_1 != 0;
        final long _tmpBuyAt;
        _tmpBuyAt = _cursor.getLong(_cursorIndexOfBuyAt);
        final long _tmpUnlockAt;
        _tmpUnlockAt = _cursor.getLong(_cursorIndexOfUnlockAt);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final long _tmpPurchasePrice;
        _tmpPurchasePrice = _cursor.getLong(_cursorIndexOfPurchasePrice);
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        _item = new MethodEntity(_tmpRowId,_tmpMethodId,_tmpPrice,_tmpIsBuy,_tmpIsUnlock,_tmpBuyAt,_tmpUnlockAt,_tmpOrderId,_tmpPurchaseToken,_tmpSignature,_tmpPurchasePrice,_tmpIsSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markSynced(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    // The IN list needs one placeholder per id, so the SQL is built on each call and compiled
    // fresh instead of coming from a shared statement.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE method SET `is_sync` = 1 WHERE id IN (");
    final int _inputSize = ids.size();
    // For ids [4, 7, 9] this appends ?,?,? to give IN (?,?,?); an empty list leaves the text IN
    // ().
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Positions count from 1 in list order; a null entry is bound as NULL, and an SQL comparison
    // with NULL never matches an id.
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Matches on the id column (MethodEntity.rowId), so callers must pass row ids, not method
      // ids.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markAllBought(final long buyAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllBought.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, buyAt);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllBought.release(_stmt);
    }
  }

  @Override
  public void markUnlocked(final int methodId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUnlocked.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, methodId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkUnlocked.release(_stmt);
    }
  }
}
