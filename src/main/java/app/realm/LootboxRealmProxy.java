/*
 * Binds a LootboxRecord to one row of the "Lootbox" table, reading and writing its ten columns
 * through proxyState. The static block declares the table's schema; ColumnInfo resolves each
 * column name to a column key, and every getter reads its column through those keys. copyOrUpdate
 * turns a plain record into a managed one. It either overwrites the row with the same _ID or
 * inserts a new row. Before each `new LootboxRealmProxy()` it fills the thread's
 * BaseRealm.objectContext so that realm$injectObjectContext can pick up the realm, row and column
 * info, then it clears the context.
 */
package app.realm;

import io.realm.RealmModel;
import io.realm.RealmObject;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmSchema;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import app.reward.LootboxRecord;
import app.util.AppHelpers;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each instance is only usable once proxyState and columnInfo have been injected; until then every
 * getter would fail on a null reference.
 */
public class LootboxRealmProxy extends LootboxRecord implements RealmObjectProxy, LootboxFields {

    /**
     * Built once when the class loads and describes the ten persisted columns in the order
     * ColumnInfo later looks them up.
     */
    public static final OsObjectSchemaInfo schemaInfo;

    /**
     * Set by realm$injectObjectContext from the thread's object context and shared by all getters
     * and setters to find their column keys.
     */
    public ColumnInfo columnInfo;
    /**
     * Holds the realm, row and construction flags; it is null until realm$injectObjectContext
     * runs, and equals, hashCode and every accessor dereference it.
     */
    public ProxyState<LootboxRecord> proxyState;

