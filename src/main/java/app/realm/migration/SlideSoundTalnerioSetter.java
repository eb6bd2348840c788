package app.realm.migration;

import app.realm.c0;
import app.realm.f_2;

public final class SlideSoundTalnerioSetter implements c0.c_2 {
    public static final SlideSoundTalnerioSetter INSTANCE = new SlideSoundTalnerioSetter();

    private SlideSoundTalnerioSetter() {
    }

    @Override
    public final void a(f_2 realmObject) {
        realmObject.T4("onbordingSlideSoundTalnerio", 1);
    }
}
