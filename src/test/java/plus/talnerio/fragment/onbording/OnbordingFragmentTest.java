package plus.talnerio.fragment.onbording;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.resources.Prefs;
import app.settings.model.User;
import io.realm.Realm;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import plus.talnerio.CoinReceiver;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnbordingFragmentTest {
  // the buttons of the slides, in the order the onboarding shows them
  private static final int[] BUTTONS = {R.id.onbordingBtn1, R.id.onbordingBtn2, R.id.onbordingSlide3CrystalContainer1,
      R.id.onbordingBtn4, R.id.onbordingSlideMethodBtn, R.id.onbordingSlide9ContainerLeo,
      R.id.onbordingBtn7, R.id.onbordingSlideGameBtn, R.id.onbordingBtn8Guest};

  /** Shown as the device draws it: each view up to the root is visible or runs an animation (the slides scale in from INVISIBLE). */
  private static boolean onScreen(View view) {
    // Walks from the view up to the root and stops once a parent is no longer a View, as happens
    // at the top of the hierarchy.
    for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
      // && binds tighter than ||, so GONE always hides a view, and INVISIBLE hides it only while
      // no animation is running.
      if (v.getVisibility() == View.GONE || v.getVisibility() == View.INVISIBLE && v.getAnimation() == null) return false;
    }
    return true;
  }

  private static void settle() throws InterruptedException {
    // The real sleep gives background threads wall time for network work; idleFor then moves the
    // main looper clock 500 ms so posted and delayed tasks run.
    Thread.sleep(100);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
  }

  /** A new user taps the splash, agrees in the consent modal and goes through the slides (crystals, method, sign, game, guest) to the paywall or the tutorial; the game slide's coin reminder fires later. */
  @Test public void newUserGoesThroughTheOnboarding() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    Prefs.Analytics.setInt("remoteLoginSlideConfig", 1); // remote config: the login slide is shown
    // Gives the splash up to 50 settles to create the user row before the splash is tapped.
    for (int i = 0; i < 50 && Realm.getDefaultInstance().where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst() == null; i++) settle();
    activity.findViewById(R.id.predictAlertBtnContainer).performClick();
    settle();
    ShadowDialog.getLatestDialog().findViewById(R.id.initPolicyYes).performClick();
    settle();
    assertEquals(R.id.onbordingFragment, nav.getCurrentDestination().getId());

    // Capped at 60 slides so a slide that never leaves fails at the paywall assert instead of
    // hanging.
    for (int i = 0; i < 60 && nav.getCurrentDestination().getId() == R.id.onbordingFragment; i++) {
      View root = activity.getCurrentFragment().requireView();
      // Clicks only the first on-screen button in BUTTONS order, so when two are visible the
      // earlier slide's button wins.
      for (int id : BUTTONS) {
        View button = root.findViewById(id);
        if (onScreen(button)) { button.performClick(); break; }
      }
      for (int k = 0; k < 8; k++) settle(); // a user reads each slide a while: the slides' network chain (user, horoscopes, advice, shop, game) goes on meanwhile
    }
    assertEquals(R.id.paywall1Fragment, nav.getCurrentDestination().getId()); // an English user with subsPaywallAb 0
    User user = Realm.getDefaultInstance().where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
    assertEquals("leo", user.getSign());
    assertEquals(5, AppDatabase.getInstance(activity).winCrystalDao().getAll().size());

    // the game slide set the coin reminder five minutes ahead; delivered, it posts the coin push that opens the app
    Intent coin = null;
    for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
      Intent i = a.operation == null ? null : shadowOf(a.operation).getSavedIntent();
      // 4 * 60_000 = 240 000 ms against a five-minute (300 000 ms) reminder, which leaves a minute
      // for the time the test took since scheduling.
      if (i != null && "coin".equals(i.getAction())) { coin = i; assertTrue(a.triggerAtTime > System.currentTimeMillis() + 4 * 60_000); }
    }
    // coin stays null when no scheduled alarm carries the "coin" action.
    new CoinReceiver().onReceive(activity, coin);
    // Reads the intent behind the notification posted under id 1004 to see which activity it
    // opens.
    Intent open = shadowOf(shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1004).contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
  }
}
