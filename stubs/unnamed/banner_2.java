package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the banner ad SDK: it shows no ad and only logs the call.
 */
public class banner_2 {
    public static void showBanner(Activity activity) {
        Log.i("banner_2", "showBanner " + activity.getClass().getSimpleName());
    }
}
