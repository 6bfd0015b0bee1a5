package com.selveto.cartoon.adapter;

import com.selveto.cartoon.config.ImageLoaderConfig;

final class SlideThread extends Thread{
	final CollectAdapter adapter;

	SlideThread(CollectAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	/**
	 * 用于进行滑动
	 */
	@Override
	public final void run() {
		// Posts one slide tick to the handler about every 10 ms for as long as
		// ImageLoaderConfig.sliding stays true.
		while (ImageLoaderConfig.sliding) {
			this.adapter.timerHandler.sendEmptyMessage(1);
			try {
				Thread.sleep(10);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.run();
	}

}
