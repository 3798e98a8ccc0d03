/*
 * Hosts the Unity player and bridges Unity to a configurable set of SDK modules. At creation it
 * reads a JSON map from the appConfig asset, instantiates each named class, initializes it and
 * keys it by name in SDKMAP. Unity calls the public entry points with a JSON request;
 * doCallSDKMethod resolves the module and invokes the named method by reflection. Results go back
 * to the Unity object APIGame, either through mHandler or directly. Every lifecycle override
 * forwards to all loaded modules. Permissions, restart and metadata helpers round out the bridge.
 */
package com.synetec.unityplugin;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.synetec.heroes.tpsdk.UnicSDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import net.thdl.THAdsManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.banner_2;

@SuppressLint("HandlerLeak") public class MainActivity extends UnityPlayerActivity{
	/**
	 * Passed unchanged to each module's init; nothing in this class assigns it.
	 */
	private String base64EncodedPublicKey = "";
	
	/**
	 * Extra key on the launching intent whose string value onResume relays to Unity.
	 */
	private String RESUME_DATA = "resumeData";

	/**
	 * Keys are the SDK names from SDKConfig and also the "name" field of Unity requests. The map
	 * is assigned in onCreateTH and read by every lifecycle override.
	 */
	Map<String,UnicSDK> SDKMAP = null;
	
