// Stand-in for Realm's RealmMigration, written for this project: moves a schema between versions.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
