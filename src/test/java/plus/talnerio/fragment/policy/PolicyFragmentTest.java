package plus.talnerio.fragment.policy;

import android.os.Bundle;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.script.dao.Script;
import app.settings.model.User;
import io.realm.Realm;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PolicyFragmentTest {

  private static MainActivity start() {
    MainActivity activity = AppStart.launch(null);
    Realm realm = Realm.getDefaultInstance();
    // Creates the user row only if the splash has not written it yet, so the policy screens always
    // find a user.
    if (realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst() == null) {
      User user = new User();
      user.setDeviceId(AppStart.DEVICE_ID);
      realm.beginTransaction();
      realm.copyToRealm(user);
      realm.commitTransaction();
    }
    return activity;
  }

  /** The policy screen shows the device id; Privacy Policy opens the policy view with its text. */
  @Test public void privacyPolicyShowsItsText() {
    MainActivity activity = start();
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    nav.navigate(R.id.policyFragment);
    shadowOf(Looper.getMainLooper()).idle();
    // The device-id line shows the id the launch used.
    assertEquals(AppStart.DEVICE_ID, ((TextView) activity.findViewById(R.id.deviceVersionCode)).getText().toString());

    activity.findViewById(R.id.privacyPrivacyPolicy).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.id.policyViewFragment, nav.getCurrentDestination().getId());
    assertTrue(((TextView) activity.findViewById(R.id.privacyText)).getText().toString().startsWith("Privacy Policy"));
  }

  /** Opened from the trial paywall, the policy view shows the payment policy. */
  @Test public void trialPaywallShowsPaymentPolicy() {
    MainActivity activity = start();
    Bundle args = new Bundle();
    // The vipModal value "paywall_trial_coin" makes the policy view load the payment policy
    // instead of the privacy policy.
    args.putString("vipModal", "paywall_trial_coin");
    Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.policyViewFragment, args);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(((TextView) activity.findViewById(R.id.privacyText)).getText().toString().startsWith("Payment Policy"));
  }

  /** The device-info line opens the unlock-code dialog: a wrong code is refused, 752 opens scenario steps 3-9 and goes home. */
  @Test public void unlockCodeOpensTheScenarioSteps() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    // Waits only until the app leaves the splash, up to 50 polls.
    for (int i = 0; i < 50 && nav.getCurrentDestination().getId() == R.id.splashFragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    AppDatabase db = AppDatabase.getInstance(activity);
    List<Script> steps = new ArrayList<>();
    // Steps 1 and 2 get 1 as the third argument and steps 3 to 9 get 0, so the unlock is the only
    // thing that can complete steps 3 to 9.
    for (int step = 1; step <= 9; step++) steps.add(new Script(0, step, step < 3 ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0));
    db.scriptDao().insertAll(steps);
    nav.navigate(R.id.policyFragment);
    shadowOf(Looper.getMainLooper()).idle();

    activity.findViewById(R.id.deviceVersion).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    EditText input = dialog.findViewById(R.id.scriptUnlockCodeModalInput);
    input.setText("123");
    dialog.findViewById(R.id.scriptUnlockCodeModalBtn).performClick();
    // Checked right after the click with no idle: the refusal toast and the database stay
    // unchanged at once.
    assertEquals(activity.getString(R.string.scriptUnlockIncorrectCodeMessage), ShadowToast.getTextOfLatestToast());
    assertEquals(0, db.scriptDao().getById(3).isStepCompleted);

    input.setText("752");
    dialog.findViewById(R.id.scriptUnlockCodeModalBtn).performClick();
    // Idling lets the dismissal and the navigation home run before they are asserted.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    for (int step = 3; step <= 9; step++) assertEquals(1, db.scriptDao().getById(step).isStepCompleted);
    assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
  }

  /** Premium gate: back from the policy screen takes an unpaid user of level three to the paywall (and restarts the interstitial pause). */
  @Test public void backTakesUnpaidLevelThreeUserToThePaywall() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    for (int i = 0; i < 50 && nav.getCurrentDestination().getId() == R.id.splashFragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    Realm realm = Realm.getDefaultInstance();
    // Refresh brings this realm up to the user row the splash committed.
    realm.refresh();
    User user = realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
    realm.beginTransaction(); // a user past the onboarding: signed and registered
    user.setSign("leo");
    user.setHash("hash-1");
    user.setLevel(3);
    // Resets the interstitial counter so lastShowInter can only be set by the back press.
    user.setCountShowInter(0);
    realm.commitTransaction();
    nav.navigate(R.id.policyFragment);
    shadowOf(Looper.getMainLooper()).idle();

    activity.findViewById(R.id.headerBackArrow).performClick();
    // Asserted without idling, because the back press navigates at once.
    assertEquals(R.id.paywallFragment, nav.getCurrentDestination().getId());
    // user is a managed object, so this reads the value the back press wrote.
    assertTrue(user.getLastShowInter() > 0);
  }
}
