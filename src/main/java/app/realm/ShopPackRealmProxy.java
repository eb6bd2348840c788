/*
 * Binds ShopPack objects to rows of the ShopPack table in a Realm database. ShopPackColumnInfo
 * resolves the column key of each of the twenty persisted fields from the schema, and SCHEMA_INFO
 * declares those fields with _ID as the string primary key. copyOrUpdate turns a plain object into
 * a managed proxy: it fills the thread-local object context with the realm, row and column info,
 * constructs the proxy, which picks that context up in realm$injectObjectContext, and then clears
 * it. From then on every getter reads the bound row, so values are not held in the proxy itself.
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
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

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

/**
 * Extends ShopPack so a managed instance can be used wherever a ShopPack is expected, overriding
 * the accessors to read and write the row held in proxyState.
 */
public class ShopPackRealmProxy extends ShopPack implements RealmObjectProxy, ShopPackRealmInterface {

    /**
     * Column keys for this table, assigned in realm$injectObjectContext from the thread-local
     * context and used by every accessor.
     */
    public ShopPackColumnInfo columnInfo;
    /**
     * Holds the Realm instance, the row, the underConstruction flag and the acceptDefaultValue
     * flag. It is null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    public ProxyState<ShopPack> proxyState;

    /**
     * Maps each persisted field to the column key the store uses in this schema, so accessors
     * address a column by a long key instead of by name.
     */
    public static final class ShopPackColumnInfo extends ColumnInfo {

        /**
         * Each long is the store's key for the column of the same name, not a row index; all
         * twenty are filled by the constructor.
         */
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

