package app.billing;

import f.b.a.a.g_2;
import f.b.a.a.n_2;
import f.b.a.a.p;

import io.realm.RealmQuery;

import java.util.List;

import app.shop.coin.ShopCoin;
import app.shop.crystal.ShopCrystal;
import app.shop.pack.ShopPack;

public final class InAppPriceListener implements p {


    @Override
    public void onSkuDetailsResponse(g_2 billingResult, List<n_2> skuDetailsList) {

        if (skuDetailsList != null) {

            if (skuDetailsList.size() > 0) {

                for (n_2 sku : skuDetailsList) {

                    try {

                        String price = sku.b();
                        price = i.v.k_2.m(i.v.k_2.o(price, ",", ".", false, 4), ".");

                        if (BillingManager.shopPacks.containsKey(sku.e())) {

                            app.shop.pack.ShopPack pack = BillingManager.shopPacks.get(sku.e());

                            if (pack != null) {

                                g.b.s realm = BillingManager.realm;
                                int id = pack.getId();
                                try {
                                    realm.beginTransaction();
                                    realm.a();
                                    RealmQuery query = new RealmQuery<>(realm, ShopPack.class);
                                    query.b("id", id);
                                    ShopPack stored = (ShopPack) query.e();
                                    if (stored != null) {
                                        stored.setPrice(price);
                                    }
                                    realm.g();
                                } catch (Exception e) { }

                            }

                        }

                        if (BillingManager.shopCrystals.containsKey(sku.e())) {

                            app.shop.crystal.ShopCrystal pack = BillingManager.shopCrystals.get(sku.e());

                            if (pack != null) {

                                g.b.s realm = BillingManager.realm;
                                int level = pack.getLevel();
                                int number = pack.getNumber();
                                try {
                                    realm.beginTransaction();
                                    realm.a();
                                    RealmQuery query = new RealmQuery<>(realm, ShopCrystal.class);
                                    query.b("level", level);
                                    query.b("number", number);
                                    ShopCrystal stored = (ShopCrystal) query.e();
                                    if (stored != null) {
                                        stored.setPrice(price);
                                    }
                                    realm.g();
                                } catch (Exception e) { }

                            }

                        }

                        if (BillingManager.shopCoins.containsKey(sku.e())) {

                            app.shop.coin.ShopCoin pack = BillingManager.shopCoins.get(sku.e());

                            if (pack != null) {

                                g.b.s realm = BillingManager.realm;
                                int id = pack.getId();
                                try {
                                    realm.beginTransaction();
                                    realm.a();
                                    RealmQuery query = new RealmQuery<>(realm, ShopCoin.class);
                                    query.b("id", id);
                                    ShopCoin stored = (ShopCoin) query.e();
                                    if (stored != null) {
                                        stored.setPrice(price);
                                    }
                                    realm.g();
                                } catch (Exception e) { }

                            }

                        }

                        if (BillingManager.productIds.containsKey(sku.e())) {

                            int artifactId = BillingManager.productIds.get(sku.e());

                            if (artifactId > 0) {

                                BillingManager.instance.database.artifactDao().updatePrice(artifactId, price, sku.c());

                            }

                        }

                        if ("premium".equals(sku.e())) {

                            app.resources.Prefs.Analytics.putString("premiumPrice", price);
                            app.resources.Prefs.Analytics.putLong("premiumPriceAmount", sku.c());

                        }

                        if ("premium_ot".equals(sku.e())) {

                            app.resources.Prefs.Analytics.putString("price_innap_new_ot", price);

                        }

                    } catch (Exception error) { }
                }
            }
        }
    }

}
