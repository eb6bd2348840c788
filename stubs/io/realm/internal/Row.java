// Stand-in for Realm's Row so that Realm's generated proxies (app.realm, g.b) compile; nothing runs it:
// the in-memory io.realm replacement keeps the app's own model objects and makes no proxies.
package io.realm.internal;

public interface Row {
    String getString(long columnKey);

    long getLong(long columnKey);

    void setString(long columnKey, String value);

    void setLong(long columnKey, long value);

    Table getTable();

    long getObjectKey();
}
