/*
 * Room database implementation that builds the SQLite open helper for a schema of two tables,
 * `user` and `purchase`, and hands out one lazily created DAO per table. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema, then passes it to
 * the configured SQLite factory. onOpen stores the opened database and starts the invalidation
 * tracker, which watches both tables. clearAllTables and the DAOs work on that helper, and the
 * registered callbacks list is shared by the create, drop and open paths.
 */
package pro.gartebex.db;

import gartebex.core.db.purchase.PurchaseDao;
import gartebex.core.db.purchase.PurchaseDao_Impl;
import gartebex.purchase.db.DaoBase;
import gartebex.core.db.user.DaoBase_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the concrete SQL and schema checks for the abstract DbHelper, plus double-checked caches
 * for its two DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DbHelper_Impl extends DbHelper {
  // Volatile so that a DAO built inside the synchronized block in userDao() is seen fully
  // constructed by threads that read it without the lock.
  public volatile DaoBase userDao;

  // Cached purchase DAO, filled once by purchaseDao() under the same volatile double-checked
  // pattern as userDao.
  public volatile PurchaseDao purchaseDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The first string passed after the delegate is the
    // identity hash and must match the value written into room_master_table in createAllTables.
    // The second is the legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Each table and index uses IF NOT EXISTS, so running this against a file that already
        // holds them leaves it unchanged. Each `id` is an autoincrement primary key and every
        // other column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT NOT NULL, `app_package` TEXT NOT NULL, `utm` TEXT NOT NULL, `lang` TEXT NOT NULL, `os` TEXT NOT NULL, `brand` TEXT NOT NULL, `is_sync` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_device_id` ON `user` (`device_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_is_sync` ON `user` (`is_sync`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT NOT NULL, `app_package` TEXT NOT NULL, `sku_id` TEXT NOT NULL, `order_id` TEXT NOT NULL, `token` TEXT NOT NULL, `signature` TEXT NOT NULL, `purchase_time` INTEGER NOT NULL, `type` TEXT NOT NULL, `price` TEXT NOT NULL, `price_amount_micros` INTEGER NOT NULL, `currency` TEXT NOT NULL, `sku_details` TEXT NOT NULL, `is_sync` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchase_order_id` ON `purchase` (`order_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchase_is_sync` ON `purchase` (`is_sync`)");
        // The master table records the schema identity, and INSERT OR REPLACE on a fixed id keeps
        // it at a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c16858721eacffd6af66780e7c075a10')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped. room_master_table and its identity hash stay in
        // place.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase`");
        if (getCallbacks(DbHelper_Impl.this) != null) {
          final int _size = DbHelper_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            if (DbHelper_Impl.this.mCallbacks.get(_i) == null)
                throw new NullPointerException();
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Each registered callback gets onCreate in list order, after createAllTables has built
        // the tables. A null list means no callbacks, so nothing runs.
        if (getCallbacks(DbHelper_Impl.this) != null) {
          final int _size = DbHelper_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            DbHelper_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase is set first so the invalidation tracker and the callbacks that run next can
        // use the open database.
        DbHelper_Impl.this.mDatabase = _db;
        DbHelper_Impl.this.internalInitInvalidationTracker(_db);
        if (DbHelper_Impl.this.mCallbacks != null) {
          final int _size = DbHelper_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            DbHelper_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        // After a migration, FTS sync triggers are removed through Room's DBUtil. onPreMigrate
        // above does nothing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Expected columns for `user`: name, SQL type, not-null flag and primary-key position,
        // where 1 marks `id` and 0 marks any column outside the key.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(8);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
        _columnsUser.put("app_package", new TableInfo.Column("app_package", "TEXT", true, 0, null, 1));
        _columnsUser.put("utm", new TableInfo.Column("utm", "TEXT", true, 0, null, 1));
        _columnsUser.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, 1));
        _columnsUser.put("os", new TableInfo.Column("os", "TEXT", true, 0, null, 1));
        _columnsUser.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, 1));
        _columnsUser.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(2);
        _indicesUser.add(new TableInfo.Index("index_user_device_id", false, Arrays.asList("device_id")));
        _indicesUser.add(new TableInfo.Index("index_user_is_sync", false, Arrays.asList("is_sync")));
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the table's actual columns, foreign keys and indices from the opened file, so they
        // can be compared with the expected description.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // On a mismatch this returns at once, so `purchase` is not checked. The message prints
        // both descriptions. For example, a `user` table without `brand` shows 7 found columns
        // against 8 expected.
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(pro.gartebex.db.user.GarteBexUserData).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Same check for `purchase`: 14 columns, no foreign keys, and non-unique indices on
        // order_id and is_sync.
        final HashMap<String, TableInfo.Column> _columnsPurchase = new HashMap<String, TableInfo.Column>(14);
        _columnsPurchase.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPurchase.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("app_package", new TableInfo.Column("app_package", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("sku_id", new TableInfo.Column("sku_id", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("signature", new TableInfo.Column("signature", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("purchase_time", new TableInfo.Column("purchase_time", "INTEGER", true, 0, null, 1));
        _columnsPurchase.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("price_amount_micros", new TableInfo.Column("price_amount_micros", "INTEGER", true, 0, null, 1));
        _columnsPurchase.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("sku_details", new TableInfo.Column("sku_details", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchase = new HashSet<TableInfo.Index>(2);
        _indicesPurchase.add(new TableInfo.Index("index_purchase_order_id", false, Arrays.asList("order_id")));
        _indicesPurchase.add(new TableInfo.Index("index_purchase_is_sync", false, Arrays.asList("is_sync")));
        final TableInfo _infoPurchase = new TableInfo("purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase);
        final TableInfo _existingPurchase = TableInfo.read(_db, "purchase");
        if (! _infoPurchase.equals(_existingPurchase)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase(pro.gartebex.db.purchase.GarteBexPurchaseData).\n"
                  + " Expected:\n" + _infoPurchase + "\n"
                  + " Found:\n" + _existingPurchase);
        }
        // Reached only when both tables match, so a true result means the whole schema agrees.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c16858721eacffd6af66780e7c075a10", "4d0fd29619f5e134003399e48751766a");
    // The open helper receives the app context, the database name and the callback above. The
    // factory from the configuration decides which SQLite helper is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views exist. Observers are tracked only
    // for `user` and `purchase`.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user", "purchase");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `purchase`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These run even if a delete throws. A FULL WAL checkpoint writes the log back into the main
      // file before any compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. When the caller is still inside an outer
      // transaction, VACUUM is skipped and space is not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Accessor for the database callbacks list, used by the open helper delegate.
  public static List getCallbacks(DbHelper_Impl impl) {
    // May return null when no callbacks were registered, which is why each caller checks before
    // looping.
    return impl.mCallbacks;
  }

  @Override
  public DaoBase userDao() {
    // The fast path skips locking once the DAO exists. The null check is repeated inside the lock
    // so two racing threads build only one instance.
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new DaoBase_Impl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public PurchaseDao purchaseDao() {
    // Same double-checked lazy creation as userDao, locking on this database object so both DAO
    // getters share one monitor.
    if (purchaseDao != null) {
      return purchaseDao;
    } else {
      synchronized(this) {
        if(purchaseDao == null) {
          purchaseDao = new PurchaseDao_Impl(this);
        }
        return purchaseDao;
      }
    }
  }
}
