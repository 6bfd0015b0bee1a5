package com.selveto.cartoon.ui;

import android.view.View;

final class LockClickListener implements View.OnClickListener {
    final VideoViewPlayingActivity activity;

    LockClickListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// An empty state counts as unlocked. Locking hides both bars (8 is GONE) and unlocking
		// shows them (0 is VISIBLE); any other state is ignored.
		if (activity.lockState.equals("") || activity.lockState.equals("open")) {
			activity.lockButton.setImageResource(0x7f020133);
			activity.lockState = "lock";
			activity.topBar.setVisibility(8);
			activity.sideControls.setVisibility(8);
		} else
		if (activity.lockState.equals("lock")) {
			activity.lockButton.setImageResource(0x7f020134);
			activity.lockState = "open";
			activity.topBar.setVisibility(0);
			activity.sideControls.setVisibility(0);
		}
	}
}
