/*
 * Lets the user pull a header view down above the conversation list, and on release decides
 * whether it stays open or hides again. It acts only when the list's adapter has at least two
 * rows. It keeps the press position in the activity's pendingCount and always returns false, so
 * the list still receives the touch.
 */
package com.selveto.cartoon.ui;

import android.view.MotionEvent;
import android.view.View;

final class ReplyListTouchListener implements View.OnTouchListener {
	final ConversationActivity activity;

	ReplyListTouchListener(ConversationActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View v, MotionEvent event) {

		int moveY;
		if (this.activity.messageList.getAdapter().getCount() >= 2) {
			switch (event.getAction()) {
			// Action 0 is ACTION_DOWN, 2 is ACTION_MOVE and 1 is ACTION_UP; other actions change
			// nothing.
			case 0:
				this.activity.pendingCount = (int) event.getY();
				this.activity.headerView.setVisibility(View.VISIBLE);
				break;
			case 2: {
				// pull the header down while the list is scrolled to the top
				int historySize = event.getHistorySize();
				for (int k = 0; k < historySize; k++) {
					if (this.activity.messageList.getFirstVisiblePosition() == 0) {
						moveY = (int) event.getHistoricalY(k);
						// Only historical samples are read. Example: a press at y 100, a sample at
						// 300 and a headerHeight of 60 give (300 - 100 - 60) / 1.7, truncated to
						// 82 pixels of top padding.
						int moveOffset = (int) ((moveY
								- this.activity.pendingCount
								- this.activity.headerHeight) / 1.7);
						this.activity.headerView.setVisibility(View.VISIBLE);
						this.activity.headerView
								.setPadding(
										this.activity.headerView.getPaddingLeft(),
										moveOffset,
										this.activity.headerView.getPaddingRight(),
										this.activity.headerView
												.getPaddingBottom());
					}
				}
				break;
			}
			case 1:
				// The header stays, at headerPaddingTop, if its bottom reaches 20 past
				// headerHeight or its top is greater than 0. In the final branch, the list jumps
				// to row 1 and a padding of -headerHeight lifts the header fully above the list.
				if (this.activity.messageList.getFirstVisiblePosition() == 0
						&& (this.activity.headerView.getBottom() >= 20
								+ this.activity.headerHeight || this.activity.headerView
								.getTop() > 0)) {
					this.activity.headerView.setVisibility(View.VISIBLE);
					this.activity.headerView
							.setPadding(
									this.activity.headerView.getPaddingLeft(),
									this.activity.headerPaddingTop,
									this.activity.headerView.getPaddingRight(),
									this.activity.headerView
											.getPaddingBottom());
					return false;
				} else if (this.activity.headerView.getBottom() >= 20 + this.activity.headerHeight
						&& this.activity.headerView.getTop() > 0) {
					return false;
				} else {
					this.activity.messageList.setSelection(1);
					this.activity.headerView.setVisibility(View.GONE);
					this.activity.headerView
							.setPadding(
									this.activity.headerView.getPaddingLeft(),
									-this.activity.headerHeight,
									this.activity.headerView.getPaddingRight(),
									this.activity.headerView
											.getPaddingBottom());
					return false;
				}
			}
		}
		return false;

	}
}
