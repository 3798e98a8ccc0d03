package cn.sharesdk.framework.utils;

import android.util.Log;

/**
 * Stand-in for ShareSDK's log (not served): writes to Android's log under the tag "ShareSDK".
 */
public class ShareSdkLog {
    private static final String TAG = "ShareSDK";
    private static final ShareSdkLog instance = new ShareSdkLog();

    public static ShareSdkLog getInstance() {
        return instance;
    }

    public void i(Throwable t) {
        Log.i(TAG, String.valueOf(t), t);
    }

    public void d(Throwable t) {
        Log.d(TAG, String.valueOf(t), t);
    }

    public void w(Throwable t) {
        Log.w(TAG, t);
    }
}
