package cn.sharesdk.cmcc.core;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.cmcc.utils.CmccCallback;

import com.mob.MobSDK;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for China Mobile's number sign-in service, which can't be reached from here. It
 * answers each request through the callback, as the service would:
 * "3", "4", "5" look up the number: the SIM's own line number, masked, with no token, or an
 * error when the SIM has no number;
 * "6" sends a 6-digit code to the phone: it is logged (tag "CmccLoginSession") as the SMS that
 * would be sent, and the answer has no token;
 * "7" checks phone and code against the last code sent: a new token, or an error.
 */
public class CmccLoginSession {
	private static final String TAG = "CmccLoginSession";
	private static final SecureRandom random = new SecureRandom();
	private static String sentPhone, sentCode;
	private CmccCallback<String> callback;
	private String phone, verifyCode;

	/** The carrier's service would check the app's credentials; this stand-in takes any. */
	public void setAppInfo(String appId, String appKey) {
	}

	public void setCallback(CmccCallback<String> callback) {
		this.callback = callback;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	private static String mask(String number) {
		return number.length() < 7 ? number
				: number.substring(0, 3) + "****" + number.substring(number.length() - 4);
	}

	public void request(String mode) {
		try {
			if ("6".equals(mode)) {
				sentPhone = phone;
				sentCode = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
				Log.i(TAG, "SMS to " + phone + ": " + sentCode);
				callback.complete(new JSONObject().put("securityPhone", mask(phone)).toString());
			} else if ("7".equals(mode)) {
				if (sentCode != null && sentCode.equals(verifyCode) && sentPhone.equals(phone)) {
					callback.complete(new JSONObject().put("token", UUID.randomUUID().toString())
							.put("securityPhone", mask(phone)).toString());
				} else {
					callback.error(new Throwable("verification code does not match"));
				}
			} else {
				TelephonyManager tm = (TelephonyManager) MobSDK.getContext()
						.getSystemService(Context.TELEPHONY_SERVICE);
				String number = tm.getLine1Number();
				if (TextUtils.isEmpty(number)) {
					callback.error(new Throwable("the SIM card has no phone number"));
				} else {
					callback.complete(new JSONObject().put("securityPhone", mask(number)).toString());
				}
			}
		} catch (JSONException e) {
			callback.error(e);
		}
	}
}
