package com.selveto.cartoon.ui;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

	final CollectActivity activity;

	DismissDialogListener(CollectActivity paramCollectActivity) {
		activity = paramCollectActivity;
	}

	/**
	 * Only closes networkDialog; nothing else is started.
	 */
	public final void onClick(View paramView) {
		activity.networkDialog.dismiss();
	}
}
