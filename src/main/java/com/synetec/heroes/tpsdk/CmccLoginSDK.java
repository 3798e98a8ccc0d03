/*
 * onLogin reads appId and appKey from params, hands them and a fresh callback to a new
 * CmccLoginActivity, and shows it over the stored activity. onLogout answers from the token the
 * last successful login stored. Every answer goes through GooglePlaySDK.sendAnswer with the
 * handler that init stored, so init must run before either call. Each login's callback answers
 * only the first of complete, error and cancel, and only complete records a token.
 */
package com.synetec.heroes.tpsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import cn.sharesdk.cmcc.login.CmccLoginActivity;
import cn.sharesdk.cmcc.utils.CmccCallback;

import com.mob.MobSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * China Mobile's phone-number login behind MainActivity's onLogin and onLogout. The first outcome
 * of each login reaches Unity through the activity's handler, in the same JSON as
 * GooglePlaySDK's answers.
 */
public class CmccLoginSDK implements UnicSDK {
	private Activity activity;
	private Handler handler;
	/**
	 * Null until a login completes, and null again after a logout; onLogout treats it as the
	 * logged-in flag.
	 */
	private String token;

	@Override
	public void init(Activity context, String base64EncodedPublicKey, Handler handler) {
		this.activity = context;
		this.handler = handler;
		// MobSDK.init runs here, ahead of any onLogin.
		MobSDK.init(context);
	}

	/**
	 * params is {"appId", "appKey"}.
	 */
	@Override
	public void onLogin(String params) {
		String appId, appKey;
		try {
			JSONObject jsonObject = new JSONObject(params);
			appId = jsonObject.getString("appId");
			appKey = jsonObject.getString("appKey");
		} catch (JSONException e) {
			// Missing keys or malformed JSON give a LOGIN_ERROR answer, and no screen is shown.
			GooglePlaySDK.sendAnswer(handler, TYPE_LOGING, LOGIN_ERROR, "msg", "Bad login params: " + params);
			return;
		}
		CmccLoginActivity loginActivity = new CmccLoginActivity();
		loginActivity.setCredentials(appId, appKey);
		loginActivity.setCallback(new CmccCallback<String>() {
			// Each onLogin makes a new callback, so this flag covers one login only.
			private boolean answered;

			// Synchronized so that outcomes arriving together still let exactly one caller see
			// true.
			private synchronized boolean firstOutcome() {
				boolean first = !answered;
				answered = true;
				return first;
			}

			@Override
			public void complete(String value) {
				if (firstOutcome()) {
					// Stored for onLogout, then sent as the single element of the data array.
					token = value;
					GooglePlaySDK.sendAnswer(handler, TYPE_LOGING, 0, "data", new JSONArray().put(value));
				}
			}

			@Override
			public void error(Throwable throwable) {
				if (firstOutcome()) {
					GooglePlaySDK.sendAnswer(handler, TYPE_LOGING, LOGIN_EXCEPTION, "msg", throwable.getMessage());
				}
			}

			@Override
			public void cancel() {
				if (firstOutcome()) {
					GooglePlaySDK.sendAnswer(handler, TYPE_LOGING, LOGIN_CANCEL, "msg", "Login cancelled.");
				}
			}
		});
		loginActivity.show(activity, null);
	}

	@Override
	public void onLogout(String params) {
		// With no completed login, or after a logout, answers LOGIN_ERROR. Otherwise clears the
		// token and answers code 0 with an empty data array, so a second logout gets the error.
		if (token == null) {
			GooglePlaySDK.sendAnswer(handler, TYPE_LOGOUT, LOGIN_ERROR, "msg", "Not logged in.");
		} else {
			token = null;
			GooglePlaySDK.sendAnswer(handler, TYPE_LOGOUT, 0, "data", new JSONArray());
		}
	}

	// Nothing else is for this SDK to do.
	@Override
	public void onQueryInventory(String params) {}
	@Override
	public void onPayment(String params) {}
	@Override
	public void onPaymentSubscription(String params) {}
	@Override
	public void onCheckInventory(String params) {}
	@Override
	public void onConsumeInventory(String params) {}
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
