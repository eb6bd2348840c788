package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import e.b.k.g_2;

import app.ui.binding.ScriptLockLevelInfoModalBaseBinding;
import app.ads.VibrationHelper;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class ScriptLockLevelInfoModal extends VibrationHelper {

    public String tag = "ScriptLockLevelInfoModal";

    public ScriptLockLevelInfoModalBaseBinding binding;

    public static final void onCloseClick(ScriptLockLevelInfoModal this$0, Context ctx, g_2 mAlertDialog, View view) {
        VibrationHelper.vibrate(this$0, ctx, 0L, 2, null);
        ApplicationClass.getInstance().routeCache.remove(this$0.tag);
        mAlertDialog.dismiss();
    }

    public static final void onProgressClick(ScriptLockLevelInfoModal this$0, Context ctx, g_2 mAlertDialog, Activity activity, Fragment currentFragment, View view) {
        VibrationHelper.vibrate(this$0, ctx, 0L, 2, null);
        mAlertDialog.dismiss();
        new LoadTransitionModal().show(ctx, activity, currentFragment, () -> {
            // Navigate to the script progress screen
            NavController controller = d.a.b.a.a.E(activity, R.id.nav_host_fragment);
            controller.f(R.id.scriptProgressFragment, null);
            return i.k_2.a;
        });
    }
}
