package plus.talnerio.components.worker

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import plus.talnerio.components.worker.PurchasesUpdatedListener

class SyncPurchasesUpdatedListener : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val responseCode = billingResult.responseCode
    }
}
