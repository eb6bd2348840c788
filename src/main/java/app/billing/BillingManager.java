/*
 * Connects to Google Play Billing and fetches current store prices for subscription and one-time
 * products, handing the results to listener objects that write them into local storage. initialize
 * must run first: it builds the client, keeps the Room database and the Realm instance in static
 * fields, fills the static SKU list and maps, and only then starts the connection. When Play
 * reports the client ready, onBillingSetupFinished sends one subscription price query and, if any
 * one-time SKUs are known, one in-app query. The listeners read the same static maps and database.
 */
package app.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import plus.talnerio.components.db.room.AppDatabase;

/**
 * Utility class for managing billing IAP
 */

public final class BillingManager implements BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Single shared instance; every other field is static, so it is shared by all callers and
     * keeps its contents between calls to initialize.
     */
    public static final BillingManager instance = new BillingManager();
    /**
     * Null until initialize runs; connectBillingClient dereferences it, so calling that earlier
     * throws NullPointerException.
     */
    public static BillingClient billingClient;
    public static io.realm.Realm realm;
    public static plus.talnerio.components.db.room.AppDatabase database;
    /**
     * One-time SKUs sent in the in-app price query; initialize only appends, so a second call adds
     * every fixed SKU again.
     */
    public static ArrayList<String> inAppSkus = new ArrayList<String>();
    /**
     * Maps a store SKU to a local shop record; InAppPriceListener uses the record's id (packs,
     * coins) or its level and number (crystals) to find the stored row whose price it updates.
     */
    public static HashMap<String, app.shop.pack.ShopPack> shopPacks = new HashMap<String, app.shop.pack.ShopPack>();
    public static HashMap<String, app.shop.crystal.ShopCrystal> shopCrystals = new HashMap<String, app.shop.crystal.ShopCrystal>();
    public static HashMap<String, app.shop.coin.ShopCoin> shopCoins = new HashMap<String, app.shop.coin.ShopCoin>();
    /**
     * Maps a store SKU to the method id passed to the Room method table when its price arrives,
     * e.g. product_method_7 maps to 7.
     */
    public static HashMap<String, Integer> productIds = new HashMap<String, Integer>();
  
    
    public final void initialize(
        Context context,
        io.realm.Realm realm,
        ArrayList<String> inAppSkuList,
        HashMap<String, app.shop.pack.ShopPack> shopPackList,
        HashMap<String, app.shop.crystal.ShopCrystal> shopCrystalList,
        HashMap<String, app.shop.coin.ShopCoin> shopCoinList
    ) {
        
        // The billing library requires enablePendingPurchases before build; this object receives
        // both connection and purchase callbacks.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();

        // Room database singleton, built on first use
        database = AppDatabase.getInstance(context);
        this.realm = realm;
        
        // The caller's collections are copied into the static ones, which the price listeners read
        // later when the queries answer.
        inAppSkus.addAll(inAppSkuList);
        shopPacks.putAll(shopPackList);
        shopCrystals.putAll(shopCrystalList);
        shopCoins.putAll(shopCoinList);

        // Fixed one-time SKUs queried along with the caller's; the product_method ones also get
        // productIds entries, while premium and premium_ot are matched by name in
        // InAppPriceListener.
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

        // Started last so that every SKU collection is filled before onBillingSetupFinished can
        // read it.
        connectBillingClient();

    }

  
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
    
        int responseCode = billingResult.getResponseCode();

        // 0: billing client is ready
        if (responseCode == 0) {

            try {
                
                // Subscription SKUs whose prices SubsPriceListener stores under its own preference
                // keys; it ignores any returned SKU outside its fixed set.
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

                // Both queries are asynchronous and independent, so their listeners may run in
                // either order.
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setType("subs").setSkusList(new ArrayList<>(skuSubsList)).build();
                billingClient.querySkuDetailsAsync(params, new SubsPriceListener());

                // Skipped when no in-app SKUs are known, so no query is sent with an empty list.
                if (inAppSkus.size() > 0) {

                    SkuDetailsParams paramsInApp = SkuDetailsParams.newBuilder()
                        .setType("inapp").setSkusList(new ArrayList<>(inAppSkus)).build();
                    billingClient.querySkuDetailsAsync(paramsInApp, new InAppPriceListener());

                }

            } catch (Exception error) {
                
            }

        }

    }


    /**
     * No reconnection starts here; a new attempt happens only when onPurchasesUpdated sees code -1
     * or connectBillingClient is called again.
     */
    @Override
    public void onBillingServiceDisconnected() {
    
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        int responseCode = billingResult.getResponseCode();

        if (responseCode == 0 && purchases != null) {

            // this client only queries prices; the purchases Play reports are handled by BillingRepository

        // -1: service disconnected
        } else if (responseCode == -1) {

            // Starts a connection only if the client is not ready; a successful setup leads back
            // to onBillingSetupFinished, which queries prices again.
            connectBillingClient();

        }

    }

    
    /**
     * Returns true when a connection attempt was started and false when the client was already
     * ready; the outcome arrives later through onBillingSetupFinished, with this object as
     * listener.
     */
    public final boolean connectBillingClient() {

        if (!billingClient.isReady()) {

            billingClient.startConnection(this);
            return true;

        } else {
            
            return false;

        }
    }


}
