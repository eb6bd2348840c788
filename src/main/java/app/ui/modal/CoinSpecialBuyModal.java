/*
 * Shows a special coin-pack offer dialog that the back button and outside taps cannot dismiss, and
 * wires its buy and close buttons. When shown, the dialog is stored in the app-wide routeCache
 * under the modal's tag. The first stored ShopCoin of type 3 fills the texts, and the user is
 * found by the device's android_id. Both go into Ref holders that the button lambdas read at click
 * time. Buy logs the purchase event and asks the billing repository to buy a SKU built from the
 * user and the pack, while close releases images and hands the cache entry, dialog and listener to
 * a helper.
 */
package app.ui.modal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.resources.ViewIds;
import app.shop.coin.ShopCoin;
import app.settings.model.User;
import app.core.billing.repository.BillingRepository;
import app.ads.VibrationHelper;
import app.util.AppHelpers;

import androidx.appcompat.app.AlertDialog;

import com.facebook.appevents.AppEventsLogger;

import io.realm.Realm;

import io.realm.RealmQuery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import plus.talnerio.ApplicationClass;
import plus.talnerio.MainActivity;
import plus.talnerio.R;

public final class CoinSpecialBuyModal extends VibrationHelper {
    /**
     * Key for this dialog in routeCache; showCoinSpecialBuy stores under it and onCloseClick
     * passes it back, so both sides must use the same value.
     */
    public String tag = "CoinSpecialBuyModal";

    /**
     * Runs on a buy tap: vibrates if enabled, logs "shop_coin_special" to Firebase and Facebook
     * App Events, then starts a purchase. user and coinPack are the holders filled in
     * showCoinSpecialBuy, so their current contents are read here.
     */
    public static final void onBuyClick(CoinSpecialBuyModal modal, Context ctx, FirebaseAnalytics firebaseAnalytics, AppEventsLogger event_lograw,
            MainActivity mainActivity, Ref.ObjectRef user, Ref.ObjectRef coinPack, View clickedView) {
        modal.vibrateIfEnabled(ctx);
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "shop_coin_special");
        AppHelpers.reportEventWithMetric(event_lograw, "shop_coin_special", 1.0D, "shop_coin_special").logEvent("shop_coin_special", null);

        BillingRepository billingRepository = mainActivity.billingRepository;

        // The SKU is built in one StringBuilder: the helper starts it from the repository and the
        // "product_model_" prefix, the user step adds its part and "_coin_", and pack.b() is
        // appended last.
        StringBuilder appendedToSuffix = AppHelpers.requireNonNullAndBuild(billingRepository, "product_model_");
        AppHelpers.appendAndSuffix((User)user.element, appendedToSuffix, "_coin_");

        ShopCoin pack = (ShopCoin)coinPack.element;

        String sku = appendedToSuffix.append(pack.b()).toString();
        billingRepository.buySku(sku);
    }

    public static final void onCloseClick(CoinSpecialBuyModal modal, Context ctx, View mDialogView, AlertDialog mAlertDialog, Function0 listener, View clickedView) {
        modal.vibrateIfEnabled(ctx);
        // Images are cleared inside a try so that a missing view or failed cast cannot stop the
        // helper call below from running.
        try {
            FrameLayout mContent = (FrameLayout)mDialogView.findViewById(ViewIds.coinSpecialBuyModalContent);
            mContent.setBackground((Drawable)null);
            ImageView mClose = (ImageView)mDialogView.findViewById(ViewIds.coinSpecialBuyModalClose);
            mClose.setImageResource(0);
            ImageView mCountCoinOldLine = (ImageView)mDialogView.findViewById(ViewIds.coinSpecialBuyModalCountCoinOldLine);
            mCountCoinOldLine.setImageResource(0);
            ImageView mBtnIcon = (ImageView)mDialogView.findViewById(ViewIds.coinSpecialBuyModalBtnIcon);
            mBtnIcon.setImageResource(0);
        } catch (Exception ignored) {
        }
        // Called whether or not clearing succeeded, with the same tag that was used to store the
        // dialog.
        AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, modal.tag, mAlertDialog, listener);
    }

    /**
     * The dialog is shown before its views are filled and its listeners attached, and the local
     * variables are captured by the click lambdas.
     */
    public final void showCoinSpecialBuy(Context ctx, MainActivity mainActivity, Realm realm, Function0<Unit> listener) {
        String deviceId = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View mDialogView = inflater.inflate(R.layout.coin_special_buy_modal, (ViewGroup)null);
        AlertDialog.Builder new_builder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        // The dialog cannot be cancelled, so the close button is the only way through
        // onCloseClick, the routeCache handoff and the listener.
        new_builder.setCancelable(false);
        AlertDialog mAlertDialog = new_builder.show();
        Window mWindow = mAlertDialog.getWindow();
        if (mWindow != null) {
            mWindow.setBackgroundDrawableResource(17170445);
        }

        ApplicationClass.getInstance().routeCache.put(this.tag, mAlertDialog);
        Ref.ObjectRef<ShopCoin> coinPack = new Ref.ObjectRef<>();
        // The Realm is checked before each query, so a closed or wrong-thread Realm fails here
        // before a query is built.
        realm.checkIfValid();
        RealmQuery query = new RealmQuery(realm, ShopCoin.class);
        // Only the first match is used. The views below read coinPack.element without a null
        // check, so a ShopCoin with type 3 must exist.
        query.equalTo("type", 3);
        coinPack.element = (ShopCoin)query.findFirst();
        Ref.ObjectRef<User> user = new Ref.ObjectRef<>();
        realm.checkIfValid();
        // The user row is matched on deviceId equal to the android_id read above.
        user.element = (User)AppHelpers.queryFirstMatch(realm, User.class, "deviceId", deviceId, "realm.where(User::class.\u2026, deviceId).findFirst()!!");
        String msg = "coinPack: " + coinPack.element;

        // Both loggers are created once per showing and captured by the buy lambda.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        AppEventsLogger event_lograw = AppEventsLogger.newLogger(ctx);
        TextView mCountCoin = (TextView)mDialogView.findViewById(ViewIds.coinSpecialBuyModalCountCoin);
        mCountCoin.setText((CharSequence)String.valueOf(coinPack.element.E()));
        TextView mCountCoinOld = (TextView)mDialogView.findViewById(ViewIds.coinSpecialBuyModalCountCoinOld);
        mCountCoinOld.setText((CharSequence)coinPack.element.o());
        TextView mBtnText = (TextView)mDialogView.findViewById(ViewIds.coinSpecialBuyModalBtnText);
        mBtnText.setText((CharSequence)coinPack.element.l());
        FrameLayout mBtn = (FrameLayout)mDialogView.findViewById(ViewIds.coinSpecialBuyModalBtn);
        // The lambda passes the Ref holders rather than their values, so onBuyClick sees whatever
        // they hold when the tap happens.
        mBtn.setOnClickListener(v1 -> onBuyClick(this, ctx, firebaseAnalytics, event_lograw, mainActivity, user, coinPack, v1));
        ImageView mClose = (ImageView)mDialogView.findViewById(ViewIds.coinSpecialBuyModalClose);
        mClose.setOnClickListener(v1 -> onCloseClick(this, ctx, mDialogView, mAlertDialog, listener, v1));

    }

}
