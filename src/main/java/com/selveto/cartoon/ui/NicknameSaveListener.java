/*
 * Saves the nickname typed in the guide dialog and then sends the message still waiting in the
 * input field. It stores both guide fields on the activity and calls clearFlag on the same
 * "flat"/"editGuide" pair that SendReplyListener reads to decide whether to show this dialog. It
 * sends the message the way SendReplyListener does and records the nickname in the feedback user
 * info.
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

final class NicknameSaveListener implements View.OnClickListener {

	final ConversationActivity activity;

	NicknameSaveListener(ConversationActivity conversationActivity) {
		activity = conversationActivity;
	}

	public final void onClick(View v) {
		// The first field must be non-blank after trimming; otherwise only a toast appears, and
		// nothing is sent or saved.
		if (!TextUtils.isEmpty(this.activity.guideEditFirst.getText()
				.toString().trim())) {
			this.activity.draft = ("" + this.activity.guideEditFirst.getText());
			this.activity.pendingText = ""
					+ this.activity.guideEditSecond.getText();
			PrefsUtil.clearFlag(this.activity, "flat", "editGuide");
			this.activity.guideDialog.dismiss();
			String message = this.activity.messageInput.getEditableText()
					.toString().trim();
			this.activity.messageInput.getEditableText().clear();
			this.activity.conversation.addUserReply(message);
			this.activity.syncConversation();
			InputMethodManager imm = (InputMethodManager) this.activity
					.getSystemService("input_method");
			if (imm != null) {
				imm.hideSoftInputFromWindow(
						this.activity.messageInput.getWindowToken(), 0);
			}
			try {
				UserInfo userInfo = this.activity.feedbackAgent
						.getUserInfo();
				if (userInfo == null) {
					userInfo = new UserInfo();
				}
				Map contact = userInfo.getContact();
				if (contact == null) {
					contact = new HashMap();
				}
				// Example: nickname "kit" and second field "42" store "kit : 42" under "plain". A
				// failure here is only logged, after the message has already been sent.
				String plain = this.activity.draft + " : "
						+ this.activity.pendingText;
				contact.put("plain", plain);
				userInfo.setContact(contact);
				this.activity.feedbackAgent.setUserInfo(userInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this.activity, "昵称必需填写", Toast.LENGTH_SHORT).show();
		}
	}

}
