package plus.talnerio;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import io.realm.Realm;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {
  /** The home screen widget shows the registered user's coins; once enabled it refreshes every 15 minutes through its alarm. */
  @Test public void widgetShowsCoinsAndRefreshesByItsAlarm() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    // Waits until the splash is left, so the app's start has settled before the coins are set.
    for (int i = 0; i < 50 && nav.getCurrentDestination().getId() == R.id.splashFragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    // user() needs the open transaction; it creates the user if the app has not done so yet.
    AppStart.user(realm).setCountCoin(120);
    realm.commitTransaction();

    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(activity));
    // createWidget runs the provider's update, so the label is already filled.
    int id = widgets.createWidget(WidgetProvider.class, R.layout.main_widget);
    TextView coins = widgets.getViewFor(id).findViewById(R.id.mainWidgetGameCoinLabel);
    assertEquals("120", coins.getText().toString());

    new WidgetProvider().onReceive(activity, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
    ShadowAlarmManager.ScheduledAlarm alarm = null;
    for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
      // The alarm is picked by its intent's action among all scheduled alarms; if none matches,
      // alarm stays null and the test fails below.
      if (a.operation != null && "widgetMainUpdate".equals(shadowOf(a.operation).getSavedIntent().getAction())) alarm = a;
    }
    // Fifteen minutes is 900,000 ms, repeating.
    assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.interval);

    realm.beginTransaction();
    AppStart.user(realm).setCountCoin(95);
    realm.commitTransaction();
    // The alarm's intent is delivered directly instead of moving the clock on by 15 minutes.
    Intent refresh = shadowOf(alarm.operation).getSavedIntent();
    new WidgetProvider().onReceive(activity, refresh);
    assertEquals("95", ((TextView) widgets.getViewFor(id).findViewById(R.id.mainWidgetGameCoinLabel)).getText().toString());
  }
}
