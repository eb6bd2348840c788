package app.realm.migration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import io.realm.DynamicRealm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealmMigrationsTest {

    @Test
    public void everyStepFromTheFirstVersionRunsOnTheSchemaTheStepsBeforeLeft() {
        DynamicRealm realm = new DynamicRealm();
        // All steps from 0 to 106 run in one call, so each step works on the schema the earlier
        // steps left.
        new RealmMigrations().migrate(realm, 0, 106);
        assertNotNull(realm.getSchema().get("ShopPack"));
        assertNull(realm.getSchema().get("Share"));
    }
}
