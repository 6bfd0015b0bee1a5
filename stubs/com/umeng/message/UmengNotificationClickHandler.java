// Stand-in for Umeng's notification click handler (com.umeng.message.UmengNotificationClickHandler).
// The push service hands a clicked notification to handleMessage.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
	public void handleMessage(Context context, UMessage msg) {
		dealWithCustomAction(context, msg);
	}

	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
