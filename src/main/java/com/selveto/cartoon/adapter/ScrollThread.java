package com.selveto.cartoon.adapter;

import com.selveto.cartoon.config.ImageLoaderConfig;

final class ScrollThread extends Thread {

	/**
	 * adapter
	 */
	final AutoScrollAdapter adapter;

	/**
	 * 线程执行方法
	 */
	public final void run() {
		// Posts a tick every 10 ms until the shared sliding flag is cleared; the ticks run on
		// the handler's thread.
		while (ImageLoaderConfig.sliding) {
			adapter.scrollHandler.sendEmptyMessage(1);// 发送通知到scrollHandler,更新滚动状态
			try {
				Thread.sleep(10L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.run();
	}

	/**
	 * 构造方法
	 * @param autoScrollAdapter
	 */
	ScrollThread(AutoScrollAdapter autoScrollAdapter) {
		super();
		this.adapter = autoScrollAdapter;
	}

}
