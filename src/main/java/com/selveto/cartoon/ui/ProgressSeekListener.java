/*
 * Lets the user drag the progress bar without the periodic tick moving it. Touching removes
 * message 1 from the playback handler. Moving updates seekProgress and the current time text.
 * Releasing seeks the video and posts message 1 again to resume refreshing.
 */
package com.selveto.cartoon.ui;

import android.util.Log;
import android.widget.SeekBar;

final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VideoViewPlayingActivity activity;

    ProgressSeekListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
		activity.seekProgress = i;
		activity.updateTimeText(activity.currentTimeText, i);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekbar) {
		activity.playbackHandler.removeMessages(1);
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekbar) {
		int i = seekbar.getProgress();
		activity.videoView.seekTo(i);
		Log.v("VideoViewPlayingActivity", (new StringBuilder("seek to ")).append(i).toString());
		activity.seekProgress = i;
		activity.playbackHandler.sendEmptyMessage(1);
	}
}
