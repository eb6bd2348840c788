package app.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import app.resources.Prefs;
import app.shop.coin.ShopCoin;
import app.shop.crystal.ShopCrystal;
import app.shop.pack.ShopPack;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
  /** initialize asks Play for the subscription and in-app prices and keeps them: subscriptions in Prefs, shop coins in Realm, "premium" in Prefs. */
  @Test public void pricesFromPlayAreKept() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Realm.init(activity);
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    ShopCoin coin = new ShopCoin();
    coin.setId(4);
    coin.setPrice("9.99");
    // copyToRealm returns the managed copy; the map must hold that copy, or the price written by
    // initialize would not reach Realm.
    coin = realm.copyToRealm(coin);
    realm.commitTransaction();
    // The SKU ends in the coin's id, 4, which is the id queried back at the end.
    String coinSku = "product_model_1_coin_4";
    ArrayList<String> skus = new ArrayList<>();
    skus.add(coinSku);
    HashMap<String, ShopCoin> coins = new HashMap<>();
    coins.put(coinSku, coin);

    BillingManager.instance.initialize(activity, realm, skus, new HashMap<String, ShopPack>(), new HashMap<String, ShopCrystal>(), coins);
    // Play's answers are delivered on the main looper, so it must be idled before the asserts run.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("0.99 USD", Prefs.getString("price_subscription_monthly_premiumm", ""));
    assertEquals("0.99 USD", Prefs.getString("premiumPrice", ""));
    // The stored 9.99 must have been replaced by Play's price.
    assertEquals("0.99 USD", realm.where(ShopCoin.class).equalTo("id", 4).findFirst().price);
  }
}
