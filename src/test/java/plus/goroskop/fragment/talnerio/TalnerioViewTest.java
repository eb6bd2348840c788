package plus.goroskop.fragment.talnerio;

import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.save.remote.UserRepositoryFactory;
import app.settings.model.User;
import io.realm.Realm;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TalnerioViewTest {

    // the home screen's horoscope button opens the horoscope view, which shows the text the backend reads out for the user
    // (and, the first time, the prize modal)
    @Test
    public void homeHoroscopeButtonShowsTheFetchedHoroscope() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        User user = new User();
        user.setDeviceId(AppStart.DEVICE_ID);
        user.setSign("aries");
        user.setIsAgree(1);
        user.setFinishOnbording(1);
        realm.insert(user);
        realm.commitTransaction();
        MainActivity activity = AppStart.launch(null);
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        for (int i = 0; i < 50 && nav.getCurrentDestination().getId() != R.id.mainFragment; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // the sign choice registers the user with the backend, which answers its hash
        String hash = UserRepositoryFactory.create().fetchUser(new app.save.remote.User(AppStart.DEVICE_ID, "aries", "en", "", "", "",
                "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "", "", "", 0, "", 0)).blockingFirst().hash;
        realm.beginTransaction();
        realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst().setHash(hash);
        realm.commitTransaction();

        activity.getCurrentFragment().requireView().findViewById(R.id.mainTalnerioBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.talnerioViewFragment, nav.getCurrentDestination().getId());

        TextView text = activity.getCurrentFragment().requireView().findViewById(R.id.talnerioViewText);
        for (int i = 0; i < 50 && text.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(text.getText().length() > 0);
        // the first horoscope read brings the prize modal, marked as shown
        assertEquals(1, Realm.getDefaultInstance().where(User.class).findFirst().getIsShowPrizeTalnerioModal());
    }
}
