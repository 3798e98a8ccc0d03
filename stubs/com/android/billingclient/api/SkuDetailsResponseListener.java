package com.android.billingclient.api;

/**
 * Stand-in for Google Play billing's SkuDetailsResponseListener, as BillingClient's stand-in uses it.
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
