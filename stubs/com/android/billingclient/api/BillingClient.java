package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Play billing's BillingClient. Billing is a service of the Play Store, which
 * is not here: this client connects at once and answers from one store per process. The store
 * knows no product and no purchase until a test's own call adds a product (addProduct), and it
 * answers unpaid: every purchase flow ends as cancelled by the user unless a test's own call lets
 * the flow pay (setFlowPays). A test can also take the service away (setServiceAvailable).
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static final Map<String, SkuDetails> products = new LinkedHashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static boolean flowPays;
    private static boolean serviceAvailable = true;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests: the store offers this product from now on. */
    public static void addProduct(String sku, String type, String price) {
        products.put(sku, new SkuDetails(sku, type, price));
    }

    /** For tests: whether a purchase flow pays (true) or is cancelled (false, the default). */
    public static void setFlowPays(boolean pays) {
        flowPays = pays;
    }

    /** For tests: whether the next clients can connect (true, the default). */
    public static void setServiceAvailable(boolean available) {
        serviceAvailable = available;
    }

    /** For tests: the store forgets its products and purchases, answers unpaid and is available again. */
    public static void clearStore() {
        products.clear();
        purchases.clear();
        flowPays = false;
        serviceAvailable = true;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = serviceAvailable;
        stateListener.onBillingSetupFinished(ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE, "Billing service unavailable."));
    }

    public boolean isReady() {
        return ready;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.type.equals(skuType)) {
                owned.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(owned);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            SkuDetails details = products.get(sku);
            if (details != null && details.getType().equals(params.type)) {
                found.add(details);
            }
        }
        detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    /**
     * The flow ends at once through the listener: cancelled, unless a test let it pay; a paid
     * flow keeps the new purchase and drops the subscription named by setOldSku.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!flowPays) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled."), null);
            return new BillingResult(BillingResponseCode.OK, "");
        }
        if (params.oldSku != null) {
            for (Iterator<Purchase> it = purchases.iterator(); it.hasNext(); ) {
                Purchase old = it.next();
                if (old.getSku().equals(params.oldSku) && old.getPurchaseToken().equals(params.oldPurchaseToken)) {
                    it.remove();
                }
            }
        }
        SkuDetails details = params.skuDetails;
        Purchase bought = new Purchase(details.getSku(), details.getType(), UUID.randomUUID().toString());
        purchases.add(bought);
        List<Purchase> list = new ArrayList<>();
        list.add(bought);
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), list);
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static Purchase findPurchase(String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        Purchase purchase = findPurchase(params.purchaseToken);
        purchases.remove(purchase);
        consumeListener.onConsumeResponse(new BillingResult(purchase != null ? BillingResponseCode.OK
                : BillingResponseCode.ITEM_NOT_OWNED, ""), params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        Purchase purchase = findPurchase(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        ackListener.onAcknowledgePurchaseResponse(new BillingResult(purchase != null ? BillingResponseCode.OK
                : BillingResponseCode.ITEM_NOT_OWNED, ""));
    }
}
