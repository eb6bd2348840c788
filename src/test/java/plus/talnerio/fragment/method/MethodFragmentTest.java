package plus.talnerio.fragment.method;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.settings.model.User;
import com.android.billingclient.api.BillingClient;
import io.realm.Realm;
import org.junit.After;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static plus.talnerio.AppStart.until;

@RunWith(RobolectricTestRunner.class)
public class MethodFragmentTest {
  /** Home's method button opens the method list. Method 2 is gated: unbought, its card opens the method modal;
   *  bought there (the test records the Play purchase), the same card opens the TelvoMex screen. */
  @Test public void method2OpensOnlyOnceBought() throws Exception {
    // A user past onboarding with a sign is stored before launch, so the splash leads home.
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

    // With method 2 unbought, the first click must keep the list and open the method modal.
    a.findViewById(R.id.method2Include).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(R.id.methodFragment, nav.getCurrentDestination().getId());
    AppDatabase db = AppDatabase.getInstance(a);
    assertFalse(db.artifactDao().findByMethodId(2).isBuy);

    // The purchase is recorded before the modal's button is pressed, so the buy flow finds it.
    BillingClient.recordTestPurchase(BillingClient.SkuType.INAPP, "product_method_2");
    ShadowDialog.getLatestDialog().findViewById(R.id.methodModalBtn).performClick();
    // The purchase is stored asynchronously. Only after the artifact row reads bought does the
    // same card navigate.
    until(() -> db.artifactDao().findByMethodId(2).isBuy);
    a.findViewById(R.id.method2Include).performClick();
    until(() -> nav.getCurrentDestination().getId() == R.id.telvoMexFragment);
    assertEquals(R.id.telvoMexFragment, nav.getCurrentDestination().getId());
  }

  /** Login opens the login modal; its Google choice starts Google's sign-in. A failed sign-in (the stand-in has no
   *  account) shows the connection-error modal, whose repeat button starts the sign-in again. */
  @Test public void aFailedGoogleSignInCanBeRepeated() throws Exception {
    MainActivity a = AppStart.launch(null);
    NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment);
    // No user is stored, so the splash leads to onboarding4. The method list is then opened
    // directly.
    until(() -> nav.getCurrentDestination().getId() == R.id.onboarding4Fragment);
    nav.navigate(R.id.methodFragment, null);
    until(() -> nav.getCurrentDestination().getId() == R.id.methodFragment);

    a.findViewById(R.id.methodLoginContainer).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.loginModalGoogleContainer).performClick();
    ShadowActivity shadow = shadowOf(a);
    ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
    assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.getAction());
    // A cancelled result with an empty intent stands for the failed sign-in.
    shadow.receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
    shadowOf(Looper.getMainLooper()).idle();
    // The failure itself starts no new sign-in; only the repeat button below does.
    assertNull(shadow.getNextStartedActivityForResult());

    ShadowDialog.getLatestDialog().findViewById(R.id.internetErrorAlertRepeat).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(shadow.getNextStartedActivityForResult());
  }
}
