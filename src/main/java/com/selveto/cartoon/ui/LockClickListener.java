package com.selveto.cartoon.ui;

import android.view.View;
import com.selveto.cartoon.R;

final class LockClickListener implements View.OnClickListener {
    final VideoViewPlayingActivity activity;

    LockClickListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// An empty state counts as unlocked. Locking hides both bars and unlocking shows them; any
		// other state is ignored.
		if (activity.lockState.equals("") || activity.lockState.equals("open")) {
			activity.lockButton.setImageResource(R.drawable.play_lock_selector);
			activity.lockState = "lock";
			activity.topBar.setVisibility(View.GONE);
			activity.sideControls.setVisibility(View.GONE);
		} else
		if (activity.lockState.equals("lock")) {
			activity.lockButton.setImageResource(R.drawable.play_open_selector);
			activity.lockState = "open";
			activity.topBar.setVisibility(View.VISIBLE);
			activity.sideControls.setVisibility(View.VISIBLE);
		}
	}
}
