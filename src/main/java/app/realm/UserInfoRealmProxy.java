/*
 * Binds the UserInfo model to a Realm table of sixteen columns, so that every property read or
 * write goes to a stored row instead of a Java field. A static schema declares the columns, and
 * UserInfoColumnInfo resolves their keys against a live schema. copyOrUpdate puts an object into a
 * Realm in one of three ways: it returns a proxy already managed by this Realm, it overwrites the
 * row holding the same _ID, or it inserts a new row. Before building a proxy, copyOrUpdate fills
 * the shared object context, and realm$injectObjectContext copies the realm, row and column keys
 * from it. The getters and setters then use that state, and equals and hashCode compare by realm
 * path, table and object key.
 */
package app.realm;

import app.userinfo.UserInfo;
import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.exceptions.RealmException;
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
 * Managed proxy for UserInfo: each accessor first checks that the owning realm is valid, then
 * works on the row held in proxyState, so a proxy is only usable once that state has been
 * injected.
 */
@SuppressWarnings("all")
public class UserInfoRealmProxy extends UserInfo
    implements RealmObjectProxy, UserInfoRealmProxyInterface {

    /**
     * Holds the column keys of the UserInfo table for one schema, so accessors can index a row
     * without looking columns up by name on every call.
     */
    public static final class UserInfoColumnInfo extends ColumnInfo {
        /**
         * Each field is the key of one stored column, resolved by name in the constructor; getters
         * and setters pass these keys to the row, so a wrong key reads or writes another column.
         */
        public long idIndex;
        public long dateIndex;
        public long createdAtIndex;
        public long numberDayIndex;
        public long isReadTalnerioIndex;
        public long isShowPredictIndex;
        public long isWeekReadTalnerioIndex;
        public long isWeekAfterInstallIndex;
        public long countStartAppIndex;
        public long countOpenLootboxModuleIndex;
        public long countOpenStorageModuleIndex;
        public long isHandlerIndex;
        public long isLuckyNumberIndex;
        public long countGameInitIndex;
        public long countGameSpinIndex;
        public long isUpdatePriceIndex;

        public UserInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for sixteen columns, matching the sixteen addColumnDetails calls below and the
            // sixteen properties in expectedObjectSchemaInfo.
            super(16, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserInfo");
            // Each addColumnDetails call looks up the named column in the UserInfo object schema
            // and returns its key; the Java-side name and the stored name are the same string for
            // all sixteen, so renaming a stored column means changing both.
            this.idIndex = addColumnDetails("_ID", "_ID", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.createdAtIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.numberDayIndex = addColumnDetails("numberDay", "numberDay", objectSchemaInfo);
            this.isReadTalnerioIndex = addColumnDetails("isReadTalnerio", "isReadTalnerio", objectSchemaInfo);
            this.isShowPredictIndex = addColumnDetails("isShowPredict", "isShowPredict", objectSchemaInfo);
            this.isWeekReadTalnerioIndex = addColumnDetails("isWeekReadTalnerio", "isWeekReadTalnerio", objectSchemaInfo);
            this.isWeekAfterInstallIndex = addColumnDetails("isWeekAfterInstall", "isWeekAfterInstall", objectSchemaInfo);
            this.countStartAppIndex = addColumnDetails("countStartApp", "countStartApp", objectSchemaInfo);
            this.countOpenLootboxModuleIndex = addColumnDetails("countOpenLootboxModule", "countOpenLootboxModule", objectSchemaInfo);
            this.countOpenStorageModuleIndex = addColumnDetails("countOpenStorageModule", "countOpenStorageModule", objectSchemaInfo);
            this.isHandlerIndex = addColumnDetails("isHandler", "isHandler", objectSchemaInfo);
            this.isLuckyNumberIndex = addColumnDetails("isLuckyNumber", "isLuckyNumber", objectSchemaInfo);
            this.countGameInitIndex = addColumnDetails("countGameInit", "countGameInit", objectSchemaInfo);
            this.countGameSpinIndex = addColumnDetails("countGameSpin", "countGameSpin", objectSchemaInfo);
            this.isUpdatePriceIndex = addColumnDetails("isUpdatePrice", "isUpdatePrice", objectSchemaInfo);
        }

        /**
         * Copies all sixteen keys from one column-info object into another; both arguments must be
         * UserInfoColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserInfoColumnInfo src = (UserInfoColumnInfo) rawSrc;
            final UserInfoColumnInfo dst = (UserInfoColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.dateIndex = src.dateIndex;
            dst.createdAtIndex = src.createdAtIndex;
            dst.numberDayIndex = src.numberDayIndex;
            dst.isReadTalnerioIndex = src.isReadTalnerioIndex;
            dst.isShowPredictIndex = src.isShowPredictIndex;
            dst.isWeekReadTalnerioIndex = src.isWeekReadTalnerioIndex;
            dst.isWeekAfterInstallIndex = src.isWeekAfterInstallIndex;
            dst.countStartAppIndex = src.countStartAppIndex;
            dst.countOpenLootboxModuleIndex = src.countOpenLootboxModuleIndex;
            dst.countOpenStorageModuleIndex = src.countOpenStorageModuleIndex;
            dst.isHandlerIndex = src.isHandlerIndex;
            dst.isLuckyNumberIndex = src.isLuckyNumberIndex;
            dst.countGameInitIndex = src.countGameInitIndex;
            dst.countGameSpinIndex = src.countGameSpinIndex;
            dst.isUpdatePriceIndex = src.isUpdatePriceIndex;
        }
    }

    /**
     * Schema this class expects the UserInfo table to have, built once when the class loads.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // The builder is sized for sixteen persisted properties, one per call below, and zero of
        // the other kind.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserInfo", 16, 0);
        // _ID is the only primary key; copyOrUpdate finds existing rows by it, and setRecordId
        // refuses to change it. No column is indexed.
        builder.addPersistedProperty("_ID", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // Every column is REQUIRED, so neither string column (_ID, date) can store null.
        builder.addPersistedProperty("date", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // The int fields of the model are stored as INTEGER columns; the getters cast the stored
        // long back to int.
        builder.addPersistedProperty("createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("numberDay", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isReadTalnerio", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isShowPredict", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isWeekReadTalnerio", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isWeekAfterInstall", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("countStartApp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("countOpenLootboxModule", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("countOpenStorageModule", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isHandler", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isLuckyNumber", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("countGameInit", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("countGameSpin", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isUpdatePrice", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them.
     */
    public UserInfoColumnInfo columnInfo;
    public ProxyState<UserInfo> proxyState;

    public UserInfoRealmProxy() {
        // Ends the construction phase, after which setters write straight to the row instead of
        // going through the default-value path; proxyState must already be set when this body
        // runs, or this line throws NullPointerException.
        proxyState.setConstructionFinished();
    }

    /**
     * Returns a managed UserInfo for object. With update true and a row already holding object's
     * _ID, it overwrites that row; otherwise it inserts a new row. Results are recorded in cache,
     * so the same source object passed twice in one batch maps to one proxy.
     */
    public static UserInfo copyOrUpdate(Realm realm, UserInfoColumnInfo columnInfo, UserInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object that already lives in this Realm is returned as is.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            ProxyState<?> otherProxyState = ((RealmObjectProxy) object).realmGet$proxyState();
            // An object whose proxy has no realm falls through and is copied like an unmanaged
            // one; frozen objects skip this whole check and are also copied.
            if (otherProxyState.getRealm$realm() != null) {
                final BaseRealm otherRealm = otherProxyState.getRealm$realm();
                // Objects from a Realm on another thread are rejected outright; only same-thread
                // objects with the same file path come back unchanged.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The object context is where the proxy constructor's state comes from; it must be set
        // right before each new UserInfoRealmProxy() and cleared right after.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit returns the proxy made earlier for this same source object without touching
        // the table.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserInfo) cachedRealmObject;
        }

        UserInfo realmObject = null;
        if (update) {
            Table table = realm.getTable(UserInfo.class);
            // Looks the row up by primary key, using the _ID value that object.a() returns.
            long rowIndex = table.findFirstString(columnInfo.idIndex, object.a());
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // Fills the context before the constructor so realm$injectObjectContext binds
                    // the new proxy to the found row with this columnInfo.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new UserInfoRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally so a failing constructor does not leave this row in the
                    // context for the next proxy built on the thread.
                    objectContext.clear();
                }
            } else {
                // No row has this _ID, so the object is inserted as new instead of updated.
                update = false;
            }
        }

        if (update) {
            // Overwrite the columns of the existing row with the given values.
            Table table = realm.getTable(UserInfo.class);
            // The builder gathers all sixteen values and writes them in one step; flags are passed
            // through unchanged.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addString(columnInfo.idIndex, object.a());
            builder.addString(columnInfo.dateIndex, object.n());
            builder.addInteger(columnInfo.createdAtIndex, object.c());
            builder.addInteger(columnInfo.numberDayIndex, object.x2());
            builder.addInteger(columnInfo.isReadTalnerioIndex, object.A4());
            builder.addInteger(columnInfo.isShowPredictIndex, object.h4());
            builder.addInteger(columnInfo.isWeekReadTalnerioIndex, object.g1());
            builder.addInteger(columnInfo.isWeekAfterInstallIndex, object.O2());
            builder.addInteger(columnInfo.countStartAppIndex, object.C4());
            builder.addInteger(columnInfo.countOpenLootboxModuleIndex, object.W3());
            builder.addInteger(columnInfo.countOpenStorageModuleIndex, object.l3());
            builder.addInteger(columnInfo.isHandlerIndex, object.d());
            builder.addInteger(columnInfo.isLuckyNumberIndex, object.f3());
            builder.addInteger(columnInfo.countGameInitIndex, object.J4());
            builder.addInteger(columnInfo.countGameSpinIndex, object.I4());
            builder.addInteger(columnInfo.isUpdatePriceIndex, object.M1());
            // Writes the gathered values into the existing row matched by primary key;
            // realmObject, set above, already points at that row.
            builder.updateExistingObject();
        } else {
            // Repeats the cache check, so an object cached since the first check is not inserted
            // twice.
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (UserInfo) cachedCopy;
            } else {
                // Insert a new row and wrap it in a fresh proxy.
                Table table = realm.getTable(UserInfo.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addString(columnInfo.idIndex, object.a());
                builder.addString(columnInfo.dateIndex, object.n());
                builder.addInteger(columnInfo.createdAtIndex, object.c());
                builder.addInteger(columnInfo.numberDayIndex, object.x2());
                builder.addInteger(columnInfo.isReadTalnerioIndex, object.A4());
                builder.addInteger(columnInfo.isShowPredictIndex, object.h4());
                builder.addInteger(columnInfo.isWeekReadTalnerioIndex, object.g1());
                builder.addInteger(columnInfo.isWeekAfterInstallIndex, object.O2());
                builder.addInteger(columnInfo.countStartAppIndex, object.C4());
                builder.addInteger(columnInfo.countOpenLootboxModuleIndex, object.W3());
                builder.addInteger(columnInfo.countOpenStorageModuleIndex, object.l3());
                builder.addInteger(columnInfo.isHandlerIndex, object.d());
                builder.addInteger(columnInfo.isLuckyNumberIndex, object.f3());
                builder.addInteger(columnInfo.countGameInitIndex, object.J4());
                builder.addInteger(columnInfo.countGameSpinIndex, object.I4());
                builder.addInteger(columnInfo.isUpdatePriceIndex, object.M1());

                // Creates the row with all sixteen values at once, so no REQUIRED column is ever
                // left unset.
                UncheckedRow row = builder.createNewObject();
                final BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
                // Takes the column info from the Realm's schema rather than the columnInfo
                // argument; both must describe the same UserInfo table.
                ColumnInfo schemaColumnInfo = realm.getSchema().getColumnInfo(UserInfo.class);
                newObjectContext.set(realm, row, schemaColumnInfo, false, Collections.<String> emptyList());
                realmObject = new UserInfoRealmProxy();
                newObjectContext.clear();

                // Caching the new proxy lets later references to the same source object in this
                // batch reuse this row.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return realmObject;
    }

    /**
     * Builds the column keys for a given schema; see UserInfoColumnInfo.
     */
    public static UserInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserInfoColumnInfo(schemaInfo);
    }

    /**
     * Binds this proxy to the realm, row, column info and default-value flag currently held in the
     * shared object context. It runs at most once per instance: after proxyState is set, later
     * calls return immediately.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UserInfoColumnInfo) context.getColumnInfo();
        // The ProxyState is made before its realm and row are set; until setConstructionFinished
        // runs, it reports the proxy as under construction.
        this.proxyState = new ProxyState<UserInfo>(this);
        this.proxyState.setRealm$realm(context.getRealm());
        this.proxyState.setRow$realm(context.getRow());
        this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    }

    /**
     * Reads the _ID column; like every getter here, it calls checkIfValid on the realm first.
     */
    @Override
    public String a() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key can only be written through copyOrUpdate's builder.
     */
    @Override
    public void setRecordId(String value) {
        // During construction the value is dropped silently, whatever the default-value flag says.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary keys are immutable once set.
        proxyState.getRealm$realm().checkIfValid();
        // After construction every call throws, but a closed or invalid realm fails in
        // checkIfValid before this message is reached.
        throw new RealmException("Primary key field '_ID' cannot be changed after object was created.");
    }

    /**
     * Returns the date column as stored; REQUIRED means it is never null for a stored row.
     */
    @Override
    public String n() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dateIndex);
    }

    /**
     * Same two-phase pattern as every setter below. After construction it checks the realm and
     * writes to the row at once. During construction it writes through the table, by the row's
     * object key, only when the context accepted default values; otherwise the value is discarded.
     */
    @Override
    public void setDate(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setString(columnInfo.dateIndex, value);
            return;
        }

        // With the default-value flag false, a value assigned while the proxy is still being built
        // never reaches the row.
        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setString(columnInfo.dateIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * The stored column is a long cast to int, so values beyond int range wrap: a stored
     * 4294967297 (2^32 + 1) reads back as 1.
     */
    @Override
    public int c() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.createdAtIndex);
    }

    /**
     * Reads numberDay with the same long-to-int cast as c().
     */
    @Override
    public int x2() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.numberDayIndex);
    }

    /**
     * Reads isReadTalnerio as an int from an INTEGER column.
     */
    @Override
    public int A4() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isReadTalnerioIndex);
    }

    /**
     * Stores the int widened to long, so the round trip through A4() is exact for any int value.
     */
    @Override
    public void setIsReadTalnerio(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isReadTalnerioIndex, (long) value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isReadTalnerioIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads isShowPredict; paired with setIsShowPredict below.
     */
    @Override
    public int h4() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isShowPredictIndex);
    }

    @Override
    public void setIsShowPredict(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isShowPredictIndex, (long) value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isShowPredictIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads isWeekReadTalnerio; paired with setIsWeekReadTalnerio below.
     */
    @Override
    public int g1() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isWeekReadTalnerioIndex);
    }

    @Override
    public void setIsWeekReadTalnerio(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isWeekReadTalnerioIndex, (long) value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isWeekReadTalnerioIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads isWeekAfterInstall; paired with setIsWeekAfterInstall below.
     */
    @Override
    public int O2() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isWeekAfterInstallIndex);
    }

    @Override
    public void setIsWeekAfterInstall(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isWeekAfterInstallIndex, (long) value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isWeekAfterInstallIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads countStartApp; paired with setCountStartApp below.
     */
    @Override
    public int C4() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.countStartAppIndex);
    }

    @Override
    public void setCountStartApp(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.countStartAppIndex, (long) value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.countStartAppIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads countOpenLootboxModule; paired with setCountOpenLootboxModule below.
     */
    @Override
    public int W3() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.countOpenLootboxModuleIndex);
    }

    @Override
    public void setCountOpenLootboxModule(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.countOpenLootboxModuleIndex, (long) value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.countOpenLootboxModuleIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads countOpenStorageModule; paired with setCountOpenStorageModule below.
     */
    @Override
    public int l3() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.countOpenStorageModuleIndex);
    }

    @Override
    public void setCountOpenStorageModule(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.countOpenStorageModuleIndex, (long) value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.countOpenStorageModuleIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads isHandler; paired with setIsHandler below.
     */
    @Override
    public int d() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isHandlerIndex);
    }

    @Override
    public void setIsHandler(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isHandlerIndex, (long) value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isHandlerIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads isLuckyNumber with the same long-to-int cast as the other getters.
     */
    @Override
    public int f3() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isLuckyNumberIndex);
    }

    /**
     * Reads countGameInit; paired with setCountGameInit below.
     */
    @Override
    public int J4() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.countGameInitIndex);
    }

    @Override
    public void setCountGameInit(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.countGameInitIndex, (long) value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.countGameInitIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads countGameSpin; paired with setCountGameSpin below.
     */
    @Override
    public int I4() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.countGameSpinIndex);
    }

    @Override
    public void setCountGameSpin(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.countGameSpinIndex, (long) value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.countGameSpinIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Reads isUpdatePrice; paired with setIsUpdatePrice below.
     */
    @Override
    public int M1() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isUpdatePriceIndex);
    }

    @Override
    public void setIsUpdatePrice(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isUpdatePriceIndex, (long) value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isUpdatePriceIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * Exposes this proxy's state; copyOrUpdate calls it on incoming objects to find which Realm,
     * if any, they belong to.
     */
    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return (ProxyState<?>) proxyState;
    }

    /**
     * Hashes the row's identity, not its values, from the same realm path, table name and object
     * key that equals compares, so equal proxies get equal hashes; a null path or name adds 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: a key of 0x100000002 gives 0x100000002 ^ 0x1 =
        // 0x100000003, which casts to 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they point at the same row, seen through the same Realm file,
     * frozen state and version. Two proxies with equal field values in different rows are never
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so an unmanaged UserInfo never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        UserInfoRealmProxy aUserInfo = (UserInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aUserInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live view of the same row differ, as do two views at different versions
        // on the next line.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUserInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key decides last, once path, frozen state, version and table all match.
        if (proxyState.getRow$realm().getObjectKey() != aUserInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
