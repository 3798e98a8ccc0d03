package com.android.billingclient.api;

/**
 * Stand-in for Google Play billing's AcknowledgePurchaseParams, as BillingClient's stand-in uses it.
 */
public class AcknowledgePurchaseParams {
    String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Accepts a missing token here; Google Play billing's build throws.
         */
        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
