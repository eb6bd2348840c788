package plus.talnerio.fragment.paywall

import f.b.a.a.g_2
import f.b.a.a.j_2
import f.b.a.a.m_2

public class PurchaseListener : m_2 {
  public override fun onPurchasesUpdated(billingResult: g_2, purchases: MutableList<j_2>?): Unit {
  }
}
