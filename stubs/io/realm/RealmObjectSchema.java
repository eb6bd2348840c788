// Stand-in for Realm's RealmObjectSchema, written for this project: the fields of one class of a
// DynamicRealm; adding, removing or renaming a field changes every row of the class with it.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmObjectSchema {
    /** Work done on each row of a class during a migration. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    final String className;
    final Map<String, Class<?>> fieldTypes = new LinkedHashMap<>();
    final List<String> requiredFields = new ArrayList<>();
    final List<DynamicRealmObject> rows = new ArrayList<>();
    String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fieldTypes.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fieldTypes.put(fieldName, fieldType);
        List<FieldAttribute> attributeList = Arrays.asList(attributes);
        if (fieldType.isPrimitive() || attributeList.contains(FieldAttribute.REQUIRED)) requiredFields.add(fieldName);
        if (attributeList.contains(FieldAttribute.PRIMARY_KEY)) addPrimaryKey(fieldName);
        for (DynamicRealmObject row : rows) row.values.put(fieldName, defaultValue(fieldName));
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkField(fieldName);
        fieldTypes.remove(fieldName);
        requiredFields.remove(fieldName);
        if (fieldName.equals(primaryKey)) primaryKey = null;
        for (DynamicRealmObject row : rows) row.values.remove(fieldName);
        return this;
    }

    /**
     * Unlike Realm, which throws when newFieldName already exists, this stub does not check it, so
     * an existing field of that name has its type and row values replaced by the renamed field's.
     */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkField(currentFieldName);
        Map<String, Class<?>> renamed = new LinkedHashMap<>();
        fieldTypes.forEach((name, type) -> renamed.put(name.equals(currentFieldName) ? newFieldName : name, type));
        fieldTypes.clear();
        fieldTypes.putAll(renamed);
        if (requiredFields.remove(currentFieldName)) requiredFields.add(newFieldName);
        if (currentFieldName.equals(primaryKey)) primaryKey = newFieldName;
        for (DynamicRealmObject row : rows) row.values.put(newFieldName, row.values.remove(currentFieldName));
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkField(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException("'" + className + "' already has a primary key: " + primaryKey);
        }
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        if (primaryKey == null) throw new IllegalStateException("'" + className + "' has no primary key.");
        primaryKey = null;
        return this;
    }

    /** A required String holds "" instead of null, as a required field holds no null. */
    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        checkField(fieldName);
        requiredFields.remove(fieldName);
        if (required) {
            requiredFields.add(fieldName);
            for (DynamicRealmObject row : rows) {
                if (row.values.get(fieldName) == null) row.values.put(fieldName, defaultValue(fieldName));
            }
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject row : rows) function.apply(row);
        return this;
    }

    /**
     * Only int, long, float and String get a default here; any other type, boolean or double
     * included, gives null even when required, where Realm stores a non-null default such as false
     * or 0.0.
     */
    private Object defaultValue(String fieldName) {
        Class<?> type = fieldTypes.get(fieldName);
        if (type == int.class || type == Integer.class) return requiredFields.contains(fieldName) ? 0 : null;
        if (type == long.class || type == Long.class) return requiredFields.contains(fieldName) ? 0L : null;
        if (type == float.class || type == Float.class) return requiredFields.contains(fieldName) ? 0f : null;
        if (type == String.class) return requiredFields.contains(fieldName) ? "" : null;
        return null;
    }

    private void checkField(String fieldName) {
        if (!fieldTypes.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }
}
