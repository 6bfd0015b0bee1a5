/*
 * Finishes the conversation activity when clicked, which closes the conversation screen and
 * returns to whatever was shown before it.
 */
package com.selveto.cartoon.ui;

import android.view.View;

final class CloseConversationListener implements View.OnClickListener {
	final ConversationActivity activity;
	
	CloseConversationListener(ConversationActivity conversationActivity) {
		activity = conversationActivity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
