/*
 * Runs a Google Play subscription purchase from a modal and then upgrades the user. A buy click
 * logs analytics, builds a product id from the user and package, connects the billing client if
 * needed, queries the SKU details and launches the billing flow. After a purchase is acknowledged,
 * the code reports revenue and analytics, grants lootboxes, shows a wait dialog, collects banner
 * and lootbox stats and sends them with the purchase to the server. A successful reply marks those
 * lootboxes opened, stores the VIP value and closes after three seconds; any failure shows a retry
 * dialog. The steps share state only through the modal's public fields, so onBuyClick and
 * onSkuDetails must fill them before the acknowledge callback reads them.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import androidx.navigation.Navigation;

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
import app.util.AppHelpers;
import app.shop.model.ShopPackage;

import plus.talnerio.ApplicationClass;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;

/**
 * The static callbacks below take the modal as a parameter and read and write its public fields
 * directly; vibrateIfEnabled comes from VibrationHelper.
 */
public final class SubscribeModal extends VibrationHelper {

    public FirebaseAnalytics firebaseAnalytics;
    public AppDatabase appDatabase;
    public Activity activity;
    public Context context;
    /**
     * Set by onBuyClick; the acknowledge path reads its price, packageType, lootboxCount and
     * packageId, so it must not be null by then.
     */
    public ShopPackage packageBox;
    /**
     * Product id built in onBuyClick, for example "product_model_" + user part + "_subs_" +
     * packageId.
     */
    public String skuId = "";
    /**
     * The single Realm every callback reaches through getRealm; it is read and written on the main
     * thread where the results are observed.
     */
    public Realm realm2;
    /**
     * When true, the error paths and the timer skip the retry dialog, the close click and the
     * fragment refresh.
     */
    public boolean isClosed;
    /**
     * Holds whichever wait, success or error dialog is showing; each path dismisses it and nulls
     * it before showing another, so at most one is tracked.
     */
    public AlertDialog loadingDialog;
    /**
     * If set, the success timer clicks it to close the modal; if null, the fragment is refreshed
     * instead.
     */
    public ImageView closeButton;
    public String TAG = "SubscribeModal";
    public View reloadView;
    public BillingClient billingClient;
    /**
     * The value "trial" makes the success timer also set isVip to 1 on the user row.
     */
    public String typePurchase = "";
    /**
     * Filled from the SKU details in onSkuDetails, together with currencyCode and productTitle; if
     * that step never ran, the revenue report gets 0 and empty strings.
     */
    public long priceMicros;
    public String currencyCode = "";
    public Fragment fragment;
    public FragmentManager fragmentManager;
    public NetManager netManager;

    /**
     * Sent to the server as the purchase source in the VIP request.
     */
    public String purchaseSource = "";
    /**
     * Chooses the event name in the acknowledge switch and is appended to the purchase_ok action.
     */
    public String paywallType = "";
    public String productTitle = "";

