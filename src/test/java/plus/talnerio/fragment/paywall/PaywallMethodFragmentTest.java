package plus.talnerio.fragment.paywall;

import android.os.Looper;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.settings.model.User;
import app.shop.pack.ShopPack;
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
public class PaywallMethodFragmentTest {

  /**
   * Same bounded wait as the other paywall tests: it returns on timeout without failing.
   */
  private static void wait(MainActivity activity, int destination) throws Exception {
    for (int i = 0; i < 50 && Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() != destination; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
  }

  private static int isPremium() {
    Realm realm = Realm.getDefaultInstance();
    // The value is read before close, because the found object cannot be used after its realm
    // closes.
    int isPremium = realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst().getIsPremium();
    realm.close();
    return isPremium;
  }

  private static int buyPremium(boolean recordPurchase) throws Exception {
    MainActivity activity = AppStart.launch(null);
    wait(activity, R.id.onboarding4Fragment);
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    ShopPack premium = new ShopPack();
    premium.setPackageType(3);
    // Epoch seconds, so the pack expires an hour after the test starts.
    premium.setExpirationDate((int) (System.currentTimeMillis() / 1000) + 3600);
    premium.setPrice("0.99");
    realm.copyToRealm(premium);
    realm.commitTransaction();
    if (recordPurchase) BillingClient.recordTestPurchase(BillingClient.SkuType.INAPP, "premium");
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    // The first visit asks Play for the prices; only the second visit shows them in the price
    // block.
    nav.navigate(R.id.paywallMethodFragment);
    shadowOf(Looper.getMainLooper()).idle();
    nav.navigate(R.id.paywallMethodFragment);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("0.99", ((TextView) activity.findViewById(R.id.paywallMethodPriceBlockPriceCurrent)).getText().toString());
    activity.findViewById(R.id.paywallMethodBtnContainer).performClick();
    // Each poll opens and closes its own realm through isPremium.
    for (int i = 0; i < 30 && isPremium() == 0; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    return isPremium();
  }

  /** Opened again after its first visit asked Play for the prices, the premium paywall shows Play's price; with the unpaid stand-in its buy grants nothing. */
  @Test public void unpaidPremiumGrantsNothing() throws Exception {
    assertEquals(0, buyPremium(false));
  }

  /** A "premium" Play reports as bought makes the user premium through package-premium. */
  @Test public void boughtPremiumMakesUserPremium() throws Exception {
    assertEquals(1, buyPremium(true));
  }
}
