package app.billing;

import android.content.Context;

import f.b.a.a.c_2;
import f.b.a.a.d_2;
import f.b.a.a.e_2;
import f.b.a.a.g_2;
import f.b.a.a.m_2;
import f.b.a.a.o_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import plus.talnerio.components.db.room.AppDatabase;

/**
 * Utility class for managing billing IAP
 */

public final class BillingManager implements e_2, m_2 {

    public static final BillingManager instance = new BillingManager();
    public static c_2 billingClient;
    public static g.b.s realm;
    public static plus.talnerio.components.db.room.AppDatabase database;
    public static ArrayList<String> inAppSkus = new ArrayList<String>();
    public static HashMap<String, app.shop.pack.ShopPack> shopPacks = new HashMap<String, app.shop.pack.ShopPack>();
    public static HashMap<String, app.shop.crystal.ShopCrystal> shopCrystals = new HashMap<String, app.shop.crystal.ShopCrystal>();
    public static HashMap<String, app.shop.coin.ShopCoin> shopCoins = new HashMap<String, app.shop.coin.ShopCoin>();
    public static HashMap<String, Integer> productIds = new HashMap<String, Integer>();
  
    
    public final void initialize(
        Context context,
        g.b.s realm,
        ArrayList<String> inAppSkuList,
        HashMap<String, app.shop.pack.ShopPack> shopPackList,
        HashMap<String, app.shop.crystal.ShopCrystal> shopCrystalList,
        HashMap<String, app.shop.coin.ShopCoin> shopCoinList
    ) {
        
        billingClient = new d_2(null, context, this);

        // Room database singleton, built on first use
        if (AppDatabase.INSTANCE == null) {
            synchronized (i.q.c.x.a(AppDatabase.class)) {
                e.x.o_2.a builder = d.a.b.a.a.B(context.getApplicationContext(), AppDatabase.class, "talnerio-db");
                builder.h = true;
                builder.a(AppDatabase.MIGRATION_1, AppDatabase.MIGRATION_2, AppDatabase.MIGRATION_3,
                        AppDatabase.MIGRATION_4, AppDatabase.MIGRATION_5, AppDatabase.MIGRATION_6);
                AppDatabase.INSTANCE = (AppDatabase) builder.b();
            }
        }
        database = AppDatabase.INSTANCE;
        this.realm = realm;
        
        inAppSkus.addAll(inAppSkuList);
        shopPacks.putAll(shopPackList);
        shopCrystals.putAll(shopCrystalList);
        shopCoins.putAll(shopCoinList);

        inAppSkus.add("product_method_2");
        inAppSkus.add("product_method_3");
        inAppSkus.add("product_method_4");
        inAppSkus.add("product_method_5");
        inAppSkus.add("product_method_6");
        inAppSkus.add("product_method_7");
        inAppSkus.add("product_method_8");
        inAppSkus.add("product_method_9");
        inAppSkus.add("product_method_10");
        inAppSkus.add("product_method_11");
        inAppSkus.add("product_method_12");
        inAppSkus.add("product_method_13");
        inAppSkus.add("product_method_14");
        inAppSkus.add("premium");
        inAppSkus.add("premium_ot");
        
        productIds.put("product_method_2", 2);
        productIds.put("product_method_3", 3);
        productIds.put("product_method_4", 4);
        productIds.put("product_method_5", 5);
        productIds.put("product_method_6", 6);
        productIds.put("product_method_7", 7);
        productIds.put("product_method_8", 8);
        productIds.put("product_method_9", 9);
        productIds.put("product_method_10", 10);
        productIds.put("product_method_11", 11);
        productIds.put("product_method_12", 12);
        productIds.put("product_method_13", 13);
        productIds.put("product_method_14", 14);

        connectBillingClient();

    }

  
    @Override
    public void onBillingSetupFinished(g_2 billingResult) {
    
        int responseCode = billingResult.a;

        // 0: billing client is ready
        if (responseCode == 0) {

            try {
                
                ArrayList<String> skuSubsList = new ArrayList<>();
                skuSubsList.add("premiumm");
                skuSubsList.add("full10");
                skuSubsList.add("full5");
                skuSubsList.add("premiumm7");
                skuSubsList.add("new_premium_year");
                skuSubsList.add("new_premium_month");
                skuSubsList.add("premium10_start");
                skuSubsList.add("premium20_start");
                skuSubsList.add("premium10_onb");
                skuSubsList.add("premium20_onb");

                o_2 params = new o_2();
                params.a = "subs";
                params.b = new ArrayList<>(skuSubsList);
                billingClient.h(params, new SubsPriceListener());

                if (inAppSkus.size() > 0) {

                    o_2 paramsInApp = new o_2();
                    paramsInApp.a = "inapp";
                    paramsInApp.b = new ArrayList<>(inAppSkus);
                    billingClient.h(paramsInApp, new InAppPriceListener());

                }

            } catch (Exception error) {
                
            }

        }

    }


    @Override
    public void onBillingServiceDisconnected() {
    
    }


    @Override
    public void onPurchasesUpdated(g_2 billingResult, List<f.b.a.a.j_2> purchases) {

        int responseCode = billingResult.a;

        if (responseCode == 0 && purchases != null) {

            i.l.g_2.t(purchases);

        // -1: service disconnected
        } else if (responseCode == -1) {

            connectBillingClient();

        }

    }

    
    public final boolean connectBillingClient() {

        if (!billingClient.d()) {

            billingClient.i(this);
            return true;

        } else {
            
            return false;

        }
    }


}
