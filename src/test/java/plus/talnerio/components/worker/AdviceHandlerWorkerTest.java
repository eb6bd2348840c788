package plus.talnerio.components.worker;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import app.advice3.Advice;
import app.cache.advice.CacheAdvice;
import app.settings.model.User;
import io.realm.Realm;
import java.util.Calendar;
import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;
import org.junit.After;
import com.facebook.internal.FacebookInitProvider;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import plus.talnerio.AppStart;
import plus.talnerio.components.db.room.AppDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdviceHandlerWorkerTest {
  /**
   * The default zone is JVM-wide and the noon test changes it, so it is saved and restored after
   * each test.
   */
  private final TimeZone zone = TimeZone.getDefault();

  @After public void restoreZone() { TimeZone.setDefault(zone); }

  /** The app's realm holding this device's user (push time 08:00, luck pushes on). */
  private static Realm withUser(Application app) {
    // The provider and ANDROID_ID are set as in AppStart.launch, since no activity starts here.
    Robolectric.setupContentProvider(FacebookInitProvider.class, "plus.talnerio.FacebookInitProvider");
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, AppStart.DEVICE_ID);
    // Realm.init must come before getDefaultInstance.
    Realm.init(app);
    Realm realm = Realm.getDefaultInstance();
    User user = new User();
    user.setDeviceId(AppStart.DEVICE_ID);
    user.setHash("hash-1");
    user.setTimePush("08:00");
    user.setAdvicePushLuck(1);
    realm.beginTransaction();
    realm.insert(user);
    realm.commitTransaction();
    return realm;
  }

  /** The worker moves the cached advice into advice and pushes it (the clock reads noon, past the 08:00 push time). */
  @Test public void movesCachedAdviceIntoAdviceAndNotifies() {
    Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    // The current UTC time of day, to the minute; a zone offset of 12 h minus it makes local time
    // noon. UTC 09:30 gives 34,200,000 ms and an offset of +2.5 h; UTC 18:00 gives −6 h.
    int msOfDay = ((utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE)) * 60) * 1000;
    TimeZone.setDefault(new SimpleTimeZone(12 * 3600 * 1000 - msOfDay, "noon"));

    Application app = RuntimeEnvironment.getApplication();
    Realm realm = withUser(app);
    AppDatabase db = AppDatabase.getInstance(app);
    db.cacheAdviceDao().insertAll(Collections.singletonList(
        new CacheAdvice(5L, 1, "hash-1", "Trust the morning and keep your plans", "sym", "", 7, 2, "sh", 0)));

    // Runnable::run as the executor runs the worker's tasks on this thread; the other
    // collaborators are left null.
    WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
        new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
    ListenableWorker.Result result = new AdviceHandlerWorker(app, params).doWork();

    assertEquals(ListenableWorker.Result.success(), result);
    assertNull(db.cacheAdviceDao().getFirst());
    User after = realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
    Advice advice = db.adviceDao().findAdviceById(after.getCurrentAdviceId());
    assertEquals("Trust the morning and keep your plans", advice.advice);
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification n = shadowOf(nm).getNotification(1002);
    // The content text is the first 25 characters plus "...".
    assertEquals("Trust the morning and kee...", shadowOf(n).getContentText().toString());
    assertEquals("advice", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("clickActionPush"));
  }

  /** With no cached advice each cycle stores an empty advice of its own; the second one no longer fails. */
  @Test public void emptyCyclesEachStoreAnAdvice() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Realm realm = withUser(app);
    WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
        new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);

    assertEquals(ListenableWorker.Result.success(), new AdviceHandlerWorker(app, params).doWork());
    // The two runs happen at least a second apart on the wall clock.
    Thread.sleep(1000);
    realm.beginTransaction();
    realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst().setIsHandler(0);
    realm.commitTransaction();
    assertEquals(ListenableWorker.Result.success(), new AdviceHandlerWorker(app, params).doWork());
    assertEquals(3, AppDatabase.getInstance(app).adviceDao().findAdviceById(
        realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst().getCurrentAdviceId()).type);
  }
}
