/*
 * onUserEarnedReward only sets the rewardEarned flag. a() later reads that flag to decide whether
 * the amount in the shared counter goes into the user's stored coins. It then re-reads the user,
 * pushes the coin count into the fragment and header, and re-enables spinning. c() reads the
 * stored ad-view count and logs milestone events at multiples of five up to twenty, then adds one
 * to the Amplitude showedAdsReward property. Coins are credited only if onUserEarnedReward runs
 * before a().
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

import f.a.a.Amplitude;
import f.a.a.Identify;
import f.c.m0.i_2;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import plus.talnerio.fragment.game.GameFragment;

// Rewarded-ad callback of the game screen: credits the coins, refreshes the header and reports ad views.
public final class RewardAdCallbackThree extends RewardedAdCallback {
    public final GameFragment fragment;
    /**
     * A shared mutable holder whose element is read when a() runs, not at construction, so the
     * amount credited is whatever the fragment stores there by then.
     */
    public final IntRef counter;
    /**
     * a() writes this holder, so anyone holding the same ObjectRef sees the refreshed User
     * afterwards.
     */
    public final ObjectRef<User> userRef;
    /**
     * Stays false unless onUserEarnedReward ran, and a() credits coins only when it is true.
     */
    private boolean rewardEarned;

    public RewardAdCallbackThree(GameFragment fragment, IntRef counter, ObjectRef<User> userRef) {
        this.fragment = fragment;
        this.counter = counter;
        this.userRef = userRef;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        Intrinsics.checkNotNullParameter(reward, "reward");
        rewardEarned = true;

    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {}

    @Override
    public void a() {
        fragment.refreshRewardedAd();
        int userCoins = counter.element;
        UserDao userDao = new UserDao();
        Realm realm = fragment.realm;
        // Throws NullPointerException if the fragment has no Realm, before any coins are added.
        Intrinsics.checkNotNull(realm);
        String did = fragment.deviceId;
        if (rewardEarned) {
            userDao.addToCounter(realm, did, userCoins);
        }
        // -- Realm: get the user
        Realm userRealm = fragment.realm;
        Intrinsics.checkNotNull(userRealm);
        String userDeviceId = fragment.deviceId;
        // The User returned here replaces userRef.element, and its getCountCoin value is what the
        // header shows below.
        userRef.element = (User) f.b.b.a.a.w(userRealm, "realm", userDeviceId, "deviceId", userRealm, User.class,
                "deviceId", userDeviceId, "realm.where(User::class.\u2026, deviceId).findFirst()!!");
        // --- get updated number
        fragment.coinCount = userRef.element.getCountCoin();
        // -- update the header overview with the modified amount
        View rV2 = fragment.getView();
        // getView is null once the fragment's view is gone, so the text update is skipped rather
        // than failing.
        if ((rV2 == null ? null : rV2.findViewById(ViewIds.headerGameCoinCount)) != null) {
            rV2 = fragment.getView();
            ((TextView) rV2.findViewById(ViewIds.headerGameCoinCount)).setText(String.valueOf(fragment.coinCount));
        }
        // -- also update the plus image
        View rV3 = fragment.getView();
        if ((rV3 == null ? null : rV3.findViewById(ViewIds.headerGameCoinPlusImg)) != null) {
            // At 100 coins or fewer the plus image is shown and above that it is hidden; for
            // example, 100 shows it and 150 hides it.
            if (fragment.coinCount <= 100) {
                rV3 = fragment.getView();
                ((ImageView) rV3.findViewById(ViewIds.headerGameCoinPlusImg)).setVisibility(View.VISIBLE);
            } else {
                rV3 = fragment.getView();
                ((ImageView) rV3.findViewById(ViewIds.headerGameCoinPlusImg)).setVisibility(View.INVISIBLE);
            }
        }
        fragment.setSpinEnabledIfReady(true);
        fragment.animationRunning = false;
        fragment.resetPendingReward();
        // This call runs after animationRunning is cleared and resetPendingReward runs, so it sees
        // that updated state, which the first call did not.
        fragment.setSpinEnabledIfReady(true);
    }

    @Override
    public void c() {
        // report the ad view to Firebase, Facebook and Amplitude
        int numberOfShowedAds = Prefs.Analytics.getInt("countADView", 1);
        // Only 5, 10, 15 and 20 pass both checks; 10 yields "showed_ads_10", while 7 or 25 log
        // nothing here.
        if (1 <= numberOfShowedAds && numberOfShowedAds <= 20) {
            if (numberOfShowedAds % 5 == 0) {
                String eventName = "showed_ads_" + numberOfShowedAds;
                // -- Firebase
                FirebaseAnalytics firebaseAnalytics = fragment.firebaseAnalytics;
                if (firebaseAnalytics == null) {
                    // Throws if the property was never set, so the Facebook and Amplitude steps
                    // are not reached either.
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                }
                f.b.b.a.a.u0(firebaseAnalytics, eventName);
                // -- FB Analytics
                i_2 fbEventsLogger = fragment.fbEventsLogger;
                if (fbEventsLogger == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fbEventsLogger");
                }
                f.b.b.a.a.l(
                        f.b.b.a.a.B(
                                numberOfShowedAds, "showed_ads_", fbEventsLogger, 1.0,
                                numberOfShowedAds, "showed_ads_"
                        )
                ).l(Intrinsics.stringPlus("showed_ads_", numberOfShowedAds), null);
            }
        }
        // -- Amplitude
        Identify identify = new Identify();
        // Sits outside the milestone check, so it also runs for counts that log no event.
        identify.a("$add", "showedAdsReward", 1);
        Amplitude.getInstance().identify(identify);
    }
}
