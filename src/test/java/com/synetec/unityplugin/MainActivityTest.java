/*
 * Runs MainActivity under Robolectric and checks what it hands to Unity and to the system. The
 * checks cover the SDKs made at start, lifecycle events forwarded to every SDK in SDKMAP,
 * onCallSDK routing by name, the device id, the restart alarm, manifest metadata, runtime
 * permissions and the app settings page. Messages to Unity are read with UnityLog, which idles the
 * main looper first so that posted work is counted. Each test builds its own activity.
 */
package com.synetec.unityplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.synetec.heroes.tpsdk.CmccLoginSDK;
import com.synetec.heroes.tpsdk.GooglePlaySDK;
import com.synetec.heroes.tpsdk.UnicSDK;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * After setup, SDKMAP maps googleplay and cmcc to those SDK classes, and start-up leaves one
     * log entry under banner_2 and two under THAdsManager.
     */
    @Test
    public void startMakesTheConfiguredSdksAndHandsThemEveryEvent() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(GooglePlaySDK.class, activity.SDKMAP.get("googleplay").getClass());
        assertEquals(CmccLoginSDK.class, activity.SDKMAP.get("cmcc").getClass());
        assertEquals(1, ShadowLog.getLogsForTag("banner_2").size());
        assertEquals(2, ShadowLog.getLogsForTag("THAdsManager").size());

        final List<String> calls = new ArrayList<>();
        // A dynamic proxy of UnicSDK records the name of every method called on it and returns
        // null; it is put into SDKMAP after start, so only the events driven below reach it.
        activity.SDKMAP.put("recorder", (UnicSDK) Proxy.newProxyInstance(UnicSDK.class.getClassLoader(),
                new Class<?>[] {UnicSDK.class}, (proxy, method, args) -> calls.add(method.getName()) ? null : null));
        // Each controller step drives one lifecycle callback, while onActivityResult and
        // onBackPressed are called directly.
        controller.newIntent(new Intent());
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.saveInstanceState(new Bundle());
        activity.onActivityResult(1, 2, null);
        controller.pause().stop().start().resume();
        activity.onBackPressed();
        controller.pause().stop().destroy();
        // containsAll ignores order and repeats, so the pause and stop sent twice still pass; on
        // failure the message shows the recorded list.
        assertTrue(calls.toString(), calls.containsAll(Arrays.asList("onNewIntent", "onConfigurationChanged",
                "onSaveInstanceState", "onActivityResult", "onPause", "onStop", "onStart", "onResume",
                "onBackPressed", "onDestroy")));
    }

    /**
     * A resumeData extra on the launching intent reaches Unity as
     * APIGame.ReceiveAnroid2UnityResumeMessage with the extra's value.
     */
    @Test
    public void resumeDataOfTheLaunchingIntentGoesToUnity() {
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("resumeData", "level-3")).setup();
        assertTrue(UnityLog.received().contains("APIGame.ReceiveAnroid2UnityResumeMessage: level-3"));
    }

    /**
     * A request with name and method reaches that SDK method with its params. Requests with no
     * name, an unknown name or no params post no answer, so only the first answer is counted.
     */
    @Test
    public void callSdkReachesTheNamedSdkAndSkipsBadRequests() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onCallSDK("{\"name\":\"googleplay\",\"method\":\"onCheckInventory\",\"params\":\"\"}");
        JSONObject answer = UnityLog.lastAnswer();
        assertEquals("checkInventory", answer.getString("type"));
        assertEquals(0, answer.getInt("code"));

        activity.onCallSDK("{\"method\":\"onCheckInventory\",\"params\":\"\"}");
        activity.onCallSDK("{\"name\":\"nothing\",\"method\":\"onCheckInventory\",\"params\":\"\"}");
        activity.onCheckInventory("{\"name\":\"googleplay\"}");
        assertEquals(1, UnityLog.answers().size());
    }

    /**
     * The phone-state permission is granted and the shadow TelephonyManager is given a fixed id,
     * which must come back through APIGame.GetIMEI.
     */
    @Test
    public void deviceTokenSendsTheDeviceId() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        activity.GetDeviceToken("");
        assertTrue(UnityLog.received().contains("APIGame.GetIMEI: 356938035643809"));
    }

    /**
     * before is read ahead of Restart(50), so the trigger time must be at least 200 ms past the
     * call; the alarm's pending intent relaunches MainActivity, and the activity then finishes and
     * its process is killed.
     */
    @Test
    public void restartSetsTheRelaunchAlarmAtLeast200msAheadAndEnds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long before = System.currentTimeMillis();
        activity.Restart(50);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= before + 200);
        Intent relaunch = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /**
     * A key in the application's manifest meta-data gives its string value, and a missing key
     * gives an empty string, not null.
     */
    @Test
    public void applicationMetadataGivesTheValueOrEmpty() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("helpshift", activity.getApplicationMetadata("com.google.firebase.messaging.default_notification_channel_id"));
        assertEquals("", activity.getApplicationMetadata("missing.key"));
    }

    /**
     * Walks one permission through three states. A first request opens the system dialog with
     * request code 9999, and its granted result reaches Unity as ":0". When a rationale should be
     * shown, the request answers ":-1" at once. Once the permission is granted, the request sends
     * ":0" alone.
     */
    @Test
    public void permissionsAnswerGrantedRationaleOrTheSystemDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String perm = Manifest.permission.CAMERA;
        assertEquals(PackageManager.PERMISSION_DENIED, activity.hasGrantedPermission(perm));

        activity.requestPermission(perm);
        assertEquals(9999, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(9999, new String[] {perm}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(UnityLog.received().contains("APIGame.ReceiveAnroid2UnityPermissionMessage: " + perm + ":0"));

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(perm, true);
        activity.requestPermission(perm);
        assertTrue(UnityLog.received().contains("APIGame.ReceiveAnroid2UnityPermissionMessage: " + perm + ":-1"));

        shadowOf(activity.getApplication()).grantPermissions(perm);
        assertEquals(PackageManager.PERMISSION_GRANTED, activity.hasGrantedPermission(perm));
        // Clearing the log first lets the equality check see only the message this request sends.
        ShadowLog.clear();
        activity.requestPermission(perm);
        assertEquals(Arrays.asList("APIGame.ReceiveAnroid2UnityPermissionMessage: " + perm + ":0"), UnityLog.received());
    }

    /**
     * Expects an ACTION_APPLICATION_DETAILS_SETTINGS intent whose data is "package:" plus this
     * app's package name.
     */
    @Test
    public void appSettingsOpensThisAppsDetailsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.startAppSettings();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
