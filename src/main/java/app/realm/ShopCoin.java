package app.realm;

import app.realm.internal.ColumnInfoBase;
import app.realm.internal.RealmObjectProxy;
import app.realm.internal.Row;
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

public class ShopCoin extends market.data.shop.coin.ShopCoin
        implements RealmObjectProxy, ShopCoinAccessor {

    public static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchemaInfo();

    public static final class ShopCoinColumnInfo extends ColumnInfoBase {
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
            super(9, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ShopCoin");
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
        public final void copyColumnInfo(ColumnInfoBase rawSrc, ColumnInfoBase rawDst) {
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

    public ShopCoinColumnInfo columnInfo;
    public ProxyState<market.data.shop.coin.ShopCoin> proxyState;

    public ShopCoin() {
        proxyState.underConstruction = false;
    }

    @Override
    public void injectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.LocalContext ctx = BaseRealm.objectContext.get();
        columnInfo = (ShopCoinColumnInfo) ctx.columnInfo;
        proxyState = new ProxyState<market.data.shop.coin.ShopCoin>(this);
        proxyState.realm = ctx.realm;
        proxyState.row = ctx.row;
        proxyState.acceptDefaultValue = ctx.acceptDefaultValue;
        if (proxyState == null) {
            throw null;
        }
    }

    @Override
    public String getPrimaryKey() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.primaryKeyColumn);
    }

    @Override
    public void setObjectId(String value) {
        if (proxyState.underConstruction) {
            // The primary key may only be set while the object is being created
            return;
        }
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field '_ID' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int getId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.idColumn);
    }

    @Override
    public void setId(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().o(columnInfo.idColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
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
            row.getTable().o(columnInfo.typeColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.typeColumn, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getCount() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.countColumn);
    }

    @Override
    public void setCount(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().o(columnInfo.countColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.countColumn, value);
    }

    @Override
    public String getName() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameColumn);
    }

    @Override
    public void setName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().p(columnInfo.nameColumn, row.getObjectKey(), value, true);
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
            row.getTable().p(columnInfo.descriptionColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.descriptionColumn, value);
    }

    @Override
    public String getPrice() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.priceColumn);
    }

    @Override
    public void setPrice(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().p(columnInfo.priceColumn, row.getObjectKey(), value, true);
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
            row.getTable().p(columnInfo.currencyColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.currencyColumn, value);
    }

    @Override
    public String getCurrPrice() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.currPriceColumn);
    }

    @Override
    public void setCurrPrice(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().p(columnInfo.currPriceColumn, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.currPriceColumn, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("ShopCoin", 9, 0);
        builder.a("_ID", RealmFieldType.STRING, true, false, true);
        builder.a("id", RealmFieldType.INTEGER, false, false, true);
        builder.a("type", RealmFieldType.INTEGER, false, false, true);
        builder.a("count", RealmFieldType.INTEGER, false, false, true);
        builder.a("name", RealmFieldType.STRING, false, false, true);
        builder.a("description", RealmFieldType.STRING, false, false, true);
        builder.a("price", RealmFieldType.STRING, false, false, true);
        builder.a("currency", RealmFieldType.STRING, false, false, true);
        builder.a("currPrice", RealmFieldType.STRING, false, false, true);
        return builder.b();
    }

    public static ShopCoinColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ShopCoinColumnInfo(schemaInfo);
    }

    public static market.data.shop.coin.ShopCoin copyOrUpdate(Realm realm, ShopCoinColumnInfo columnInfo, market.data.shop.coin.ShopCoin object, boolean update, Map<RealmClass, RealmObjectProxy> cache, Set<UpdatePolicy> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getRealmState().realm != null) {
                final BaseRealm otherRealm = proxy.getRealmState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.path.equals(realm.configuration.path)) {
                    return object;
                }
            }
        }

        final BaseRealm.LocalContext contextObject = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (market.data.shop.coin.ShopCoin) cachedRealmObject;
        }

        market.data.shop.coin.ShopCoin realmObject = null;
        if (update) {
            Table table = realm.schema.getTable(market.data.shop.coin.ShopCoin.class);
            long pkColumnIndex = columnInfo.primaryKeyColumn;
            long rowIndex;
            rowIndex = table.c(pkColumnIndex, object.getPrimaryKey());
            if (rowIndex != -1) {
                try {
                    UncheckedRow row = table.k(rowIndex);
                    contextObject.realm = realm;
                    contextObject.row = row;
                    contextObject.columnInfo = columnInfo;
                    contextObject.acceptDefaultValue = false;
                    contextObject.excludeFields = Collections.emptyList();
                    realmObject = new ShopCoin();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    contextObject.clear();
                }
            } else {
                update = false;
            }
        }

        if (update) {
            realmObject = update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            realmObject = (market.data.shop.coin.ShopCoin) cache.get(object);
            if (realmObject != null) {
                return realmObject;
            }
            Table table = realm.schema.getTable(market.data.shop.coin.ShopCoin.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.g(columnInfo.primaryKeyColumn, object.getPrimaryKey());
            builder.a(columnInfo.idColumn, object.getId());
            builder.a(columnInfo.typeColumn, object.getType());
            builder.a(columnInfo.countColumn, object.getCount());
            builder.g(columnInfo.nameColumn, object.getName());
            builder.g(columnInfo.descriptionColumn, object.getDescription());
            builder.g(columnInfo.priceColumn, object.getPrice());
            builder.g(columnInfo.currencyColumn, object.getCurrency());
            builder.g(columnInfo.currPriceColumn, object.getCurrPrice());
            UncheckedRow row = builder.n();
            final BaseRealm.LocalContext ctx = BaseRealm.objectContext.get();
            RealmSchema schema = realm.schema;
            schema.checkColumnInfo();
            final ColumnInfoBase cl = schema.columnIndices.getColumnInfo(market.data.shop.coin.ShopCoin.class);
            ctx.realm = realm;
            ctx.row = row;
            ctx.columnInfo = cl;
            ctx.acceptDefaultValue = false;
            ctx.excludeFields = Collections.emptyList();
            realmObject = new ShopCoin();
            ctx.clear();
            cache.put(object, (RealmObjectProxy) realmObject);
        }
        return realmObject;
    }

    private static market.data.shop.coin.ShopCoin update(Realm realm, ShopCoinColumnInfo columnInfo, market.data.shop.coin.ShopCoin realmObject, market.data.shop.coin.ShopCoin newObject, Map<RealmClass, RealmObjectProxy> cache, Set<UpdatePolicy> flags) {
        Table table = realm.schema.getTable(market.data.shop.coin.ShopCoin.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.g(columnInfo.primaryKeyColumn, newObject.getPrimaryKey());
        builder.a(columnInfo.idColumn, newObject.getId());
        builder.a(columnInfo.typeColumn, newObject.getType());
        builder.a(columnInfo.countColumn, newObject.getCount());
        builder.g(columnInfo.nameColumn, newObject.getName());
        builder.g(columnInfo.descriptionColumn, newObject.getDescription());
        builder.g(columnInfo.priceColumn, newObject.getPrice());
        builder.g(columnInfo.currencyColumn, newObject.getCurrency());
        builder.g(columnInfo.currPriceColumn, newObject.getCurrPrice());
        builder.q();
        return realmObject;
    }

    @Override
    public ProxyState<?> getRealmState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.path;
        String tableName = proxyState.row.getTable().i();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ShopCoin.class != o.getClass()) return false;

        ShopCoin aShopCoin = (ShopCoin)o;

        String path = proxyState.realm.configuration.path;
        String otherPath = aShopCoin.proxyState.realm.configuration.path;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        if (proxyState.realm.isFrozen() != aShopCoin.proxyState.realm.isFrozen()) return false;
        if (!proxyState.realm.sharedRealm.getVersionID().equals(aShopCoin.proxyState.realm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.row.getTable().i();
        String otherTableName = aShopCoin.proxyState.row.getTable().i();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getObjectKey() != aShopCoin.proxyState.row.getObjectKey()) return false;

        return true;
    }
}
