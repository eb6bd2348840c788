/*
 * Binds the ShopCoin model to one row of a Realm table: each accessor on the proxy reads or writes
 * one column through proxyState, using column keys held in ShopCoinColumnInfo. copyOrUpdate turns
 * a source object into a managed proxy in one of two ways. It either reuses a row found by primary
 * key and overwrites it through update, or it inserts a new row. In both cases it fills the shared
 * BaseRealm object context before calling the constructor, because realm$injectObjectContext takes
 * the realm, row and column info from there. createExpectedObjectSchemaInfo declares nine
 * persisted properties, and ShopCoinColumnInfo looks up the same nine names, so the two must
 * change together.
 */
package app.realm;

import io.realm.ImportFlag;

import io.realm.RealmModel;

import io.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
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

/**
 * Extends the model class so a proxy can stand in for it; every property lives in the bound row,
 * not in fields of the superclass.
 */
public class ShopCoin extends app.shop.coin.ShopCoin
        implements RealmObjectProxy, ShopCoinAccessor {

    /**
     * Built once when the class loads; declares the table layout that ShopCoinColumnInfo later
     * resolves to column keys.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchemaInfo();

    /**
     * Maps each persisted property of ShopCoin to its column key in the open file; copy overwrites
     * every key of one instance with those of another.
     */
    public static final class ShopCoinColumnInfo extends ColumnInfo {
        public long idColumn;
        public long countColumn;
        public long nameColumn;
        public long primaryKeyColumn;
        public long typeColumn;
        public long descriptionColumn;
        public long priceColumn;
        public long currencyColumn;
        public long currPriceColumn;

        public ShopCoinColumnInfo(OsSchemaInfo schemaInfo) {
            // Nine matches both the number of addColumnDetails calls below and the property count
            // given to the schema builder.
            super(9, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShopCoin");
            // The stored property "_ID" lands in primaryKeyColumn; all names here are the same
            // ones declared in createExpectedObjectSchemaInfo.
            this.primaryKeyColumn = addColumnDetails("_ID", "_ID", objectSchemaInfo);
            this.idColumn = addColumnDetails("id", "id", objectSchemaInfo);
            this.typeColumn = addColumnDetails("type", "type", objectSchemaInfo);
            this.countColumn = addColumnDetails("count", "count", objectSchemaInfo);
            this.nameColumn = addColumnDetails("name", "name", objectSchemaInfo);
            this.descriptionColumn = addColumnDetails("description", "description", objectSchemaInfo);
            this.priceColumn = addColumnDetails("price", "price", objectSchemaInfo);
            this.currencyColumn = addColumnDetails("currency", "currency", objectSchemaInfo);
            this.currPriceColumn = addColumnDetails("currPrice", "currPrice", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast, so they must be ShopCoinColumnInfo; a newly added column
            // needs its own line here, or copies keep its old key.
            final ShopCoinColumnInfo src = (ShopCoinColumnInfo) rawSrc;
            final ShopCoinColumnInfo dst = (ShopCoinColumnInfo) rawDst;
            dst.primaryKeyColumn = src.primaryKeyColumn;
            dst.idColumn = src.idColumn;
            dst.typeColumn = src.typeColumn;
            dst.countColumn = src.countColumn;
            dst.nameColumn = src.nameColumn;
            dst.descriptionColumn = src.descriptionColumn;
            dst.priceColumn = src.priceColumn;
            dst.currencyColumn = src.currencyColumn;
            dst.currPriceColumn = src.currPriceColumn;
        }
    }

    /**
     * Set only by realm$injectObjectContext, together with proxyState; until then every accessor
     * dereferences null.
     */
    public ShopCoinColumnInfo columnInfo;
    public ProxyState<app.shop.coin.ShopCoin> proxyState;

    public ShopCoin() {
        // Requires proxyState to be bound already; clearing the flag here is what makes the
        // setters stop ignoring writes and set_ID start rejecting changes.
        proxyState.underConstruction = false;
    }

    @Override
    public void realm$injectObjectContext() {
        // Repeated calls keep the first binding instead of rebinding to whatever context is
        // current at that moment.
        if (this.proxyState != null) {
            return;
        }
        // Takes the context that copyOrUpdate fills just before calling the constructor, so a
        // caller must fill it first and clear it afterwards.
        final BaseRealm.RealmObjectContext ctx = BaseRealm.objectContext.get();
        columnInfo = (ShopCoinColumnInfo) ctx.columnInfo;
        proxyState = new ProxyState<app.shop.coin.ShopCoin>(this);
        proxyState.realm = ctx.realm;
        proxyState.row = ctx.row;
        // copyOrUpdate always sets this to false, so setter calls made during construction are
        // dropped rather than written into the row.
        proxyState.acceptDefaultValue = ctx.acceptDefaultValue;
        if (proxyState == null) {
            throw null;
        }
    }

    @Override
    public String getPrimaryKey() {
        // checkIfValid throws when the Realm is closed or used from another thread, which is why
        // every accessor outside construction starts with it.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.primaryKeyColumn);
    }

    @Override
    public void set_ID(String value) {
        if (proxyState.underConstruction) {
            // The primary key may only be set while the object is being created
            return;
        }
        // A closed or wrong-thread Realm reports its own error here before the RealmException for
        // the key change is reached.
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field '_ID' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int getId() {
        proxyState.realm.checkIfValid();
        // The column holds a long and the cast keeps only the low 32 bits; a stored 4294967301
        // (2^32 + 5) reads back as 5.
        return (int) proxyState.row.getLong(columnInfo.idColumn);
    }

    @Override
    public void setId(int value) {
        // During construction a value is written only when acceptDefaultValue is true, otherwise
        // it is silently dropped; every setter below follows this same pattern.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // The trailing true marks the write as a default value; the table is addressed by
            // object key because the proxy is not finished yet.
            row.getTable().setLong(columnInfo.idColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        // After construction the value goes straight to the row; the int widens to long without
        // loss.
        proxyState.row.setLong(columnInfo.idColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getType() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.typeColumn);
    }

    @Override
    public void setType(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.typeColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.typeColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getCount() {
        proxyState.realm.checkIfValid();
        // Same truncation as getId: only the low 32 bits of the stored long are returned.
        return (int) proxyState.row.getLong(columnInfo.countColumn);
    }

    @Override
    public void setCount(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.countColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.countColumn, value);
    }

    @Override
    public String getName() {
        proxyState.realm.checkIfValid();
        // The string comes back exactly as stored, with no trimming or fallback value.
        return proxyState.row.getString(columnInfo.nameColumn);
    }

    @Override
    public void setName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setString(columnInfo.nameColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.nameColumn, value);
    }

    @Override
    public String getDescription() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.descriptionColumn);
    }

    @Override
    public void setDescription(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setString(columnInfo.descriptionColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.descriptionColumn, value);
    }

    @Override
    public String getPrice() {
        proxyState.realm.checkIfValid();
        // Price is kept as a string column, so any numeric parsing is left to the caller.
        return proxyState.row.getString(columnInfo.priceColumn);
    }

    @Override
    public void setPrice(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setString(columnInfo.priceColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.priceColumn, value);
    }

    @Override
    public String getCurrency() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.currencyColumn);
    }

    @Override
    public void setCurrency(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setString(columnInfo.currencyColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.currencyColumn, value);
    }

    @Override
    public String getCurrPrice() {
        proxyState.realm.checkIfValid();
        // currPrice is a separate string column from price, and each is written independently by
        // copyOrUpdate and update.
        return proxyState.row.getString(columnInfo.currPriceColumn);
    }

    @Override
    public void setCurrPrice(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setString(columnInfo.currPriceColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.currPriceColumn, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Nine persisted and zero computed properties; nine must equal the number of
        // addPersistedProperty calls.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ShopCoin", 9, 0);
        // The three flags after the type mean primary key, indexed and required: only _ID is the
        // primary key, and all nine columns are required.
        builder.addPersistedProperty("_ID", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("price", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("currency", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("currPrice", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    /**
     * Builds new column info for each schema passed in; nothing is cached here.
     */
    public static ShopCoinColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ShopCoinColumnInfo(schemaInfo);
    }

    public static app.shop.coin.ShopCoin copyOrUpdate(Realm realm, ShopCoinColumnInfo columnInfo, app.shop.coin.ShopCoin object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only live proxies are inspected here; a frozen proxy or an unmanaged object always goes
        // on to be copied by value.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                // Managed objects cannot cross threads, so a proxy from another thread is rejected
                // instead of being read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file means the object is already managed here, so it is returned
                // unchanged and nothing is written; a proxy from a different file is copied by
                // value.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }

        final BaseRealm.RealmObjectContext contextObject = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies created during this call chain, so an object
        // reached twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (app.shop.coin.ShopCoin) cachedRealmObject;
        }

        app.shop.coin.ShopCoin realmObject = null;
        if (update) {
            Table table = realm.schema.getTable(app.shop.coin.ShopCoin.class);
            long pkColumnIndex = columnInfo.primaryKeyColumn;
            long rowIndex;
            // Finds the row whose primary key equals object.a(), the same value later written to
            // primaryKeyColumn; -1 means no row has that key.
            rowIndex = table.findFirstString(pkColumnIndex, object.a());
            if (rowIndex != -1) {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    contextObject.realm = realm;
                    contextObject.row = row;
                    contextObject.columnInfo = columnInfo;
                    // False keeps setter calls made during construction from touching the existing
                    // row before update rewrites it.
                    contextObject.acceptDefaultValue = false;
                    contextObject.excludedFields = Collections.emptyList();
                    realmObject = new ShopCoin();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The finally block clears the shared context even if construction throws, so
                    // the next proxy cannot bind to this row.
                    contextObject.clear();
                }
            } else {
                // With no matching row the object is inserted as new: an update for key "k1" with
                // no "k1" row creates that row.
                update = false;
            }
        }

        if (update) {
            // Reuses the proxy built above; update rewrites its row and returns the same proxy.
            realmObject = update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            realmObject = (app.shop.coin.ShopCoin) cache.get(object);
            if (realmObject != null) {
                return realmObject;
            }
            Table table = realm.schema.getTable(app.shop.coin.ShopCoin.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // Every column is filled from the source object, so the new row starts with all nine
            // values.
            builder.addString(columnInfo.primaryKeyColumn, object.a());
            builder.addInteger(columnInfo.idColumn, object.getId());
            builder.addInteger(columnInfo.typeColumn, object.e());
            builder.addInteger(columnInfo.countColumn, object.E());
            builder.addString(columnInfo.nameColumn, object.H());
            builder.addString(columnInfo.descriptionColumn, object.o());
            builder.addString(columnInfo.priceColumn, object.l());
            builder.addString(columnInfo.currencyColumn, object.m());
            builder.addString(columnInfo.currPriceColumn, object.j());
            // Inserts the row in one step; the proxy is then built around the returned row.
            UncheckedRow row = builder.createNewObject();
            final BaseRealm.RealmObjectContext ctx = BaseRealm.objectContext.get();
            RealmSchema schema = realm.schema;
            // Column info for the new proxy comes from the schema's index cache, not from the
            // columnInfo argument.
            schema.checkIndices();
            final ColumnInfo cl = schema.columnIndices.getColumnInfo(app.shop.coin.ShopCoin.class);
            ctx.realm = realm;
            ctx.row = row;
            ctx.columnInfo = cl;
            ctx.acceptDefaultValue = false;
            ctx.excludedFields = Collections.emptyList();
            realmObject = new ShopCoin();
            ctx.clear();
            // Caching after creation makes a later reference to the same source return this proxy
            // instead of inserting a second row.
            cache.put(object, (RealmObjectProxy) realmObject);
        }
        return realmObject;
    }

    /**
     * Writes all nine values of newObject, its primary key included, and applies them to the
     * existing row through updateExistingObject; realmObject is returned as passed and is already
     * bound to that row.
     */
    private static app.shop.coin.ShopCoin update(Realm realm, ShopCoinColumnInfo columnInfo, app.shop.coin.ShopCoin realmObject, app.shop.coin.ShopCoin newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.schema.getTable(app.shop.coin.ShopCoin.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.primaryKeyColumn, newObject.a());
        builder.addInteger(columnInfo.idColumn, newObject.getId());
        builder.addInteger(columnInfo.typeColumn, newObject.e());
        builder.addInteger(columnInfo.countColumn, newObject.E());
        builder.addString(columnInfo.nameColumn, newObject.H());
        builder.addString(columnInfo.descriptionColumn, newObject.o());
        builder.addString(columnInfo.priceColumn, newObject.l());
        builder.addString(columnInfo.currencyColumn, newObject.m());
        builder.addString(columnInfo.currPriceColumn, newObject.j());
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        // Combines file path, table name and object key with the 17/31 scheme; these are fields
        // that equals also compares, so equal proxies hash alike.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits of the key into the low ones; key 5 has zero high bits and
        // contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a plain unmanaged ShopCoin or any subclass never
        // equals a proxy.
        if (o == null || ShopCoin.class != o.getClass()) return false;

        ShopCoin aShopCoin = (ShopCoin)o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aShopCoin.proxyState.realm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // Two proxies for the same row differ when only one is frozen or when they see different
        // versions of the file.
        if (proxyState.realm.isFrozen() != aShopCoin.proxyState.realm.isFrozen()) return false;
        if (!proxyState.realm.sharedRealm.getVersionID().equals(aShopCoin.proxyState.realm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aShopCoin.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last test: the same object key in the same table of the same file.
        if (proxyState.row.getObjectKey() != aShopCoin.proxyState.row.getObjectKey()) return false;

        return true;
    }
}
