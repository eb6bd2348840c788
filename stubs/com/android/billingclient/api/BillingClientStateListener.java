// A stand-in for Google Play Billing (com.android.billingclient.api.BillingClientStateListener), written for this project.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
