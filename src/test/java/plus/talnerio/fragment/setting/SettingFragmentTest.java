package plus.talnerio.fragment.setting;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.CheckBox;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.ads.VibrationHelper;
import app.settings.model.User;
import io.realm.Realm;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

  /** Starts the app and lets the splash register the user through and/app (the user gets its hash). */
  private static MainActivity startRegistered() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    // Leaving the splash is taken as the sign that registration through and/app has finished.
    for (int i = 0; i < 50 && nav.getCurrentDestination().getId() == R.id.splashFragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    return activity;
  }

  private static User user() {
    Realm realm = Realm.getDefaultInstance();
    // Refresh lets each read see the latest committed user, including writes made by the settings
    // screens.
    realm.refresh();
    return realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
  }

  /** Vibration off in the settings: the user's isVibro is 0 and the click feedback no longer vibrates. */
  @Test public void vibrationOffStopsVibrating() throws Exception {
    MainActivity activity = startRegistered();
    Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.settingFragment);
    shadowOf(Looper.getMainLooper()).idle();
    CheckBox vibro = activity.findViewById(R.id.checkVibro);
    // Checked first so the following false is a real change; a CheckBox calls its listener only
    // when its state changes.
    vibro.setChecked(true);
    assertEquals(1, user().getIsVibro());
    vibro.setChecked(false);
    assertEquals(0, user().getIsVibro());

    Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    new VibrationHelper().vibrateIfEnabled(activity);
    // The shadow vibrator reports whether a vibration is running after the click feedback was
    // asked for.
    assertTrue(!shadowOf(vibrator).isVibrating());
  }

  /** The sound switch writes soundState, the field the sign and push time screens read. */
  @Test public void soundSwitchWritesSoundState() throws Exception {
    MainActivity activity = startRegistered();
    // The expected value is the flip, 1 - before, so the test holds whichever of 0 or 1 was
    // stored.
    int before = user().getSoundState();
    Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.settingSignTimepush);
    shadowOf(Looper.getMainLooper()).idle();
    activity.findViewById(R.id.settingSoundContainer).performClick();
    assertEquals(1 - before, user().getSoundState());
  }

  /** A new sign is posted to and/user, stored, and the horoscopes are fetched again for it. */
  @Test public void signChangePostsAndRefetchesHoroscopes() throws Exception {
    MainActivity activity = startRegistered();
    AppDatabase db = AppDatabase.getInstance(activity);
    // The table is emptied so that a non-null latest row can only come from the refetch.
    db.talnerioDao().deleteAll();
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    nav.navigate(R.id.settingSignFragment);
    shadowOf(Looper.getMainLooper()).idle();
    // Opening the sign screen alone fetches nothing.
    assertNull(db.talnerioDao().getLatest());

    activity.findViewById(R.id.settingSignLeo).performClick();
    // The screen returns to the settings after the post, so reaching settingFragment marks the end
    // of the round trip.
    for (int i = 0; i < 50 && nav.getCurrentDestination().getId() != R.id.settingFragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    assertEquals(R.id.settingFragment, nav.getCurrentDestination().getId());
    assertEquals("leo", user().getSign());
    assertNotNull(db.talnerioDao().getLatest());
  }

  /** Push time 09:00 is stored and the advice push scheduled for the next 09:00. */
  @Test public void pushTimeNineIsStoredAndScheduled() throws Exception {
    MainActivity activity = startRegistered();
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    nav.navigate(R.id.settingSignTimepush);
    shadowOf(Looper.getMainLooper()).idle();
    activity.findViewById(R.id.settingTimeInput9).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    User user = user();
    assertEquals("09:00", user.getTimePush());
    java.util.Calendar at = java.util.Calendar.getInstance();
    // nextAdviceAt is in epoch seconds. Calendar.getInstance() checks the hour in the default time
    // zone.
    at.setTimeInMillis(user.getNextAdviceAt() * 1000);
    assertEquals(9, at.get(java.util.Calendar.HOUR_OF_DAY));
    // The time must be in the future, so when 09:00 has already passed today, tomorrow's 09:00 is
    // expected.
    assertTrue(user.getNextAdviceAt() * 1000 > System.currentTimeMillis());
    assertEquals(R.id.settingFragment, nav.getCurrentDestination().getId());
  }

  /** The advice push switch sets both advice push flags the notifier reads (luck and warning advice). */
  @Test public void advicePushSwitchSetsTheNotifierFlags() throws Exception {
    MainActivity activity = startRegistered();
    Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.settingFragment);
    shadowOf(Looper.getMainLooper()).idle();
    CheckBox advice = activity.findViewById(R.id.checkAdviceLuck);
    // One checkbox drives both flags, so they are asserted together.
    advice.setChecked(true);
    assertEquals(1, user().getAdvicePushLuck());
    assertEquals(1, user().getAdvicePushWarning());
    advice.setChecked(false);
    assertEquals(0, user().getAdvicePushLuck());
    assertEquals(0, user().getAdvicePushWarning());
  }

  /** The music switch stores musicState and starts or pauses the app's music player. */
  @Test public void musicSwitchStartsAndPausesTheMusic() throws Exception {
    MainActivity activity = startRegistered();
    Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.settingFragment);
    shadowOf(Looper.getMainLooper()).idle();
    int before = user().getMusicState();
    for (int i = 1; i <= 2; i++) {
      activity.findViewById(R.id.settingMusicContainer).performClick();
      // The first click flips musicState and the second restores the starting value.
      int state = i == 1 ? 1 - before : before;
      assertEquals(state, user().getMusicState());
      // The player must be playing exactly when musicState is 1.
      assertEquals(state == 1, activity.getMusicPlayer().isPlaying());
    }
  }
}
