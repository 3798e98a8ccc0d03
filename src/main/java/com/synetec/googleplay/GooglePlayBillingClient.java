/*
 * Wraps the Google Play Billing Library for a caller that gets every result through a callback
 * handler, keyed by the operation names "queryInventory", "payment" and "consume". initialize must
 * run first: it builds the billing client with this instance as the purchase listener and starts
 * the connection. The public query, purchase and consume calls check readiness through
 * checkPurchaseEnv. queryProducts fills skuDetailsMap, which startPurchase, consume and getSkuType
 * later read, so products must be queried before buying or consuming them. startPurchase stores
 * the caller's orderId in shared preferences under the product id, and handlePurchase reads it
 * back when the store reports the purchase through onPurchasesUpdated.
 */
package com.synetec.googleplay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import flexjson.JSONSerializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PurchasesUpdatedListener because initialize registers this instance with the billing
 * client, so every purchase outcome arrives in onPurchasesUpdated.
 */
public class GooglePlayBillingClient implements PurchasesUpdatedListener {
    public static final String TAG = "Unity";
    /**
     * Keyed by sku id and filled only by queryProducts; in-app and subscription details share it,
     * a later response for the same sku overwrites the earlier entry, and nothing clears it
     * between queries.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    private BillingClient billingClient;
    private ICallbackHandler callbackHandler;
    private Activity activity;
    /**
     * Counts the sku detail responses finished in the current queryProducts call; the inventory is
     * reported when it reaches 2.
     */
    private int queryCount;

