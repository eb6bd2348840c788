package plus.talnerio;

import app.billing.BillingManager;
import app.prefs.PrefsHolder;
import androidx.work.impl.WorkManagerImpl;
import com.android.billingclient.api.BillingClient;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import plus.talnerio.components.db.room.AppDatabase;

/**
 * Each test is a new install in a new process: Robolectric runs this before it creates the application
 * (so before any test seeds a store), dropping what the statics of an earlier test still hold:
 * the Room database, WorkManager (which holds the application that made it), the preferences, the backend's
 * accounts and the purchases a test recorded.
 * Realm's store starts empty by itself with the new application. Registered in META-INF/services.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {
  @Override public void onSetupApplicationState() {
    // Closed before it is dropped, so the earlier test's connection to the database file does not
    // stay open.
    if (AppDatabase.instance != null) AppDatabase.instance.close();
    AppDatabase.instance = null;
    // Both the delegate and the default instance go; otherwise getInstance returns the WorkManager
    // bound to the earlier application.
    WorkManagerImpl.setDelegate(null);
    ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
    PrefsHolder.preferences = null;
    backend.Backend.shutdown();
    // Purchases and the billing lists are statics too; a test records its own purchases before
    // launch.
    BillingClient.clearTestPurchases();
    BillingManager.inAppSkus.clear();
    BillingManager.shopPacks.clear();
    BillingManager.shopCrystals.clear();
    BillingManager.shopCoins.clear();
    BillingManager.productIds.clear();
  }
}
