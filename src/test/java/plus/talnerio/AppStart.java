package plus.talnerio;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.game2.Game;
import app.resources.Prefs;
import app.settings.model.User;
import io.realm.Realm;
import com.facebook.internal.FacebookInitProvider;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import static org.robolectric.Shadows.shadowOf;
import java.util.function.BooleanSupplier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

/** Starts the app as a device without Google Play services does: its device id, the Facebook SDK's provider, the backend replacement, then MainActivity. */
public final class AppStart {
  /**
   * The one device id of every test: launch writes it as ANDROID_ID, and user() and the tests look
   * the user up by it.
   */
  public static final String DEVICE_ID = "device-1";

  /** The user of DEVICE_ID, created if the app has not registered it yet; call inside a transaction. */
  public static User user(Realm realm) {
    User user = realm.where(User.class).equalTo("deviceId", DEVICE_ID).findFirst();
    if (user != null) return user;
    user = new User();
    user.setDeviceId(DEVICE_ID);
    realm.insert(user);
    // Realm's insert leaves the passed object unmanaged, so the stored row is read back; its
    // setters then write through inside the caller's transaction.
    return realm.where(User.class).equalTo("deviceId", DEVICE_ID).findFirst();
  }

  public static MainActivity launch(Intent intent) {
    // Written before the activity is built, so the app reads this id from its very first start.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    // a device without Google Play services: the advertising-id service can't be bound
    shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    // its media player plays the app's sounds (each one a tenth of a second long)
    ShadowMediaPlayer.setMediaInfoProvider(source -> looping(new ShadowMediaPlayer.MediaInfo(100, 0)));
    // Set up before the activity, as a device creates an app's content providers before its
    // activities.
    Robolectric.setupContentProvider(FacebookInitProvider.class, "plus.talnerio.FacebookInitProvider");
    // Started before the activity is built, so the requests made during its start find it
    // listening.
    backend.Backend.start();
    MainActivity activity = (intent == null ? Robolectric.buildActivity(MainActivity.class)
        : Robolectric.buildActivity(MainActivity.class, intent)).setup().get();
    // Runs what setup posted to the main looper, so the caller starts from a settled first frame.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** [info] with its end as a device plays it. Robolectric's own end restarts a looping player and then schedules its next
   *  event a second time, so the looping music's events double each loop until the main looper never gets past them. */
  static ShadowMediaPlayer.MediaInfo looping(ShadowMediaPlayer.MediaInfo info) {
    // Drops the end event the MediaInfo was made with, so only the event below ends playback.
    info.events.clear();
    info.scheduleEventAtOffset(info.duration, (player, shadow) -> {
      if (!player.isLooping()) { shadow.doStop(); shadow.invokeCompletionListener(); return; }
      shadow.setCurrentPosition(0); // played again from its start; the player's shadow then schedules the next end
      // Position and start time both go back to now, so the next end falls one duration later (100
      // ms for the app's sounds).
      ReflectionHelpers.setField(shadow, "startTime", SystemClock.uptimeMillis());
    });
    return info;
  }

  /** Starts the WorkManager work that is due, as a device's job scheduler does (its workers then run on WorkManager's threads);
   *  [now]: first lets each periodic work's period pass, so that all the scheduled work is due. */
  public static void runDueWork(Context context, boolean now) throws Exception {
    WorkManagerImpl work = WorkManagerImpl.getInstance(context);
    List<String> due = new ArrayList<>();
    Thread query = new Thread(() -> { // WorkManager's database is not read on the main thread
      for (String workId : work.getWorkDatabase().workSpecDao().getAllUnfinishedWork()) { // the work enqueued, whether or not WorkManager marked it scheduled again after it ran
        WorkSpec spec = work.getWorkDatabase().workSpecDao().getWorkSpec(workId);
        if (spec.state != WorkInfo.State.ENQUEUED) continue;
        // Moves the period's start back one interval so the next run time is now: with a 15-minute
        // interval the start becomes 15 minutes ago.
        if (now && spec.isPeriodic()) work.getWorkDatabase().workSpecDao().setPeriodStartTime(spec.id, System.currentTimeMillis() - spec.intervalDuration);
        // Without now, only work whose next run time has already passed is started.
        if (now || spec.calculateNextRunTime() <= System.currentTimeMillis()) due.add(spec.id);
      }
    });
    query.start();
    // Joined before the list is read: the join makes the query thread's additions visible here and
    // the list complete.
    query.join();
    // Started from the calling thread after the query, never while the database is being read.
    for (String id : due) work.startWork(id);
  }

  /** Onboarding4 from its third slide (the user registered) to its last, which leads home and on to paywall 3. */
  public static void onboarding4ToPaywall3(MainActivity activity) throws Exception {
    activity.findViewById(R.id.onboarding4Slide3Btn).performClick();
    activity.findViewById(R.id.onboarding4Slide4CrystalsBlockCrytal1).performClick();
    // Slide 5 appears only after the crystal tap's transition, so the looper runs until it shows.
    until(() -> activity.findViewById(R.id.onboarding4Slide5).getVisibility() == View.VISIBLE);
    activity.findViewById(R.id.onboarding4Slide5Block1).performClick();
    for (int id : new int[] {R.id.onboarding4Slide5Btn, R.id.onboarding4Slide6Btn, R.id.onboarding4Slide7Btn,
        R.id.onboarding4Slide8Btn, R.id.onboarding4Slide9Btn, R.id.onboarding4Slide10Btn}) {
      activity.findViewById(id).performClick();
    }
    // The last slide leads home and on to paywall 3; reaching the paywall ends the walk.
    until(() -> Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.paywall3Fragment);
  }

  /** A new user's walk from the start: onboarding4 (Anna, born 1 January), paywall 3 closed, the tutorial, home. */
  public static MainActivity newUserHome() throws Exception {
    MainActivity activity = launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    until(() -> nav.getCurrentDestination().getId() == R.id.onboarding4Fragment);
    ((EditText) activity.findViewById(R.id.onboarding4Slide1InputMessage)).setText("Anna");
    activity.findViewById(R.id.onboarding4Slide1Btn).performClick();
    activity.findViewById(R.id.onboarding4Slide2Btn).performClick();
    // The next slides are tapped only once a Game is stored in Realm.
    until(() -> Realm.getDefaultInstance().where(Game.class).count() > 0);
    onboarding4ToPaywall3(activity);
    Prefs.setInt("remoteScenarioMode", 0); // the tutorial's second block leads home
    activity.findViewById(R.id.paywall3Close).performClick();
    until(() -> nav.getCurrentDestination().getId() == R.id.tutorialFragment);
    activity.findViewById(R.id.tutorialBlock1Btn).performClick();
    activity.findViewById(R.id.tutorialBlock2Btn).performClick();
    until(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
    return activity;
  }

  /** Runs the main looper until [done] holds (at most six seconds). */
  public static void until(BooleanSupplier done) throws Exception {
    shadowOf(Looper.getMainLooper()).idle();
    // At most 60 rounds, each sleeping 100 ms of wall time for background threads and running 200
    // ms of looper clock: about 6 s real and 12 s of looper time.
    for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
      Thread.sleep(100);
      idleFor(200);
    }
  }

  /**
   * Runs the main looper for [ms] of its clock, as idleFor does, but stops at that time: Robolectric's
   * idleFor never returns while a view animation restarts itself (the progress map's arrows), as each
   * frame moves the clock on and is due at once.
   */
  public static void idleFor(long ms) {
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    long end = SystemClock.uptimeMillis() + ms;
    while (SystemClock.uptimeMillis() < end) {
      // Tasks due now run one at a time, so a self-restarting animation cannot trap a single call.
      if (!looper.isIdle()) { looper.runOneTask(); continue; }
      long next = looper.getNextScheduledTaskTime().toMillis();
      // A next time of 0 (nothing scheduled) or one past end jumps to end; with now 1000, end 1200
      // and next 1050 the clock moves by 50 ms.
      ShadowSystemClock.advanceBy(Duration.ofMillis((next == 0 || next > end ? end : next) - SystemClock.uptimeMillis()));
    }
  }
}
