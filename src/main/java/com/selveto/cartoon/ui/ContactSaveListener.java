/*
 * Saves the typed contact text under the "plain" key of the feedback agent's user info, creating
 * the user info or the contact map when either is missing, and then closes the screen. A failure
 * while saving is only logged, and the screen still closes because exitWithAnimation runs after
 * the catch.
 */
package com.selveto.cartoon.ui;

import android.view.View;

import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

final class ContactSaveListener implements View.OnClickListener {
	final ContactActivity activity;
	
	ContactSaveListener(ContactActivity contactActivity) {
		activity = contactActivity;
	}

	public final void onClick(View v) {
		try {
			UserInfo userInfo = activity.feedbackAgent.getUserInfo();
			if (userInfo == null) {
				userInfo = new UserInfo();
			}
			Map contact = userInfo.getContact();
			if (contact == null) {
				contact = new HashMap();
			}
			contact.put("plain", activity.contactInput.getEditableText()
					.toString());
			userInfo.setContact(contact);
			activity.feedbackAgent.setUserInfo(userInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.exitWithAnimation();
	}
}
