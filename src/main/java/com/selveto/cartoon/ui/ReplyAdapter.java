/*
 * Supplies the rows of the conversation list from the activity's conversation reply list. getCount
 * reads that list on every call, so it counts replies added before notifyDataSetChanged. getView
 * fills a recycled or newly inflated msg_reply row through a ReplyViewHolder kept as the view's
 * tag.
 */
package com.selveto.cartoon.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveto.cartoon.R;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

final class ReplyAdapter extends BaseAdapter {
	Context context;
	final ConversationActivity activity;
	LayoutInflater inflater;

	public ReplyAdapter(ConversationActivity conversationActivity,
			Context context) {
		activity = conversationActivity;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		if (activity.conversation.getReplyList() == null) {
			return 0;
		}
		return activity.conversation.getReplyList().size();
	}

	public final Object getItem(int position) {
		return activity.conversation.getReplyList().get(position);

	}

	/**
	 * Row ids are just positions, so an id does not stay with a reply when the list changes.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ReplyViewHolder replyViewHolder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.msg_reply, null);
			replyViewHolder = new ReplyViewHolder(this);
			replyViewHolder.dateView = ((TextView) convertView
					.findViewById(R.id.msg_reply_date));

			replyViewHolder.contentView = ((TextView) convertView
					.findViewById(R.id.msg_reply_content));

			convertView.setTag(replyViewHolder);
		} else {
			replyViewHolder = (ReplyViewHolder) convertView.getTag();
		}
		Reply reply = (Reply) this.activity.conversation.getReplyList()
				.get(position);
		// Fresh WRAP_CONTENT params are built for every row, so a recycled view never keeps the
		// alignment rule of its previous reply.
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				-2, -2);
		// Developer replies align to the parent's left (rule 9, ALIGN_PARENT_LEFT) with the
		// feedback bubble, and user replies align right (rule 11, ALIGN_PARENT_RIGHT).
		if ((reply instanceof DevReply)) {
			contentParams.addRule(9);
			replyViewHolder.contentView.setLayoutParams(contentParams);
			replyViewHolder.contentView
					.setBackgroundResource(R.drawable.msg_reply_feedback_bubble);
		} else {
			contentParams.addRule(11);
			replyViewHolder.contentView.setLayoutParams(contentParams);
			replyViewHolder.contentView
					.setBackgroundResource(R.drawable.msg_reply_user_bubble);
		}
		// The date is formatted in the default locale's date-time style.
		DateFormat format = SimpleDateFormat.getDateTimeInstance();
		Date date = reply.getDatetime();
		replyViewHolder.dateView.setText(format.format(date));

		replyViewHolder.contentView.setText(reply.getContent());
		return convertView;

	}
}
