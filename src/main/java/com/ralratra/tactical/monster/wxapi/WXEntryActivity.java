/*
 * Receives WeChat SDK callbacks for this app. The launching intent and any later intent go to the
 * SDK handler, which calls back onReq or onResp on this activity. onResp shows a toast for
 * success, cancel or denied results. It then sends the numeric result code as a string to the
 * Unity object WeChatShareCallback through GetWxRsp, and closes the activity.
 */
package com.ralratra.tactical.monster.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("Wechat Share", "WXEntryActivity call onCreate");
        // The API object is created only when missing, so onNewIntent reuses the one built in
        // onCreate.
        if(api == null)
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so getIntent below returns the new intent rather
        // than the one that first launched the activity.
        setIntent(intent);
        Log.w("Wechat Share", "WXEntryActivity call onNewIntent");
        if(api == null)
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(this.getIntent(), this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {

        // Any other error code shows no toast but is still forwarded to Unity below.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "分享拒绝", Toast.LENGTH_SHORT).show();
                break;
        }
        Log.w("Wechat Share", "WXEntryActivity call onResp" + ", arg : " + resp.errCode);
        //在这里接收到微信回调如何做出对应的反应，调用函数发送到Unity端
        UnityPlayer.UnitySendMessage("WeChatShareCallback", "GetWxRsp",  resp.errCode + "");
        // Finishing after every response closes this activity.
        finish();
    }

}
