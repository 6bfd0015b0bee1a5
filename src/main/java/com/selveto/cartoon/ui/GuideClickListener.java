/*
 * Closes VideoViewPlayingActivity's guide popup on tap and cancels its pending dismiss runnable.
 */
package com.selveto.cartoon.ui;

import android.view.View;

/**
 * A tap on the play guide closes it at once.
 */
final class GuideClickListener implements View.OnClickListener {
	final VideoViewPlayingActivity activity;

	GuideClickListener(VideoViewPlayingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The isShowing check skips a popup that is already closed.
		if (activity.guidePopup.isShowing()) {
			activity.guidePopup.dismiss();
		}
		// Removes the queued popupDismissRunnable so it does not run after the popup has been
		// closed.
		activity.uiHandler.removeCallbacks(activity.popupDismissRunnable);
	}
}
