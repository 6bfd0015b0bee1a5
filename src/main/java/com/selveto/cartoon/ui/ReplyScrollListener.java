package com.selveto.cartoon.ui;

import android.widget.AbsListView;

final class ReplyScrollListener implements AbsListView.OnScrollListener {
	final ConversationActivity activity;
	private int scrollState;

	ReplyScrollListener(ConversationActivity conversationActivity) {
		activity = conversationActivity;
	}

	public final void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// During a fling, reaching row 0 jumps to row 1 so the header row does not stay
		// on screen.
		if ((this.scrollState == SCROLL_STATE_FLING) && (firstVisibleItem == 0))
			activity.messageList.setSelection(1);
	}

	public final void onScrollStateChanged(AbsListView view,
			int scrollState) {
		this.scrollState = scrollState;
	}
}
