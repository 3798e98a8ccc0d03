/*
 * Extends the ShareSDK Yixin handler activity and discards every message received from Yixin.
 */
package com.ralratra.tactical.monster.yxapi;

import cn.sharesdk.yixin.utils.YXMessage;
import cn.sharesdk.yixin.utils.YixinHandlerActivity;

/**
 * 易信客户端回调界面
 */
public class YXEntryActivity extends YixinHandlerActivity {
	public void onReceiveMessageFromYX(YXMessage msg) {}
}
