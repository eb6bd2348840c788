package app.realm.migration;

import app.realm.c0;
import app.realm.f_2;

public final class SlideSoundCrystalSetter implements c0.c_2 {
    public static final SlideSoundCrystalSetter INSTANCE = new SlideSoundCrystalSetter();

    private SlideSoundCrystalSetter() {
    }

    @Override
    public final void a(f_2 realmObject) {
        realmObject.T4("onbordingSlideSoundCrystal", 1);
    }
}
