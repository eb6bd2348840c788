package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;

import kotlin.jvm.internal.Ref;

import app.shop.pack.ShopPack;
import app.ads.VibrationHelper;
import app.shop.model.ShopPackage;

import plus.talnerio.ApplicationClass;

public final class SubscribeErrorModal extends VibrationHelper {
    public String dialogTag = "SubscribeErrorModal";

    public static final void onCloseClick(SubscribeErrorModal owner,
                                          Context ctx,
                                          Ref.ObjectRef firebaseAnalytics,
                                          AlertDialog mAlertDialog,
                                          View view) {
        vibrateIfEnabled(owner, ctx, 0L, 2, null);

        Bundle mBundle = f.b.b.a.a.d("modal_close", "subs_error", "content_type", "subs_error");

        ((FirebaseAnalytics) firebaseAnalytics.element).logEvent("select_content", mBundle);
        ApplicationClass.getInstance().routeCache.remove(owner.dialogTag);
        mAlertDialog.dismiss();
    }

    public static final void onBuyClick(SubscribeErrorModal owner,
                                        Context ctx,
                                        Ref.ObjectRef firebaseAnalytics,
                                        AlertDialog mAlertDialog,
                                        Ref.ObjectRef subscribePack,
                                        Activity activity,
                                        Realm realm,
                                        Ref.ObjectRef purchaseType,
                                        View view) {
        try {


            vibrateIfEnabled(owner, ctx, 0L, 2, null);

            Bundle mBundle = f.b.b.a.a.d("modal_action", "subs_buy", "content_type", "subs_buy");

            ((FirebaseAnalytics) firebaseAnalytics.element).logEvent("select_content", mBundle);
            ApplicationClass.getInstance().routeCache.remove(owner.dialogTag);
            mAlertDialog.dismiss();

            if (subscribePack.element != null) {
                ShopPackage packageBox =
                        new ShopPackage(
                                ((ShopPack) subscribePack.element).getPrimaryKey(),
                                ((ShopPack) subscribePack.element).getId(),
                                ((ShopPack) subscribePack.element).getCurrency(),
                                ((ShopPack) subscribePack.element).getPackageType(),
                                ((ShopPack) subscribePack.element).getName(),
                                ((ShopPack) subscribePack.element).getDescription(),
                                0,
                                ((ShopPack) subscribePack.element).getLootboxCount(),
                                ((ShopPack) subscribePack.element).getSubscriptionUnit(),
                                ((ShopPack) subscribePack.element).getSubscriptionDuration(),
                                ((ShopPack) subscribePack.element).getPrice(),
                                ((ShopPack) subscribePack.element).getDividend(),
                                ((ShopPack) subscribePack.element).getStatus(),
                                ((ShopPack) subscribePack.element).getActivateAt(),
                                ((ShopPack) subscribePack.element).getExpirationDate(),
                                ((ShopPack) subscribePack.element).getActionUnit(),
                                ((ShopPack) subscribePack.element).getActionFinishedAt(),
                                ((ShopPack) subscribePack.element).getActionDuration(),
                                ((ShopPack) subscribePack.element).getTemplate(),
                                ((ShopPack) subscribePack.element).getCurrPrice()
                        );

                vibrateIfEnabled(owner, ctx, 0L, 2, null);
                    SubscribeModal subscribeModal = new SubscribeModal();
                    subscribeModal.showSubscribeModal(ctx, activity, realm, packageBox, (String) purchaseType.element, "subs_push");
            }


        } catch (Throwable th) {
            throw th;
        }
    }
}
