package com.helpshift.fcmclient;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Logs each refreshed FCM token and hands it to sendFCMTokenToHelpshift.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIDService";

    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID
     * token is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The full token is written to the debug log; the token may be null if it is not yet
        // generated.
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        // The token is not sent anywhere else, because this method has an empty body.
        sendFCMTokenToHelpshift(refreshedToken);
    }

    // The token is currently not forwarded anywhere.
    private void sendFCMTokenToHelpshift(String registrationId) {
    }
}
