package com.android.billingclient.api;

/**
 * Stand-in for Google Play billing's SkuDetailsParams, as BillingClient's stand-in uses it.
 */
public class SkuDetailsParams {
    java.util.List<String> skus;
    String type;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(java.util.List<String> skus) {
            params.skus = skus;
            return this;
        }

        public Builder setType(String type) {
            params.type = type;
            return this;
        }

        /**
         * Checks neither skus nor type, unlike Play billing, whose build throws when either is
         * unset.
         */
        public SkuDetailsParams build() {
            return params;
        }
    }
}
