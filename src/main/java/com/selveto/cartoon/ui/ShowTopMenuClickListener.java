/*
 * Opens or closes the brightness popup under the top bar, shifted right by the screen width minus
 * 80. On a 720-wide screen that is 640, which places it near the right edge. initBrightnessSeekBar
 * runs before each opening.
 */
package com.selveto.cartoon.ui;

import android.view.View;

import com.selveto.cartoon.util.CartoonUtils;

final class ShowTopMenuClickListener implements View.OnClickListener {
    final VideoViewPlayingActivity activity;

    ShowTopMenuClickListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.brightnessPopup.isShowing()) {
			activity.brightnessPopup.dismiss();
			return;
		} else {
			activity.initBrightnessSeekBar();
			activity.brightnessPopup.showAsDropDown(activity.topBar, CartoonUtils.getScreenWidth(activity) - 80, 0);
			return;
		}
	}
}
