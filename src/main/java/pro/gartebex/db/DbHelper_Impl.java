package pro.gartebex.db;

import android.content.Context;

import gartebex.core.db.purchase.PurchaseDao;
import gartebex.core.db.purchase.PurchaseDao_Impl;
import gartebex.purchase.db.DaoBase;
import gartebex.core.db.user.DaoBase_Impl;

import e.x.g_2;
import e.x.m_2;
import e.x.p;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DbHelper_Impl extends DbHelper {
  public volatile DaoBase userDao;

  public volatile PurchaseDao purchaseDao;

  @Override
  public e.z.a.c_2 f(final g_2 configuration) {
    final e.x.p _openCallback = new p(configuration, new e.x.p.a(1) {
      @Override
      public void a(final e.z.a.b _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT NOT NULL, `app_package` TEXT NOT NULL, `utm` TEXT NOT NULL, `lang` TEXT NOT NULL, `os` TEXT NOT NULL, `brand` TEXT NOT NULL, `is_sync` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_device_id` ON `user` (`device_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_is_sync` ON `user` (`is_sync`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT NOT NULL, `app_package` TEXT NOT NULL, `sku_id` TEXT NOT NULL, `order_id` TEXT NOT NULL, `token` TEXT NOT NULL, `signature` TEXT NOT NULL, `purchase_time` INTEGER NOT NULL, `type` TEXT NOT NULL, `price` TEXT NOT NULL, `price_amount_micros` INTEGER NOT NULL, `currency` TEXT NOT NULL, `sku_details` TEXT NOT NULL, `is_sync` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchase_order_id` ON `purchase` (`order_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchase_is_sync` ON `purchase` (`is_sync`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c16858721eacffd6af66780e7c075a10')");
      }

      @Override
      public void b(final e.z.a.b _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase`");
        if (getCallbacks(DbHelper_Impl.this) != null) {
          final int _size = DbHelper_Impl.this.f_3.size();
          for (int _i = 0; _i < _size; _i++) {
            if (DbHelper_Impl.this.f_3.get(_i) == null)
                throw null;
          }
        }
      }

      @Override
      public void c(final e.z.a.b _db) {
        if (getCallbacks(DbHelper_Impl.this) != null) {
          final int _size = DbHelper_Impl.this.f_3.size();
          for (int _i = 0; _i < _size; _i++) {
            if (DbHelper_Impl.this.f_3.get(_i) == null)
                throw null;
          }
        }
      }

      @Override
      public void d(final e.z.a.b _db) {
        DbHelper_Impl.this.a_5 = _db;
        DbHelper_Impl.this.n(_db);
        if (DbHelper_Impl.this.f_3 != null) {
          final int _size = DbHelper_Impl.this.f_3.size();
          for (int _i = 0; _i < _size; _i++) {
            DbHelper_Impl.this.f_3.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(final e.z.a.b _db) {
      }

      @Override
      public void f(final e.z.a.b _db) {
        d.a.b.a.a.D(_db);
      }

      @Override
      public p.b g(final e.z.a.b _db) {
        final HashMap<String, e.x.u.c_2.a> _columnsUser = new HashMap<String, e.x.u.c_2.a>(8);
        _columnsUser.put("id", new e.x.u.c_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("device_id", new e.x.u.c_2.a("device_id", "TEXT", true, 0, null, 1));
        _columnsUser.put("app_package", new e.x.u.c_2.a("app_package", "TEXT", true, 0, null, 1));
        _columnsUser.put("utm", new e.x.u.c_2.a("utm", "TEXT", true, 0, null, 1));
        _columnsUser.put("lang", new e.x.u.c_2.a("lang", "TEXT", true, 0, null, 1));
        _columnsUser.put("os", new e.x.u.c_2.a("os", "TEXT", true, 0, null, 1));
        _columnsUser.put("brand", new e.x.u.c_2.a("brand", "TEXT", true, 0, null, 1));
        _columnsUser.put("is_sync", new e.x.u.c_2.a("is_sync", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysUser = new HashSet(0);
        final HashSet<e.x.u.c_2.d_2> _indicesUser = new HashSet<e.x.u.c_2.d_2>(2);
        _indicesUser.add(new e.x.u.c_2.d_2("index_user_device_id", false, Arrays.asList("device_id"), Arrays.asList("ASC")));
        _indicesUser.add(new e.x.u.c_2.d_2("index_user_is_sync", false, Arrays.asList("is_sync"), Arrays.asList("ASC")));
        final e.x.u.c_2 _infoUser = new e.x.u.c_2("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final e.x.u.c_2 _existingUser = e.x.u.c_2.a(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new p.b(false, "user(pro.gartebex.db.user.GarteBexUserData).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, e.x.u.c_2.a> _columnsPurchase = new HashMap<String, e.x.u.c_2.a>(14);
        _columnsPurchase.put("id", new e.x.u.c_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsPurchase.put("device_id", new e.x.u.c_2.a("device_id", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("app_package", new e.x.u.c_2.a("app_package", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("sku_id", new e.x.u.c_2.a("sku_id", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("order_id", new e.x.u.c_2.a("order_id", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("token", new e.x.u.c_2.a("token", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("signature", new e.x.u.c_2.a("signature", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("purchase_time", new e.x.u.c_2.a("purchase_time", "INTEGER", true, 0, null, 1));
        _columnsPurchase.put("type", new e.x.u.c_2.a("type", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("price", new e.x.u.c_2.a("price", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("price_amount_micros", new e.x.u.c_2.a("price_amount_micros", "INTEGER", true, 0, null, 1));
        _columnsPurchase.put("currency", new e.x.u.c_2.a("currency", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("sku_details", new e.x.u.c_2.a("sku_details", "TEXT", true, 0, null, 1));
        _columnsPurchase.put("is_sync", new e.x.u.c_2.a("is_sync", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPurchase = new HashSet(0);
        final HashSet<e.x.u.c_2.d_2> _indicesPurchase = new HashSet<e.x.u.c_2.d_2>(2);
        _indicesPurchase.add(new e.x.u.c_2.d_2("index_purchase_order_id", false, Arrays.asList("order_id"), Arrays.asList("ASC")));
        _indicesPurchase.add(new e.x.u.c_2.d_2("index_purchase_is_sync", false, Arrays.asList("is_sync"), Arrays.asList("ASC")));
        final e.x.u.c_2 _infoPurchase = new e.x.u.c_2("purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase);
        final e.x.u.c_2 _existingPurchase = e.x.u.c_2.a(_db, "purchase");
        if (! _infoPurchase.equals(_existingPurchase)) {
          return new p.b(false, "purchase(pro.gartebex.db.purchase.GarteBexPurchaseData).\n"
                  + " Expected:\n" + _infoPurchase + "\n"
                  + " Found:\n" + _existingPurchase);
        }
        return new p.b(true, null);
      }
    }, "c16858721eacffd6af66780e7c075a10", "4d0fd29619f5e134003399e48751766a");
    final Context _context = configuration.b;
    String _name = configuration.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return configuration.a.a(new e.z.a.c_2.b(_context, _name, _openCallback, false));
  }

  @Override
  public m_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new m_2(this, _shadowTablesMap, _viewTables, "user", "purchase");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> j() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PurchaseDao.class, Collections.emptyList());
    _typeConvertersMap.put(DaoBase.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Accessor for the database callbacks list, used by the open helper delegate.
  public static List getCallbacks(DbHelper_Impl impl) {
    return impl.f_3;
  }

  @Override
  public Set<Class<? extends e.x.t.a>> i() {
    final HashSet<Class<? extends e.x.t.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends e.x.t.a>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<e.x.t.b> h(
          final Map<Class<? extends e.x.t.a>, e.x.t.a> autoMigrationSpecs) {
    final List<e.x.t.b> _autoMigrations = Arrays.asList(new e.x.t.b[0]);
    return _autoMigrations;
  }

  @Override
  public DaoBase userDao() {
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
