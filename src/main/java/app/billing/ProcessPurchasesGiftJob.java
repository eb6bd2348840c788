/*
 * Initialises Realm with the repository's context and opens the default instance. It then grants
 * the purchase held in purchaseGift through processVipPurchase with 25 and true, records
 * SUBS_NEW_PREMIUM_YEAR_SET_GIFT in Prefs.analytics, and closes the Realm. Each call to run opens
 * and closes its own Realm.
 */
package app.billing;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import io.realm.Realm;

import kotlin.jvm.internal.Ref;

import app.core.billing.repository.BillingRepository;
import app.resources.Prefs;

// BillingRepository$processPurchases$2: grants the subscription Play holds (BillingRepository runs it on an io thread).
public final class ProcessPurchasesGiftJob {
    /**
     * Read through element only when run executes, so the purchase stored in it by then is the one
     * granted.
     */
    public final Ref.ObjectRef<Purchase> purchaseGift;
    public final BillingRepository repository;

    public ProcessPurchasesGiftJob(BillingRepository billingRepository, Ref.ObjectRef<Purchase> objectRef) {
        this.repository = billingRepository;
        this.purchaseGift = objectRef;
    }

    public final void run() {
        Realm realm = null;
        // If Realm.init or getDefaultInstance throws, only the message is logged, realm stays
        // null, and run continues.
        try {
            try {
                android.util.Log.d("BillingRepository", "BillingRepository REALM - INIT");
                Context context = this.repository.context;
                Realm.init(context);
                android.util.Log.d("BillingRepository", "BillingRepository REALM - SET INSTANCE");
                realm = Realm.getDefaultInstance();
                android.util.Log.d("BillingRepository", "BillingRepository REALM - OPEN");
            } catch (Exception e) {
                android.util.Log.d("BillingRepository", "BillingRepository REALM - ERROR1: " + e.getMessage());
            }
        } catch (Throwable th) {
            throw th;
        }
        Realm realm2 = realm;
        Object element = this.purchaseGift.element;
        // The analytics preference below is written only after processVipPurchase returns
        // normally.
        this.repository.processVipPurchase(realm2, 25, (Purchase) element, true);
        Prefs.analytics.setBoolean("SUBS_NEW_PREMIUM_YEAR_SET_GIFT", true);
        // A failing close is logged and swallowed, so run returns normally.
        try {
            realm2.close();
            android.util.Log.d("BillingRepository", "BillingRepository REALM - \u0421o\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0441 \u0440\u0435\u0430\u043b\u043c\u043e\u043c \u0437\u0430\u043a\u0440\u044b\u0442\u043e \u0443\u0441\u043f\u0435\u0448\u043d\u043e");
        } catch (Exception e2) {
            android.util.Log.d("BillingRepository", "BillingRepository REALM - \u041d\u0435 \u043f\u043e\u043b\u0443\u0447\u0438\u043b\u043e\u0441\u044c \u0437\u0430\u043a\u0440\u044b\u0442\u044c \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0441 \u0440\u0435\u0430\u043b\u043c\u043e\u043c");
            android.util.Log.d("BillingRepository", "BillingRepository REALM - ERROR2" + e2.getMessage());
        }
        return;
    }
}
