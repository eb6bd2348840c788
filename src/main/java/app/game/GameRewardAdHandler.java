/*
 * Credits a reward and refreshes the game header when a() runs, and sends ad-view analytics when
 * c() runs. d() must come before a() for any coins to be added, because it sets the only flag a()
 * checks. Data is shared with the fragment through its realm, deviceId, coinCount and
 * animationRunning fields. It is shared with the creator through the two Ref holders, since a()
 * writes the reloaded user into userRef.
 */
package app.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.resources.Prefs;
import app.resources.ViewIds;
import app.settings.model.User;
import app.settings.model.UserDao;
import app.util.AppHelpers;

import f.a.a.d_2;
import f.a.a.t;
import f.c.m0.i_2;
import f.e.b.d.a.d0.c_2;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import plus.talnerio.fragment.game.GameFragment;

public final class GameRewardAdHandler extends c_2 {
    public final GameFragment this$0;
    /**
     * $counter is read only when a() runs, so a change made to it after construction still decides
     * the amount credited.
     */
    public final Ref.IntRef $counter;
    public final Ref.ObjectRef<User> userRef;
    /**
     * Set only by d() and never cleared, so after one reward each later a() call on this instance
     * credits again.
     */
    private boolean rewardEarned;

    public GameRewardAdHandler(GameFragment gameFragment, Ref.IntRef intRef, Ref.ObjectRef<User> objectRef) {
        this.this$0 = gameFragment;
        this.$counter = intRef;
        this.userRef = objectRef;
    }

    @Override
    public void a() {
        this.this$0.handleRewardAd();
        int amount = this.$counter.element;
        UserDao userDao = new UserDao();
        Realm realm = this.this$0.realm;
        // Throws a NullPointerException if the fragment has no realm, before any write is tried.
        Intrinsics.checkNotNull(realm);
        if (rewardEarned) {
            userDao.addToCounter(realm, this.this$0.deviceId, amount);
        }
        Ref.ObjectRef<User> objectRef = this.userRef;
        Realm realm2 = this.this$0.realm;
        Intrinsics.checkNotNull(realm2);
        String deviceId = this.this$0.deviceId;
        // Reloads the user by deviceId after the possible credit, so the coin count read next
        // includes it.
        User user = (User) AppHelpers.queryFirstNonNull(realm2, "realm", deviceId, "deviceId", realm2, User.class, "deviceId", deviceId,
                "realm.where(User::class.\u2026, deviceId).findFirst()!!");
        objectRef.element = user;
        GameFragment gameFragment = this.this$0;
        gameFragment.coinCount = this.userRef.element.getCountCoin();
        View view = this.this$0.getView();
        if ((view == null ? null : view.findViewById(ViewIds.headerGameCoinCount)) != null) {
            View view2 = this.this$0.getView();
            ((TextView) (view2 == null ? null : view2.findViewById(ViewIds.headerGameCoinCount))).setText(String.valueOf(this.this$0.coinCount));
        }
        View view3 = this.this$0.getView();
        if ((view3 == null ? null : view3.findViewById(ViewIds.headerGameCoinPlusImg)) != null) {
            GameFragment gameFragment2 = this.this$0;
            // At most 100 coins shows the plus icon, e.g. 80 shows it and 150 hides it.
            if (gameFragment2.coinCount <= 100) {
                View view4 = gameFragment2.getView();
                ((ImageView) (view4 != null ? view4.findViewById(ViewIds.headerGameCoinPlusImg) : null)).setVisibility(View.VISIBLE);
            } else {
                View view5 = gameFragment2.getView();
                ((ImageView) (view5 != null ? view5.findViewById(ViewIds.headerGameCoinPlusImg) : null)).setVisibility(View.INVISIBLE);
            }
        }
        this.this$0.setSpinEnabledIfReady(true);
        GameFragment gameFragment3 = this.this$0;
        gameFragment3.animationRunning = false;
        gameFragment3.resetPendingReward();
        this.this$0.setSpinEnabledIfReady(true);
    }

    @Override
    public void c() {
        // STORED ADS VIEW COUNT (EVENT SENT FOR EVERY 5TH VIEW BETWEEN 1 AND 20)
        Prefs prefs = Prefs.INSTANCE;
        // Defaults to 1 when no count is stored, and 1 is not a multiple of 5, so no event is sent
        // then.
        int count = prefs.getInt("countADView", 1);
        // Only 5, 10, 15 and 20 pass; e.g. 10 sends showed_ads_10, while 25 fails the upper bound.
        if (1 <= count && count < 21 && count % 5 == 0) {
            // REPORTING TO FIREBASE
            FirebaseAnalytics firebaseAnalytics = this.this$0.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, Intrinsics.stringPlus("showed_ads_", Integer.valueOf(count)));
            } else {
                // throwUninitializedPropertyAccessException always throws, so the following throw
                // null never runs.
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }

            // REPORTING TO FACEBOOK
            i_2 fbEventsLogger = this.this$0.fbEventsLogger;
            if (fbEventsLogger != null) {
                AppHelpers.reportEventAndGetInstance(AppHelpers.reportMetricAndBuildKey(count, "showed_ads_", fbEventsLogger, 1.0d, count, "showed_ads_")).l(Intrinsics.stringPlus("showed_ads_", Integer.valueOf(count)), null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fbEventsLogger");
                throw null;
            }
        }

        // INCREMENTING showedAdsReward USER PROPERTY
        t identify = new t();
        // Built on every c() call, whether or not the count passed the test above.
        identify.a("$add", "showedAdsReward", 1);
        d_2.a().c(identify);
    }

    @Override
    public void b(int code) {
    }

    @Override
    public void d(f.e.b.d.a.d0.a reward) {
        Intrinsics.checkNotNullParameter(reward, "reward");
        rewardEarned = true;
    }
}
