// Stand-in for Realm's ColumnInfo so that Realm's generated proxies (app.realm, g.b) compile; nothing runs it:
// the in-memory io.realm replacement keeps the app's own model objects and makes no proxies.
package io.realm.internal;

public abstract class ColumnInfo {
    protected ColumnInfo(int mapSize, boolean mutable) {
    }

    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        throw new UnsupportedOperationException();
    }

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
