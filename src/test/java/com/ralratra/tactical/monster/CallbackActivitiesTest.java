/*
 * Checks the two share-callback activities when they are started with intents like the ones their
 * apps would send. The WeChat case builds a cancelled SendMessageToWX response, lets the opensdk
 * send it to this app's package, and starts WXEntryActivity with the intent that send produced.
 */
package com.ralratra.tactical.monster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.ralratra.tactical.monster.wxapi.WXEntryActivity;
import com.ralratra.tactical.monster.yxapi.YXEntryActivity;
import com.synetec.unityplugin.UnityLog;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallbackActivitiesTest {

    @Test
    public void weChatShareResultIsToastedSentToUnityAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // The intent that MMessageActV2.send started is taken from the shadow application, as
        // Android would deliver it.
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();

        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        // A user-cancel code must toast 分享取消, log the code on the Unity side and finish the
        // activity.
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertTrue(UnityLog.received().contains("WeChatShareCallback.GetWxRsp: " + BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void yixinCallbackTakesItsMessageAndCloses() {
        Intent fromYixin = new Intent().putExtra("message", "shared");
        // Yixin's entry activity is only required to finish after reading an intent with a message
        // extra.
        Activity entry = Robolectric.buildActivity(YXEntryActivity.class, fromYixin).setup().get();
        assertTrue(entry.isFinishing());
    }
}
