// Stand-in for Realm's RealmSchema, written for this project: the classes of a DynamicRealm by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();
    public io.realm.internal.ColumnIndices columnIndices; // this and the three methods below: for the generated proxies only, which nothing runs

    public io.realm.internal.Table getTable(Class<?> clazz) {
        throw new UnsupportedOperationException();
    }

    public io.realm.internal.ColumnInfo getColumnInfo(Class<?> clazz) {
        throw new UnsupportedOperationException();
    }

    public void checkIndices() {
        throw new UnsupportedOperationException();
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema objectSchema = new RealmObjectSchema(className);
        classes.put(className, objectSchema);
        return objectSchema;
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    /**
     * An unknown class name is ignored here, unlike Realm, which throws.
     */
    public void remove(String className) {
        classes.remove(className);
    }
}
