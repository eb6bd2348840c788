/*
 * Shows a purchase-success dialog that cannot be cancelled and tracks it in the shared routeCache
 * map under modalKey. When it closes, it also dismisses every other dialog still in that map. The
 * two handlers wired by show then choose where to go next. If the current fragment is one of the
 * paywall or onboarding screens, they navigate to the main destination; otherwise they refresh the
 * current fragment in place. The WithListener variants do the same cleanup but hand control to a
 * callback from the caller. Every handler first vibrates if enabled and strips the drawables.
 */
package app.ui.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.ads.VibrationHelper;
import app.resources.ViewIds;
import app.util.AppHelpers;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.functions.Function0;

import java.util.Map;

import plus.talnerio.ApplicationClass;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.fragment.onboarding3.Onboarding3Fragment;
import plus.talnerio.fragment.onboarding4.Onboarding4Fragment;
import plus.talnerio.fragment.paywall.PaywallInAppFragment;
import plus.talnerio.fragment.paywall.PaywallMethodFragment;
import plus.talnerio.fragment.paywall1.Paywall1Fragment;
import plus.talnerio.fragment.paywall2.Paywall2Fragment;
import plus.talnerio.fragment.paywall3.Paywall3Fragment;

public final class PurchaseSuccessDialog extends VibrationHelper {

    public String modalKey = "PurchaseSuccessModal";

    /**
     * Order matters here. This dialog's key is removed before the sweep, so the loop dismisses
     * only the other dialogs, and the fragment check runs once all of them are gone.
     */
    public static final void onButtonClick(PurchaseSuccessDialog modal, Context ctx, View dialogView,
            AlertDialog dialog, MainActivity mainActivity, FragmentManager fragmentManager, Fragment currentFragment,
            View clicked) {
        modal.vibrateIfEnabled(ctx);
        modal.clearViews(dialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.modalKey);
        // Each remaining dialog is dismissed but its entry stays in the map. Each dismiss has its
        // own try, so one failing dialog does not stop the rest.
        if (ApplicationClass.getInstance().routeCache.size() > 0) {
            for (Map.Entry<String, AlertDialog> entry : ApplicationClass.getInstance().routeCache.entrySet()) {
                try {
                    entry.getValue().dismiss();
                } catch (Exception ignored) {
                }
            }
        }
        dialog.dismiss();
        // For example, closing while a Paywall2Fragment is current navigates to mainFragment.
        // Closing while any fragment outside these seven types is current rebuilds that fragment's
        // view instead.
        if (!(mainActivity.getCurrentFragment() instanceof PaywallInAppFragment)
                && !(mainActivity.getCurrentFragment() instanceof PaywallMethodFragment)
                && !(mainActivity.getCurrentFragment() instanceof Paywall1Fragment)
                && !(mainActivity.getCurrentFragment() instanceof Paywall2Fragment)
                && !(mainActivity.getCurrentFragment() instanceof Paywall3Fragment)
                && !(mainActivity.getCurrentFragment() instanceof Onboarding3Fragment)
                && !(mainActivity.getCurrentFragment() instanceof Onboarding4Fragment)) {
            // Detach and re-attach the current fragment to refresh it.
            if (fragmentManager != null) {
                // Detaching and attaching in a single transaction tears down and rebuilds the
                // fragment's view. If fragmentManager is null, nothing is refreshed.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.detach(currentFragment);
                transaction.attach(currentFragment);
                // commit schedules the transaction rather than running it at once, so the rebuild
                // happens on a later main-thread pass, after this handler returns.
                transaction.commit();
            }
        } else {
            // The controller is found through the activity's nav host view, so the activity layout
            // must contain that host.
            NavController controller = Navigation.findNavController(mainActivity, R.id.nav_host_fragment);
            controller.navigate(R.id.mainFragment, null);
        }
    }