    /**
     * Only response code 0 (OK) continues; any other code ends the method without reporting,
     * granting or contacting the server.
     */
    public static final void onPurchaseAcknowledged(Purchase purchase, SubscribeModal modal, BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            RevenueReporter revenueReporter = new RevenueReporter();
            // Revenue is reported with the micros and currency saved by onSkuDetails, before any
            // network check, so it happens even when the VIP request later fails.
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
            modal.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleBuy);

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
            // Each known paywallType logs "purchase_<type>_vip"; an unknown or empty type falls to
            // default and is logged as purchase_shop_vip. The price must parse as a float such as
            // "4.99"; Float.parseFloat throws otherwise, and because this is outside the try block
            // the exception leaves the method.
            switch (modal.paywallType) {
                case "shop":
                    bundle = new Bundle();
                    bundle.putString("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().logEvent("purchase_shop_vip", bundle);
                    break;
                case "lootbox":
                    bundle = AppHelpers.bundleSingleString("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().logEvent("purchase_lootbox_vip", bundle);
                    break;
                case "paywall_coin":
                    bundle = AppHelpers.bundleSingleString("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().logEvent("purchase_paywall_coin_vip", bundle);
                    break;
                case "paywall_trial_coin":
                    bundle = AppHelpers.bundleSingleString("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().logEvent("purchase_paywall_trial_coin_vip", bundle);
                    break;
                case "paywall_game":
                    bundle = AppHelpers.bundleSingleString("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().logEvent("purchase_paywall_game_vip", bundle);
                    break;
                case "paywall_trial_game":
                    bundle = AppHelpers.bundleSingleString("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().logEvent("purchase_paywall_trial_game_vip", bundle);
                    break;
                case "subs_push":
                    bundle = AppHelpers.bundleSingleString("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().logEvent("purchase_subs_push_vip", bundle);
                    break;
                case "paywall_taro":
                    bundle = AppHelpers.bundleSingleString("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().logEvent("purchase_paywall_taro_vip", bundle);
                    break;
                case "paywall_trial_taro":
                    bundle = AppHelpers.bundleSingleString("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().logEvent("purchase_paywall_trial_taro_vip", bundle);
                    break;
                default:
                    bundle = new Bundle();
                    bundle.putString("type", typePurchase);
                    bundle.putFloat("price", Float.parseFloat(packageBox.price));
                    modal.getFirebaseAnalytics().logEvent("purchase_shop_vip", bundle);
                    break;
            }

            // Запрос, чтобы определить VIP или нет
            modal.netManager = new NetManager(ctx);
            // ANDROID_ID is the key that links this device to its User row here, in onBuyClick and
            // in the trial update.
            String deviceId = Settings.Secure.getString(modal.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            Realm userRealm = modal.getRealm();
            userRealm.checkIfValid();
            User user = (User) AppHelpers.queryFirstMatch(userRealm, User.class, "deviceId", deviceId,
                    "realm.where(User::class.\u2026, deviceId).findFirst()!!");
            // A null status does nothing further; false shows the retry dialog bound to
            // reloadView; only true sends the request.
            Boolean status = modal.netManager.isConnected();
            if (status != null) {
                if (!status) {
                    InternetErrorModal retryDialog = new InternetErrorModal();
                    retryDialog.showWithItem(ctx, reloadClick);
                } else {
                    // Everything that can fail while building and sending the request sits in this
                    // try, including user.getHash on a missing user, so such failures end in the
                    // retry dialog.
                    try {
                        // Окно ожидания
                        Context dialogCtx = modal.context;
                        View loadView = LayoutInflater.from(dialogCtx).inflate(R.layout.load_modal, null);
                        AlertDialog.Builder loadDialogBuilder = new AlertDialog.Builder(dialogCtx);
                        loadDialogBuilder.setView(loadView);
                        loadDialogBuilder.setCancelable(false);
                        // The wait dialog cannot be cancelled; it is stored in routeCache under
                        // "LoadModal" and in loadingDialog so the reply handlers can dismiss it.
                        final AlertDialog loadDialog = loadDialogBuilder.show();
                        final Window loadWindow = loadDialog.getWindow();
                        if (loadWindow != null) {
                            loadWindow.setBackgroundDrawableResource(android.R.color.transparent);
                        }
                        ApplicationClass.getInstance().routeCache.put("LoadModal", loadDialog);
                        modal.loadingDialog = loadDialog;

                        // Инфу о баннерах
                        ArrayList<BannerStats> bannerStats = new ArrayList<>();
                        ArrayList<LootboxStats> lootboxStats = new ArrayList<>();
                        // Only banners flagged as shown are reported; each boolean becomes 1 or 0,
                        // so isShow true and isClick false gives 1 and 0.
                        List<Banner> banners = modal.appDatabase.bannerDao().getAllByShow(true);
                        if (banners.size() > 0) {
                            for (Banner banner: banners)
                            {
                                boolean isShow = banner.isShow;
                                boolean isClick = banner.isClick;
                                bannerStats.add(new BannerStats(String.valueOf(banner.rowId), banner.bannerId, isShow?1:0, isClick?1:0, banner.showAt, banner.clickAt));
                            }
                        }

                        // Get Lootboxes
                        Realm lootboxRealm = modal.getRealm();
                        lootboxRealm.checkIfValid();
                        // Picks at most 10 lootbox records whose isSender equals 0, ordered by
                        // createdAt ascending; the same results object is passed on so the success
                        // path marks exactly these as opened.
                        RealmQuery query = new RealmQuery<>(lootboxRealm, LootboxRecord.class);
                        query.equalTo("isSender", Integer.parseInt("0"));
                        query.limit(10L);
                        query.sort("createdAt", Sort.ASCENDING);
                        final RealmResults lootboxes = query.findAll();

                        if (lootboxes.size() > 0) {
                            for (Object item : (RealmResults) lootboxes) {
                                LootboxRecord lootbox = (LootboxRecord) item;
                                // Each record is reported with 0 in the fourth position along with
                                // its two ids, creation time and type.
                                lootboxStats.add(new LootboxStats(lootbox.getId(), lootbox.getID(), lootbox.getCreatedAt(), 0, lootbox.getType()));
                            }
                        }

                        // Send Stats here
                        PurchaseRepository repository = PurchaseServiceFactory.createPurchaseService();
                        // The request runs on the io scheduler and its reply is delivered on the
                        // main thread, where the dialogs and Realm are touched; the two handlers
                        // split success and error.
                        repository.subscribePurchase(user.getHash(), deviceId, packageBox.packageId, 1, 0, modal.purchaseSource, bannerStats, lootboxStats, purchase.getOrderId(), purchase.getPurchaseToken(), purchase.getSignature())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe((Consumer<PurchaseVipResponse>) result -> onVipRequestResult(modal, ctx, lootboxes, deviceId, reloadClick, typePurchase, result),
                                        (Consumer<Throwable>) throwable -> onVipRequestError(modal, ctx, reloadClick, throwable));
                    } catch (Exception ex) {
                        // Закрываем диалоги
                        // Close wait dialog
                        if (modal.loadingDialog != null) {
                            modal.loadingDialog.dismiss();
                            modal.loadingDialog = null;
                        }

                            if (!modal.isClosed) {
                                InternetErrorModal retryDialog = new InternetErrorModal();
                                retryDialog.showWithItem(ctx, reloadClick);
                            }

                        String msg2 = "getVipAfterPurchase Exception: " + ex.toString();
                    }
                }
            }
        } else {
            String msg = "onAcknowledgePurchaseResponse: " + billingResult.getDebugMessage();
        }
    }

    /**
     * Called on a network or server error from the VIP request; dismisses the wait dialog and,
     * unless the modal is closed, shows a retry dialog wired to reloadView.
     */
    public static final void onVipRequestError(SubscribeModal modal, Context ctx, View reloadClick, Throwable throwable) {
        // Закрываем диалоги
        // Close wait dialog
        if (modal.loadingDialog != null) {
            modal.loadingDialog.dismiss();
            modal.loadingDialog = null;
        }

            if (!modal.isClosed) {
                InternetErrorModal retryDialog = new InternetErrorModal();
                retryDialog.showWithItem(ctx, reloadClick);
            }

        String msg1 = "getVipAfterPurchase error: " + throwable.getMessage();
    }

    /**
     * Only a result field equal to "successful" upgrades the user; any other value is handled like
     * an error, with the wait dialog closed and the retry dialog shown.
     */
    public static final void onVipRequestResult(SubscribeModal modal, Context ctx, RealmResults lootboxes, String deviceId, View reloadClick, String typePurchase, PurchaseVipResponse result) {
        String msg = "getVipAfterPurchase OK: " + result;
        if ("successful".equals(result.result)) {
            // Close wait dialog
            if (modal.loadingDialog != null) {
                modal.loadingDialog.dismiss();
                modal.loadingDialog = null;
            }

            // The wait dialog is swapped for a new load_modal with the progress view hidden and
            // the success view shown, and this dialog becomes loadingDialog.
            LayoutInflater layoutInflater = LayoutInflater.from(ctx);
            final View dialogCustomView = layoutInflater.inflate(R.layout.load_modal, null);

            AlertDialog.Builder alertDialogBuilder = AppHelpers.createAlertDialogBuilder(ctx, dialogCustomView);
            alertDialogBuilder.setCancelable(false);
            final AlertDialog mAlertDialog = alertDialogBuilder.show();
            final Window window = mAlertDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            ApplicationClass.getInstance().routeCache.put("LoadModal", mAlertDialog);

            ((RelativeLayout) dialogCustomView.findViewById(ViewIds.loadProgressContainer)).setVisibility(View.INVISIBLE);
            ((RelativeLayout) dialogCustomView.findViewById(ViewIds.loadProgressContainerSuccessful)).setVisibility(View.VISIBLE);
            modal.loadingDialog = mAlertDialog;

            // Marks as opened each lootbox that was sent in the stats, by its ID, so later
            // requests no longer pick it up by this query.
            if (lootboxes.size() > 0) {
                for (Object item : (RealmResults) lootboxes) {
                    LootboxRecord lootbox = (LootboxRecord) item;
                    LootboxGranter granter = new LootboxGranter();
                    granter.markOpened(modal.getRealm(), lootbox.getID());
                }
            }

            // Делаем VIP
            UserDao userDao = new UserDao();
            // Stores the server's isVip value for the user with this deviceId through
            // UserDao.setScale.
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


                        // After three seconds, an open modal either gets its close button clicked,
                        // after a trial upgrade if typePurchase is "trial", or has its fragment
                        // refreshed; a closed modal is left alone.
                        if (!modal.isClosed) {
                            if (modal.closeButton != null) {

                                if (typePurchase.equals("trial")) {
                                    // Делаем пользователя Trial
                                    Realm realm = modal.getRealm();
                                    // The trial flag is written inside a Realm transaction; any
                                    // exception, such as a missing user row, is swallowed and the
                                    // close still happens.
                                    try {
                                        realm.beginTransaction();
                                        realm.checkIfValid();
                                        RealmQuery query = new RealmQuery<>(realm, User.class);
                                        query.equalTo("deviceId", deviceId);
                                        User user = (User) query.findFirst();
                                        user.setIsVip(1);
                                        realm.commitTransaction();
                                    } catch (Exception e) {
                                    }
                                }

                                // Нажимаем на кнопку закрыть
                                modal.closeButton.callOnClick();
                            } else {
                                // Detaching and reattaching the same fragment in one transaction
                                // recreates its view so it redraws with the new status; nothing
                                // happens without a fragment manager.
                                if (modal.fragmentManager != null) {
                                    FragmentTransaction transaction = modal.fragmentManager.beginTransaction();
                                    transaction.detach(modal.fragment);
                                    transaction.attach(modal.fragment);
                                    transaction.commit();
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
                    InternetErrorModal retryDialog = new InternetErrorModal();
                    retryDialog.showWithItem(ctx, reloadClick);
                }

            String msg1 = "getVipAfterPurchase error1: " + result.toString();
        }
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    /**
     * Returns realm2, the Realm used for users and lootboxes in every step.
     */
    public final Realm getRealm() {
        return realm2;
    }


    /**
     * Needs a ready billing client; queries the one subscription SKU asynchronously and continues
     * in onSkuDetails with this modal.
     */
    public final void launchSubscription(String mSkuID) {

        // Launch flow
        List<String> skuList = new ArrayList<>();
        skuList.add(mSkuID);

        String msg = "mSkuID: " + mSkuID;

        ArrayList<String> skus = new ArrayList<>(skuList);
        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
        skuDetailsParams.setType("subs");
        skuDetailsParams.setSkusList(skus);

        billingClient.querySkuDetailsAsync(skuDetailsParams.build(), (billingResult, skuDetails) -> onSkuDetails(this, billingResult, skuDetails));

    }

    /** A subscription bought from this modal is granted as the app grants any bought subscription. */
    public final void handlerPurchase(List<Purchase> purchases) {
        // Each purchase is handed to MainActivity's billing repository, so activity must be a
        // MainActivity or the cast throws.
        for (Purchase purchase : purchases) {
            ((MainActivity) activity).billingRepository.grantSubscription(purchase);
        }
    }

    /**
     * Vibrates, logs a close event tagged with the location, type and price, then only dismisses
     * the dialog.
     */
    public static final void onCloseClick(SubscribeModal modal, Context ctx, String location, String typePurchase, ShopPackage packageBox, AlertDialog dialog, View view) {
        // Вибрация с длительностью по умолчанию
        modal.vibrateIfEnabled(ctx);
        Bundle bundleCancel = new Bundle();
        bundleCancel.putString("modal_close", "subscibe_" + location);
        bundleCancel.putString(FirebaseAnalytics.Param.ITEM_NAME, typePurchase);
        bundleCancel.putString(FirebaseAnalytics.Param.PRICE, packageBox.price);
        bundleCancel.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "subscibe_" + location);
        modal.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleCancel);

        dialog.dismiss();
    }

    /**
     * Order matters: log, dismiss the modal, look up the user, build the product id, save skuId,
     * packageBox and typePurchase, then start billing, because the acknowledge callback later
     * reads those saved fields.
     */
    public static final void onBuyClick(SubscribeModal modal, Context ctx, String location, String typePurchase, ShopPackage packageBox, AlertDialog dialog, Realm realm, String deviceId, View view) {
        modal.vibrateIfEnabled(ctx);

        Bundle bundleBuy = new Bundle();
        bundleBuy.putString("modal_action", "subscibe_buy_" + location);
        bundleBuy.putString(FirebaseAnalytics.Param.ITEM_NAME, typePurchase);
        bundleBuy.putString(FirebaseAnalytics.Param.PRICE, packageBox.price);
        bundleBuy.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "subscibe_buy_" + location);
        modal.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleBuy);

        // Close Modal first
        dialog.dismiss();

        realm.checkIfValid();
        RealmQuery query = new RealmQuery<>(realm, User.class);
        query.equalTo("deviceId", deviceId);
        final User user = (User) query.findFirst();

        // The id starts with "product_model_", gets a part from AppHelpers.appendAndSuffix for
        // this user followed by "_subs_", and ends with packageId.
        StringBuilder builder = AppHelpers.newBuilderWith("product_model_");
        AppHelpers.appendAndSuffix(user, builder, "_subs_");
        String mSkuID = builder.append(packageBox.packageId).toString();

        // Сохраняем выбранный пакет и его ИД
        modal.skuId = mSkuID;
        modal.packageBox = packageBox;

        modal.typePurchase = typePurchase;

        String msg = "Проверяем соединение с Google Play. Делаем запрос на покупку";
        // Query the SKU right away if the billing client is ready, otherwise connect first
        if (modal.billingClient.isReady()) {
            modal.launchSubscription(mSkuID);
        } else {
            modal.billingClient.startConnection(
                    new BillingSetupListener(modal, mSkuID)
            );
        }
    }

    /**
     * Logs a policy event, opens the policy screen through the nav host with vipModal "shop" and
     * the purchase type, and only then dismisses the modal.
     */
    public static final void onPolicyClick(SubscribeModal modal, Context ctx, String location, String typePurchase, ShopPackage packageBox, Activity activity, AlertDialog dialog, View view) {
        modal.vibrateIfEnabled(ctx);

        Bundle bundleBuy = new Bundle();
        bundleBuy.putString("modal_action", "subscibe_policy_" + location);
        bundleBuy.putString(FirebaseAnalytics.Param.ITEM_NAME, typePurchase);
        bundleBuy.putString(FirebaseAnalytics.Param.PRICE, packageBox.price);
        bundleBuy.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "subscibe_policy_" + location);
        modal.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleBuy);


        Bundle bundleNavigate = new Bundle();
        bundleNavigate.putString("vipModal", "shop");
        bundleNavigate.putString("vipType", typePurchase);

        NavController controller = Navigation.findNavController(activity, R.id.nav_host_fragment);
        controller.navigate(R.id.policyViewFragment, bundleNavigate);


        dialog.dismiss();
    }

    /**
     * Uses only the first entry of the details list; whether the branch runs depends only on the
     * list being non-empty, not on the response code in p0.
     */
    public static final void onSkuDetails(SubscribeModal modal, BillingResult p0, List<SkuDetails> p1) {

        String msg = "skuDetails: " + p1;

        if (p1 != null && p1.size() > 0) {
            // Saves title, currency and price in micros for the later revenue report; in micros a
            // price of 4.99 is 4990000.
            modal.productTitle = p1.get(0).getTitle();
            modal.currencyCode = p1.get(0).getPriceCurrencyCode();
            modal.priceMicros = p1.get(0).getPriceAmountMicros();

            // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
            flowParamsBuilder.setSkuDetails(p1.get(0));
            BillingFlowParams billingFlowParams = flowParamsBuilder.build();
            // The flow is launched on modal.activity; a response code of 0 only changes the log
            // message, and any other code leaves no further action here.
            BillingResult responseCode = modal.billingClient.launchBillingFlow(modal.activity, billingFlowParams);
            if (responseCode.getResponseCode() == 0) {
                msg = "Показывается окно покупки";
            }
        } else {
            // Показываем не загруженную платежку
            Context ctx = modal.context;
            LayoutInflater layoutInflater = LayoutInflater.from(ctx);

            final View dialogCustomView = layoutInflater.inflate(R.layout.load_modal, null);

            AlertDialog.Builder alertDialogBuilder = AppHelpers.createAlertDialogBuilder(ctx, dialogCustomView);
            alertDialogBuilder.setCancelable(false);
            final AlertDialog mAlertDialog = alertDialogBuilder.show();
            final Window window = mAlertDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            ApplicationClass.getInstance().routeCache.put("LoadModal", mAlertDialog);

            ((RelativeLayout)dialogCustomView.findViewById(ViewIds.loadProgressContainer)).setVisibility(View.INVISIBLE);
            ((RelativeLayout)dialogCustomView.findViewById(ViewIds.loadProgressContainerError)).setVisibility(View.VISIBLE);
            modal.loadingDialog = mAlertDialog;

            // The error dialog closes itself after three seconds; if another path already cleared
            // loadingDialog, the timer does nothing.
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