    static {
        // Ten persisted properties and zero computed ones; the count must match the number of
        // addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Lootbox", 10, 0);
        // The flags are primary key, indexed and required: only _ID is the primary key, and every
        // column is required, so none may hold null.
        builder.addPersistedProperty("_ID", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("number", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isOpened", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("openedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("initAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isHandler", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isSender", RealmFieldType.INTEGER, false, false, true);
        schemaInfo = builder.build();
    }

    public LootboxRealmProxy() {

        // proxyState must already be set when this line runs; marking construction finished
        // switches setters from the silent construction path to real writes.
        proxyState.underConstruction = false;
    }

    /**
     * Returns a managed LootboxRecord for newObject. With update true, a row whose _ID matches is
     * overwritten; otherwise, or if no match exists, a new row is inserted. The cache maps each
     * source object to its proxy, so one source met twice in a single copy yields a single row.
     */
    public static LootboxRecord copyOrUpdate(Realm realm, ColumnInfo columnInfo, LootboxRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
                                              Set<ImportFlag> flags) {
        // An object already managed by a Realm of the same path is returned as it is.
        if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject)) {
            final ProxyState proxyState = ((RealmObjectProxy) newObject).realmGet$proxyState();
            if (proxyState.realm != null) {
                BaseRealm baseExistingRealm = proxyState.realm;
                // Managed objects from a Realm open on another thread are rejected outright rather
                // than copied.
                if (baseExistingRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (baseExistingRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return newObject;
                }
            }
        }
        // The context is per thread, so filling it here cannot leak into proxies built on other
        // threads.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // A source already copied during this call returns the same proxy, which avoids inserting
        // a duplicate row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LootboxRecord) cachedRealmObject;
        }

        LootboxRecord realmObject = null;
        // canUpdate starts as the caller's wish and drops to false when no row with this _ID
        // exists, sending control to the insert branch.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(LootboxRecord.class);
            long pkColumnIndex = columnInfo.primaryKeyIndex;
            String pkValue = newObject.getID();
            // Looks up the primary key column; for example, update true with an _ID of "a" absent
            // from the table gives -1, so canUpdate becomes false and a new row is created.
            long rowIndex = table.findFirstString(pkColumnIndex, pkValue);
            if (rowIndex != -1L) {
                try {
                    UncheckedRow checkedRow = table.getUncheckedRow(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    // These context fields are what realm$injectObjectContext copies into the new
                    // proxy; they must be set before the constructor runs.
                    context.realm = realm;
                    context.row = checkedRow;
                    context.columnInfo = columnInfo;
                    context.acceptDefaultValue = false;
                    context.excludedFields = excludeFields;
                    // Constructing the proxy here binds it to the existing row, so the values
                    // written below are visible through it.
                    realmObject = new app.realm.LootboxRealmProxy();
                    cache.put(newObject, (RealmObjectProxy) realmObject);
                } finally {
                    // Clearing in finally keeps stale realm and row references out of the thread's
                    // context even if construction throws.
                    context.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // Overwrite the existing row with the values of the new object.
            Table table = realm.schema.getTable(LootboxRecord.class);
            // All ten columns are written, including the unchanged primary key;
            // updateExistingObject then replaces the row's values with these.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addString(columnInfo.primaryKeyIndex, newObject.getID());
            builder.addInteger(columnInfo.idIndex, newObject.getId());
            builder.addInteger(columnInfo.numberIndex, newObject.getNumber());
            builder.addInteger(columnInfo.typeIndex, newObject.getType());
            builder.addInteger(columnInfo.isOpenedIndex, newObject.getIsOpened());
            builder.addInteger(columnInfo.openedAtIndex, newObject.getOpenedAt());
            builder.addInteger(columnInfo.initAtIndex, newObject.getInitAt());
            builder.addInteger(columnInfo.createdAtIndex, newObject.getCreatedAt());
            builder.addInteger(columnInfo.isHandlerIndex, newObject.getIsHandler());
            builder.addInteger(columnInfo.isSenderIndex, newObject.getIsSender());
            builder.updateExistingObject();
        } else {
            // No row to update: reuse a cached copy or create a new row.
            RealmObjectProxy cachedRealmObject2 = cache.get(newObject);
            // Repeats the earlier cache check, so a source cached in the meantime is reused rather
            // than inserted twice.
            if (cachedRealmObject2 != null) {
                realmObject = (LootboxRecord) cachedRealmObject2;
            } else {
                Table table = realm.schema.getTable(LootboxRecord.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                // Every required column is supplied before createNewObject, since the schema marks
                // all ten as required.
                builder.addString(columnInfo.primaryKeyIndex, newObject.getID());
                builder.addInteger(columnInfo.idIndex, newObject.getId());
                builder.addInteger(columnInfo.numberIndex, newObject.getNumber());
                builder.addInteger(columnInfo.typeIndex, newObject.getType());
                builder.addInteger(columnInfo.isOpenedIndex, newObject.getIsOpened());
                builder.addInteger(columnInfo.openedAtIndex, newObject.getOpenedAt());
                builder.addInteger(columnInfo.initAtIndex, newObject.getInitAt());
                builder.addInteger(columnInfo.createdAtIndex, newObject.getCreatedAt());
                builder.addInteger(columnInfo.isHandlerIndex, newObject.getIsHandler());
                builder.addInteger(columnInfo.isSenderIndex, newObject.getIsSender());

                // Create the row, then the proxy bound to it.
                UncheckedRow uncheckedRow = builder.createNewObject();
                BaseRealm.RealmObjectContext localContext = BaseRealm.objectContext.get();
                RealmSchema schema = realm.schema;
                // checkIndices runs before the column info is fetched, because the proxy reads its
                // column keys from the schema's column indices.
                schema.checkIndices();
                io.realm.internal.ColumnInfo schemaColumnInfo = schema.columnIndices.getColumnInfo(LootboxRecord.class);
                List<String> excludeFields = Collections.emptyList();
                localContext.realm = realm;
                localContext.row = uncheckedRow;
                localContext.columnInfo = schemaColumnInfo;
                localContext.acceptDefaultValue = false;
                localContext.excludedFields = excludeFields;
                // Binds the new proxy to the freshly created row via the context filled just
                // above.
                realmObject = new app.realm.LootboxRealmProxy();
                localContext.clear();

                // Caching after creation lets later references to the same source within this copy
                // resolve to this proxy.
                cache.put(newObject, (RealmObjectProxy) realmObject);
            }
        }
        return realmObject;
    }

    @Override
    public int getIsSender() {
        proxyState.realm.checkIfValid();
        // Columns are stored as long and cast to int, so a stored value outside the int range is
        // truncated.
        return (int) proxyState.row.getLong(columnInfo.isSenderIndex);
    }

    /**
     * The primary key is write-once: during construction the call is ignored, and afterwards it
     * always throws, so _ID changes only by inserting a new row.
     */
    public void setId(String value) {
        ProxyState<LootboxRecord> proxyState = this.proxyState;
        if (proxyState.underConstruction) {
            return;
        } else {
            // checkIfValid runs first, so a call on an unusable realm fails on that check before
            // the primary key error is reached.
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field '_ID' cannot be changed after object was created.");
        }
    }

    /**
     * Writes isOpened; this is the only setter here that stores a column value.
     */
    public void setOpened(int value) {
        ProxyState<LootboxRecord> proxyState = this.proxyState;
        if (proxyState.underConstruction) {
            // During construction a value is stored only when the context allowed default values;
            // copyOrUpdate always sets acceptDefaultValue false, so for proxies it builds this
            // branch returns without writing.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // While the object is still being built, the write goes through the table by object
            // key, with the final argument set to true.
            row.getTable().setLong(columnInfo.isOpenedIndex, row.getObjectKey(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            // After construction the write goes straight to the bound row once the realm passes
            // checkIfValid.
            proxyState.row.setLong(columnInfo.isOpenedIndex, value);
        }
    }

    @Override
    public String getID() {
        proxyState.realm.checkIfValid();
        // Reads the primary key column; copyOrUpdate calls this on the source object to find an
        // existing row.
        return proxyState.row.getString(columnInfo.primaryKeyIndex);
    }

    /**
     * Resolves column keys from the given schema; the caller supplies the schema that contains the
     * "Lootbox" object type.
     */
    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo);
    }

    @Override
    public int getId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.idIndex);
    }

    @Override
    public int getCreatedAt() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.createdAtIndex);
    }

