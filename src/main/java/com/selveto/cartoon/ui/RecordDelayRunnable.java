/*
 * When run, posts empty message 1 to RecordActivity's handler.
 */
package com.selveto.cartoon.ui;

final class RecordDelayRunnable implements Runnable {
	final RecordActivity activity;

	RecordDelayRunnable(RecordActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void run() {
		activity.handler.sendEmptyMessage(1);
	}

}
