/*
 * Reports a Google Play purchase as revenue to Yandex AppMetrica. A receipt is built from the
 * purchase's original JSON and signature, then wrapped in a Revenue with the price in micros, the
 * currency, the product id, a quantity of 1 and a fixed payload, and sent with reportRevenue. Any
 * exception inside the try is swallowed, so the caller never learns of a failure.
 */
package app.metrica;

import com.yandex.metrica.Revenue;
import com.yandex.metrica.YandexMetrica;

import com.android.billingclient.api.Purchase;

import java.util.Currency;

import kotlin.jvm.internal.Intrinsics;

public final class RevenueReporter {
    public final void reportPurchase(Purchase purchase, String skuId, String packName, long priceMicros, String priceCurrencyCode) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        Intrinsics.checkNotNullParameter(skuId, "skuId");
        Intrinsics.checkNotNullParameter(packName, "packName");
        Intrinsics.checkNotNullParameter(priceCurrencyCode, "priceCurrencyCode");
        try {
            Revenue.Receipt receipt =
                    Revenue.Receipt.newBuilder()
                            .withData(purchase.getOriginalJson())
                            .withSignature(purchase.getSignature())
                            .build();
            Intrinsics.checkNotNullExpressionValue(receipt, "newBuilder()\n           …\n                .build()");

            // Currency.getInstance throws IllegalArgumentException for a code it does not know;
            // the empty catch absorbs it, and nothing is reported.
            Revenue revenue =
                    Revenue.newBuilderWithMicros(priceMicros, Currency.getInstance(priceCurrencyCode))
                            .withProductID(skuId)
                            .withQuantity(1)
                            .withReceipt(receipt)
                            .withPayload("{\"source\":\"Google Play\"}")
                            .build();
            Intrinsics.checkNotNullExpressionValue(revenue, "newBuilderWithMicros(pri…\n                .build()");
            YandexMetrica.reportRevenue(revenue);
            // This message, like the one at the end, only goes through a not-null check.
            Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("Metric: ", purchase), "msg");

            // Micros to a decimal amount: a point goes six digits from the end
            String amountWithPoint = new StringBuilder(String.valueOf(priceMicros))
                .insert(
                    String.valueOf(priceMicros).length() - 6,
                    "."
                )
                .toString();
            Intrinsics.checkNotNullExpressionValue(amountWithPoint, "StringBuilder(priceAmoun…              .toString()");

            // For example, 1490000 becomes "1.490000" and parses to 1.49. A value shorter than six
            // digits gives a negative insert index, and that exception falls into the empty catch
            // after the revenue has already been sent.
            Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("DETAIL PURCHACE MICROPRICE: ", Double.parseDouble(amountWithPoint)), "msg");

        } catch (Exception e) {
        }
    }
}
