/*
 * Supplies click handlers for the script-lock level info dialog. onCloseClick calls
 * vibrateIfEnabled, removes the routeCache entry under tag and dismisses; onProgressClick calls
 * vibrateIfEnabled, dismisses, then runs a LoadTransitionModal transition whose callback navigates
 * to the script progress screen.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import kotlin.Unit;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.ScriptLockLevelInfoModalBaseBinding;
import app.ads.VibrationHelper;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class ScriptLockLevelInfoModal extends VibrationHelper {

    public String tag = "ScriptLockLevelInfoModal";

    public ScriptLockLevelInfoModalBaseBinding binding;

    public static final void onCloseClick(ScriptLockLevelInfoModal scriptLockLevelInfoModal, Context ctx, AlertDialog mAlertDialog, View view) {
        scriptLockLevelInfoModal.vibrateIfEnabled(ctx);
        ApplicationClass.getInstance().routeCache.remove(scriptLockLevelInfoModal.tag);
        mAlertDialog.dismiss();
    }

    public static final void onProgressClick(ScriptLockLevelInfoModal scriptLockLevelInfoModal, Context ctx, AlertDialog mAlertDialog, Activity activity, Fragment currentFragment, View view) {
        scriptLockLevelInfoModal.vibrateIfEnabled(ctx);
        mAlertDialog.dismiss();
        // The callback is a Kotlin function, hence the return of Unit.INSTANCE; it finds the
        // NavController through the nav_host_fragment view in activity.
        new LoadTransitionModal().showLoadTransition(ctx, activity, currentFragment, () -> {
            // Navigate to the script progress screen
            NavController controller = Navigation.findNavController(activity, R.id.nav_host_fragment);
            // No arguments bundle is passed to the destination.
            controller.navigate(R.id.scriptProgressFragment, null);
            return Unit.INSTANCE;
        });
    }
}