	/**
	 * Created while the activity is constructed, so it runs on the main thread. Only what 101 is
	 * acted on; any other code is logged and ignored.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Log.d(UnicSDK.TAG, "+--------------> handleMessage: "+msg.obj);
			switch (msg.what) {
			case 101:
				doUnitySendMessage((String)msg.obj);
				break;
			default:
				break;
			}	
		}
	};
	
	/**
	 * Looks up the module by name and calls its one-String method reflectively. An unknown name
	 * does nothing, and reflection failures are only printed. For example, name "pay" with method
	 * "onPayment" calls onPayment(params) on the object stored under "pay".
	 */
	private void doCallSDKMethod(String sdkName,String method,String params){
		if(params == null){
			params = "";
		}
		Log.d(UnicSDK.TAG, "+-------------->doCallSDKMethod sdkName: "+sdkName+" method: "+ method+" params: "+params);
		UnicSDK sdk  = SDKMAP.get(sdkName);
		if(sdk != null){
			try {
				Method sdkMethod = sdk.getClass().getDeclaredMethod(method, String.class);
				sdkMethod.invoke(sdk, params);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void doUnitySendMessage(String data){
		UnityPlayer.UnitySendMessage("APIGame", "ReceiveAnroid2UnityMessage", data);
	}
	
	/**
	 * The msg argument is unused; the device ID from TelephonyManager goes to APIGame.GetIMEI.
	 */
	public void GetDeviceToken(String msg){
		 TelephonyManager tm=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
         String imeiStr= tm.getDeviceId();
		 UnityPlayer.UnitySendMessage("APIGame", "GetIMEI", imeiStr);
	}
	
	public void Restart(int timestamp){
		// Delay in milliseconds, raised to at least 200: 50 becomes 200, while 500 is kept.
		timestamp = timestamp >= 200 ? timestamp : 200;
		Log.d(UnicSDK.TAG, "========restart " + timestamp);
		Context context = MainActivity.this;
		// Schedules the launch intent through AlarmManager. The process is then killed, so the app
		// comes back as a fresh process when the alarm fires.
		PendingIntent intent =  PendingIntent.getActivity(context, 0,getPackageManager().getLaunchIntentForPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
		AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + timestamp, intent);
		finish();
	    android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * Returns the manifest meta-data value as a string. On a missing key or any exception,
	 * including the case where the app has no meta-data bundle, it logs and returns "".
	 */
	public String getApplicationMetadata(String key) {
		try {
			ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if (app.metaData.containsKey(key)) {
				return String.valueOf(app.metaData.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e(UnicSDK.TAG, "Read metadata failed: " + key);
		return "";
	}

	
	/**
	 * Check granted by permission
	 * 
	 * @param per
	 *            : the specific permission to be checked, as a permission
	 *            name string like android.permission.READ_EXTERNAL_STORAGE
	 * @return
	 */
	public int hasGrantedPermission(String per) {
		return ContextCompat.checkSelfPermission(this,per);
	}

	/**
	 * Replies to Unity as "permission:code". It sends 0 if already granted and -1 if a rationale
	 * should be shown. Otherwise it asks the system with request code 9999 and sends the answer
	 * from onRequestPermissionsResult.
	 */
	public void requestPermission(String per) {
		if (ContextCompat.checkSelfPermission(this,per)	!= PackageManager.PERMISSION_GRANTED) {
			if ( ActivityCompat.shouldShowRequestPermissionRationale(this, per) ) 
			{
	        	UnityPlayer.UnitySendMessage("APIGame", "ReceiveAnroid2UnityPermissionMessage", per+":-1");
			} else {
				ActivityCompat.requestPermissions(this,new String[]{per},9999);
			}
		} else {
			//Granted
			UnityPlayer.UnitySendMessage("APIGame", "ReceiveAnroid2UnityPermissionMessage", per+":0");
		}
	}
	
	/**
	 * Opens the system details page for this package, where the user can grant permissions
	 * manually.
	 */
	public void startAppSettings() {
	    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
	    intent.setData(Uri.fromParts("package", getPackageName(), null));
	    startActivity(intent);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		Log.d(UnicSDK.TAG, "+--------------> onActivityResult MainActivity");
		for(UnicSDK v:SDKMAP.values()){
			v.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.d("unity", " onBackPressed be call ====>");
		for(UnicSDK v:SDKMAP.values()){
			v.onBackPressed();
		}
	}
	
	
	/**
	 * Generic entry point: the JSON must hold "name", "method" and "params". If any one is
	 * missing, getString throws, and the request is dropped with only a printed stack trace.
	 */
	public void onCallSDK(String data){
		 try {
				JSONObject jsonObject = new JSONObject(data);
				doCallSDKMethod(jsonObject.getString("name"), jsonObject.getString("method"), jsonObject.getString("params"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Same request format as onCallSDK, but the method name is fixed, so "method" is not read.
	 */
	public void onCheckInventory(String data){
		 try {
				JSONObject jsonObject = new JSONObject(data);
				doCallSDKMethod(jsonObject.getString("name"), "onCheckInventory", jsonObject.getString("params"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		for(UnicSDK v:SDKMAP.values()){
			v.onConfigurationChanged(newConfig);
		}
	}
	
	public void onConsumeInventory(String data){
		 try {
			JSONObject jsonObject = new JSONObject(data);
			doCallSDKMethod(jsonObject.getString("name"), "onConsumeInventory", jsonObject.getString("params"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// onCreateTH performs super.onCreate, so Unity setup and module loading take place between
		// the two other calls.
		banner_2.showBanner(this);
		onCreateTH(savedInstanceState);
		THAdsManager.a(this);
	}
	
	public void onCreateTH(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Hides the navigation and status bars in immersive mode so the game fills the screen.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);		
	
		// The map is created before the config is read. If loading fails, the lifecycle loops then
		// run over an empty map rather than a null one.
		SDKMAP = new HashMap<String,UnicSDK>();

		// SDKConfig maps each SDK name to the class implementing it
		Properties properties = new Properties();
		try {
			// The asset is a Properties file; its SDKConfig value is a JSON object mapping names
			// to class names, such as {"pay":"com.example.PaySdk"}.
			try (InputStream in = getAssets().open("appConfig")) {
				properties.load(in);
			}
			String sdkStr = properties.getProperty("SDKConfig");
			JSONObject jsonObject = new JSONObject(sdkStr);
			Iterator<String> it = jsonObject.keys();		
			Log.d(UnicSDK.TAG, "+--------------> onCreate: " + sdkStr);
			while(it.hasNext()){
			
				String key = it.next();
				String value= jsonObject.getString(key);
			
				Log.d(UnicSDK.TAG, "+--------------> key: "+ key+" value:"+jsonObject.getString(key));
			
				// A failure here leaves the loop, so modules loaded earlier stay in the map and
				// later ones are skipped.
				UnicSDK unsdk = (UnicSDK) Class.forName(value).newInstance();
				unsdk.init(this,base64EncodedPublicKey,mHandler);
				SDKMAP.put(key,unsdk);
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		for(UnicSDK v:SDKMAP.values()){
			v.onDestroy();
		}
	}
	
	public void onLogin(String data){
		Log.d(UnicSDK.TAG, "+-------------->onLogin params: "+data);
		try {
			JSONObject jsonObject = new JSONObject(data);
			doCallSDKMethod(jsonObject.getString("name"), "onLogin", jsonObject.getString("params"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void onLogout(String data){
		 try {
				JSONObject jsonObject = new JSONObject(data);
				doCallSDKMethod(jsonObject.getString("name"), "onLogout", jsonObject.getString("params"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		for(UnicSDK v:SDKMAP.values()){
			v.onNewIntent(intent);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		for(UnicSDK v:SDKMAP.values()){
			v.onPause();
		}
		
		
	}
	
	public void onPayment(String data){
		 try {
			JSONObject jsonObject = new JSONObject(data);
			doCallSDKMethod(jsonObject.getString("name"), "onPayment", jsonObject.getString("params"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void onPaymentSubscription(String data){
		 try {
			 JSONObject jsonObject = new JSONObject(data);
			 doCallSDKMethod(jsonObject.getString("name"), "onPaymentSubscription", jsonObject.getString("params"));
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }
	}

	public void onQueryInventory(String data){
		 try {
				JSONObject jsonObject = new JSONObject(data);
				doCallSDKMethod(jsonObject.getString("name"), "onQueryInventory", jsonObject.getString("params"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
	/**
     * Callback for when a permission check is requested ({@link ActivityCompat#requestPermissions ActivityCompat.requestPermissions}).
     */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) {
		Log.d(UnicSDK.TAG, "onRequestPermissionsResult   requestCode:"+requestCode);
		// Only the request code used by requestPermission is handled, and only the first
		// permission's result is reported. Its grant value, 0 or -1, matches the codes
		// requestPermission sends.
		if (requestCode == 9999) 
		{
			Log.d(UnicSDK.TAG, "onRequestPermissionsResult:"+permissions.length);
			if(permissions.length > 0)
			{
				Log.d(UnicSDK.TAG, "permissions:"+permissions[0]+"  "+grantResults[0]);
				UnityPlayer.UnitySendMessage("APIGame", "ReceiveAnroid2UnityPermissionMessage", permissions[0]+":"+grantResults[0]);
			}
		}
	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resume data from the launching intent is sent to Unity before the modules get onResume.
		// The intent is not cleared, so the data is sent again on every resume.
		if (getIntent()!= null && getIntent().getExtras() != null
				&& getIntent().getExtras().containsKey(RESUME_DATA)) {
			String resumed_data = getIntent().getExtras().getString(RESUME_DATA);
			UnityPlayer.UnitySendMessage("APIGame", "ReceiveAnroid2UnityResumeMessage",
			resumed_data);
		}
		for(UnicSDK v:SDKMAP.values()){
			v.onResume();
		}
		
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		for(UnicSDK v:SDKMAP.values()){
			v.onSaveInstanceState(outState);
		}
	}
	
	@Override
	public void onStart() {
		// onStartTH runs super.onStart and the module loop before the call that follows.
		onStartTH();
		THAdsManager.b("reward");
	}
	
	
	public void onStartTH(){
		super.onStart();
		for(UnicSDK v:SDKMAP.values()){
			v.onStart();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		for(UnicSDK v:SDKMAP.values()){
			v.onStop();
		}
	}
	
}
