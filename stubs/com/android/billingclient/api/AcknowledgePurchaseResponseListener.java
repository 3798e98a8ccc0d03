package com.android.billingclient.api;

/**
 * Stand-in for Google Play billing's AcknowledgePurchaseResponseListener, as BillingClient's stand-in uses it.
 */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
