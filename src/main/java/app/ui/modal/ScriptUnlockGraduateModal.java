/*
 * Handles clicks for a graduation dialog. Each handler vibrates, removes the dialog's routeCache
 * entry, dismisses it, calls the listener and then navigates to mainFragment.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.ads.VibrationHelper;
import app.ui.binding.ScriptUnlockGraduateModalBinding;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class ScriptUnlockGraduateModal extends VibrationHelper {
    public ScriptUnlockGraduateModalBinding binding;
    /**
     * Both handlers remove by this key, so it must match the key the dialog was stored under.
     */
    public String tag = "ScriptUnlockGraduateModal";


    /**
     * listener runs after dismissal but before navigation, so it sees the dialog gone while the
     * old destination is still current.
     */
    public static final void onMainActionClick(

            final ScriptUnlockGraduateModal scriptUnlockGraduateModal,
            final Context ctx, final AlertDialog alertDialog,
            final Function0<Unit> listener, final Activity activity,
            final View it) {


        // on vibrate click
        scriptUnlockGraduateModal.vibrateIfEnabled(ctx);

        ApplicationClass.getInstance().routeCache.remove(scriptUnlockGraduateModal.tag);
        alertDialog.dismiss();
        listener.invoke();

        final NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        navController.navigate(R.id.mainFragment, null);
    }

    /**
     * Runs the same steps in the same order as onMainActionClick, and also ends on mainFragment.
     */
    public static final void onMainButtonClick(

            final ScriptUnlockGraduateModal scriptUnlockGraduateModal, final Context ctx,
            final AlertDialog alertDialog, final Function0<Unit> listener,
            final Activity activity, final View it) {


        // on vibrate click
        scriptUnlockGraduateModal.vibrateIfEnabled(ctx);

        ApplicationClass.getInstance().routeCache.remove(scriptUnlockGraduateModal.tag);
        alertDialog.dismiss();
        listener.invoke();

        final NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        navController.navigate(R.id.mainFragment, null);
    }


}
