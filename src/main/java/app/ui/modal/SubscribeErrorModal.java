/*
 * Handles the two buttons of a subscription error dialog. Each handler vibrates when enabled, logs
 * a select_content analytics event, removes the dialog's tag from the application routeCache and
 * dismisses the dialog. If a subscription pack is present, the buy handler then copies it into a
 * ShopPackage and hands it to SubscribeModal.onBuyClick. Callers pass shared values in
 * Ref.ObjectRef holders, and their elements are read at click time.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;

import kotlin.jvm.internal.Ref;

import app.shop.pack.ShopPack;
import app.ads.VibrationHelper;
import app.shop.model.ShopPackage;

import app.util.AppHelpers;

import plus.talnerio.ApplicationClass;

/**
 * Extends VibrationHelper to get vibrateIfEnabled, which both handlers call on the owner instance.
 */
public final class SubscribeErrorModal extends VibrationHelper {
    /**
     * Key for this dialog in routeCache; both handlers remove it before dismissing.
     */
    public String dialogTag = "SubscribeErrorModal";

    public static final void onCloseClick(SubscribeErrorModal owner,
                                          Context ctx,
                                          Ref.ObjectRef firebaseAnalytics,
                                          AlertDialog mAlertDialog,
                                          View view) {
        owner.vibrateIfEnabled(ctx);

        // The close event uses the modal_close and subs_error labels. The element of
        // firebaseAnalytics is cast without a null check, so it must hold a FirebaseAnalytics
        // instance.
        Bundle mBundle = AppHelpers.bundleTwoStrings("modal_close", "subs_error", "content_type", "subs_error");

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


            owner.vibrateIfEnabled(ctx);

            Bundle mBundle = AppHelpers.bundleTwoStrings("modal_action", "subs_buy", "content_type", "subs_buy");

            ((FirebaseAnalytics) firebaseAnalytics.element).logEvent("select_content", mBundle);
            ApplicationClass.getInstance().routeCache.remove(owner.dialogTag);
            // The dialog is dismissed before the pack check, so it closes even when no pack is set
            // and nothing is bought.
            mAlertDialog.dismiss();

            if (subscribePack.element != null) {
                // Copies the pack's fields into a ShopPackage in constructor order, with 0 passed
                // as the seventh argument.
                ShopPackage packageBox =
                        new ShopPackage(
                                ((ShopPack) subscribePack.element).getPrimaryKey(),
                                ((ShopPack) subscribePack.element).getId(),
                                ((ShopPack) subscribePack.element).m(),
                                ((ShopPack) subscribePack.element).M2(),
                                ((ShopPack) subscribePack.element).H(),
                                ((ShopPack) subscribePack.element).o(),
                                0,
                                ((ShopPack) subscribePack.element).N3(),
                                ((ShopPack) subscribePack.element).z0(),
                                ((ShopPack) subscribePack.element).r3(),
                                ((ShopPack) subscribePack.element).l(),
                                ((ShopPack) subscribePack.element).m1(),
                                ((ShopPack) subscribePack.element).k(),
                                ((ShopPack) subscribePack.element).getActivateAt(),
                                ((ShopPack) subscribePack.element).getExpirationDate(),
                                ((ShopPack) subscribePack.element).getActionUnit(),
                                ((ShopPack) subscribePack.element).z1(),
                                ((ShopPack) subscribePack.element).T2(),
                                ((ShopPack) subscribePack.element).I0(),
                                ((ShopPack) subscribePack.element).j()
                        );

                // Together with the earlier call, the owner vibrates twice on this path.
                owner.vibrateIfEnabled(ctx);
                    SubscribeModal subscribeModal = new SubscribeModal();
                    // A new SubscribeModal gets the source subs_push, the purchase type from its
                    // holder, the already dismissed dialog, the Realm and the device's
                    // Settings.Secure.ANDROID_ID.
                    SubscribeModal.onBuyClick(subscribeModal, ctx, "subs_push", (String) purchaseType.element, packageBox, mAlertDialog, realm, Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID), view);
            }


        } catch (Throwable th) {
            throw th;
        }
    }
}
