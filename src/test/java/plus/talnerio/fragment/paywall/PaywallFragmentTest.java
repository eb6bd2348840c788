package plus.talnerio.fragment.paywall;

import android.os.Bundle;
import android.os.Looper;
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
public class PaywallFragmentTest {

  /**
   * Polls up to 50 times (about 5 s of sleep and 10 s of looper time) and returns quietly on
   * timeout, so callers assert the destination afterwards.
   */
  private static void settle(MainActivity activity, int destination) throws Exception {
    for (int i = 0; i < 50 && Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() != destination; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
  }

  private static User user() {
    return Realm.getDefaultInstance().where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
  }

  /** The "subs" push opens the paywall, which hands on through the in-app paywall (marking its visit) and paywall 2 to paywall 3. */
  @Test public void subsPushPaywallLeadsToPaywall3() throws Exception {
    MainActivity activity = AppStart.launch(null);
    // Waiting for onboarding4Fragment means the splash is done and the user row exists.
    settle(activity, R.id.onboarding4Fragment);
    Realm realm = Realm.getDefaultInstance();
    // ShopPack times are int epoch seconds. The pack started a minute ago and ends in an hour, so
    // it is current when the paywall reads it.
    long now = System.currentTimeMillis() / 1000;
    realm.beginTransaction();
    ShopPack vip = new ShopPack();
    vip.setId(7);
    vip.setPackageType(3);
    vip.setActivateAt((int) now - 60);
    vip.setExpirationDate((int) now + 3600);
    vip.setCurrPrice("$2.99");
    realm.copyToRealm(vip);
    realm.commitTransaction();
    Bundle push = new Bundle();
    push.putString("referer", "push");
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    nav.navigate(R.id.paywallFragment, push);
    settle(activity, R.id.paywall3Fragment);
    assertEquals(R.id.paywall3Fragment, nav.getCurrentDestination().getId());
    // The in-app paywall on the way to paywall 3 marks its visit on the user.
    assertEquals(1, user().getIsVisitGiftPaywall());
  }

  private static int buyOnPaywall1(boolean recordPurchase) throws Exception {
    MainActivity activity = AppStart.launch(null);
    settle(activity, R.id.onboarding4Fragment);
    // Recorded before the paywall opens, so the purchase is already there when the button asks for
    // it.
    if (recordPurchase) BillingClient.recordTestPurchase(BillingClient.SkuType.SUBS, "premiumm");
    Bundle next = new Bundle();
    next.putInt("nextFragment", R.id.mainFragment);
    Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.paywall1Fragment, next);
    // Runs the pending navigation so the paywall's views exist before findViewById.
    shadowOf(Looper.getMainLooper()).idle();
    activity.findViewById(R.id.paywallSubs1BtnContainer).performClick();
    int isVip = 0;
    // Polls up to 30 times and returns 0 if VIP never appears, which is what the unpaid case
    // expects; that case always waits the full loop.
    for (int i = 0; i < 30 && isVip == 0; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      isVip = user().getIsVip();
    }
    return isVip;
  }

  /** The onboarding paywall's trial button starts the subscription; the unpaid billing stand-in grants nothing. */
  @Test public void unpaidTrialGrantsNothing() throws Exception {
    assertEquals(0, buyOnPaywall1(false));
  }

  /** A subscription Play reports as bought through the onboarding paywall makes the user VIP (package-subscribe). */
  @Test public void boughtTrialMakesUserVip() throws Exception {
    assertEquals(1, buyOnPaywall1(true));
  }
}
