/*
 * Maps a Banner onto a Realm table row of eleven columns keyed by the string column _ID, reading
 * and writing each field straight through the bound row. The static schema description and
 * BannerColumnInfo name the columns, and the column info resolves them to the keys that the
 * accessors use. A proxy gets its realm, row and column info from the thread-local object context,
 * which copyOrUpdate fills before creating a proxy and clears afterwards. copyOrUpdate either
 * overwrites the row that already holds the same _ID or inserts a new row, caching the proxies it
 * makes; equals and hashCode identify a proxy by file path, table and object key.
 */
package app.realm;

import app.banner.Banner;
import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BannerRealmProxy extends Banner
  implements RealmObjectProxy, BannerRealmInterface {

  /**
   * Built once at class load; it is the schema this class expects the Realm file's Banner table to
   * match.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Arguments are the class name, eleven persisted properties and no computed ones; the count
    // must stay equal to the addPersistedProperty calls below.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Banner", 11, 0);
    // Flags are primary key, indexed and required in that order, so _ID is the only primary key
    // and every column is required.
    builder.addPersistedProperty("_ID", RealmFieldType.STRING, true, false, true);
    builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("module", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("image", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("imageName", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("destination", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("isShow", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("showAt", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("isClick", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("clickAt", RealmFieldType.INTEGER, false, false, true);
    return builder.build();
  }

  /**
   * Column keys for this object's table; set together with proxyState when the context is
   * injected, and read by the getters and setters.
   */
  public BannerColumnInfo columnInfo;
  /**
   * Holds the realm, row and default-value flag; stays null until realm$injectObjectContext runs.
   */
  public ProxyState<Banner> proxyState;

  public BannerRealmProxy() {
    proxyState.underConstruction = false;
  }

  @Override
  public void realm$injectObjectContext() {
    // Binding happens only once; a second call keeps the existing realm and row.
    if (proxyState != null) {
      return;
    }
    // Bind this proxy to the object context prepared by the caller
    final BaseRealm.RealmObjectContext localContext =
        (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    // The caller must fill the thread-local context before this runs, as copyOrUpdate does around
    // each new proxy.
    columnInfo = (BannerColumnInfo) localContext.columnInfo;

    proxyState = new ProxyState<Banner>(this);
    proxyState.realm = localContext.realm;
    proxyState.row = localContext.row;
    // When false, setters called while the object is under construction ignore their value.
    proxyState.acceptDefaultValue = localContext.acceptDefaultValue;
    if (proxyState == null) {
      throw null;
    }
  }

  /**
   * The primary key is fixed once the object exists: outside construction the call checks the
   * realm and then always throws a RealmException.
   */
  @SuppressWarnings("cast")
  @Override
  public void setObjectId(String value) {
    if (proxyState.underConstruction) {

    } else {
      // checkIfValid runs first, so an unusable realm is reported before the primary-key error.
      proxyState.realm.checkIfValid();
      throw new RealmException("Primary key field '_ID' cannot be changed after object was created.");
    }
  }

  /**
   * Reads the _ID primary key column of the bound row; each getter first checks that the realm is
   * still usable.
   */
  @SuppressWarnings("cast")
  @Override
  public String a() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo._IDIndex);
  }

  @SuppressWarnings("cast")
  @Override
  public int b() {
    proxyState.realm.checkIfValid();
    // Integer columns are read as long and narrowed to int, which keeps only the low 32 bits; for
    // example 4294967297 reads back as 1.
    return (int) proxyState.row.getLong(columnInfo.idIndex);
  }

  /**
   * Under construction the value is written only when defaults are accepted, marked as a default
   * through the table; otherwise the realm is checked and the row is written directly.
   */
  @Override
  public void setImageName(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      // Writes by table and object key with the default flag set, as the row is still being built.
      proxyState.row.getTable().setString(columnInfo.imageNameIndex, proxyState.row.getObjectKey(), value, true);
    } else {
      proxyState.realm.checkIfValid();
      proxyState.row.setString(columnInfo.imageNameIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public int B() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.showAtIndex);
  }

  @SuppressWarnings("cast")
  @Override
  public int D3() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.isClickIndex);
  }

  @SuppressWarnings("cast")
  @Override
  public int n0() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.moduleIndex);
  }

  @SuppressWarnings("cast")
  @Override
  public int g4() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.destinationIndex);
  }

  @SuppressWarnings("cast")
  @Override
  public int u2() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.clickAtIndex);
  }

  @SuppressWarnings("cast")
  @Override
  public int u0() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.isShowIndex);
  }

  /**
   * Same default-value rules as setImageName, applied to the image column.
   */
  @Override
  public void setImage(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      proxyState.row.getTable().setString(columnInfo.imageIndex, proxyState.row.getObjectKey(), value, true);
    } else {
      proxyState.realm.checkIfValid();
      proxyState.row.setString(columnInfo.imageIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public int e() {
    proxyState.realm.checkIfValid();
    return (int) proxyState.row.getLong(columnInfo.typeIndex);
  }

  @SuppressWarnings("cast")
  @Override
  public String a2() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.imageNameIndex);
  }

  @SuppressWarnings("cast")
  @Override
  public String u() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.imageIndex);
  }

  /**
   * Returns a managed Banner for object: the object itself if it is already managed by this same
   * file, a proxy already cached for it, the proxy of the row with the same _ID when update is
   * true and such a row exists, or else a proxy of a newly inserted row.
   */
  public static Banner copyOrUpdate(Realm realm, BannerColumnInfo columnInfo, Banner object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects and objects that are not proxies skip this shortcut and go on to be copied.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.realmGet$proxyState().realm != null) {
        final BaseRealm otherRealm = objectProxy.realmGet$proxyState().realm;
        // The thread check comes before the path check, so an object from another thread is
        // rejected even when it lives in the same file.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }

        if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext
            localContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    // The cache maps source objects to proxies already produced, so the same source is not copied
    // twice.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Banner) cachedRealmObject;
    }

    Banner realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.schema.getTable(Banner.class);
      long pkColumnIndex = columnInfo._IDIndex;
      String value = object.a();
      // Finds the row by the _ID string; -1 means no row has it, and the call falls through to
      // inserting a new row.
      long rowIndex = table.findFirstString(pkColumnIndex, value);
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          UncheckedRow row = table.getUncheckedRow(rowIndex);
          List<String> excludeFields = Collections.emptyList();
          // Fills the thread-local context with this realm, row and column info, which
          // realm$injectObjectContext reads to bind a proxy; defaults are refused.
          localContext.realm = realm;
          localContext.row = row;
          localContext.columnInfo = columnInfo;
          localContext.acceptDefaultValue = false;
          localContext.excludedFields = excludeFields;
          realmObject = new BannerRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // The finally clears the context even if creating the proxy throws, so no stale row
          // stays in the thread-local.
          localContext.clear();
        }
      }
    }
    // Reached only when a row with the same _ID was found; all eleven field values from object
    // replace the stored ones, and the proxy made above is returned.
    if (canUpdate) {
      // Write all field values over the existing row
      Table table = realm.schema.getTable(Banner.class);
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);
      builder.addString(columnInfo._IDIndex, object.a());
      builder.addInteger(columnInfo.idIndex, object.b());
      builder.addInteger(columnInfo.moduleIndex, object.n0());
      builder.addString(columnInfo.imageIndex, object.u());
      builder.addString(columnInfo.imageNameIndex, object.a2());
      builder.addInteger(columnInfo.destinationIndex, object.g4());
      builder.addInteger(columnInfo.typeIndex, object.e());
      builder.addInteger(columnInfo.isShowIndex, object.u0());
      builder.addInteger(columnInfo.showAtIndex, object.B());
      builder.addInteger(columnInfo.isClickIndex, object.D3());
      builder.addInteger(columnInfo.clickAtIndex, object.u2());
      builder.updateExistingObject();
      return realmObject;
    } else {
      // Cache checked again before inserting; reached when update is false or no row matched.
      cachedRealmObject = cache.get(object);
      if (cachedRealmObject != null) {
        return (Banner) cachedRealmObject;
      } else {
        Table table = realm.schema.getTable(Banner.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo._IDIndex, object.a());
        builder.addInteger(columnInfo.idIndex, object.b());
        builder.addInteger(columnInfo.moduleIndex, object.n0());
        builder.addString(columnInfo.imageIndex, object.u());
        builder.addString(columnInfo.imageNameIndex, object.a2());
        builder.addInteger(columnInfo.destinationIndex, object.g4());
        builder.addInteger(columnInfo.typeIndex, object.e());
        builder.addInteger(columnInfo.isShowIndex, object.u0());
        builder.addInteger(columnInfo.showAtIndex, object.B());
        builder.addInteger(columnInfo.isClickIndex, object.D3());
        builder.addInteger(columnInfo.clickAtIndex, object.u2());

        // Inserts one row holding all eleven values gathered above.
        UncheckedRow row = builder.createNewObject();
        BaseRealm.RealmObjectContext localContext1 = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmSchema schema = realm.schema;
        // Column info is re-read from the schema here rather than taken from the columnInfo
        // argument.
        schema.checkIndices();
        ColumnInfo columnInfo1 = schema.columnIndices.getColumnInfo(Banner.class);
        List<String> excludeFields = Collections.emptyList();
        localContext1.realm = realm;
        localContext1.row = row;
        localContext1.columnInfo = columnInfo1;
        localContext1.acceptDefaultValue = false;
        localContext1.excludedFields = excludeFields;
        realmObject = new BannerRealmProxy();
        // Cleared right after the proxy is created, before it is cached and returned.
        localContext1.clear();
        cache.put(object, (RealmObjectProxy) realmObject);
        return realmObject;
      }
    }
  }

  /**
   * Resolves the eleven column keys against the given schema.
   */
  public static BannerColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new BannerColumnInfo(schemaInfo);
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }
  /**
   * Holds the key of each Banner column as resolved against one schema; the accessors look columns
   * up only through these fields.
   */
  @SuppressWarnings("all")
  public static final class BannerColumnInfo extends ColumnInfo {
    public long _IDIndex;
    public long idIndex;
    public long moduleIndex;
    public long imageIndex;
    public long imageNameIndex;
    public long destinationIndex;
    public long typeIndex;
    public long isShowIndex;
    public long showAtIndex;
    public long isClickIndex;
    public long clickAtIndex;

    public BannerColumnInfo(OsSchemaInfo schemaInfo) {
      // Eleven columns; the second argument marks this column info as mutable.
      super(11, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Banner");
      // addColumnDetails looks the column up in the Banner schema and returns its key; the Java
      // and internal names are the same for every column.
      _IDIndex = addColumnDetails("_ID", "_ID", objectSchemaInfo);
      idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      moduleIndex = addColumnDetails("module", "module", objectSchemaInfo);
      imageIndex = addColumnDetails("image", "image", objectSchemaInfo);
      imageNameIndex = addColumnDetails("imageName", "imageName", objectSchemaInfo);
      destinationIndex = addColumnDetails("destination", "destination", objectSchemaInfo);
      typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
      isShowIndex = addColumnDetails("isShow", "isShow", objectSchemaInfo);
      showAtIndex = addColumnDetails("showAt", "showAt", objectSchemaInfo);
      isClickIndex = addColumnDetails("isClick", "isClick", objectSchemaInfo);
      clickAtIndex = addColumnDetails("clickAt", "clickAt", objectSchemaInfo);
    }

    // Copies all column keys from one column info into another
    @Override
    public final void copy(ColumnInfo rawSource, ColumnInfo rawDestination) {
      BannerColumnInfo source = (BannerColumnInfo) rawSource;
      BannerColumnInfo destination = (BannerColumnInfo) rawDestination;
      destination._IDIndex = source._IDIndex;
      destination.idIndex = source.idIndex;
      destination.moduleIndex = source.moduleIndex;
      destination.imageIndex = source.imageIndex;
      destination.imageNameIndex = source.imageNameIndex;
      destination.destinationIndex = source.destinationIndex;
      destination.typeIndex = source.typeIndex;
      destination.isShowIndex = source.isShowIndex;
      destination.showAtIndex = source.showAtIndex;
      destination.isClickIndex = source.isClickIndex;
      destination.clickAtIndex = source.clickAtIndex;
    }
  }
	
	/**
	 * Two proxies are equal only when they are of exactly this class and share canonical path,
	 * frozen state, realm version, table name and object key; a plain Banner never equals a proxy.
	 */
	@Override
	public boolean equals(Object obj) {
		//noinspection SimplifiableIfStatement
		if (this == obj) return true;
		if (obj == null || obj.getClass() != BannerRealmProxy.class) return false;

		BannerRealmProxy other = (BannerRealmProxy) obj;
		BaseRealm realm = this.proxyState.realm;
		BaseRealm otherRealm = other.proxyState.realm;
		String path = realm.configuration.canonicalPath;
		String otherPath = otherRealm.configuration.canonicalPath;
		if (path != null ? !path.equals(otherPath) : otherPath != null) {
			return false;
		}
		if (realm.isFrozen() != otherRealm.isFrozen()) {
			return false;
		}
		// Objects read at different versions of the same file count as different.
		if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
			return false;
		}
		String tableName = this.proxyState.row.getTable().getName();
		String otherTableName = other.proxyState.row.getTable().getName();
		if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
			return false;
		}
		// Object keys are compared as long values.
		return this.proxyState.row.getObjectKey() == other.proxyState.row.getObjectKey();
	}

	/**
	 * Combines path, table name and object key; frozen state and version are left out, which still
	 * gives equal objects equal hashes.
	 */
	@Override
	public int hashCode() {
		String path = this.proxyState.realm.configuration.canonicalPath;
		String tableName = this.proxyState.row.getTable().getName();
		long rowKey = this.proxyState.row.getObjectKey();
		// A null path or name counts as 0, and the key's two 32-bit halves are XORed. For example
		// with null path and table name and key 5: (0 + 527) * 31 = 16337, times 31 is 506447,
		// plus 5 gives 506452.
		return ((((((path != null ? path.hashCode() : 0) + 527) * 31) + (tableName != null
				? tableName.hashCode()
				: 0)) * 31) + ((int) ((rowKey >>> 32) ^ rowKey)));
	}
}
