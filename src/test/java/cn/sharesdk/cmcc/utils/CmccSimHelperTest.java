/*
 * One Robolectric test drives the shared CmccSimHelper through its four checks. These are the SIM
 * state from the shadow TelephonyManager, the network type from the shadow ConnectivityManager's
 * active network, the permissions in the test app's package info, and the phone-number pattern.
 * MobSDK is first initialised with the test application, because the helper reaches its system
 * services through MobSDK.getContext.
 */
package cn.sharesdk.cmcc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.mob.MobSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class CmccSimHelperTest {

    /**
     * Builds a connected, available NetworkInfo of the given type, ready to be set as the active
     * network.
     */
    private static NetworkInfo connected(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
    }

    @Test
    public void simNetworkPermissionAndPhoneRules() {
        Application app = RuntimeEnvironment.getApplication();
        MobSDK.init(app);
        CmccSimHelper helper = CmccSimHelper.getInstance();

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        assertEquals(1, helper.getSimState());
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals(0, helper.getSimState());

        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setActiveNetworkInfo(connected(ConnectivityManager.TYPE_WIFI));
        assertEquals(2, helper.getNetworkType());
        network.setActiveNetworkInfo(connected(ConnectivityManager.TYPE_MOBILE));
        assertEquals(1, helper.getNetworkType());
        // No active network at all falls to the 0 branch.
        network.setActiveNetworkInfo(null);
        assertEquals(0, helper.getNetworkType());

        // Expects SEND_SMS to be declared in the test app's manifest and CAMERA not.
        assertFalse(CmccSimHelper.isPermissionForbidden(Manifest.permission.SEND_SMS));
        assertTrue(CmccSimHelper.isPermissionForbidden(Manifest.permission.CAMERA));

        // Eleven digits starting with 1 pass; a leading 2, ten digits, twelve digits and null all
        // fail.
        assertTrue(helper.isPhoneNumber("13800138000"));
        assertFalse(helper.isPhoneNumber("23800138000"));
        assertFalse(helper.isPhoneNumber("1380013800"));
        assertFalse(helper.isPhoneNumber("138001380001"));
        assertFalse(helper.isPhoneNumber(null));
    }
}
