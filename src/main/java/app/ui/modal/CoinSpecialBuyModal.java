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
import app.main.ui.billing.BillingRepository;
import app.ads.VibrationHelper;

import e.b.k.g_2;

import f.c.m0.i_2;

import app.realm.s;

import io.realm.RealmQuery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import plus.talnerio.ApplicationClass;
import plus.talnerio.MainActivity;
import plus.talnerio.R;

public final class CoinSpecialBuyModal extends VibrationHelper {
    public String tag = "CoinSpecialBuyModal";

    public static final void onBuyClick(CoinSpecialBuyModal modal, Context ctx, FirebaseAnalytics firebaseAnalytics, i_2 event_lograw,
            MainActivity mainActivity, Ref.ObjectRef user, Ref.ObjectRef coinPack, View clickedView) {
        modal.vibrateIfEnabled(ctx);
        f.b.b.a.a.u0(firebaseAnalytics, "shop_coin_special");
        f.b.b.a.a.k(event_lograw, "shop_coin_special", 1.0D, "shop_coin_special").l("shop_coin_special", null);

        BillingRepository billingRepository = mainActivity.billing;

        StringBuilder appendedToSuffix = f.b.b.a.a.d0(billingRepository, "product_model_");
        f.b.b.a.a.F0((User)user.element, appendedToSuffix, "_coin_");

        ShopCoin pack = (ShopCoin)coinPack.element;

        String sku = appendedToSuffix.append(pack.getId()).toString();
        billingRepository.buySku(sku);
    }

    public static final void onCloseClick(CoinSpecialBuyModal modal, Context ctx, View mDialogView, g_2 mAlertDialog, Function0 listener, View clickedView) {
        modal.vibrateIfEnabled(ctx);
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
        f.b.b.a.a.D0(ApplicationClass.getInstance().routeCache, modal.tag, mAlertDialog, listener);
    }

    public final void showCoinSpecialBuy(Context ctx, MainActivity mainActivity, s realm, Function0<Unit> listener) {
        String deviceId = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View mDialogView = inflater.inflate(R.layout.coin_special_buy_modal, (ViewGroup)null);
        g_2.a new_builder = f.b.b.a.a.j(ctx, mDialogView);
        new_builder.a.h = false;
        g_2 mAlertDialog = new_builder.c();
        Window mWindow = mAlertDialog.getWindow();
        if (mWindow != null) {
            mWindow.setBackgroundDrawableResource(17170445);
        }

        ApplicationClass.getInstance().routeCache.put(this.tag, mAlertDialog);
        Ref.ObjectRef<ShopCoin> coinPack = new Ref.ObjectRef<>();
        realm.a();
        RealmQuery query = new RealmQuery(realm, ShopCoin.class);
        query.b("type", 3);
        coinPack.element = (ShopCoin)query.e();
        Ref.ObjectRef<User> user = new Ref.ObjectRef<>();
        realm.a();
        user.element = (User)f.b.b.a.a.u(realm, User.class, "deviceId", deviceId, "realm.where(User::class.\u2026, deviceId).findFirst()!!");
        String msg = "coinPack: " + coinPack.element;

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        i_2 event_lograw = i_2.a.b(ctx);
        TextView mCountCoin = (TextView)mDialogView.findViewById(ViewIds.coinSpecialBuyModalCountCoin);
        mCountCoin.setText((CharSequence)String.valueOf(coinPack.element.getCount()));
        TextView mCountCoinOld = (TextView)mDialogView.findViewById(ViewIds.coinSpecialBuyModalCountCoinOld);
        mCountCoinOld.setText((CharSequence)coinPack.element.getOldCount());
        TextView mBtnText = (TextView)mDialogView.findViewById(ViewIds.coinSpecialBuyModalBtnText);
        mBtnText.setText((CharSequence)coinPack.element.getPrice());
        FrameLayout mBtn = (FrameLayout)mDialogView.findViewById(ViewIds.coinSpecialBuyModalBtn);
        mBtn.setOnClickListener(v1 -> onBuyClick(this, ctx, firebaseAnalytics, event_lograw, mainActivity, user, coinPack, v1));
        ImageView mClose = (ImageView)mDialogView.findViewById(ViewIds.coinSpecialBuyModalClose);
        mClose.setOnClickListener(v1 -> onCloseClick(this, ctx, mDialogView, mAlertDialog, listener, v1));

    }

}
