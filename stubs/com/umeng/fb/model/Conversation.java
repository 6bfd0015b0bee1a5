// Stand-in for Umeng feedback's conversation (com.umeng.fb.model.Conversation). The replies are
// kept in the app's preferences; sync hands the replies added since the last sync over as sent.
// No developer answers here.
package com.umeng.fb.model;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Conversation {
	public interface SyncListener {
		void onReceiveDevReply(List replies);

		void onSendUserReply(List replies);
	}

	private final SharedPreferences store;
	private final List<Reply> replies = new ArrayList<Reply>();
	private final List<Reply> unsent = new ArrayList<Reply>();

	public Conversation(SharedPreferences store) {
		this.store = store;
		try {
			JSONArray saved = new JSONArray(store.getString("replies", "[]"));
			for (int i = 0; i < saved.length(); i++) {
				JSONObject reply = saved.getJSONObject(i);
				Date date = new Date(reply.getLong("time"));
				replies.add(reply.getBoolean("dev") ? new DevReply(reply.getString("content"), date)
						: new Reply(reply.getString("content"), date));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public List<Reply> getReplyList() {
		return replies;
	}

	public void addUserReply(String content) {
		Reply reply = new Reply(content, new Date());
		replies.add(reply);
		unsent.add(reply);
		JSONArray saved = new JSONArray();
		try {
			for (Reply r : replies)
				saved.put(new JSONObject().put("content", r.getContent()).put("dev", r instanceof DevReply)
						.put("time", r.getDatetime().getTime()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		store.edit().putString("replies", saved.toString()).commit();
	}

	public void sync(SyncListener listener) {
		List<Reply> sent = new ArrayList<Reply>(unsent);
		unsent.clear();
		listener.onReceiveDevReply(new ArrayList<Reply>());
		listener.onSendUserReply(sent);
	}
}
