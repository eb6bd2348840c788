package plus.talnerio.fragment.main;

import android.os.Looper;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cache.advice.CacheAdvice;
import app.script.dao.Script;
import app.settings.model.User;
import io.realm.Realm;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private static MainActivity startReturningUser(int isPremium) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        User user = new User();
        user.setDeviceId(AppStart.DEVICE_ID);
        user.setSign("aries");
        user.setIsAgree(1);
        user.setFinishOnbording(1);
        user.setIsPremium(isPremium);
        realm.insert(user);
        realm.commitTransaction();
        MainActivity activity = AppStart.launch(null);
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        for (int i = 0; i < 50 && nav.getCurrentDestination().getId() != R.id.mainFragment; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return activity;
    }

    // a user past onboarding lands on home from the splash; unpaid, the floating paywall button leads to paywall 3
    @Test
    public void unpaidUserLandsOnHomeAndItsPaywallButtonOpensPaywall3() throws Exception {
        MainActivity activity = startReturningUser(0);
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
        View home = activity.getCurrentFragment().requireView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.mainFloatBtnPayw).getVisibility());

        home.findViewById(R.id.mainFloatBtnPayw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.paywall3Fragment, nav.getCurrentDestination().getId());
    }

    // a paid user sees no paywall button; the unlock button opens the scenario map
    @Test
    public void paidUserHasNoPaywallButtonAndUnlockOpensTheScenarioMap() throws Exception {
        MainActivity activity = startReturningUser(1);
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        View home = activity.getCurrentFragment().requireView();
        assertEquals(View.GONE, home.findViewById(R.id.mainFloatBtnPayw).getVisibility());

        home.findViewById(R.id.mainUnlockBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.scriptProgressFragment, nav.getCurrentDestination().getId());
    }

    // home with a registered user who has no sign yet shows the sign modal; Leo is posted to and/user, stored, and its horoscopes fetched
    @Test
    public void signModalStoresTheChosenSign() throws Exception {
        MainActivity activity = AppStart.launch(null);
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        for (int i = 0; i < 50 && nav.getCurrentDestination().getId() == R.id.splashFragment; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        nav.navigate(R.id.mainFragment);
        shadowOf(Looper.getMainLooper()).idle();

        AppDatabase db = AppDatabase.getInstance(activity);
        db.talnerioDao().deleteAll();
        ShadowDialog.getLatestDialog().findViewById(R.id.signModalContainerLeo).performClick();
        Realm realm = Realm.getDefaultInstance();
        for (int i = 0; i < 50 && db.talnerioDao().getLatest() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        realm.refresh();
        assertEquals("leo", realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst().getSign());
        assertNotNull(db.talnerioDao().getLatest());
    }

    // the coin stays locked while its scenario step (7) is not done: it opens the level modal; the taro, its step (5) done, opens
    @Test
    public void lockedCoinOpensTheLevelModalAndOpenTaroOpens() throws Exception {
        List<Script> steps = new ArrayList<>();
        for (int step = 1; step <= 9; step++) steps.add(new Script(0, step, step <= 5 ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0));
        AppDatabase.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).scriptDao().insertAll(steps);
        MainActivity activity = startReturningUser(0);
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        View home = activity.getCurrentFragment().requireView();

        home.findViewById(R.id.mainCoinBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.scriptLockLevelModalArtefactsAdvice));
        ShadowDialog.getLatestDialog().dismiss();

        home.findViewById(R.id.mainTaroBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.taroFragment, nav.getCurrentDestination().getId());
    }

    // home counts down to the next advice; at zero the cached advice becomes the user's advice and the button says it is ready
    @Test
    public void adviceCountdownDeliversTheCachedAdvice() throws Exception {
        AppDatabase db = AppDatabase.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        db.cacheAdviceDao().insertAll(Collections.singletonList(
            new CacheAdvice(5L, 1, "", "Trust the morning and keep your plans", "sym", "", 7, 2, "sh", 0)));
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        User user = new User();
        user.setDeviceId(AppStart.DEVICE_ID);
        user.setSign("aries");
        user.setIsAgree(1);
        user.setFinishOnbording(1);
        user.setTimePush("08:00");
        user.setNextAdviceAt(System.currentTimeMillis() / 1000 + 20);
        realm.insert(user);
        realm.commitTransaction();
        MainActivity activity = AppStart.launch(null);
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        for (int i = 0; i < 50 && nav.getCurrentDestination().getId() != R.id.mainFragment; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        TextView label = activity.getCurrentFragment().requireView().findViewById(R.id.adviceLabel);
        String ready = activity.getString(R.string.adviceLabelBtnExist);
        assertTrue(!ready.contentEquals(label.getText()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertEquals(ready, label.getText().toString());
        assertEquals(null, db.cacheAdviceDao().getFirst());
        realm.refresh();
        User after = realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
        assertEquals("Trust the morning and keep your plans", db.adviceDao().findAdviceById(after.getCurrentAdviceId()).advice);
    }

    // the header's lootbox badge follows the unopened boxes: a box already held when home opens shows within a second
    @Test
    public void lootboxBadgeCountsAHeldBox() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        app.reward.LootboxRecord box = new app.reward.LootboxRecord();
        box.type = 2;
        realm.insert(box);
        realm.commitTransaction();
        MainActivity activity = startReturningUser(0);
        View home = activity.getCurrentFragment().requireView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, home.findViewById(R.id.headerLootboxBadge).getVisibility());
        assertEquals("1", ((TextView) home.findViewById(R.id.headerLootboxBadgeNumber)).getText().toString());
    }

    // the share button opens the invite modal; "copy" puts the user's invite link on the clipboard
    @Test
    public void shareCopiesTheInviteLink() throws Exception {
        MainActivity activity = startReturningUser(0);
        activity.getCurrentFragment().requireView().findViewById(R.id.shareBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.inviteCopyBtn).performClick();
        User user = Realm.getDefaultInstance().where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("mark_share-uh_" + user.getHash()));
    }

    // the sound switcher turns sound and music off for good: both states 0, the music paused, the switcher gone
    @Test
    public void soundSwitcherTurnsSoundAndMusicOff() throws Exception {
        MainActivity activity = startReturningUser(0);
        View home = activity.getCurrentFragment().requireView();
        Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
        realm.beginTransaction();
        user.setSoundState(1);
        user.setMusicState(1);
        realm.commitTransaction();
        activity.getMusicPlayer().start();
        home.findViewById(R.id.soundSwitcher).performClick();
        assertEquals(0, user.getSoundState());
        assertEquals(0, user.getMusicState());
        assertTrue(!activity.getMusicPlayer().isPlaying());
        assertEquals(View.GONE, home.findViewById(R.id.soundSwitcher).getVisibility());
    }
}
