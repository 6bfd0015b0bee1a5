/*
 * Sends the typed feedback message, unless the guide dialog must be shown first. A blank message
 * only shows a toast. When PrefsUtil reports the "editGuide" flag set, the dialog opens and the
 * text stays in the input, where NicknameSaveListener reads it. Otherwise the reply is added and
 * synced, the keyboard is hidden, and the contact in the feedback user info is updated.
 */
package com.selveto.cartoon.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.selveto.cartoon.util.PrefsUtil;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

final class SendReplyListener implements View.OnClickListener {
	final ConversationActivity activity;

	SendReplyListener(ConversationActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		String message = this.activity.messageInput.getEditableText().toString()
				.trim();
		if (TextUtils.isEmpty(message)) {
			Toast.makeText(this.activity, "发送内容不能为空。", Toast.LENGTH_SHORT).show();
		} else {
			this.activity.showGuide = PrefsUtil.getFlag(this.activity, "flat",
					"editGuide");
			if (this.activity.showGuide) {
				this.activity.guideDialog.show();
				return;
			} else {
				// The input is cleared only after its text has been copied to message.
				this.activity.messageInput.getEditableText().clear();
				this.activity.conversation.addUserReply(message);
				this.activity.syncConversation();
				InputMethodManager imm = (InputMethodManager) this.activity
						.getSystemService("input_method");
				if (imm != null) {
					imm.hideSoftInputFromWindow(
							this.activity.messageInput.getWindowToken(), 0);
				}
				UserInfo userInfo = this.activity.feedbackAgent
						.getUserInfo();
				if (userInfo == null) {
					userInfo = new UserInfo();
				}
				Map contact = userInfo.getContact();
				// With no stored contact, "plain" becomes draft, " ：" and pendingText, for example
				// "kit ：42". With a contact present, its own "plain" value is read back and
				// written unchanged.
				if (contact == null) {
					contact = new HashMap();
					String plain = this.activity.draft + " ："
							+ this.activity.pendingText;
					contact.put("plain", plain);
					userInfo.setContact(contact);
				} else {
					String plain = (String) this.activity.feedbackAgent
							.getUserInfo().getContact().get("plain");
					contact.put("plain", plain);
					userInfo.setContact(contact);
				}
				this.activity.feedbackAgent.setUserInfo(userInfo);
			}
		}

	}
}
