package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.google.firebase.analytics.FirebaseAnalytics;

import e.b.k.g_2;
import e.n.d.r;
import e.n.d.z;

import f.b.a.a.c_2;
import f.b.a.a.f_2;
import f.b.a.a.j_2;
import f.b.a.a.n_2;
import f.b.a.a.o_2;

import app.realm.d0;
import app.realm.g0;
import app.realm.q;
import app.realm.s;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import app.resources.ViewIds;
import app.purchase.BannerStats;
import app.purchase.LootboxStats;
import app.purchase.PurchaseRepository;
import app.purchase.PurchaseServiceFactory;
import app.purchase.PurchaseVipResponse;
import app.reward.LootboxGranter;
import app.reward.LootboxRecord;
import app.settings.model.User;
import app.settings.model.UserDao;
import app.banner3.Banner;
import app.metrica.RevenueReporter;
import app.ads.VibrationHelper;
import app.net.NetManager;
import app.shop.model.ShopPackage;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;

public final class SubscribeModal extends VibrationHelper {

    public FirebaseAnalytics firebaseAnalytics;
    public AppDatabase appDatabase;
    public Activity activity;
    public Context context;
    public ShopPackage packageBox;
    public String skuId = "";
    public s realm2;
    public boolean isClosed;
    public g_2 loadingDialog;
    public ImageView closeButton;
    public String TAG = "SubscribeModal";
    public View reloadView;
    public c_2 billingClient;
    public String typePurchase = "";
    public long priceMicros;
    public String currencyCode = "";
    public Fragment fragment;
    public r fragmentManager;
    public NetManager netManager;

    public String purchaseSource = "";
    public String paywallType = "";
    public String productTitle = "";

