package app.ui.modal;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.model.User;
import io.realm.Realm;
import plus.talnerio.AppStart;
import plus.talnerio.ApplicationClass;
import plus.talnerio.MainActivity;
import plus.talnerio.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PredictModalTest {

    // the horoscope screen shows the day's prediction in the modal; its close button closes it
    @Test
    public void showsThePredictionAndCloses() {
        MainActivity a = AppStart.launch(null);
        Realm realm = Realm.getDefaultInstance();
        User user = new User();
        user.setDeviceId(AppStart.DEVICE_ID);
        realm.beginTransaction();
        // The user is copied in only if none with this deviceId exists, so repeated starts keep a
        // single row.
        if (realm.where(User.class).equalTo("deviceId", AppStart.DEVICE_ID).findFirst() == null) realm.copyToRealm(user);
        realm.commitTransaction();
        new PredictModal().show(a, "A good day for travel");
        // The modal is reached through routeCache under "PredictModal".
        AlertDialog dialog = ApplicationClass.getInstance().routeCache.get("PredictModal");
        // The body shows the passed text unchanged.
        assertEquals("A good day for travel", ((TextView) dialog.findViewById(R.id.predictModalBody)).getText().toString());
        dialog.findViewById(R.id.predictModalCloseBtn).performClick();
        assertFalse(dialog.isShowing());
        // Closing also drops the routeCache entry.
        assertNull(ApplicationClass.getInstance().routeCache.get("PredictModal"));
    }
}
