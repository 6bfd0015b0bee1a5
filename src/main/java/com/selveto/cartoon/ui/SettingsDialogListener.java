/*
 * Dismisses the network dialog, then acts on the action string given at construction: "2" opens
 * the system settings screen, while "1" or any other value only dismisses.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.view.View;

final class SettingsDialogListener implements View.OnClickListener {
	final CollectActivity activity;
	
	private String action;

	public SettingsDialogListener(CollectActivity collectActivity,
			String action) {
		this.action = action;
		activity = collectActivity;
	}

	public final void onClick(View v) {
		activity.networkDialog.dismiss();
		if (!action.equals("1")) {
			if (action.equals("2")) {
				Intent intent = new Intent("android.settings.SETTINGS");
				activity.startActivity(intent);
			}
		}
	}
}
