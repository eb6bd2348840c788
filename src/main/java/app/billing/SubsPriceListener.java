package app.billing;

import f.b.a.a.g_2;
import f.b.a.a.n_2;
import f.b.a.a.p;

import java.util.List;

public final class SubsPriceListener implements p {


    @Override
    public void onSkuDetailsResponse(g_2 billingResult, List<n_2> skuDetailsList) {

        if (skuDetailsList != null) {

            if (skuDetailsList.size() > 0) {

                for (n_2 sku : skuDetailsList) {

                    try {

                        String price = sku.b();
                        price = i.v.k_2.m(i.v.k_2.o(price, ",", ".", false, 4), ".");

                        if ("premiumm".equals(sku.e())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_monthly_premiumm", price);
                            
                        }

                        if ("full10".equals(sku.e())) {
                            
                            app.resources.Prefs.Analytics.putString("price_subscription_monthly_full10", price);

                        }

                        if ("full5".equals(sku.e())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_monthly_full5", price);

                        }

                        if ("premiumm7".equals(sku.e())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_monthly_premiumm7", price);

                        }

                        if ("new_premium_year".equals(sku.e())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_new_year_premium", price);

                        }

                        if ("new_premium_month".equals(sku.e())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_new_month_premium", price);

                        }

                        if ("premium10_start".equals(sku.e())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_premium10_start", price);

                        }

                        if ("premium20_start".equals(sku.e())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_premium20_start", price);

                        }

                        if ("premium10_onb".equals(sku.e())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_premium10_onb", price);

                        }

                        if ("premium20_onb".equals(sku.e())) {

                            app.resources.Prefs.Analytics.putString("price_subscription_premium20_onb", price);

                        }

                    } catch (Exception error) {

                    }

                }

            }

        }

    }

}
