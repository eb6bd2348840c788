package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.ads.VibrationHelper;
import app.ui.binding.ScriptUnlockGraduateModalBinding;

import e.b.k.AlertDialog;

import i.Unit;
import i.q.b.Function0;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class ScriptUnlockGraduateModal extends VibrationHelper {
    public ScriptUnlockGraduateModalBinding binding;
    public String tag = "ScriptUnlockGraduateModal";


    public static final void onMainActionClick(

            final ScriptUnlockGraduateModal this$0,
            final Context ctx, final AlertDialog alertDialog,
            final Function0<Unit> listener, final Activity activity,
            final View it) {


        // on vibrate click
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0, 2, null);

        ApplicationClass.getInstance().routeCache.remove(this$0.tag);
        alertDialog.dismiss();
        listener.invoke();

        final NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        navController.f(R.id.mainFragment, null);
    }

    public static final void onMainButtonClick(

            final ScriptUnlockGraduateModal this$0, final Context ctx,
            final AlertDialog alertDialog, final Function0<Unit> listener,
            final Activity activity, final View it) {


        // on vibrate click
        VibrationHelper.vibrateIfEnabled(this$0, ctx, 0, 2, null);

        ApplicationClass.getInstance().routeCache.remove(this$0.tag);
        alertDialog.dismiss();
        listener.invoke();

        final NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        navController.f(R.id.mainFragment, null);
    }


}
