package app.realm;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import app.game2.Game;

public class GameRealmProxy extends Game
    implements g.b.i0.n_2, GameRealmProxyInterface {

  public static final OsObjectSchemaInfo schemaInfo;
  public GameColumnInfo columnInfo;
  public g.b.r<Game> proxyState;

  static {
    OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("Game", 11, 0);
    builder.a("_ID", RealmFieldType.STRING, true, false, true);
    builder.a("probability", RealmFieldType.INTEGER, false, false, true);
    builder.a("minProbability", RealmFieldType.INTEGER, false, false, true);
    builder.a("maxProbability", RealmFieldType.INTEGER, false, false, true);
    builder.a("slot1", RealmFieldType.INTEGER, false, false, true);
    builder.a("slot2", RealmFieldType.INTEGER, false, false, true);
    builder.a("slot3", RealmFieldType.INTEGER, false, false, true);
    builder.a("coinWin", RealmFieldType.INTEGER, false, false, true);
    builder.a("crystalSpinWin", RealmFieldType.INTEGER, false, false, true);
    builder.a("oneSymbol", RealmFieldType.INTEGER, false, false, true);
    builder.a("prizeSlot", RealmFieldType.INTEGER, false, false, true);
    schemaInfo = builder.b();
  }

  public GameRealmProxy() {
    // construction of the proxy is finished
    proxyState.a = false;
  }

  public static Game copyOrUpdate(g.b.s realm, GameColumnInfo columnInfo, Game object, boolean update, Map<g.b.z, g.b.i0.n_2> cache, Set<g.b.j_2> flags) {
    if (object instanceof g.b.i0.n_2 && !g.b.a0.N4(object)) {
      g.b.i0.n_2 objectProxy = (g.b.i0.n_2) object;
      if (objectProxy.d3().c != null) {
        g.b.a otherRealm = objectProxy.d3().c;
        if (otherRealm.b_3 != realm.b_3) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.c.c.equals(realm.c.c)) {
          return object;
        }
      }
    }
    final g.b.a.c_2 localContext = (g.b.a.c_2) g.b.a.i.get();
    g.b.i0.n_2 cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Game) cachedRealmObject;
    }

    Game realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.j.g(Game.class);
      long pkColumnIndex = columnInfo.idColumnIndex;
      String value = object.getId();
      long rowIndex = table.c(pkColumnIndex, value);
      if (rowIndex != -1L) {
        try {
          UncheckedRow row = table.k(rowIndex);
          localContext.a = realm;
          localContext.b = row;
          localContext.c = columnInfo;
          localContext.d = false;
          localContext.e = Collections.<String>emptyList();
          realmObject = new GameRealmProxy();
          cache.put(object, (g.b.i0.n_2) realmObject);
        } finally {
          localContext.a();
        }
      } else {
        canUpdate = false;
      }
    }

    if (canUpdate) {
      // existing row: overwrite its values with the ones of the given object
      Table table = realm.j.g(Game.class);
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);
      builder.g(columnInfo.idColumnIndex, object.getId());
      builder.a(columnInfo.probabilityColumnIndex, object.getProbability());
      builder.a(columnInfo.minProbabilityColumnIndex, object.getMinProbability());
      builder.a(columnInfo.maxProbabilityColumnIndex, object.getMaxProbability());
      builder.a(columnInfo.slot1ColumnIndex, object.getSlot1());
      builder.a(columnInfo.slot2ColumnIndex, object.getSlot2());
      builder.a(columnInfo.slot3ColumnIndex, object.getSlot3());
      builder.a(columnInfo.coinWinColumnIndex, object.getCoinWin());
      builder.a(columnInfo.crystalSpinWinColumnIndex, object.getCrystalSpinWin());
      builder.a(columnInfo.oneSymbolColumnIndex, object.getOneSymbol());
      builder.a(columnInfo.prizeSlotColumnIndex, object.getPrizeSlot());
      builder.q();
    } else {
      cachedRealmObject = cache.get(object);
      if (cachedRealmObject != null) {
        return (Game) cachedRealmObject;
      }

      Table table = realm.j.g(Game.class);
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);
      builder.g(columnInfo.idColumnIndex, object.getId());
      builder.a(columnInfo.probabilityColumnIndex, object.getProbability());
      builder.a(columnInfo.minProbabilityColumnIndex, object.getMinProbability());
      builder.a(columnInfo.maxProbabilityColumnIndex, object.getMaxProbability());
      builder.a(columnInfo.slot1ColumnIndex, object.getSlot1());
      builder.a(columnInfo.slot2ColumnIndex, object.getSlot2());
      builder.a(columnInfo.slot3ColumnIndex, object.getSlot3());
      builder.a(columnInfo.coinWinColumnIndex, object.getCoinWin());
      builder.a(columnInfo.crystalSpinWinColumnIndex, object.getCrystalSpinWin());
      builder.a(columnInfo.oneSymbolColumnIndex, object.getOneSymbol());
      builder.a(columnInfo.prizeSlotColumnIndex, object.getPrizeSlot());

      UncheckedRow row = builder.n();
      final g.b.a.c_2 objectContext = (g.b.a.c_2) g.b.a.i.get();
      g.b.e0 schema = realm.j;
      schema.a();
      g.b.i0.c_2 columnInfoToUse = schema.f_3.a(Game.class);
      objectContext.a = realm;
      objectContext.b = row;
      objectContext.c = columnInfoToUse;
      objectContext.d = false;
      objectContext.e = Collections.<String>emptyList();
      realmObject = new GameRealmProxy();
      objectContext.a();
      cache.put(object, (g.b.i0.n_2) realmObject);
    }

    return realmObject;
  }

  @Override
  public void D4() {
    if (this.proxyState != null) {
      return;
    }
    final g.b.a.c_2 context = (g.b.a.c_2) g.b.a.i.get();
    this.columnInfo = (GameColumnInfo) context.c;
    this.proxyState = new g.b.r<>(this);
    proxyState.c = context.a;
    proxyState.b = context.b;
    proxyState.d = context.d;
  }

  @Override
  public String getId() {
    proxyState.c.a();
    return proxyState.b.s(columnInfo.idColumnIndex);
  }

  @Override
  public void setId(String value) {
    if (proxyState.a) {
      return;
    } else {
      // client tries to modify the primary key field
      proxyState.c.a();
      throw new RealmException("Primary key field '_ID' cannot be changed after object was created.");
    }
  }

  @Override
  public int getProbability() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.probabilityColumnIndex);
  }

  @Override
  public void setProbability(int value) {
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      g.b.i0.p row = proxyState.b;
      row.i().o(columnInfo.probabilityColumnIndex, row.B(), value, true);
      return;
    }
    proxyState.c.a();
    proxyState.b.v(columnInfo.probabilityColumnIndex, value);
  }

  @Override
  public int getMinProbability() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.minProbabilityColumnIndex);
  }

  @Override
  public void setMinProbability(int value) {
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      g.b.i0.p row = proxyState.b;
      row.i().o(columnInfo.minProbabilityColumnIndex, row.B(), value, true);
      return;
    }
    proxyState.c.a();
    proxyState.b.v(columnInfo.minProbabilityColumnIndex, value);
  }

  @Override
  public int getMaxProbability() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.maxProbabilityColumnIndex);
  }

  @Override
  public void setMaxProbability(int value) {
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      g.b.i0.p row = proxyState.b;
      row.i().o(columnInfo.maxProbabilityColumnIndex, row.B(), value, true);
      return;
    }
    proxyState.c.a();
    proxyState.b.v(columnInfo.maxProbabilityColumnIndex, value);
  }

  @Override
  public int getSlot1() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.slot1ColumnIndex);
  }

  @Override
  public void setSlot1(int value) {
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      g.b.i0.p row = proxyState.b;
      row.i().o(columnInfo.slot1ColumnIndex, row.B(), value, true);
      return;
    }
    proxyState.c.a();
    proxyState.b.v(columnInfo.slot1ColumnIndex, value);
  }

  @Override
  public int getSlot2() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.slot2ColumnIndex);
  }

  @Override
  public void setSlot2(int value) {
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      g.b.i0.p row = proxyState.b;
      row.i().o(columnInfo.slot2ColumnIndex, row.B(), value, true);
      return;
    }
    proxyState.c.a();
    proxyState.b.v(columnInfo.slot2ColumnIndex, value);
  }

  @Override
  public int getSlot3() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.slot3ColumnIndex);
  }

  @Override
  public void setSlot3(int value) {
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      g.b.i0.p row = proxyState.b;
      row.i().o(columnInfo.slot3ColumnIndex, row.B(), value, true);
      return;
    }
    proxyState.c.a();
    proxyState.b.v(columnInfo.slot3ColumnIndex, value);
  }

  @Override
  public int getCoinWin() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.coinWinColumnIndex);
  }

  @Override
  public void setCoinWin(int value) {
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      g.b.i0.p row = proxyState.b;
      row.i().o(columnInfo.coinWinColumnIndex, row.B(), value, true);
      return;
    }
    proxyState.c.a();
    proxyState.b.v(columnInfo.coinWinColumnIndex, value);
  }

  @Override
  public int getCrystalSpinWin() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.crystalSpinWinColumnIndex);
  }

  @Override
  public void setCrystalSpinWin(int value) {
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      g.b.i0.p row = proxyState.b;
      row.i().o(columnInfo.crystalSpinWinColumnIndex, row.B(), value, true);
      return;
    }
    proxyState.c.a();
    proxyState.b.v(columnInfo.crystalSpinWinColumnIndex, value);
  }

  @Override
  public int getOneSymbol() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.oneSymbolColumnIndex);
  }

  @Override
  public void setOneSymbol(int value) {
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      g.b.i0.p row = proxyState.b;
      row.i().o(columnInfo.oneSymbolColumnIndex, row.B(), value, true);
      return;
    }
    proxyState.c.a();
    proxyState.b.v(columnInfo.oneSymbolColumnIndex, value);
  }

  @Override
  public int getPrizeSlot() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.prizeSlotColumnIndex);
  }

  @Override
  public void setPrizeSlot(int value) {
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      g.b.i0.p row = proxyState.b;
      row.i().o(columnInfo.prizeSlotColumnIndex, row.B(), value, true);
      return;
    }
    proxyState.c.a();
    proxyState.b.v(columnInfo.prizeSlotColumnIndex, value);
  }

  public static GameColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new GameColumnInfo(schemaInfo);
  }

  @Override
  public g.b.r<?> d3() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.c.c.c;
    String tableName = proxyState.b.i().i();
    long rowIndex = proxyState.b.B();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || GameRealmProxy.class != o.getClass()) return false;

    GameRealmProxy aGame = (GameRealmProxy)o;

    g.b.a realm = proxyState.c;
    g.b.a otherRealm = aGame.proxyState.c;
    String path = realm.c.c;
    String otherPath = otherRealm.c.c;
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.u() != otherRealm.u()) return false;
    if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
      return false;
    }

    String tableName = proxyState.b.i().i();
    String otherTableName = aGame.proxyState.b.i().i();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.b.B() != aGame.proxyState.b.B()) return false;

    return true;
  }

  public static final class GameColumnInfo extends g.b.i0.c_2 {
    public long idColumnIndex;
    public long probabilityColumnIndex;
    public long minProbabilityColumnIndex;
    public long maxProbabilityColumnIndex;
    public long slot1ColumnIndex;
    public long slot2ColumnIndex;
    public long slot3ColumnIndex;
    public long coinWinColumnIndex;
    public long crystalSpinWinColumnIndex;
    public long oneSymbolColumnIndex;
    public long prizeSlotColumnIndex;

    public GameColumnInfo(OsSchemaInfo schemaInfo) {
      super(11, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Game");
      this.idColumnIndex = a("_ID", "_ID", objectSchemaInfo);
      this.probabilityColumnIndex = a("probability", "probability", objectSchemaInfo);
      this.minProbabilityColumnIndex = a("minProbability", "minProbability", objectSchemaInfo);
      this.maxProbabilityColumnIndex = a("maxProbability", "maxProbability", objectSchemaInfo);
      this.slot1ColumnIndex = a("slot1", "slot1", objectSchemaInfo);
      this.slot2ColumnIndex = a("slot2", "slot2", objectSchemaInfo);
      this.slot3ColumnIndex = a("slot3", "slot3", objectSchemaInfo);
      this.coinWinColumnIndex = a("coinWin", "coinWin", objectSchemaInfo);
      this.crystalSpinWinColumnIndex = a("crystalSpinWin", "crystalSpinWin", objectSchemaInfo);
      this.oneSymbolColumnIndex = a("oneSymbol", "oneSymbol", objectSchemaInfo);
      this.prizeSlotColumnIndex = a("prizeSlot", "prizeSlot", objectSchemaInfo);
    }

    // copies all column indices from the first column info into the second
    @Override
    public final void b(g.b.i0.c_2 rawSrc, g.b.i0.c_2 rawDst) {
      final GameColumnInfo src = (GameColumnInfo) rawSrc;
      final GameColumnInfo dst = (GameColumnInfo) rawDst;
      dst.idColumnIndex = src.idColumnIndex;
      dst.probabilityColumnIndex = src.probabilityColumnIndex;
      dst.minProbabilityColumnIndex = src.minProbabilityColumnIndex;
      dst.maxProbabilityColumnIndex = src.maxProbabilityColumnIndex;
      dst.slot1ColumnIndex = src.slot1ColumnIndex;
      dst.slot2ColumnIndex = src.slot2ColumnIndex;
      dst.slot3ColumnIndex = src.slot3ColumnIndex;
      dst.coinWinColumnIndex = src.coinWinColumnIndex;
      dst.crystalSpinWinColumnIndex = src.crystalSpinWinColumnIndex;
      dst.oneSymbolColumnIndex = src.oneSymbolColumnIndex;
      dst.prizeSlotColumnIndex = src.prizeSlotColumnIndex;
    }
  }

}
