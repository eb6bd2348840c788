// Stand-in for io.realm.RealmConfiguration, written for this project: no Realm artifact is served.
// It holds the schema version and the migration of the in-memory store, which starts empty with
// each process, so the migration has no stored older version to run on.
package io.realm;

public class RealmConfiguration {
    private final long schemaVersion;
    private final RealmMigration migration;
    public final String canonicalPath = null; // an on-disk Realm's path and asset file: read only by the generated proxies, which nothing runs
    public final String assetFilePath = null;

    private RealmConfiguration(Builder builder) {
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
