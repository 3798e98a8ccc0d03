package cn.sharesdk.yixin.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for ShareSDK's Yixin callback activity (not served): hands the message in the intent
 * that opened it to onReceiveMessageFromYX, then closes.
 */
public class YixinHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        onReceiveMessageFromYX(new YXMessage(extras != null ? extras : new Bundle()));
        finish();
    }

    public void onReceiveMessageFromYX(YXMessage msg) {
    }
}
