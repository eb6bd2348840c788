/*
 * Realm schema function that sets onbordingSlideSoundCrystal to 1 on the dynamic object it is
 * given; its one stateless instance is shared.
 */
package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class SlideSoundCrystalSetter implements RealmObjectSchema.Function {
    public static final SlideSoundCrystalSetter INSTANCE = new SlideSoundCrystalSetter();

    private SlideSoundCrystalSetter() {
    }

    @Override
    public final void apply(DynamicRealmObject realmObject) {
        realmObject.setInt("onbordingSlideSoundCrystal", 1);
    }
}
