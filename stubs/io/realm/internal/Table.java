// Stand-in for Realm's Table so that Realm's generated proxies (app.realm, g.b) compile; nothing runs it:
// the in-memory io.realm replacement keeps the app's own model objects and makes no proxies.
package io.realm.internal;

public class Table {
    public static final long NO_MATCH = -1;
    public long nativePtr;
    public OsSharedRealm sharedRealm;

    public static long nativeFindFirstNull(long nativeTablePtr, long columnKey) {
        throw new UnsupportedOperationException();
    }

    public long findFirstString(long columnKey, String value) {
        throw new UnsupportedOperationException();
    }

    public long findFirstLong(long columnKey, long value) {
        throw new UnsupportedOperationException();
    }

    public UncheckedRow getUncheckedRow(long objectKey) {
        throw new UnsupportedOperationException();
    }

    public String getName() {
        throw new UnsupportedOperationException();
    }

    public void setString(long columnKey, long objectKey, String value, boolean isDefault) {
        throw new UnsupportedOperationException();
    }

    public void setLong(long columnKey, long objectKey, long value, boolean isDefault) {
        throw new UnsupportedOperationException();
    }

    public String[] nativeGetColumnNames(long nativeTablePtr) {
        throw new UnsupportedOperationException();
    }
}
