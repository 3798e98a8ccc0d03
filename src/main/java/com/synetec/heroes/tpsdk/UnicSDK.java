/*
 * Declares the contract that every pluggable third-party SDK module implements so that
 * MainActivity can drive it without knowing its concrete class. MainActivity builds each module by
 * reflection, calls init once, forwards Activity lifecycle events to it, and routes
 * string-parameter requests from Unity to it by method name. A module reports back by posting to
 * the Handler it received in init.
 */
package com.synetec.heroes.tpsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

public interface UnicSDK {
	
    public static final String TAG = "Unity";
    public static final String TYPE_INITAIL = "initial";
    public static final String TYPE_LOGING = "login";
    public static final String TYPE_LOGOUT = "logout";
    public static final String TYPE_ACCOUNT_CHECK = "accountCheck";
    public static final String TYPE_QUERY = "queryInventory";
    public static final String TYPE_PAYMENT = "payment";
    public static final String TYPE_CHECK = "checkInventory";
    public static final String TYPE_CONSUME = "consume";
    public static final String TYPE_LEADERBOARDS = "Leaderboards";
    public static final String TYPE_ACHIEVEMENTS = "Achievements";
    public static final String TYPE_RECORDING_VIDEO = "recordingVideo";
    
    public static final int CODE_NO_SERVICES = 1000;
    public static final int NO_INVENTORY_LIST = 1001;
    public static final int NO_CONSUME_IAP = 1002;
    public static final int PAYMENT_UI_ERROR = 1003;
    public static final int LOGIN_ERROR = 1004;
    public static final int PAYMENT_CANCEL = 1005;
    
    public static final int LOGIN_CANCEL = 2000;
    public static final int LOGIN_PERMISSION = 2001;
    public static final int LOGIN_EXCEPTION = 9000;
    public static final int UPLOAD_EXCEPTION = 9100;
    public static final int RECORDING_VIDEO_EXCEPTION = 10000;

	/**
	 * Called once, right after the no-argument constructor, before the module is stored in the
	 * activity's map. A message sent to the handler with what 101 reaches Unity with its obj used
	 * as the payload string.
	 */
	public void init(Activity context,String base64EncodedPublicKey,Handler handler);
	
	/**
	 * Each lifecycle hook is called by MainActivity after its own superclass call, in the same
	 * event.
	 */
	public void onBackPressed();
	public void onDestroy();
	public void onStart();
	public void onStop();
	public void onPause();
	public void onResume();
	public void onConfigurationChanged(Configuration newConfig);
	public void onNewIntent(Intent intent);
	public void onActivityResult(int requestCode, int resultCode, Intent data);
	public void onSaveInstanceState(Bundle savedInstanceState);
	
	/**
	 * MainActivity invokes these through getDeclaredMethod(name, String.class), so an
	 * implementation must declare the method directly in its own class; a version inherited from a
	 * superclass is not found and the call is dropped. Params are never null, because null becomes
	 * an empty string first.
	 */
	public void onLogin(final String params);
	public void onLogout(final String params);
	public void onQueryInventory(final String params);
	public void onPayment(final String params);
	public void onPaymentSubscription(final String params);
	public void onCheckInventory(final String params);
	public void onConsumeInventory(final String params);
	public void RecordingVideo(final String params);
}
