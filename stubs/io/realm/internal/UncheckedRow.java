// Stand-in for Realm's UncheckedRow so that Realm's generated proxies (app.realm, g.b) compile; nothing runs it:
// the in-memory io.realm replacement keeps the app's own model objects and makes no proxies.
package io.realm.internal;

public class UncheckedRow implements Row {
    public UncheckedRow(NativeContext context, Table parent, long nativePtr) {
    }

    public String getString(long columnKey) {
        throw new UnsupportedOperationException();
    }

    public long getLong(long columnKey) {
        throw new UnsupportedOperationException();
    }

    public void setString(long columnKey, String value) {
        throw new UnsupportedOperationException();
    }

    public void setLong(long columnKey, long value) {
        throw new UnsupportedOperationException();
    }

    public Table getTable() {
        throw new UnsupportedOperationException();
    }

    public long getObjectKey() {
        throw new UnsupportedOperationException();
    }
}
