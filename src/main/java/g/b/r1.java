package g.b;

import app.shop.pack.ShopPack;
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

public class r1 extends ShopPack implements g.b.i0.n_2, s1 {

    public a columnInfo;
    public r<ShopPack> proxyState;

    public static final class a extends g.b.i0.c_2 {

        public long _ID;
        public long id;
        public long currency;
        public long packageType;
        public long name;
        public long description;
        public long image;
        public long lootboxCount;
        public long subscriptionUnit;
        public long subscriptionDuration;
        public long price;
        public long dividend;
        public long status;
        public long activateAt;
        public long expirationDate;
        public long actionUnit;
        public long actionFinishedAt;
        public long actionDuration;
        public long template;
        public long currPrice;

        public a(OsSchemaInfo schemaInfo) {
            super(20, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShopPack");
            this._ID = a("_ID", "_ID", objectSchemaInfo);
            this.id = a("id", "id", objectSchemaInfo);
            this.currency = a("currency", "currency", objectSchemaInfo);
            this.packageType = a("packageType", "packageType", objectSchemaInfo);
            this.name = a("name", "name", objectSchemaInfo);
            this.description = a("description", "description", objectSchemaInfo);
            this.image = a("image", "image", objectSchemaInfo);
            this.lootboxCount = a("lootboxCount", "lootboxCount", objectSchemaInfo);
            this.subscriptionUnit = a("subscriptionUnit", "subscriptionUnit", objectSchemaInfo);
            this.subscriptionDuration = a("subscriptionDuration", "subscriptionDuration", objectSchemaInfo);
            this.price = a("price", "price", objectSchemaInfo);
            this.dividend = a("dividend", "dividend", objectSchemaInfo);
            this.status = a("status", "status", objectSchemaInfo);
            this.activateAt = a("activateAt", "activateAt", objectSchemaInfo);
            this.expirationDate = a("expirationDate", "expirationDate", objectSchemaInfo);
            this.actionUnit = a("actionUnit", "actionUnit", objectSchemaInfo);
            this.actionFinishedAt = a("actionFinishedAt", "actionFinishedAt", objectSchemaInfo);
            this.actionDuration = a("actionDuration", "actionDuration", objectSchemaInfo);
            this.template = a("template", "template", objectSchemaInfo);
            this.currPrice = a("currPrice", "currPrice", objectSchemaInfo);
        }

        @Override
        public final void b(g.b.i0.c_2 rawSrc, g.b.i0.c_2 rawDst) {
            final a src = (a) rawSrc;
            final a dst = (a) rawDst;
            dst._ID = src._ID;
            dst.id = src.id;
            dst.currency = src.currency;
            dst.packageType = src.packageType;
            dst.name = src.name;
            dst.description = src.description;
            dst.image = src.image;
            dst.lootboxCount = src.lootboxCount;
            dst.subscriptionUnit = src.subscriptionUnit;
            dst.subscriptionDuration = src.subscriptionDuration;
            dst.price = src.price;
            dst.dividend = src.dividend;
            dst.status = src.status;
            dst.activateAt = src.activateAt;
            dst.expirationDate = src.expirationDate;
            dst.actionUnit = src.actionUnit;
            dst.actionFinishedAt = src.actionFinishedAt;
            dst.actionDuration = src.actionDuration;
            dst.template = src.template;
            dst.currPrice = src.currPrice;
        }
    }

    public r1() {
        r<?> state = proxyState;
        state.a = false;
    }

