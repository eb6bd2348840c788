/*
 * Receives the billing client's connection result and, once setup succeeds, starts the
 * subscription purchase for the stored product key through SubscribeModal.launchSubscription.
 */
package app.ui.modal;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener implements BillingClientStateListener {
    public final SubscribeModal handler;
    public final String productKey;

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        // 0 is the billing library's OK response code; any other result returns without starting
        // the purchase.
        if (responseCode == 0) {
            this.handler.launchSubscription(this.productKey);
        }

    }

    public BillingSetupListener(SubscribeModal handler, String productKey) {
        this.handler = handler;
        this.productKey = productKey;
    }


    @Override
    public void onBillingServiceDisconnected() {
    }
}
