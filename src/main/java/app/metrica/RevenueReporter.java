package app.metrica;

import com.yandex.metrica.Revenue;
import com.yandex.metrica.YandexMetrica;

import f.b.a.a.Purchase;

import java.util.Currency;

import i.q.c.Intrinsics;

public final class RevenueReporter {
    public final void reportPurchase(Purchase purchase, String skuId, String packName, long priceMicros, String priceCurrencyCode) {
        Intrinsics.e(purchase, "purchase");
        Intrinsics.e(skuId, "skuId");
        Intrinsics.e(packName, "packName");
        Intrinsics.e(priceCurrencyCode, "priceCurrencyCode");
        try {
            Revenue.Receipt receipt =
                    Revenue.Receipt.newBuilder()
                            .withData(purchase.a)
                            .withSignature(purchase.b)
                            .build();
            Intrinsics.d(receipt, "newBuilder()\n           …\n                .build()");

            Revenue revenue =
                    Revenue.newBuilderWithMicros(priceMicros, Currency.getInstance(priceCurrencyCode))
                            .withProductID(skuId)
                            .withQuantity(1)
                            .withReceipt(receipt)
                            .withPayload("{\"source\":\"Google Play\"}")
                            .build();
            Intrinsics.d(revenue, "newBuilderWithMicros(pri…\n                .build()");
            YandexMetrica.reportRevenue(revenue);
            Intrinsics.e(Intrinsics.k("Metric: ", purchase), "msg");

            // Micros to a decimal amount: a point goes six digits from the end
            String amountWithPoint = new StringBuilder(String.valueOf(priceMicros))
                .insert(
                    String.valueOf(priceMicros).length() - 6,
                    "."
                )
                .toString();
            Intrinsics.d(amountWithPoint, "StringBuilder(priceAmoun…              .toString()");

            Intrinsics.e(Intrinsics.k("DETAIL PURCHACE MICROPRICE: ", Double.parseDouble(amountWithPoint)), "msg");

        } catch (Exception e) {
        }
    }
}