        /**
         * Looks up all twenty keys by name in the "ShopPack" object schema; super(20, true) sizes
         * the map for twenty columns and keeps it mutable so copy can overwrite the keys later.
         */
        public ShopPackColumnInfo(OsSchemaInfo schemaInfo) {
            super(20, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShopPack");
            // Each call registers the column under the same Java and internal name and returns its
            // key.
            this._ID = addColumnDetails("_ID", "_ID", objectSchemaInfo);
            this.id = addColumnDetails("id", "id", objectSchemaInfo);
            this.currency = addColumnDetails("currency", "currency", objectSchemaInfo);
            this.packageType = addColumnDetails("packageType", "packageType", objectSchemaInfo);
            this.name = addColumnDetails("name", "name", objectSchemaInfo);
            this.description = addColumnDetails("description", "description", objectSchemaInfo);
            this.image = addColumnDetails("image", "image", objectSchemaInfo);
            this.lootboxCount = addColumnDetails("lootboxCount", "lootboxCount", objectSchemaInfo);
            this.subscriptionUnit = addColumnDetails("subscriptionUnit", "subscriptionUnit", objectSchemaInfo);
            this.subscriptionDuration = addColumnDetails("subscriptionDuration", "subscriptionDuration", objectSchemaInfo);
            this.price = addColumnDetails("price", "price", objectSchemaInfo);
            this.dividend = addColumnDetails("dividend", "dividend", objectSchemaInfo);
            this.status = addColumnDetails("status", "status", objectSchemaInfo);
            this.activateAt = addColumnDetails("activateAt", "activateAt", objectSchemaInfo);
            this.expirationDate = addColumnDetails("expirationDate", "expirationDate", objectSchemaInfo);
            this.actionUnit = addColumnDetails("actionUnit", "actionUnit", objectSchemaInfo);
            this.actionFinishedAt = addColumnDetails("actionFinishedAt", "actionFinishedAt", objectSchemaInfo);
            this.actionDuration = addColumnDetails("actionDuration", "actionDuration", objectSchemaInfo);
            this.template = addColumnDetails("template", "template", objectSchemaInfo);
            this.currPrice = addColumnDetails("currPrice", "currPrice", objectSchemaInfo);
        }

        /**
         * Copies every column key from src to dst, and both must be ShopPackColumnInfo or the
         * casts throw ClassCastException. A field added to the class also has to be copied here,
         * otherwise dst keeps its old key for that column.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ShopPackColumnInfo src = (ShopPackColumnInfo) rawSrc;
            final ShopPackColumnInfo dst = (ShopPackColumnInfo) rawDst;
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

    public ShopPackRealmProxy() {
        // Reads proxyState, so the field must already be set. copyOrUpdate fills the thread-local
        // object context before each new ShopPackRealmProxy(), and realm$injectObjectContext
        // copies that context into this proxy.
        ProxyState<?> state = proxyState;
        // From here on the setters check the Realm and write the row directly instead of taking
        // the construction-time path.
        state.underConstruction = false;
    }

    /**
     * Returns a managed ShopPack for object in realm, reusing or creating a row. An unfrozen proxy
     * already stored in this same file on this thread is returned unchanged, and a source object
     * already in cache returns its proxy. With update set, the row whose _ID equals
     * getPrimaryKey() is looked up and, if found, overwritten with all twenty values; otherwise a
     * new row is created. cache maps each source object to its proxy, so repeated references to
     * one object yield one row. flags are passed on to OsObjectBuilder.
     */
    public static ShopPack copyOrUpdate(Realm realm, ShopPackColumnInfo columnInfo, ShopPack object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check, so they are copied unless cache already holds them, even
        // when they come from the same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            ProxyState<?> proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
            if (null != proxyState.realm) {
                BaseRealm parentRealm = proxyState.realm;
                // A live proxy owned by another thread is rejected before anything is copied.
                if (parentRealm.threadId != realm.threadId)
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                // The same canonical path means the object is already stored in this database, and
                // returning it avoids a duplicate row; a different path falls through and is
                // copied.
                if (parentRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) return object;
            }
        }

        // Thread-local context that the proxy constructor takes over through
        // realm$injectObjectContext.
        BaseRealm.RealmObjectContext local = BaseRealm.objectContext.get();
        // A hit means this source object was already copied with this cache, and returning that
        // proxy keeps one row per source object.
        RealmObjectProxy realmProxy = cache.get(object);
        if (null != realmProxy) {
            ShopPack realmPojo = (ShopPack) realmProxy;
            return realmPojo;
        }

        ShopPack realmPojo = null;
        if (update) {
            Table table = realm.schema.getTable(ShopPack.class);
            // Looks up by primary key. -1 means no row has this _ID, as with a pack never stored
            // before, so the call falls back to inserting a new row.
            long primaryKeyRowIndex = table.findFirstString(columnInfo._ID, object.getPrimaryKey());
            if (primaryKeyRowIndex == -1L) {
                update = false;
            } else {
                // The context is filled right before construction and cleared in finally, so even
                // a failing constructor leaves no row in the context for the next proxy built on
                // this thread.
                try {
                    UncheckedRow row = table.getUncheckedRow(primaryKeyRowIndex);
                    List<String> excludeFields =  Collections.emptyList();
                    local.realm = realm;
                    local.row = row;
                    local.columnInfo = columnInfo;
                    // False makes any setter called while the proxy is being constructed return
                    // without writing, so it cannot overwrite the row's stored values.
                    local.acceptDefaultValue = false;
                    local.excludedFields = excludeFields;
                    realmPojo = new ShopPackRealmProxy();
                    // Cached before the row is rewritten below; the proxy reads the row live, so
                    // it sees the new values once they are written.
                    cache.put(object, (RealmObjectProxy) realmPojo);
                } finally {
                    local.clear();
                }
            }
        }

        // Reached only when a row with this _ID was found.
        if (update) {
            Table table = realm.schema.getTable(ShopPack.class);
            // Collects all twenty values, _ID included, from the source object's own accessors;
            // every column is overwritten, so an int field left unset on the source stores 0.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            {
                builder.addString(columnInfo._ID, object.getPrimaryKey());
                builder.addInteger(columnInfo.id, object.getId());
                builder.addString(columnInfo.currency, object.m());
                builder.addInteger(columnInfo.packageType, object.M2());
                builder.addString(columnInfo.name, object.H());
                builder.addString(columnInfo.description, object.o());
                builder.addString(columnInfo.image, object.u());
                builder.addInteger(columnInfo.lootboxCount, object.N3());
                builder.addInteger(columnInfo.subscriptionUnit, object.z0());
                builder.addInteger(columnInfo.subscriptionDuration, object.r3());
                builder.addString(columnInfo.price, object.l());
                builder.addInteger(columnInfo.dividend, object.m1());
                builder.addInteger(columnInfo.status, object.k());
                builder.addInteger(columnInfo.activateAt, object.getActivateAt());
                builder.addInteger(columnInfo.expirationDate, object.getExpirationDate());
                builder.addInteger(columnInfo.actionUnit, object.F4());
                builder.addInteger(columnInfo.actionFinishedAt, object.z1());
                builder.addInteger(columnInfo.actionDuration, object.T2());
                builder.addInteger(columnInfo.template, object.I0());
                builder.addString(columnInfo.currPrice, object.j());
            }

            // Writes the collected values into the existing row matched on the primary key.
            builder.updateExistingObject();

        } else {
            // Checks the cache once more before inserting, and a hit returns the existing proxy
            // instead of building a second row.
            realmProxy = cache.get(object);
            if (null != realmProxy) {
                realmPojo = (ShopPack) realmProxy;
            } else {
                Table table = realm.schema.getTable(ShopPack.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                {
                    // Same columns, order and source accessors as the update branch; a change to
                    // one list has to be mirrored in the other.
                    builder.addString(columnInfo._ID, object.getPrimaryKey());
                    builder.addInteger(columnInfo.id, object.getId());
                    builder.addString(columnInfo.currency, object.m());
                    builder.addInteger(columnInfo.packageType, object.M2());
                    builder.addString(columnInfo.name, object.H());
                    builder.addString(columnInfo.description, object.o());
                    builder.addString(columnInfo.image, object.u());
                    builder.addInteger(columnInfo.lootboxCount, object.N3());
                    builder.addInteger(columnInfo.subscriptionUnit, object.z0());
                    builder.addInteger(columnInfo.subscriptionDuration, object.r3());
                    builder.addString(columnInfo.price, object.l());
                    builder.addInteger(columnInfo.dividend, object.m1());
                    builder.addInteger(columnInfo.status, object.k());
                    builder.addInteger(columnInfo.activateAt, object.getActivateAt());
                    builder.addInteger(columnInfo.expirationDate, object.getExpirationDate());
                    builder.addInteger(columnInfo.actionUnit, object.F4());
                    builder.addInteger(columnInfo.actionFinishedAt, object.z1());
                    builder.addInteger(columnInfo.actionDuration, object.T2());
                    builder.addInteger(columnInfo.template, object.I0());
                    builder.addString(columnInfo.currPrice, object.j());
                }

                // Creates the row from the collected values and returns it for binding the new
                // proxy.
                UncheckedRow row = builder.createNewObject();
                {
                    BaseRealm.RealmObjectContext local1 = BaseRealm.objectContext.get();
                    RealmSchema schema = realm.schema;
                    // The new proxy is bound with the schema's own ShopPack column info, read
                    // after checkIndices, rather than with the columnInfo argument used for the
                    // writes.
                    schema.checkIndices();
                    ColumnInfo columnInfo1 = schema.columnIndices.getColumnInfo(ShopPack.class);
                    List<String> excludeFields =  Collections.emptyList();
                    local1.realm = realm;
                    local1.row = row;
                    local1.columnInfo = columnInfo1;
                    local1.acceptDefaultValue = false;
                    local1.excludedFields = excludeFields;
                    realmPojo = new ShopPackRealmProxy();
                    // Clearing the context right after construction keeps the next proxy built on
                    // this thread from binding to this row.
                    local1.clear();
                }

                // Records the new proxy so later references to the same source object reuse this
                // row.
                cache.put(object, (RealmObjectProxy) realmPojo);
            }
        }

        return realmPojo;
    }

