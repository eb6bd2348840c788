/*
 * Maps the stored "CrystalClick" object type onto the Token model class, so that a Token instance
 * can be read and written through a database row. A row is bound when realm$injectObjectContext
 * pulls the Realm, row and column indices from the thread-local BaseRealm.objectContext;
 * copyOrUpdate fills that context before constructing a proxy and clears it afterwards. The
 * getters read the row through the column indices held in CrystalClickColumnInfo. The static
 * schema and column helpers describe the four persisted properties, and copyOrUpdate and update
 * move a Token's values into a row.
 */
package app.realm;

import io.realm.RealmModel;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmObject;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import app.token.Token;

public class CrystalClickProxy extends Token implements RealmObjectProxy, CrystalClickProxyInterface {

    /**
     * Built once when the class loads, and compared against the stored schema.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the column index for each of the four properties, looked up by name in the
     * "CrystalClick" object schema.
     */
    public static final class CrystalClickColumnInfo extends ColumnInfo {

        public long idIndex;
        public long levelIndex;
        public long numberIndex;
        public long clickedAtIndex;

        public CrystalClickColumnInfo(OsSchemaInfo schemaInfo) {
            // Four is the number of columns registered below.
            super(4, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CrystalClick");
            this.idIndex = addColumnDetails("_ID", "_ID", objectSchemaInfo);
            this.levelIndex = addColumnDetails("level", "level", objectSchemaInfo);
            this.numberIndex = addColumnDetails("number", "number", objectSchemaInfo);
            this.clickedAtIndex = addColumnDetails("clickedAt", "clickedAt", objectSchemaInfo);
        }

        /**
         * Despite the parameter names, the first argument is the source and the second is the
         * destination whose indices are overwritten.
         */
        @Override
        public final void copy(ColumnInfo other, ColumnInfo otherSrc) {
            final CrystalClickColumnInfo src = (CrystalClickColumnInfo) other;
            final CrystalClickColumnInfo dst = (CrystalClickColumnInfo) otherSrc;
            dst.idIndex = src.idIndex;
            dst.levelIndex = src.levelIndex;
            dst.numberIndex = src.numberIndex;
            dst.clickedAtIndex = src.clickedAtIndex;
        }
    }

    public CrystalClickColumnInfo columnInfo;
    public ProxyState<Token> proxyState;

    public CrystalClickProxy() {
        // Assumes proxyState was already set by realm$injectObjectContext while the thread-local
        // context held a row; until this line, setValue ignores writes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Binding happens only once, so a second call cannot rebind the proxy to another row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CrystalClickColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<Token>(this);
        proxyState.setRealm$realm(context.realm);
        proxyState.setRow$realm(context.row);
        proxyState.setAcceptDefaultValue$realm(context.acceptDefaultValue);
    }

    @Override
    public String a() {
        // The owning Realm is validated before each read. The int getters below cast the stored
        // long, so values outside the int range wrap.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public int g() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.levelIndex);
    }

