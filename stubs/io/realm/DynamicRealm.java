// Stand-in for Realm's DynamicRealm, written for this project: the schema a migration edits,
// with its classes and rows held by name.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public DynamicRealm() {
    }

    // Realm's migration callback (g.b.c_2) opens one on a native realm; nothing runs it here.
    public DynamicRealm(io.realm.internal.OsSharedRealm sharedRealm) {
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
