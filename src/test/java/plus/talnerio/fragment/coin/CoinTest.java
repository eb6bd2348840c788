package plus.talnerio.fragment.coin;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import java.time.Duration;
import java.util.List;
import m.a.statistic.StatisticCoin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoinTest {
  /** A throw flips the coin and stores its side (eagle 1, tails 0) as a statistic row. */
  @Test public void throwStoresTheSideShown() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    // Waits for the splash to go: at most 50 rounds of 100 ms sleep and 200 ms looper time.
    for (int i = 0; i < 50 && nav.getCurrentDestination().getId() == R.id.splashFragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    nav.navigate(R.id.coinFragment);
    shadowOf(Looper.getMainLooper()).idle();
    CoinFragment coin = (CoinFragment) activity.getCurrentFragment();

    activity.findViewById(R.id.throwCoin).performClick();
    // The row is written only after the flip, so both the animation and the table are polled, up
    // to 50 rounds of 500 ms.
    List<StatisticCoin> rows = AppDatabase.getInstance(activity).statisticCoinDao().getRecent();
    for (int i = 0; i < 50 && (coin.isAnimating() || rows.isEmpty()); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      Thread.sleep(50);
      rows = AppDatabase.getInstance(activity).statisticCoinDao().getRecent();
    }
    // One throw writes exactly one row.
    assertEquals(1, rows.size());
    // Any side other than "eagle" is expected as 0.
    assertEquals(coin.getCoinSide().equals("eagle") ? 1 : 0, rows.get(0).answer);
  }
}
