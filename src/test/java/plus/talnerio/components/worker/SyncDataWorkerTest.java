package plus.talnerio.components.worker;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import app.reward.LootboxGranter;
import app.reward.LootboxRecord;
import app.settings.model.User;
import app.shop.pack.ShopPack;
import app.statistic.db.StatisticTalnerio;
import com.android.billingclient.api.BillingClient;
import io.realm.Realm;
import java.util.Collections;
import java.util.UUID;
import m.a.statistic.StatisticCoin;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.SubsReceiver;
import plus.talnerio.components.db.room.AppDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static plus.talnerio.AppStart.until;

/** The periodic sync with the backend replacement, for a user who went through the onboarding. */
@RunWith(RobolectricTestRunner.class)
public class SyncDataWorkerTest {
  /**
   * Set by start(); the tests read user after sync() without querying again, so they rely on it
   * being the live Realm object fetched there.
   */
  MainActivity app;
  User user;

  /** The app is started and its user has finished the onboarding (its sign chosen, the terms agreed) and the progress steps. */
  void start() throws Exception {
    app = AppStart.launch(null);
    NavController nav = Navigation.findNavController(app, R.id.nav_host_fragment);
    // The onboarding's last screen showing means the app has created the device's user, which the
    // next lines change.
    until(() -> nav.getCurrentDestination().getId() == R.id.onboarding4Fragment);
    Realm realm = Realm.getDefaultInstance();
    user = AppStart.user(realm);
    // Realm writes need an open transaction; the three flags are committed together.
    realm.beginTransaction();
    user.setSign("leo");
    user.setIsAgree(1);
    user.setFinishOnbording(1);
    realm.commitTransaction();
    AppDatabase.getInstance(app).scriptDao().setShowModalCompleted(1, 1); // pushes are shown once no step is left
  }

  void sync() {
    // A direct executor (Runnable::run) keeps the worker on the test thread; the work gets a fresh
    // id, empty input and no tags.
    WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
        new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
    // doWork is called directly rather than through WorkManager, so the whole sync has run before
    // the assertions; any result but success fails the test.
    assertEquals(ListenableWorker.Result.success(), new SyncDataWorker(app, params).doWork());
  }

  /** The work the app's start enqueues runs the sync: the push the backend holds becomes a notification that opens the notify screen with its text. */
  @Test public void startRunsTheSyncAndItsPushOpensTheNotifyScreen() throws Exception {
    start();
    AppStart.runDueWork(app, false);
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // One until() may give up before the sync is done, so it is retried up to three times,
    // stopping once the notification exists.
    for (int i = 0; i < 3 && shadowOf(nm).getNotification(1003) == null; i++) until(() -> shadowOf(nm).getNotification(1003) != null); // the sync's twenty calls
    // Replays the notification's content intent into a new MainActivity, as a tap would.
    Intent tap = shadowOf(shadowOf(nm).getNotification(1003).contentIntent).getSavedIntent();
    MainActivity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
    until(() -> opened.findViewById(R.id.notifyMessage) != null);
    assertEquals(R.id.notifyFragment, Navigation.findNavController(opened, R.id.nav_host_fragment).getCurrentDestination().getId());
    assertEquals("A prediction is waiting", ((TextView) opened.findViewById(R.id.notifyMessage)).getText().toString());
  }

  /** The user is refreshed from and/user: its hash, and the VIP the backend granted. */
  @Test public void userRefreshTakesHashAndVipFromTheBackend() throws Exception {
    start();
    // The VIP is granted on the backend before the sync, so the and/user refresh returns it.
    post("vip-gift", "{\"deviceId\":\"" + AppStart.DEVICE_ID + "\"}");
    sync();
    assertFalse(user.getHash().isEmpty());
    assertEquals(1, user.getIsVip());
    // vipExpireAt is in seconds, hence the milliseconds divided by 1000.
    assertTrue(user.getVipExpireAt() > System.currentTimeMillis() / 1000);
  }

  /** The shop follows the backend's packages (data.json). */
  @Test public void shopSyncStoresTheBackendsPacks() throws Exception {
    start();
    sync();
    Realm realm = Realm.getDefaultInstance();
    assertEquals(11, realm.where(ShopPack.class).findAll().size()); // data.json's eleven packs
    assertNotNull(realm.where(ShopPack.class).equalTo("id", 1).findFirst());
  }

  /** Several boxes not sent yet (the day's gift, the 10-flip box, the horoscope read) are sent, and none of them stays unsent. */
  @Test public void syncMarksEveryUnsentLootboxSent() throws Exception {
    start();
    Realm realm = Realm.getDefaultInstance();
    // Each grant adds one unsent box; exactly three are expected, so none existed before.
    for (int type : new int[] {25, 17, 1}) new LootboxGranter().grant(app, realm, type);
    java.util.List<String> unsent = new java.util.ArrayList<>();
    for (LootboxRecord box : realm.where(LootboxRecord.class).equalTo("isSender", 0).findAll()) unsent.add(box.getID());
    assertEquals(3, unsent.size());
    sync(); // the day's gift it takes (a bag) is a new box, sent by the next sync
    // Only the ids collected before the sync are checked; the box the sync itself adds stays
    // unsent.
    for (String id : unsent) assertEquals(1, new LootboxGranter().findById(realm, id).getIsSender());
  }

  /** The horoscope and coin statistics recorded on the device are uploaded, then dropped. */
  @Test public void statisticsAreUploadedAndDropped() throws Exception {
    start();
    AppDatabase db = AppDatabase.getInstance(app);
    // The statistics rows carry the user's hash, which exists only after a first sync, so they go
    // in between two syncs.
    sync(); // the user gets its hash
    db.statisticDao().insert(new StatisticTalnerio(0, user.getHash(), 1, 100));
    db.statisticCoinDao().insertAndReturnId(new StatisticCoin(0, user.getHash(), 1, 100));
    sync();
    // Empty tables after the second sync mean the sync deletes what it uploaded.
    assertTrue(db.statisticDao().getOldest().isEmpty());
    assertTrue(db.statisticCoinDao().getRecent().isEmpty());
  }

  /** Without a VIP from the backend, the subscription check finds the store's subscription: VIP, and the subs push alarm, whose push opens the paywall. */
  @Test public void subscriptionCheckSetsVipAndTheSubsAlarm() throws Exception {
    start();
    BillingClient.recordTestPurchase(BillingClient.SkuType.SUBS, "subs_full_access"); // bought after the start: the backend knows nothing of it
    sync();
    // The store purchase is checked asynchronously, so the test waits for the VIP flag.
    until(() -> user.getIsVip() == 1);
    assertEquals(1, user.getIsVip());
    assertEquals(1, user.getIsSendSubsPush());
    AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    // The scheduled alarm's intent is delivered straight to SubsReceiver instead of waiting for
    // its time.
    Intent fired = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
    assertEquals(SubsReceiver.class.getName(), fired.getComponent().getClassName());
    new SubsReceiver().onReceive(app, fired);
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification push = shadowOf(nm).getNotification(1005);
    assertEquals("subs", shadowOf(push.fullScreenIntent).getSavedIntent().getStringExtra("clickActionPush")); // MainActivity opens the paywall
  }

  /**
   * The base URL from Backend.start() is expected to end in a slash; the response body is ignored,
   * and a network failure throws and fails the test.
   */
  static void post(String endpoint, String json) throws Exception {
    new OkHttpClient().newCall(new Request.Builder().url(backend.Backend.start() + "api/v1.0/and/" + endpoint)
        .post(RequestBody.create(MediaType.get("application/json"), json)).build()).execute().close();
  }
}
