package cn.sharesdk.yixin.utils;

import android.os.Bundle;

/**
 * Stand-in for ShareSDK's Yixin message (not served): what the Yixin client sent, as the extras
 * of the intent that opened the callback activity.
 */
public class YXMessage {
    public final Bundle extras;

    public YXMessage(Bundle extras) {
        this.extras = extras;
    }
}
