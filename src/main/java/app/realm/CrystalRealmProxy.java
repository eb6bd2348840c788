/*
 * Maps CrystalViewModel objects onto rows of a Realm table named "Crystal", which has a String
 * primary key _ID and twelve required integer columns. ColumnInfo resolves each property to a
 * column index. Each getter reads the bound row through proxyState, checking the realm first and
 * narrowing the stored long to int. A proxy gets its realm, row and column info from the
 * thread-local BaseRealm.objectContext, which copyOrUpdate and copy fill just before constructing
 * it and clear right after. copyOrUpdate returns an object already live in the same file unchanged
 * and reuses entries from the shared cache; otherwise it overwrites the row matching the id or
 * inserts a new row through OsObjectBuilder. equals and hashCode key a proxy on file path, table
 * name and object key, and equals also matches version and frozen state.
 */
package app.realm;

import io.realm.RealmModel;
import io.realm.RealmObject;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmSchema;

import app.crystal.CrystalViewModel;
import io.realm.internal.RealmObjectProxy;
import app.util.AppHelpers;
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

@SuppressWarnings("all")
public class CrystalRealmProxy extends CrystalViewModel
        implements RealmObjectProxy, CrystalFields {

    /**
     * Holds the column index for each of the 13 Crystal properties, resolved by name against a
     * schema, so row reads and builder writes can address columns directly.
     */
    public static final class ColumnInfo extends io.realm.internal.ColumnInfo {
        public long idIndex;
        public long levelIndex;
        public long resourceIdIndex;
        public long numberIndex;
        public long sizeIndex;
        public long countIndex;
        public long isNewIndex;
        public long isClickedIndex;
        public long clickedAtIndex;
        public long countClickedIndex;
        public long clickLastAtIndex;
        public long createdAtIndex;
        public long isHandlerIndex;

        public ColumnInfo(OsSchemaInfo schemaInfo) {
            // Sizes the map for 13 columns, one per addColumnDetails call below; the true argument
            // makes the instance mutable, so copy can later overwrite its indices.
            super(13, true);
            // "Crystal" must match the name used in createExpectedObjectSchemaInfo, or the lookups
            // below find no object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Crystal");
            // Each call registers the property under its Java name and its stored column name
            // (both "_ID" here) and returns the index that later reads and writes use.
            this.idIndex = this.addColumnDetails("_ID", "_ID", objectSchemaInfo);
            this.levelIndex = this.addColumnDetails("level", "level", objectSchemaInfo);
            this.resourceIdIndex = this.addColumnDetails("resourceId", "resourceId", objectSchemaInfo);
            this.numberIndex = this.addColumnDetails("number", "number", objectSchemaInfo);
            this.sizeIndex = this.addColumnDetails("size", "size", objectSchemaInfo);
            this.countIndex = this.addColumnDetails("count", "count", objectSchemaInfo);
            this.isNewIndex = this.addColumnDetails("isNew", "isNew", objectSchemaInfo);
            this.isClickedIndex = this.addColumnDetails("isClicked", "isClicked", objectSchemaInfo);
            this.clickedAtIndex = this.addColumnDetails("clickedAt", "clickedAt", objectSchemaInfo);
            this.countClickedIndex = this.addColumnDetails("countClicked", "countClicked", objectSchemaInfo);
            this.clickLastAtIndex = this.addColumnDetails("clickLastAt", "clickLastAt", objectSchemaInfo);
            this.createdAtIndex = this.addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.isHandlerIndex = this.addColumnDetails("isHandler", "isHandler", objectSchemaInfo);
        }

        /**
         * Overwrites every index field of dst with the value in src. A property added to
         * ColumnInfo must also be copied here, or dst keeps its old index after indices are
         * refreshed.
         */
        @Override
        public final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            // Both arguments must be this ColumnInfo subclass; any other ColumnInfo makes the cast
            // throw ClassCastException.
            final ColumnInfo src = (ColumnInfo) rawSrc;
            final ColumnInfo dst = (ColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.levelIndex = src.levelIndex;
            dst.resourceIdIndex = src.resourceIdIndex;
            dst.numberIndex = src.numberIndex;
            dst.sizeIndex = src.sizeIndex;
            dst.countIndex = src.countIndex;
            dst.isNewIndex = src.isNewIndex;
            dst.isClickedIndex = src.isClickedIndex;
            dst.clickedAtIndex = src.clickedAtIndex;
            dst.countClickedIndex = src.countClickedIndex;
            dst.clickLastAtIndex = src.clickLastAtIndex;
            dst.createdAtIndex = src.createdAtIndex;
            dst.isHandlerIndex = src.isHandlerIndex;
        }
    }

    /**
     * Built once when the class loads; it describes the table layout this proxy expects to find in
     * the Realm file.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext and read by every getter; it must describe the same
     * table as proxyState.row.
     */
    public ColumnInfo columnInfo;
    /**
     * Holds the realm, the bound row and the construction flag. It stays null until
     * realm$injectObjectContext runs, so no getter may be called before that.
     */
    public ProxyState<CrystalViewModel> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * when this runs. A field declared without an initializer keeps a value set during the
     * superclass constructor.
     */
    public CrystalRealmProxy() {
        // Ending construction here is what makes setSessionId reject any later change to the key.
        proxyState.underConstruction = false;
    }

    /**
     * Binds this instance to the realm, row and column info held in the current thread's object
     * context. Because of the null check, this happens at most once.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // The context is per thread, so the caller must fill it on this same thread just before
        // constructing the proxy; copyOrUpdate and copy do exactly that.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<>(this);
        this.proxyState.realm = context.realm;
        this.proxyState.row = context.row;
        // Passed through unchanged; both construction paths in this class set it to false.
        this.proxyState.acceptDefaultValue = context.acceptDefaultValue;
    }

    @Override
    @SuppressWarnings("cast")
    public String getId() {
        // Every getter starts with checkIfValid, which throws if the realm is closed or is used
        // from a thread other than the one that opened it.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.idIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int getLevel() {
        proxyState.realm.checkIfValid();
        // The integer columns store 64-bit values, and the cast keeps only the low 32 bits: a
        // stored 4294967297 reads back as 1, and 2147483648 reads back as -2147483648. The other
        // int getters follow the same pattern.
        return (int) proxyState.row.getLong(columnInfo.levelIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int getResourceId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.resourceIdIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int getNumber() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.numberIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int getSize() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.sizeIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int getCount() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.countIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int getIsNew() {
        proxyState.realm.checkIfValid();
        // Returned as int, not boolean. The column is an INTEGER in SCHEMA_INFO, so values other
        // than 0 and 1 can come back here, and the same holds for getIsClicked and getIsHandler.
        return (int) proxyState.row.getLong(columnInfo.isNewIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int getIsClicked() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.isClickedIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int getClickedAt() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.clickedAtIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int getCountClicked() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.countClickedIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int getClickLastAt() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.clickLastAtIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int getCreatedAt() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.createdAtIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public int getIsHandler() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.isHandlerIndex);
    }

    /**
     * Never stores the given value. While underConstruction is true it returns without effect, and
     * afterwards it throws, so _ID can only be written by the OsObjectBuilder calls in copy and
     * updateRealm.
     */
    @Override
    public void setSessionId(String value) {
        // The primary key can only be set while the object is being built.
        if (!proxyState.underConstruction) {
            // Validity is checked first, so a closed realm or a wrong thread raises that error
            // rather than the primary-key one.
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field '_ID' cannot be changed after object was created.");
        }
    }

    /**
     * copyOrUpdate reads this from any proxy it is given, to find which realm, if any, already
     * manages that object.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns a managed CrystalViewModel in realm for object. The cache maps each source object to
     * its managed result for the whole operation, so a source met twice yields the same proxy and
     * a single row. With update true, the row is found by _ID and overwritten; with update false,
     * or when no row has that id, a new row is inserted.
     */
    @SuppressWarnings("all")
    public static CrystalViewModel copyOrUpdate(Realm realm, ColumnInfo columnInfo, CrystalViewModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live, non-frozen object managed on this thread by a realm with the same canonical path
        // is returned as is. A frozen object, or one from another file, falls through and is
        // copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            final ProxyState<?> proxyState = proxy.realmGet$proxyState();
            if (proxyState.realm != null) {
                final BaseRealm otherRealm = proxyState.realm;
                // Objects from another thread are rejected before any path comparison or lookup.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // A source already handled earlier in this operation returns its earlier result, with no
        // further writes.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CrystalViewModel) cachedRealmObject;
        }

        CrystalViewModel realmObject = null;

        if (update) {
            Table table = realm.schema.getTable(CrystalViewModel.class);
            long primaryKeyColumnIndex = columnInfo.idIndex;
            // Looks up the row whose _ID equals the source's id. -1 means there is no such row
            // (for example, id "a" on an empty table), which turns this call into an insert.
            long rowIndex = table.findFirstString(primaryKeyColumnIndex, ((CrystalFields) object).getId());
            if (rowIndex == -1L) {
                update = false;
            } else {
                // The context is filled only for the constructor call below. The finally clears it
                // even if construction throws, so a later proxy on this thread cannot bind to this
                // row.
                try {
                    context.realm = realm;
                    context.row = table.getUncheckedRow(rowIndex);
                    context.columnInfo = columnInfo;
                    context.acceptDefaultValue = false;
                    context.excludedFields = Collections.emptyList();

                    realmObject = new CrystalRealmProxy();
                    // Cached before updateRealm writes, so the same source seen again in this
                    // operation resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    context.clear();
                }
            }
        }

        if (update) {
            // The proxy already points at the matched row; this overwrites all 13 columns of that
            // row with the source's values.
            updateRealm(columnInfo, realm.schema.getTable(CrystalViewModel.class), object, flags);
        } else {
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (CrystalViewModel) cachedCopy;
            } else {
                // No matching row, or update was false: a fresh row is inserted.
                realmObject = copy(realm, columnInfo, object, cache, flags);
            }
        }

        return realmObject;
    }

    /**
     * Inserts one new row holding all 13 values, read from newObject through CrystalFields, then
     * returns a proxy bound to that row and records it in the cache. Since _ID is the primary key,
     * its value must not already be in the table; copyOrUpdate reaches this only after
     * findFirstString returns -1 or when update is false.
     */
    @SuppressWarnings("all")
    private static CrystalViewModel copy(Realm realm, ColumnInfo columnInfo, CrystalViewModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(CrystalViewModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.idIndex, ((CrystalFields) newObject).getId());
        builder.addInteger(columnInfo.levelIndex, ((CrystalFields) newObject).getLevel());
        builder.addInteger(columnInfo.resourceIdIndex, ((CrystalFields) newObject).getResourceId());
        builder.addInteger(columnInfo.numberIndex, ((CrystalFields) newObject).getNumber());
        builder.addInteger(columnInfo.sizeIndex, ((CrystalFields) newObject).getSize());
        builder.addInteger(columnInfo.countIndex, ((CrystalFields) newObject).getCount());
        builder.addInteger(columnInfo.isNewIndex, ((CrystalFields) newObject).getIsNew());
        builder.addInteger(columnInfo.isClickedIndex, ((CrystalFields) newObject).getIsClicked());
        builder.addInteger(columnInfo.clickedAtIndex, ((CrystalFields) newObject).getClickedAt());
        builder.addInteger(columnInfo.countClickedIndex, ((CrystalFields) newObject).getCountClicked());
        builder.addInteger(columnInfo.clickLastAtIndex, ((CrystalFields) newObject).getClickLastAt());
        builder.addInteger(columnInfo.createdAtIndex, ((CrystalFields) newObject).getCreatedAt());
        builder.addInteger(columnInfo.isHandlerIndex, ((CrystalFields) newObject).getIsHandler());
        // Creates the row in one step from the values collected above, using the flags the caller
        // supplied.
        UncheckedRow row = builder.createNewObject();
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        final RealmSchema superRealmSchema = realm.schema;
        // The proxy is bound with the schema's current ColumnInfo for the class, refreshed by
        // checkIndices, not with the columnInfo argument used for writing.
        superRealmSchema.checkIndices();
        io.realm.internal.ColumnInfo columnInfo2 = superRealmSchema.columnIndices.getColumnInfo(CrystalViewModel.class);
        context.realm = realm;
        context.row = row;
        context.columnInfo = columnInfo2;
        context.acceptDefaultValue = false;
        context.excludedFields = Collections.emptyList();
        // The constructor picks up the realm, row and column info filled in just above. The
        // context is then cleared so it does not carry over into the next construction on this
        // thread.
        CrystalRealmProxy realmObject = new CrystalRealmProxy();
        context.clear();
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes all 13 columns, _ID included, but finishes with updateExistingObject instead of
     * createNewObject, so the row with the matching primary key is overwritten rather than a new
     * one added. copyOrUpdate confirms that row exists with findFirstString before calling this.
     */
    private static void updateRealm(ColumnInfo columnInfo, Table table, CrystalViewModel newObject, Set<ImportFlag> updateExcludedFields) {
        OsObjectBuilder builder = new OsObjectBuilder(table, updateExcludedFields);
        builder.addString(columnInfo.idIndex, ((CrystalFields) newObject).getId());
        builder.addInteger(columnInfo.levelIndex, ((CrystalFields) newObject).getLevel());
        builder.addInteger(columnInfo.resourceIdIndex, ((CrystalFields) newObject).getResourceId());
        builder.addInteger(columnInfo.numberIndex, ((CrystalFields) newObject).getNumber());
        builder.addInteger(columnInfo.sizeIndex, ((CrystalFields) newObject).getSize());
        builder.addInteger(columnInfo.countIndex, ((CrystalFields) newObject).getCount());
        builder.addInteger(columnInfo.isNewIndex, ((CrystalFields) newObject).getIsNew());
        builder.addInteger(columnInfo.isClickedIndex, ((CrystalFields) newObject).getIsClicked());
        builder.addInteger(columnInfo.clickedAtIndex, ((CrystalFields) newObject).getClickedAt());
        builder.addInteger(columnInfo.countClickedIndex, ((CrystalFields) newObject).getCountClicked());
        builder.addInteger(columnInfo.clickLastAtIndex, ((CrystalFields) newObject).getClickLastAt());
        builder.addInteger(columnInfo.createdAtIndex, ((CrystalFields) newObject).getCreatedAt());
        builder.addInteger(columnInfo.isHandlerIndex, ((CrystalFields) newObject).getIsHandler());
        builder.updateExistingObject();
    }

    @Override
    public String toString() {
        // A deleted row or closed realm prints "Invalid object" instead of throwing from the
        // getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Fields are written in column order, producing text such as Crystal =
        // proxy[{_ID:a},{level:3},{resourceId:7}, ... ending with the isHandler value.
        StringBuilder stringBuilder = new StringBuilder("Crystal = proxy[");
        stringBuilder.append("{_ID:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{resourceId:");
        stringBuilder.append(getResourceId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number:");
        stringBuilder.append(getNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{size:");
        stringBuilder.append(getSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{count:");
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isNew:");
        stringBuilder.append(getIsNew());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isClicked:");
        stringBuilder.append(getIsClicked());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clickedAt:");
        stringBuilder.append(getClickedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{countClicked:");
        stringBuilder.append(getCountClicked());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clickLastAt:");
        stringBuilder.append(getClickLastAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(getCreatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isHandler:");
        stringBuilder.append(getIsHandler());
        // The last field's closing "}" and the final "]" are passed with the builder to
        // AppHelpers.appendTwoStrings, and its return value becomes the result.
        return AppHelpers.appendTwoStrings(stringBuilder, "}", "]");
    }

    /**
     * Two proxies are equal only when they share the Realm file, frozen state, version, table and
     * object key. A frozen snapshot and a live proxy of the same row are therefore unequal, as are
     * two live proxies whose realms are at different versions.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so a subclass or an unmanaged CrystalViewModel is never
        // equal to a proxy.
        if (o == null || CrystalRealmProxy.class != o.getClass()) {
            return false;
        }
        CrystalRealmProxy other = (CrystalRealmProxy) o;
        BaseRealm realm = proxyState.realm;
        BaseRealm otherRealm = other.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        // Null-tolerant comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = proxyState.row.getTable().getName();
        String otherTableName = other.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        // Object keys identify the row within its table and are compared as primitive longs.
        return proxyState.row.getObjectKey() == other.proxyState.row.getObjectKey();
    }

    /**
     * Combines path, table name and object key with the usual 17/31 scheme. Frozen state and
     * version are left out although equals checks them; this stays consistent because equal
     * proxies always share these three inputs. Any input added here must also be compared in
     * equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves: key 5 gives 5, and key
        // 4294967296 (1 << 32) gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the class name "Crystal", 13 persisted properties and 0 computed ones, matching
        // the 13 columns ColumnInfo resolves.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Crystal", 13, 0);
        // The three booleans are primary key, indexed and required. _ID is the required String
        // primary key; each integer below is required and not a key, so none of them can hold
        // null.
        builder.addPersistedProperty("_ID", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("level", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("resourceId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("number", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("size", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isNew", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isClicked", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("clickedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("countClicked", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("clickLastAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isHandler", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Resolves all 13 indices against the given schema, producing the ColumnInfo form that
     * copyOrUpdate and copy take as their columnInfo argument.
     */
    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo);
    }

}
