package app.ui.modal;

import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.Prefs;
import app.settings.model.User;
import io.realm.Realm;
import kotlin.Unit;
import plus.talnerio.AppStart;
import plus.talnerio.ApplicationClass;
import plus.talnerio.MainActivity;
import plus.talnerio.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatingAndFeedbackTest {

    /** Starts the app and waits until the backend has registered the user (its hash is in Realm). */
    private static MainActivity registered() throws InterruptedException {
        MainActivity a = AppStart.launch(null);
        for (int i = 0; i < 50 && Navigation.findNavController(a, R.id.nav_host_fragment).getCurrentDestination().getId() != R.id.onboarding4Fragment; i++) {
            settle();
        }
        return a;
    }

    /** Starts the app for a user who has finished the onboarding and waits for home. */
    private static NavController home() throws InterruptedException {
        // A second launch. After finishedOnboarding this is the app's second start, which the coin
        // test's review rule counts on.
        NavController nav = Navigation.findNavController(AppStart.launch(null), R.id.nav_host_fragment);
        for (int i = 0; i < 50 && nav.getCurrentDestination().getId() != R.id.mainFragment; i++) settle();
        return nav;
    }

    /** A new user goes through the splash (its remote config step) to the onboarding, then has finished it. */
    private static void finishedOnboarding() throws InterruptedException {
        registered();
        Realm realm = Realm.getDefaultInstance();
        // Sign, agreement and finished onboarding are set in one transaction before home()
        // launches again.
        realm.beginTransaction();
        User user = AppStart.user(realm);
        user.setSign("aries");
        user.setIsAgree(1);
        user.setFinishOnbording(1);
        realm.commitTransaction();
    }

    private static void assertReviewShown() {
        // Present in routeCache under "RatingModal" and still showing.
        AlertDialog rating = ApplicationClass.getInstance().routeCache.get("RatingModal");
        assertNotNull(rating);
        assertTrue(rating.isShowing());
    }

    // the horoscope screen counts its openings: after the second, the advice screen asks for a review
    @Test
    public void adviceAsksForAReviewAfterTwoHoroscopeReads() throws Exception {
        finishedOnboarding();
        NavController nav = home();
        for (int i = 0; i < 2; i++) {
            nav.navigate(R.id.talnerioViewFragment);
            settle();
            nav.popBackStack();
            settle();
        }
        // The two reads alone do not prompt; only the advice screen asks.
        assertNull(ApplicationClass.getInstance().routeCache.get("RatingModal"));
        nav.navigate(R.id.adviceFragment);
        settle();
        assertReviewShown();
    }

    // the app counts its starts: from the second on, the coin screen's second opening asks for a review; a prompt once
    // shown is not asked again: after "Not now", the next coin visit shows none
    @Test
    public void coinAsksForAReviewOnceFromTheSecondStart() throws Exception {
        finishedOnboarding();
        NavController nav = home();
        nav.navigate(R.id.coinFragment);
        settle();
        // The first coin visit shows no prompt.
        assertNull(ApplicationClass.getInstance().routeCache.get("RatingModal"));
        nav.popBackStack();
        nav.navigate(R.id.coinFragment);
        settle();
        assertReviewShown();
        // ratingClose is the "Not now" button.
        ApplicationClass.getInstance().routeCache.get("RatingModal").findViewById(R.id.ratingClose).performClick();
        settle();
        nav.popBackStack();
        nav.navigate(R.id.coinFragment);
        settle();
        // A prompt once dismissed is not shown again on the next coin visit.
        assertNull(ApplicationClass.getInstance().routeCache.get("RatingModal"));
    }

    /**
     * The real sleep lets background threads such as network calls progress. The 200 ms idle then
     * runs their posted results on the main looper.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static User user() {
        // A fresh query each time, so values written since are read back.
        return Realm.getDefaultInstance().where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst();
    }

    // a new user's splash keeps the review prompts and the scenario split on the fallbacks their reads have
    @Test
    public void splashLeavesTheReviewPromptsAndTheScenarioOnTheirFallbacks() throws Exception {
        registered();
        // -1 is never a stored value here, so a key the splash did not write fails these checks.
        assertEquals(1, Prefs.getInt("remoteShowFeedbackModal", -1));
        assertEquals(4, Prefs.getInt("remoteMinRatingMark", -1));
        assertEquals(0, Prefs.getInt("scenarioLevelShowReview", -1));
        assertEquals(2, Prefs.getInt("remoteScenarioMode", -1));
    }

    // the advice screen asks for a review; five stars close it, keep the mark and run the screen's callback
    @Test
    public void fiveStarsRunTheCallback() throws Exception {
        MainActivity a = registered();
        AtomicInteger called = new AtomicInteger();
        // The location "advice" chooses the prompt. The callback counts its runs.
        new RatingDialog().showReviewForLocation(a, a, Realm.getDefaultInstance(), "advice", () -> { called.incrementAndGet(); return Unit.INSTANCE; });
        AlertDialog dialog = ApplicationClass.getInstance().routeCache.get("RatingModal");
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5f);
        settle();
        assertEquals(1, called.get());
        assertFalse(dialog.isShowing());
        assertNull(ApplicationClass.getInstance().routeCache.get("RatingModal"));
        assertEquals(5, user().getRatingStar());
    }

    // a low mark opens the feedback modal; its text goes to the backend, and on "ok" the callback runs
    @Test
    public void lowMarkSendsFeedback() throws Exception {
        MainActivity a = registered();
        AtomicInteger called = new AtomicInteger();
        new RatingDialog().showReviewForLocation(a, a, Realm.getDefaultInstance(), "advice", () -> { called.incrementAndGet(); return Unit.INSTANCE; });
        ((RatingBar) ApplicationClass.getInstance().routeCache.get("RatingModal").findViewById(R.id.ratingBar)).setRating(2f);
        settle();
        AlertDialog feedback = ApplicationClass.getInstance().routeCache.get("FeedbackModal");
        assertNotNull(feedback);
        assertEquals(0, called.get());
        ((EditText) feedback.findViewById(R.id.feedbackModalInputText)).setText("too many ads");
        feedback.findViewById(R.id.feedbackModalSend).performClick();
        // Waits up to 30 rounds for the backend answer that runs the callback.
        for (int i = 0; i < 30 && called.get() == 0; i++) settle();
        assertEquals(1, called.get());
        assertFalse(feedback.isShowing());
        // A low mark is kept as ratingMark, while five stars were kept as ratingStar.
        assertEquals(2, user().getRatingMark());
    }

    // the method rating modal sends the mark and runs its callback once the backend has answered
    @Test
    public void methodRatingRunsItsCallbackAfterTheAnswer() throws Exception {
        MainActivity a = registered();
        AtomicInteger called = new AtomicInteger();
        new RatingDialog2().show(a, user().getHash(), 4f, 2, () -> { called.incrementAndGet(); return Unit.INSTANCE; });
        AlertDialog dialog = ApplicationClass.getInstance().routeCache.get("RatingMethodModal");
        dialog.findViewById(R.id.ratingMethodModalSend).performClick();
        // Right after the click the callback has not run; it waits for the backend's answer.
        assertEquals(0, called.get());
        for (int i = 0; i < 30 && called.get() == 0; i++) settle();
        assertEquals(1, called.get());
        assertFalse(dialog.isShowing());
    }
}
