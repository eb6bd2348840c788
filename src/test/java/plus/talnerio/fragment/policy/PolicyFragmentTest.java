package plus.talnerio.fragment.policy;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.settings.model.User;
import io.realm.Realm;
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
public class PolicyFragmentTest {

  private static MainActivity start() {
    MainActivity activity = AppStart.launch(null);
    Realm realm = Realm.getDefaultInstance();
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
    args.putString("vipModal", "paywall_trial_coin");
    Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.policyViewFragment, args);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(((TextView) activity.findViewById(R.id.privacyText)).getText().toString().startsWith("Payment Policy"));
  }
}
