package plus.goroskop.fragment.paywall.prize;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.settings.model.User;
import io.realm.Realm;
import java.time.Duration;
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
public class PaywallPrizeFragmentTest {
  /** The VIP gift screen counts the gift's 24 hours down; its button makes the user VIP, posts and/vip-gift, keeps the
   *  expiry the backend answers (its gift lasts 3 days) and goes home. */
  @Test public void giftButtonMakesUserVipUntilTheBackendsExpiry() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    // Waits until onboarding4 is reached, so the user is registered before the paywall opens.
    for (int i = 0; i < 50 && nav.getCurrentDestination().getId() != R.id.onboarding4Fragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    Bundle args = new Bundle();
    args.putString("referer", "start_usage");
    nav.navigate(R.id.paywallPrizeFragment, args);
    // After 2 s of idling the 24-hour countdown shows 23:59:58. The regex accepts 23:59:50 to
    // 23:59:59.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    String counter = ((TextView) activity.findViewById(R.id.paywallPrizeVipCounter)).getText().toString();
    assertTrue(counter, counter.matches("23:59:5\\d"));
    Realm realm = Realm.getDefaultInstance();
    User user = AppStart.user(realm);
    // Opening the screen marks the visit.
    assertEquals(1, user.getIsVisitGiftPaywall());
    long now = System.currentTimeMillis() / 1000;
    activity.findViewById(R.id.paywallPrizeBtnContainer).performClick();
    // VIP is set right on the click, before the backend answers.
    assertEquals(1, user.getIsVip());
    // Waits until the expiry passes now + 172800 s (2 days), which only the backend's 3-day value
    // reaches.
    for (int i = 0; i < 50 && user.getVipExpireAt() < now + 2 * 86400; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
    assertEquals(1, user.getIsVip());
    // now was taken before the click, so the 3-day expiry is at least now + 259200 s.
    assertTrue(user.getVipExpireAt() >= now + 3 * 86400);
  }
}
