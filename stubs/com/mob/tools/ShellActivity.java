package com.mob.tools;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the Mob framework's stand-in: the real Activity that a FakeActivity screen runs in.
 */
public class ShellActivity extends Activity {
    static final String EXTRA_SCREEN = "com.mob.tools.screen";
    private static final Map<String, FakeActivity> waiting = new HashMap<>();
    private FakeActivity screen;

    static synchronized String keep(FakeActivity screen) {
        String key = UUID.randomUUID().toString();
        waiting.put(key, screen);
        return key;
    }

    private static synchronized FakeActivity take(String key) {
        return waiting.remove(key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = take(getIntent().getStringExtra(EXTRA_SCREEN));
        if (screen == null) {
            finish();
            return;
        }
        screen.activity = this;
        screen.onCreate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return (screen != null && screen.onKeyEvent(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        screen.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void finish() {
        super.finish();
        if (screen != null) {
            screen.handResult();
        }
    }
}
