package com.selveto.cartoon.ui;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class HistoryResponseListener2 implements Response.Listener {
	final CollectActivity activity;

	HistoryResponseListener2(CollectActivity paramCollectActivity) {
		activity = paramCollectActivity;
	}

	public final void onResponse(Object paramObject) {
		// This response arrives as a raw string, not a parsed JSONObject.
		String str1 = (String) paramObject;
		Log.w("yang", str1 + "  response...  ");
		try {
			String str2 = new JSONObject(str1).getString("isSuccess");
			Log.w("yang", str2 + " history  state,,  ");
			// Both "0" and "2" count as success and reload "recordlist". Other codes do nothing
			// and send no message.
			if ((str2.equals("0")) || (str2.equals("2"))) {
				activity.syncRecords("recordlist", "");
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
			activity.handler.sendEmptyMessage(0);
		}
	}
}
