// A stand-in for Google Mobile Ads' legacy RewardedAd (com.google.android.gms.ads.rewarded.RewardedAd), written for
// this project: no ad ever loads; each load ends, on the main thread, in onRewardedAdFailedToLoad, and
// showing reports onRewardedAdFailedToShow.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {
    private static final int ERROR_CODE_AD_NOT_READY = 3;
    private final String adUnitId;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public boolean isLoaded() {
        // Always false; the real ad turns true after a successful load.
        return false;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onRewardedAdFailedToShow(ERROR_CODE_AD_NOT_READY));
    }
}
