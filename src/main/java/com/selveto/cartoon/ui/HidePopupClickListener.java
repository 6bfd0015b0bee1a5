/*
 * Click handler that only closes the episode popup when it is showing. Unlike
 * DownloadMenuClickListener, it never opens the popup or changes the play mode.
 */
package com.selveto.cartoon.ui;

import android.view.View;

final class HidePopupClickListener implements View.OnClickListener {
    final VideoViewPlayingActivity activity;

    HidePopupClickListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.episodePopup.isShowing()) {
			activity.episodePopup.dismiss();
		}
	}
}
