// Stand-in for Realm's DynamicRealm, written for this project: the schema a migration edits,
// with its classes and rows held by name.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
