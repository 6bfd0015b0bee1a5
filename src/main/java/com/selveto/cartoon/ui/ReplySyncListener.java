/*
 * Refreshes the reply list when the conversation sync reports sent user replies; received
 * developer replies trigger no refresh here.
 */
package com.selveto.cartoon.ui;

import com.umeng.fb.model.Conversation;

import java.util.List;

final class ReplySyncListener implements Conversation.SyncListener {

	final ConversationActivity activity;

	ReplySyncListener(ConversationActivity conversationActivity) {
		activity = conversationActivity;
	}

	public final void onReceiveDevReply(List replies) {
	}

	public final void onSendUserReply(List replies) {
		activity.messageAdapter.notifyDataSetChanged();
	}
}
