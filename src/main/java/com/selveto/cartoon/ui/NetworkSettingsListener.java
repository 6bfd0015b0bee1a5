/*
 * A click handler for CollectActivity's network dialog: it closes the dialog and, for type "2",
 * opens the system settings screen.
 */
package com.selveto.cartoon.ui;

import android.content.Intent;
import android.view.View;

final class NetworkSettingsListener implements View.OnClickListener {
	final CollectActivity activity;
	private final String type;

	NetworkSettingsListener(CollectActivity activity, String type) {
		this.activity = activity;
		this.type = type;
	}

	/**
	 * The dialog always closes, and the system settings open only when type is "2".
	 */
	public final void onClick(View v) {
		activity.networkDialog.dismiss();
		// type must not be null; any value other than "2" only closes the dialog.
		if (type.equals("2")) {
			activity.startActivity(new Intent("android.settings.SETTINGS"));
		}
	}
}