    /**
     * Initialize and start connection with GooglePlay service.
     *
     * @param context  Context object from unity.
     * @param callback Callback handler instance.
     * @return The current instance.
     */
    public GooglePlayBillingClient initialize(Context context, final ICallbackHandler callback) {
        // The context must really be an Activity or this cast throws ClassCastException; the
        // activity is needed later for preferences and for launching the billing flow.
        this.activity = (Activity) context;
        this.callbackHandler = callback;
        this.billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases().build();
        // startConnection is asynchronous, so initialize returns before setup finishes and isReady
        // can still be false right after it; checkPurchaseEnv reports that case instead of calling
        // into an unready client.
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    debugLog("Billing client successfully set up");
                } else {
                    // A failed setup is only logged; the callback handler is not told, so the
                    // caller sees the failure as error 1000 on its next operation.
                    errorLog("Billing client setup failed: " + billingResult.getResponseCode() + "|" + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Disconnection is only logged and no reconnect is attempted here.
                debugLog("Billing service disconnected");
            }
        });
        return this;
    }

    /**
     * Print an tag-included log for debug.
     *
     * @param message Message to print.
     */
    public static void debugLog(String message) {
        Log.d(TAG, String.format("[GooglePlayBillingClient] %s", message));
    }

    /**
     * Print an tag-included log for error tracking.
     *
     * @param message Message to print.
     */
    public static void errorLog(String message) {
        Log.e(TAG, String.format("[GooglePlayBillingClient] %s", message));
    }

    /**
     * Check environment before purchasing.
     */
    private boolean checkPurchaseEnv(String operation) {
        // billingClient is null before initialize runs; the failure goes to the handler as code
        // 1000 under the caller's operation name.
        if (this.billingClient == null || !this.billingClient.isReady()) {
            errorLog(operation + ": GooglePlay Service Unavailable.");
            this.callbackHandler.callbackError(operation, 1000, "GooglePlay Service Unavailable");
            return false;
        }
        return true;
    }

    /**
     * Query all purchases for every product.
     *
     * @return Purchase result all in one.
     */
    public List<Purchase> queryAllPurchases() {
        // Both product types are looked up and merged; null lists are skipped, so the result is
        // never null but may be empty.
        Purchase.PurchasesResult queryInAppPurchases = this.billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        Purchase.PurchasesResult querySubsPurchases = this.billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        List<Purchase> result = new ArrayList<>();
        if (queryInAppPurchases.getPurchasesList() != null) result.addAll(queryInAppPurchases.getPurchasesList());
        if (querySubsPurchases.getPurchasesList() != null) result.addAll(querySubsPurchases.getPurchasesList());
        return result;
    }

    /**
     * Save orderId for purchase.
     *
     * @param key   Identity key (Sku id).
     * @param value Information (orderId).
     */
    private void saveOrderInfoPref(String key, String value) {
        // Preferences are private to this activity; the key gets a "google_play_" prefix, so sku
        // "gem_100" is stored as "google_play_gem_100", and a second purchase of the same sku
        // overwrites the earlier orderId.
        SharedPreferences preferences = this.activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("google_play_" + key, value);
        // commit writes synchronously, so the orderId is stored before startPurchase goes on to
        // launch the billing flow.
        editor.commit();
    }

    /**
     * Read orderId for result.
     *
     * @param key Identity key (Sku id).
     * @return A target information, or an empty string if not found.
     */
    private String readOrderInfoPref(String key) {
        SharedPreferences preferences = this.activity.getPreferences(Context.MODE_PRIVATE);
        // Falls back to an empty string when nothing was saved for that sku.
        return preferences.getString("google_play_" + key, "");
    }

    /**
     * Get sku type by query details data.
     *
     * @param sku Target sku.
     * @return Type of sku, INAPP as default.
     */
    private String getSkuType(String sku) {
        SkuDetails skuDetail = this.skuDetailsMap.get(sku);
        // A sku missing from the map is treated as INAPP, so a subscription whose details were
        // never queried counts as an in-app product.
        return skuDetail != null ? skuDetail.getType() : BillingClient.SkuType.INAPP;
    }

    /**
     * Returns null for a null array; optString turns each element into its string form, with JSON
     * null read as an empty string.
     */
    private static List<String> toStringList(JSONArray array) {
        if (array == null) {
            return null;
        }
        final int length = array.length();
        final List<String> result = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            result.add(array.optString(i));
        }
        return result;
    }

    /**
     * Expects a JSON array of arrays, e.g. [["a","b"],["c"]] becomes [[a, b], [c]]; getJSONArray
     * throws JSONException if any element is not itself an array.
     */
    private List<List<String>> getSubscriptionGroups(String groups) throws JSONException {
        JSONArray array = new JSONArray(groups);
        ArrayList<List<String>> groupsList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            groupsList.add(toStringList(array.getJSONArray(i)));
        }
        return groupsList;
    }

    /**
     * Query all available products.
     *
     * @param productIds Id of product list.
     */
    public void queryProducts(List<String> productIds) {
        if (!checkPurchaseEnv("queryInventory")) {
            return;
        }
        this.queryCount = 0;
        // One listener serves both the in-app and the subscription query, so it counts responses
        // instead of reporting after each one.
        final SkuDetailsResponseListener listener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                debugLog("onSkuDetailsResponse: " + billingResult.getResponseCode());
                if (skuDetailsList != null) {
                    for (SkuDetails details : skuDetailsList) {
                        debugLog(details.toString());
                        GooglePlayBillingClient.this.skuDetailsMap.put(details.getSku(), details);
                    }
                } else {
                    debugLog("No skus found from query");
                }
                // Two queries needs to be finished, query product for inapp and subs product.
                GooglePlayBillingClient.this.queryCount++;
                // Reports only on the second response: in-app done gives 1, subscriptions done
                // gives 2. The list holds the sku-to-price map as JSON, then the purchase count,
                // then one JSON entry per purchase, so two owned purchases give four entries.
                if (GooglePlayBillingClient.this.queryCount == 2) {
                    Map<String, String> inventory = new HashMap<>();
                    for (Map.Entry<String, SkuDetails> entry : GooglePlayBillingClient.this.skuDetailsMap.entrySet())
                        inventory.put(entry.getKey(), entry.getValue().getPrice());
                    List<String> result = new ArrayList<>();
                    // exclude("*.class") keeps flexjson from writing class properties into the
                    // serialized map.
                    result.add(new JSONSerializer().exclude("*.class").deepSerialize(inventory));
                    // Report the current purchases along with the inventory.
                    List<Purchase> purchases = queryAllPurchases();
                    result.add(String.valueOf(purchases.size()));
                    if (purchases.size() > 0) {
                        for (Purchase purchase : purchases) {
                            debugLog("Found purchase: " + purchase.getSku());
                            result.add(new GPResult().transformFromPurchase(
                                    getSkuType(purchase.getSku()),
                                    readOrderInfoPref(purchase.getSku()),
                                    purchase).toJson()
                            );
                        }
                    }
                    GooglePlayBillingClient.this.callbackHandler.callback("queryInventory", result);
                }
            }
        };
        // Every id is looked up under both types because the caller does not say which type each
        // product is.
        final SkuDetailsParams queryInAppParams = SkuDetailsParams.newBuilder().setSkusList(productIds).setType(BillingClient.SkuType.INAPP).build();
        final SkuDetailsParams querySubsParams = SkuDetailsParams.newBuilder().setSkusList(productIds).setType(BillingClient.SkuType.SUBS).build();
        this.billingClient.querySkuDetailsAsync(queryInAppParams, listener);
        this.billingClient.querySkuDetailsAsync(querySubsParams, listener);
    }

    /**
     * Purchase with GooglePlay API.
     *
     * @param subject Order information as JSON with orderId, productId and optional subscription groups.
     */
    public void startPurchase(String subject) {
        if (!checkPurchaseEnv("payment")) {
            return;
        }
        String orderId, productId;
        boolean isSubscription;
        SkuDetails skuDetail;
        try {
            // The subject looks like {"orderId":"o1","productId":"p1","groups":...}; a missing
            // orderId or productId, or malformed JSON, throws and ends in the 1003 error below.
            JSONObject subjectJson = new JSONObject(subject);
            orderId = subjectJson.getString("orderId");
            productId = subjectJson.getString("productId");
            String groups = null;
            if (subjectJson.has("groups")) {
                groups = subjectJson.getString("groups");
            }
            // The product must already be loaded by queryProducts; otherwise the payment fails
            // with 1001 before anything is stored.
            skuDetail = this.skuDetailsMap.get(productId);
            if (skuDetail == null) {
                errorLog("Sku not found: " + productId);
                callbackHandler.callbackError("payment", 1001, "Product not found.");
                return;
            }
            // Only subscriptions need the search for an owned subscription in the same group,
            // which becomes the old sku of an upgrade or downgrade.
            isSubscription = skuDetail.getType().equals(BillingClient.SkuType.SUBS);
            Purchase oldSubscription = null;
            if (isSubscription) {
                // Owned purchases are classed with getSkuType, so an owned subscription whose
                // details were not queried is taken as INAPP and left out here.
                final List<Purchase> subscriptions = new ArrayList<>();
                final List<Purchase> purchases = this.queryAllPurchases();
                for (Purchase purchase : purchases) {
                    if (this.getSkuType(purchase.getSku()).equals(BillingClient.SkuType.SUBS)) {
                        Log.d(TAG, "Found purchased subscription: " + purchase.getSku());
                        subscriptions.add(purchase);
                    }
                }
                // break leaves only the inner loop, so every group is checked and the last group
                // containing the target and an owned subscription wins: for groups
                // [["a","b"],["b","c"]], target b and owned a and c, oldSubscription ends as c.
                if (!subscriptions.isEmpty() && groups != null) {
                    try {
                        List<List<String>> groupsList = getSubscriptionGroups(groups);
                        for (List<String> group : groupsList) {
                            if (group.contains(productId)) {
                                for (Purchase subscription : subscriptions) {
                                    if (group.contains(subscription.getSku())) {
                                        // The subscription which purchased previously and belongs to the same group of target.
                                        oldSubscription = subscription;
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "Convert groups data got error. " + groups);
                        e.printStackTrace();
                        // Malformed groups data is reported as error 1003 with an empty message,
                        // and oldSubscription stays null.
                        callbackHandler.callbackError("payment", 1003, "");
                    }
                } else {
                    debugLog("No subscriptions");
                }
            }
            // Save order info before purchase so the purchase result can read it back.
            saveOrderInfoPref(productId, orderId);
            debugLog("launchPurchaseFlow: " + String.format("Sku: %s, isSubscription: %b, oldSubscription: %s", productId,
                    isSubscription, (oldSubscription != null ? oldSubscription.getSku() : "")));
            debugLog("launchPurchaseFlow - customInfo: " + String.format("[%s] %s", productId, orderId));
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(skuDetail);
            // The old sku is set only when it differs from the target; owning the same sku in the
            // group gives a plain purchase flow.
            if (oldSubscription != null && !oldSubscription.getSku().equals(productId)) {
                builder.setOldSku(oldSubscription.getSku(), oldSubscription.getPurchaseToken());
            }
            // launchBillingFlow only opens the store UI; its response code is logged here, while
            // the purchase outcome arrives later in onPurchasesUpdated.
            final BillingResult result = this.billingClient.launchBillingFlow(this.activity, builder.build());
            debugLog("launchPurchaseFlow - result: " + result.getResponseCode());
        } catch (JSONException e) {
            e.printStackTrace();
            this.callbackHandler.callbackError("payment", 1003, "");
        }
    }

    /**
     * handle purchase data whatever query or callback from service.
     *
     * @param purchase Purchase data.
     */
    private void handlePurchase(Purchase purchase) {
        // Each purchase gets its own "payment" callback whose list holds one JSON entry, built
        // with the orderId last saved for that sku.
        debugLog("handlePurchase: " + purchase.toString());
        GPResult purchaseResult = new GPResult().transformFromPurchase(
                getSkuType(purchase.getSku()),
                readOrderInfoPref(purchase.getSku()),
                purchase);
        String serializeResult = purchaseResult.toJson();
        List<String> result = new ArrayList<>();
        result.add(serializeResult);
        debugLog("Purchase successfully. " + purchase.getSku() + "|" + purchase.getPurchaseState());
        this.callbackHandler.callback("payment", result);
    }

    /**
     * Consume a purchased product.
     *
     * @param sku Target sku.
     */
    public void consume(String sku) {
        if (!checkPurchaseEnv("consume")) {
            return;
        }
        // The sku must be in skuDetailsMap; its type decides between consuming and acknowledging.
        SkuDetails skuDetail = this.skuDetailsMap.get(sku);
        if (skuDetail == null) {
            errorLog("Consume sku not found: " + sku);
            callbackHandler.callbackError("consume", 1001, "Product not found.");
            return;
        }
        // Only purchases of the product's own type are searched, and the first one matching the
        // sku is used.
        Purchase.PurchasesResult result = this.billingClient.queryPurchases(skuDetail.getType());
        if (result == null || result.getPurchasesList() == null) {
            debugLog("Consume failed, query purchase result is empty by type: " + skuDetail.getType());
            this.callbackHandler.callbackError("consume", 1002, "No purchase result.");
            return;
        }
        Purchase consumePurchase = null;
        for (Purchase purchase : result.getPurchasesList()) {
            if (purchase.getSku().equals(sku)) {
                consumePurchase = purchase;
                break;
            }
        }
        // Only a found purchase that is not yet acknowledged is processed; an absent or already
        // acknowledged one yields error 1002.
        if (consumePurchase != null && !consumePurchase.isAcknowledged()) {
            debugLog("Consume purchase: " + consumePurchase.getSku());
            // In-app products are consumed so they can be bought again, while subscriptions are
            // acknowledged; both report under "consume".
            if (skuDetail.getType().equals(BillingClient.SkuType.INAPP)) {
                handleConsumableProduct(consumePurchase);
            } else if (skuDetail.getType().equals(BillingClient.SkuType.SUBS)) {
                handleNonConsumableProduct(consumePurchase);
            } else {
                errorLog("Unknown type: " + skuDetail.getType());
            }
        } else {
            errorLog("Not found unconsumed sku: " + sku);
            this.callbackHandler.callbackError("consume", 1002, "Not found unconsumed sku.");
        }
    }

    /**
     * Consume a consumable product.
     *
     * @param consumePurchase Target purchase item.
     */
    private void handleConsumableProduct(Purchase consumePurchase) {
        // Consumption is identified only by the purchase token.
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(consumePurchase.getPurchaseToken())
                .build();
        this.billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String s) {
                debugLog("Consume finished: " + result.getResponseCode());
                // Sends the one-element list ["true"] under "consume"; the billing response code
                // is written to the log.
                GooglePlayBillingClient.this.callbackHandler.callback("consume", Arrays.asList("true"));
            }
        });
    }

    /**
     * Acknowledge product.
     *
     * @param consumePurchase Target purchase.
     */
    private void handleNonConsumableProduct(Purchase consumePurchase) {
        AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(consumePurchase.getPurchaseToken())
                .build();
        this.billingClient.acknowledgePurchase(ackParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult result) {
                debugLog("Acknowledge finished: " + result.getResponseCode());
                // As with consumption, the handler gets ["true"] under "consume" and the response
                // code is logged.
                GooglePlayBillingClient.this.callbackHandler.callback("consume", Arrays.asList("true"));
            }
        });
    }

    /**
     * Callback from billing service.
     *
     * @param billingResult BillingResult data for current status.
     * @param list          List of purchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Each purchase in a successful update is handled on its own; an OK result with a null
        // list skips this branch and lands in the last one.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                this.handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            debugLog("User canceled the purchase.");
            // Cancellation uses its own code 1005; the message is the debug message, a space, and
            // the response code.
            this.callbackHandler.callbackError("payment", 1005,
                    billingResult.getDebugMessage() + " " + billingResult.getResponseCode());
        } else {
            // Handle any other error codes.
            debugLog("Purchase failed: " + billingResult.getResponseCode());
            // Other failures pass the billing response code itself as the error code, with the
            // same message layout as a cancellation.
            this.callbackHandler.callbackError("payment", billingResult.getResponseCode(),
                    billingResult.getDebugMessage() + " " + billingResult.getResponseCode());
        }
    }
}
