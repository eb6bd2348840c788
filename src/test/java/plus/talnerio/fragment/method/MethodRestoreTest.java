package plus.talnerio.fragment.method;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.settings.model.User;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static plus.talnerio.AppStart.until;

@RunWith(RobolectricTestRunner.class)
public class MethodRestoreTest {
  /**
   * Posts JSON to the backend's and/ endpoint of that name. The response is closed unread, since
   * only the state left on the backend matters.
   */
  private static void post(String name, String json) throws Exception {
    new OkHttpClient().newCall(new Request.Builder().url(backend.Backend.start() + "api/v1.0/and/" + name)
        .post(RequestBody.create(MediaType.get("application/json"), json)).build()).execute().close();
  }

  /** Method 2, bought on an earlier install (the backend has it), is still locked here; a Google login on the method
   *  list restores the account, and method 2 comes back bought: its card opens the TelvoMex screen. */
  @Test public void aLoginBringsBackABoughtMethod() throws Exception {
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    User user = AppStart.user(realm);
    user.setSign("aries");
    user.setIsAgree(1);
    user.setFinishOnbording(1);
    realm.commitTransaction();
    MainActivity a = AppStart.launch(null);
    NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment);
    until(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
    a.getCurrentFragment().requireView().findViewById(R.id.mainMethodBtn).performClick();
    until(() -> nav.getCurrentDestination().getId() == R.id.methodFragment);
    // Opening the card first shows that method 2 is locked here: it opens the modal, which is
    // dismissed.
    a.findViewById(R.id.method2Include).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ShadowDialog.getLatestDialog().dismiss();
    AppDatabase db = AppDatabase.getInstance(a);
    assertFalse(db.artifactDao().findByMethodId(2).isBuy);
    // The backend is given a user with this device id and method 2 bought and unlocked. The local
    // row stays unbought until the login.
    String device = "\"deviceId\":\"" + AppStart.DEVICE_ID + "\"";
    post("user", "{" + device + ",\"sign\":\"aries\",\"lang\":\"en\"}");
    post("method", "{" + device + ",\"methods\":[{\"methodId\":2,\"isBuy\":1,\"isUnlock\":1}]}");

    a.findViewById(R.id.methodLoginContainer).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.loginModalGoogleContainer).performClick();
    ShadowActivity shadow = shadowOf(a);
    ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
    // Recorded before RESULT_OK is delivered, so the sign-in resolves to this account.
    GoogleSignIn.recordTestSignIn("g-1", "Ann", "ann@example.com");
    shadow.receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
    // The restore arrives asynchronously; the card is tried only once the row reads bought.
    until(() -> db.artifactDao().findByMethodId(2).isBuy);
    assertTrue(db.artifactDao().findByMethodId(2).isBuy);
    a.findViewById(R.id.method2Include).performClick();
    until(() -> nav.getCurrentDestination().getId() == R.id.telvoMexFragment);
    assertEquals(R.id.telvoMexFragment, nav.getCurrentDestination().getId());
  }
}