    @Override
    public int f() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.numberIndex);
    }

    @Override
    public int w() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.clickedAtIndex);
    }

    @Override
    public void setValue(String value) {
        // During construction the primary key is being filled in by the builder, so the call is
        // skipped instead of throwing.
        if (proxyState.isUnderConstruction()) {
            // Ignored while the object is still being constructed.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // _ID is the primary key, so any later change is rejected even if the value is the same.
        throw new RealmException("Primary key field '_ID' cannot be changed after object was created.");
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        long[] persistedProperties = new long[4];
        long[] computedProperties = new long[0];
        // The third argument marks _ID as the primary key, matching the lookup in copyOrUpdate.
        // All four properties pass true for the required flag.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("_ID",
                Property.convertFromRealmFieldType(RealmFieldType.STRING, true), true, false);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("level",
                Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("number",
                Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
        persistedProperties[3] = Property.nativeCreatePersistedProperty("clickedAt",
                Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("CrystalClick", null);
        OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, persistedProperties, computedProperties);
        return info;
    }

    public static CrystalClickColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CrystalClickColumnInfo(schemaInfo);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static Token copyOrUpdate(Realm realm, CrystalClickColumnInfo columnInfo, Token object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied. A live object already managed
        // on this thread by a Realm at the same path is returned unchanged.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed copy, so an object reached twice in one
        // copy is written only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Token) cachedRealmObject;
        }
        Token realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Token.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Looks up the existing row by the string primary key. For example, with update true
            // and a() returning "x" but no row holding "x", the result is NO_MATCH, canUpdate
            // becomes false and a new row is inserted instead.
            long rowIndex = table.findFirstString(pkColumnIndex, object.a());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    // Sets the context that realm$injectObjectContext reads; the finally block
                    // clears it even if construction fails, so no later proxy can pick up this
                    // row.
                    objectContext.set(realm, row, columnInfo, false, excludeFields);
                    realmObject = new CrystalClickProxy();
                    // Cached before update runs, so any nested copy that reaches the same object
                    // reuses this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            // Checked again because nothing may have been cached on the update path when no row
            // matched.
            RealmObjectProxy cachedObject = cache.get(object);
            if (cachedObject != null) {
                realmObject = (Token) cachedObject;
            } else {
                Table table = realm.getTable(Token.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addString(columnInfo.idIndex, object.a());
                builder.addInteger(columnInfo.levelIndex, object.g());
                builder.addInteger(columnInfo.numberIndex, object.f());
                builder.addInteger(columnInfo.clickedAtIndex, object.w());
                // All four values are set before the row is created, so the primary key is present
                // when the object first exists.
                UncheckedRow row = builder.createNewObject();

                BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
                List<String> excludeFields = Collections.emptyList();
                // Column info is taken from the Realm's schema here, not from the columnInfo
                // argument used on the update path.
                newObjectContext.set(realm, row, realm.getSchema().getColumnInfo(Token.class), false, excludeFields);
                realmObject = new CrystalClickProxy();
                newObjectContext.clear();
                // Registered only after the context is cleared; a failing construction here leaves
                // the context set.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
            return realmObject;
        }
    }

    /**
     * Overwrites every column of the existing row with newObject's values, the primary key
     * included, and returns the proxy it was given, not newObject.
     */
    public static Token update(Realm realm, CrystalClickColumnInfo columnInfo, Token realmObject, Token newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Token.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idIndex, newObject.a());
        builder.addInteger(columnInfo.levelIndex, newObject.g());
        builder.addInteger(columnInfo.numberIndex, newObject.f());
        builder.addInteger(columnInfo.clickedAtIndex, newObject.w());

        // Writes to the row matched by the primary key set above, which is why _ID must be added
        // along with the other fields.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid proxy has no readable row, so none of the getters are called.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, _ID "x" with level 1, number 2 and clickedAt 3 gives CrystalClick =
        // proxy[{_ID:x},{level:1},{number:2},{clickedAt:3}].
        StringBuilder stringBuilder = new StringBuilder("CrystalClick = proxy[");
        stringBuilder.append("{_ID:");
        stringBuilder.append(a());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(g());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number:");
        stringBuilder.append(f());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clickedAt:");
        stringBuilder.append(w());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes only the Realm path, table name and object key, so two proxies that equals
        // accepts also hash alike; equals additionally checks frozen state and version.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For example, key 5 contributes 5, while key 2^32+1
        // gives (2^32+1) XOR 1 = 2^32, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a plain Token or another subclass is never equal to
        // a proxy.
        if (o == null || CrystalClickProxy.class != o.getClass()) return false;

        CrystalClickProxy aCrystalClick = (CrystalClickProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCrystalClick.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // A frozen and a live view of the same row are kept distinct.
        boolean frozen = proxyState.getRealm$realm().isFrozen();
        boolean otherFrozen = aCrystalClick.proxyState.getRealm$realm().isFrozen();
        if (frozen != otherFrozen) return false;

        // Proxies read at different Realm versions compare unequal even when they point at the
        // same row.
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(
                aCrystalClick.proxyState.getRealm$realm().sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCrystalClick.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal only when, after all the checks above, both proxies point at the same object key.
        return proxyState.getRow$realm().getObjectKey() == aCrystalClick.proxyState.getRow$realm().getObjectKey();
    }

}