    /**
     * Performs the same steps as onButtonClick, for the close image.
     */
    public static final void onCloseClick(PurchaseSuccessDialog modal, Context ctx, View dialogView,
            AlertDialog dialog, MainActivity mainActivity, FragmentManager fragmentManager, Fragment currentFragment,
            View clicked) {
        modal.vibrateIfEnabled(ctx);
        modal.clearViews(dialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.modalKey);
        if (ApplicationClass.getInstance().routeCache.size() > 0) {
            for (Map.Entry<String, AlertDialog> entry : ApplicationClass.getInstance().routeCache.entrySet()) {
                try {
                    entry.getValue().dismiss();
                } catch (Exception ignored) {
                }
            }
        }
        dialog.dismiss();
        if (!(mainActivity.getCurrentFragment() instanceof PaywallInAppFragment)
                && !(mainActivity.getCurrentFragment() instanceof PaywallMethodFragment)
                && !(mainActivity.getCurrentFragment() instanceof Paywall1Fragment)
                && !(mainActivity.getCurrentFragment() instanceof Paywall2Fragment)
                && !(mainActivity.getCurrentFragment() instanceof Paywall3Fragment)
                && !(mainActivity.getCurrentFragment() instanceof Onboarding3Fragment)
                && !(mainActivity.getCurrentFragment() instanceof Onboarding4Fragment)) {
            // Detach and re-attach the current fragment to refresh it.
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.detach(currentFragment);
                transaction.attach(currentFragment);
                transaction.commit();
            }
        } else {
            NavController controller = Navigation.findNavController(mainActivity, R.id.nav_host_fragment);
            controller.navigate(R.id.mainFragment, null);
        }
    }

    /**
     * This variant lets the caller decide the next screen. After the same dismiss sweep, the
     * listener runs once this dialog has been dismissed.
     */
    public static final void onButtonClickWithListener(PurchaseSuccessDialog modal, Context ctx, View dialogView,
            AlertDialog dialog, Function0 listener, View clicked) {
        modal.vibrateIfEnabled(ctx);
        modal.clearViews(dialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.modalKey);
        if (ApplicationClass.getInstance().routeCache.size() > 0) {
            for (Map.Entry<String, AlertDialog> entry : ApplicationClass.getInstance().routeCache.entrySet()) {
                try {
                    entry.getValue().dismiss();
                } catch (Exception ignored) {
                }
            }
        }
        dialog.dismiss();
        // The callback runs only after every tracked dialog has been dismissed. A dialog it opens
        // is therefore not caught by the sweep above.
        listener.invoke();
    }

    public static final void onCloseClickWithListener(PurchaseSuccessDialog modal, Context ctx, View dialogView,
            AlertDialog dialog, Function0 listener, View clicked) {
        modal.vibrateIfEnabled(ctx);
        modal.clearViews(dialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.modalKey);
        if (ApplicationClass.getInstance().routeCache.size() > 0) {
            for (Map.Entry<String, AlertDialog> entry : ApplicationClass.getInstance().routeCache.entrySet()) {
                try {
                    entry.getValue().dismiss();
                } catch (Exception ignored) {
                }
            }
        }
        dialog.dismiss();
        listener.invoke();
    }

    /**
     * A null fragmentManager makes the handlers skip the refresh. currentFragment is the fragment
     * that gets detached and attached when no paywall or onboarding screen is current.
     */
    public final void show(Context ctx, MainActivity mainActivity, FragmentManager fragmentManager,
            Fragment currentFragment) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.purchase_success_modal, null);
        AlertDialog.Builder builder = AppHelpers.createAlertDialogBuilder(ctx, view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Map openModals = ApplicationClass.getInstance().routeCache;
        String key = modalKey;
        // The dialog is registered here so the handlers can remove it by modalKey before sweeping
        // the other entries.
        openModals.put(key, dialog);
        FrameLayout layout = (FrameLayout) view.findViewById(ViewIds.purchaseSuccessModalBtn);
        layout.setOnClickListener(clicked -> onButtonClick(this, ctx, view, dialog, mainActivity, fragmentManager,
                currentFragment, clicked));
        ((ImageView) view.findViewById(ViewIds.purchaseSuccessModalClose))
                .setOnClickListener(clicked -> onCloseClick(this, ctx, view, dialog, mainActivity, fragmentManager,
                        currentFragment, clicked));
    }

    // Releases the drawables held by the dialog's views.
    public final void clearViews(View mDialogView) {
        // A failed lookup or cast stops the clearing at that view and is swallowed, leaving the
        // later views untouched.
        try {
            View container = mDialogView.findViewById(ViewIds.purchaseSuccessModalContainer);
            ((RelativeLayout) container).setBackground(null);
            View icon = mDialogView.findViewById(ViewIds.purchaseSuccessModalIcon);
            ((ImageView) icon).setImageResource(0);
            View btn = mDialogView.findViewById(ViewIds.purchaseSuccessModalBtn);
            ((FrameLayout) btn).setBackground(null);
            View close = mDialogView.findViewById(ViewIds.purchaseSuccessModalClose);
            ((ImageView) close).setImageResource(0);
        } catch (Exception ignored) {

        }
    }

}
