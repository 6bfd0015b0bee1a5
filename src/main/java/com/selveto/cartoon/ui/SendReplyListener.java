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
		String str1 = this.activity.messageInput.getEditableText().toString()
				.trim();
		// The text is trimmed, so whitespace-only input counts as empty and shows a toast instead
		// of sending.
		if (TextUtils.isEmpty(str1)) {
			Toast.makeText(this.activity, "发送内容不能为空。", 0).show();
		} else {
			// While "editGuide" is set, the message is held in the input and guideDialog opens;
			// NicknameSaveListener sends it later.
			this.activity.showGuide = PrefsUtil.getFlag(this.activity, "flat",
					"editGuide");
			if (this.activity.showGuide) {
				this.activity.guideDialog.show();
				return;
			} else {
				// The input is cleared only after its text has been copied to str1.
				this.activity.messageInput.getEditableText().clear();
				this.activity.conversation.addUserReply(str1);
				this.activity.syncConversation();
				InputMethodManager localInputMethodManager = (InputMethodManager) this.activity
						.getSystemService("input_method");
				if (localInputMethodManager != null) {
					localInputMethodManager.hideSoftInputFromWindow(
							this.activity.messageInput.getWindowToken(), 0);
				}
				UserInfo localUserInfo = this.activity.feedbackAgent
						.getUserInfo();
				if (localUserInfo == null) {
					localUserInfo = new UserInfo();
				}
				Map localMap = localUserInfo.getContact();
				// Only a missing contact map gets draft + pendingText. An existing map keeps its
				// stored "plain" value. The separator here is a full-width colon, while
				// NicknameSaveListener uses " : ".
				if (localMap == null) {
					localMap = new HashMap();
					String str2 = this.activity.draft + " ："
							+ this.activity.pendingText;
					localMap.put("plain", str2);
					localUserInfo.setContact(localMap);
				} else {
					String str = (String) this.activity.feedbackAgent
							.getUserInfo().getContact().get("plain");
					localMap.put("plain", str);
					localUserInfo.setContact(localMap);
				}
				this.activity.feedbackAgent.setUserInfo(localUserInfo);
			}
		}

	}
}