    public static final void onPurchaseAcknowledged(j_2 purchase, SubscribeModal modal, f.b.a.a.g_2 billingResult) {
        if (billingResult.a == 0) {
            RevenueReporter revenueReporter = new RevenueReporter();
            revenueReporter.reportPurchase(purchase, "vip_subs", modal.productTitle, modal.priceMicros, modal.currencyCode);
            Context ctx = modal.context;
            View reloadClick = modal.reloadView;
            ShopPackage packageBox = modal.packageBox;
            String typePurchase = modal.typePurchase;

            // Send stats to Firebase Analytics
            Bundle bundleBuy = new Bundle();
            bundleBuy.putString("modal_action", "subscibe_purchase_ok_" + modal.paywallType);
            bundleBuy.putString(FirebaseAnalytics.Param.ITEM_NAME, typePurchase);
            bundleBuy.putString(FirebaseAnalytics.Param.PRICE, packageBox.price);
            bundleBuy.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "subscibe_purchase_ok_" + modal.paywallType);
            modal.getFirebaseAnalytics().a(FirebaseAnalytics.Event.SELECT_CONTENT, bundleBuy);

            // Дарим лутбоксы
            if (packageBox.packageType < 2) {
                int numLootBoxes = packageBox.lootboxCount;
                if (numLootBoxes > 0) {
                    for (int i = 1; i <= numLootBoxes; i++) {
                        LootboxGranter granter = new LootboxGranter();
                        granter.grant(modal.context, modal.getRealm(), 16, 0, false);
                    }
                }
            }

            Bundle bundle;
            switch (modal.paywallType) {
                case "shop":
                    bundle = new Bundle();
                    bundle.putString("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().a("purchase_shop_vip", bundle);
                    break;
                case "lootbox":
                    bundle = f.b.b.a.a.c("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().a("purchase_lootbox_vip", bundle);
                    break;
                case "paywall_coin":
                    bundle = f.b.b.a.a.c("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().a("purchase_paywall_coin_vip", bundle);
                    break;
                case "paywall_trial_coin":
                    bundle = f.b.b.a.a.c("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().a("purchase_paywall_trial_coin_vip", bundle);
                    break;
                case "paywall_game":
                    bundle = f.b.b.a.a.c("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().a("purchase_paywall_game_vip", bundle);
                    break;
                case "paywall_trial_game":
                    bundle = f.b.b.a.a.c("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().a("purchase_paywall_trial_game_vip", bundle);
                    break;
                case "subs_push":
                    bundle = f.b.b.a.a.c("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().a("purchase_subs_push_vip", bundle);
                    break;
                case "paywall_taro":
                    bundle = f.b.b.a.a.c("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().a("purchase_paywall_taro_vip", bundle);
                    break;
                case "paywall_trial_taro":
                    bundle = f.b.b.a.a.c("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().a("purchase_paywall_trial_taro_vip", bundle);
                    break;
                default:
                    bundle = new Bundle();
                    bundle.putString("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().a("purchase_shop_vip", bundle);
                    break;
            }

            // Запрос, чтобы определить VIP или нет
            modal.netManager = new NetManager(ctx);
            String deviceId = Settings.Secure.getString(modal.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            s userRealm = modal.getRealm();
            userRealm.a();
            User user = (User) f.b.b.a.a.u(userRealm, User.class, "deviceId", deviceId,
                    "realm.where(User::class.\u2026, deviceId).findFirst()!!");
            Boolean status = modal.netManager.isConnected();
            if (status != null) {
                if (!status) {
                    RetryDialog retryDialog = new RetryDialog();
                    retryDialog.show(ctx, reloadClick);
                } else {
                    try {
                        // Окно ожидания
                        Context dialogCtx = modal.context;
                        View loadView = LayoutInflater.from(dialogCtx).inflate(R.layout.load_modal, null);
                        g_2.a loadDialogBuilder = new g_2.a(dialogCtx);
                        loadDialogBuilder.b(loadView);
                        loadDialogBuilder.a.h = false;
                        final g_2 loadDialog = loadDialogBuilder.c();
                        final Window loadWindow = loadDialog.getWindow();
                        if (loadWindow != null) {
                            loadWindow.setBackgroundDrawableResource(android.R.color.transparent);
                        }
                        ApplicationClass.getInstance().routeCache.put("LoadModal", loadDialog);
                        modal.loadingDialog = loadDialog;

                        // Инфу о баннерах
                        ArrayList<BannerStats> bannerStats = new ArrayList<>();
                        ArrayList<LootboxStats> lootboxStats = new ArrayList<>();
                        List<Banner> banners = modal.appDatabase.bannerDao().getBanners(true);
                        if (banners.size() > 0) {
                            for (Banner banner: banners)
                            {
                                boolean isShow = banner.isShow;
                                boolean isClick = banner.isClick;
                                bannerStats.add(new BannerStats(String.valueOf(banner.id), banner.bannerId, isShow?1:0, isClick?1:0, banner.showAt, banner.clickAt));
                            }
                        }

                        // Get Lootboxes
                        s lootboxRealm = modal.getRealm();
                        lootboxRealm.a();
                        RealmQuery query = new RealmQuery<>(lootboxRealm, LootboxRecord.class);
                        query.b("isSender", Integer.parseInt("0"));
                        query.l(10L);
                        query.m("createdAt", g0.ASCENDING);
                        final q lootboxes = query.d();

                        if (lootboxes.size() > 0) {
                            for (Object item : (d0) lootboxes) {
                                LootboxRecord lootbox = (LootboxRecord) item;
                                lootboxStats.add(new LootboxStats(lootbox.getKind(), lootbox.getId(), lootbox.getNumber(), 0, lootbox.getTime()));
                            }
                        }

                        // Send Stats here
                        PurchaseRepository repository = PurchaseServiceFactory.getService();
                        repository.getVip(user.getUserId(), deviceId, packageBox.packageId, 1, 0, modal.purchaseSource, bannerStats, lootboxStats, purchase.a(), purchase.c(), purchase.b)
                                .a(g.a.k.a.a.a())
                                .e(g.a.p.a.c)
                                .b((g.a.n.b<PurchaseVipResponse>) result -> onVipRequestResult(modal, ctx, lootboxes, deviceId, reloadClick, typePurchase, result),
                                        (g.a.n.b<Throwable>) throwable -> onVipRequestError(modal, ctx, reloadClick, throwable));
                    } catch (Exception ex) {
                        // Закрываем диалоги
                        // Close wait dialog
                        if (modal.loadingDialog != null) {
                            modal.loadingDialog.dismiss();
                            modal.loadingDialog = null;
                        }

                            if (!modal.isClosed) {
                                RetryDialog retryDialog = new RetryDialog();
                                retryDialog.show(ctx, reloadClick);
                            }

                        String msg2 = "getVipAfterPurchase Exception: " + ex.toString();
                    }
                }
            }
        } else {
            String msg = "onAcknowledgePurchaseResponse: " + billingResult.b;
        }
    }

    public static final void onVipRequestError(SubscribeModal modal, Context ctx, View reloadClick, Throwable throwable) {
        // Закрываем диалоги
        // Close wait dialog
        if (modal.loadingDialog != null) {
            modal.loadingDialog.dismiss();
            modal.loadingDialog = null;
        }

            if (!modal.isClosed) {
                RetryDialog retryDialog = new RetryDialog();
                retryDialog.show(ctx, reloadClick);
            }

        String msg1 = "getVipAfterPurchase error: " + throwable.getMessage();
    }

    public static final void onVipRequestResult(SubscribeModal modal, Context ctx, q lootboxes, String deviceId, View reloadClick, String typePurchase, PurchaseVipResponse result) {
        String msg = "getVipAfterPurchase OK: " + result;
        if ("successful".equals(result.result)) {
            // Close wait dialog
            if (modal.loadingDialog != null) {
                modal.loadingDialog.dismiss();
                modal.loadingDialog = null;
            }

            LayoutInflater layoutInflater = LayoutInflater.from(ctx);
            final View dialogCustomView = layoutInflater.inflate(R.layout.load_modal, null);

            g_2.a alertDialogBuilder = f.b.b.a.a.j(ctx, dialogCustomView);
            alertDialogBuilder.a.h = false;
            final g_2 mAlertDialog = alertDialogBuilder.c();
            final Window window = mAlertDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            ApplicationClass.getInstance().routeCache.put("LoadModal", mAlertDialog);

            ((RelativeLayout) dialogCustomView.findViewById(ViewIds.loadProgressContainer)).setVisibility(View.INVISIBLE);
            ((RelativeLayout) dialogCustomView.findViewById(ViewIds.loadProgressContainerSuccessful)).setVisibility(View.VISIBLE);
            modal.loadingDialog = mAlertDialog;

            if (lootboxes.size() > 0) {
                for (Object item : (d0) lootboxes) {
                    LootboxRecord lootbox = (LootboxRecord) item;
                    LootboxGranter granter = new LootboxGranter();
                    granter.markOpened(modal.getRealm(), lootbox.getId());
                }
            }

            // Делаем VIP
            UserDao userDao = new UserDao();
            userDao.setScale(modal.getRealm(), deviceId, result.isVip);

            // Закрываем диалоги через 3 секунды
            new CountDownTimer(3000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Close wait dialog
                    if (modal.loadingDialog != null) {
                        modal.loadingDialog.dismiss();
                        modal.loadingDialog = null;
                    }


                        if (!modal.isClosed) {
                            if (modal.closeButton != null) {

                                if (typePurchase.equals("trial")) {
                                    // Делаем пользователя Trial
                                    s realm = modal.getRealm();
                                    try {
                                        realm.beginTransaction();
                                        realm.a();
                                        RealmQuery query = new RealmQuery<>(realm, User.class);
                                        query.c("deviceId", deviceId);
                                        User user = (User) query.e();
                                        user.setIsVip(1);
                                        realm.g();
                                    } catch (Exception e) {
                                    }
                                }

                                // Нажимаем на кнопку закрыть
                                modal.closeButton.callOnClick();
                            } else {
                                if (modal.fragmentManager != null) {
                                    z transaction = new e.n.d.a(modal.fragmentManager);
                                    transaction.e(modal.fragment);
                                    transaction.b(new z.a(7, modal.fragment));
                                    transaction.d();
                                }
                            }
                        }

                }
            }.start();

        } else {
            // Закрываем диалоги
            // Close wait dialog
            if (modal.loadingDialog != null) {
                modal.loadingDialog.dismiss();
                modal.loadingDialog = null;
            }

                if (!modal.isClosed) {
                    RetryDialog retryDialog = new RetryDialog();
                    retryDialog.show(ctx, reloadClick);
                }

            String msg1 = "getVipAfterPurchase error1: " + result.toString();
        }
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public final s getRealm() {
        return realm2;
    }


    public final void launchSubscription(String mSkuID) {

        // Launch flow
        List<String> skuList = new ArrayList<>();
        skuList.add(mSkuID);

        String msg = "mSkuID: " + mSkuID;

        ArrayList<String> skus = new ArrayList<>(skuList);
        o_2 skuDetailsParams = new o_2();
        skuDetailsParams.a = "subs";
        skuDetailsParams.b = skus;

        billingClient.h(skuDetailsParams, (billingResult, skuDetails) -> onSkuDetails(this, billingResult, skuDetails));

    }

    public static final void onCloseClick(SubscribeModal modal, Context ctx, String location, String typePurchase, ShopPackage packageBox, g_2 dialog, View view) {
        // Вибрация с длительностью по умолчанию
        modal.vibrateIfEnabled(ctx);
        Bundle bundleCancel = new Bundle();
        bundleCancel.putString("modal_close", "subscibe_" + location);
        bundleCancel.putString(FirebaseAnalytics.Param.ITEM_NAME, typePurchase);
        bundleCancel.putString(FirebaseAnalytics.Param.PRICE, packageBox.price);
        bundleCancel.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "subscibe_" + location);
        modal.getFirebaseAnalytics().a(FirebaseAnalytics.Event.SELECT_CONTENT, bundleCancel);

        dialog.dismiss();
    }

    public static final void onBuyClick(SubscribeModal modal, Context ctx, String location, String typePurchase, ShopPackage packageBox, g_2 dialog, s realm, String deviceId, View view) {
        modal.vibrateIfEnabled(ctx);

        Bundle bundleBuy = new Bundle();
        bundleBuy.putString("modal_action", "subscibe_buy_" + location);
        bundleBuy.putString(FirebaseAnalytics.Param.ITEM_NAME, typePurchase);
        bundleBuy.putString(FirebaseAnalytics.Param.PRICE, packageBox.price);
        bundleBuy.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "subscibe_buy_" + location);
        modal.getFirebaseAnalytics().a(FirebaseAnalytics.Event.SELECT_CONTENT, bundleBuy);

        // Close Modal first
        dialog.dismiss();

        realm.a();
        RealmQuery query = new RealmQuery<>(realm, User.class);
        query.c("deviceId", deviceId);
        final User user = (User) query.e();

        StringBuilder builder = f.b.b.a.a.Z("product_model_");
        f.b.b.a.a.F0(user, builder, "_subs_");
        String mSkuID = builder.append(packageBox.packageId).toString();

        // Сохраняем выбранный пакет и его ИД
        modal.skuId = mSkuID;
        modal.packageBox = packageBox;

        modal.typePurchase = typePurchase;

        String msg = "Проверяем соединение с Google Play. Делаем запрос на покупку";
        // Query the SKU right away if the billing client is ready, otherwise connect first
        if (modal.billingClient.d()) {
            modal.launchSubscription(mSkuID);
        } else {
            modal.billingClient.i(
                    new BillingSetupListener(modal, mSkuID)
            );
        }
    }

    public static final void onPolicyClick(SubscribeModal modal, Context ctx, String location, String typePurchase, ShopPackage packageBox, Activity activity, g_2 dialog, View view) {
        modal.vibrateIfEnabled(ctx);

        Bundle bundleBuy = new Bundle();
        bundleBuy.putString("modal_action", "subscibe_policy_" + location);
        bundleBuy.putString(FirebaseAnalytics.Param.ITEM_NAME, typePurchase);
        bundleBuy.putString(FirebaseAnalytics.Param.PRICE, packageBox.price);
        bundleBuy.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "subscibe_policy_" + location);
        modal.getFirebaseAnalytics().a(FirebaseAnalytics.Event.SELECT_CONTENT, bundleBuy);


        Bundle bundleNavigate = new Bundle();
        bundleNavigate.putString("vipModal", "shop");
        bundleNavigate.putString("vipType", typePurchase);

        NavController controller = d.a.b.a.a.E(activity, R.id.nav_host_fragment);
        controller.f(R.id.policyViewFragment, bundleNavigate);


        dialog.dismiss();
    }

    public static final void onSkuDetails(SubscribeModal modal, f.b.a.a.g_2 p0, List<n_2> p1) {

        String msg = "skuDetails: " + p1;

        if (p1 != null && p1.size() > 0) {
            modal.productTitle = p1.get(0).g();
            modal.currencyCode = p1.get(0).d();
            modal.priceMicros = p1.get(0).c();

            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
            f_2.a flowParamsBuilder = new f_2.a();
            flowParamsBuilder.b(p1.get(0));
            f_2 billingFlowParams = flowParamsBuilder.a();
            f.b.a.a.g_2 responseCode = modal.billingClient.e(modal.activity, billingFlowParams);
            if (responseCode.a == 0) {
                msg = "Показывается окно покупки";
            }
        } else {
            // Показываем не загруженную платежку
            Context ctx = modal.context;
            LayoutInflater layoutInflater = LayoutInflater.from(ctx);

            final View dialogCustomView = layoutInflater.inflate(R.layout.load_modal, null);

            g_2.a alertDialogBuilder = f.b.b.a.a.j(ctx, dialogCustomView);
            alertDialogBuilder.a.h = false;
            final g_2 mAlertDialog = alertDialogBuilder.c();
            final Window window = mAlertDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            ApplicationClass.getInstance().routeCache.put("LoadModal", mAlertDialog);

            ((RelativeLayout)dialogCustomView.findViewById(ViewIds.loadProgressContainer)).setVisibility(View.INVISIBLE);
            ((RelativeLayout)dialogCustomView.findViewById(ViewIds.loadProgressContainerError)).setVisibility(View.VISIBLE);
            modal.loadingDialog = mAlertDialog;

            new CountDownTimer(3000, 1000)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                }
                @Override
                public void onFinish()
                {
                    // Close wait
                    if (modal.loadingDialog != null)
                    {
                        modal.loadingDialog.dismiss();
                        modal.loadingDialog = null;
                    }

                }
            }.start();
        }

    }
}
