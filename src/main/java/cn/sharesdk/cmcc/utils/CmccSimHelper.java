package cn.sharesdk.cmcc.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.mob.MobSDK;

import java.util.Arrays;

/**
 * SIM卡及网络状态
 */
public class CmccSimHelper {
	private static CmccSimHelper instance;

	public static synchronized CmccSimHelper getInstance() {
		if (instance == null) {
			instance = new CmccSimHelper();
		}
		return instance;
	}

	/**
	 * 0 when no SIM card is ready, 1 when one is.
	 */
	public int getSimState() {
		TelephonyManager tm = (TelephonyManager) MobSDK.getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
	}

	/**
	 * 0 without a connected network, 1 on mobile data, 2 on Wi-Fi.
	 */
	public int getNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) MobSDK.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 2;
		}
		return info.getType() == ConnectivityManager.TYPE_MOBILE ? 1 : 0;
	}

	/**
	 * True when the app's manifest does not ask for the permission, so it can never be granted.
	 */
	public static boolean isPermissionForbidden(String permission) {
		Context context = MobSDK.getContext();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_PERMISSIONS);
			return info.requestedPermissions == null
					|| !Arrays.asList(info.requestedPermissions).contains(permission);
		} catch (PackageManager.NameNotFoundException e) {
			return true;
		}
	}

	/**
	 * A mainland mobile number: 1 and ten more digits.
	 */
	public boolean isPhoneNumber(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}
}
