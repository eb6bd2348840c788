package plus.talnerio.fragment.game;

import android.os.Looper;

import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.game.session.GameSession;
import app.game2.Game;
import app.settings.model.User;
import io.realm.Realm;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {

    // a spin with enough coins takes costSpin coins (a losing row pays nothing) and counts in the visit's game_session row
    @Test
    public void spinTakesItsCostAndRecordsTheSession() {
        MainActivity activity = AppStart.launch(null);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        User user = AppStart.user(realm);
        // 25 coins and a spin cost of 10 leave 15 after one spin.
        user.setCountCoin(25);
        user.setCostSpin(10);
        user.setMaxProbability(100);
        // The only Game row spans 0–100 with three different slots, the losing row that pays
        // nothing.
        Game game = new Game();
        game.setMinProbability(0);
        game.setMaxProbability(100);
        game.setSlot1(1);
        game.setSlot2(2);
        game.setSlot3(3);
        realm.insert(game);
        realm.commitTransaction();

        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.gameFragment);
        // The fragment exists only after the navigation has run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        GameFragment fragment = (GameFragment) activity.getCurrentFragment();
        // The assertions follow the click without idling, so the cost and the session row are
        // written during the click.
        fragment.requireView().findViewById(R.id.btnSpin).performClick();

        assertEquals(15, realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst().getCountCoin());
        List<GameSession> sessions = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).gameSessionDao().getAll();
        assertEquals(1, sessions.size());
        assertEquals(1, sessions.get(0).countSpinSlot);
        // The session stores the balance after the spin: 25 − 10 = 15.
        assertEquals(15, sessions.get(0).countCoin);
    }

    // with fewer coins than a spin costs and no rewarded ad loaded, a spin opens the restriction modal (coin packs, share, lootboxes); its ad button credits nothing
    @Test
    public void spinWithoutCoinsOpensTheRestrictionModal() {
        MainActivity activity = AppStart.launch(null);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        User user = AppStart.user(realm);
        // 5 coins is below the cost of 10, so the spin cannot be paid.
        user.setCountCoin(5);
        user.setCostSpin(10);
        realm.commitTransaction();

        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.gameFragment);
        shadowOf(Looper.getMainLooper()).idle();
        GameFragment fragment = (GameFragment) activity.getCurrentFragment();
        fragment.requireView().findViewById(R.id.btnSpin).performClick();

        // The modal is reached through routeCache under its name; it is removed from there once
        // closed.
        android.app.Dialog modal = (android.app.Dialog) plus.talnerio.ApplicationClass.getInstance().routeCache.get("GameRestrictionModal");
        assertEquals(true, modal.isShowing());
        modal.findViewById(R.id.gameRestrictionModalInterContainer).performClick();
        // Four seconds of looper time let the ad button's delayed handling finish: the modal is
        // closed and the balance stays 5.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(false, plus.talnerio.ApplicationClass.getInstance().routeCache.containsKey("GameRestrictionModal"));
        assertEquals(5, realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst().getCountCoin());
    }
}
