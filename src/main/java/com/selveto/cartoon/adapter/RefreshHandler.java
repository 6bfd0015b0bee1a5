package com.selveto.cartoon.adapter;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
	final CollectAdapter adapter;

	RefreshHandler(CollectAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	/**
	 * 处理刷新数据方法
	 */
	public final void handleMessage(Message msg) {
		// Only message code 1 ends the idle timing; every other code is dropped.
		if (msg.what == 1)
			CollectAdapter.resetTiming(this.adapter);
	}
}
