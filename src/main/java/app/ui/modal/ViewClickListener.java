package app.ui.modal;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The lootbox modal's close button while the boxes load: closes the modal
 * ({@link LootboxDialog#onCloseClick}). The remaining arguments are the screen's header views,
 * kept for the caller's sake.
 */
public final class ViewClickListener implements View.OnClickListener {
    private final LootboxDialog dialog;
    private final Context ctx;
    private final AlertDialog alertDialog;
    private final View dialogView;

    public ViewClickListener(LootboxDialog dialog, Context ctx, Object activity, Object mainActivity,
            AlertDialog alertDialog, Object user, Object realm, View dialogView, Object netManager, Object view,
            Object headerCoinCount, Object headerCoinPlusImg, Object headerLootboxContainer,
            Object headerLootboxBadge, Object headerLootboxBadgeNumber, Object appVersion,
            Object cryptoCoinListener) {
        this.dialog = dialog;
        this.ctx = ctx;
        this.alertDialog = alertDialog;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View clicked) {
        LootboxDialog.onCloseClick(dialog, ctx, dialogView, alertDialog, clicked);
    }
}
