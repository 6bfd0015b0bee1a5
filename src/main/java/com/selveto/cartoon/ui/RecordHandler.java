/*
 * Handler for RecordActivity messages. Only message 1 is acted on, and only while videoStarted is
 * false: it closes the loading dialog, stops the animation, starts playIntent and finishes the
 * activity.
 */
package com.selveto.cartoon.ui;

import android.os.Handler;
import android.os.Message;

final class RecordHandler extends Handler {
	final RecordActivity activity;

	RecordHandler(RecordActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (Thread.currentThread().isInterrupted()) {
			return;
		}
		switch (msg.what) {
		case 1:
			// leave for the play screen if the video has not started yet
			if(!activity.videoStarted)
			{
				activity.loadingDialog.dismiss();
				activity.loadingAnimation.stop();
				activity.startActivity(activity.playIntent);
				activity.finish();
			}
			break;
		}
	}

}
