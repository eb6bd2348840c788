/*
 * Binds WinCrystal objects to rows of the "WinCrystal" Realm table, and copies WinCrystal values
 * into a Realm. The static schema in d describes five columns. WinCrystalColumnInfo resolves their
 * column keys, and the accessors read those columns through the row held in the ProxyState c. T4
 * places realm, row and column info in the thread-local BaseRealm.objectContext, constructs a
 * proxy, and then clears the context. The constructor body needs c to be set already, so
 * realm$injectObjectContext must have taken that context by then. equals and hashCode identify a
 * proxy by realm path, table and object key.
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
import io.realm.internal.NativeContext;
import io.realm.internal.RealmObjectProxy;

import app.crystal2.WinCrystal;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WinCrystalRealmProxy extends WinCrystal
        implements RealmObjectProxy, WinCrystalRealmInterface {

    /**
     * Native schema for the table, built once in the static block below; it holds the column names
     * and types that WinCrystalColumnInfo looks up by table name.
     */
    public static final OsObjectSchemaInfo d;

    /**
     * Column keys for this proxy's table, taken from the object context on injection; every getter
     * passes one of them to the row.
     */
    public WinCrystalColumnInfo b;
    /**
     * Per-proxy state: the owning realm, the bound row and the underConstruction flag. It stays
     * null until realm$injectObjectContext runs.
     */
    public ProxyState<WinCrystal> c;

    // Schema of the "WinCrystal" table; "_ID" is its primary key
    static {
        // One native property handle per column, in the same order the column info reads them;
        // there are no computed properties.
        long[] properties = new long[5];
        long[] computedProperties = new long[0];
        // The third argument true marks _ID as the primary key, while the other four columns pass
        // false there; the true given to convertFromRealmFieldType makes each column required.
        properties[0] = Property.nativeCreatePersistedProperty("_ID", Property.convertFromRealmFieldType(RealmFieldType.STRING, true), true, false);
        properties[1] = Property.nativeCreatePersistedProperty("id", Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
        properties[2] = Property.nativeCreatePersistedProperty("level", Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
        properties[3] = Property.nativeCreatePersistedProperty("number", Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
        properties[4] = Property.nativeCreatePersistedProperty("size", Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("WinCrystal", null);
        OsObjectSchemaInfo.nativeAddProperties(schemaInfo.nativePtr, properties, computedProperties);
        d = schemaInfo;
    }

    /**
     * Maps each column name to its native column key: e is _ID, f is id, g is level, h is number,
     * i is size.
     */
    public static final class WinCrystalColumnInfo extends ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;

        public WinCrystalColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves five column slots; the true flag makes the info mutable, so copy can
            // overwrite its keys.
            super(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WinCrystal");
            this.e = addColumnDetails("_ID", "_ID", objectSchemaInfo);
            this.f = addColumnDetails("id", "id", objectSchemaInfo);
            this.g = addColumnDetails("level", "level", objectSchemaInfo);
            this.h = addColumnDetails("number", "number", objectSchemaInfo);
            this.i = addColumnDetails("size", "size", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo other, ColumnInfo other2) {
            WinCrystalRealmProxy.WinCrystalColumnInfo src = (WinCrystalRealmProxy.WinCrystalColumnInfo) other;
            WinCrystalRealmProxy.WinCrystalColumnInfo dst = (WinCrystalRealmProxy.WinCrystalColumnInfo) other2;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
        }
    }

    /**
     * c must already have been set by realm$injectObjectContext when this body runs, or this line
     * throws NullPointerException; once the flag is false, setRecordId rejects every change.
     */
    public WinCrystalRealmProxy() {
        // Construction is over; from now on the primary key is read-only
        c.underConstruction = false;
    }

    @Override
    public void realm$injectObjectContext() {
        if (c != null) {
            return;
        }
        BaseRealm.RealmObjectContext mContext = BaseRealm.objectContext.get();
        this.b = (WinCrystalColumnInfo) mContext.columnInfo;
        ProxyState<WinCrystal> state = new ProxyState<>(this);
        c = state;
        state.realm = mContext.realm;
        state.row = mContext.row;
        state.acceptDefaultValue = mContext.acceptDefaultValue;
    }

    @Override
    @SuppressWarnings("cast")
    public String a() {
        // Throws if the realm is closed or used from the wrong thread, before the row is touched.
        c.realm.checkIfValid();
        return (java.lang.String) c.row.getString(b.e);
    }

    @Override
    public void setRecordId(String value) {
        // While the proxy is being built the value is dropped rather than stored; in T4 the
        // builder has already written the row's _ID natively.
        if (c.underConstruction) {
            // Setting is allowed only while the object is being constructed.
            return;
        }
        // Validity is checked first, so a closed realm reports that error instead of the
        // primary-key one; every other call ends in the exception below.
        c.realm.checkIfValid();
        // Primary key field cannot be changed after the object was added to the Realm.
        throw new RealmException("Primary key field '_ID' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int b() {
        c.realm.checkIfValid();
        // The column is read as a long and the cast keeps only the low 32 bits, so a stored
        // 4294967301 reads back as 5.
        return (int) c.row.getLong(b.f);
    }

    @Override
    @SuppressWarnings("cast")
    public int f() {
        c.realm.checkIfValid();
        // f() reads the number column through key h, not through the field named f.
        return (int) c.row.getLong(b.h);
    }

    @Override
    @SuppressWarnings("cast")
    public int g() {
        c.realm.checkIfValid();
        // g() reads the level column, whose key sits in the field also named g.
        return (int) c.row.getLong(b.g);
    }

    @Override
    @SuppressWarnings("cast")
    public int v() {
        c.realm.checkIfValid();
        // v() reads the size column through key i.
        return (int) c.row.getLong(b.i);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class<?> otherClass = o.getClass();
            if (WinCrystalRealmProxy.class == otherClass) {
                WinCrystalRealmProxy other = (WinCrystalRealmProxy) o;
                BaseRealm realm = c.realm;
                BaseRealm otherRealm = other.c.realm;
                String path = realm.configuration.canonicalPath;
                String otherPath = otherRealm.configuration.canonicalPath;
                // Null-safe comparison: two null paths count as equal.
                if (path != null ? !path.equals(otherPath) : otherPath != null) {
                    return false;
                }
                if (realm.isFrozen() != otherRealm.isFrozen()) {
                    return false;
                }
                // Proxies from different snapshots of the same file are unequal even when they
                // point at the same row.
                if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
                    return false;
                }
                String tableName = c.row.getTable().getName();
                String otherTableName = other.c.row.getTable().getName();
                if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
                    return false;
                }
                // The object key identifies the row within the table.
                return c.row.getObjectKey() == other.c.row.getObjectKey();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        ProxyState<WinCrystal> state = c;
        String path = state.realm.configuration.canonicalPath;
        String tableName = state.row.getTable().getName();
        long rowIndex = c.row.getObjectKey();
        return ((527 + (path != null ? path.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
                + (int) (rowIndex >>> 32 ^ rowIndex);
    }

    /**
     * Builds a fresh WinCrystalColumnInfo from the given schema.
     */
    public static WinCrystalColumnInfo U4(OsSchemaInfo schemaInfo) {
        return new WinCrystalColumnInfo(schemaInfo);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return c;
    }

    /**
     * Copies object into realm and returns the managed proxy for it. When update is true and a row
     * with the same _ID exists, that row is overwritten; otherwise a new row is inserted. cache
     * maps each source object to the proxy already produced for it, so an object met twice in one
     * copy yields one row. flags is read only for CHECK_SAME_VALUES_BEFORE_SET, which takes effect
     * on the update path.
     */
    public static WinCrystal T4(Realm realm,
                                WinCrystalColumnInfo columnInfo,
                                WinCrystal object,
                                boolean update,
                                Map<RealmModel, RealmObjectProxy> cache,
                                Set<ImportFlag> flags) {
        ImportFlag checkSameValuesFlag = ImportFlag.CHECK_SAME_VALUES_BEFORE_SET;
        // An object that is already managed and not frozen needs no copy when it lives in this
        // same realm file; frozen objects fall through and are copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                // Managed objects are confined to their thread, so one from another thread's realm
                // is rejected rather than read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file: the object itself is returned. A managed object from a different file
                // goes on and is copied into this one.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext localContext = BaseRealm.objectContext.get();
        // Reuses the proxy already made for this source object during the current copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WinCrystal) cachedRealmObject;
        }

        WinCrystal realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(WinCrystal.class);
            // Finds the row by primary key, with a null _ID searched through the null lookup. -1
            // means no row: for example an _ID of "a" not present in the table turns the call into
            // an insert.
            long rowIndex = object.a() == null ? Table.nativeFindFirstNull(table.nativePtr, columnInfo.e) : table.findFirstString(columnInfo.e, object.a());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The proxy is bound to the existing row now, before the values are overwritten
                // below, and cached so later references to object reuse it.
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> errors = Collections.emptyList();
                    localContext.realm = realm;
                    localContext.row = row;
                    localContext.columnInfo = columnInfo;
                    localContext.acceptDefaultValue = false;
                    localContext.excludedFields = errors;
                    realmObject = new WinCrystalRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally, so a failed construction leaves no row or realm in the
                    // thread-local context for the next proxy.
                    localContext.clear();
                }
            }
        }

        if (canUpdate) {
            // A row with this primary key exists: write the values over it
            Table table = realm.schema.getTable(WinCrystal.class);
            long nativePtr = table.sharedRealm.getNativePtr();
            table.nativeGetColumnNames(table.nativePtr);
            long tablePtr = table.nativePtr;
            long builder = OsObjectBuilder.nativeCreateBuilder();
            // With this flag the native update skips columns whose stored value already equals the
            // new one.
            boolean checkSameValues = flags.contains(checkSameValuesFlag);
            // Every column, primary key included, goes into the builder, so the update replaces
            // all five values.
            long primaryKeyColumn = columnInfo.e;
            String primaryKey = object.a();
            if (primaryKey == null) {
                OsObjectBuilder.nativeAddNull(builder, primaryKeyColumn);
            } else {
                OsObjectBuilder.nativeAddString(builder, primaryKeyColumn, primaryKey);
            }
            long idColumn = columnInfo.f;
            Integer id = object.b();
            if (id == null) {
                OsObjectBuilder.nativeAddNull(builder, idColumn);
            } else {
                OsObjectBuilder.nativeAddInteger(builder, idColumn, id.intValue());
            }
            long levelColumn = columnInfo.g;
            Integer level = object.g();
            if (level == null) {
                OsObjectBuilder.nativeAddNull(builder, levelColumn);
            } else {
                OsObjectBuilder.nativeAddInteger(builder, levelColumn, level.intValue());
            }
            long numberColumn = columnInfo.h;
            Integer number = object.f();
            if (number == null) {
                OsObjectBuilder.nativeAddNull(builder, numberColumn);
            } else {
                OsObjectBuilder.nativeAddInteger(builder, numberColumn, number.intValue());
            }
            long sizeColumn = columnInfo.i;
            Integer size = object.v();
            if (size == null) {
                OsObjectBuilder.nativeAddNull(builder, sizeColumn);
            } else {
                OsObjectBuilder.nativeAddInteger(builder, sizeColumn, size.intValue());
            }
            try {
                // update=true overwrites the row matched by _ID; the proxy created above already
                // points at that row, and that proxy is what T4 returns.
                OsObjectBuilder.nativeCreateOrUpdate(nativePtr, tablePtr, builder, true, checkSameValues);
            } finally {
                // Frees the native builder even if the write throws.
                OsObjectBuilder.nativeDestroyBuilder(builder);
            }
        } else {
            // No row to update: create a new one and wrap it in a proxy
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (WinCrystal) cachedCopy;
            } else {
                Table table = realm.schema.getTable(WinCrystal.class);
                OsSharedRealm sharedRealm = table.sharedRealm;
                long nativePtr = sharedRealm.getNativePtr();
                table.nativeGetColumnNames(table.nativePtr);
                long tablePtr = table.nativePtr;
                long builder = OsObjectBuilder.nativeCreateBuilder();
                NativeContext context = sharedRealm.context;
                flags.contains(checkSameValuesFlag);
                long primaryKeyColumn = columnInfo.e;
                String primaryKey = object.a();
                if (primaryKey == null) {
                    OsObjectBuilder.nativeAddNull(builder, primaryKeyColumn);
                } else {
                    OsObjectBuilder.nativeAddString(builder, primaryKeyColumn, primaryKey);
                }
                long idColumn = columnInfo.f;
                Integer id = object.b();
                if (id == null) {
                    OsObjectBuilder.nativeAddNull(builder, idColumn);
                } else {
                    OsObjectBuilder.nativeAddInteger(builder, idColumn, id.intValue());
                }
                long levelColumn = columnInfo.g;
                Integer level = object.g();
                if (level == null) {
                    OsObjectBuilder.nativeAddNull(builder, levelColumn);
                } else {
                    OsObjectBuilder.nativeAddInteger(builder, levelColumn, level.intValue());
                }
                long numberColumn = columnInfo.h;
                Integer number = object.f();
                if (number == null) {
                    OsObjectBuilder.nativeAddNull(builder, numberColumn);
                } else {
                    OsObjectBuilder.nativeAddInteger(builder, numberColumn, number.intValue());
                }
                long sizeColumn = columnInfo.i;
                Integer size = object.v();
                if (size == null) {
                    OsObjectBuilder.nativeAddNull(builder, sizeColumn);
                } else {
                    OsObjectBuilder.nativeAddInteger(builder, sizeColumn, size.intValue());
                }
                UncheckedRow row;
                try {
                    // update=false asks the builder to create a new row; the returned native row
                    // pointer is wrapped so the proxy can read it.
                    long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(nativePtr, tablePtr,
                            builder, false, false);
                    row = new UncheckedRow(context, table, rowPtr);
                } finally {
                    OsObjectBuilder.nativeDestroyBuilder(builder);
                }
                BaseRealm.RealmObjectContext newContext = BaseRealm.objectContext.get();
                RealmSchema schema = realm.schema;
                // The new proxy gets its column info from the realm's schema, not from the
                // columnInfo argument.
                schema.checkIndices();
                ColumnInfo rowColumnInfo = schema.columnIndices.getColumnInfo(WinCrystal.class);
                List<String> errors = Collections.emptyList();
                newContext.realm = realm;
                newContext.row = row;
                newContext.columnInfo = rowColumnInfo;
                newContext.acceptDefaultValue = false;
                newContext.excludedFields = errors;
                // Constructed while the context holds the new row, so the proxy binds to it; the
                // context is cleared on the next line.
                realmObject = new WinCrystalRealmProxy();
                newContext.clear();
                // Cached so any later reference to the same source object in this copy reuses the
                // new row.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }

        // Returns the proxy bound to the updated row, the one bound to the inserted row, or a
        // cached proxy.
        return realmObject;
    }
}
