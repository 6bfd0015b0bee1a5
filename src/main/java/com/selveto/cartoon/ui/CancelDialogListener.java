/*
 * Dismisses the collection screen's network dialog when clicked and does nothing else.
 */
package com.selveto.cartoon.ui;

import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
	final CollectActivity activity;
	
	CancelDialogListener(CollectActivity collectActivity) {
		activity = collectActivity;
	}

	public final void onClick(View v) {
		activity.networkDialog.dismiss();
	}
}
