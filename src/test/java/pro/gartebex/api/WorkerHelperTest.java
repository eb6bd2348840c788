package pro.gartebex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import gartebex.user.db.UserEntity;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import pro.gartebex.db.DbHelper;

/** The GarteBex stats job: from the app's start, the install's user row (with its referrer) and the app's purchases are sent to bill-stat-*. */
@RunWith(RobolectricTestRunner.class)
public class WorkerHelperTest {

  @Test
  public void appStartRecordsInstallAndPurchaseAndWorkerSendsThemOnce() throws Exception {
    // Recorded before launch, so the app's start already finds the purchase.
    BillingClient.recordTestPurchase(BillingClient.SkuType.INAPP, "product_method_2");
    MainActivity activity = AppStart.launch(null);
    DbHelper db = DbHelper.sInstance;
    UserEntity user = db.userDao().getUser(AppStart.DEVICE_ID);
    assertEquals("utm_content=androidnotsupported", user.utm);
    // The unique job is queued at start but not run; the test runs it by hand below.
    assertEquals(WorkInfo.State.ENQUEUED,
        WorkManager.getInstance(activity).getWorkInfosForUniqueWork("gartebex").get().get(0).getState());

    activity.billingRepository.buySku("product_method_2");
    shadowOf(Looper.getMainLooper()).idle();
    // A second buy of the same product; the count check at the end requires that it is not stored
    // twice.
    activity.billingRepository.buySku("product_method_2");
    shadowOf(Looper.getMainLooper()).idle();
    // A fresh client is used only to read back the purchase and its order id.
    Purchase purchase = BillingClient.newBuilder(activity).enablePendingPurchases().setListener((r, p) -> { }).build()
        .queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().get(0);

    // With Runnable::run as the background executor, work runs on the calling thread. doWork is
    // called directly, without WorkManager's scheduling.
    WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
        new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
    assertEquals(ListenableWorker.Result.success(), new WorkerHelper(activity, params).doWork());
    List<?> unsent = db.purchaseDao().getPurchasesToSync();
    // The sends finish after doWork returns, so this waits up to 50 rounds (about 5 s real) for
    // the user row and every purchase to be marked sent.
    for (int i = 0; i < 50 && (!unsent.isEmpty() || !db.userDao().getUser(AppStart.DEVICE_ID).isSync); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      unsent = db.purchaseDao().getPurchasesToSync();
    }
    assertTrue(db.userDao().getUser(AppStart.DEVICE_ID).isSync);
    assertTrue(unsent.isEmpty());
    // Only the part of the order id before the first ".." is looked up; a count of 1 means the
    // repeated buy made no second row.
    assertEquals(1L, db.purchaseDao().getCountByOrderId(purchase.getOrderId().split("\\.\\.")[0]));
  }
}
