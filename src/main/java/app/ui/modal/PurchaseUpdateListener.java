/*
 * Receives purchase updates from the billing client and passes the purchase list to
 * SubscribeModal.handlerPurchase when the update reports success.
 */
package app.ui.modal;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {

    public final SubscribeModal handler;

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Throws if the billing result is null; purchases is not checked because the billing
        // library may deliver a null list.
        Intrinsics.checkNotNullParameter(billingResult, "p0");
        String message = Intrinsics.stringPlus("onPurchasesUpdated0: ", billingResult.getDebugMessage());
        int responseCode = billingResult.getResponseCode();
        message = Intrinsics.stringPlus("onPurchasesUpdated1: ", responseCode);
        message = Intrinsics.stringPlus("onPurchasesUpdated2: ", purchases);
        // Only an OK result (code 0) with a non-null list reaches the handler; cancelled, failed
        // or null-list updates return without a call, so handlerPurchase never gets null from
        // here.
        if(responseCode == 0 && purchases != null) {
        message = "\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430 \u043e\u0441\u0443\u0449\u0435\u0441\u0442\u0432\u043b\u0435\u043d\u0430. \u041c\u043e\u0436\u0435\u043c \u0432\u044b\u0434\u0430\u0442\u044c \u043f\u043e\u043a\u0443\u043f\u043a\u0443 \u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044e \u0438 \u0441\u0438\u043d\u0445\u0440\u043e\u043d\u0438\u0437\u0438\u0440\u043e\u0432\u0430\u0442\u044c\u0441\u044f \u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u043e\u043c";
        handler.handlerPurchase(purchases);
    }

    }

    public PurchaseUpdateListener(SubscribeModal handler) {
        this.handler = handler;
    }

}
