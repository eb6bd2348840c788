/*
 * Stores the prices returned by the subscription price query in analytics preferences, one key per
 * known subscription SKU. Each price is normalised the same way as in InAppPriceListener, then the
 * SKU is compared with each of the ten names queried in BillingManager.onBillingSetupFinished; a
 * SKU that matches none of them is dropped.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class SubsPriceListener implements SkuDetailsResponseListener {


    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

        // Only a non-null, non-empty list is processed; the result code is not examined.
        if (skuDetailsList != null) {

            if (skuDetailsList.size() > 0) {

                for (SkuDetails sku : skuDetailsList) {

                    // Failures are caught per SKU, so later SKUs in the list are still stored.
                    try {

                        String price = sku.getPrice();
                        // Turns a comma decimal separator into a dot and strips one trailing dot,
                        // so "9,99" is stored as "9.99".
                        price = kotlin.text.StringsKt.removeSuffix(kotlin.text.StringsKt.replace(price, ",", ".", false), ".");

                        // Preference keys do not all repeat the SKU: the first four carry a
                        // monthly marker, and new_premium_year is stored as
                        // price_subscription_new_year_premium.
                        if ("premiumm".equals(sku.getSku())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_monthly_premiumm", price);
                            
                        }

                        if ("full10".equals(sku.getSku())) {
                            
                            app.resources.Prefs.Analytics.putString("price_subscription_monthly_full10", price);

                        }

                        if ("full5".equals(sku.getSku())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_monthly_full5", price);

                        }

                        if ("premiumm7".equals(sku.getSku())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_monthly_premiumm7", price);

                        }

                        if ("new_premium_year".equals(sku.getSku())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_new_year_premium", price);

                        }

                        if ("new_premium_month".equals(sku.getSku())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_new_month_premium", price);

                        }

                        // The last four SKUs keep their own name after the common prefix, e.g.
                        // premium10_onb is stored under price_subscription_premium10_onb.
                        if ("premium10_start".equals(sku.getSku())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_premium10_start", price);

                        }

                        if ("premium20_start".equals(sku.getSku())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_premium20_start", price);

                        }

                        if ("premium10_onb".equals(sku.getSku())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_premium10_onb", price);

                        }

                        if ("premium20_onb".equals(sku.getSku())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_premium20_onb", price);

                        }

                    } catch (Exception error) {

                    }

                }

            }

        }

    }

}
