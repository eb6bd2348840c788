package g.b;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

import io.realm.internal.OsSharedRealm;

public class c_2 implements OsSharedRealm.MigrationCallback {

    public final RealmMigration a;

    public c_2(RealmMigration migration) {
        this.a = migration;
    }

    @Override
    public void onMigrationNeeded(OsSharedRealm sharedRealm, long old, long newVersion) {
        // Hands the realm and both schema versions on to the migration
        a.migrate(new DynamicRealm(sharedRealm), old, newVersion);
    }

}
