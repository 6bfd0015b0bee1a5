package com.selveto.cartoon.ui;

import android.view.View;

final class DownloadMenuClickListener implements View.OnClickListener {
    final VideoViewPlayingActivity activity;

    DownloadMenuClickListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The action is set to "download" on every tap, including the tap that closes the popup.
		activity.menuAction = "download";
		if (activity.downloadPopup.isShowing()) {
			activity.downloadPopup.dismiss();
			return;
		} else {
			activity.downloadPopup.showAsDropDown(activity.downloadAnchor);
			return;
		}
	}
}
