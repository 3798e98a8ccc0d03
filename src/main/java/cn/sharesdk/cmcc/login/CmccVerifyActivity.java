/*
 * Runs the verification-code screen that CmccLoginActivity opens with its session and the caller's
 * callback. A tap on resend checks the phone number, starts a 60-second countdown and sends
 * request "6"; a tap on submit shows the loading view and sends the code with request "7". The
 * sessionCallback installed in onCreate completes or fails the caller's callback once and returns
 * {"isFinish": true} to the opener. setSession, setCallback and setVerifyOnly must all be called
 * before the screen is shown, since onCreate reads verifyOnly and attaches the callback to the
 * session.
 */
package cn.sharesdk.cmcc.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.cmcc.core.CmccLoginSession;
import cn.sharesdk.cmcc.utils.CmccCallback;
import cn.sharesdk.cmcc.utils.CmccSimHelper;
import cn.sharesdk.cmcc.widget.CmccVerifyLayout;

import com.mob.tools.FakeActivity;
import com.mob.tools.utils.ResHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码输入界面
 */
public class CmccVerifyActivity extends FakeActivity implements
		View.OnClickListener {
	private String token, phone, code;
	private RelativeLayout submitLayout;
	private LinearLayout loadingContainer;
	private TextView resendButton;
	/**
	 * callback is the caller's; sessionCallback wraps it and sets it to null after the first
	 * report.
	 */
	private CmccCallback<String> callback, sessionCallback;
	private CmccSimHelper simHelper;
	private CmccLoginSession session;
	private CmccVerifyLayout verifyLayout;
	/**
	 * Seconds left before resend is allowed again; it goes back to 60 when it reaches 0.
	 */
	private int countdown = 60;
	private boolean verifyOnly = false;

	/**
	 * Each run fires one second after the last. The first run sets countdown to 59 and shows the
	 * "send again" label with "(59)" appended. The 60th run reaches 0, resets the count to 60,
	 * restores the original label and re-enables the button without scheduling again. If the first
	 * string resource is missing (resId <= 0), the count still runs but the button is left
	 * untouched.
	 */
	private void startCountdown() {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				int resId = ResHelper.getStringRes(getContext(),
						"ssdk_cmcc_get_vercode");
				countdown--;
				if (countdown == 0) {
					countdown = 60;
					if (resId > 0) {
						resendButton.setText(resId);
						resendButton.setTextColor(Color.parseColor("#0080cc"));
						resendButton.setEnabled(true);
					}
				} else {
					if (resId > 0) {
						resId = ResHelper.getStringRes(getContext(),
								"ssdk_cmcc_send_again");
						resendButton.setText(resId);
						resendButton.setTextColor(0xff888888);
						resendButton.setEnabled(false);
						// The text just set from the resource is read back so the remaining
						// seconds can be appended to it.
						CharSequence countdownText = resendButton.getText()
								.toString() + ("(" + countdown + ")");
						resendButton.setText(countdownText);
					}
					runOnUIThread(this, 1000l);
				}
			}
		};
		runOnUIThread(runnable, 1000l);
	}

	private boolean parseToken(String value) {
		try {
			JSONObject object = new JSONObject(value);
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
	 * The opener's onResult sees isFinish as true and finishes itself, and it does not report a
	 * cancel.
	 */
	private void finishWithResult() {
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("isFinish", true);
		setResult(data);
		activity.finish();
	}

	private void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
						.getWindowToken(), 0);
			}
		} catch (Throwable t) {
		}
	}

	public void setSession(CmccLoginSession session) {
		this.session = session;
	}

	public void setCallback(CmccCallback<String> callback) {
		this.callback = callback;
	}

	public void setVerifyOnly(boolean verifyOnly) {
		this.verifyOnly = verifyOnly;
	}

	@Override
	public void onClick(View v) {
		if (v == resendButton) {
			phone = verifyLayout.phone;
			// An invalid number only shows a toast: no countdown starts and no request is sent.
			if (!simHelper.isPhoneNumber(phone)) {
				Toast.makeText(getContext(),
						ResHelper.getStringRes(getContext(),
								"ssdk_sms_dialog_error_title"), Toast.LENGTH_SHORT).show();
			} else {
				// The button is disabled at once so further taps cannot start a second countdown
				// before the first tick.
				resendButton.setEnabled(false);
				startCountdown();
				session.setPhone(phone);
				session.request("6");
			}
		} else if (v == submitLayout) {
			hideKeyboard();
			loadingContainer.setVisibility(View.VISIBLE);
			code = verifyLayout.code;
			session.setVerifyCode(code);
			// The callback is attached again before request "7" so that its result reaches this
			// screen's sessionCallback.
			session.setCallback(sessionCallback);
			session.request("7");
		}
	}

	@Override
	public void onCreate() {
		requestPortraitOrientation();
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		activity.getWindow().setBackgroundDrawable(
				new ColorDrawable(0xff000000));
		// verifyOnly is passed in here, so setVerifyOnly has no effect once this has run.
		verifyLayout = new CmccVerifyLayout(activity, verifyOnly);
		activity.setContentView(verifyLayout.getRootLayout());
		verifyLayout.showContent(false);
		resendButton = verifyLayout.resendButton;
		resendButton.setOnClickListener(this);
		submitLayout = verifyLayout.submitLayout;
		submitLayout.setOnClickListener(this);
		loadingContainer = verifyLayout.loadingContainer;
		phone = verifyLayout.phone;
		code = verifyLayout.code;
		simHelper = CmccSimHelper.getInstance();
		sessionCallback = new CmccCallback<String>() {

			public void accept(String value) {
				// A result without a non-empty token is ignored, and the loading view stays
				// visible.
				if (parseToken(value)) {
					if (callback != null) {
						callback.complete(value);
						callback = null;
					}
					finishWithResult();
				}
			}

			@Override
			public void complete(String value) {
				accept(value);
			}

			@Override
			public void error(Throwable throwable) {
				// The result is set before the caller is told of the error, so the opener's
				// onResult finds isFinish and does not add a cancel.
				finishWithResult();
				if (callback != null) {
					callback.error(throwable);
					callback = null;
				}
			}

			@Override
			public void cancel() {
				if (callback != null) {
					callback.cancel();
					callback = null;
				}
			}

		};
		session.setCallback(sessionCallback);
	}
}
