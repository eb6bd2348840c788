/*
 * Button handlers for the game-crystal dialog. Both static handlers take the modal first, run
 * vibrateIfEnabled, log a select_content event through getFirebaseAnalytics and clear the dialog's
 * drawables with resetViews. They then pass routeCache, tag, the dialog and showCursor to
 * AppHelpers.removeDismissAndInvoke. takeCrystal also writes to the Room database before any of
 * that teardown. The database and firebaseAnalytics fields must be assigned before either handler
 * runs.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AlertDialog;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.crystal.CrystalData;
import app.crystal.win.WinCrystal;
import app.ads.VibrationHelper;
import app.resources.ViewIds;
import app.util.AppHelpers;

import plus.talnerio.ApplicationClass;
import plus.talnerio.components.db.room.AppDatabase;

public final class GameCrystalModal extends VibrationHelper {
    public Realm scope;
    public AppDatabase database;
    public FirebaseAnalytics firebaseAnalytics;
    public Activity activity;
    /**
     * Key this dialog is stored under in routeCache and removed by with both handlers.
     */
    public String tag = "GameCrystalModal";

    /**
     * Records the taken crystal first: a WinCrystal row built from crystalData.level and number,
     * then incCacheCount for the same pair. A null database field throws NullPointerException
     * here, before anything is logged or closed.
     */
    public static final void takeCrystal(final GameCrystalModal modal, final Context context, final CrystalData crystalData, final View mDialogView, final AlertDialog mAlertDialog, final Function0 showCursor, final View clicked) {
        modal.vibrateIfEnabled(context);
        final AppDatabase database = modal.database;
        database.winCrystalDao().insert(new WinCrystal(0L, 0, crystalData.level, crystalData.number, 0));
        final AppDatabase database2 = modal.database;
        database2.crystalDao().incCacheCount(crystalData.level, crystalData.number, 0);
        final Bundle bundle = new Bundle();
        bundle.putString("modal_action", "game_crystal_take_crystal");
        bundle.putString("content_type", "game_crystal_take_crystal");
        // Logged as a take action, distinct from the modal_close event that closeModal sends.
        modal.getFirebaseAnalytics().logEvent("select_content", bundle);
        modal.resetViews(mDialogView);
        AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, modal.tag, mAlertDialog, showCursor);
    }

    /**
     * Same teardown as takeCrystal without touching the database; logs modal_close for
     * game_crystal.
     */
    public static final void closeModal(final GameCrystalModal modal, final Context context, final View mDialogView, final AlertDialog mAlertDialog, final Function0 showCursor, final View clicked) {
        modal.vibrateIfEnabled(context);
        final Bundle bundle = AppHelpers.bundleTwoStrings("modal_close", "game_crystal", "content_type", "game_crystal");
        modal.getFirebaseAnalytics().logEvent("select_content", bundle);
        modal.resetViews(mDialogView);
        AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, modal.tag, mAlertDialog, showCursor);
    }
    
    /**
     * Returns the field, or throws Kotlin's UninitializedPropertyAccessException naming
     * firebaseAnalytics when it was never set.
     */
    public final FirebaseAnalytics getFirebaseAnalytics() {
        final FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            return firebaseAnalytics;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }
    
    // Releases the dialog's backgrounds and images.
    public final void resetViews(final View view) {
        // A lookup that returns null makes the following call throw; the catch swallows it and
        // leaves the remaining views uncleared.
        try {
            final RelativeLayout relativeLayout = view.findViewById(ViewIds.crystalGameModalTopContainer);
            relativeLayout.setBackground(null);
            final ImageView imageView = view.findViewById(ViewIds.crystalGameModalClose);
            imageView.setImageResource(0);
            final FrameLayout frameLayout = view.findViewById(ViewIds.crystalGameModalCrystal);
            frameLayout.setBackground(null);
            final FrameLayout frameLayout2 = view.findViewById(ViewIds.crystalGameModalLabelContainer);
            frameLayout2.setBackground(null);
            final RelativeLayout relativeLayout2 = view.findViewById(ViewIds.crystalGameModalDescriptionContainer);
            relativeLayout2.setBackground(null);
            final RelativeLayout relativeLayout3 = view.findViewById(ViewIds.crystalGameModalBtnContainer);
            relativeLayout3.setBackground(null);
            final FrameLayout frameLayout3 = view.findViewById(ViewIds.crystalGameModalBtnContainerBtn);
            frameLayout3.setBackground(null);
        }
        catch (Exception ex) {}
    }
}
