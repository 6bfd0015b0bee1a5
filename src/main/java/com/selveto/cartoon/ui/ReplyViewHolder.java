/*
 * Holds the date and content TextViews of one msg_reply row for ReplyAdapter.
 */
package com.selveto.cartoon.ui;

import android.widget.TextView;

final class ReplyViewHolder {
	final ReplyAdapter adapter;
	
	TextView contentView;
	TextView dateView;
	
	ReplyViewHolder(ReplyAdapter replyAdapter) {
		adapter = replyAdapter;
	}
}
