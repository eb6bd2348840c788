package plus.talnerio.fragment.methodresult;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.cache.save.MethodResultSave;
import app.settings.model.User;
import app.sync.MethodResultSyncRepository;
import io.realm.Realm;
import org.junit.After;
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
public class MethodResultTest {
  /**
   * A one-element array hands the NavController back to the caller and lets the lambdas passed to
   * until read it.
   */
  private static MainActivity start(NavController[] nav) throws Exception {
    MainActivity a = AppStart.launch(null);
    nav[0] = Navigation.findNavController(a, R.id.nav_host_fragment);
    // Each test starts where a fresh install lands, then navigates directly to the screen under
    // test.
    until(() -> nav[0].getCurrentDestination().getId() == R.id.onboarding4Fragment);
    return a;
  }

  /** From the overview, the method's button and seven answered steps reach the save screen. */
  private static void answerTheSevenSteps(MainActivity a, NavController[] nav) throws Exception {
    a.findViewById(R.id.methodResultBtn).performClick();
    until(() -> nav[0].getCurrentDestination().getId() == R.id.methodResultStepFragment);
    // Steps 1 to 7 are answered with "answer 1" to "answer 7".
    for (int step = 1; step <= 7; step++) {
      final int n = step;
      // The loop waits for the "Step n." text before typing, so each answer goes into step n's
      // input and not the previous one's.
      until(() -> ((TextView) a.findViewById(R.id.methodResultStepDescription)).getText().toString().startsWith("Step " + n + "."));
      ((EditText) a.findViewById(R.id.methodResultStepInput)).setText("answer " + step);
      a.findViewById(R.id.methodResultStepBtn).performClick();
    }
    until(() -> nav[0].getCurrentDestination().getId() == R.id.methodResultStepSaveFragment);
    // A shown save button means the save screen has been drawn and can be clicked.
    until(() -> a.findViewById(R.id.methodResultStepSaveBtn).isShown());
  }

