package g.b;

import io.realm.internal.OsSharedRealm;

public class c_2 implements OsSharedRealm.MigrationCallback {

    public final y a;

    public c_2(y migration) {
        this.a = migration;
    }

    @Override
    public void onMigrationNeeded(OsSharedRealm sharedRealm, long old, long newVersion) {
        // Hands the realm and both schema versions on to the migration
        a.a(new e_2(sharedRealm), old, newVersion);
    }

}
