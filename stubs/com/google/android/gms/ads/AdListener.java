// A stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener), written for this project. A failed load
// reaches both failure callbacks, the LoadAdError one first, which hands on to the code-only one.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(error.getCode());
    }

    @Deprecated
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    @Deprecated
    public void onAdLeftApplication() {
    }
}
