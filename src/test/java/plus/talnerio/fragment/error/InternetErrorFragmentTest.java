package plus.talnerio.fragment.error;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InternetErrorFragmentTest {
  /** The error screen says there is no connection; its back arrow returns to the screen named by internetErrorModule. */
  @Test public void backArrowReturnsToTheModule() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    for (int i = 0; i < 50 && nav.getCurrentDestination().getId() == R.id.splashFragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    Bundle args = new Bundle();
    // The module key decides where the back arrow goes: "settingSign" leads to
    // settingSignFragment.
    args.putString("internetErrorModule", "settingSign");
    nav.navigate(R.id.internetErrorFragment, args);
    shadowOf(Looper.getMainLooper()).idle();
    // Compared with the string resource, so it holds in any locale.
    assertEquals(activity.getString(R.string.internet_error), ((TextView) activity.findViewById(R.id.internetErrorMessage)).getText().toString());

    activity.findViewById(R.id.headerBackArrow).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.id.settingSignFragment, nav.getCurrentDestination().getId());
  }
}
