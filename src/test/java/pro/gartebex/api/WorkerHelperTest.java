package pro.gartebex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import gartebex.request.GarteBexSync;
import gartebex.user.db.UserEntity;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pro.gartebex.db.DbHelper;

/** The GarteBex stats job: the install's user row (with its referrer) and the app's purchases are sent to bill-stat-*. */
@RunWith(RobolectricTestRunner.class)
public class WorkerHelperTest {

  @After
  public void tearDown() {
    BillingClient.clearTestPurchases();
  }

  @Test
  public void workerSendsUserAndPurchasesOnce() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-g");
    backend.Backend.start();
    GarteBexSync sync = GarteBexSync.Companion.getInstance();
    sync.init(app);
    sync.initUser();
    DbHelper db = DbHelper.sInstance;
    UserEntity user = db.userDao().getUser("device-g");
    assertEquals("utm_content=androidnotsupported", user.utm);

    BillingClient.recordTestPurchase(BillingClient.SkuType.INAPP, "product_method_2");
    BillingClient client = BillingClient.newBuilder(app).enablePendingPurchases().setListener((r, p) -> { }).build();
    Purchase purchase = client.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().get(0);
    SkuDetails[] details = new SkuDetails[1];
    client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList("product_method_2"))
        .setType(BillingClient.SkuType.INAPP).build(), (r, list) -> details[0] = list.get(0));
    shadowOf(Looper.getMainLooper()).idle();
    sync.savePurchase("inapp", purchase, details[0]);
    sync.savePurchase("inapp", purchase, details[0]);

    WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
        new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
    assertEquals(ListenableWorker.Result.success(), new WorkerHelper(app, params).doWork());
    List<?> unsent = db.purchaseDao().getPurchasesToSync();
    for (int i = 0; i < 50 && (!unsent.isEmpty() || !db.userDao().getUser("device-g").isSync); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      unsent = db.purchaseDao().getPurchasesToSync();
    }
    assertTrue(db.userDao().getUser("device-g").isSync);
    assertTrue(unsent.isEmpty());
    assertEquals(1L, db.purchaseDao().getCountByOrderId(purchase.getOrderId().split("\\.\\.")[0]));
  }
}
