package plus.talnerio.fragment.taro;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import app.settings.model.User;
import io.realm.Realm;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaroTest {
  /** The taro card screen shows the card it is handed: its name and its HTML text. */
  @Test public void cardShowsNameAndText() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    // Waits at most 50 rounds for the splash to be left. Each round sleeps 100 ms of real time and
    // then advances the paused main looper by 200 ms: about 5 s real and 10 s of looper time in
    // all.
    for (int i = 0; i < 50 && nav.getCurrentDestination().getId() == R.id.splashFragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    Bundle args = new Bundle();
    args.putString("cardName", "The Star");
    args.putString("cardText", "<b>Hope</b> comes back");
    nav.navigate(R.id.taroCardFragment, args);
    // Runs the queued navigation, so the card fragment's views exist before they are looked up.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(R.id.taroCardFragment, nav.getCurrentDestination().getId());
    assertEquals("The Star", ((TextView) activity.findViewById(R.id.taroHeaderName)).getText().toString());
    // The markup is dropped: "<b>Hope</b> comes back" must read "Hope comes back", so the text is
    // rendered as HTML, not shown raw.
    assertEquals("Hope comes back", ((TextView) activity.findViewById(R.id.taroLabelText)).getText().toString());
  }

  /** A throw with no question only shows the error: the taro lootbox count stays. */
  @Test public void emptyQuestionCountsNoThrow() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    AppStart.until(() -> nav.getCurrentDestination().getId() != R.id.splashFragment);
    nav.navigate(R.id.taroFragment);
    shadowOf(Looper.getMainLooper()).idle();
    User user = Realm.getDefaultInstance().where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
    // Read before the click, so any count the failed throw added would show up as a difference
    // below.
    int counted = user.getCountTaroLootbox();
    activity.findViewById(R.id.throwTaro).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(activity.getString(R.string.taroMessageError), ShadowToast.getTextOfLatestToast());
    assertEquals(counted, user.getCountTaroLootbox());
  }

  /** Asking the taro a question sends it to and/taro; after the five-second wait the card the backend drew is shown. */
  @Test public void askedQuestionLeadsToTheDrawnCard() throws Exception {
    MainActivity activity = AppStart.launch(null);
    NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    for (int i = 0; i < 50 && nav.getCurrentDestination().getId() == R.id.splashFragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    nav.navigate(R.id.taroFragment);
    shadowOf(Looper.getMainLooper()).idle();
    ((EditText) activity.findViewById(R.id.taroInputMessage)).setText("Will my journey go well?");
    activity.findViewById(R.id.throwTaro).performClick();
    // Up to 60 rounds of 200 ms give 12 s of looper time. That covers the five-second wait plus
    // the backend round trip; fewer rounds would fail before the card is reached.
    for (int i = 0; i < 60 && nav.getCurrentDestination().getId() != R.id.taroCardFragment; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
    assertEquals(R.id.taroCardFragment, nav.getCurrentDestination().getId());
    // Which card is drawn is up to the backend, so only a non-empty name is checked.
    assertFalse(((TextView) activity.findViewById(R.id.taroHeaderName)).getText().toString().isEmpty());
  }
}
