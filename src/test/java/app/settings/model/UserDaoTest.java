package app.settings.model;

import android.content.Context;
import android.provider.Settings;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {
    private final Context context = RuntimeEnvironment.application;
    private Realm realm;
    private final UserDao dao = new UserDao();

    @Before
    public void setUp() {
        Realm.init(context);
        realm = Realm.getDefaultInstance();
    }

    private User newUser(String deviceId) {
        User user = new User();
        user.setDeviceId(deviceId);
        dao.insertUserIfAbsent(realm, user);
        return dao.findUser(realm, deviceId);
    }

    // SyncDataWorker writes the server's VIP expiry; the paywall check reads user.vipExpireAt
    @Test
    public void vipExpiryWrittenBySyncIsTheOneReadBack() {
        User user = newUser("vip");
        long expireAt = System.currentTimeMillis() / 1000 + 3600;
        dao.setExpiryMillis(realm, "vip", expireAt);
        dao.setTwoValues(realm, "vip", 1, 0);
        assertEquals(expireAt, user.getVipExpireAt());
        assertEquals(1, user.getIsVip());
    }

    // a rewarded ad adds coins; the header shows user.countCoin
    @Test
    public void rewardCoinsAddToTheCoinsShown() {
        User user = newUser("coins");
        dao.setCounter(realm, "coins", 275);
        dao.addToCounter(realm, "coins", 50);
        assertEquals(325, user.getCountCoin());
    }

    // a setter for a device with no stored user fails and leaves the Realm open to the next write
    @Test
    public void failedWriteLeavesTheRealmWritable() {
        User user = newUser("kept");
        assertFalse(dao.setMode(realm, "absent", 1));
        dao.setCounter(realm, "kept", 7);
        assertEquals(7, user.getCountCoin());
    }

    // in gold mode a point is spent every 36 seconds; an update a minute later keeps the 24 seconds short of the next
    @Test
    public void goldEnergyCarriesTheSecondsShortOfAPoint() {
        User user = newUser("gold");
        int last = (int) (System.currentTimeMillis() / 1000) - 60;
        user.setIsProgressGold(1);
        user.setProgressBarGold(10);
        user.setProgressBarGoldLastAt(last);
        assertTrue(dao.updateEnergy(realm, "gold"));
        assertEquals(9, user.getProgressBarGold());
        assertEquals(last + 36, user.getProgressBarGoldLastAt());
    }

    // the settings screen stores the push time; the advice schedule takes its next moment from it
    @Test
    public void pushTimeSetInSettingsDrivesTheAdviceSchedule() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "push");
        User user = newUser("push");
        dao.setPushTime(realm, new View(context), "08:00");
        new User().applyPushTime(realm, "push", context);

        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(user.getNextAdviceAt() * 1000);
        assertEquals("08:00", user.getTimePush());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertTrue(user.getNextAdviceAt() * 1000 > System.currentTimeMillis());
    }

    // a key written through Prefs.Analytics is read through Prefs.common and plain Prefs
    @Test
    public void prefsFormsShareOneStore() {
        Prefs.init(context);
        Prefs.Analytics.putString("subs_sku", "premium_year");
        assertEquals("premium_year", Prefs.common.getString("subs_sku", "premiumm"));
        assertEquals(2, Prefs.analytics.increment("countADView", 2));
        assertEquals(2, Prefs.getCounter("countADView", 1));
    }
}