    public static ShopPack copyOrUpdate(s realm, a columnInfo, ShopPack object, boolean update, Map<z, g.b.i0.n_2> cache, Set<j_2> flags) {
        if (object instanceof g.b.i0.n_2 && !a0.N4(object)) {
            r<?> proxyState = ((g.b.i0.n_2) object).d3();
            if (null != proxyState.c) {
                g.b.a parentRealm = proxyState.c;
                if (parentRealm.b_3 != realm.b_3)
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                if (parentRealm.c.c.equals(realm.c.c)) return object;
            }
        }

        g.b.a.c_2 local = (g.b.a.c_2) g.b.a.i.get();
        g.b.i0.n_2 realmProxy = cache.get(object);
        if (null != realmProxy) {
            ShopPack realmPojo = (ShopPack) realmProxy;
            return realmPojo;
        }

        ShopPack realmPojo = null;
        if (update) {
            Table table = realm.j.g(ShopPack.class);
            long primaryKeyRowIndex = table.findFirstString(columnInfo._ID, object.getPrimaryKey());
            if (primaryKeyRowIndex == -1L) {
                update = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(primaryKeyRowIndex);
                    List<String> excludeFields =  Collections.emptyList();
                    local.a = realm;
                    local.b = row;
                    local.c = columnInfo;
                    local.d = false;
                    local.e = excludeFields;
                    realmPojo = new r1();
                    cache.put(object, (g.b.i0.n_2) realmPojo);
                } finally {
                    local.a();
                }
            }
        }

        if (update) {
            Table table = realm.j.g(ShopPack.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            {
                builder.addString(columnInfo._ID, object.getPrimaryKey());
                builder.addInteger(columnInfo.id, object.getId());
                builder.addString(columnInfo.currency, object.getCurrency());
                builder.addInteger(columnInfo.packageType, object.getPackageType());
                builder.addString(columnInfo.name, object.getName());
                builder.addString(columnInfo.description, object.getDescription());
                builder.addString(columnInfo.image, object.getImage());
                builder.addInteger(columnInfo.lootboxCount, object.getLootboxCount());
                builder.addInteger(columnInfo.subscriptionUnit, object.getSubscriptionUnit());
                builder.addInteger(columnInfo.subscriptionDuration, object.getSubscriptionDuration());
                builder.addString(columnInfo.price, object.getPrice());
                builder.addInteger(columnInfo.dividend, object.getDividend());
                builder.addInteger(columnInfo.status, object.getStatus());
                builder.addInteger(columnInfo.activateAt, object.getActivateAt());
                builder.addInteger(columnInfo.expirationDate, object.getExpirationDate());
                builder.addInteger(columnInfo.actionUnit, object.getActionUnit());
                builder.addInteger(columnInfo.actionFinishedAt, object.getActionFinishedAt());
                builder.addInteger(columnInfo.actionDuration, object.getActionDuration());
                builder.addInteger(columnInfo.template, object.getTemplate());
                builder.addString(columnInfo.currPrice, object.getCurrPrice());
            }

            builder.updateExistingObject();

        } else {
            realmProxy = cache.get(object);
            if (null != realmProxy) {
                realmPojo = (ShopPack) realmProxy;
            } else {
                Table table = realm.j.g(ShopPack.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                {
                    builder.addString(columnInfo._ID, object.getPrimaryKey());
                    builder.addInteger(columnInfo.id, object.getId());
                    builder.addString(columnInfo.currency, object.getCurrency());
                    builder.addInteger(columnInfo.packageType, object.getPackageType());
                    builder.addString(columnInfo.name, object.getName());
                    builder.addString(columnInfo.description, object.getDescription());
                    builder.addString(columnInfo.image, object.getImage());
                    builder.addInteger(columnInfo.lootboxCount, object.getLootboxCount());
                    builder.addInteger(columnInfo.subscriptionUnit, object.getSubscriptionUnit());
                    builder.addInteger(columnInfo.subscriptionDuration, object.getSubscriptionDuration());
                    builder.addString(columnInfo.price, object.getPrice());
                    builder.addInteger(columnInfo.dividend, object.getDividend());
                    builder.addInteger(columnInfo.status, object.getStatus());
                    builder.addInteger(columnInfo.activateAt, object.getActivateAt());
                    builder.addInteger(columnInfo.expirationDate, object.getExpirationDate());
                    builder.addInteger(columnInfo.actionUnit, object.getActionUnit());
                    builder.addInteger(columnInfo.actionFinishedAt, object.getActionFinishedAt());
                    builder.addInteger(columnInfo.actionDuration, object.getActionDuration());
                    builder.addInteger(columnInfo.template, object.getTemplate());
                    builder.addString(columnInfo.currPrice, object.getCurrPrice());
                }

                UncheckedRow row = builder.createNewObject();
                {
                    g.b.a.c_2 local1 = (g.b.a.c_2) g.b.a.i.get();
                    e0 schema = realm.j;
                    schema.a();
                    g.b.i0.c_2 columnInfo1 = schema.f_3.a(ShopPack.class);
                    List<String> excludeFields =  Collections.emptyList();
                    local1.a = realm;
                    local1.b = row;
                    local1.c = columnInfo1;
                    local1.d = false;
                    local1.e = excludeFields;
                    realmPojo = new r1();
                    local1.a();
                }

                cache.put(object, (g.b.i0.n_2) realmPojo);
            }
        }

        return realmPojo;
    }

    @Override
    public void D4() {
        if (null != proxyState) return;
        g.b.a.c_2 local = (g.b.a.c_2) g.b.a.i.get();
        columnInfo = (a) local.c;
        proxyState = new r<>(this);
        proxyState.c = local.a;
        proxyState.b = local.b;
        proxyState.d = local.d;
    }

    @Override
    public r<?> d3() {
        return proxyState;
    }

    @Override
    public int getActionUnit() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return (int) parentRealm.b.r(columnInfo.actionUnit);
    }

