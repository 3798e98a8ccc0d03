package com.android.billingclient.api;

/**
 * Stand-in for Google Play billing's SkuDetails, as BillingClient's stand-in uses it.
 */
public class SkuDetails {
    private final String sku, type, price;

    /**
     * Takes its fields directly, unlike Play billing's SkuDetails, which parses a JSON string.
     */
    SkuDetails(String sku, String type, String price) {
        this.sku = sku;
        this.type = type;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + sku + " (" + type + ") " + price;
    }
}
