/*
 * A background watcher that runs while AutoScrollAdapter.scrolling is true. Every 30 ms it checks
 * whether more than 100 ms have passed since lastScrollTime, and if so it sends message 1 to
 * resetHandler.
 */
package com.selveto.cartoon.adapter;

final class ScrollIdleCheckThread extends Thread {

	private final AutoScrollAdapter adapter;

	/**
	 * 检索线程执行方法
	 */
	public final void run() {
		while (adapter.scrolling) {
			// Polls every 30 ms, and may post several resets before the handler clears scrolling
			// and ends this loop.
			if (System.currentTimeMillis() - adapter.lastScrollTime > 100L) {
				adapter.resetHandler.sendEmptyMessage(1);// 发送通知到ScrollResetHandler，重置移动状态
			}
			try {
				Thread.sleep(30L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The thread was created with no Runnable, so Thread.run does nothing here.
		super.run();
	}

	/**
	 * 构造方法
	 * @param autoScrollAdapter
	 */
	ScrollIdleCheckThread(AutoScrollAdapter autoScrollAdapter) {
		super();
		this.adapter = autoScrollAdapter;
	}

}
