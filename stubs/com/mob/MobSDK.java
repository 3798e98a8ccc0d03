package com.mob;

import android.content.Context;

/**
 * Stand-in for the Mob framework's MobSDK (not served): it only keeps the application context
 * that the ShareSDK modules work in.
 */
public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
