package plus.goroskop.fragment.shop;

import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.settings.model.User;
import app.shop.coin.ShopCoin;
import io.realm.Realm;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    @After public void forget() {
        BillingClient.clearTestPurchases();
    }

    // the game header's "+" opens the shop; a bought coin pack (SKU product_model_<modelPrice>_coin_<id>) adds its coins
    @Test
    public void gamePlusOpensTheShopAndACoinPackBuysCoins() throws Exception {
        MainActivity activity = AppStart.launch(null);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        User user = realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
        if (user == null) {
            user = new User();
            user.setDeviceId(AppStart.DEVICE_ID);
            realm.insert(user);
            user = realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
        }
        user.setCountCoin(5);
        user.setModelPrice(1);
        ShopCoin coin = new ShopCoin();
        coin.setId(2);
        coin.setType(0);
        coin.setCount(100);
        coin.setPrice("0.99");
        coin.setName("Handful of coins");
        realm.copyToRealm(coin);
        realm.commitTransaction();

        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.gameFragment);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getCurrentFragment().requireView().findViewById(R.id.headerGameCoinPlusImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCurrentFragment() instanceof ShopFragment);
        android.view.View shop = activity.getCurrentFragment().requireView();
        assertEquals("Handful of coins", ((TextView) shop.findViewById(R.id.shopCoinBigLabel)).getText().toString());

        BillingClient.recordTestPurchase(BillingClient.SkuType.INAPP, "product_model_1_coin_2");
        shop.findViewById(R.id.shopCoinBigBuyBlock).performClick();
        for (int i = 0; i < 50 && realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst().getCountCoin() == 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(105, realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst().getCountCoin());
    }
}
