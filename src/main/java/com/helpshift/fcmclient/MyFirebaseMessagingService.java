package com.helpshift.fcmclient;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.synetec.unityplugin.MainActivity;

import java.util.Map;

/**
 * Turns Helpshift FCM data messages into system notifications that open MainActivity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Log.d(TAG, "onMessageReceived, data: " + data);
        String origin = data.get("origin");
        if(origin == null || !origin.equals("helpshift")) {
            // Only pushes whose origin is "helpshift" are handled here;
            // all other pushes are ignored.
            return;
        }
        String message = data.get("alert");
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        //After selecting a notification, go back to the main activity
        Intent intent = new Intent(this, MainActivity.class);
        // Request code 0 and no flags, so every notification shares one PendingIntent.
        PendingIntent pendingIntent =  PendingIntent.getActivity(this, 0, intent, 0);

        //Building The Notification
        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setContentTitle("Tactical Monsters")
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true);
        // checking if android version is at least oreo (api: 26)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only once; a later change to its settings in this code has no
            // effect on an already created channel.
            NotificationChannel mChannel = nm.getNotificationChannel("helpshift");

            // if channel not already created
            if(mChannel == null) {
                String channelId = "helpshift";
                String channelName = "name";
                String channelDescription = "description";
                // NOTE: change importance if you want a higher or lower priority notifications
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                mChannel = new NotificationChannel(channelId,channelName,importance);
                mChannel.setDescription(channelDescription);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.WHITE);
                // This return value is discarded; setShowBadge below is what takes effect.
                mChannel.canShowBadge();
                mChannel.setShowBadge(true);
                mChannel.enableVibration(true);

                nm.createNotificationChannel(mChannel);
            }

            //To make the notification visible on Oreo+
            notificationBuilder.setChannelId("helpshift");
        }


        // The time in milliseconds as the id keeps each notification separate.
        nm.notify((int) System.currentTimeMillis(),notificationBuilder.build());
    }
}
