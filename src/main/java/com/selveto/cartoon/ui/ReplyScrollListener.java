package com.selveto.cartoon.ui;

import android.widget.AbsListView;

final class ReplyScrollListener implements AbsListView.OnScrollListener {
	final ConversationActivity activity;
	private int scrollState;

	ReplyScrollListener(ConversationActivity paramConversationActivity) {
		activity = paramConversationActivity;
	}

	public final void onScroll(AbsListView paramAbsListView,
			int paramInt1, int paramInt2, int paramInt3) {
		// During a fling (state 2), reaching row 0 jumps to row 1 so the header row does not stay
		// on screen.
		if ((this.scrollState == 2) && (paramInt1 == 0))
			activity.messageList.setSelection(1);
	}

	public final void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		scrollState = paramInt;
	}
}
