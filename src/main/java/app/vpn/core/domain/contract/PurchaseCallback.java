/*
 * BillingManager holds one of these in its purchaseCallback field.
 */
package app.vpn.core.domain.contract;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Told of the purchases that a finished purchase flow brought.
 */
public interface PurchaseCallback {
    void onPurchasesUpdated(List<Purchase> purchases);
}
