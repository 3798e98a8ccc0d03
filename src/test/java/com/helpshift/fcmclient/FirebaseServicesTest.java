/*
 * Starts the two Firebase services directly through Robolectric, with the intent actions Firebase
 * uses, then inspects the shadow notification manager and the log. The messaging test pushes
 * twice, so its first assertion also proves that the non-matching push left nothing behind to be
 * counted with the second.
 */
package com.helpshift.fcmclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.synetec.unityplugin.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {

    /**
     * Each call creates and starts a fresh service with a message that has the given origin and a
     * fixed alert.
     */
    private static void push(String origin) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("origin", origin).putExtra("alert", "A reply is waiting");
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void onlyAHelpshiftPushBecomesANotificationThatOpensTheGame() {
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        push("other");
        assertTrue(notifications.getAllNotifications().isEmpty());

        // Only the helpshift origin posts a notification: on the helpshift channel, with the alert
        // as its text, and opening MainActivity when tapped.
        push("helpshift");
        assertEquals(1, notifications.getAllNotifications().size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("helpshift", notification.getChannelId());
        assertEquals("A reply is waiting", shadowOf(notification).getContentText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aRefreshedTokenIsLogged() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        // The refreshed-token log is the first entry under its tag, with the current instance-ID
        // token appended.
        assertEquals("Refreshed token: " + FirebaseInstanceId.getInstance().getToken(),
                ShadowLog.getLogsForTag("MyFirebaseIDService").get(0).msg);
    }
}
