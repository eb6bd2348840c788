// A stand-in for Google Play Billing (com.android.billingclient.api.SkuDetailsResponseListener), written for this project.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
