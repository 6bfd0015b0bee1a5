/*
 * Closes the contact screen through its exit animation; unlike ContactSaveListener, this click
 * stores nothing.
 */
package com.selveto.cartoon.ui;

import android.view.View;

final class ContactSubmitListener implements View.OnClickListener {
	final ContactActivity activity;

	ContactSubmitListener(ContactActivity contactActivity) {
		activity = contactActivity;
	}

	public final void onClick(View v) {
		activity.exitWithAnimation();
	}
}
