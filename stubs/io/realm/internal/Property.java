// Stand-in for Realm's Property so that Realm's generated proxies (app.realm, g.b) compile; nothing runs it:
// the in-memory io.realm replacement keeps the app's own model objects and makes no proxies.
package io.realm.internal;

import io.realm.RealmFieldType;

public class Property {
    public static final boolean PRIMARY_KEY = true;
    public static final boolean REQUIRED = true;
    public static final boolean INDEXED = true;

    public static int convertFromRealmFieldType(RealmFieldType fieldType, boolean isRequired) {
        throw new UnsupportedOperationException();
    }

    public static long nativeCreatePersistedProperty(String name, int type, boolean isPrimary, boolean isIndexed) {
        throw new UnsupportedOperationException();
    }
}
