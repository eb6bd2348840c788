package app.ui.modal;

import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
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
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScriptLockLevelInfoModalTest {
  /** The locked-level info modal's start button closes it and leads, through the load transition, to the scenario map. */
  @Test public void startLeadsToTheScenarioMap() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    // Waits at most 50 rounds for the splash to leave before the modal is used.
    for (int i = 0; i < 50 && nav.getCurrentDestination().getId() == R.id.splashFragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    ScriptLockLevelInfoModal modal = new ScriptLockLevelInfoModal();
    // The binding is inflated here and shown in a plain AlertDialog, so onProgressClick can be
    // called directly on that dialog.
    modal.binding = app.ui.binding.ScriptLockLevelInfoModalBaseBinding.inflate(activity.getLayoutInflater());
    AlertDialog dialog = new AlertDialog.Builder(activity).setView(modal.binding.getRoot()).show();

    ScriptLockLevelInfoModal.onProgressClick(modal, activity, dialog, activity, activity.getCurrentFragment(), modal.binding.startButton);
    // Up to 20 × 200 ms of idling for the load transition to reach the scenario map.
    for (int i = 0; i < 20 && nav.getCurrentDestination().getId() != R.id.scriptProgressFragment; i++) {
      AppStart.idleFor(200);
    }
    assertFalse(dialog.isShowing());
    assertEquals(R.id.scriptProgressFragment, nav.getCurrentDestination().getId());
  }
}
