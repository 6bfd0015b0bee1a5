/*
 * Click handler that closes the owning DisclaimerActivity whenever a view it is bound to is
 * clicked.
 */
package com.selveto.cartoon.ui;

import android.view.View;

final class DisclaimerClickListener
		implements View.OnClickListener {
	final DisclaimerActivity activity;

	DisclaimerClickListener(DisclaimerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
