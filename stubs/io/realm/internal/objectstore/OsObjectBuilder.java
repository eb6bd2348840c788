// Stand-in for Realm's OsObjectBuilder (io.realm.internal.objectstore) so that Realm's generated proxies (app.realm, g.b) compile; nothing runs it:
// the in-memory io.realm replacement keeps the app's own model objects and makes no proxies.
package io.realm.internal.objectstore;

import java.util.Set;

import io.realm.ImportFlag;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

/**
 * Every method throws UnsupportedOperationException and the constructor keeps neither argument,
 * unlike Realm, whose builder gathers column values and writes them as a new or updated object.
 */
public class OsObjectBuilder {
    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
    }

    public void addString(long columnKey, String value) {
        throw new UnsupportedOperationException();
    }

    public void addInteger(long columnKey, Number value) {
        throw new UnsupportedOperationException();
    }

    public UncheckedRow createNewObject() {
        throw new UnsupportedOperationException();
    }

    public void updateExistingObject() {
        throw new UnsupportedOperationException();
    }

    public static long nativeCreateBuilder() {
        throw new UnsupportedOperationException();
    }

    public static void nativeAddNull(long builderPtr, long columnKey) {
        throw new UnsupportedOperationException();
    }

    public static void nativeAddString(long builderPtr, long columnKey, String value) {
        throw new UnsupportedOperationException();
    }

    public static void nativeAddInteger(long builderPtr, long columnKey, long value) {
        throw new UnsupportedOperationException();
    }

    public static long nativeCreateOrUpdate(long sharedRealmPtr, long tablePtr, long builderPtr, boolean updateExistingObject, boolean ignoreFieldsWithSameValue) {
        throw new UnsupportedOperationException();
    }

    public static void nativeDestroyBuilder(long builderPtr) {
        throw new UnsupportedOperationException();
    }
}
