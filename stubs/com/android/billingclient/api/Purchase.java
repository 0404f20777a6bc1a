/* Stand-in for Play Billing's Purchase: the store's JSON of one purchase (see BillingClient). */
package com.android.billingclient.api;

public class Purchase {
    private final String originalJson;

    /**
     * The signature is discarded; the real Purchase keeps it.
     */
    public Purchase(String jsonPurchaseInfo, String signature) {
        this.originalJson = jsonPurchaseInfo;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
