/*
 * Realm schema function that writes 1 into the integer field onbordingSlideSoundAdvice of each
 * object passed to it; one stateless instance is shared.
 */
package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class SlideSoundAdviceSetter implements RealmObjectSchema.Function {
    public static final SlideSoundAdviceSetter INSTANCE = new SlideSoundAdviceSetter();

    private SlideSoundAdviceSetter() {
    }

    @Override
    public final void apply(DynamicRealmObject realmObject) {
        realmObject.setInt("onbordingSlideSoundAdvice", 1);
    }
}
