/*
 * When the dialog it is attached to is dismissed, it removes the loading view and finishes
 * RecordActivity.
 */
package com.selveto.cartoon.ui;

import android.content.DialogInterface;

final class RecordDismissListener implements DialogInterface.OnDismissListener {
	final RecordActivity activity;

	RecordDismissListener(RecordActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.removeLoading();
		activity.finish();
	}

}
