package plus.talnerio.fragment.tutorial;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.resources.Prefs;
import app.reward.LootboxRecord;
import app.script.dao.Script;
import io.realm.Realm;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
public class TutorialFragmentTest {

  /**
   * 100 ms of real time lets work off the main thread move on; 200 ms of looper time runs what it
   * posted.
   */
  private static void settle() throws InterruptedException {
    Thread.sleep(100);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
  }

  /** A new user registered by the splash (tutorialState 1), with the remote config's scenario mode and extra bags, opens the tutorial. */
  private static MainActivity openTutorial(int remoteScenarioMode, int extraBags) throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    for (int i = 0; i < 50 && nav.getCurrentDestination().getId() == R.id.splashFragment; i++) settle();
    // Precondition: the splash has registered a new user.
    assertEquals(1, Prefs.getInt("tutorialState", 0));
    // Set before navigating, so the tutorial reads these values when it opens.
    Prefs.setInt("remoteScenarioMode", remoteScenarioMode);
    Prefs.setInt("extraBags", extraBags);
    nav.navigate(R.id.tutorialFragment);
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /**
   * Encodes the visible blocks as digits in order. Block 3 alone gives 3, blocks 1 and 2 together
   * give 12, and none gives 0. Asserting a single digit therefore checks that exactly that block
   * is visible. Every block id must be in the layout, or findViewById gives null here.
   */
  private static int shownBlock(MainActivity activity) {
    int[] blocks = {R.id.tutorialBlock1, R.id.tutorialBlock2, R.id.tutorialBlock3, R.id.tutorialBlock4};
    int shown = 0;
    for (int i = 0; i < blocks.length; i++) {
      if (activity.findViewById(blocks[i]).getVisibility() == View.VISIBLE) shown = shown * 10 + i + 1;
    }
    return shown;
  }

  private static long typeLootboxes(int type) {
    return Realm.getDefaultInstance().where(LootboxRecord.class).equalTo("type", type).count();
  }

  /** Scenario mode: the four blocks show one after another, the last one leads home; extra bags off grants no lootbox. */
  @Test public void scenarioModeShowsTheFourBlocksThenHome() throws Exception {
    MainActivity activity = openTutorial(1, 0);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    int[] buttons = {R.id.tutorialBlock1Btn, R.id.tutorialBlock2Btn, R.id.tutorialBlock3Btn};
    for (int i = 0; i < buttons.length; i++) {
      assertEquals(i + 1, shownBlock(activity));
      activity.findViewById(buttons[i]).performClick();
    }
    assertEquals(4, shownBlock(activity));
    activity.findViewById(R.id.tutorialBlock4Btn).performClick();
    // At most 20 settles, about 2 s real, for the move to the main screen.
    for (int i = 0; i < 20 && nav.getCurrentDestination().getId() == R.id.tutorialFragment; i++) settle();
    assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
    assertEquals(1, Prefs.getInt("scenarioMode", -1));
    assertEquals(0, typeLootboxes(28));
  }

  /** Simple mode: the second block goes home at once, opening the scenario steps 3-9; extra bags on grants three lootboxes. */
  @Test public void simpleModeOpensTheStepsAndGrantsExtraBags() throws Exception {
    MainActivity activity = openTutorial(0, 1);
    AppDatabase db = AppDatabase.getInstance(activity);
    List<Script> steps = new ArrayList<>();
    // Rows for steps 1 to 9 must exist before the clicks, since the checks below read steps 3 to 9
    // by id. The third argument is 1 for steps 1 and 2 only.
    for (int step = 1; step <= 9; step++) steps.add(new Script(0, step, step < 3 ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0));
    db.scriptDao().insertAll(steps);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    // In simple mode the second block's button carries the text that leads home.
    assertEquals(activity.getString(R.string.tutorialStep4Btn), ((TextView) activity.findViewById(R.id.tutorialBlock2BtnText)).getText().toString());

    activity.findViewById(R.id.tutorialBlock1Btn).performClick();
    activity.findViewById(R.id.tutorialBlock2Btn).performClick();
    for (int i = 0; i < 20 && nav.getCurrentDestination().getId() == R.id.tutorialFragment; i++) settle();
    assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
    assertEquals(5, Prefs.getInt("tutorialState", 0));
    for (int step = 3; step <= 9; step++) assertEquals(1, db.scriptDao().getById(step).isStepCompleted);
    assertEquals(10, db.scriptDao().getById(9).countCrystals);
    // Extra bags set to 1 must give three lootboxes of this type; the scenario test with extra
    // bags at 0 expects none.
    assertEquals(3, typeLootboxes(28));
  }
}
