package app.realm;

public interface ChangeListener {

    void onChange(MigrationRealm migrationRealm, long newVersion, long oldVersion);
}
