package app.ui.modal;

import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.model.User;
import io.realm.Realm;
import kotlin.Unit;
import plus.talnerio.AppStart;
import plus.talnerio.ApplicationClass;
import plus.talnerio.MainActivity;
import plus.talnerio.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ConfirmModalDialogTest {

    // the exit confirmation runs its action on "yes" only; "no" just closes it
    @Test
    public void yesRunsTheActionNoDoesNot() {
        MainActivity a = AppStart.launch(null);
        Realm realm = Realm.getDefaultInstance();
        User user = new User();
        user.setDeviceId(AppStart.DEVICE_ID);
        realm.beginTransaction();
        // The user is copied in only if no row has this deviceId, so a repeated start does not add
        // a second one.
        if (realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst() == null) realm.copyToRealm(user);
        realm.commitTransaction();
        AtomicInteger called = new AtomicInteger();
        new ConfirmModalDialog().showConfirm(a, "Leave?", () -> { called.incrementAndGet(); return Unit.INSTANCE; });
        // The shown dialog is reached through routeCache under "ConfirmModal".
        AlertDialog dialog = ApplicationClass.getInstance().routeCache.get("ConfirmModal");
        // "No" closes the dialog; the counter staying 0 shows the action did not run.
        dialog.findViewById(R.id.confirmModalNo).performClick();
        assertEquals(0, called.get());
        assertFalse(dialog.isShowing());

        // A fresh dialog, same counter. Reaching 1 shows only the "yes" click ran the action.
        new ConfirmModalDialog().showConfirm(a, "Leave?", () -> { called.incrementAndGet(); return Unit.INSTANCE; });
        dialog = ApplicationClass.getInstance().routeCache.get("ConfirmModal");
        dialog.findViewById(R.id.confirmModalYes).performClick();
        assertEquals(1, called.get());
        assertFalse(dialog.isShowing());
        // "Yes" also drops the routeCache entry.
        assertNull(ApplicationClass.getInstance().routeCache.get("ConfirmModal"));
    }
}
