// A stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardedAdLoadCallback), written for this project.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
