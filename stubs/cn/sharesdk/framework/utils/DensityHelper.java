package cn.sharesdk.framework.utils;

import android.content.Context;

/**
 * Stand-in for ShareSDK's DensityHelper (not served): turns dp into pixels for the screen.
 */
public class DensityHelper {
    private static float density = 1f;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dipToPx(int dp) {
        return (int) (dp * density + 0.5f);
    }
}
