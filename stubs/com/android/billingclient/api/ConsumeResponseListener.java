package com.android.billingclient.api;

/**
 * Stand-in for Google Play billing's ConsumeResponseListener, as BillingClient's stand-in uses it.
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
