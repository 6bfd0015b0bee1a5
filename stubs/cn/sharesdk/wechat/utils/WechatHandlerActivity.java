// Stand-in for WeChat's callback activity (cn.sharesdk.wechat.utils.WechatHandlerActivity). WeChat
// would start it; here the intent says what WeChat asks: extra "req" = "get" (open the app) or
// "show" (show the app message whose extra "extInfo" it carries).
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXMediaMessage msg = new WXMediaMessage();
		if ("show".equals(getIntent().getStringExtra("req"))) {
			WXAppExtendObject obj = new WXAppExtendObject();
			obj.extInfo = getIntent().getStringExtra("extInfo");
			msg.mediaObject = obj;
			onShowMessageFromWXReq(msg);
		} else if ("get".equals(getIntent().getStringExtra("req"))) {
			onGetMessageFromWXReq(msg);
		}
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