    @Override
    public int getIsHandler() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.isHandlerIndex);
    }

    @Override
    public int getType() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.typeIndex);
    }

    @Override
    public String toString() {
        // An invalid object yields a fixed text instead of reading columns, which would fail on a
        // deleted or closed row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Builds text of the form Lootbox = proxy[{_ID:x},{id:1},...], one brace pair per column
        // in schema order; the final closing strings are passed to AppHelpers.appendTwoStrings.
        StringBuilder stringBuilder = new StringBuilder("Lootbox = proxy[");
        stringBuilder.append("{_ID:");
        stringBuilder.append(getID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number:");
        stringBuilder.append(getNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOpened:");
        stringBuilder.append(getIsOpened());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{openedAt:");
        stringBuilder.append(getOpenedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{initAt:");
        stringBuilder.append(getInitAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(getCreatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isHandler:");
        stringBuilder.append(getIsHandler());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSender:");
        stringBuilder.append(getIsSender());
        return AppHelpers.appendTwoStrings(stringBuilder, "}", "]");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal; a plain LootboxRecord with the
        // same values never is.
        if (o == null || app.realm.LootboxRealmProxy.class != o.getClass()) return false;

        app.realm.LootboxRealmProxy aLootbox = (app.realm.LootboxRealmProxy)o;

        BaseRealm realm = this.proxyState.realm;
        BaseRealm otherRealm = aLootbox.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        // Two proxies are equal only when they share the Realm file path, frozen state, snapshot
        // version, table name and row key, so the same row seen at two versions counts as
        // different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aLootbox.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys identify a row within its table, so this comparison completes the identity
        // started by the path and table checks.
        if (proxyState.row.getObjectKey() != aLootbox.proxyState.row.getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes path, table name and row key but not version or frozen state, so objects that are
        // equal still hash alike.
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: key 5 gives 5, while key 4294967297 gives
        // (int)(4294967297 ^ 1) = 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public int getNumber() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.numberIndex);
    }

    @Override
    public int getIsOpened() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.isOpenedIndex);
    }

    /**
     * Copies the thread's object context into this proxy; copyOrUpdate sets that context right
     * before each construction.
     */
    @Override
    public void realm$injectObjectContext() {
        // An existing proxyState is kept, so a second call never rebinds the object to another
        // row.
        if (proxyState != null)
            return;
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry this class's ColumnInfo; any other column info
        // type throws ClassCastException.
        columnInfo = (app.realm.LootboxRealmProxy.ColumnInfo) context.columnInfo;
        proxyState = new ProxyState<>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
    }

    @Override
    public int getOpenedAt() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.openedAtIndex);
    }

    @Override
    public int getInitAt() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.initAtIndex);
    }

    /**
     * copyOrUpdate reads this to tell whether a record is already managed and by which realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Stores one column key per persisted field, resolved by name from the schema rather than by
     * position.
     */
    public static final class ColumnInfo extends io.realm.internal.ColumnInfo {

        public long primaryKeyIndex;
        public long idIndex;
        public long numberIndex;
        public long typeIndex;
        public long isOpenedIndex;
        public long openedAtIndex;
        public long initAtIndex;
        public long createdAtIndex;
        public long isHandlerIndex;
        public long isSenderIndex;

        public ColumnInfo(OsSchemaInfo schemaInfo) {
            // Ten column slots, and true makes the info mutable so that copy can overwrite its
            // keys.
            super(10, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Lootbox");

            // Each key is looked up by its column name in the "Lootbox" schema; the internal and
            // public names are identical here.
            this.primaryKeyIndex = addColumnDetails("_ID", "_ID", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.numberIndex = addColumnDetails("number", "number", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.isOpenedIndex = addColumnDetails("isOpened", "isOpened", objectSchemaInfo);
            this.openedAtIndex = addColumnDetails("openedAt", "openedAt", objectSchemaInfo);
            this.initAtIndex = addColumnDetails("initAt", "initAt", objectSchemaInfo);
            this.createdAtIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.isHandlerIndex = addColumnDetails("isHandler", "isHandler", objectSchemaInfo);
            this.isSenderIndex = addColumnDetails("isSender", "isSender", objectSchemaInfo);
        }

        @Override
        public final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            // Both arguments must be this ColumnInfo type or the casts throw; all ten keys are
            // copied, so any new column needs a matching line.
            final ColumnInfo src = (ColumnInfo) rawSrc;
            final ColumnInfo dst = (ColumnInfo) rawDst;
            dst.primaryKeyIndex = src.primaryKeyIndex;
            dst.idIndex = src.idIndex;
            dst.numberIndex = src.numberIndex;
            dst.typeIndex = src.typeIndex;
            dst.isOpenedIndex = src.isOpenedIndex;
            dst.openedAtIndex = src.openedAtIndex;
            dst.initAtIndex = src.initAtIndex;
            dst.createdAtIndex = src.createdAtIndex;
            dst.isHandlerIndex = src.isHandlerIndex;
            dst.isSenderIndex = src.isSenderIndex;
        }
    }
}
