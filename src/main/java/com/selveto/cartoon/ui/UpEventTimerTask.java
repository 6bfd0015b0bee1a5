/*
 * Runnable for a delayed check on the playing activity. When run, it clears touchPending if it is
 * set and otherwise only logs. A touch still waiting for its up event therefore stops waiting once
 * this runs.
 */
package com.selveto.cartoon.ui;

import android.util.Log;

final class UpEventTimerTask implements Runnable {
    final VideoViewPlayingActivity activity;

    UpEventTimerTask(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.touchPending) {
			Log.w("yang", "The mTimerForUpEvent has executed, so set the mIsWaitUpEvent as false");
			activity.touchPending = false;
		} else {
			Log.w("yang", "The mTimerForUpEvent has executed, mIsWaitUpEvent is false,so do nothing");
		}
	}
}