  /** The overview loads the nine texts (and/method-result-data); seven answered steps reach the save screen, which
   *  shows the answers and, named in the save modal, keeps the result and uploads it (and/method-result-upload). */
  @Test public void answeringTheSevenStepsSavesAndUploadsTheResult() throws Exception {
    NavController[] nav = new NavController[1];
    MainActivity a = start(nav);
    AppDatabase db = AppDatabase.getInstance(a);

    nav[0].navigate(R.id.methodResultFragment, null);
    // The nine texts come from the backend, so this waits for all of them before reading the
    // overview.
    until(() -> db.methodResultDao().count() == 9);
    until(() -> ((TextView) a.findViewById(R.id.methodResultTextInfo)).getText().toString().startsWith("The result method"));
    assertTrue(((TextView) a.findViewById(R.id.methodResultTextInfo)).getText().toString().startsWith("The result method"));

    answerTheSevenSteps(a, nav);
    assertEquals("answer 2", ((TextView) a.findViewById(R.id.methodResultSaveStepItem1Description)).getText().toString());

    a.findViewById(R.id.methodResultStepSaveBtn).performClick();
    ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.saveModalInput)).setText("My goal");
    ShadowDialog.getLatestDialog().findViewById(R.id.saveModalBtn).performClick();
    until(() -> nav[0].getCurrentDestination().getId() == R.id.methodResultStepViewFragment);
    MethodResultSave saved = db.lifeDao().getLocalSaveMethodResult().get(0);
    assertEquals("My goal", saved.name);
    assertEquals("answer 7", saved.step7);
    // Waits for the upload to finish; the saved row is then marked synced.
    until(() -> db.lifeDao().getAll().isEmpty());
    assertTrue(db.lifeDao().getById(saved.id).isSync);
  }

  /** Once saved, the result's view stands over the method's overview: back leaves neither the entry steps nor
   *  the save screen (whose arrow would delete the save) under it. */
  @Test public void backAfterSavingReturnsToTheMethodsOverview() throws Exception {
    NavController[] nav = new NavController[1];
    MainActivity a = start(nav);
    nav[0].navigate(R.id.methodResultFragment, null);
    until(() -> a.findViewById(R.id.methodResultBtn).isShown());
    answerTheSevenSteps(a, nav);
    a.findViewById(R.id.methodResultStepSaveBtn).performClick();
    ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.saveModalInput)).setText("My goal");
    ShadowDialog.getLatestDialog().findViewById(R.id.saveModalBtn).performClick();
    until(() -> nav[0].getCurrentDestination().getId() == R.id.methodResultStepViewFragment);

    a.onBackPressed();
    // Waits until the view is left, then requires the overview, not a step or the save screen.
    until(() -> nav[0].getCurrentDestination().getId() != R.id.methodResultStepViewFragment);
    assertEquals(R.id.methodResultFragment, nav[0].getCurrentDestination().getId());
  }

  /** Back on an entry step asks before leaving; "Yes" lands on the overview, with the step screen gone from under
   *  it, so back there returns to the method list. */
  @Test public void backOnAStepConfirmsAndLeavesTheMethod() throws Exception {
    NavController[] nav = new NavController[1];
    MainActivity a = start(nav);
    // The method list is opened first, so it lies under the overview for the final back.
    nav[0].navigate(R.id.methodFragment, null);
    nav[0].navigate(R.id.methodResultFragment, null);
    until(() -> a.findViewById(R.id.methodResultBtn).isShown());
    a.findViewById(R.id.methodResultBtn).performClick();
    until(() -> nav[0].getCurrentDestination().getId() == R.id.methodResultStepFragment);

    a.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    // The first back only opens the confirm modal; the step screen stays.
    assertEquals(R.id.methodResultStepFragment, nav[0].getCurrentDestination().getId());
    ShadowDialog.getLatestDialog().findViewById(R.id.confirmModalYes).performClick();
    until(() -> nav[0].getCurrentDestination().getId() == R.id.methodResultFragment);
    a.onBackPressed();
    until(() -> nav[0].getCurrentDestination().getId() != R.id.methodResultFragment);
    assertEquals(R.id.methodFragment, nav[0].getCurrentDestination().getId());
  }

  /** Removing a saved result offline hides it and keeps the row marked deleted, so that the server delete
   *  (and/method-result-delete) can still be sent; once sent and answered, the row goes. */
  @Test public void aRemovedResultWaitsForTheServerDelete() throws Exception {
    NavController[] nav = new NavController[1];
    MainActivity a = start(nav);
    AppDatabase db = AppDatabase.getInstance(a);
    // A saved result named "Old goal" is written directly, so the view has a row to remove.
    long id = db.lifeDao().insertNamed(0, "Old goal");
    db.lifeDao().markSaved(id);

    Bundle args = new Bundle();
    args.putLong("methodResultSaveId", id);
    nav[0].navigate(R.id.methodResultStepViewFragment, args);
    until(() -> "Old goal".contentEquals(((TextView) a.findViewById(R.id.methodResultStepViewLabelHeaderBlock)).getText()));
    ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo online = cm.getActiveNetworkInfo();
    // A null active network means offline. The original is kept so it can be restored below.
    shadowOf(cm).setActiveNetworkInfo(null);
    a.findViewById(R.id.methodResultStepViewRemove).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.confirmModalYes).performClick();
    until(() -> nav[0].getCurrentDestination().getId() == R.id.methodResultFragment);
    assertTrue(db.lifeDao().getById(id).isDelete);
    // The row still exists, marked deleted, but is no longer listed among the saved results.
    assertTrue(db.lifeDao().getLocalSaveMethodResult().isEmpty());

    shadowOf(cm).setActiveNetworkInfo(online);
    User user = Realm.getDefaultInstance().where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
    // Back online, the delete sync is run by hand. The row goes only after the server answers.
    new MethodResultSyncRepository().init(a, user.getHash(), AppStart.DEVICE_ID).syncDeleteMethodResult(0);
    until(() -> db.lifeDao().getById(id) == null);
    assertNull(db.lifeDao().getById(id));
  }

  /** A motivation card opens the method modal: it seeds the method rows (price from MethodRepository) and offers
   *  early access, whose premium button leads to the paywall. */
  @Test public void theMethodModalOffersEarlyAccessThroughThePaywall() throws Exception {
    NavController[] nav = new NavController[1];
    MainActivity a = start(nav);
    AppDatabase db = AppDatabase.getInstance(a);
    nav[0].navigate(R.id.methodResultFragment, null);
    until(() -> db.methodResultDao().count() == 9);

    a.findViewById(R.id.methodResultMotivationMethod1).performClick();
    // Opening the modal seeds 14 method rows.
    assertEquals(14, db.artifactDao().getAll().size());
    assertEquals("$19,99", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.methodModalPriceCost)).getText().toString());
    ShadowDialog.getLatestDialog().findViewById(R.id.methodModalBtn).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.methodEarlyModalPremiumBtn).performClick();
    until(() -> nav[0].getCurrentDestination().getId() != R.id.methodResultFragment);
    // Either paywall 2 or paywall 3 is accepted as the destination.
    assertTrue(java.util.Arrays.asList(R.id.paywall2Fragment, R.id.paywall3Fragment).contains(nav[0].getCurrentDestination().getId()));
  }
}
