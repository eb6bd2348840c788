/*
 * Handles the two buttons of a game-restriction modal built on BaseModal. The open button gives
 * click feedback, logs an event to both analytics loggers and strips this modal's drawables. It
 * then shows a new LootboxDialog, using the caller's header views and two callbacks wrapped as
 * local lambdas, and dismisses itself last. The close button gives feedback, runs the close
 * listener and then dismisses.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.ui.base.dialog.BaseModal;
import app.resources.ViewIds;
import app.util.AppHelpers;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AlertDialog;

import com.facebook.appevents.AppEventsLogger;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import plus.talnerio.MainActivity;

public final class LootboxModalDialog extends BaseModal {

    public String modalKey = "GameRestrictionLootboxModal";

    // Logs the open event, releases this modal's drawables and opens the lootbox dialog.
    public static final void onOpenLootboxClick(LootboxModalDialog modal, Context ctx, ObjectRef firebaseAnalytics,
            ObjectRef fbEventsLogger, View dialogView, Activity activity, MainActivity mainActivity, View view,
            Realm realm, TextView headerCoinCount, ImageView headerCoinPlusImg, FrameLayout headerLootboxContainer,
            FrameLayout headerLootboxBadge, TextView headerLootboxBadgeNumber, int position, AlertDialog dialog,
            Function0 showCursor, Function0 cryptoCoinListener, View clicked) {
        BaseModal.clickFeedback(modal, ctx, 0L, 2, null);
        // Both holders are read through element when the click runs, and the value is cast. If a
        // holder's element was never set, the logging call receives null.
        AppHelpers.logAnalyticsEvent((FirebaseAnalytics) firebaseAnalytics.element, "game_restriction_lootbox_modal_open");
        // The same event name is passed twice, once on each side of the 1.0 value.
        AppHelpers.reportMetricEvent((AppEventsLogger) fbEventsLogger.element, "game_restriction_lootbox_modal_open", 1.0,
                "game_restriction_lootbox_modal_open");
        // Drawables are released here, but this dialog stays on screen until the dismiss at the
        // end of the method.
        modal.clearViews(dialogView);
        // These local wrappers adapt the caller's callbacks to the Function0 form that
        // LootboxDialog.show takes. Each invoke runs the captured callback once and returns Unit.
        final class ShowCursorCallback extends Lambda<Unit> implements Function0<Unit> {
            ShowCursorCallback() {
                super(0);
            }

            @Override
            public Unit invoke() {
                showCursor.invoke();
                return Unit.INSTANCE;
            }
        }
        final class CryptoCoinCallback extends Lambda<Unit> implements Function0<Unit> {
            CryptoCoinCallback() {
                super(0);
            }

            @Override
            public Unit invoke() {
                cryptoCoinListener.invoke();
                return Unit.INSTANCE;
            }
        }
        // The true flag and the position are passed straight through. Because dismiss follows
        // show, the new dialog opens before this one closes.
        new LootboxDialog().show(ctx, activity, mainActivity, view, realm, headerCoinCount, headerCoinPlusImg,
                headerLootboxContainer, headerLootboxBadge, headerLootboxBadgeNumber, true, new ShowCursorCallback(),
                position, new CryptoCoinCallback());
        dialog.dismiss();
    }

    public static final void onCloseClick(LootboxModalDialog modal, Context ctx, Function0 closeListener,
            AlertDialog dialog, View clicked) {
        BaseModal.clickFeedback(modal, ctx, 0L, 2, null);
        // The listener runs before dismiss, so it runs while this dialog is still showing.
        closeListener.invoke();
        dialog.dismiss();
    }

    // Releases the drawables held by the dialog's views.
    private final void clearViews(View mDialogView) {
        // A failed lookup or cast ends the clearing and is swallowed. If the container step fails,
        // the close image keeps its drawable.
        try {
            View container = mDialogView.findViewById(ViewIds.gameRestrictionLootboxModalContainer);
            ((FrameLayout) container).setBackground(null);
            View header = mDialogView.findViewById(ViewIds.gameRestrictionLootboxModalHeaderClose);
            ((ImageView) header).setImageResource(0);
        } catch (Exception ignored) {
        }
    }
}
