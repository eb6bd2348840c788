package app.main.ui.base.dialog;

import android.content.Context;

import app.ads.VibrationHelper;

/** The modals' base: VibrationHelper with the click feedback its callers invoke in Kotlin's $default form (mask bit 2 = default duration). */
public class BaseModal extends VibrationHelper {

    public static void clickFeedback(BaseModal modal, Context ctx, long duration, int mask, Object marker) {
        modal.vibrateIfEnabled(ctx, (mask & 2) != 0 ? 35L : duration);
    }
}
