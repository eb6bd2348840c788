/*
 * Realm schema function that stores 1 in the onbordingSlideSoundTalnerio integer field of the
 * object passed in; a single shared stateless instance is exposed.
 */
package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class SlideSoundTalnerioSetter implements RealmObjectSchema.Function {
    public static final SlideSoundTalnerioSetter INSTANCE = new SlideSoundTalnerioSetter();

    private SlideSoundTalnerioSetter() {
    }

    @Override
    public final void apply(DynamicRealmObject realmObject) {
        realmObject.setInt("onbordingSlideSoundTalnerio", 1);
    }
}
