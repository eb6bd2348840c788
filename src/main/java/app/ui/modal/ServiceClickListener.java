/*
 * Click listener that stores a SubscribeModal, context, title, URL, shop package, activity and
 * dialog, and on each click passes them and the clicked view to SubscribeModal.onPolicyClick.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.shop.model.ShopPackage;

public final class ServiceClickListener implements View.OnClickListener {
    public final SubscribeModal subscribeModal;
    public final Context context;
    public final String title;
    public final String url;
    public final ShopPackage shopPackage;
    public final Activity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View mView) {
        // title and url are separate String arguments, so swapping their order here would still
        // compile but pass the wrong values.
        SubscribeModal.onPolicyClick(this.subscribeModal, this.context, this.title, this.url, this.shopPackage, this.activity, this.dialog, mView);
    }

    public ServiceClickListener(SubscribeModal subscribeModal, Context context, String title, String url, ShopPackage shopPackage, Activity activity, AlertDialog dialog) {
        this.subscribeModal = subscribeModal;
        this.context = context;
        this.title = title;
        this.url = url;
        this.shopPackage = shopPackage;
        this.activity = activity;
        this.dialog = dialog;
    }

}
