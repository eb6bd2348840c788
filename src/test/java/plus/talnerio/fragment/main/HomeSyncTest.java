package plus.talnerio.fragment.main;

import android.os.Looper;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.reward.LootboxRecord;
import app.settings.model.User;
import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static plus.talnerio.AppStart.until;

@RunWith(RobolectricTestRunner.class)
public class HomeSyncTest {
  /** A new install's first visit home runs the one-time sync: the horoscope and prediction stacks are fetched into
   *  Room's caches, and the day's gift (25 coins and a bag, data.json) is added to the user. */
  @Test public void homesFirstVisitFillsTheCachesAndTakesTheGift() throws Exception {
    MainActivity a = AppStart.launch(null);
    NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment);
    // The onboarding showing means the device's user exists.
    until(() -> nav.getCurrentDestination().getId() == R.id.onboarding4Fragment);
    // the onboarding's sign choice registers the user (and/user) and keeps its hash
    String json = "{\"deviceId\":\"" + AppStart.DEVICE_ID + "\",\"sign\":\"leo\",\"lang\":\"en\"}";
    String hash;
    // Registers the user on the backend directly, as the onboarding's sign choice would, to get
    // its hash.
    try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(backend.Backend.start() + "api/v1.0/and/user")
        .post(RequestBody.create(MediaType.get("application/json"), json)).build()).execute()) {
      hash = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().get("hash").getAsString();
    }
    Realm realm = Realm.getDefaultInstance();
    User user = AppStart.user(realm);
    // Read before going home, so the gift is checked as 25 on top of whatever the start gave.
    int coins = user.getCountCoin();
    realm.beginTransaction();
    user.setHash(hash);
    user.setSign("leo");
    realm.commitTransaction();

    // This first visit home starts the one-time sync.
    nav.navigate(R.id.mainFragment, null);
    AppDatabase db = AppDatabase.getInstance(a);
    // All three are awaited together; user is the live Realm object, so its coin count changes
    // without a new query.
    until(() -> db.talnerioDao().getLatest() != null && db.cacheAdviceDao().count() > 0 && user.getCountCoin() == coins + 25);
    assertNotNull(db.talnerioDao().getLatest());
    assertTrue(db.cacheAdviceDao().count() > 0);
    assertEquals(coins + 25, user.getCountCoin());
    // The gift must also have added a box of type 27.
    assertNotNull(realm.where(LootboxRecord.class).equalTo("type", 27).findFirst());
  }
}
