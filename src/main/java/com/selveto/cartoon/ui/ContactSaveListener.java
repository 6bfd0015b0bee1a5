package com.selveto.cartoon.ui;

import android.view.View;

import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

final class ContactSaveListener implements View.OnClickListener {
	final ContactActivity activity;
	
	ContactSaveListener(ContactActivity paramContactActivity) {
		activity = paramContactActivity;
	}

	public final void onClick(View paramView) {
		// Any failure while saving is only logged, so exitWithAnimation runs either way.
		try {
			UserInfo localUserInfo = activity.feedbackAgent.getUserInfo();
			if (localUserInfo == null) {
				localUserInfo = new UserInfo();
			}
			// Existing contact entries are kept; only "plain" is replaced with the input text.
			Map localMap = localUserInfo.getContact();
			if (localMap == null) {
				localMap = new HashMap();
			}
			localMap.put("plain", activity.contactInput.getEditableText()
					.toString());
			localUserInfo.setContact(localMap);
			UserInfo localUserInfo2 = localUserInfo;
			activity.feedbackAgent.setUserInfo(localUserInfo2);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		activity.exitWithAnimation();
	}
}
