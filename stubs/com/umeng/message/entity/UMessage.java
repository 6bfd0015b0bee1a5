// Stand-in for Umeng's push message (com.umeng.message.entity.UMessage), read from the push JSON
// {"title":…,"text":…,"custom":…,"builder_id":n,"extra":{key:value,…}}.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
	public String title, text, custom;
	public int builder_id;
	public Map<String, String> extra = new HashMap<String, String>();

	public UMessage(JSONObject json) throws JSONException {
		title = json.optString("title");
		text = json.optString("text");
		custom = json.optString("custom");
		builder_id = json.optInt("builder_id");
		JSONObject extras = json.optJSONObject("extra");
		if (extras != null) {
			for (Iterator<String> keys = extras.keys(); keys.hasNext();) {
				String key = keys.next();
				extra.put(key, extras.getString(key));
			}
		}
	}
}
