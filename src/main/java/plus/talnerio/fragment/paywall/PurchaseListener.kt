/*
 * Forwards purchase updates to the BillingRepository so that each purchase in the list is granted.
 */
package plus.talnerio.fragment.paywall

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import app.core.billing.repository.BillingRepository
import com.android.billingclient.api.BillingClient

public class PurchaseListener(private val billingRepository: BillingRepository) : PurchasesUpdatedListener {
  public override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?): Unit {
    // Only an OK response code grants anything; other codes or a null list do nothing.
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) purchases?.forEach(billingRepository::grantSubscription)
  }
}
