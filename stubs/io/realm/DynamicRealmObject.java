// Stand-in for Realm's DynamicRealmObject, written for this project: one row of a DynamicRealm
// class, its values held by field name.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicRealmObject {
    final RealmObjectSchema objectSchema;
    final Map<String, Object> values = new LinkedHashMap<>();

    DynamicRealmObject(RealmObjectSchema objectSchema) {
        this.objectSchema = objectSchema;
    }

    public long getLong(String fieldName) {
        return ((Number) value(fieldName)).longValue();
    }

    public float getFloat(String fieldName) {
        return ((Number) value(fieldName)).floatValue();
    }

    public void setInt(String fieldName, int value) {
        put(fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        put(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        put(fieldName, value);
    }

    private Object value(String fieldName) {
        if (!values.containsKey(fieldName)) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        }
        return values.get(fieldName);
    }

    private void put(String fieldName, Object value) {
        value(fieldName);
        if (fieldName.equals(objectSchema.primaryKey)) {
            throw new IllegalArgumentException("Primary key field '" + fieldName + "' cannot be changed after object was created.");
        }
        values.put(fieldName, value);
    }
}
