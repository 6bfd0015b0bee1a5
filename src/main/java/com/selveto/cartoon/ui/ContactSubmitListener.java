package com.selveto.cartoon.ui;

import android.view.View;

final class ContactSubmitListener implements View.OnClickListener {
	final ContactActivity activity;

	ContactSubmitListener(ContactActivity paramContactActivity) {
		activity = paramContactActivity;
	}

	/**
	 * Leaves without saving the contact field; ContactSaveListener stores it first.
	 */
	public final void onClick(View paramView) {
		activity.exitWithAnimation();
	}
}
