package app.billing;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import c.a.z;

import e.b.k.g_2;

import f.b.a.a.j_2;
import app.util.a;
import f.e.f.m1;

import i.k_2;
import i.n.d_2;
import i.n.j.a.e_2;
import i.n.j.a.h_2;
import i.q.b.p;

import io.realm.RealmQuery;

import java.util.List;
import java.util.Map;

import app.resources.ViewIds;
import app.crystal.CrystalData;
import app.crystal.CrystalViewModel;
import app.shop.coin.ShopCoin;
import app.shop.crystal.ShopCrystal;
import app.shop.pack.ShopPack;
import app.ui.modal.PurchaseErrorDialog;
import app.ui.modal.PurchaseWaitModal;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

@e_2(c = "plus.talnerio.components.gp.BillingRepository$handlerPurchase$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class PurchaseHandlerJob extends h_2 implements p<z, d_2<? super k_2>, Object> {
    public final List<j_2> purchases;
    public final BillingRepository repository;

    public static final void showPurchaseErrorModal(BillingRepository billingRepository) {
        PurchaseErrorDialog purchaseErrorDialog = new PurchaseErrorDialog();
        Context context = billingRepository.context;
        i.q.c.j_2.c(context);
        purchaseErrorDialog.show(context);
    }

    public static final void showPurchaseWaitModal(BillingRepository billingRepository) {
        PurchaseWaitModal purchaseWaitModal = new PurchaseWaitModal();
        Context context = billingRepository.context;
        i.q.c.j_2.c(context);
        i.q.c.j_2.e(context, "ctx");
        View layout = LayoutInflater.from(context).inflate(R.layout.purchase_wait_modal, null);
        g_2.a mAlertBuilder = a.j(context, layout);
        mAlertBuilder.a.h = false;
        g_2 mAlertDialog = mAlertBuilder.c();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Map routeCache = ApplicationClass.getInstance().routeCache;
        String modalTag = purchaseWaitModal.modalTag;
        i.q.c.j_2.d(mAlertDialog, "mAlertDialog");
        routeCache.put(modalTag, mAlertDialog);
        ((ImageView) layout.findViewById(ViewIds.purchaseWaitModalClose))
                .setOnClickListener(view -> PurchaseWaitModal.onCloseClick(purchaseWaitModal, context, layout, mAlertDialog, view));
        ((FrameLayout) layout.findViewById(ViewIds.purchaseWaitModalBtn))
                .setOnClickListener(view -> PurchaseWaitModal.onConfirmClick(purchaseWaitModal, context, layout, mAlertDialog, view));
    }

    public PurchaseHandlerJob(BillingRepository billingRepository, List<j_2> list, d_2<? super PurchaseHandlerJob> continuation) {
        super(2, (d_2) continuation);
        this.repository = billingRepository;
        this.purchases = list;
    }

    @Override
    public final d_2<k_2> a(Object obj, d_2<?> continuation) {
        return (d_2<k_2>) (d_2) new PurchaseHandlerJob(this.repository, this.purchases, (d_2) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        z coroutineScope = (z) obj;
        d_2 continuation = (d_2) obj2;
        return new PurchaseHandlerJob(this.repository, this.purchases, continuation).e(k_2.a);
    }

    @Override
    public final Object e(Object obj) {
        m1.P0(obj);
        g.b.s realm = null;
        try {
            try {
                i.q.c.j_2.e("BillingRepository REALM - INIT", "msg");
                Context context = this.repository.context;
                i.q.c.j_2.c(context);
                g.b.s.T(context);
                i.q.c.j_2.e("BillingRepository REALM - SET INSTANCE", "msg");
                realm = g.b.s.M();
                i.q.c.j_2.e("BillingRepository REALM - OPEN", "msg");
            } catch (Exception e) {
                i.q.c.j_2.e(i.q.c.j_2.k("BillingRepository REALM - ERROR1: ", e.getMessage()), "msg");
            }
        } catch (Throwable th) {
            throw th;
        }
        for (j_2 purchase : this.purchases) {
            if (purchase.b() == 1) {
                String sku = purchase.d();
                i.q.c.j_2.d(sku, "purchase.sku");
                i.q.c.j_2.e(i.q.c.j_2.k("BillingRepository - handlerPurchase: PURCHASED of SKU: ", purchase.d()), "msg");
                if (i.v.k_2.a(sku, "_package_", true)) {
                    List resultList = m1.T0(m1.k0(i.v.e_2.a(new i.v.e_2("[0-9]+"), sku, 0, 2), PackageIdGetter.INSTANCE));
                    g.b.s realm2 = realm;
                    i.q.c.j_2.c(realm2);
                    int parseInt = Integer.parseInt((String) resultList.get(1));
                    i.q.c.j_2.e(realm2, "realm");
                    realm2.a();
                    RealmQuery ofType = new RealmQuery<>(realm2, ShopPack.class);
                    ofType.b("id", parseInt);
                    ShopPack shopPack = (ShopPack) ofType.e();
                    i.q.c.j_2.e(i.q.c.j_2.k("BillingRepository PACK - : ", shopPack), "msg");
                    if (shopPack != null) {
                        g.b.s realm3 = realm;
                        int packageType = shopPack.getPackageType();
                        if (packageType != 0) {
                            if (packageType == 3) {
                                i.q.c.j_2.e(i.q.c.j_2.k("BillingRepository VIP START - handlerPurchase: PURCHASED of SKU: ", purchase.d()), "msg");
                                i.q.c.j_2.c(realm3);
                                this.repository.processRevenueVipPurchase(realm3, shopPack, purchase, Double.parseDouble(shopPack.getPrice()), true);
                            }
                        } else {
                            i.q.c.j_2.e(i.q.c.j_2.k("BillingRepository LOOTBOX - handlerPurchase: PURCHASED of SKU: ", purchase.d()), "msg");
                            i.q.c.j_2.c(realm3);
                            this.repository.processLootboxPurchase(realm3, shopPack, purchase, Double.parseDouble(shopPack.getPrice()), true);
                        }
                    }
                }
                if (i.v.k_2.a(sku, "_coin_", true)) {
                    List resultList2 = m1.T0(m1.k0(i.v.e_2.a(new i.v.e_2("[0-9]+"), sku, 0, 2), CoinIdGetter.INSTANCE));
                    g.b.s realm4 = realm;
                    i.q.c.j_2.c(realm4);
                    int parseInt2 = Integer.parseInt((String) resultList2.get(1));
                    i.q.c.j_2.e(realm4, "realm");
                    realm4.a();
                    RealmQuery ofType2 = new RealmQuery<>(realm4, ShopCoin.class);
                    ofType2.b("id", parseInt2);
                    ShopCoin shopCoin = (ShopCoin) ofType2.e();
                    if (shopCoin != null) {
                        g.b.s realm5 = realm;
                        i.q.c.j_2.c(realm5);
                        this.repository.processCoinPurchase(realm5, shopCoin, purchase, Double.parseDouble(shopCoin.getPrice()), true);
                    }
                }
                if (i.v.k_2.a(sku, "_crystal_", true)) {
                    i.q.c.j_2.e(i.q.c.j_2.k("BillingRepository CRYSTAL START - handlerPurchase: PURCHASED of SKU: ", purchase.d()), "msg");
                    List resultList3 = m1.T0(m1.k0(i.v.e_2.a(new i.v.e_2("[0-9]+"), sku, 0, 2), CrystalIdGetter.INSTANCE));
                    Map crystalsByGroup = new CrystalViewModel().crystalsByGroup();
                    CrystalData crystalData = (CrystalData) i.l.g_2.c((Map) i.l.g_2.c(crystalsByGroup, new Integer(Integer.parseInt((String) resultList3.get(1)))), new Integer(Integer.parseInt((String) resultList3.get(2))));
                    try {
                        try {
                            g.b.s realm6 = realm;
                            i.q.c.j_2.c(realm6);
                            int level = crystalData.level;
                            int number = crystalData.number;
                            i.q.c.j_2.e(realm6, "realm");
                            realm6.a();
                            RealmQuery ofType3 = new RealmQuery<>(realm6, ShopCrystal.class);
                            ofType3.b("level", level);
                            ofType3.b("number", number);
                            ShopCrystal crystalPrice = (ShopCrystal) ofType3.e();
                            if (crystalPrice != null) {
                                g.b.s realm7 = realm;
                                i.q.c.j_2.c(realm7);
                                this.repository.processCrystalPurchase(realm7, crystalData, purchase, Double.parseDouble(crystalPrice.getPrice()), true);
                            }
                            i.q.c.j_2.e("BillingRepository - handlerPurchase: FINISH CRYSTAL PURCHASE", "msg");
                        } catch (Exception e2) {
                            i.q.c.j_2.e(i.q.c.j_2.k("BillingRepository - handlerPurchase: REALM: ", e2.getMessage()), "msg");
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                if (i.v.k_2.a(sku, "product_method_", true)) {
                    List resultList4 = m1.T0(m1.k0(i.v.e_2.a(new i.v.e_2("[0-9]+"), sku, 0, 2), ProductIdGetter.INSTANCE));
                    g.b.s realm8 = realm;
                    i.q.c.j_2.c(realm8);
                    this.repository.processMethodPurchase(realm8, Integer.parseInt((String) resultList4.get(0)), purchase, true);
                }
                if (i.v.k_2.a(sku, "premium", true) && !i.q.c.j_2.a(sku, "premiumm") && !i.q.c.j_2.a(sku, "premium_ot")) {
                    g.b.s realm9 = realm;
                    i.q.c.j_2.c(realm9);
                    i.q.c.j_2.e(realm9, "realm");
                    long currentTimeMillis = System.currentTimeMillis() / 1000;
                    RealmQuery where = a.q(realm9, realm9, ShopPack.class);
                    where.b("packageType", Integer.parseInt("3"));
                    where.k("activateAt", currentTimeMillis);
                    where.h("expirationDate", currentTimeMillis);
                    ShopPack shopPack2 = (ShopPack) where.e();
                    g.b.s realm10 = realm;
                    i.q.c.j_2.c(realm10);
                    i.q.c.j_2.c(shopPack2);
                    this.repository.processPremiumPurchase(realm10, shopPack2, purchase, true);
                }
                if (i.v.k_2.a(sku, "premium_ot", true)) {
                    g.b.s realm11 = realm;
                    i.q.c.j_2.c(realm11);
                    this.repository.processVipPurchase(realm11, 25, purchase, true);
                }
            } else if (purchase.b() == 2) {
                i.q.c.j_2.e(i.q.c.j_2.k("BillingRepository - handlerPurchase: PENDING of SKU: ", purchase.d()), "msg");
                if (!ApplicationClass.getInstance().routeCache.containsKey("PurchaseWaitModal")) {
                    try {
                        Activity activity = this.repository.mainActivity;
                        i.q.c.j_2.c(activity);
                        activity.runOnUiThread(() -> showPurchaseWaitModal(repository));
                    } catch (Exception e3) {
                        i.q.c.j_2.e(i.q.c.j_2.k("BillingRepository - handlerPurchase: PENDING PurchaseWaitModal: ", e3.getMessage()), "msg");
                    }
                }
            } else {
                i.q.c.j_2.e(i.q.c.j_2.k("BillingRepository - handlerPurchase: ELSE of SKU: ", purchase.d()), "msg");
                try {
                    Activity activity2 = this.repository.mainActivity;
                    i.q.c.j_2.c(activity2);
                    activity2.runOnUiThread(() -> showPurchaseErrorModal(repository));
                } catch (Exception e4) {
                    i.q.c.j_2.e(i.q.c.j_2.k("BillingRepository - handlerPurchase: PENDING PurchaseErrorModal: ", e4.getMessage()), "msg");
                }
            }
        }
        try {
            g.b.s realm12 = realm;
            i.q.c.j_2.c(realm12);
            realm12.close();
            i.q.c.j_2.e("BillingRepository REALM - \u0421o\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0441 \u0440\u0435\u0430\u043b\u043c\u043e\u043c \u0437\u0430\u043a\u0440\u044b\u0442\u043e \u0443\u0441\u043f\u0435\u0448\u043d\u043e", "msg");
            return k_2.a;
        } catch (Exception e5) {
            i.q.c.j_2.e("BillingRepository REALM - \u041d\u0435 \u043f\u043e\u043b\u0443\u0447\u0438\u043b\u043e\u0441\u044c \u0437\u0430\u043a\u0440\u044b\u0442\u044c \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0441 \u0440\u0435\u0430\u043b\u043c\u043e\u043c", "msg");
            i.q.c.j_2.e(i.q.c.j_2.k("BillingRepository REALM - ERROR2", e5.getMessage()), "msg");
            return k_2.a;
        }
    }
}
