/*
 * Single migration callback; note newVersion is passed before oldVersion.
 */
package app.realm;

import io.realm.DynamicRealm;

public interface ChangeListener {

    void onChange(DynamicRealm migrationRealm, long newVersion, long oldVersion);
}