    /**
     * Binds this proxy to the realm, row and column keys that copyOrUpdate left in the
     * thread-local context. The early return makes the binding happen once, so a second call keeps
     * the first binding even if the context has changed since.
     */
    @Override
    public void realm$injectObjectContext() {
        if (null != proxyState) return;
        BaseRealm.RealmObjectContext local = BaseRealm.objectContext.get();
        // The cast assumes the context holds ShopPack column info; info for another type throws
        // ClassCastException here.
        columnInfo = (ShopPackColumnInfo) local.columnInfo;
        proxyState = new ProxyState<>(this);
        proxyState.realm = local.realm;
        proxyState.row = local.row;
        // Copied so the setters know whether a construction-time write may reach the row.
        proxyState.acceptDefaultValue = local.acceptDefaultValue;
    }

    /**
     * copyOrUpdate calls this on a source object to find the Realm and thread it belongs to; it
     * returns null while the proxy is unbound.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Every getter checks the Realm instance first and then reads the bound row by column key. The
     * int cast keeps the low 32 bits, so a stored 4294967297 reads back as 1.
     */
    @Override
    public int getActionUnit() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return (int) parentRealm.row.getLong(columnInfo.actionUnit);
    }

    /**
     * String getters return the row's value as stored, with no conversion or fallback applied.
     */
    @Override
    public String getName() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return parentRealm.row.getString(columnInfo.name);
    }

    @Override
    public int getTemplate() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return (int) parentRealm.row.getLong(columnInfo.template);
    }

    /**
     * Same read path as getActionUnit, applied to the packageType column.
     */
    @Override
    public int getPackageType() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return (int) parentRealm.row.getLong(columnInfo.packageType);
    }

    @Override
    public int getLootboxCount() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return (int) parentRealm.row.getLong(columnInfo.lootboxCount);
    }

    /**
     * The value is never stored. During construction the call does nothing because the builder
     * already set _ID when the row was created; afterwards it throws RealmException because the
     * primary key is fixed.
     */
    @Override
    public void set_ID(String value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        // Primary Key
        if (!parentRealm.underConstruction) {
            // The validity check comes first, so a closed Realm or one used from the wrong thread
            // reports that error instead of the primary-key one.
            parentRealm.realm.checkIfValid();
            throw new RealmException("Primary key field '_ID' cannot be changed after object was created.");
        }
    }

    /**
     * Every setter follows this pattern. While under construction, a write happens only when
     * acceptDefaultValue is true, and it then goes through the table with the final true flag
     * marking it as a default value; copyOrUpdate sets acceptDefaultValue to false, so such calls
     * are dropped there. Once construction is over, the Realm is checked and the row is written
     * directly.
     */
    @Override
    public void setActionDuration(int value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            // Dropping the write keeps the values copyOrUpdate just stored from being replaced
            // while the proxy is being built.
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setLong(columnInfo.actionDuration, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            // The int widens to long without loss, so the getter reads back the same value.
            parentRealm.row.setLong(columnInfo.actionDuration, value);
        }
    }

    /**
     * Same pattern as setActionDuration, for the actionFinishedAt column.
     */
    @Override
    public void setActionFinishedAt(int value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setLong(columnInfo.actionFinishedAt, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setLong(columnInfo.actionFinishedAt, value);
        }
    }

    @Override
    public void setActivateAt(int value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setLong(columnInfo.activateAt, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setLong(columnInfo.activateAt, value);
        }
    }

    @Override
    public int getActionDuration() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return (int) parentRealm.row.getLong(columnInfo.actionDuration);
    }

    /**
     * String setters use the same pattern with setString; SCHEMA_INFO marks this column as
     * required.
     */
    @Override
    public void setCurrPrice(String value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setString(columnInfo.currPrice, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setString(columnInfo.currPrice, value);
        }
    }

    @Override
    public void setCurrency(String value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setString(columnInfo.currency, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setString(columnInfo.currency, value);
        }
    }

    @Override
    public void setDescription(String value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setString(columnInfo.description, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setString(columnInfo.description, value);
        }
    }

    @Override
    public void setDividend(int value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setLong(columnInfo.dividend, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setLong(columnInfo.dividend, value);
        }
    }

    @Override
    public void setExpirationDate(int value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setLong(columnInfo.expirationDate, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setLong(columnInfo.expirationDate, value);
        }
    }

    /**
     * Changes only the id column. Rows are keyed by _ID, so a new id keeps the same row and the
     * same identity under equals.
     */
    @Override
    public void setId(int value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setLong(columnInfo.id, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setLong(columnInfo.id, value);
        }
    }

    @Override
    public void setImage(String value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setString(columnInfo.image, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setString(columnInfo.image, value);
        }
    }

    /**
     * Returns the _ID column, the key that copyOrUpdate matches with findFirstString.
     */
    @Override
    public String getPrimaryKey() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return parentRealm.row.getString(columnInfo._ID);
    }

    @Override
    public void setLootboxCount(int value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setLong(columnInfo.lootboxCount, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setLong(columnInfo.lootboxCount, value);
        }
    }

    /**
     * id is a plain integer column; SCHEMA_INFO does not make it the primary key or index it.
     */
    @Override
    public int getId() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return (int) parentRealm.row.getLong(columnInfo.id);
    }

    @Override
    public void setName(String value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setString(columnInfo.name, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setString(columnInfo.name, value);
        }
    }

    @Override
    public void setPackageType(int value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setLong(columnInfo.packageType, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setLong(columnInfo.packageType, value);
        }
    }

    /**
     * price and currPrice are separate string columns, and neither is computed from the other in
     * this class.
     */
    @Override
    public void setPrice(String value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setString(columnInfo.price, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setString(columnInfo.price, value);
        }
    }

    /**
     * Same pattern as setActionDuration, for the status column.
     */
    @Override
    public void setStatus(int value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setLong(columnInfo.status, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setLong(columnInfo.status, value);
        }
    }

    @Override
    public void setSubscriptionDuration(int value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setLong(columnInfo.subscriptionDuration, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setLong(columnInfo.subscriptionDuration, value);
        }
    }

    @Override
    public void setSubscriptionUnit(int value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setLong(columnInfo.subscriptionUnit, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setLong(columnInfo.subscriptionUnit, value);
        }
    }

    /**
     * Same pattern as setActionDuration, for the template column.
     */
    @Override
    public void setTemplate(int value) {
        ProxyState<ShopPack> parentRealm = proxyState;
        if (parentRealm.underConstruction) {
            if (!parentRealm.acceptDefaultValue) return;
            Row row = parentRealm.row;
            row.getTable().setLong(columnInfo.template, row.getObjectKey(), value, true);
        } else {
            parentRealm.realm.checkIfValid();
            parentRealm.row.setLong(columnInfo.template, value);
        }
    }

    /**
     * Read from its own column, independent of getPrice.
     */
    @Override
    public String getCurrPrice() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return parentRealm.row.getString(columnInfo.currPrice);
    }

    /**
     * Returned through the int cast, so the value is limited to the int range.
     */
    @Override
    public int getExpirationDate() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return (int) parentRealm.row.getLong(columnInfo.expirationDate);
    }

    @Override
    public int getStatus() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return (int) parentRealm.row.getLong(columnInfo.status);
    }

    @Override
    public String getPrice() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return parentRealm.row.getString(columnInfo.price);
    }

    @Override
    public String getCurrency() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return parentRealm.row.getString(columnInfo.currency);
    }

    @Override
    public int getDividend() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return (int) parentRealm.row.getLong(columnInfo.dividend);
    }

    @Override
    public String getDescription() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return parentRealm.row.getString(columnInfo.description);
    }

    /**
     * Same read path as getActionUnit, applied to the subscriptionDuration column.
     */
    @Override
    public int getSubscriptionDuration() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return (int) parentRealm.row.getLong(columnInfo.subscriptionDuration);
    }

    @Override
    public int getActivateAt() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return (int) parentRealm.row.getLong(columnInfo.activateAt);
    }

    @Override
    public String getImage() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return parentRealm.row.getString(columnInfo.image);
    }

    @Override
    public int getSubscriptionUnit() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return (int) parentRealm.row.getLong(columnInfo.subscriptionUnit);
    }

    /**
     * Same read path as getActionUnit, applied to the actionFinishedAt column.
     */
    @Override
    public int getActionFinishedAt() {
        ProxyState<ShopPack> parentRealm = proxyState;
        parentRealm.realm.checkIfValid();
        return (int) parentRealm.row.getLong(columnInfo.actionFinishedAt);
    }

    /**
     * Two proxies are equal only when they point at the same object key in the same table of the
     * same file, at the same snapshot version and with the same frozen state. For example, a live
     * proxy and a frozen proxy of one row differ, while two live proxies of one row on one Realm
     * instance are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The class must match exactly, so a plain ShopPack holding the same values never equals a
        // proxy.
        if (obj == null || ShopPackRealmProxy.class != obj.getClass()) return false;
        ShopPackRealmProxy that = (ShopPackRealmProxy) obj;
        ProxyState<?> realmState = proxyState;
        ProxyState<?> otherState = that.proxyState;

        // Both proxies must be bound, because an unbound proxy has a null proxyState and throws
        // here.
        String realmPath = realmState.realm.configuration.canonicalPath;
        String otherPath = otherState.realm.configuration.canonicalPath;
        // Null-safe comparison in which two null paths count as equal.
        if (null != realmPath ? !realmPath.equals(otherPath) : null != otherPath) return false;
        if  (realmState.realm.isFrozen() != otherState.realm.isFrozen()) return false;
        // Proxies of one row taken at different snapshot versions are unequal.
        if (!realmState.realm.sharedRealm.getVersionID().equals(otherState.realm.sharedRealm.getVersionID())) return false;
        String thisName = realmState.row.getTable().getName();
        String thatName = otherState.row.getTable().getName();
        if (null != thisName ? !thisName.equals(thatName) : null != thatName) return false;

        // The same key in another table was already ruled out by the table-name check.
        return realmState.row.getObjectKey() == otherState.row.getObjectKey();
    }

    /**
     * Mixes only the path, the table name and the object key. Frozen state and version are left
     * out, yet equal proxies still get equal hashes, because equals requires all three of these to
     * match.
     */
    @Override
    public int hashCode() {
        ProxyState<?> state = proxyState;
        String realmName = state.realm.configuration.canonicalPath;
        String tableName = state.row.getTable().getName();
        long rowIndex = state.row.getObjectKey();

        // Seed 17 with factor 31. For example, a null path, a null table name and key 5 give
        // 31*(31*(31*17)) + 5 = 506452.
        int result = 17;
        result = 31 * result + ((null != realmName) ? realmName.hashCode() : 0);
        result = 31 * result + ((null != tableName) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. Key 5 gives 5; key 4294967299, with high word 1 and
        // low word 3, gives 3 XOR 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Builds a new ShopPackColumnInfo by resolving every column key against the given schema.
     */
    public static ShopPackColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ShopPackColumnInfo(schemaInfo);
    }

    /**
     * Describes the ShopPack table as twenty persisted properties and no computed ones.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO;
    static {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ShopPack", 20, 0);

        // _ID is the only column with the third argument, the primary-key flag, set, and no column
        // sets the fourth, indexed flag. The last argument, the required flag, is true for all
        // twenty columns, so none accepts null.
        builder.addPersistedProperty("_ID", RealmFieldType.STRING, true, false, true);
        // Names declared here must match the names that ShopPackColumnInfo looks up.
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
        // Built once, when the class is loaded.
        SCHEMA_INFO = builder.build();
    }
}
