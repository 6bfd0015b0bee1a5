/*
 * Starts a DownloadThread when external storage is mounted; otherwise it sends message 3, the case
 * DownloadActivityHandler shows as the missing-SD-card toast.
 */
package com.selveto.cartoon.ui;

import android.view.View;

import com.selveto.cartoon.util.CartoonUtils;

class DownloadClickListener implements View.OnClickListener {

	final DownloadActivity activity;

	DownloadClickListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CartoonUtils.isExternalStorageMounted()) {
			new DownloadThread(this).start();
		} else {
			activity.handler.sendEmptyMessage(3);
		}
	}

}
