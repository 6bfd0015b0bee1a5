/*
 * Closes the collection screen's network dialog when clicked and takes no other action.
 */
package com.selveto.cartoon.ui;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

	final CollectActivity activity;

	DismissDialogListener(CollectActivity collectActivity) {
		activity = collectActivity;
	}

	public final void onClick(View v) {
		activity.networkDialog.dismiss();
	}
}
