/*
 * Every 30 seconds, calls getCurrentTimeText and sends message 9 to playbackHandler until the
 * thread is interrupted; an interrupt during the sleep ends the loop through the catch.
 */
package com.selveto.cartoon.ui;

final class PeriodicTaskThread extends Thread {
	PeriodicTaskThread(VideoViewPlayingActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		super.run();
		while (true) {
			try {
				Thread.sleep(30000L);
				activity.getCurrentTimeText();
				activity.playbackHandler.sendEmptyMessage(9);
				if (interrupted())
					break;
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
		}
	}

	final VideoViewPlayingActivity activity;
}
