/*
 * Closes the dialog and, only when type is "2", opens the system settings screen; any other type
 * just closes the dialog.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.view.View;

class MovieDetailSettingsListener implements View.OnClickListener {
	final MovieDetailActivity activity;
	/**
	 * Set once in the constructor and compared on each click.
	 */
	private String type;
	public MovieDetailSettingsListener(MovieDetailActivity activity, String otype){
		this.activity = activity;
		this.type = otype;
	}
	public void onClick(View v) {
		activity.dialog.dismiss();
		if (!this.type.equals("1") && this.type.equals("2")) {
			Intent settings = new Intent("android.settings.SETTINGS");
			activity.startActivity(settings);
		}
	}
}
