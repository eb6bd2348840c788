package plus.talnerio.fragment.onboarding4;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import androidx.navigation.Navigation;
import app.settings.model.User;
import com.facebook.internal.FacebookInitProvider;
import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Onboarding4FragmentTest {
  /** A new user reaches onboarding4 as the splash sends one there, gives a name and goes on to the birth date. */
  @Test public void nameLeadsToBirthDate() {
    MainActivity activity = AppStart.launch(null);
    Realm realm = Realm.getDefaultInstance();
    if (realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst() == null) {
      User user = new User();
      user.setDeviceId(AppStart.DEVICE_ID);
      realm.beginTransaction();
      realm.copyToRealm(user);
      realm.commitTransaction();
    }
    Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.onboarding4Fragment);
    shadowOf(Looper.getMainLooper()).idle();

    View next = activity.findViewById(R.id.onboarding4Slide1Btn);
    next.performClick();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.onboarding4Slide1).getVisibility());
    ((EditText) activity.findViewById(R.id.onboarding4Slide1InputMessage)).setText("Anna");
    next.performClick();
    assertEquals(View.GONE, activity.findViewById(R.id.onboarding4Slide1).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.onboarding4Slide2).getVisibility());
  }
}
