/*
 * Opens or closes the volume popup under the top bar, shifted 20 pixels right. initVolumeSeekBar
 * is called only when opening, just before the popup is shown.
 */
package com.selveto.cartoon.ui;

import android.view.View;

final class ShowSideMenuClickListener implements View.OnClickListener {
    final VideoViewPlayingActivity activity;

    ShowSideMenuClickListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.volumePopup.isShowing()) {
			activity.volumePopup.dismiss();
			return;
		} else {
			activity.initVolumeSeekBar();
			activity.volumePopup.showAsDropDown(activity.topBar, 20, 0);
			return;
		}
	}
}
