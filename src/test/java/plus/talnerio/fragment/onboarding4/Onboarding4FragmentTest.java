package plus.talnerio.fragment.onboarding4;

import android.view.View;
import android.widget.EditText;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.game2.Game;
import app.settings.model.User;
import app.shop.pack.ShopPack;
import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Onboarding4FragmentTest {
  private static User user() {
    return Realm.getDefaultInstance().where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
  }

  /** A new user reaches onboarding4 as the splash sends one there, gives a name and goes on to the birth date. */
  @Test public void nameLeadsToBirthDate() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    AppStart.until(() -> nav.getCurrentDestination().getId() == R.id.onboarding4Fragment);

    // With the name empty, the first click must keep slide 1. After a name is entered, the same
    // button moves on to slide 2.
    View next = activity.findViewById(R.id.onboarding4Slide1Btn);
    next.performClick();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.onboarding4Slide1).getVisibility());
    ((EditText) activity.findViewById(R.id.onboarding4Slide1InputMessage)).setText("Anna");
    next.performClick();
    assertEquals(View.GONE, activity.findViewById(R.id.onboarding4Slide1).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.onboarding4Slide2).getVisibility());
  }

  /** Once the sign is given the user is registered (a hash) and what the app holds for it is loaded; the last slide leads home and on to paywall 3. */
  @Test public void newUserIsRegistered() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    AppStart.until(() -> nav.getCurrentDestination().getId() == R.id.onboarding4Fragment);
    AppDatabase db = AppDatabase.getInstance(activity);
    // These rows are already present on onboarding4, before any input: 11 quiz, 9 script and 14
    // method rows.
    assertEquals(11, db.quizDao().getAll().size());
    assertEquals(9, db.scriptDao().getAll().size());
    assertEquals(14, db.methodDao().getAll().size());

    ((EditText) activity.findViewById(R.id.onboarding4Slide1InputMessage)).setText("Anna");
    activity.findViewById(R.id.onboarding4Slide1Btn).performClick();
    activity.findViewById(R.id.onboarding4Slide2Btn).performClick(); // 1 January: capricorn
    // Game rows appearing marks the end of the loading after registration. The hash, sign, shop
    // packs and spin cost are checked after it.
    AppStart.until(() -> Realm.getDefaultInstance().where(Game.class).count() > 0);
    assertFalse(user().getHash().isEmpty());
    assertEquals("capricorn", user().getSign());
    assertTrue(Realm.getDefaultInstance().where(ShopPack.class).count() > 0);
    assertTrue(user().getCostSpin() > 0);

    // Walks the remaining slides and home through to paywall 3.
    AppStart.onboarding4ToPaywall3(activity);
    assertEquals(R.id.paywall3Fragment, nav.getCurrentDestination().getId());
  }
}
