/*
 * Runs the phone-number login screen. onCreate shows a loading view and checks the SIM state, then
 * permission checks lead to session requests whose results come back through the callback built in
 * startLogin. A result with a token finishes the screen and completes the caller's callback with
 * the raw JSON. Otherwise the screen shows its content, so the user can send request "5" from the
 * switch row or open CmccVerifyActivity, whose result returns to onResult. Each path that reports
 * to loginCallback sets it to null afterwards, so later paths skip it. setCallback and
 * setCredentials must be called before the screen is shown.
 */
package cn.sharesdk.cmcc.login;

import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.cmcc.core.CmccLoginSession;
import cn.sharesdk.cmcc.utils.CmccCallback;
import cn.sharesdk.cmcc.utils.CmccSimHelper;
import cn.sharesdk.cmcc.widget.CmccLoginLayout;
import cn.sharesdk.framework.utils.ShareSdkLog;

import com.mob.MobSDK;
import com.mob.tools.FakeActivity;
import com.mob.tools.utils.DeviceHelper;
import com.mob.tools.utils.ResHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号登录界面
 */
public class CmccLoginActivity extends FakeActivity implements View.OnClickListener {
	/**
	 * Views below are taken from loginLayout only once a login result fails to parse, so they stay
	 * null until then.
	 */
	private RelativeLayout switchLayout;
	private LinearLayout agreementLayout;
	private TextView phoneText;
	private Button submitButton;
	private CmccLoginLayout loginLayout;
	/**
	 * callback is the session callback built in startLogin; onClick attaches it to the session
	 * again before request "5", so that result also goes through handleLoginResult.
	 */
	private CmccCallback<String> loginCallback, callback;
	private CmccSimHelper simHelper;
	private CmccLoginSession session;
	/**
	 * token and phone are filled by parseToken; phone is shown in phoneText when the result has no
	 * usable token.
	 */
	private String appId, appKey, token, phone;

	/**
	 * Each call makes a new session with the stored app id and key. onRequestPermissionsResult
	 * calls this for code 1 whether or not the permission was granted.
	 */
	private void startLogin() {
		session = new CmccLoginSession();
		session.setAppInfo(appId, appKey);
		callback = new CmccCallback<String>() {

			public void accept(String token) {
				handleLoginResult(token);
			}

			// Does something only while loginCallback is non-null, so a repeated cancel neither
			// finishes the screen again nor reports twice.
			public void cancel() {
				if (loginCallback != null) {
					activity.finish();
					loginCallback.cancel();
					loginCallback = null;
				}
			}

			@Override
			public void complete(String token) {
				accept(token);
			}

			@Override
			public void error(Throwable throwable) {
				ShareSdkLog.getInstance().i(throwable);
				String message = throwable.getMessage();
				// An error whose message contains "103111" goes to the SEND_SMS permission path.
				// Any other error, or one with an empty message, opens the verify page in
				// verify-only mode.
				if (!TextUtils.isEmpty(message) && message.contains("103111")) {
					requestPermission(2);
				} else {
					showVerifyPage(true);
					// The screen finishes right after opening the verify page, so the verify
					// page's result reaches onResult while isFinishing() is true.
					activity.finish();
				}
			}
		};
		session.setCallback(callback);

		// When the helper reports network type 2 together with SIM state 1, request "3" is skipped
		// and the SEND_SMS path is taken straight away.
		if (simHelper.getNetworkType() == 2 && simHelper.getSimState() == 1) {
			requestPermission(2);
		} else {
			session.request("3");
		}
	}

	private void requestPermission(int requestCode) {
		// Runtime permission requests exist only from API 23 on; on older versions permissions are
		// granted at install, so the else branch moves straight to the next step for each code.
		if (Build.VERSION.SDK_INT > 22) {
			try {
				DeviceHelper deviceHelper = DeviceHelper.getInstance(getContext());
				if (requestCode == 1) {
					//	授权READ_PHONE_STATE权限
					boolean hasPermission = deviceHelper
							.checkPermission("android.permission.READ_PHONE_STATE");
					if (!hasPermission) {
						String[] permissions = new String[] {
								"android.permission.READ_PHONE_STATE" };
						// The answer arrives in onRequestPermissionsResult under the same request
						// code.
						requestPermissions(permissions, requestCode);
					} else {
						startLogin();
					}
				} else if (requestCode == 2) {
					//	授权SEND_SMS权限
					boolean hasPermission = deviceHelper
							.checkPermission("android.permission.SEND_SMS");
					if (!hasPermission) {
						boolean isForbid = CmccSimHelper.isPermissionForbidden("android.permission.SEND_SMS");
						// When SEND_SMS is reported as forbidden, the error bar is shown, but the
						// request below is still made.
						if (isForbid) {
							loginLayout
									.showError(ResHelper
											.getStringRes(
													getContext(),
													"ssdk_cmcc_send_sms_bar"));
						}
						String[] permissions = new String[] {
								"android.permission.SEND_SMS" };
						requestPermissions(permissions, requestCode);
					} else {
						fallbackLogin();
					}
				}
			} catch (Throwable throwable) {
				// After a thrown error, only the log runs; neither startLogin nor fallbackLogin is
				// called from here.
				ShareSdkLog.getInstance().d(throwable);
			}
		} else {
			if (requestCode == 1) {
				startLogin();
			} else if (requestCode == 2) {
				fallbackLogin();
			}
		}
	}

