/*
 * Writes the prices returned by the in-app price query into local storage. Each returned SKU is
 * normalised once, then checked in turn against each static lookup in BillingManager: shop packs,
 * crystals and coins are updated in Realm, method products in the Room database, and the two
 * premium SKUs in analytics preferences. The checks are independent, so a SKU present in several
 * maps updates each target. It relies on BillingManager.initialize having set the realm, the
 * database and the maps before the query answers.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import io.realm.RealmQuery;

import java.util.List;

import app.shop.coin.ShopCoin;
import app.shop.crystal.ShopCrystal;
import app.shop.pack.ShopPack;

public final class InAppPriceListener implements SkuDetailsResponseListener {


    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

        // The billing result code is not read; a null or empty list ends the call with nothing
        // stored.
        if (skuDetailsList != null) {

            if (skuDetailsList.size() > 0) {

                for (SkuDetails sku : skuDetailsList) {

                    // Each SKU has its own try, so an exception on one product still lets the
                    // remaining products be processed.
                    try {

                        String price = sku.getPrice();
                        // Commas become dots and one trailing dot is dropped: "4,99" becomes
                        // "4.99", and "5," becomes "5." and then "5".
                        price = kotlin.text.StringsKt.removeSuffix(kotlin.text.StringsKt.replace(price, ",", ".", false), ".");

                        if (BillingManager.shopPacks.containsKey(sku.getSku())) {

                            app.shop.pack.ShopPack pack = BillingManager.shopPacks.get(sku.getSku());

                            if (pack != null) {

                                // Uses the Realm shared through BillingManager; writes must happen
                                // inside a transaction, and checkIfValid throws if this Realm has
                                // been closed.
                                io.realm.Realm realm = BillingManager.realm;
                                int id = pack.getId();
                                try {
                                    realm.beginTransaction();
                                    realm.checkIfValid();
                                    // The map entry supplies only the id; the price is set on the
                                    // row the query returns, so the commit persists it.
                                    RealmQuery query = new RealmQuery<>(realm, ShopPack.class);
                                    query.equalTo("id", id);
                                    ShopPack stored = (ShopPack) query.findFirst();
                                    if (stored != null) {
                                        stored.setPrice(price);
                                    }
                                    realm.commitTransaction();
                                } catch (Exception e) { }

                            }

                        }

                        if (BillingManager.shopCrystals.containsKey(sku.getSku())) {

                            app.shop.crystal.ShopCrystal pack = BillingManager.shopCrystals.get(sku.getSku());

                            if (pack != null) {

                                io.realm.Realm realm = BillingManager.realm;
                                int level = pack.getLevel();
                                int number = pack.getNumber();
                                try {
                                    realm.beginTransaction();
                                    realm.checkIfValid();
                                    RealmQuery query = new RealmQuery<>(realm, ShopCrystal.class);
                                    // Crystal rows are matched on both level and number; findFirst
                                    // returns null when no row has that pair, and then nothing is
                                    // written.
                                    query.equalTo("level", level);
                                    query.equalTo("number", number);
                                    ShopCrystal stored = (ShopCrystal) query.findFirst();
                                    if (stored != null) {
                                        stored.setPrice(price);
                                    }
                                    realm.commitTransaction();
                                } catch (Exception e) { }

                            }

                        }

                        if (BillingManager.shopCoins.containsKey(sku.getSku())) {

                            app.shop.coin.ShopCoin pack = BillingManager.shopCoins.get(sku.getSku());

                            if (pack != null) {

                                io.realm.Realm realm = BillingManager.realm;
                                int id = pack.getId();
                                try {
                                    realm.beginTransaction();
                                    realm.checkIfValid();
                                    RealmQuery query = new RealmQuery<>(realm, ShopCoin.class);
                                    query.equalTo("id", id);
                                    ShopCoin stored = (ShopCoin) query.findFirst();
                                    if (stored != null) {
                                        stored.setPrice(price);
                                    }
                                    realm.commitTransaction();
                                } catch (Exception e) { }

                            }

                        }

                        if (BillingManager.productIds.containsKey(sku.getSku())) {

                            // For the entries initialize adds, the values run from 2 to 14, so the
                            // check below passes for each of them.
                            int artifactId = BillingManager.productIds.get(sku.getSku());

                            if (artifactId > 0) {

                                // Passes the normalised display string and the raw amount in
                                // micro-units, where 4.99 in the store currency arrives as
                                // 4990000.
                                BillingManager.instance.database.methodDao().updatePrice(artifactId, price, sku.getPriceAmountMicros());

                            }

                        }

                        if ("premium".equals(sku.getSku())) {

                            // premium stores both the display price and its micro-unit amount;
                            // premium_ot below stores only the display string, under a different
                            // key.
                            app.resources.Prefs.Analytics.putString("premiumPrice", price);
                            app.resources.Prefs.Analytics.putLong("premiumPriceAmount", sku.getPriceAmountMicros());

                        }

                        if ("premium_ot".equals(sku.getSku())) {

                            app.resources.Prefs.Analytics.putString("price_innap_new_ot", price);

                        }

                    } catch (Exception error) { }
                }
            }
        }
    }

}
