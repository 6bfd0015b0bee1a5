/*
 * Toggles playback based on the video view's own isPlaying state, not a stored flag. The button
 * image is swapped so it shows play while paused and pause while playing.
 */
package com.selveto.cartoon.ui;

import android.view.View;
import com.selveto.cartoon.R;

final class PlayPauseClickListener implements View.OnClickListener {
    final VideoViewPlayingActivity activity;

    PlayPauseClickListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.videoView.isPlaying()) {
			activity.playPauseButton.setImageResource(R.drawable.play_btn_style);
			activity.videoView.pause();
			return;
		} else {
			activity.playPauseButton.setImageResource(R.drawable.pause_btn_style);
			activity.videoView.resume();
			return;
		}
	}
}
