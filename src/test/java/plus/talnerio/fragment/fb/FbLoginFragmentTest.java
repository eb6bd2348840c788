package plus.talnerio.fragment.fb;

import android.os.Looper;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.settings.model.User;
import io.realm.Realm;
import java.time.Duration;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FbLoginFragmentTest {
  /** The Facebook login screen opened on a device without a user creates the local user it signs in (first login). */
  @Test public void firstOpenCreatesTheLocalUser() {
    MainActivity activity = AppStart.launch(null);
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    // Removes the device's user so the login screen finds none and has to create it.
    realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findAll().deleteAllFromRealm();
    realm.commitTransaction();

    // Navigates without waiting for the splash; the user is created when the screen opens.
    Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.fbLoginFragment);
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(activity.getCurrentFragment() instanceof FbLoginFragment);
    User user = realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
    // The values a newly created user starts with.
    assertEquals(Locale.getDefault().getLanguage(), user.getLang());
    assertEquals("08:00", user.getTimePush());
    assertEquals(275, user.getCountCoin());
    assertEquals(86400, user.getTimeNextCoin());
  }

  /** A user who already agreed and chose a sign goes on as a guest: marked as guest and taken home, not to the onboarding. */
  @Test public void knownUserGoesHomeAsGuest() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    for (int i = 0; i < 50 && nav.getCurrentDestination().getId() == R.id.splashFragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    Realm realm = Realm.getDefaultInstance();
    // Brings this Realm instance up to date with what the app wrote while launching, so the query
    // finds the user.
    realm.refresh();
    User user = realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
    realm.beginTransaction();
    user.setSign("leo");
    user.setIsAgree(1);
    realm.commitTransaction();
    nav.navigate(R.id.fbLoginFragment);
    shadowOf(Looper.getMainLooper()).idle();

    activity.findViewById(R.id.fbLoginGuest).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
    // The user object is live, so the guest flag written by the click shows without a new query.
    assertEquals(1, user.getIsGuest());
  }
}
