/*
 * Stand-in for Google Play Billing's BillingClient (a billing service, not rebuilt here). It
 * answers as a store would for a user who bought nothing: every purchase query is empty. Only a
 * test's own call hands the app a purchase (through its PurchasesUpdatedListener).
 */
package com.android.billingclient.api;

import android.content.Context;

import java.util.Collections;

public class BillingClient {
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Unpaid: the user owns no purchase of any type. */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        // Answers before returning, whereas the real client calls back asynchronously.
        responseListener.onQueryPurchasesResponse(
                BillingResult.newBuilder().setResponseCode(BillingResult.OK).build(), Collections.emptyList());
    }

    public static final class Builder {
        /** The store never reports a purchase here, so the listener is not kept. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without a listener; the real builder throws then.
         */
        public BillingClient build() {
            return new BillingClient();
        }
    }
}
