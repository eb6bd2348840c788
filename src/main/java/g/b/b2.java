package g.b;

import app.crystal2.WinCrystal;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class b2 extends WinCrystal
        implements g.b.i0.n_2, c2 {

    public static final OsObjectSchemaInfo d;

    public a b;
    public r<WinCrystal> c;

    // Schema of the "WinCrystal" table; "_ID" is its primary key
    static {
        long[] properties = new long[5];
        long[] computedProperties = new long[0];
        properties[0] = Property.nativeCreatePersistedProperty("_ID", Property.a(RealmFieldType.STRING, true), true, false);
        properties[1] = Property.nativeCreatePersistedProperty("id", Property.a(RealmFieldType.INTEGER, true), false, false);
        properties[2] = Property.nativeCreatePersistedProperty("level", Property.a(RealmFieldType.INTEGER, true), false, false);
        properties[3] = Property.nativeCreatePersistedProperty("number", Property.a(RealmFieldType.INTEGER, true), false, false);
        properties[4] = Property.nativeCreatePersistedProperty("size", Property.a(RealmFieldType.INTEGER, true), false, false);
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("WinCrystal", null);
        OsObjectSchemaInfo.nativeAddProperties(schemaInfo.a, properties, computedProperties);
        d = schemaInfo;
    }

    public static final class a extends g.b.i0.c_2 {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;

        public a(OsSchemaInfo schemaInfo) {
            super(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("WinCrystal");
            this.e = a("_ID", "_ID", objectSchemaInfo);
            this.f = a("id", "id", objectSchemaInfo);
            this.g = a("level", "level", objectSchemaInfo);
            this.h = a("number", "number", objectSchemaInfo);
            this.i = a("size", "size", objectSchemaInfo);
        }

        @Override
        public final void b(g.b.i0.c_2 other, g.b.i0.c_2 other2) {
            b2.a src = (b2.a) other;
            b2.a dst = (b2.a) other2;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
        }
    }

    public b2() {
        // Construction is over; from now on the primary key is read-only
        c.a = false;
    }

    @Override
    public void D4() {
        if (c != null) {
            return;
        }
        g.b.a.c_2 mContext = (g.b.a.c_2) g.b.a.i.get();
        this.b = (a) mContext.c;
        r<WinCrystal> state = new r<>(this);
        c = state;
        state.c = mContext.a;
        state.b = mContext.b;
        state.d = mContext.d;
    }

    @Override
    @SuppressWarnings("cast")
    public String a() {
        c.c.a();
        return (java.lang.String) c.b.s(b.e);
    }

    @Override
    public void S4(String value) {
        if (c.a) {
            // Setting is allowed only while the object is being constructed.
            return;
        }
        c.c.a();
        // Primary key field cannot be changed after the object was added to the Realm.
        throw new RealmException("Primary key field '_ID' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int b() {
        c.c.a();
        return (int) c.b.r(b.f);
    }

    @Override
    @SuppressWarnings("cast")
    public int f() {
        c.c.a();
        return (int) c.b.r(b.h);
    }

    @Override
    @SuppressWarnings("cast")
    public int g() {
        c.c.a();
        return (int) c.b.r(b.g);
    }

    @Override
    @SuppressWarnings("cast")
    public int v() {
        c.c.a();
        return (int) c.b.r(b.i);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class<?> otherClass = o.getClass();
            if (b2.class == otherClass) {
                b2 other = (b2) o;
                g.b.a realm = c.c;
                g.b.a otherRealm = other.c.c;
                String path = realm.c.c;
                String otherPath = otherRealm.c.c;
                if (path != null ? !path.equals(otherPath) : otherPath != null) {
                    return false;
                }
                if (realm.u() != otherRealm.u()) {
                    return false;
                }
                if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
                    return false;
                }
                String tableName = c.b.i().i();
                String otherTableName = other.c.b.i().i();
                if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
                    return false;
                }
                return c.b.B() == other.c.b.B();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        r<WinCrystal> state = c;
        String path = state.c.c.c;
        String tableName = state.b.i().i();
        long rowIndex = c.b.B();
        return ((527 + (path != null ? path.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
                + (int) (rowIndex >>> 32 ^ rowIndex);
    }

    public static a U4(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    @Override
    public r<?> d3() {
        return c;
    }

    public static WinCrystal T4(s realm,
                                a columnInfo,
                                WinCrystal object,
                                boolean update,
                                Map<z, g.b.i0.n_2> cache,
                                Set<j_2> flags) {
        j_2 checkSameValuesFlag = j_2.CHECK_SAME_VALUES_BEFORE_SET;
        if (object instanceof g.b.i0.n_2 && !a0.N4(object)) {
            g.b.i0.n_2 proxy = (g.b.i0.n_2) object;
            if (proxy.d3().c != null) {
                final g.b.a otherRealm = proxy.d3().c;
                if (otherRealm.b_3 != realm.b_3) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        final g.b.a.c_2 localContext = (g.b.a.c_2) g.b.a.i.get();
        g.b.i0.n_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WinCrystal) cachedRealmObject;
        }

        WinCrystal realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.j.g(WinCrystal.class);
            long rowIndex = table.c(columnInfo.e, object.a());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.k(rowIndex);
                    List<String> errors = Collections.emptyList();
                    localContext.a = realm;
                    localContext.b = row;
                    localContext.c = columnInfo;
                    localContext.d = false;
                    localContext.e = errors;
                    realmObject = new b2();
                    cache.put(object, (g.b.i0.n_2) realmObject);
                } finally {
                    localContext.a();
                }
            }
        }

        if (canUpdate) {
            // A row with this primary key exists: write the values over it
            Table table = realm.j.g(WinCrystal.class);
            long nativePtr = table.c.getNativePtr();
            table.nativeGetColumnNames(table.a_5);
            long tablePtr = table.a_5;
            long builder = OsObjectBuilder.nativeCreateBuilder();
            boolean checkSameValues = flags.contains(checkSameValuesFlag);
            long primaryKeyColumn = columnInfo.e;
            String primaryKey = object.a();
            if (primaryKey == null) {
                OsObjectBuilder.nativeAddNull(builder, primaryKeyColumn);
            } else {
                OsObjectBuilder.nativeAddString(builder, primaryKeyColumn, primaryKey);
            }
            long idColumn = columnInfo.f;
            Integer id = object.b();
            if (id == null) {
                OsObjectBuilder.nativeAddNull(builder, idColumn);
            } else {
                OsObjectBuilder.nativeAddInteger(builder, idColumn, id.intValue());
            }
            long levelColumn = columnInfo.g;
            Integer level = object.g();
            if (level == null) {
                OsObjectBuilder.nativeAddNull(builder, levelColumn);
            } else {
                OsObjectBuilder.nativeAddInteger(builder, levelColumn, level.intValue());
            }
            long numberColumn = columnInfo.h;
            Integer number = object.f();
            if (number == null) {
                OsObjectBuilder.nativeAddNull(builder, numberColumn);
            } else {
                OsObjectBuilder.nativeAddInteger(builder, numberColumn, number.intValue());
            }
            long sizeColumn = columnInfo.i;
            Integer size = object.v();
            if (size == null) {
                OsObjectBuilder.nativeAddNull(builder, sizeColumn);
            } else {
                OsObjectBuilder.nativeAddInteger(builder, sizeColumn, size.intValue());
            }
            try {
                OsObjectBuilder.nativeCreateOrUpdate(nativePtr, tablePtr, builder, true, checkSameValues);
            } finally {
                OsObjectBuilder.nativeDestroyBuilder(builder);
            }
        } else {
            // No row to update: create a new one and wrap it in a proxy
            g.b.i0.n_2 cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (WinCrystal) cachedCopy;
            } else {
                Table table = realm.j.g(WinCrystal.class);
                OsSharedRealm sharedRealm = table.c;
                long nativePtr = sharedRealm.getNativePtr();
                table.nativeGetColumnNames(table.a_5);
                long tablePtr = table.a_5;
                long builder = OsObjectBuilder.nativeCreateBuilder();
                g.b.i0.h_2 context = sharedRealm.context;
                flags.contains(checkSameValuesFlag);
                long primaryKeyColumn = columnInfo.e;
                String primaryKey = object.a();
                if (primaryKey == null) {
                    OsObjectBuilder.nativeAddNull(builder, primaryKeyColumn);
                } else {
                    OsObjectBuilder.nativeAddString(builder, primaryKeyColumn, primaryKey);
                }
                long idColumn = columnInfo.f;
                Integer id = object.b();
                if (id == null) {
                    OsObjectBuilder.nativeAddNull(builder, idColumn);
                } else {
                    OsObjectBuilder.nativeAddInteger(builder, idColumn, id.intValue());
                }
                long levelColumn = columnInfo.g;
                Integer level = object.g();
                if (level == null) {
                    OsObjectBuilder.nativeAddNull(builder, levelColumn);
                } else {
                    OsObjectBuilder.nativeAddInteger(builder, levelColumn, level.intValue());
                }
                long numberColumn = columnInfo.h;
                Integer number = object.f();
                if (number == null) {
                    OsObjectBuilder.nativeAddNull(builder, numberColumn);
                } else {
                    OsObjectBuilder.nativeAddInteger(builder, numberColumn, number.intValue());
                }
                long sizeColumn = columnInfo.i;
                Integer size = object.v();
                if (size == null) {
                    OsObjectBuilder.nativeAddNull(builder, sizeColumn);
                } else {
                    OsObjectBuilder.nativeAddInteger(builder, sizeColumn, size.intValue());
                }
                UncheckedRow row;
                try {
                    long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(nativePtr, tablePtr,
                            builder, false, false);
                    row = new UncheckedRow(context, table, rowPtr);
                } finally {
                    OsObjectBuilder.nativeDestroyBuilder(builder);
                }
                g.b.a.c_2 newContext = (g.b.a.c_2) g.b.a.i.get();
                e0 schema = realm.j;
                schema.a();
                g.b.i0.c_2 rowColumnInfo = schema.f_3.a(WinCrystal.class);
                List<String> errors = Collections.emptyList();
                newContext.a = realm;
                newContext.b = row;
                newContext.c = rowColumnInfo;
                newContext.d = false;
                newContext.e = errors;
                realmObject = new b2();
                newContext.a();
                cache.put(object, (g.b.i0.n_2) realmObject);
            }
        }

        return realmObject;
    }
}
