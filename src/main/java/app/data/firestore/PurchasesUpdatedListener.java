/*
 * Receives billing purchase updates, forwards successful ones to the manager's callback and then
 * asks the manager to refresh its purchases. Other response codes and null purchase lists are
 * dropped without notice.
 */
package app.data.firestore;

import java.util.List;

import app.vpn.core.domain.contract.PurchaseCallback;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import kotlin.jvm.internal.Intrinsics;

public final class PurchasesUpdatedListener
  implements com.android.billingclient.api.PurchasesUpdatedListener
{
  public final BillingManager manager;
  
  public PurchasesUpdatedListener(BillingManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
  {
    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    // response code 0 means the purchase flow succeeded
    if ((billingResult.getResponseCode() == 0) && (purchases != null))
    {
      PurchaseCallback callback = manager.purchaseCallback;
      // The callback is optional; the refresh still runs without it.
      if (callback != null)
      {
        Intrinsics.checkNotNullExpressionValue(purchases, "it");
        callback.onPurchasesUpdated(purchases);
      }
      manager.refreshPurchases();
    }
  }
}
