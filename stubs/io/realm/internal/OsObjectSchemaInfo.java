// Stand-in for Realm's OsObjectSchemaInfo and its builder so that Realm's generated proxies (app.realm, g.b) compile; nothing runs it:
// the in-memory io.realm replacement keeps the app's own model objects and makes no proxies.
package io.realm.internal;

import io.realm.RealmFieldType;

public class OsObjectSchemaInfo {
    public long nativePtr;

    public OsObjectSchemaInfo(String className, String publicClassName) {
    }

    public static void nativeAddProperties(long nativePtr, long[] persistedProperties, long[] computedProperties) {
        throw new UnsupportedOperationException();
    }

    public static final class Builder {
        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
        throw new UnsupportedOperationException();
        }

        public OsObjectSchemaInfo build() {
        throw new UnsupportedOperationException();
        }
    }
}
