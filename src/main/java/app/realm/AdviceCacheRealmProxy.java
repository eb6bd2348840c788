/*
 * Maps AdviceCache objects onto a Realm table with ten persisted columns, with id as the primary
 * key. A static block builds the table layout once per class load. AdviceCacheColumnInfo then
 * resolves each column's key from a live schema, and every proxy reads and writes its row through
 * those keys. copyOrUpdate is the entry point for putting a plain object into a Realm: it fills
 * the thread-local object context, constructs a proxy that picks that context up in
 * realm$injectObjectContext, and clears the context again. Getters and setters check the owning
 * Realm before touching the row, and equals and hashCode identify an object by Realm path, table
 * and row key.
 */
package app.realm;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;

import app.advice2.AdviceCache;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for an AdviceCache once it is managed; each accessor override reads from or writes to
 * the backing row rather than Java fields.
 */
public class AdviceCacheRealmProxy extends AdviceCache
        implements RealmObjectProxy, AdviceCacheRealmInterface {

    /**
     * Built in the static block below and shared by all instances; it describes the table layout,
     * not any one object.
     */
    public static final OsObjectSchemaInfo schemaInfo;
    /**
     * Column keys for this proxy's table, taken from the object context when the proxy is
     * injected; null until then.
     */
    public AdviceCacheColumnInfo columnInfo;
    /**
     * Holds the Realm, row and construction flags for this object; it stays null until
     * realm$injectObjectContext runs, and every accessor dereferences it.
     */
    public ProxyState<AdviceCache> proxyState;

    static {
        // Declares the class name, 10 persisted properties and 0 computed ones; the count has to
        // match the property calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(
                "AdviceCache",
                10,
                0);
        // The two flags after the type mark id as primary key and indexed, which is what lets
        // copyOrUpdate find an existing row with findFirstLong; the trailing true on this and each
        // following property marks it required.
        builder.addPersistedProperty("id",
                RealmFieldType.INTEGER,
                Property.PRIMARY_KEY,
                Property.INDEXED,
                true);
        builder.addPersistedProperty("type",
                RealmFieldType.INTEGER,
                false,
                false,
                true);
        builder.addPersistedProperty("hash",
                RealmFieldType.STRING,
                false,
                false,
                true);
        builder.addPersistedProperty("advice",
                RealmFieldType.STRING,
                false,
                false,
                true);
        builder.addPersistedProperty("body",
                RealmFieldType.STRING,
                false,
                false,
                true);
        builder.addPersistedProperty("symbol",
                RealmFieldType.STRING,
                false,
                false,
                true);
        builder.addPersistedProperty("adviceId",
                RealmFieldType.INTEGER,
                false,
                false,
                true);
        builder.addPersistedProperty("templateId",
                RealmFieldType.INTEGER,
                false,
                false,
                true);
        builder.addPersistedProperty("symbolHash",
                RealmFieldType.STRING,
                false,
                false,
                true);
        builder.addPersistedProperty("createdAt",
                RealmFieldType.INTEGER,
                false,
                false,
                true);
        // schemaInfo is final, so the layout built here cannot be swapped after class load.
        schemaInfo = builder.build();
    }

    /**
     * Caches the numeric key of each column so accessors don't look columns up by name on every
     * call.
     */
    public static final class AdviceCacheColumnInfo extends ColumnInfo {
        public long idIndex;
        public long typeIndex;
        public long hashIndex;
        public long adviceIndex;
        public long bodyIndex;
        public long symbolIndex;
        public long adviceIdIndex;
        public long templateIdIndex;
        public long symbolHashIndex;
        public long createdAtIndex;

        /**
         * Resolves every column key by name from the given schema, so the keys follow the actual
         * table rather than declaration order.
         */
        public AdviceCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // 10 is the column count, and true lets copy overwrite these keys later.
            super(10, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AdviceCache");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.hashIndex = addColumnDetails("hash", "hash", objectSchemaInfo);
            this.adviceIndex = addColumnDetails("advice", "advice", objectSchemaInfo);
            this.bodyIndex = addColumnDetails("body", "body", objectSchemaInfo);
            this.symbolIndex = addColumnDetails("symbol", "symbol", objectSchemaInfo);
            this.adviceIdIndex = addColumnDetails("adviceId", "adviceId", objectSchemaInfo);
            this.templateIdIndex = addColumnDetails("templateId", "templateId", objectSchemaInfo);
            this.symbolHashIndex = addColumnDetails("symbolHash", "symbolHash", objectSchemaInfo);
            this.createdAtIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
        }

        /**
         * Copies every column key from one instance to another; both arguments must really be
         * AdviceCacheColumnInfo or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AdviceCacheColumnInfo src = (AdviceCacheColumnInfo) rawSrc;
            final AdviceCacheColumnInfo dst = (AdviceCacheColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.typeIndex = src.typeIndex;
            dst.hashIndex = src.hashIndex;
            dst.adviceIndex = src.adviceIndex;
            dst.bodyIndex = src.bodyIndex;
            dst.symbolIndex = src.symbolIndex;
            dst.adviceIdIndex = src.adviceIdIndex;
            dst.templateIdIndex = src.templateIdIndex;
            dst.symbolHashIndex = src.symbolHashIndex;
            dst.createdAtIndex = src.createdAtIndex;
        }
    }

    /**
     * proxyState is dereferenced here, so it must already be set; the callers in this class fill
     * the thread-local object context just before construction. Clearing underConstruction ends
     * the phase in which setters follow the default-value path.
     */
    public AdviceCacheRealmProxy() {
        proxyState.underConstruction = false;
    }

    /**
     * Returns a managed AdviceCache for object: the object itself if this same Realm already
     * manages it, a proxy from cache if one was made earlier in this copy, otherwise a proxy for a
     * row that is either updated (update true and a row with the same id exists) or newly created.
     * cache maps source objects to proxies so a shared reference is copied once.
     */
    public static AdviceCache copyOrUpdate(Realm realm, AdviceCacheColumnInfo columnInfo,
                                           AdviceCache object, boolean update,
                                           Map<RealmModel, RealmObjectProxy> cache,
                                           Set<ImportFlag> flags) {
        // Frozen objects skip this check and are copied as plain data, even when they come from
        // the same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().realm;
            if (otherRealm != null) {
                // An object owned by a Realm on another thread cannot be mixed in, so this throws
                // IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same canonical path on the same thread means the object is already in this
                // Realm; returning it avoids writing a duplicate.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        // The per-thread context from which a new proxy picks up its Realm, row and column info
        // during construction.
        final BaseRealm.RealmObjectContext localContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AdviceCache) cachedRealmObject;
        }

        AdviceCache realmObject = null;
        if (update) {
            Table table = realm.schema.getTable(AdviceCache.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Searches the primary-key column for the value object.b() holds; with 42 there and no
            // row keyed 42, the result is NO_MATCH.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.b());
            if (rowIndex == Table.NO_MATCH) {
                // No row to update, so the insert branch below runs instead.
                update = false;
            } else {
                // The finally clears the shared thread context even if construction throws, so a
                // later proxy does not inherit this row.
                try {
                    localContext.realm = realm;
                    localContext.row = table.getUncheckedRow(rowIndex);
                    localContext.columnInfo = columnInfo;
                    localContext.acceptDefaultValue = false;
                    localContext.excludedFields = Collections.emptyList();
                    // Constructing here binds the proxy to the existing row; the values themselves
                    // are written later by updateExistingObject.
                    realmObject = new AdviceCacheRealmProxy();
                    // Registered before the write so later lookups for the same source object in
                    // this copy reuse this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    localContext.clear();
                }
            }
        }

        // update is only still true here if a matching row was found above, so realmObject already
        // holds the proxy for that row.
        if (update) {
            Table table = realm.schema.getTable(AdviceCache.class);
            // Collects every column value so they are written in one call; flags pass through to
            // the builder unchanged.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addInteger(columnInfo.idIndex, object.b());
            builder.addInteger(columnInfo.typeIndex, object.e());
            builder.addString(columnInfo.hashIndex, object.h());
            builder.addString(columnInfo.adviceIndex, object.z());
            builder.addString(columnInfo.bodyIndex, object.i());
            builder.addString(columnInfo.symbolIndex, object.t());
            builder.addInteger(columnInfo.adviceIdIndex, object.p());
            builder.addInteger(columnInfo.templateIdIndex, object.r());
            builder.addString(columnInfo.symbolHashIndex, object.q());
            builder.addInteger(columnInfo.createdAtIndex, object.c());
            // Overwrites all ten columns of the row matching the id value, including columns whose
            // values did not change.
            builder.updateExistingObject();
        } else {
            RealmObjectProxy cachedObject = cache.get(object);
            if (cachedObject != null) {
                realmObject = (AdviceCache) cachedObject;
            } else {
                Table table = realm.schema.getTable(AdviceCache.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addInteger(columnInfo.idIndex, object.b());
                builder.addInteger(columnInfo.typeIndex, object.e());
                builder.addString(columnInfo.hashIndex, object.h());
                builder.addString(columnInfo.adviceIndex, object.z());
                builder.addString(columnInfo.bodyIndex, object.i());
                builder.addString(columnInfo.symbolIndex, object.t());
                builder.addInteger(columnInfo.adviceIdIndex, object.p());
                builder.addInteger(columnInfo.templateIdIndex, object.r());
                builder.addString(columnInfo.symbolHashIndex, object.q());
                builder.addInteger(columnInfo.createdAtIndex, object.c());
                // Inserts a row holding all ten values and returns its handle for the proxy built
                // below.
                UncheckedRow row = builder.createNewObject();
                final BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
                RealmSchema schema = realm.schema;
                // Makes sure the schema's cached column keys are current before they are read on
                // the next line.
                schema.checkIndices();
                // Unlike the update branch, which uses the columnInfo argument, the new proxy
                // takes its column keys from the schema's own cache.
                ColumnInfo objectColumnInfo = schema.columnIndices.getColumnInfo(AdviceCache.class);
                newObjectContext.realm = realm;
                newObjectContext.row = row;
                newObjectContext.columnInfo = objectColumnInfo;
                newObjectContext.acceptDefaultValue = false;
                newObjectContext.excludedFields = Collections.emptyList();
                realmObject = new AdviceCacheRealmProxy();
                // Cleared once the proxy has copied the context, so the next construction on this
                // thread starts empty.
                newObjectContext.clear();
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }

        return realmObject;
    }

    /**
     * Binds this proxy to the Realm, row and column info placed in the thread-local context by
     * whoever constructs it; the early return keeps the first binding on repeated calls.
     */
    @Override
    @SuppressWarnings("cast,hiding")
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext localContext = BaseRealm.objectContext.get();
        // Cast because the context holds a generic ColumnInfo; a context filled for another class
        // would throw ClassCastException here.
        columnInfo = (AdviceCacheColumnInfo) localContext.columnInfo;
        proxyState = new ProxyState<AdviceCache>(this);
        proxyState.realm = localContext.realm;
        proxyState.row = localContext.row;
        proxyState.acceptDefaultValue = localContext.acceptDefaultValue;
    }

    /**
     * Reads the advice column; checkIfValid runs before every access so an unusable Realm fails
     * there instead of inside the row read.
     */
    @Override
    @SuppressWarnings("cast,hiding")
    public String z() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.adviceIndex);
    }

    /**
     * Writes the advice column. While the proxy is under construction the write happens only if
     * acceptDefaultValue is set, and then through the table; afterwards it goes straight to the
     * row.
     */
    @Override
    @SuppressWarnings("cast,hiding")
    public void setAdvice(String value) {
        if (proxyState.underConstruction) {
            // copyOrUpdate sets acceptDefaultValue to false, so values assigned while its proxies
            // are built are dropped instead of overwriting the stored row.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            // The final true marks this write as a default value.
            row.getTable().setString(columnInfo.adviceIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setString(columnInfo.adviceIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast,hiding")
    public String i() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.bodyIndex);
    }

    /**
     * Writes the body column, the one i() reads; the construction rules are those of setAdvice.
     */
    @Override
    @SuppressWarnings("cast,hiding")
    public void setLabel(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setString(columnInfo.bodyIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setString(columnInfo.bodyIndex, value);
        }
    }

    /**
     * The id is stored as a 64-bit integer and narrowed to int here, so a stored 2147483648 reads
     * back as -2147483648.
     */
    @Override
    @SuppressWarnings("cast,hiding")
    public int b() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    @SuppressWarnings("cast,hiding")
    public String h() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.hashIndex);
    }

    /**
     * Same construction rules as setAdvice, applied to the hash column.
     */
    @Override
    @SuppressWarnings("cast,hiding")
    public void setHash(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setString(columnInfo.hashIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setString(columnInfo.hashIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast,hiding")
    public String t() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.symbolIndex);
    }

    /**
     * Same construction rules as setAdvice, applied to the symbol column.
     */
    @Override
    @SuppressWarnings("cast,hiding")
    public void setSymbol(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setString(columnInfo.symbolIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setString(columnInfo.symbolIndex, value);
        }
    }

    /**
     * Reads adviceId, narrowed to int as in b().
     */
    @Override
    @SuppressWarnings("cast,hiding")
    public int p() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.adviceIdIndex);
    }

    /**
     * Reads templateId, narrowed to int as in b().
     */
    @Override
    @SuppressWarnings("cast,hiding")
    public int r() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.templateIdIndex);
    }

    @Override
    @SuppressWarnings("cast,hiding")
    public String q() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.symbolHashIndex);
    }

    /**
     * Same construction rules as setAdvice, applied to the symbolHash column.
     */
    @Override
    @SuppressWarnings("cast,hiding")
    public void setSymbolHash(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setString(columnInfo.symbolHashIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setString(columnInfo.symbolHashIndex, value);
        }
    }

    /**
     * Reads createdAt, narrowed to int as in b().
     */
    @Override
    @SuppressWarnings("cast,hiding")
    public int c() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.createdAtIndex);
    }

    /**
     * Builds a fresh column-key set from the given schema; each call resolves every column again.
     */
    public static AdviceCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AdviceCacheColumnInfo(schemaInfo);
    }

    /**
     * Exposes the proxy state so copyOrUpdate can see which Realm owns an object passed to it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Reads the type column, narrowed to int as in b().
     */
    @Override
    @SuppressWarnings("cast,hiding")
    public int e() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.typeIndex);
    }

    /**
     * Two proxies are equal only if they point at the same row of the same table in the same Realm
     * file, with the same frozen state and version; field values are never compared.
     */
    @Override
    @SuppressWarnings("cast,hiding")
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so an unmanaged AdviceCache never equals a proxy even
        // with identical values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AdviceCacheRealmProxy aAdvice = (AdviceCacheRealmProxy) o;

        BaseRealm realm = this.proxyState.realm;
        BaseRealm otherRealm = aAdvice.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        // Objects from two snapshots of the same file at different versions count as different.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = this.proxyState.row.getTable().getName();
        String otherTableName = aAdvice.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // Once the Realm and table match, equal row keys mean the same row.
        if (this.proxyState.row.getObjectKey() != aAdvice.proxyState.row.getObjectKey()) {
            return false;
        }

        return true;
    }

    /**
     * Hashes path, table name and row key, all of which equals compares, so equal proxies always
     * hash alike.
     */
    @Override
    @SuppressWarnings("cast,hiding")
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        // A null path or table name contributes 0 to the combination.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: key 5 gives 5 ^ 0 = 5, while key 2^32 + 5 gives 5 ^ 1
        // = 4 after the cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
