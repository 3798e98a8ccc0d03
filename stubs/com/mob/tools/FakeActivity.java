package com.mob.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.HashMap;

/**
 * Stand-in for the Mob framework's FakeActivity (not served): a screen object that runs inside a
 * real ShellActivity. show and showForResult start the shell; the shell sets activity, calls
 * onCreate, passes key presses and permission answers on and, when it finishes, hands the map
 * given to setResult to the receiver's onResult.
 */
public class FakeActivity {
    protected Activity activity;
    private HashMap<String, Object> result;
    private FakeActivity receiver;

    public void show(Context context, Intent intent) {
        showForResult(context, intent, null);
    }

    public void showForResult(Context context, Intent intent, FakeActivity receiver) {
        this.receiver = receiver;
        Intent shell = intent == null ? new Intent() : new Intent(intent);
        shell.setClass(context, ShellActivity.class);
        shell.putExtra(ShellActivity.EXTRA_SCREEN, ShellActivity.keep(this));
        if (!(context instanceof Activity)) {
            shell.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(shell);
    }

    public void onCreate() {
    }

    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onResult(HashMap<String, Object> data) {
    }

    public Context getContext() {
        return activity;
    }

    public void setResult(HashMap<String, Object> data) {
        this.result = data;
    }

    public void finish() {
        activity.finish();
    }

    public void requestPortraitOrientation() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public void runOnUIThread(Runnable runnable, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    /** Called once by the shell as it finishes. */
    void handResult() {
        FakeActivity target = receiver;
        receiver = null;
        if (target != null) {
            target.onResult(result);
        }
    }
}
