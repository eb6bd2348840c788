/*
 * Realm schema function that sets the integer field storageShowCrystalOpenLevel to 1 on the object
 * it receives; a single stateless shared instance is exposed.
 */
package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class ShowCrystalOpenLevelSetter implements RealmObjectSchema.Function {
    public static final ShowCrystalOpenLevelSetter INSTANCE = new ShowCrystalOpenLevelSetter();

    private ShowCrystalOpenLevelSetter() {
    }

    @Override
    public final void apply(DynamicRealmObject realmObject) {
        realmObject.setInt("storageShowCrystalOpenLevel", 1);
    }
}
