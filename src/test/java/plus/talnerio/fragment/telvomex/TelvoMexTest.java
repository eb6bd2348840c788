package plus.talnerio.fragment.telvomex;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import app.telvomex.db.TelvoMexSave;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static plus.talnerio.AppStart.until;

@RunWith(RobolectricTestRunner.class)
public class TelvoMexTest {
  /**
   * findViewById gives null while the current fragment has no such view, so the null check must
   * come before isShown.
   */
  private boolean shown(int id) {
    return a.findViewById(id) != null && a.findViewById(id).isShown();
  }

  private MainActivity a;
  private NavController nav;
  private AppDatabase db;

  /** Starts the app, lets it register the user, opens the method's overview (as the method list does) and waits for its texts. */
  private void openOverview() throws Exception {
    a = AppStart.launch(null);
    nav = Navigation.findNavController(a, R.id.nav_host_fragment);
    // Waiting for onboarding4 gives start-up time to register the user, which the overview's
    // requests need.
    until(() -> nav.getCurrentDestination().getId() == R.id.onboarding4Fragment);
    db = AppDatabase.getInstance(a);
    nav.navigate(R.id.telvoMexFragment);
    // The overview has 16 texts; navigating on is only safe once all of them are stored.
    until(() -> db.telvoMexDao().count() == 16);
    // Extra looper time so the fragment binds the texts that were just stored.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
  }

  /** Answers the six steps and goes through the review, re-confirming answers 5 to 1. */
  private void answerAndReview() throws Exception {
    a.findViewById(R.id.telvoMexBtn).performClick();
    until(() -> nav.getCurrentDestination().getId() == R.id.telvoMexStepFragment);
    for (int step = 1; step <= 6; step++) {
      // findViewById returns the input of whichever step is current, so the looper must run before
      // each step's view is used.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      ((EditText) a.findViewById(R.id.telvoMexStepInput)).setText("answer " + step);
      a.findViewById(R.id.telvoMexStepBtn).performClick();
    }
    until(() -> nav.getCurrentDestination().getId() == R.id.telvoMexStepSaveFragment);
    // The review runs from the last step back. Each button appears only after the one before it is
    // clicked, hence the wait for each.
    int[] buttons = {R.id.telvoMexStep6SaveBtn, R.id.telvoMexStep5SaveBtn, R.id.telvoMexStep4SaveBtn, R.id.telvoMexStep3SaveBtn, R.id.telvoMexStep2SaveBtn};
    for (int button : buttons) {
      until(() -> shown(button));
      a.findViewById(button).performClick();
    }
    until(() -> shown(R.id.telvoMexStepSaveBtn));
  }

  /** The overview loads the method's 16 texts through and/method-life-level-data and shows the first; six answered
   *  steps and the review make a save that the save modal names, marks saved and uploads through
   *  and/method-life-level-upload (the row is marked synced only on the server's answer). */
  @Test public void stepsAndReviewSaveTheResultAndUploadIt() throws Exception {
    openOverview();
    assertEquals("The life level. Six questions about where you stand today and where you want to be.",
        ((TextView) a.findViewById(R.id.telvoMexTextInfo)).getText().toString());
    answerAndReview();
    a.findViewById(R.id.telvoMexStepSaveBtn).performClick();
    // The save modal is the latest dialog, opened by the click above.
    ShadowDialog.getLatestDialog().findViewById(R.id.saveModalBtn).performClick();
    // Both conditions are needed: the done button shows before the upload is answered, and the row
    // leaves the unsynced list only on the server's answer.
    until(() -> shown(R.id.telvoMexStepSaveDoneBtn) && db.userCoinDao().getUnsynced().isEmpty());

    // Only one save was made in this test, so it is the first row.
    TelvoMexSave saved = db.userCoinDao().getTelvoMexSave().get(0);
    assertTrue(saved.isSave);
    assertTrue(saved.isSync);
    assertEquals("answer 1", saved.step1);
    assertEquals("answer 6", saved.step6);
  }

  /** A saved result opens from the overview's list; an edited answer is stored; remove marks the row, sends
   *  and/method-life-level-delete and drops the row once the server confirms. */
  @Test public void aSavedResultIsEditedThenRemovedWithTheServerDelete() throws Exception {
    openOverview();
    answerAndReview();
    a.findViewById(R.id.telvoMexStepSaveBtn).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.saveModalBtn).performClick();
    until(() -> shown(R.id.telvoMexStepSaveDoneBtn));
    a.findViewById(R.id.telvoMexStepSaveDoneBtn).performClick();
    until(() -> nav.getCurrentDestination().getId() == R.id.telvoMexFragment);
    until(() -> a.findViewById(R.id.telvoMexResultRecycler) != null
        && ((RecyclerView) a.findViewById(R.id.telvoMexResultRecycler)).getChildCount() == 1);
    RecyclerView list = a.findViewById(R.id.telvoMexResultRecycler);
    // The id is taken from the database, so the row can be followed after the list and screens
    // change.
    long id = db.userCoinDao().getTelvoMexSave().get(0).id;

    list.getChildAt(0).performClick();
    until(() -> a.findViewById(R.id.telvoMexStepViewItem2Edit) != null);
    a.findViewById(R.id.telvoMexStepViewItem2Edit).performClick();
    ((EditText) a.findViewById(R.id.telvoMexStepViewItem2DescriptionEdit)).setText("a better answer");
    a.findViewById(R.id.telvoMexStepViewItem2DescriptionEditBtn).performClick();
    // Checked without running the looper, so the edit must be written during the click itself.
    assertEquals("a better answer", db.userCoinDao().findById(id).step2);

    a.findViewById(R.id.telvoMexStepViewRemove).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.confirmModalYes).performClick();
    // The row stays, only marked, until the server confirms the delete.
    until(() -> db.userCoinDao().findById(id) == null);
    assertNull(db.userCoinDao().findById(id));
    assertEquals(R.id.telvoMexFragment, nav.getCurrentDestination().getId());
  }
}
