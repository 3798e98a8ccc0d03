package com.android.billingclient.api;

/**
 * Stand-in for Google Play billing's PurchasesUpdatedListener, as BillingClient's stand-in uses it.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
