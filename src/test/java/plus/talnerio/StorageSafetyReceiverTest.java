package plus.talnerio;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.facebook.internal.FacebookInitProvider;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StorageSafetyReceiverTest {
  /** The storage_safety alarm posts a notification that opens MainActivity at the storage. */
  @Test public void postsNotificationOpeningStorage() {
    Application app = RuntimeEnvironment.getApplication();
    // The Facebook provider is set up first, as in launch, since the receiver runs here without
    // MainActivity having started.
    Robolectric.setupContentProvider(FacebookInitProvider.class, "plus.talnerio.FacebookInitProvider");
    new StorageSafetyReceiver().onReceive(app, new Intent(app, StorageSafetyReceiver.class).setAction("storage_safety"));

    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Looked up by the notification id the receiver posts with.
    Notification n = shadowOf(nm).getNotification(1007);
    // This notification opens through its full-screen intent; the saved intent is what the device
    // would start.
    Intent opened = shadowOf(n.fullScreenIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals("storage_safety", opened.getStringExtra("clickActionPush"));
  }
}
