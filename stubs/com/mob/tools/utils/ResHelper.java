package com.mob.tools.utils;

import android.content.Context;

/**
 * Stand-in for the Mob framework's ResHelper (not served): finds the app's resources by name.
 */
public class ResHelper {

    /** The id of the string resource with this name, 0 when there is none. */
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /** The id of the drawable resource with this name, 0 when there is none. */
    public static int getBitmapRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
