/*
 * A Handler bound to the creating thread's looper that keeps the DownloadAdapter it was given; its
 * handleMessage takes no action.
 */
package com.selveto.cartoon.adapter;

import android.os.Handler;
import android.os.Message;

final class DownloadHandler extends Handler {

	private final DownloadAdapter adapter;

	/**
	 * 接收消息
	 */
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {

	}

	/**
	 * 构造方法
	 * @param downloadAdapter
	 */
	DownloadHandler(DownloadAdapter downloadAdapter) {
		super();
		this.adapter = downloadAdapter;
	}

}
