// A stand-in for Google Play Billing (com.android.billingclient.api.SkuDetails), written for this project: a product the
// stand-in store lists under the id asked for (see BillingClient for its price).
package com.android.billingclient.api;

import java.util.Locale;

public final class SkuDetails {
    private final String sku;
    private final String type;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    SkuDetails(String sku, String type, long priceAmountMicros, String priceCurrencyCode) {
        this.sku = sku;
        this.type = type;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return sku;
    }

    public String getPrice() {
        return String.format(Locale.US, "%.2f %s", priceAmountMicros / 1_000_000.0, priceCurrencyCode);
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    @Override
    public String toString() {
        return "SkuDetails: {\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"price\":\"" + getPrice()
                + "\",\"price_amount_micros\":" + priceAmountMicros + ",\"price_currency_code\":\"" + priceCurrencyCode + "\"}";
    }
}
