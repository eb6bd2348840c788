package plus.talnerio.fragment.paywall3;

import android.os.Looper;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.resources.Prefs;
import app.settings.model.User;
import com.android.billingclient.api.BillingClient;
import io.realm.Realm;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Paywall3FragmentTest {

  private static void settle(MainActivity activity, int destination) throws Exception {
    for (int i = 0; i < 50 && Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() != destination; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
  }

  private static int buySubscription(boolean recordPurchase) throws Exception {
    MainActivity activity = AppStart.launch(null);
    settle(activity, R.id.onboarding4Fragment);
    // Records the purchase under the SKU stored in Prefs, or "premiumm" when none is stored, so it
    // uses the same key the app saved.
    if (recordPurchase) BillingClient.recordTestPurchase(BillingClient.SkuType.SUBS, Prefs.getString("subs_sku", "premiumm"));
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    nav.navigate(R.id.paywall3Fragment);
    shadowOf(Looper.getMainLooper()).idle();
    activity.findViewById(R.id.paywall3BtnFree).performClick();
    int isVip = 0;
    // Gives up after 30 polls and returns 0, the result the unpaid case expects.
    for (int i = 0; i < 30 && isVip == 0; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      Realm realm = Realm.getDefaultInstance();
      // Read before realm.close(), after which the User object can no longer be used.
      isVip = realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst().getIsVip();
      realm.close();
    }
    return isVip;
  }

  /** The paywall's buy with the unpaid billing stand-in grants nothing. */
  @Test public void unpaidSubscriptionGrantsNothing() throws Exception {
    assertEquals(0, buySubscription(false));
  }

  /** A subscription Play reports as bought makes the user VIP through package-subscribe. */
  @Test public void boughtSubscriptionMakesUserVip() throws Exception {
    assertEquals(1, buySubscription(true));
  }
}
