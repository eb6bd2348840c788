package app.ui.modal;

import f.b.a.a.e_2;
import f.b.a.a.g_2;

import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener implements e_2 {
    public final SubscribeModal handler;
    public final String productKey;

    @Override
    public void onBillingSetupFinished(g_2 billingResult) {
        Intrinsics.e(billingResult, "billingResult");
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            this.handler.onBillingReady(this.productKey);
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
