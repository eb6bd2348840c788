/*
 * Shows a non-cancelable card dialog with one button and keeps the open dialog in the app-wide
 * routeCache under this instance's tag. showCard builds the card and wires its button to
 * onCardButtonClick, which passes the cache, the tag, the dialog and the caller's listener to
 * AppHelpers.removeDismissAndInvoke. onStorageCardClick closes the current card and opens a
 * second, labelled card whose button leads to onStorageCardButtonClick. Every shown card is stored
 * under the same tag, so the cache holds only the newest one. Each close path first vibrates and
 * blanks the card's images through clearCardViews.
 */
package app.ui.modal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.resources.ViewIds;
import app.ads.VibrationHelper;

import androidx.appcompat.app.AlertDialog;

import com.facebook.appevents.AppEventsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;
import app.util.AppHelpers;

public final class CardModalDialog extends VibrationHelper {
    /**
     * This is the routeCache key for every put and remove here; it is public and mutable, so
     * changing it while a card is open makes the later remove miss the stored dialog.
     */
    public String tag = "CardModal";

    /**
     * Vibration and image clearing run before the hand-off, so they happen even if the listener
     * opens something new.
     */
    public static final void onCardButtonClick(CardModalDialog modal, Context ctx, View mDialogView, AlertDialog mAlertDialog, Function0 listener, View clickedView) {
        modal.vibrateIfEnabled(ctx);
        modal.clearCardViews(mDialogView);
        AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, modal.tag, mAlertDialog, listener);
    }

    // Closes the current card and opens the storage card with the given label.
    public static final void onStorageCardClick(CardModalDialog modal, Context ctx, View mDialogView, AlertDialog mAlertDialog, String cardLabel, View clickedView) {
        // The old card's entry is removed and the card dismissed before the new one is created,
        // and the put below then stores the storage dialog under the same tag.
        modal.vibrateIfEnabled(ctx);
        modal.clearCardViews(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.tag);
        mAlertDialog.dismiss();
        // Only the body text comes from a string resource; the label is the caller's cardLabel.
        String cardText = ctx.getString(R.string.cardTextStrorage2);
        View storageDialogView = LayoutInflater.from(ctx).inflate(R.layout.card_modal, (ViewGroup)null);
        AlertDialog.Builder storage_builder = AppHelpers.createAlertDialogBuilder(ctx, storageDialogView);
        // Back or outside taps cannot close the card, so the button path is the only one that
        // removes the cache entry.
        storage_builder.setCancelable(false);
        AlertDialog storageDialog = storage_builder.create();
        storageDialog.show();
        Window mWindow = storageDialog.getWindow();
        // getWindow can return null, so the background is set only when a window exists.
        if (mWindow != null) {
            mWindow.setBackgroundDrawableResource(17170445);
        }

        ApplicationClass.getInstance().routeCache.put(modal.tag, storageDialog);
        TextView mCardLabel = (TextView)storageDialogView.findViewById(ViewIds.cardLabel);
        mCardLabel.setText((CharSequence)cardLabel);
        TextView mCardText = (TextView)storageDialogView.findViewById(ViewIds.cardText);
        mCardText.setText((CharSequence)cardText);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        AppEventsLogger event_lograw = AppEventsLogger.newLogger(ctx);
        // The same event name goes to Firebase and, with value 1.0, to the Facebook logger.
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "show_storage_card_modal2");
        AppHelpers.reportEventWithMetric(event_lograw, "show_storage_card_modal2", 1.0D, "show_storage_card_modal2");
        FrameLayout mCardBtn = (FrameLayout)storageDialogView.findViewById(ViewIds.cardBtn);
        // The lambda captures the new view and dialog, so this button closes the storage card, not
        // the one already dismissed.
        mCardBtn.setOnClickListener(v1 -> onStorageCardButtonClick(modal, ctx, storageDialogView, storageDialog, v1));
    }

    /**
     * Same close steps as onCardButtonClick, but with no listener to call afterwards.
     */
    public static final void onStorageCardButtonClick(CardModalDialog modal, Context ctx, View mDialogView, AlertDialog mAlertDialog, View clickedView) {
        modal.vibrateIfEnabled(ctx);
        modal.clearCardViews(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.tag);
        mAlertDialog.dismiss();
    }

    /**
     * methodId only shapes the event name; for example, methodId 3 logs
     * "show_method_3_onbording_card".
     */
    public final void showCard(Context ctx, int methodId, String cardText, Function0<Unit> listener) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View mDialogView = inflater.inflate(R.layout.card_modal, (ViewGroup)null);
        AlertDialog.Builder new_builder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        new_builder.setCancelable(false);
        AlertDialog mAlertDialog = new_builder.create();
        mAlertDialog.show();
        Window mWindow = mAlertDialog.getWindow();
        if (mWindow != null) {
            mWindow.setBackgroundDrawableResource(17170445);
        }

        ApplicationClass.getInstance().routeCache.put(this.tag, mAlertDialog);
        TextView mCardLabel = (TextView)mDialogView.findViewById(ViewIds.cardLabel);
        // This card has no title, so the label is removed from the layout rather than left empty.
        mCardLabel.setVisibility(View.GONE);
        TextView mCardText = (TextView)mDialogView.findViewById(ViewIds.cardText);
        mCardText.setText((CharSequence)cardText);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        AppEventsLogger event_lograw = AppEventsLogger.newLogger(ctx);
        // The event is logged three times under one name: to Firebase with an empty Bundle, to
        // Facebook with value 1.0, and through the AppHelpers helper with null parameters.
        firebaseAnalytics.logEvent("show_method_" + methodId + "_onbording_card", new Bundle());
        event_lograw.logEvent("show_method_" + methodId + "_onbording_card", 1.0D);
        AppHelpers.reportEventAndGetInstance(AppHelpers.appendIntAndString(new StringBuilder().append("show_method_"), methodId, "_onbording_card"))
                .logEvent("show_method_" + methodId + "_onbording_card", null);
        FrameLayout mCardBtn = (FrameLayout)mDialogView.findViewById(ViewIds.cardBtn);
        mCardBtn.setOnClickListener(v1 -> onCardButtonClick(this, ctx, mDialogView, mAlertDialog, listener, v1));

    }

    /**
     * Releases the card's images before dismissal; any failure, such as a missing view giving a
     * NullPointerException or a wrong cast, is swallowed so closing still goes on.
     */
    public final void clearCardViews(View mDialogView) {
        try {
            ImageView cardTop = (ImageView)mDialogView.findViewById(ViewIds.cardTop);
            cardTop.setImageResource(0);
            RelativeLayout cardMiddle = (RelativeLayout)mDialogView.findViewById(ViewIds.cardMiddle);
            cardMiddle.setBackground((Drawable)null);
            ImageView cardBottom = (ImageView)mDialogView.findViewById(ViewIds.cardBottom);
            cardBottom.setImageResource(0);
            FrameLayout cardBtn = (FrameLayout)mDialogView.findViewById(ViewIds.cardBtn);
            cardBtn.setBackground((Drawable)null);
        } catch (Exception ignored) {
        }

    }

}
