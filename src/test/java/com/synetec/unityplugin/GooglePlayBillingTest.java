/*
 * Drives MainActivity's billing entry points with request strings shaped as Unity sends them, and
 * reads each answer back through UnityLog. The answers come from the BillingClient store that
 * stockTheStore refills before every test. request builds the JSON envelope, and queryAll, pay and
 * owned each call one entry point and return the newest answer. BillingClient keeps its products,
 * purchases and flags in static fields shared by the process, so each test relies on clearStore
 * having run first. Every test that pays calls queryAll before paying, and payments end cancelled
 * until the test calls setFlowPays(true).
 */
package com.synetec.unityplugin;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Unity's billing calls through MainActivity to the googleplay SDK, against the billing stand-in's
 * store, which these tests stock and let pay.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayBillingTest {
    /**
     * Rebuilt by stockTheStore for each test; a test that changes the service flag builds a new
     * one, because BillingClient.startConnection reads that flag only when a client connects.
     */
    private MainActivity activity;

    /**
     * Runs before every test: clearStore wipes the static products, purchases and flags an earlier
     * test left behind, and the activity is built only after the three products exist.
     */
    @Before
    public void stockTheStore() {
        BillingClient.clearStore();
        BillingClient.addProduct("gem", BillingClient.SkuType.INAPP, "$0.99");
        BillingClient.addProduct("vip_month", BillingClient.SkuType.SUBS, "$4.99");
        BillingClient.addProduct("vip_year", BillingClient.SkuType.SUBS, "$39.99");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * params always goes in as a string, so a list or object is passed already serialized;
     * request("gem") gives an object whose name is googleplay and whose params is the string gem.
     */
    private static String request(String params) throws JSONException {
        return new JSONObject().put("name", "googleplay").put("params", params).toString();
    }

    /**
     * Returns the newest answer UnityLog finds, which is an older one if this call posted none.
     */
    private JSONObject queryAll() throws JSONException {
        activity.onQueryInventory(request("[\"gem\",\"vip_month\",\"vip_year\"]"));
        return UnityLog.lastAnswer();
    }

    /**
     * Builds params as a serialized object with orderId and productId; whether the flow pays is
     * set separately with BillingClient.setFlowPays.
     */
    private JSONObject pay(String orderId, String productId) throws JSONException {
        activity.onPayment(request(new JSONObject().put("orderId", orderId).put("productId", productId).toString()));
        return UnityLog.lastAnswer();
    }

    /**
     * Owned items are asked for with empty params, and each entry of the returned list is one
     * purchase serialized as a JSON string.
     */
    private JSONArray owned() throws JSONException {
        activity.onCheckInventory(request(""));
        JSONObject answer = UnityLog.lastAnswer();
        assertEquals("checkInventory", answer.getString("type"));
        return answer.getJSONArray("data");
    }

    /**
     * data holds the inventory as a serialized map from product id to price, then the owned count
     * as a string, then one serialized purchase per owned item: nothing owned gives a count of
     * "0", and one paid gem gives three entries with a count of "1".
     */
    @Test
    public void queryGivesInventoryCountAndOwnedPurchases() throws JSONException {
        JSONObject answer = queryAll();
        assertEquals("queryInventory", answer.getString("type"));
        assertEquals(0, answer.getInt("code"));
        JSONObject inventory = new JSONObject(answer.getJSONArray("data").getString(0));
        assertEquals("$0.99", inventory.getString("gem"));
        assertEquals("$39.99", inventory.getString("vip_year"));
        assertEquals("0", answer.getJSONArray("data").getString(1));

        // Lets the next launchBillingFlow pay, so the gem purchase stays in the store's purchase
        // list.
        BillingClient.setFlowPays(true);
        pay("order-1", "gem");
        JSONArray data = queryAll().getJSONArray("data");
        assertEquals(3, data.length());
        assertEquals("1", data.getString(1));
        JSONObject purchase = new JSONObject(data.getString(2));
        assertEquals("order-1", purchase.getString("orderId"));
        assertEquals("gem", purchase.getString("productId"));
        assertEquals("inapp", purchase.getString("type"));
    }

    /**
     * Params that are not a JSON list give code 1001; with the service down the answer keeps the
     * type queryInventory but carries code 1000.
     */
    @Test
    public void queryAnswersErrorsForABadListOrNoService() throws JSONException {
        activity.onQueryInventory(request("gem"));
        assertEquals(1001, UnityLog.lastAnswer().getInt("code"));

        // A client copies this flag into its ready state when it connects, so the activity is
        // rebuilt after the flag changes.
        BillingClient.setServiceAvailable(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        JSONObject answer = queryAll();
        assertEquals("queryInventory", answer.getString("type"));
        assertEquals(1000, answer.getInt("code"));
    }

    /**
     * While flowPays is false, launchBillingFlow reports USER_CANCELED, the answer carries 1005
     * and the store gains nothing; once flows pay, data[0] is the purchase, whose originalJson
     * names the product.
     */
    @Test
    public void paymentUnpaidIsCancelledPaidCarriesTheOrderId() throws JSONException {
        queryAll();
        JSONObject answer = pay("order-1", "gem");
        assertEquals("payment", answer.getString("type"));
        assertEquals(1005, answer.getInt("code"));
        assertEquals(0, owned().length());

        BillingClient.setFlowPays(true);
        answer = pay("order-2", "gem");
        assertEquals(0, answer.getInt("code"));
        JSONObject result = new JSONObject(answer.getJSONArray("data").getString(0));
        assertEquals("order-2", result.getString("orderId"));
        assertEquals("gem", new JSONObject(result.getString("originalJson")).getString("productId"));
    }

    /**
     * Even with paying flows, an unknown product id gives 1001 and params that are not valid JSON
     * give 1003, and neither leaves a purchase behind.
     */
    @Test
    public void paymentAnswersErrorsForAnUnknownProductOrBadJson() throws JSONException {
        queryAll();
        BillingClient.setFlowPays(true);
        assertEquals(1001, pay("order-1", "unknown").getInt("code"));
        activity.onPayment(request("{orderId"));
        assertEquals(1003, UnityLog.lastAnswer().getInt("code"));
        assertEquals(0, owned().length());
    }

    /**
     * Buying vip_year with a groups list that puts it beside the owned vip_month leaves only
     * vip_year owned.
     */
    @Test
    public void subscriptionReplacesTheOwnedOneOfTheSameGroup() throws JSONException {
        queryAll();
        BillingClient.setFlowPays(true);
        // No groups are given here, so this purchase just adds one owned subscription.
        activity.onPaymentSubscription(request("{\"orderId\":\"order-1\",\"productId\":\"vip_month\"}"));
        assertEquals(1, owned().length());

        // groups is a list of lists of product ids; vip_month and vip_year share the second list,
        // while gold stands alone in the first.
        activity.onPaymentSubscription(request("{\"orderId\":\"order-2\",\"productId\":\"vip_year\","
                + "\"groups\":[[\"gold\"],[\"vip_month\",\"vip_year\"]]}"));
        JSONObject answer = UnityLog.lastAnswer();
        assertEquals("payment", answer.getString("type"));
        assertEquals("order-2", new JSONObject(answer.getJSONArray("data").getString(0)).getString("orderId"));
        JSONArray owned = owned();
        assertEquals(1, owned.length());
        assertEquals("vip_year", new JSONObject(owned.getString(0)).getString("productId"));
    }

    /**
     * Both the in-app gem and the vip_month subscription come back, gem first, since each paid
     * flow keeps its purchase in the shared store.
     */
    @Test
    public void checkGivesWhatBillingSaysIsOwned() throws JSONException {
        queryAll();
        BillingClient.setFlowPays(true);
        pay("order-1", "gem");
        pay("order-2", "vip_month");
        JSONArray owned = owned();
        assertEquals(2, owned.length());
        assertEquals("gem", new JSONObject(owned.getString(0)).getString("productId"));
        assertEquals("vip_month", new JSONObject(owned.getString(1)).getString("productId"));
    }

    /**
     * Consuming the gem removes it and answers data ["true"], while vip_month stays owned and
     * flagged acknowledged. A second consume of either gives 1002, and an id outside the stocked
     * products gives 1001.
     */
    @Test
    public void consumeUsesUpInAppAndAcknowledgesSubscriptions() throws JSONException {
        queryAll();
        BillingClient.setFlowPays(true);
        pay("order-1", "gem");
        pay("order-2", "vip_month");

        activity.onConsumeInventory(request("gem"));
        JSONObject answer = UnityLog.lastAnswer();
        assertEquals("consume", answer.getString("type"));
        assertEquals("[\"true\"]", answer.getJSONArray("data").toString());
        activity.onConsumeInventory(request("vip_month"));
        assertEquals(0, UnityLog.lastAnswer().getInt("code"));
        JSONArray owned = owned();
        assertEquals(1, owned.length());
        assertEquals(true, new JSONObject(owned.getString(0)).getBoolean("acknowledged"));

        activity.onConsumeInventory(request("vip_month"));
        assertEquals(1002, UnityLog.lastAnswer().getInt("code"));
        activity.onConsumeInventory(request("gem"));
        assertEquals(1002, UnityLog.lastAnswer().getInt("code"));
        activity.onConsumeInventory(request("unknown"));
        assertEquals(1001, UnityLog.lastAnswer().getInt("code"));
    }
}
