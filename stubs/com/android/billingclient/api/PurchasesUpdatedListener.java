// A stand-in for Google Play Billing (com.android.billingclient.api.PurchasesUpdatedListener), written for this project.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
