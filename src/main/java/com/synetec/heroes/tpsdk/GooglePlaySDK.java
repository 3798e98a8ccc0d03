/*
 * init creates the billing client with this object as its ICallbackHandler, so the client's
 * results come back through callback and callbackError. Calls from Unity parse params where needed
 * and pass them to the client, except onCheckInventory, which answers at once from the client's
 * purchase list. sendAnswer packs every answer, from here or from CmccLoginSDK, into one JSON
 * string and posts it to the handler given to init.
 */
package com.synetec.heroes.tpsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import com.android.billingclient.api.Purchase;
import com.synetec.googleplay.GooglePlayBillingClient;
import com.synetec.googleplay.ICallbackHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google Play billing behind MainActivity: Unity's inventory and payment calls go to a
 * GooglePlayBillingClient, and its answers go back to Unity through the activity's handler.
 */
public class GooglePlaySDK implements UnicSDK, ICallbackHandler {
	private Handler handler;
	private GooglePlayBillingClient billingClient;

	/**
	 * Hands the handler, with what 101, the answer {"type", "code", key: value} as a JSON string.
	 */
	static void sendAnswer(Handler handler, String type, int code, String key, Object value) {
		// Type "t", code 0, key "data" and value ["gem"] give
		// {"type":"t","code":0,"data":["gem"]}. If building the JSON throws, the trace is printed
		// and nothing is sent.
		try {
			JSONObject answer = new JSONObject().put("type", type).put("code", code).put(key, value);
			handler.sendMessage(handler.obtainMessage(101, answer.toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void init(Activity context, String base64EncodedPublicKey, Handler handler) {
		this.handler = handler;
		// The value initialize returns is kept as the client for every later call, so init must
		// run before them.
		this.billingClient = new GooglePlayBillingClient().initialize(context, this);
	}

	@Override
	public void callback(String type, List<String> result) {
		// A success always carries code 0, with the strings as a JSON array under "data".
		sendAnswer(handler, type, 0, "data", new JSONArray(result));
	}

	@Override
	public void callbackError(String type, int code, String message) {
		sendAnswer(handler, type, code, "msg", message);
	}

	/**
	 * params is a JSON array of product ids.
	 */
	@Override
	public void onQueryInventory(String params) {
		List<String> productIds = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(params);
			for (int i = 0; i < array.length(); i++) {
				productIds.add(array.getString(i));
			}
		} catch (JSONException e) {
			// Any parse failure answers NO_INVENTORY_LIST with the raw params and queries nothing.
			callbackError(TYPE_QUERY, NO_INVENTORY_LIST, "No product list: " + params);
			return;
		}
		billingClient.queryProducts(productIds);
	}

	@Override
	public void onPayment(String params) {
		billingClient.startPurchase(params);
	}

	@Override
	public void onPaymentSubscription(String params) {
		// Subscriptions go through the same startPurchase call as one-off payments.
		billingClient.startPurchase(params);
	}

	@Override
	public void onCheckInventory(String params) {
		// Answers synchronously: each purchase's original JSON becomes one string in data, and no
		// purchases gives an empty array.
		List<String> result = new ArrayList<String>();
		for (Purchase purchase : billingClient.queryAllPurchases()) {
			result.add(purchase.getOriginalJson());
		}
		callback(TYPE_CHECK, result);
	}

	/**
	 * params is the sku to consume.
	 */
	@Override
	public void onConsumeInventory(String params) {
		billingClient.consume(params);
	}

	// Nothing else is for this SDK to do.
	@Override
	public void onLogin(String params) {}
	@Override
	public void onLogout(String params) {}
	@Override
	public void RecordingVideo(String params) {}
	@Override
	public void onBackPressed() {}
	@Override
	public void onDestroy() {}
	@Override
	public void onStart() {}
	@Override
	public void onStop() {}
	@Override
	public void onPause() {}
	@Override
	public void onResume() {}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {}
	@Override
	public void onNewIntent(Intent intent) {}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {}
}
