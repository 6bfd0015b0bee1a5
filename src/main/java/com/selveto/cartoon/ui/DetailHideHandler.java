/*
 * Hides the detail screen's loading image and stops its loading animation for any message it
 * receives, whatever its what value.
 */
package com.selveto.cartoon.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DetailHideHandler extends Handler {
	final DetailActivity activity;

	DetailHideHandler(DetailActivity detailActivity) {
		activity = detailActivity;
	}

	public final void handleMessage(Message msg) {
		activity.loadingImage.setVisibility(View.GONE);
		activity.loadingAnimation.stop();
	}
}
