/*
 * Implements the Play Billing PurchasesUpdatedListener callback, which receives purchase updates
 * and reads each update's response code from its BillingResult.
 */
package plus.talnerio.components.worker

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class SyncPurchasesUpdatedListener : PurchasesUpdatedListener {

    /**
     * The purchase list may be null, and only the response code is read here.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val responseCode = billingResult.responseCode
    }
}
