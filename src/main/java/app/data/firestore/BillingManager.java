/*
 * Builds the Play Billing client with a PurchasesUpdatedListener that keeps a reference to this
 * manager. It turns the user's subscriptions into a purchase sync written through
 * TrafficSyncRepository. refreshPurchases is asynchronous: the write happens in the query's
 * callback, not when the method returns.
 */
package app.data.firestore;

import android.content.Context;

import app.vpn.core.common.util.SyncType;
import app.vpn.core.domain.contract.PurchaseCallback;

import com.android.billingclient.api.BillingClient;

/**
 * Owns the billing client; the purchases it reports are synced to the device's document.
 */
public final class BillingManager {
    public PurchaseCallback purchaseCallback;
    public final TrafficSyncRepository repository;
    public final BillingClient billingClient;

    public BillingManager(Context context, TrafficSyncRepository repository) {
        this.repository = repository;
        billingClient = BillingClient.newBuilder(context).setListener(new PurchasesUpdatedListener(this)).enablePendingPurchases().build();
    }

    /**
     * Asks the store which subscriptions the user owns and writes them (or their absence) as the
     * purchase sync.
     */
    public final void refreshPurchases() {
        // The store's purchase list is forwarded unchanged, so an empty list is synced as it is.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (billingResult, purchases) ->
                TrafficSyncRepository.pushSyncData(repository, SyncType.PURCHASE, purchases, 0L, 0L, 12));
    }
}
