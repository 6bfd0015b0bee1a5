package com.selveto.cartoon.ui;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener {
    final VideoViewPlayingActivity activity;

    PlayPauseClickListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Toggles on the player's own playing state rather than a stored flag, and each branch
		// swaps the button icon.
		if (activity.videoView.isPlaying()) {
			activity.playPauseButton.setImageResource(0x7f02011e);
			activity.videoView.pause();
			return;
		} else {
			activity.playPauseButton.setImageResource(0x7f020111);
			activity.videoView.resume();
			return;
		}
	}
}
