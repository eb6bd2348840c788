/*
 * Binds the ModalNotify model to a Realm table. A static schema declares 22 required columns keyed
 * by the string "_ID", ModalNotifyColumnInfo resolves each column's key by name, and each proxy
 * instance reads and writes one row through its ProxyState. A proxy takes its realm, row and
 * column keys from the thread-local BaseRealm.objectContext, which copyOrUpdate fills just before
 * constructing a proxy and clears afterwards, so that fill, construct, clear order must hold.
 * Getters, and setters called after construction, first check that the realm is still valid.
 * Equality and hashing go by realm path, table name and object key, not by field values.
 */
package app.realm;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;

import app.modal.notify.ModalNotify;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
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

public class ModalNotifyRealmProxy extends ModalNotify
        implements RealmObjectProxy, ModalNotifyRealmInterface {

    /**
     * Built once when the class loads; the property names declared here must match the names
     * ModalNotifyColumnInfo looks up, since both refer to columns only by name.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Maps each model field to its column key in the opened Realm's table; because keys are found
     * by name, they stay correct whatever physical order the columns have in the file.
     */
    public static final class ModalNotifyColumnInfo extends ColumnInfo {
        /**
         * Key of the "_ID" column, which is the primary key; the field name differs from the
         * column name it holds.
         */
        public long uniqueIdColumn;
        public long idColumn;
        public long showFromAtColumn;
        public long showToAtColumn;
        public long statusColumn;
        public long containerColumn;
        public long textColumn;
        public long bodyColumn;
        public long imgUrlColumn;
        public long btnTitleColumn;
        public long btnBgColorColumn;
        public long btnTextColorColumn;
        public long actionColumn;
        public long actionModuleColumn;
        public long locationColumn;
        public long isClosedColumn;
        public long showAtColumn;
        public long btnClickAtColumn;
        public long btnCloseAtColumn;
        public long isHandlerColumn;
        public long handlerAtColumn;
        public long isLocalColumn;

        public ModalNotifyColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the 22 columns registered below; adding a column needs a matching count,
            // field and addColumnDetails call here.
            super(22, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ModalNotify");
            // Each call takes the Java-side name and the column name, identical for every column
            // here, and returns the key stored in the matching field.
            this.uniqueIdColumn = addColumnDetails("_ID", "_ID", objectSchemaInfo);
            this.idColumn = addColumnDetails("id", "id", objectSchemaInfo);
            this.showFromAtColumn = addColumnDetails("showFromAt", "showFromAt", objectSchemaInfo);
            this.showToAtColumn = addColumnDetails("showToAt", "showToAt", objectSchemaInfo);
            this.statusColumn = addColumnDetails("status", "status", objectSchemaInfo);
            this.containerColumn = addColumnDetails("container", "container", objectSchemaInfo);
            this.textColumn = addColumnDetails("text", "text", objectSchemaInfo);
            this.bodyColumn = addColumnDetails("body", "body", objectSchemaInfo);
            this.imgUrlColumn = addColumnDetails("imgUrl", "imgUrl", objectSchemaInfo);
            this.btnTitleColumn = addColumnDetails("btnTitle", "btnTitle", objectSchemaInfo);
            this.btnBgColorColumn = addColumnDetails("btnBgColor", "btnBgColor", objectSchemaInfo);
            this.btnTextColorColumn = addColumnDetails("btnTextColor", "btnTextColor", objectSchemaInfo);
            this.actionColumn = addColumnDetails("action", "action", objectSchemaInfo);
            this.actionModuleColumn = addColumnDetails("actionModule", "actionModule", objectSchemaInfo);
            this.locationColumn = addColumnDetails("location", "location", objectSchemaInfo);
            this.isClosedColumn = addColumnDetails("isClosed", "isClosed", objectSchemaInfo);
            this.showAtColumn = addColumnDetails("showAt", "showAt", objectSchemaInfo);
            this.btnClickAtColumn = addColumnDetails("btnClickAt", "btnClickAt", objectSchemaInfo);
            this.btnCloseAtColumn = addColumnDetails("btnCloseAt", "btnCloseAt", objectSchemaInfo);
            this.isHandlerColumn = addColumnDetails("isHandler", "isHandler", objectSchemaInfo);
            this.handlerAtColumn = addColumnDetails("handlerAt", "handlerAt", objectSchemaInfo);
            this.isLocalColumn = addColumnDetails("isLocal", "isLocal", objectSchemaInfo);
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both arguments are cast unchecked, so a ColumnInfo of another model throws
            // ClassCastException; a field left out of this list would keep its old key in the
            // destination.
            final ModalNotifyColumnInfo src1 = (ModalNotifyColumnInfo) src;
            final ModalNotifyColumnInfo dst1 = (ModalNotifyColumnInfo) dst;
            dst1.uniqueIdColumn = src1.uniqueIdColumn;
            dst1.idColumn = src1.idColumn;
            dst1.showFromAtColumn = src1.showFromAtColumn;
            dst1.showToAtColumn = src1.showToAtColumn;
            dst1.statusColumn = src1.statusColumn;
            dst1.containerColumn = src1.containerColumn;
            dst1.textColumn = src1.textColumn;
            dst1.bodyColumn = src1.bodyColumn;
            dst1.imgUrlColumn = src1.imgUrlColumn;
            dst1.btnTitleColumn = src1.btnTitleColumn;
            dst1.btnBgColorColumn = src1.btnBgColorColumn;
            dst1.btnTextColorColumn = src1.btnTextColorColumn;
            dst1.actionColumn = src1.actionColumn;
            dst1.actionModuleColumn = src1.actionModuleColumn;
            dst1.locationColumn = src1.locationColumn;
            dst1.isClosedColumn = src1.isClosedColumn;
            dst1.showAtColumn = src1.showAtColumn;
            dst1.btnClickAtColumn = src1.btnClickAtColumn;
            dst1.btnCloseAtColumn = src1.btnCloseAtColumn;
            dst1.isHandlerColumn = src1.isHandlerColumn;
            dst1.handlerAtColumn = src1.handlerAtColumn;
            dst1.isLocalColumn = src1.isLocalColumn;
        }
    }

    /**
     * Column keys for the bound table, assigned in realm$injectObjectContext from the thread-local
     * context.
     */
    public ModalNotifyColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; afterwards it holds the realm, the row and the
     * underConstruction and acceptDefaultValue flags that steer the setters.
     */
    public ProxyState<ModalNotify> proxyState;

    public ModalNotifyRealmProxy() {
        // The body dereferences proxyState, so realm$injectObjectContext must already have set it;
        // the field has no initializer, so a value assigned during superclass construction is kept
        // rather than reset.
        proxyState.underConstruction = false;
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so a proxy already bound to a row is never rebound.
        if (this.proxyState != null) {
            return;
        }

        // The caller must have filled this per-thread context immediately before constructing the
        // proxy; realm, row, column keys and the default-value flag are all taken from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ModalNotifyColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<ModalNotify>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
    }

    public String getUniqueId() {
        // checkIfValid rejects a closed or wrong-thread realm before the row is read.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.uniqueIdColumn);
    }

    public void setUniqueId(String value) {
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // After construction a key change always fails, but only after the validity check, so a
        // closed realm reports that problem instead.
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field '_ID' cannot be changed after object was created.");
    }

    public int getId() {
        proxyState.realm.checkIfValid();
        // The column stores a 64-bit integer that is narrowed to int here, so a stored 4294967297
        // reads back as 1.
        return (int) proxyState.row.getLong(columnInfo.idColumn);
    }

    public int getShowFromAt() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.showFromAtColumn);
    }

    public void setShowFromAt(int value) {
        // While constructing, values come from the model's field initializers: they are dropped
        // when acceptDefaultValue is false, which copyOrUpdate always sets, and otherwise stored
        // as defaults.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // Writes through the table by object key; the final true marks the value as a default
            // rather than an explicit change.
            row.getTable().setLong(columnInfo.showFromAtColumn, row.getObjectKey(), value, true);
            return;
        }

        // Outside construction the value goes straight to the row, which Realm only allows inside
        // a write transaction on the owning realm.
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.showFromAtColumn, value);
    }

    public int getShowToAt() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.showToAtColumn);
    }

    public void setShowToAt(int value) {
        // Same construction rule as the other integer setters: ignored unless defaults are
        // accepted.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.showToAtColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.showToAtColumn, value);
    }

    public int getStatus() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.statusColumn);
    }

    public void setStatus(int value) {
        // Status uses the same path: a default during construction, otherwise a direct row write
        // that is later read back narrowed to int.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.statusColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.statusColumn, value);
    }

    public String getContainer() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.containerColumn);
    }

    public void setContainer(String value) {
        // String setters follow the same construction rule; the column is declared required in the
        // schema, so Realm does not accept null for it.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setString(columnInfo.containerColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.containerColumn, value);
    }

    public String getText() {
        proxyState.realm.checkIfValid();
        // Returns the stored string; being a required column, it is not null for a row created
        // through this schema.
        return proxyState.row.getString(columnInfo.textColumn);
    }

    public void setText(String value) {
        // Identical default handling to setContainer, writing the text column instead.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setString(columnInfo.textColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.textColumn, value);
    }

    public String getBody() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.bodyColumn);
    }

    public void setBody(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setString(columnInfo.bodyColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.bodyColumn, value);
    }

    public String getImgUrl() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.imgUrlColumn);
    }

    public void setImgUrl(String value) {
        // Only the target column differs from the other string setters; the value is stored as
        // given, with no check on its form.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setString(columnInfo.imgUrlColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.imgUrlColumn, value);
    }

    public String getBtnTitle() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.btnTitleColumn);
    }

    public void setBtnTitle(String value) {
        // Required string column; the construction-time default rule applies as for every setter
        // here.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setString(columnInfo.btnTitleColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.btnTitleColumn, value);
    }

    public String getBtnBgColor() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.btnBgColorColumn);
    }

    public void setBtnBgColor(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setString(columnInfo.btnBgColorColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.btnBgColorColumn, value);
    }

    public String getBtnTextColor() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.btnTextColorColumn);
    }

    public void setBtnTextColor(String value) {
        // Same pattern: dropped during construction unless defaults are accepted, otherwise
        // written to the row.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setString(columnInfo.btnTextColorColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.btnTextColorColumn, value);
    }

    public String getAction() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.actionColumn);
    }

    public void setAction(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setString(columnInfo.actionColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.actionColumn, value);
    }

    public String getActionModule() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.actionModuleColumn);
    }

    public void setActionModule(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setString(columnInfo.actionModuleColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.actionModuleColumn, value);
    }

    public String getLocation() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.locationColumn);
    }

    public void setLocation(String value) {
        // The location column follows the same construction and validity rules as the other string
        // fields.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setString(columnInfo.locationColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.locationColumn, value);
    }

    public int getIsClosed() {
        proxyState.realm.checkIfValid();
        // Narrowed from long like every int getter, so only values within int range read back
        // unchanged.
        return (int) proxyState.row.getLong(columnInfo.isClosedColumn);
    }

    public void setIsClosed(int value) {
        // Integer setters widen the int to long for storage, so any int value round-trips exactly.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.isClosedColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.isClosedColumn, value);
    }

    public int getShowAt() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.showAtColumn);
    }

    public void setShowAt(int value) {
        // Same default handling; after construction the write needs an open write transaction.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.showAtColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.showAtColumn, value);
    }

    public int getBtnClickAt() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.btnClickAtColumn);
    }

    public void setBtnClickAt(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.btnClickAtColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.btnClickAtColumn, value);
    }

    public int getBtnCloseAt() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.btnCloseAtColumn);
    }

    public void setBtnCloseAt(int value) {
        // Follows the shared setter pattern for the btnCloseAt column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.btnCloseAtColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.btnCloseAtColumn, value);
    }

    public int getIsHandler() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.isHandlerColumn);
    }

    public void setIsHandler(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.isHandlerColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.isHandlerColumn, value);
    }

    public int getHandlerAt() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.handlerAtColumn);
    }

    public void setHandlerAt(int value) {
        // Last integer setter; same construction rule and validity check as the others.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.handlerAtColumn, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.handlerAtColumn, value);
    }

    /**
     * isLocal is written by copyOrUpdate through OsObjectBuilder, not through a setter in this
     * class.
     */
    public int getIsLocal() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.isLocalColumn);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 22 persisted and 0 computed properties; the first count must match the
        // addPersistedProperty calls below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ModalNotify", 22, 0);
        // Only "_ID" is a primary key; no property is indexed, and every one is required, so no
        // column accepts null.
        builder.addPersistedProperty("_ID", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("showFromAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("showToAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("container", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("text", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("body", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("imgUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("btnTitle", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("btnBgColor", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("btnTextColor", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("action", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("actionModule", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("location", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isClosed", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("showAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("btnClickAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("btnCloseAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isHandler", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("handlerAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isLocal", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    /**
     * Resolves column keys against the given schema; each call builds a new ModalNotifyColumnInfo.
     */
    public static ModalNotifyColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ModalNotifyColumnInfo(schemaInfo);
    }

    @SuppressWarnings("cast")
    public static ModalNotify copyOrUpdate(Realm realm, ModalNotifyColumnInfo columnInfo, ModalNotify object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and fall through to the copy path.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
            if (otherRealm != null) {
                // A managed object from a realm on another thread is rejected instead of being
                // read across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread means the object is already managed here, so it is
                // returned with no write.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext localContext = BaseRealm.objectContext.get();
        // A source already copied in this call chain returns its earlier result, keeping one
        // managed object per source.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ModalNotify) cachedRealmObject;
        }

        ModalNotify realmObject = null;
        // Starts as update and turns false when no row has the key, so a missing row falls back to
        // insertion.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(ModalNotify.class);
            final long pkColumnIndex = columnInfo.uniqueIdColumn;
            String value = object.realmGet$objectId();
            // The key comes from realmGet$objectId and is searched in the "_ID" column;
            // Table.NO_MATCH means no row holds it.
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    // Fills the thread-local context just before construction so
                    // realm$injectObjectContext binds the new proxy to the found row;
                    // acceptDefaultValue false keeps field initializers from overwriting stored
                    // values.
                    localContext.realm = realm;
                    localContext.row = row;
                    localContext.columnInfo = columnInfo;
                    localContext.acceptDefaultValue = false;
                    localContext.excludedFields = excludeFields;
                    realmObject = new ModalNotifyRealmProxy();
                    // Cached before the fields are written, so a repeated source in the same graph
                    // gets this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The finally clears the context even if construction throws, so a later
                    // construction on this thread cannot pick up this row.
                    localContext.clear();
                }
            }
        }

        if (canUpdate) {
            // An object with this primary key exists: overwrite its fields in place.
            Table table = realm.schema.getTable(ModalNotify.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.uniqueIdColumn, object.realmGet$objectId());
            // All 22 columns are written, the primary key with its unchanged value included, so
            // every stored field ends up equal to the source object's.
            builder.addInteger(columnInfo.idColumn, object.realmGet$id());
            builder.addInteger(columnInfo.showFromAtColumn, object.realmGet$showFromAt());
            builder.addInteger(columnInfo.showToAtColumn, object.realmGet$showToAt());
            builder.addInteger(columnInfo.statusColumn, object.realmGet$status());
            builder.addString(columnInfo.containerColumn, object.realmGet$container());
            builder.addString(columnInfo.textColumn, object.realmGet$text());
            builder.addString(columnInfo.bodyColumn, object.realmGet$body());
            builder.addString(columnInfo.imgUrlColumn, object.realmGet$imgUrl());
            builder.addString(columnInfo.btnTitleColumn, object.realmGet$btnTitle());
            builder.addString(columnInfo.btnBgColorColumn, object.realmGet$btnBgColor());
            builder.addString(columnInfo.btnTextColorColumn, object.realmGet$btnTextColor());
            builder.addString(columnInfo.actionColumn, object.realmGet$action());
            builder.addString(columnInfo.actionModuleColumn, object.realmGet$actionModule());
            builder.addString(columnInfo.locationColumn, object.realmGet$location());
            builder.addInteger(columnInfo.isClosedColumn, object.realmGet$isClosed());
            builder.addInteger(columnInfo.showAtColumn, object.realmGet$showAt());
            builder.addInteger(columnInfo.btnClickAtColumn, object.realmGet$btnClickAt());
            builder.addInteger(columnInfo.btnCloseAtColumn, object.realmGet$btnCloseAt());
            builder.addInteger(columnInfo.isHandlerColumn, object.realmGet$isHandler());
            builder.addInteger(columnInfo.handlerAtColumn, object.realmGet$handlerAt());
            builder.addInteger(columnInfo.isLocalColumn, object.realmGet$isLocal());

            // Writes the collected values into the row that already has this primary key.
            builder.updateExistingObject();
        } else {
            // Reached when update is false or no row had the key.
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (ModalNotify) cachedCopy;
            } else {
                Table table = realm.schema.getTable(ModalNotify.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.addString(columnInfo.uniqueIdColumn, object.realmGet$objectId());
                builder.addInteger(columnInfo.idColumn, object.realmGet$id());
                builder.addInteger(columnInfo.showFromAtColumn, object.realmGet$showFromAt());
                builder.addInteger(columnInfo.showToAtColumn, object.realmGet$showToAt());
                builder.addInteger(columnInfo.statusColumn, object.realmGet$status());
                builder.addString(columnInfo.containerColumn, object.realmGet$container());
                builder.addString(columnInfo.textColumn, object.realmGet$text());
                builder.addString(columnInfo.bodyColumn, object.realmGet$body());
                builder.addString(columnInfo.imgUrlColumn, object.realmGet$imgUrl());
                builder.addString(columnInfo.btnTitleColumn, object.realmGet$btnTitle());
                builder.addString(columnInfo.btnBgColorColumn, object.realmGet$btnBgColor());
                builder.addString(columnInfo.btnTextColorColumn, object.realmGet$btnTextColor());
                builder.addString(columnInfo.actionColumn, object.realmGet$action());
                builder.addString(columnInfo.actionModuleColumn, object.realmGet$actionModule());
                builder.addString(columnInfo.locationColumn, object.realmGet$location());
                builder.addInteger(columnInfo.isClosedColumn, object.realmGet$isClosed());
                builder.addInteger(columnInfo.showAtColumn, object.realmGet$showAt());
                builder.addInteger(columnInfo.btnClickAtColumn, object.realmGet$btnClickAt());
                builder.addInteger(columnInfo.btnCloseAtColumn, object.realmGet$btnCloseAt());
                builder.addInteger(columnInfo.isHandlerColumn, object.realmGet$isHandler());
                builder.addInteger(columnInfo.handlerAtColumn, object.realmGet$handlerAt());
                builder.addInteger(columnInfo.isLocalColumn, object.realmGet$isLocal());

                // Creates the row with all values at once; if a row with the same "_ID" already
                // exists, Realm throws instead of overwriting it.
                UncheckedRow row = builder.createNewObject();
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                RealmSchema schema = realm.schema;
                schema.checkIndices();
                // The proxy's keys come from the schema's column-info cache, checked just before,
                // not from the columnInfo argument.
                ColumnInfo proxyColumnInfo = schema.columnIndices.getColumnInfo(ModalNotify.class);
                List<String> excludeFields = Collections.emptyList();
                objectContext.realm = realm;
                objectContext.row = row;
                objectContext.columnInfo = proxyColumnInfo;
                // False so that field initializers run by the model's constructor cannot overwrite
                // the values just written.
                objectContext.acceptDefaultValue = false;
                objectContext.excludedFields = excludeFields;
                realmObject = new ModalNotifyRealmProxy();
                // Cleared right after construction so the next proxy built on this thread does not
                // inherit this row.
                objectContext.clear();
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // copyOrUpdate reads this on source objects to find their realm and its thread.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the row's identity, not its field values, so editing a field leaves the hash
        // unchanged; version and frozen state are left out, which keeps every pair equals accepts
        // on the same hash.
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: key 4294967298 has high half 1 and low half 2, giving
        // 2 ^ 1 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another ModalNotifyRealmProxy can be equal; an unmanaged ModalNotify with the same
        // values never is.
        if (o == null || getClass() != o.getClass()) return false;

        ModalNotifyRealmProxy aModalNotify = (ModalNotifyRealmProxy)o;

        BaseRealm realm = proxyState.realm;
        BaseRealm otherRealm = aModalNotify.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        // Both objects must belong to the same realm file, compared by canonical path.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen view and a live view, or two snapshots at different versions, are unequal even
        // for the same row.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aModalNotify.proxyState.row.getTable().getName();
        // Within the same file, both rows must come from the same table.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Finally the rows must share an object key within that table.
        if (proxyState.row.getObjectKey() != aModalNotify.proxyState.row.getObjectKey()) return false;

        return true;
    }

}
