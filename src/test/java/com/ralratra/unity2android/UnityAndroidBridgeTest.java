/*
 * Calls into the Unity bridge on a real MainActivity: a reflective call by class and method name,
 * the alert helper, and plain arithmetic.
 */
package com.ralratra.unity2android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.synetec.unityplugin.MainActivity;
import com.synetec.unityplugin.UnityLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityAndroidBridgeTest {

    @Test
    public void unityCallsRunByReflectionAndTheAlertShowsMsgAlert() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // showMessage gets two strings and must send Unity their concatenation and toast it:
        // "Hello " + "Unity" = "Hello Unity".
        UnityAndroidBridge.Init(activity).ReceiveUnity2Android("com.ralratra.unity2android.CallMethod",
                "showMessage", new String[] {"Hello ", "Unity"});
        assertTrue(UnityLog.received().contains("APIGame.ReceiveAnroid2UnityMessage: Hello Unity"));
        assertEquals("Hello Unity", ShadowToast.getTextOfLatestToast());

        CallMethod.init(activity);
        CallMethod.showAlertView();
        assertTrue(UnityLog.received().contains("APIGame.ReceiveAnroid2UnityMessage: Hello World"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The alert's message is compared with the msgAlert string resource, which is looked up by
        // name.
        int msgAlert = activity.getResources().getIdentifier("msgAlert", "string", activity.getPackageName());
        assertEquals(activity.getString(msgAlert), shadowOf(alert).getMessage().toString());

        // add is checked directly: 2 + 3 = 5.
        assertEquals(5, CallMethod.add(2, 3));
    }
}
