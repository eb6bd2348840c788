package plus.goroskop.fragment.talnerio;

import android.app.Dialog;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TalnerioViewTest {

    // a new user's first horoscope opening from home shows the text the backend reads out for the user and the prize modal;
    // the second opening shows the text and no prize modal
    @Test
    public void newUsersFirstHoroscopeShowsThePrizeModalTheSecondNone() throws Exception {
        MainActivity activity = AppStart.newUserHome();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // The first opening must have shown exactly one prize modal.
        assertEquals(1, openHoroscope(activity, nav));
        ShadowDialog.getLatestDialog().findViewById(R.id.talnerioPrizeModalClose).performClick();
        // Closing the prize modal brings up a prediction modal that must be closed before going
        // back.
        ShadowDialog.getLatestDialog().findViewById(R.id.predictModalCloseBtn).performClick(); // the prediction the prize modal's close brings
        activity.onBackPressed();
        AppStart.until(() -> nav.getCurrentDestination().getId() == R.id.mainFragment);
        // getShownDialogs counts every dialog shown in this test, so a count still at 1 means the
        // second opening showed no new prize modal.
        assertEquals(1, openHoroscope(activity, nav));
    }

    /** Opens the horoscope from home, waits for its text; the prize modals shown so far. */
    private static int openHoroscope(MainActivity activity, NavController nav) throws Exception {
        activity.getCurrentFragment().requireView().findViewById(R.id.mainTalnerioBtn).performClick();
        AppStart.until(() -> true);
        assertEquals(R.id.talnerioViewFragment, nav.getCurrentDestination().getId());
        TextView text = activity.getCurrentFragment().requireView().findViewById(R.id.talnerioViewText);
        AppStart.until(() -> text.getText().length() > 0);
        assertTrue(text.getText().length() > 0);
        int prizeModals = 0;
        // Prize modals are counted by their close button, including ones already closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.talnerioPrizeModalClose) != null) prizeModals++;
        }
        return prizeModals;
    }
}
