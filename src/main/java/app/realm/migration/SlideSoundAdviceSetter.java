package app.realm.migration;

import app.realm.c0;
import app.realm.f_2;

public final class SlideSoundAdviceSetter implements c0.c_2 {
    public static final SlideSoundAdviceSetter INSTANCE = new SlideSoundAdviceSetter();

    private SlideSoundAdviceSetter() {
    }

    @Override
    public final void a(f_2 realmObject) {
        realmObject.T4("onbordingSlideSoundAdvice", 1);
    }
}
