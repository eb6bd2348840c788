/*
 * Binds a Coin subclass to a Realm table named CoinStatistic with four persisted columns: a
 * nullable string primary key _ID, a nullable string hash, and two required integers, answer and
 * createdAt. The static block describes that table to the native layer, and
 * CoinStatisticColumnInfo resolves each property to its column key in an opened schema.
 * copyOrUpdate writes a source object's values into the table through a native object builder and
 * returns a proxy bound to the resulting row. Before constructing each proxy, copyOrUpdate fills a
 * thread-local object context and clears it afterwards; realm$injectObjectContext copies realm,
 * row and column keys from that context, and the accessors then read and write the row directly.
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

import app.coin.Coin;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.NativeContext;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class CoinStatisticRealmProxy extends Coin
        implements RealmObjectProxy, CoinStatisticRealmInterface {

    /**
     * Native description of the CoinStatistic table, built once when the class loads.
     */
    public static final OsObjectSchemaInfo schemaInfo;
    /**
     * Column keys for this proxy's table, taken from the object context; every accessor indexes
     * the row with them.
     */
    public CoinStatisticColumnInfo columnInfo;
    /**
     * Holds realm, row and construction flags; it is null until realm$injectObjectContext runs.
     */
    public ProxyState<Coin> proxyState;

    static {
        // One slot per persisted property, in the same order as the column info below; there are
        // no link properties, so the link-target array is empty.
        final long[] nativePropertyRefs = new long[4];
        final long[] nativeLinkTargetTableRefs = new long[0];
        // The false passed to convertFromRealmFieldType leaves _ID nullable, and the following
        // true makes it the primary key; answer and createdAt below pass true, making them
        // required.
        nativePropertyRefs[0] = Property.nativeCreatePersistedProperty("_ID", Property.convertFromRealmFieldType(RealmFieldType.STRING, false), true, false);
        nativePropertyRefs[1] = Property.nativeCreatePersistedProperty("hash", Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        nativePropertyRefs[2] = Property.nativeCreatePersistedProperty("answer", Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
        nativePropertyRefs[3] = Property.nativeCreatePersistedProperty("createdAt", Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
        // The name given here is the one CoinStatisticColumnInfo looks up again, so the two must
        // stay identical.
        schemaInfo = new OsObjectSchemaInfo("CoinStatistic", null);
        OsObjectSchemaInfo.nativeAddProperties(schemaInfo.nativePtr, nativePropertyRefs, nativeLinkTargetTableRefs);
    }

    /**
     * Maps each property to its column key; copy overwrites all four keys of one instance with
     * another's.
     */
    public static final class CoinStatisticColumnInfo extends ColumnInfo {
        public long idIndex;
        public long hashIndex;
        public long answerIndex;
        public long createdAtIndex;

        public CoinStatisticColumnInfo(OsSchemaInfo schemaInfo) {
            // The count 4 matches the properties registered in the static block.
            super(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CoinStatistic");
            // Both name arguments are the same for every column.
            this.idIndex = addColumnDetails("_ID", "_ID", objectSchemaInfo);
            this.hashIndex = addColumnDetails("hash", "hash", objectSchemaInfo);
            this.answerIndex = addColumnDetails("answer", "answer", objectSchemaInfo);
            this.createdAtIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Either cast throws ClassCastException if an argument is a different ColumnInfo
            // subclass.
            final CoinStatisticColumnInfo src = (CoinStatisticColumnInfo) rawSrc;
            final CoinStatisticColumnInfo dst = (CoinStatisticColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.hashIndex = src.hashIndex;
            dst.answerIndex = src.answerIndex;
            dst.createdAtIndex = src.createdAtIndex;
        }
    }

    public CoinStatisticRealmProxy() {
        // Marks construction as finished, so later set_ID calls throw and setHash writes through
        // the managed row.
        proxyState.underConstruction = false;
    }

    /**
     * Returns the managed form of object: the object itself when it already belongs to the same
     * realm file on this thread, a cached proxy when this import already handled it, or else a
     * proxy for a row inserted or updated from its values. The cache lets repeated references to
     * one source object within an import share a single row.
     */
    public static Coin copyOrUpdate(Realm realm, CoinStatisticColumnInfo columnInfo,
                                    Coin object, boolean update,
                                    Map<RealmModel, RealmObjectProxy> cache,
                                    Set<ImportFlag> flags) {
        ImportFlag checkSameValuesFlag = ImportFlag.CHECK_SAME_VALUES_BEFORE_SET;
        // Frozen objects skip this shortcut and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().realm;
            if (otherRealm != null) {
                // Copying across threads is rejected before anything is written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same realm file means the object already lives here; returning it avoids writing
                // a duplicate row.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext localContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Coin) cachedRealmObject;
        }

        Coin realmObject = null;
        // With update, the existing row is found by primary key; a null key matches a row whose
        // _ID is null.
        if (update) {
            Table table = realm.schema.getTable(Coin.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex;
            Object primaryKeyValue = object.a();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(table.nativePtr, pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, (String) primaryKeyValue);
            }
            // No row holds this key, so the insert path runs instead; importing key "x" into an
            // empty table creates a new row.
            if (rowIndex == Table.NO_MATCH) {
                update = false;
            } else {
                // The context is filled just before constructing the proxy so that it can be bound
                // to the found row; clearing it in finally keeps that row from reaching a later
                // proxy on this thread.
                try {
                    localContext.realm = realm;
                    localContext.row = table.getUncheckedRow(rowIndex);
                    localContext.columnInfo = columnInfo;
                    localContext.acceptDefaultValue = false;
                    localContext.excludedFields = Collections.emptyList();
                    realmObject = new CoinStatisticRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    localContext.clear();
                }
            }
        }

        // Update path: all four values go into a builder and are applied to the row matching the
        // primary key, and realmObject is the proxy created above for that row.
        if (update) {
            Table table = realm.schema.getTable(Coin.class);
            long sharedRealmPtr = table.sharedRealm.getNativePtr();
            table.nativeGetColumnNames(table.nativePtr);
            long tablePtr = table.nativePtr;
            long builderPtr = OsObjectBuilder.nativeCreateBuilder();
            // With CHECK_SAME_VALUES_BEFORE_SET present, the native update may skip columns whose
            // value is unchanged.
            boolean checkSameValues = flags.contains(checkSameValuesFlag);
            long pkColumnIndex = columnInfo.idIndex;
            String primaryKeyValue = object.a();
            // Nulls are added explicitly so that every column receives a value in the builder.
            if (primaryKeyValue == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, pkColumnIndex);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, pkColumnIndex, primaryKeyValue);
            }
            long hashColumnIndex = columnInfo.hashIndex;
            String hash = object.h();
            if (hash == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, hashColumnIndex);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, hashColumnIndex, hash);
            }
            long answerColumnIndex = columnInfo.answerIndex;
            Integer answer = object.u3();
            if (answer == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, answerColumnIndex);
            } else {
                OsObjectBuilder.nativeAddInteger(builderPtr, answerColumnIndex, answer.intValue());
            }
            long createdAtColumnIndex = columnInfo.createdAtIndex;
            Integer createdAt = object.c();
            if (createdAt == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, createdAtColumnIndex);
            } else {
                OsObjectBuilder.nativeAddInteger(builderPtr, createdAtColumnIndex, createdAt.intValue());
            }
            // The builder lives in native memory, so it is destroyed in finally even if the write
            // throws.
            try {
                // Passing true asks for the existing row with the same primary key to be updated.
                OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr, true, checkSameValues);
            } finally {
                OsObjectBuilder.nativeDestroyBuilder(builderPtr);
            }
        } else {
            RealmObjectProxy cachedObject = cache.get(object);
            if (cachedObject != null) {
                realmObject = (Coin) cachedObject;
            } else {
                // Insert path: fills the builder with the same four values, in the same column
                // order as the update path.
                Table table = realm.schema.getTable(Coin.class);
                OsSharedRealm sharedRealm = table.sharedRealm;
                long sharedRealmPtr = sharedRealm.getNativePtr();
                table.nativeGetColumnNames(table.nativePtr);
                long tablePtr = table.nativePtr;
                long builderPtr = OsObjectBuilder.nativeCreateBuilder();
                NativeContext context = sharedRealm.context;
                flags.contains(checkSameValuesFlag);
                long pkColumnIndex = columnInfo.idIndex;
                String primaryKeyValue = object.a();
                if (primaryKeyValue == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, pkColumnIndex);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, pkColumnIndex, primaryKeyValue);
                }
                long hashColumnIndex = columnInfo.hashIndex;
                String hash = object.h();
                if (hash == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, hashColumnIndex);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, hashColumnIndex, hash);
                }
                long answerColumnIndex = columnInfo.answerIndex;
                Integer answer = object.u3();
                if (answer == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, answerColumnIndex);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, answerColumnIndex, answer.intValue());
                }
                long createdAtColumnIndex = columnInfo.createdAtIndex;
                Integer createdAt = object.c();
                if (createdAt == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, createdAtColumnIndex);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, createdAtColumnIndex, createdAt.intValue());
                }
                UncheckedRow row;
                try {
                    // Both flags are false, so this is a plain insert with no same-value check;
                    // the returned key identifies the new row.
                    long objectKey = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr,
                            builderPtr, false, false);
                    row = new UncheckedRow(context, table, objectKey);
                } finally {
                    OsObjectBuilder.nativeDestroyBuilder(builderPtr);
                }
                final BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
                RealmSchema schema = realm.schema;
                // Refreshes the column keys before Coin's column info is read for the new proxy.
                schema.checkIndices();
                ColumnInfo objectColumnInfo = schema.columnIndices.getColumnInfo(Coin.class);
                newObjectContext.realm = realm;
                newObjectContext.row = row;
                newObjectContext.columnInfo = objectColumnInfo;
                newObjectContext.acceptDefaultValue = false;
                newObjectContext.excludedFields = Collections.emptyList();
                realmObject = new CoinStatisticRealmProxy();
                // Clears the context right after construction so that the new row does not stay in
                // the thread-local context.
                newObjectContext.clear();
                // Later references to the same source object in this import reuse this proxy and
                // row.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }

        return realmObject;
    }

    @Override
    @SuppressWarnings("cast,hiding")
    public void realm$injectObjectContext() {
        // Already injected: the existing binding is kept rather than replaced by whatever the
        // context now holds.
        if (proxyState != null) {
            return;
        }
        // Reads the values that copyOrUpdate placed in the thread-local context just before
        // constructing this proxy.
        final BaseRealm.RealmObjectContext localContext = BaseRealm.objectContext.get();
        columnInfo = (CoinStatisticColumnInfo) localContext.columnInfo;
        proxyState = new ProxyState<Coin>(this);
        proxyState.realm = localContext.realm;
        proxyState.row = localContext.row;
        proxyState.acceptDefaultValue = localContext.acceptDefaultValue;
    }

    @Override
    @SuppressWarnings("cast,hiding")
    public String a() {
        // checkIfValid throws if the realm is closed or used from a thread other than its own, so
        // stale proxies fail before the row is touched.
        proxyState.realm.checkIfValid();
        // a() reads the _ID column of the bound row.
        return proxyState.row.getString(columnInfo.idIndex);
    }

    @Override
    public void set_ID(String value) {
        // The builder writes the primary key when the row is created, so an assignment during
        // construction is dropped and any later one throws after the validity check.
        if (proxyState.underConstruction) {
            // Ignored while the object is being created.
        } else {
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field '_ID' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast,hiding")
    public String h() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.hashIndex);
    }

    @Override
    public void setHash(String value) {
        // During construction, a value is written only when default values are accepted; the
        // table-level setter is then used with the row's key, and the final true marks the write
        // as a default value.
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
    public int u3() {
        proxyState.realm.checkIfValid();
        // The column holds a 64-bit integer; the cast keeps only the low 32 bits, so a stored
        // 4294967297 reads back as 1.
        return (int) proxyState.row.getLong(columnInfo.answerIndex);
    }

    @Override
    @SuppressWarnings("cast,hiding")
    public int c() {
        proxyState.realm.checkIfValid();
        // Reads createdAt with the same 32-bit narrowing as u3.
        return (int) proxyState.row.getLong(columnInfo.createdAtIndex);
    }

    /**
     * Builds the column keys for this table from an opened schema.
     */
    public static CoinStatisticColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CoinStatisticColumnInfo(schemaInfo);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns null until realm$injectObjectContext has run.
        return proxyState;
    }

    /**
     * Two proxies are equal only when they point to the same row key in same-named tables of the
     * same realm file, at the same version and frozen state; because classes must match exactly,
     * an unmanaged Coin never equals a proxy.
     */
    @Override
    @SuppressWarnings("cast,hiding")
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CoinStatisticRealmProxy aCoinStatistic = (CoinStatisticRealmProxy) o;

        BaseRealm realm = this.proxyState.realm;
        BaseRealm otherRealm = aCoinStatistic.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        // The same row read at two different transaction versions compares unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = this.proxyState.row.getTable().getName();
        String otherTableName = aCoinStatistic.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        if (this.proxyState.row.getObjectKey() != aCoinStatistic.proxyState.row.getObjectKey()) {
            return false;
        }

        return true;
    }

    @Override
    @SuppressWarnings("cast,hiding")
    public int hashCode() {
        // Combines path, table name and row key using the 17/31 scheme; version and frozen state
        // are left out, so objects that equals tells apart may share a hash, which the hashCode
        // contract allows.
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by xoring its halves: key 5 contributes 5, and key
        // 4294967296 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
