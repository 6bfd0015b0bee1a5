package com.selveto.cartoon.ui;

import android.os.Handler;
import android.os.Message;

final class DetailHideHandler extends Handler {
	final DetailActivity activity;

	DetailHideHandler(DetailActivity paramDetailActivity) {
		activity = paramDetailActivity;
	}

	/**
	 * Any message, whatever its what, hides the loading image (8 is GONE) and stops the animation.
	 */
	public final void handleMessage(Message paramMessage) {
		activity.loadingImage.setVisibility(8);
		activity.loadingAnimation.stop();
	}
}
