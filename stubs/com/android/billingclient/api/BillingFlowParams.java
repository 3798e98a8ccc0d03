package com.android.billingclient.api;

/**
 * Stand-in for Google Play billing's BillingFlowParams, as BillingClient's stand-in uses it.
 */
public class BillingFlowParams {
    SkuDetails skuDetails;
    String oldSku, oldPurchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        /** The subscription that this purchase replaces. */
        public Builder setOldSku(String oldSku, String purchaseToken) {
            params.oldSku = oldSku;
            params.oldPurchaseToken = purchaseToken;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
