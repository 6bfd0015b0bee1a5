/*
 * Opens or closes the episode popup below the download button. The player's mode is set to
 * "download" first, so it stays set even when the click only closes the popup.
 */
package com.selveto.cartoon.ui;

import android.view.View;

final class DownloadMenuClickListener implements View.OnClickListener {
    final VideoViewPlayingActivity activity;

    DownloadMenuClickListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.playMode = "download";
		if (activity.episodePopup.isShowing()) {
			activity.episodePopup.dismiss();
			return;
		} else {
			activity.episodePopup.showAsDropDown(activity.downloadButton);
			return;
		}
	}
}
