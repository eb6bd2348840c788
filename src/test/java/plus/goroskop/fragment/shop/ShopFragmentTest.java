package plus.goroskop.fragment.shop;

import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.Navigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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


    // the game header's "+" opens the shop; with the unpaid billing stand-in its coin pack adds nothing
    @Test
    public void gamePlusOpensTheShopWithItsCoinPacks() throws Exception {
        MainActivity activity = AppStart.launch(null);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        User user = AppStart.user(realm);
        // 5 coins to start, so any credited pack would show as a change.
        user.setCountCoin(5);
        user.setModelPrice(1);
        // One coin pack of 100 coins. Its name must appear as the big pack's label.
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
        // The game header's "+" must lead to ShopFragment.
        activity.getCurrentFragment().requireView().findViewById(R.id.headerGameCoinPlusImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCurrentFragment() instanceof ShopFragment);
        android.view.View shop = activity.getCurrentFragment().requireView();
        assertEquals("Handful of coins", ((TextView) shop.findViewById(R.id.shopCoinBigLabel)).getText().toString());

        shop.findViewById(R.id.shopCoinBigBuyBlock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a completed payment the count stays 5 rather than 105.
        assertEquals(5, realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst().getCountCoin());
    }
}
