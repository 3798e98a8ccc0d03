package com.android.billingclient.api;

/**
 * Stand-in for Google Play billing's BillingClientStateListener, as BillingClient's stand-in uses it.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
