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

	NicknameSaveListener(ConversationActivity paramConversationActivity) {
		activity = paramConversationActivity;
	}

	public final void onClick(View paramView) {
		// A non-blank first field is required; the second may be empty. A blank first field only
		// shows a toast.
		if (!TextUtils.isEmpty(this.activity.guideEditFirst.getText()
				.toString().trim())) {
			// Concatenating with "" stores String copies of the Editable text.
			this.activity.draft = ("" + this.activity.guideEditFirst.getText());
			this.activity.pendingText = ""
					+ this.activity.guideEditSecond.getText();
			// Clearing "editGuide" lets SendReplyListener send directly after this, without the
			// dialog.
			PrefsUtil.clearFlag(this.activity, "flat", "editGuide");
			this.activity.guideDialog.dismiss();
			// Sends the message SendReplyListener held back. It is not checked for emptiness again
			// here.
			String str2 = this.activity.messageInput.getEditableText()
					.toString().trim();
			this.activity.messageInput.getEditableText().clear();
			this.activity.conversation.addUserReply(str2);
			this.activity.syncConversation();
			InputMethodManager localInputMethodManager = (InputMethodManager) this.activity
					.getSystemService("input_method");
			if (localInputMethodManager != null) {
				localInputMethodManager.hideSoftInputFromWindow(
						this.activity.messageInput.getWindowToken(), 0);
			}
			try {
				UserInfo localUserInfo1 = this.activity.feedbackAgent
						.getUserInfo();
				if (localUserInfo1 == null) {
					localUserInfo1 = new UserInfo();
				}
				Map localMap = localUserInfo1.getContact();
				if (localMap == null) {
					localMap = new HashMap();
				}
				// Unlike SendReplyListener, this always overwrites "plain", e.g. "abc : 123".
				String str1 = this.activity.draft + " : "
						+ this.activity.pendingText;
				localMap.put("plain", str1);
				localUserInfo1.setContact(localMap);
				UserInfo localUserInfo2 = localUserInfo1;
				this.activity.feedbackAgent.setUserInfo(localUserInfo2);
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		} else {
			Toast.makeText(this.activity, "昵称必需填写", 0).show();
		}
	}

}
