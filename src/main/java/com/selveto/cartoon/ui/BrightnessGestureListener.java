/*
 * Connects a BannerCallback gesture source to the playing activity's brightness. selectPage writes
 * the level into the system "screen_brightness" setting and copies it onto the activity window.
 * reload pushes back the delayed hiding of the controls.
 */
package com.selveto.cartoon.ui;

import android.provider.Settings;

import com.selveto.cartoon.view.BannerCallback;

final class BrightnessGestureListener implements BannerCallback {
    final VideoViewPlayingActivity activity;

    BrightnessGestureListener(VideoViewPlayingActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void reload() {
		// Removing the pending message first means each call restarts the 8 second countdown
		// instead of queueing a second hide.
		activity.controlsHideHandler.removeMessages(0);
		activity.controlsHideHandler.sendEmptyMessageDelayed(0, 8000L);
	}

	@Override
	public final void selectPage(int i) {
		Settings.System.putFloat(activity.getContentResolver(),
				"screen_brightness", i);
		float f = Settings.System.getFloat(activity.getContentResolver(),
				"screen_brightness", -1F);
		android.view.WindowManager.LayoutParams layoutparams = activity
				.getWindow().getAttributes();
		// The system setting uses 0–255 and the window uses 0–1, so 128 becomes about 0.50. A
		// failed read (-1) or a 0 fails the range check, and the window keeps its previous
		// brightness.
		float f1 = f / 255F;
		if (f1 > 0.0F && f1 <= 1.0F) {
			layoutparams.screenBrightness = f1;
		}
		activity.getWindow().setAttributes(layoutparams);
	}
}