	/**
	 * On success, completes the caller with the whole JSON string, not just the token. Otherwise
	 * it swaps the loading view for the content and wires the switch row and submit button; phone
	 * may still be null if the result had no securityPhone.
	 */
	private void handleLoginResult(String value) {
		if (parseToken(value)) {
			activity.finish();
			if (loginCallback != null) {
				loginCallback.complete(value);
				loginCallback = null;
			}
		} else {
			// The loading view must be replaced by rendered content before the layout's views are
			// read and wired below.
			loginLayout.showContent(false);
			loginLayout.setBottomInvisible(false);
			switchLayout = loginLayout.switchLayout;
			agreementLayout = loginLayout.agreementLayout;
			switchLayout.setOnClickListener(this);
			submitButton = loginLayout.submitButton;
			submitButton.setOnClickListener(this);
			phoneText = loginLayout.phoneText;
			phoneText.setText(phone);
		}
	}

	/**
	 * The verify page shares this screen's session and the caller's callback, so it can report to
	 * the caller directly; its result comes back to onResult here.
	 */
	private void showVerifyPage(boolean verifyOnly) {
		CmccVerifyActivity verifyActivity = new CmccVerifyActivity();
		verifyActivity.setVerifyOnly(verifyOnly);
		verifyActivity.setCallback(loginCallback);
		verifyActivity.setSession(session);
		verifyActivity.showForResult(MobSDK.getContext(), null, this);
	}

	private void fallbackLogin() {
		session.request("4");
	}

	/**
	 * Stores securityPhone whenever present, then succeeds only for a non-empty token. For
	 * example, {"securityPhone":"x","token":""} sets phone to "x" and returns false; text that is
	 * not JSON also returns false.
	 */
	private boolean parseToken(String value) {
		try {
			JSONObject object = new JSONObject(value);
			if (object.has("securityPhone")) {
				phone = (String) object.get("securityPhone");
			}
			if (object.has("token")) {
				token = (String) object.get("token");
				if (!TextUtils.isEmpty(token)) {
					return true;
				}
			}
		} catch (JSONException e) {
		}
		return false;
	}

	/**
	 * Must be set before onCreate runs, which passes it to the layout and, when the SIM state is
	 * 0, calls error on it directly.
	 */
	public void setCallback(CmccCallback<String> loginCallback) {
		this.loginCallback = loginCallback;
	}

	public void setCredentials(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	@Override
	public void onClick(View v) {
		// The switch row reveals the agreement row and sends request "5" through the same callback
		// as the first attempt.
		if (v == switchLayout) {
			agreementLayout.setVisibility(View.VISIBLE);
			session.setCallback(callback);
			session.request("5");
		} else if (v == submitButton) {
			showVerifyPage(false);
		}
	}

	@Override
	public void onCreate() {
		requestPortraitOrientation();
		activity.getWindow().setBackgroundDrawable(
				new ColorDrawable(0xff000000));
		simHelper = CmccSimHelper.getInstance();
		loginLayout = new CmccLoginLayout(activity);
		loginLayout.setCallback(loginCallback);
		activity.setContentView(loginLayout.getRootLayout());
		// The loading view is shown and the bottom terms block is hidden until a result needs the
		// content.
		loginLayout.showContent(true);
		loginLayout.setBottomInvisible(true);
		int simState = simHelper.getSimState();

		// With SIM state 0, no request is made: the caller gets the error with this message and
		// the screen finishes.
		if (simState == 0) {
			loginCallback.error(new Throwable(
					"SIM card is not installed on the phone"));
			loginCallback = null;
			activity.finish();
		} else {
			requestPermission(1);
		}
	}

	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		// Only a BACK key-down is consumed; any other key returns false and goes to the default
		// handling.
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (loginCallback != null) {
				loginCallback.cancel();
				loginCallback = null;
			}
			// The title bar's back button sends this key and then cancels the layout's callback,
			// the same one, so the layout lets it go too.
			loginLayout.setCallback(null);
			finish();
			ret = true;
		}
		return ret;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Code 1 always starts login, granted or not. For code 2, a denial opens the verify-only
		// page; a grant, or empty results (the request was interrupted), takes the fallback
		// request.
		if (requestCode == 1) {
			startLogin();
		} else if (requestCode == 2) {
			if (grantResults != null && grantResults.length > 0) {
				if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
					showVerifyPage(true);
					activity.finish();
				} else {
					fallbackLogin();
				}
			} else {
				fallbackLogin();
			}
		}
	}

	@Override
	public void onResult(HashMap<String, Object> data) {
		// The verify page returned while this screen was already finishing; unless it ended with
		// "isFinish", having told the caller itself, the caller is told the login was cancelled.
		if (activity.isFinishing()) {
			if (loginCallback != null && (data == null || !data.containsKey("isFinish"))) {
				loginCallback.cancel();
				loginCallback = null;
			}
		} else {
			// The value is read through toString, so both Boolean.TRUE and the text "true" count
			// as true; anything else, or a failed read, leaves the screen open.
			if (data != null && data.containsKey("isFinish")) {
				boolean isFinish = false;
				try {
					isFinish = Boolean.valueOf(data.get("isFinish").toString());
				} catch (Throwable t) {
				}

				if (isFinish) {
					activity.finish();
					loginCallback = null;
				}
			}
		}
	}
}
