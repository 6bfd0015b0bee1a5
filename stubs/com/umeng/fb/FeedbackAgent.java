// Stand-in for Umeng feedback (com.umeng.fb.FeedbackAgent): the conversation and the user's
// contact are kept in the app's preferences.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackAgent {
	private final SharedPreferences store;

	public FeedbackAgent(Context context) {
		store = context.getSharedPreferences("umeng_feedback", 0);
	}

	public Conversation getDefaultConversation() {
		return new Conversation(store);
	}

	public UserInfo getUserInfo() {
		String saved = store.getString("contact", null);
		if (saved == null)
			return null;
		UserInfo info = new UserInfo();
		Map<String, String> contact = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject(saved);
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				contact.put(key, json.getString(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		info.setContact(contact);
		return info;
	}

	public void setUserInfo(UserInfo info) {
		JSONObject json = new JSONObject(info.getContact() == null ? new HashMap<String, String>() : info.getContact());
		store.edit().putString("contact", json.toString()).putLong("updated", System.currentTimeMillis()).commit();
	}

	public long getUserInfoLastUpdateAt() {
		return store.getLong("updated", 0);
	}
}
