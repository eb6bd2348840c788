package plus.talnerio.fragment.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.navigation.Navigation;
import app.push.PushMessage;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifyFragmentTest {
  /** A push the sync delivers is shown as a notification; tapping it opens the notify screen with the push's text. */
  @Test public void tappedPushShowsItsText() {
    MainActivity app = AppStart.launch(null);
    Realm realm = Realm.getDefaultInstance();
    PushMessage push = new PushMessage();
    push.id = 7;
    push.setText("The moon favours new plans today");
    realm.beginTransaction();
    // The push is stored before it is shown, with id 7 and the text the notify screen must
    // display.
    realm.insert(push);
    realm.commitTransaction();
    push.showPushNotification(app, realm, push, FirebaseAnalytics.getInstance(app), AppEventsLogger.newLogger(app));

    // The notification is read back under id 1003, not under the push's id 7.
    Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1003);
    Intent tap = shadowOf(n.contentIntent).getSavedIntent();
    // A fresh activity is started from the intent saved in the tap's PendingIntent, as a real tap
    // would start it.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.id.notifyFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
    assertEquals("The moon favours new plans today", ((TextView) activity.findViewById(R.id.notifyMessage)).getText().toString());
  }
}