    @Override
    public String getName() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return parentRealm.b.s(columnInfo.name);
    }

    @Override
    public int getTemplate() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return (int) parentRealm.b.r(columnInfo.template);
    }

    @Override
    public int getPackageType() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return (int) parentRealm.b.r(columnInfo.packageType);
    }

    @Override
    public int getLootboxCount() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return (int) parentRealm.b.r(columnInfo.lootboxCount);
    }

    @Override
    public void setObjectId(String value) {
        r<ShopPack> parentRealm = proxyState;
        // Primary Key
        if (!parentRealm.a) {
            parentRealm.c.a();
            throw new RealmException("Primary key field '_ID' cannot be changed after object was created.");
        }
    }

    @Override
    public void setActionDuration(int value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setLong(columnInfo.actionDuration, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.v(columnInfo.actionDuration, value);
        }
    }

    @Override
    public void setActionFinishedAt(int value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setLong(columnInfo.actionFinishedAt, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.v(columnInfo.actionFinishedAt, value);
        }
    }

    @Override
    public void setActivateAt(int value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setLong(columnInfo.activateAt, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.v(columnInfo.activateAt, value);
        }
    }

    @Override
    public int getActionDuration() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return (int) parentRealm.b.r(columnInfo.actionDuration);
    }

    @Override
    public void setCurrPrice(String value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setString(columnInfo.currPrice, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.g(columnInfo.currPrice, value);
        }
    }

    @Override
    public void setCurrency(String value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setString(columnInfo.currency, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.g(columnInfo.currency, value);
        }
    }

    @Override
    public void setDescription(String value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setString(columnInfo.description, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.g(columnInfo.description, value);
        }
    }

    @Override
    public void setDividend(int value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setLong(columnInfo.dividend, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.v(columnInfo.dividend, value);
        }
    }

    @Override
    public void setExpirationDate(int value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setLong(columnInfo.expirationDate, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.v(columnInfo.expirationDate, value);
        }
    }

    @Override
    public void setId(int value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setLong(columnInfo.id, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.v(columnInfo.id, value);
        }
    }

    @Override
    public void setImage(String value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setString(columnInfo.image, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.g(columnInfo.image, value);
        }
    }

    @Override
    public String getPrimaryKey() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return parentRealm.b.s(columnInfo._ID);
    }

    @Override
    public void setLootboxCount(int value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setLong(columnInfo.lootboxCount, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.v(columnInfo.lootboxCount, value);
        }
    }

    @Override
    public int getId() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return (int) parentRealm.b.r(columnInfo.id);
    }

    @Override
    public void setName(String value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setString(columnInfo.name, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.g(columnInfo.name, value);
        }
    }

    @Override
    public void setPackageType(int value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setLong(columnInfo.packageType, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.v(columnInfo.packageType, value);
        }
    }

    @Override
    public void setPrice(String value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setString(columnInfo.price, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.g(columnInfo.price, value);
        }
    }

    @Override
    public void setStatus(int value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setLong(columnInfo.status, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.v(columnInfo.status, value);
        }
    }

    @Override
    public void setSubscriptionDuration(int value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setLong(columnInfo.subscriptionDuration, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.v(columnInfo.subscriptionDuration, value);
        }
    }

    @Override
    public void setSubscriptionUnit(int value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setLong(columnInfo.subscriptionUnit, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.v(columnInfo.subscriptionUnit, value);
        }
    }

    @Override
    public void setTemplate(int value) {
        r<ShopPack> parentRealm = proxyState;
        if (parentRealm.a) {
            if (!parentRealm.d) return;
            g.b.i0.p row = parentRealm.b;
            row.i().setLong(columnInfo.template, row.B(), value, true);
        } else {
            parentRealm.c.a();
            parentRealm.b.v(columnInfo.template, value);
        }
    }

    @Override
    public String getCurrPrice() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return parentRealm.b.s(columnInfo.currPrice);
    }

    @Override
    public int getExpirationDate() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return (int) parentRealm.b.r(columnInfo.expirationDate);
    }

    @Override
    public int getStatus() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return (int) parentRealm.b.r(columnInfo.status);
    }

    @Override
    public String getPrice() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return parentRealm.b.s(columnInfo.price);
    }

    @Override
    public String getCurrency() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return parentRealm.b.s(columnInfo.currency);
    }

    @Override
    public int getDividend() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return (int) parentRealm.b.r(columnInfo.dividend);
    }

    @Override
    public String getDescription() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return parentRealm.b.s(columnInfo.description);
    }

    @Override
    public int getSubscriptionDuration() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return (int) parentRealm.b.r(columnInfo.subscriptionDuration);
    }

    @Override
    public int getActivateAt() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return (int) parentRealm.b.r(columnInfo.activateAt);
    }

    @Override
    public String getImage() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return parentRealm.b.s(columnInfo.image);
    }

    @Override
    public int getSubscriptionUnit() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return (int) parentRealm.b.r(columnInfo.subscriptionUnit);
    }

    @Override
    public int getActionFinishedAt() {
        r<ShopPack> parentRealm = proxyState;
        parentRealm.c.a();
        return (int) parentRealm.b.r(columnInfo.actionFinishedAt);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || r1.class != obj.getClass()) return false;
        r1 that = (r1) obj;
        r<?> realmState = proxyState;
        r<?> otherState = that.proxyState;

        String realmPath = realmState.c.c.c;
        String otherPath = otherState.c.c.c;
        if (null != realmPath ? !realmPath.equals(otherPath) : null != otherPath) return false;
        if  (realmState.c.u() != otherState.c.u()) return false;
        if (!realmState.c.e.getVersionID().equals(otherState.c.e.getVersionID())) return false;
        String thisName = realmState.b.i().getName();
        String thatName = otherState.b.i().getName();
        if (null != thisName ? !thisName.equals(thatName) : null != thatName) return false;

        return realmState.b.B() == otherState.b.B();
    }

    @Override
    public int hashCode() {
        r<?> state = proxyState;
        String realmName = state.c.c.c;
        String tableName = state.b.i().getName();
        long rowIndex = state.b.B();

        int result = 17;
        result = 31 * result + ((null != realmName) ? realmName.hashCode() : 0);
        result = 31 * result + ((null != tableName) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    public static a createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    public static final OsObjectSchemaInfo SCHEMA_INFO;
    static {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ShopPack", 20, 0);

        builder.addPersistedProperty("_ID", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("currency", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("packageType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("image", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("lootboxCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("subscriptionUnit", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("subscriptionDuration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("price", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("dividend", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("activateAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("expirationDate", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("actionUnit", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("actionFinishedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("actionDuration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("template", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("currPrice", RealmFieldType.STRING, false, false, true);
        SCHEMA_INFO = builder.build();
    }
}
