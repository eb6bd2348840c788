/*
 * Walks the purchases Play reported, using one Realm opened at the start of run and closed after
 * the loop. For each PURCHASED item, substrings in the SKU choose which repository process method
 * runs, and digit runs in the SKU give the ShopPack, ShopCoin, crystal or method id. The checks
 * are separate ifs, so one SKU can reach several methods. A PENDING item posts the wait modal to
 * the main activity's UI thread unless routeCache already has a "PurchaseWaitModal" key, and any
 * other state posts the error dialog. The two static helpers build those dialogs from the
 * repository's context.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.Purchase;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.core.billing.repository.BillingRepository;
import app.resources.ViewIds;
import app.crystal.CrystalData;
import app.crystal.CrystalViewModel;
import app.shop.coin.ShopCoin;
import app.shop.crystal.ShopCrystal;
import app.shop.pack.ShopPack;
import app.ui.modal.PurchaseErrorDialog;
import app.ui.modal.PurchaseWaitModal;
import app.util.AppHelpers;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

// BillingRepository$handlerPurchase$1: BillingRepository runs it on an io thread for the purchases Play reports.
public final class PurchaseHandlerJob {
    /**
     * Iterated in list order; each entry is handled according to its purchase state.
     */
    public final List<Purchase> purchases;
    /**
     * Source of the context, the mainActivity and every process method called during run.
     */
    public final BillingRepository repository;

    /**
     * Posted to the UI thread from run for purchases that are neither PURCHASED nor PENDING; it
     * shows a new PurchaseErrorDialog with the repository's context.
     */
    public static final void showPurchaseErrorModal(BillingRepository billingRepository) {
        PurchaseErrorDialog purchaseErrorDialog = new PurchaseErrorDialog();
        Context context = billingRepository.context;
        purchaseErrorDialog.show(context);
    }

    public static final void showPurchaseWaitModal(BillingRepository billingRepository) {
        PurchaseWaitModal purchaseWaitModal = new PurchaseWaitModal();
        Context context = billingRepository.context;
        View layout = LayoutInflater.from(context).inflate(R.layout.purchase_wait_modal, null);
        AlertDialog.Builder mAlertBuilder = AppHelpers.createAlertDialogBuilder(context, layout);
        // Non-cancelable, so back presses and outside touches do not dismiss the dialog.
        mAlertBuilder.setCancelable(false);
        AlertDialog mAlertDialog = mAlertBuilder.show();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            // Transparent window background, so only the inflated layout is drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Map routeCache = ApplicationClass.getInstance().routeCache;
        String modalTag = purchaseWaitModal.modalTag;
        // Stored under the modal's own tag, while run tests the literal key "PurchaseWaitModal"
        // before posting another wait modal.
        routeCache.put(modalTag, mAlertDialog);
        ((ImageView) layout.findViewById(ViewIds.purchaseWaitModalClose))
                .setOnClickListener(view -> PurchaseWaitModal.onCloseClick(purchaseWaitModal, context, layout, mAlertDialog, view));
        ((FrameLayout) layout.findViewById(ViewIds.purchaseWaitModalBtn))
                .setOnClickListener(view -> PurchaseWaitModal.onButtonClick(purchaseWaitModal, context, layout, mAlertDialog, view));
    }

    public PurchaseHandlerJob(BillingRepository billingRepository, List<Purchase> list) {
        this.repository = billingRepository;
        this.purchases = list;
    }

    /**
     * Dispatches every purchase against a single Realm, and posts dialog work to the activity's UI
     * thread instead of building dialogs on this thread.
     */
    public final void run() {
        Realm realm = null;
        try {
            // Failures from init or getDefaultInstance are only logged, and realm stays null for
            // the loop below.
            try {
                android.util.Log.d("BillingRepository", "BillingRepository REALM - INIT");
                Context context = this.repository.context;
                Realm.init(context);
                android.util.Log.d("BillingRepository", "BillingRepository REALM - SET INSTANCE");
                realm = Realm.getDefaultInstance();
                android.util.Log.d("BillingRepository", "BillingRepository REALM - OPEN");
            } catch (Exception e) {
                android.util.Log.d("BillingRepository", "BillingRepository REALM - ERROR1: " + e.getMessage());
            }
        } catch (Throwable th) {
            throw th;
        }
        for (Purchase purchase : this.purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                String sku = purchase.getSku();
                
                android.util.Log.d("BillingRepository", "BillingRepository - handlerPurchase: PURCHASED of SKU: " + purchase.getSku());
                // Package SKUs: each digit-run match goes through PackageIdGetter, and the element
                // at index 1 is parsed as the ShopPack id. A SKU with fewer than two digit runs
                // makes get(1) throw.
                if (StringsKt.contains(sku, "_package_", true)) {
                    List resultList = SequencesKt.toList(SequencesKt.map(new Regex("[0-9]+").findAll(sku, 0), PackageIdGetter.INSTANCE));
                    Realm realm2 = realm;
                    int parseInt = Integer.parseInt((String) resultList.get(1));
                                        RealmQuery<ShopPack> ofType = realm2.where(ShopPack.class);
                    ofType.equalTo("id", parseInt);
                    ShopPack shopPack = ofType.findFirst();
                    android.util.Log.d("BillingRepository", "BillingRepository PACK - : " + shopPack);
                    // A packageType of 0 goes to processLootboxPurchase and 3 goes to
                    // processRevenueVipPurchase; any other type is skipped. The price string is
                    // parsed as a double for both calls.
                    if (shopPack != null) {
                        Realm realm3 = realm;
                        int packageType = shopPack.packageType;
                        if (packageType != 0) {
                            if (packageType == 3) {
                                android.util.Log.d("BillingRepository", "BillingRepository VIP START - handlerPurchase: PURCHASED of SKU: " + purchase.getSku());
                                this.repository.processRevenueVipPurchase(realm3, shopPack, purchase, Double.parseDouble(shopPack.price), true);
                            }
                        } else {
                            android.util.Log.d("BillingRepository", "BillingRepository LOOTBOX - handlerPurchase: PURCHASED of SKU: " + purchase.getSku());
                            this.repository.processLootboxPurchase(realm3, shopPack, purchase, Double.parseDouble(shopPack.price), true);
                        }
                    }
                }
                // Coin SKUs use the digit run at index 1 as the ShopCoin id; if no row has that
                // id, nothing is granted.
                if (StringsKt.contains(sku, "_coin_", true)) {
                    List resultList2 = SequencesKt.toList(SequencesKt.map(new Regex("[0-9]+").findAll(sku, 0), CoinIdGetter.INSTANCE));
                    Realm realm4 = realm;
                    int parseInt2 = Integer.parseInt((String) resultList2.get(1));
                                        RealmQuery<ShopCoin> ofType2 = realm4.where(ShopCoin.class);
                    ofType2.equalTo("id", parseInt2);
                    ShopCoin shopCoin = ofType2.findFirst();
                    if (shopCoin != null) {
                        Realm realm5 = realm;
                        this.repository.processCoinPurchase(realm5, shopCoin, purchase, Double.parseDouble(shopCoin.price), true);
                    }
                }
                // Crystal SKUs use digit runs 1 and 2 as a group key and an entry key into
                // CrystalViewModel's map. MapsKt.getValue throws if either key is absent.
                if (StringsKt.contains(sku, "_crystal_", true)) {
                    android.util.Log.d("BillingRepository", "BillingRepository CRYSTAL START - handlerPurchase: PURCHASED of SKU: " + purchase.getSku());
                    List resultList3 = SequencesKt.toList(SequencesKt.map(new Regex("[0-9]+").findAll(sku, 0), CrystalIdGetter.INSTANCE));
                    Map<Integer, Map<Integer, CrystalData>> crystalsByGroup = new CrystalViewModel().crystalsByGroup();
                    CrystalData crystalData = MapsKt.getValue(MapsKt.getValue(crystalsByGroup, (Integer.parseInt((String) resultList3.get(1)))), (Integer.parseInt((String) resultList3.get(2))));
                    // ShopCrystal is matched by the entry's level and number, and its price is
                    // parsed for processCrystalPurchase. An exception inside this block is logged,
                    // and the loop goes on to the remaining checks.
                    try {
                        try {
                            Realm realm6 = realm;
                            int level = crystalData.level;
                            int number = crystalData.number;
                                                        RealmQuery<ShopCrystal> ofType3 = realm6.where(ShopCrystal.class);
                            ofType3.equalTo("level", level);
                            ofType3.equalTo("number", number);
                            ShopCrystal crystalPrice = ofType3.findFirst();
                            if (crystalPrice != null) {
                                Realm realm7 = realm;
                                this.repository.processCrystalPurchase(realm7, crystalData, purchase, Double.parseDouble(crystalPrice.price), true);
                            }
                            android.util.Log.d("BillingRepository", "BillingRepository - handlerPurchase: FINISH CRYSTAL PURCHASE");
                        } catch (Exception e2) {
                            android.util.Log.d("BillingRepository", "BillingRepository - handlerPurchase: REALM: " + e2.getMessage());
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // Method SKUs take the id from the first digit run (index 0), unlike the other
                // kinds, which start at index 1.
                if (StringsKt.contains(sku, "product_method_", true)) {
                    List resultList4 = SequencesKt.toList(SequencesKt.map(new Regex("[0-9]+").findAll(sku, 0), ProductIdGetter.INSTANCE));
                    Realm realm8 = realm;
                    this.repository.processMethodPurchase(realm8, Integer.parseInt((String) resultList4.get(0)), purchase, true);
                }
                // Matches any SKU containing "premium" in any case, except the exact strings
                // "premiumm" and "premium_ot"; contains ignores case but equals does not.
                if (StringsKt.contains(sku, "premium", true) && !sku.equals("premiumm") && !sku.equals("premium_ot")) {
                    Realm realm9 = realm;
                    // Time in seconds is compared against activateAt and expirationDate, so the
                    // query looks for a packageType 3 pack whose window includes now. shopPack2
                    // may be null and is passed on unchanged.
                    long currentTimeMillis = System.currentTimeMillis() / 1000;
                    RealmQuery<ShopPack> where = realm9.where(ShopPack.class);
                    where.equalTo("packageType", Integer.parseInt("3"));
                    where.lessThanOrEqualTo("activateAt", currentTimeMillis);
                    where.greaterThanOrEqualTo("expirationDate", currentTimeMillis);
                    ShopPack shopPack2 = where.findFirst();
                    Realm realm10 = realm;
                    this.repository.processPremiumPurchase(realm10, shopPack2, purchase, true);
                }
                // The "premium_ot" SKU, excluded above, is granted here through processVipPurchase
                // with the fixed 25.
                if (StringsKt.contains(sku, "premium_ot", true)) {
                    Realm realm11 = realm;
                    this.repository.processVipPurchase(realm11, 25, purchase, true);
                }
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                android.util.Log.d("BillingRepository", "BillingRepository - handlerPurchase: PENDING of SKU: " + purchase.getSku());
                // An existing "PurchaseWaitModal" entry in routeCache stops a second wait modal
                // from being posted for further pending purchases.
                if (!ApplicationClass.getInstance().routeCache.containsKey("PurchaseWaitModal")) {
                    try {
                        Activity activity = this.repository.mainActivity;
                        // The catch covers only the lookup and the posting; errors inside
                        // showPurchaseWaitModal happen later on the UI thread.
                        activity.runOnUiThread(() -> showPurchaseWaitModal(repository));
                    } catch (Exception e3) {
                        android.util.Log.d("BillingRepository", "BillingRepository - handlerPurchase: PENDING PurchaseWaitModal: " + e3.getMessage());
                    }
                }
            } else {
                // Any state other than PURCHASED or PENDING posts one error dialog per such
                // purchase, with no deduplication.
                android.util.Log.d("BillingRepository", "BillingRepository - handlerPurchase: ELSE of SKU: " + purchase.getSku());
                try {
                    Activity activity2 = this.repository.mainActivity;
                    activity2.runOnUiThread(() -> showPurchaseErrorModal(repository));
                } catch (Exception e4) {
                    android.util.Log.d("BillingRepository", "BillingRepository - handlerPurchase: PENDING PurchaseErrorModal: " + e4.getMessage());
                }
            }
        }
        // Closed once after the whole batch; a close failure is logged, and run still returns
        // normally.
        try {
            Realm realm12 = realm;
            realm12.close();
            android.util.Log.d("BillingRepository", "BillingRepository REALM - \u0421o\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0441 \u0440\u0435\u0430\u043b\u043c\u043e\u043c \u0437\u0430\u043a\u0440\u044b\u0442\u043e \u0443\u0441\u043f\u0435\u0448\u043d\u043e");
            return;
        } catch (Exception e5) {
            android.util.Log.d("BillingRepository", "BillingRepository REALM - \u041d\u0435 \u043f\u043e\u043b\u0443\u0447\u0438\u043b\u043e\u0441\u044c \u0437\u0430\u043a\u0440\u044b\u0442\u044c \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0441 \u0440\u0435\u0430\u043b\u043c\u043e\u043c");
            android.util.Log.d("BillingRepository", "BillingRepository REALM - ERROR2" + e5.getMessage());
            return;
        }
    }
}
