package app.core.billing.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import app.rest.ApiServer;
import app.settings.model.User;
import app.settings.model.UserDao;
import app.shop.coin.ShopCoin;
import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonObject;
import io.realm.Realm;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingRepositoryTest {
  @Rule public ApiServer api = new ApiServer();

  @Test public void onlyAPurchasedCoinSkuAddsTheCoins() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // This matches the device id of the user saved below, so the repository finds that user.
    Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "d1");
    Realm.init(activity);
    Realm realm = Realm.getDefaultInstance();
    User user = new User();
    user.setDeviceId("d1");
    user.setHash("h1");
    new UserDao().insertUserIfAbsent(realm, user);
    realm.beginTransaction();
    ShopCoin coin = new ShopCoin();
    coin.setId(2);
    coin.setCount(100);
    coin.setPrice("0.99");
    realm.copyToRealm(coin);
    realm.commitTransaction();
    String sku = "product_model_1_coin_2";

    // No purchase is recorded yet, so buying alone must add no coins.
    new BillingRepository(activity).buySku(sku);
    shadowOf(Looper.getMainLooper()).idle();
    // This gives any background work time to run before checking that the count is still 0.
    Thread.sleep(300);
    assertEquals(0, new UserDao().findUser(realm, "d1").getCountCoin());

    // This records an owned in-app purchase for the same SKU that a new repository will find.
    BillingClient.recordTestPurchase(BillingClient.SkuType.INAPP, sku);
    // The answer is queued before the repository posts, so coin-buy gets a success reply.
    api.answer("{\"result\":\"success\"}");
    // Only constructing the repository, with no buy call, must handle the recorded purchase.
    new BillingRepository(activity);
    shadowOf(Looper.getMainLooper()).idle();
    JsonObject sent = api.postedJson("/api/v1.0/and/coin-buy").getAsJsonObject();
    // packId is the coin's id, 2, taken from the SKU; hash comes from the stored user.
    assertEquals(2, sent.get("packId").getAsInt());
    assertEquals("h1", sent.get("hash").getAsString());
    // The coin's count of 100 is added to the user's 0.
    assertEquals(100, new UserDao().findUser(realm, "d1").getCountCoin());
  }
}
