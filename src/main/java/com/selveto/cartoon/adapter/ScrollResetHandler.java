/*
 * On message 1, clears the adapter's scrolling flag, check-thread reference and last scroll time,
 * then rebinds the rows so a later getView can start a new ScrollIdleCheckThread.
 */
package com.selveto.cartoon.adapter;

import android.os.Handler;
import android.os.Message;

final class ScrollResetHandler extends Handler {

	/**
	 * adapter
	 */
	final AutoScrollAdapter adapter;

	/**
	 * 消息更新命令
	 */
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			adapter.scrolling = false;
			adapter.timerThread = null;
			adapter.lastScrollTime = 0;
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Handler构造方法
	 * @param autoScrollAdapter
	 */
	ScrollResetHandler(AutoScrollAdapter autoScrollAdapter) {
		super();
		this.adapter = autoScrollAdapter;
	}

}
