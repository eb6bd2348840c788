package plus.talnerio.fragment.advice;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.advice3.Advice;
import app.advice3.AdviceDao;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;
import plus.talnerio.components.slider.CarouselView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdviceTest {
  /** The advice screen shows the stored advices newest first, the left arrow leading to the older one. */
  @Test public void carouselShowsTheAdvices() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    // At most 50 rounds, 5 s of sleep and 10 s of looper time in all; a screen still on the splash
    // after that is not caught here.
    for (int i = 0; i < 50 && nav.getCurrentDestination().getId() == R.id.splashFragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    AdviceDao dao = AppDatabase.getInstance(activity).adviceDao();
    // The newer advice gets the higher value in the seventh and last arguments; the carousel is
    // expected to list it first.
    dao.insert(new Advice(101L, 1, "h", "Older advice", "", "", 1, 1, "", true, true, false, false, false, false, false, 0, 0, 0, false, 1));
    dao.insert(new Advice(102L, 1, "h", "Newest advice", "", "", 2, 1, "", true, true, false, false, false, false, false, 0, 0, 0, false, 2));

    nav.navigate(R.id.adviceFragment);
    // The rows are read and the carousel laid out during this idle; findViewByPosition(0) finds
    // nothing before layout.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

    CarouselView carousel = activity.findViewById(R.id.adviceCarousel);
    assertEquals(2, carousel.getAdapter().getItemCount());
    TextView first = carousel.getLayoutManager().findViewByPosition(0).findViewById(R.id.adviceText);
    assertEquals("Newest advice", first.getText().toString());
    // The first (newest) item shows the left arrow because an older one follows it.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.adviceArrowLeft).getVisibility());
  }
}
