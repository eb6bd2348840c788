package app.ui.modal;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import java.time.Duration;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.MethodReceiver;
import plus.talnerio.R;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MethodReminderDialogTest {
  /** The quiz screen's reminder opens the method reminder modal; a time set there (9:30 am) becomes an alarm whose push opens the app. */
  @Test public void reminderTimeBecomesAnAlarmWhosePushOpensTheApp() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    // Waits at most 50 rounds for the splash to leave. Each round sleeps 100 ms of real time for
    // background work, then runs 200 ms of the main looper.
    for (int i = 0; i < 50 && nav.getCurrentDestination().getId() == R.id.splashFragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    nav.navigate(R.id.quizFragment);
    shadowOf(Looper.getMainLooper()).idle();
    // The reminder container opens the modal. Idling lets it show before getLatestDialog picks it
    // up.
    activity.findViewById(R.id.quizReminderContainer).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.methodRemainderModalTimePickerTimeHour)).setText("9");
    ((EditText) dialog.findViewById(R.id.methodRemainderModalTimePickerTimeMinute)).setText("30");
    // Opens the AM/PM spinner and picks AM, so 9:30 means morning.
    dialog.findViewById(R.id.methodRemainderModalTimePickerAmPm).performClick();
    dialog.findViewById(R.id.methodRemainderModalTimePickerAmPmSpinnerAm).performClick();
    dialog.findViewById(R.id.methodReminderModalBtn).performClick();
    // Lets the click's posted work run before the dialog's state is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());

    ShadowAlarmManager.ScheduledAlarm alarm = null;
    // The alarm is found by its PendingIntent action. Alarms without an operation are skipped, and
    // the last match wins. With no match alarm stays null and the next lines throw.
    for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
      if (a.operation != null && "method_reminder".equals(shadowOf(a.operation).getSavedIntent().getAction())) alarm = a;
    }
    Calendar at = Calendar.getInstance();
    at.setTimeInMillis(alarm.triggerAtTime);
    // HOUR is the 12-hour field, so the AM_PM check is needed to tell 9 am from 9 pm.
    assertEquals(9, at.get(Calendar.HOUR));
    assertEquals(Calendar.AM, at.get(Calendar.AM_PM));
    assertEquals(30, at.get(Calendar.MINUTE));

    // The receiver gets the alarm's saved intent directly, as the alarm would deliver it.
    new MethodReceiver().onReceive(activity, shadowOf(alarm.operation).getSavedIntent());
    // The notification posted under id 1008 must carry a content intent that opens MainActivity.
    Intent open = shadowOf(shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1008).contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
  }
}
