// Stand-in for Realm's BaseRealm so that Realm's generated proxies (app.realm, g.b) compile; nothing runs it:
// the in-memory io.realm replacement keeps the app's own model objects and makes no proxies.
package io.realm;

import java.util.List;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;
import io.realm.internal.Table;

public abstract class BaseRealm {
    public static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<>();
    public long threadId;
    public RealmConfiguration configuration;
    public OsSharedRealm sharedRealm;
    public RealmSchema schema;

    public abstract void checkIfValid();

    /**
     * Throws in this stub, unlike Realm, which returns the path of the Realm file.
     */
    public String getPath() {
        throw new UnsupportedOperationException();
    }

    /**
     * Always false in this stub, unlike Realm, where a frozen Realm answers true.
     */
    public boolean isFrozen() {
        return false;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public Table getTable(Class<?> clazz) {
        throw new UnsupportedOperationException();
    }

    public static final class RealmObjectContext {
        public BaseRealm realm;
        public Row row;
        public ColumnInfo columnInfo;
        public boolean acceptDefaultValue;
        public List<String> excludedFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludedFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludedFields = excludedFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public void clear() {
            set(null, null, null, false, null);
        }
    }
}
