// A stand-in for Google Play Billing Library (com.android.billingclient.api.BillingClient), written for this project:
// the client connects at once; the store lists every SKU asked for, each at the same price; nothing is
// bought: a purchase flow ends with USER_CANCELED and queryPurchases answers no purchases, unless a
// test's own call has recorded one (recordTestPurchase). Callbacks run on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    static final long PRICE_AMOUNT_MICROS = 990_000L;
    static final String PRICE_CURRENCY_CODE = "USD";

    private static final List<String[]> recordedPurchases = new ArrayList<>();
    private static int orders;

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook: records a purchase of {@code sku} ({@link SkuType}) that queryPurchases answers from then on. */
    public static synchronized void recordTestPurchase(String skuType, String sku) {
        recordedPurchases.add(new String[]{skuType, sku, "GPA.test-" + orders++});
    }

    /** Test hook: forgets every recorded purchase. */
    public static synchronized void clearTestPurchases() {
        recordedPurchases.clear();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, params.skuType, PRICE_AMOUNT_MICROS, PRICE_CURRENCY_CODE));
        }
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (int i = 0; i < recordedPurchases.size(); i++) {
                String[] recorded = recordedPurchases.get(i);
                if (recorded[0].equals(skuType)) {
                    purchases.add(new Purchase(recorded[1], recorded[2], "token-" + recorded[2], 0L));
                }
            }
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), purchases);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        if (listener != null) {
            // Only a purchase a test recorded for this SKU goes through; otherwise the user cancels.
            List<Purchase> bought = new ArrayList<>();
            for (Purchase purchase : queryPurchases(params.skuDetails.getType()).getPurchasesList()) {
                if (purchase.getSku().equals(params.skuDetails.getSku())) bought.add(purchase);
            }
            if (bought.isEmpty()) {
                mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "cancelled"), null));
            } else {
                mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), bought));
            }
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
