package net.thdl;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the THAds ad SDK: it loads and shows no ad and only logs the calls.
 */
public class THAdsManager {
    public static void a(Activity activity) {
        Log.i("THAdsManager", "a " + activity.getClass().getSimpleName());
    }

    public static void b(String placement) {
        Log.i("THAdsManager", "b " + placement);
    }
}
