package plus.talnerio.fragment.storage;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache.crystal.CrystalDao;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StorageFragmentTest {

    // the storage-safety push opens the storage; it shows the crystals the user holds in the Room crystal table
    @Test
    public void storagePushShowsTheStoredCrystals() {
        Context context = RuntimeEnvironment.getApplication();
        CrystalDao dao = AppDatabase.getInstance(context).crystalDao();
        dao.updateCrystals();
        dao.updateCrystal(1, 1, 1, 2, true);

        // The push extra alone must route the launch to the storage screen; the key and value have
        // to match what MainActivity reads.
        Intent push = new Intent(context, MainActivity.class).putExtra("clickActionPush", "storage_safety");
        MainActivity activity = AppStart.launch(push);

        Fragment fragment = activity.getCurrentFragment();
        assertTrue(fragment instanceof StorageFragment);
        assertEquals(context.getString(R.string.crystalLibertas1),
                ((TextView) fragment.requireView().findViewById(R.id.storageLibertasLabelText1)).getText().toString());
        // Only the first crystal was set above, so the second label is expected to stay blank.
        assertEquals("", ((TextView) fragment.requireView().findViewById(R.id.storageLibertasLabelText2)).getText().toString());
    }
}
