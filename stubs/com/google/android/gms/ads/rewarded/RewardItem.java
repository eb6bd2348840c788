// A stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardItem), written for this project.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
