package plus.talnerio;

import android.os.Looper;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.settings.model.User;
import com.android.billingclient.api.BillingClient;
import io.realm.Realm;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /** A new user starts on the splash screen, is registered through and/app and moves on to onboarding4. */
  @Test public void newUserGoesFromSplashToOnboarding4() throws Exception {
    MainActivity activity = AppStart.launch(null);
    // Right after launch the splash is still showing; registration has not finished yet.
    assertEquals(R.id.splashFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());

    // At most 50 rounds, each giving 100 ms of wall time to the backend threads and 200 ms of
    // looper clock.
    for (int i = 0; i < 50 && Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.splashFragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    assertEquals(R.id.onboarding4Fragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
    User user = Realm.getDefaultInstance().where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
    // Values the registration stored for the new user.
    assertEquals(275, user.getCountCoin());
    assertEquals("08:00", user.getTimePush());
  }

  /** After the new user's walk (onboarding4, home, paywall 3, the tutorial) home shows without the tutorial's transition
   *  modal, and back on home leaves the app: no screen of the start flow is left under it. */
  @Test public void backOnHomeAfterTheNewUsersWalkLeavesTheApp() throws Exception {
    MainActivity activity = AppStart.newUserHome();
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    // Waits for the tutorial's transition modal to close as well, not just for home.
    AppStart.until(() -> nav.getCurrentDestination().getId() == R.id.mainFragment && !ShadowDialog.getLatestDialog().isShowing());
    assertFalse(ShadowDialog.getLatestDialog().isShowing());

    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
    // Back finishes the activity rather than popping a destination, so home is still the current
    // one.
    assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
  }

  /** A reinstall with an active subscription: Play's subscription waits until the splash has created the user, then makes it VIP. */
  @Test public void heldSubscriptionIsGrantedOnceTheUserExists() throws Exception {
    // Recorded before launch, so the billing client finds it from the app's first query.
    BillingClient.recordTestPurchase(BillingClient.SkuType.SUBS, "premiumm");
    MainActivity activity = AppStart.launch(null);
    AppStart.until(() -> Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.onboarding4Fragment);
    Realm realm = Realm.getDefaultInstance();
    // The VIP flag is set only once the user exists, so the test waits for it rather than reading
    // it at once.
    AppStart.until(() -> realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst().getIsVip() == 1);
    assertEquals(1, realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst().getIsVip());
  }
}
