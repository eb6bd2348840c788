package app.realm.migration;

import app.realm.c0;
import app.realm.f_2;

public final class ShowCrystalOpenLevelSetter implements c0.c_2 {
    public static final ShowCrystalOpenLevelSetter INSTANCE = new ShowCrystalOpenLevelSetter();

    private ShowCrystalOpenLevelSetter() {
    }

    @Override
    public final void a(f_2 realmObject) {
        realmObject.T4("storageShowCrystalOpenLevel", 1);
    }
}
