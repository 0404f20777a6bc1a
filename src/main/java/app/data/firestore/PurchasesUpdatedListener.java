package app.data.firestore;

import java.util.List;

import app.vpn.core.domain.contract.PurchaseCallback;

public final class PurchasesUpdatedListener
  implements d.b.a.a.k
{
  public final BillingManager manager;
  
  public PurchasesUpdatedListener(BillingManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public final void a(d.b.a.a.g_2 billingResult, List<d.b.a.a.j> purchases)
  {
    f.i.b.h_2.e(billingResult, "billingResult");
    // response code 0 means the purchase flow succeeded
    if ((billingResult.a == 0) && (purchases != null))
    {
      PurchaseCallback callback = manager.purchaseCallback;
      if (callback != null)
      {
        f.i.b.h_2.d(purchases, "it");
        callback.onPurchasesUpdated(purchases);
      }
      manager.refreshPurchases();
    }
  }
}
