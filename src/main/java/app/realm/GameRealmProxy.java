/*
 * Backs the Game model with a Realm table row: every read and write of an instance goes straight
 * to the database instead of to Java fields. A static block builds the "Game" schema of eleven
 * required properties, keyed by the string "_ID". copyOrUpdate turns a Game into a managed proxy
 * by inserting a new row or overwriting the one with the same "_ID". It passes realm, row and
 * column info through the thread's BaseRealm.objectContext, which realm$injectObjectContext reads
 * into proxyState. GameColumnInfo maps each property name to the column index the accessors use.
 */
package app.realm;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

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

/**
 * Each getter and setter checks that the owning Realm is still valid before touching the row, so
 * using an instance after its Realm is closed fails inside checkIfValid rather than reading stale
 * memory.
 */
public class GameRealmProxy extends Game
    implements RealmObjectProxy, GameRealmInterface {

  /**
   * Shared by every instance, built once when the class loads, and describes the table layout that
   * GameColumnInfo later resolves into indices.
   */
  public static final OsObjectSchemaInfo schemaInfo;
  /**
   * Filled by realm$injectObjectContext from the thread's object context; the accessors index the
   * row with these column numbers.
   */
  public GameColumnInfo columnInfo;
  /**
   * Holds the realm, row and construction flags; it stays null until realm$injectObjectContext
   * runs, and every accessor dereferences it.
   */
  public ProxyState<Game> proxyState;

  static {
    // The arguments are the class name, the count of persisted properties (eleven, matching the
    // calls below) and zero computed properties.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Game", 11, 0);
    // Only "_ID" passes true in the first flag slot, making it the primary key that copyOrUpdate
    // searches with findFirstString; every property is required, so none can hold null.
    builder.addPersistedProperty("_ID", RealmFieldType.STRING, true, false, true);
    builder.addPersistedProperty("probability", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("minProbability", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("maxProbability", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("slot1", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("slot2", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("slot3", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("coinWin", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("crystalSpinWin", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("oneSymbol", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("prizeSlot", RealmFieldType.INTEGER, false, false, true);
    schemaInfo = builder.build();
  }

  /**
   * Clearing underConstruction ends the phase in which setters are skipped or written as defaults;
   * afterwards setObjectId throws and the other setters write to the row directly.
   */
  public GameRealmProxy() {
    // construction of the proxy is finished
    proxyState.underConstruction = false;
  }

  /**
   * Returns a managed Game for the given object. If update is true and a row already has the same
   * "_ID", that row is overwritten; otherwise a new row is created. The cache maps source objects
   * to proxies already made in this pass, so one source object yields only one proxy.
   */
  public static Game copyOrUpdate(Realm realm, GameColumnInfo columnInfo, Game object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects skip this block and are copied like unmanaged ones.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.realmGet$proxyState().realm != null) {
        BaseRealm otherRealm = objectProxy.realmGet$proxyState().realm;
        // Managed objects are tied to the thread that opened their Realm, so a thread mismatch is
        // rejected before any data is read.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file on the same thread means the object is already managed here; it is returned as
        // is, with no copy.
        if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext localContext = BaseRealm.objectContext.get();
    // A hit here means this source object was already handled in the current call chain and its
    // proxy is reused.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Game) cachedRealmObject;
    }

    Game realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.schema.getTable(Game.class);
      long pkColumnIndex = columnInfo.idColumnIndex;
      String value = object.a();
      // findFirstString returns -1 when no row has this "_ID"; in that case canUpdate is cleared
      // and the insert branch runs.
      long rowIndex = table.findFirstString(pkColumnIndex, value);
      if (rowIndex != -1L) {
        try {
          UncheckedRow row = table.getUncheckedRow(rowIndex);
          // The proxy constructor draws its state from this thread-local context, so all of these
          // fields must be set before new GameRealmProxy() runs.
          localContext.realm = realm;
          localContext.row = row;
          localContext.columnInfo = columnInfo;
          localContext.acceptDefaultValue = false;
          localContext.excludedFields = Collections.<String>emptyList();
          realmObject = new GameRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // Clearing in finally leaves the thread-local empty even if construction throws, so a
          // later proxy cannot pick up this row.
          localContext.clear();
        }
      } else {
        canUpdate = false;
      }
    }

    // canUpdate is true here only when update was requested and a row with a matching "_ID" was
    // found above.
    if (canUpdate) {
      // existing row: overwrite its values with the ones of the given object
      Table table = realm.schema.getTable(Game.class);
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);
      builder.addString(columnInfo.idColumnIndex, object.a());
      builder.addInteger(columnInfo.probabilityColumnIndex, object.V());
      builder.addInteger(columnInfo.minProbabilityColumnIndex, object.n1());
      builder.addInteger(columnInfo.maxProbabilityColumnIndex, object.y());
      builder.addInteger(columnInfo.slot1ColumnIndex, object.y4());
      builder.addInteger(columnInfo.slot2ColumnIndex, object.x0());
      builder.addInteger(columnInfo.slot3ColumnIndex, object.N1());
      builder.addInteger(columnInfo.coinWinColumnIndex, object.S2());
      builder.addInteger(columnInfo.crystalSpinWinColumnIndex, object.U());
      builder.addInteger(columnInfo.oneSymbolColumnIndex, object.i2());
      builder.addInteger(columnInfo.prizeSlotColumnIndex, object.P2());
      // Writes all eleven values collected above into the row with the same primary key, replacing
      // its current contents.
      builder.updateExistingObject();
    } else {
      // Checked again because the update branch was skipped, and the cache may have gained this
      // object after the first lookup.
      cachedRealmObject = cache.get(object);
      if (cachedRealmObject != null) {
        return (Game) cachedRealmObject;
      }

      Table table = realm.schema.getTable(Game.class);
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);
      // Uses the same column order and sources as the update branch; the two lists must change
      // together when a property is added.
      builder.addString(columnInfo.idColumnIndex, object.a());
      builder.addInteger(columnInfo.probabilityColumnIndex, object.V());
      builder.addInteger(columnInfo.minProbabilityColumnIndex, object.n1());
      builder.addInteger(columnInfo.maxProbabilityColumnIndex, object.y());
      builder.addInteger(columnInfo.slot1ColumnIndex, object.y4());
      builder.addInteger(columnInfo.slot2ColumnIndex, object.x0());
      builder.addInteger(columnInfo.slot3ColumnIndex, object.N1());
      builder.addInteger(columnInfo.coinWinColumnIndex, object.S2());
      builder.addInteger(columnInfo.crystalSpinWinColumnIndex, object.U());
      builder.addInteger(columnInfo.oneSymbolColumnIndex, object.i2());
      builder.addInteger(columnInfo.prizeSlotColumnIndex, object.P2());

      // Creates the row with every value already set, so the proxy built below never sees a partly
      // filled row.
      UncheckedRow row = builder.createNewObject();
      final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
      RealmSchema schema = realm.schema;
      // Makes sure the schema's column indices are ready before the Game column info is taken from
      // them for the new proxy.
      schema.checkIndices();
      ColumnInfo columnInfoToUse = schema.columnIndices.getColumnInfo(Game.class);
      objectContext.realm = realm;
      objectContext.row = row;
      objectContext.columnInfo = columnInfoToUse;
      objectContext.acceptDefaultValue = false;
      objectContext.excludedFields = Collections.<String>emptyList();
      realmObject = new GameRealmProxy();
      // Unlike the update branch this clear is not in a finally block, so it is skipped if the
      // constructor throws.
      objectContext.clear();
      cache.put(object, (RealmObjectProxy) realmObject);
    }

    return realmObject;
  }

  /**
   * Called when the proxy is built; copies the realm, row, column info and acceptDefaultValue from
   * the thread's context into a new ProxyState.
   */
  @Override
  public void realm$injectObjectContext() {
    // A set proxyState means injection has already happened; returning early keeps a second call
    // from replacing the row binding.
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (GameColumnInfo) context.columnInfo;
    this.proxyState = new ProxyState<>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
  }

  @Override
  public String a() {
    proxyState.realm.checkIfValid();
    // a() reads the primary key column, so its result is the "_ID" used in copyOrUpdate's lookup.
    return proxyState.row.getString(columnInfo.idColumnIndex);
  }

  @Override
  public void setObjectId(String value) {
    // During construction the call is a silent no-op, so building a proxy does not trip the
    // primary key guard.
    if (proxyState.underConstruction) {
      return;
    } else {
      // client tries to modify the primary key field
      proxyState.realm.checkIfValid();
      throw new RealmException("Primary key field '_ID' cannot be changed after object was created.");
    }
  }

  @Override
  public int V() {
    proxyState.realm.checkIfValid();
    // Columns hold 64-bit values; the cast keeps the low 32 bits, so a value written through the
    // int setter, such as 75, reads back as 75.
    return (int) proxyState.row.getLong(columnInfo.probabilityColumnIndex);
  }

  @Override
  public void setProbability(int value) {
    // While under construction, values are written only if acceptDefaultValue is set; copyOrUpdate
    // always clears it, so its proxies ignore these calls.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      Row row = proxyState.row;
      // Writes through the table by object key with the trailing flag set, marking the value as a
      // default instead of a normal edit.
      row.getTable().setLong(columnInfo.probabilityColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    // After construction the write goes to the row directly and needs an active write transaction
    // on the owning Realm.
    proxyState.row.setLong(columnInfo.probabilityColumnIndex, value);
  }

  @Override
  public int n1() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.minProbabilityColumnIndex);
  }

  @Override
  public void setMinProbability(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      Row row = proxyState.row;
      row.getTable().setLong(columnInfo.minProbabilityColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.minProbabilityColumnIndex, value);
  }

  @Override
  public int y() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.maxProbabilityColumnIndex);
  }

  @Override
  public void setMaxProbability(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      Row row = proxyState.row;
      row.getTable().setLong(columnInfo.maxProbabilityColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.maxProbabilityColumnIndex, value);
  }

  @Override
  public int y4() {
    proxyState.realm.checkIfValid();
    // Same pattern as V(): reads the slot1 column as a long and narrows it to int.
    return (int) proxyState.row.getLong(columnInfo.slot1ColumnIndex);
  }

  @Override
  public void setSlot1(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      Row row = proxyState.row;
      row.getTable().setLong(columnInfo.slot1ColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    // Outside construction each setter follows the same two steps: validate the Realm, then write
    // to its own column.
    proxyState.row.setLong(columnInfo.slot1ColumnIndex, value);
  }

  @Override
  public int x0() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.slot2ColumnIndex);
  }

  @Override
  public void setSlot2(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      Row row = proxyState.row;
      row.getTable().setLong(columnInfo.slot2ColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.slot2ColumnIndex, value);
  }

  @Override
  public int N1() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.slot3ColumnIndex);
  }

  @Override
  public void setSlot3(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      Row row = proxyState.row;
      row.getTable().setLong(columnInfo.slot3ColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.slot3ColumnIndex, value);
  }

  @Override
  public int S2() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.coinWinColumnIndex);
  }

  @Override
  public void setCoinWin(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      Row row = proxyState.row;
      row.getTable().setLong(columnInfo.coinWinColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    // Writes coinWin once construction is done; like the other integer setters it accepts any int,
    // including zero and negatives.
    proxyState.row.setLong(columnInfo.coinWinColumnIndex, value);
  }

  @Override
  public int U() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.crystalSpinWinColumnIndex);
  }

  @Override
  public void setCrystalSpinWin(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      Row row = proxyState.row;
      row.getTable().setLong(columnInfo.crystalSpinWinColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.crystalSpinWinColumnIndex, value);
  }

  @Override
  public int i2() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.oneSymbolColumnIndex);
  }

  @Override
  public void setOneSymbol(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      Row row = proxyState.row;
      row.getTable().setLong(columnInfo.oneSymbolColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.oneSymbolColumnIndex, value);
  }

  @Override
  public int P2() {
    proxyState.realm.checkIfValid();
    // Reads the prizeSlot column, the last of the eleven properties listed in the schema.
    return (int) proxyState.row.getLong(columnInfo.prizeSlotColumnIndex);
  }

  @Override
  public void setPrizeSlot(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      Row row = proxyState.row;
      row.getTable().setLong(columnInfo.prizeSlotColumnIndex, row.getObjectKey(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.prizeSlotColumnIndex, value);
  }

  /**
   * Builds the column index map from the schema the Realm actually opened, so indices come from
   * that schema instead of from the static description.
   */
  public static GameColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new GameColumnInfo(schemaInfo);
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // Hashes the realm path, table name and object key, the same three values equals compares, so
    // objects that are equal also hash equal.
    String realmName = proxyState.realm.configuration.canonicalPath;
    String tableName = proxyState.row.getTable().getName();
    long rowIndex = proxyState.row.getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into an int: key 5 gives 5 ^ 0 = 5, so the result is 31 * (31 * (31 *
    // 17 + pathHash) + tableHash) + 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing exact classes means only other GameRealmProxy instances can be equal; an unmanaged
    // Game is never equal to a proxy.
    if (o == null || GameRealmProxy.class != o.getClass()) return false;

    GameRealmProxy aGame = (GameRealmProxy)o;

    BaseRealm realm = proxyState.realm;
    BaseRealm otherRealm = aGame.proxyState.realm;
    String path = realm.configuration.canonicalPath;
    String otherPath = otherRealm.configuration.canonicalPath;
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // The same row seen from a frozen and a live Realm, or from two different versions, counts as
    // different objects.
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.row.getTable().getName();
    String otherTableName = aGame.proxyState.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Object keys are compared last, after path, frozen state, version and table name all match.
    if (proxyState.row.getObjectKey() != aGame.proxyState.row.getObjectKey()) return false;

    return true;
  }

  /**
   * Holds one column index per persisted Game property, looked up by name when the Realm's schema
   * is loaded.
   */
  public static final class GameColumnInfo extends ColumnInfo {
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
      // Sized for the eleven columns it registers below.
      super(11, true);
      // Looks up the "Game" entry in the opened schema; each addColumnDetails call below resolves
      // a property name to its column index there.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Game");
      this.idColumnIndex = addColumnDetails("_ID", "_ID", objectSchemaInfo);
      this.probabilityColumnIndex = addColumnDetails("probability", "probability", objectSchemaInfo);
      this.minProbabilityColumnIndex = addColumnDetails("minProbability", "minProbability", objectSchemaInfo);
      this.maxProbabilityColumnIndex = addColumnDetails("maxProbability", "maxProbability", objectSchemaInfo);
      this.slot1ColumnIndex = addColumnDetails("slot1", "slot1", objectSchemaInfo);
      this.slot2ColumnIndex = addColumnDetails("slot2", "slot2", objectSchemaInfo);
      this.slot3ColumnIndex = addColumnDetails("slot3", "slot3", objectSchemaInfo);
      this.coinWinColumnIndex = addColumnDetails("coinWin", "coinWin", objectSchemaInfo);
      this.crystalSpinWinColumnIndex = addColumnDetails("crystalSpinWin", "crystalSpinWin", objectSchemaInfo);
      this.oneSymbolColumnIndex = addColumnDetails("oneSymbol", "oneSymbol", objectSchemaInfo);
      this.prizeSlotColumnIndex = addColumnDetails("prizeSlot", "prizeSlot", objectSchemaInfo);
    }

    // copies all column indices from the first column info into the second
    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both arguments must be GameColumnInfo instances, otherwise the casts throw
      // ClassCastException.
      final GameColumnInfo src = (GameColumnInfo) rawSrc;
      final GameColumnInfo dst = (GameColumnInfo) rawDst;
      // Copies every index field, so dst ends up pointing at the same columns as src.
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
