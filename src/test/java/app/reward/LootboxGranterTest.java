package app.reward;

import android.os.Looper;
import androidx.navigation.Navigation;
import app.modal.notify.ModalNotify;
import app.push.PushMessage;
import io.realm.Realm;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.components.db.room.AppDatabase;
import plus.talnerio.R;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LootboxGranterTest {
  /** A box granted before any settings exist is stored unopened, numbered, with a lootbox modal and a push ten minutes later. */
  @Test public void grantStoresTheBoxWithItsModalAndPush() throws Exception {
    MainActivity activity = AppStart.launch(null);
    // This waits up to 50 rounds, about 5 s of real sleep plus 10 s of looper time, for the splash
    // screen to leave, so that start-up has run.
    for (int i = 0; i < 50 && Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.splashFragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    AppDatabase.getInstance(activity).scriptDao().deleteAll(); // the onboarding has seeded the scenario: drop it
    Realm realm = Realm.getDefaultInstance();
    // Start-up may already have stored boxes, so the count is compared against this value.
    long before = realm.where(LootboxRecord.class).count();

    assertEquals(true, new LootboxGranter().grant(activity, realm, 12));

    assertEquals(before + 1, realm.where(LootboxRecord.class).count());
    // The box is looked up by type 12, so no earlier box of that type may exist.
    LootboxRecord box = realm.where(LootboxRecord.class).equalTo("type", 12).findFirst();
    assertEquals(0, box.getIsOpened());
    // The modal's container and the push's action both hold the box's ID.
    ModalNotify modal = realm.where(ModalNotify.class).equalTo("container", box.getID()).findFirst();
    assertEquals("lootboxModal", modal.realmGet$actionModule());
    PushMessage push = realm.where(PushMessage.class).equalTo("action", box.getID()).findFirst();
    // The push shares the modal's id.
    assertEquals(modal.realmGet$id(), push.id);
    // 600 is ten minutes, so showFromAt and pushAt are both in seconds.
    assertEquals(modal.realmGet$showFromAt() + 600, push.pushAt);
  }
}
