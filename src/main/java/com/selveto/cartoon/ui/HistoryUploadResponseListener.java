/*
 * Handles the server's answer to a history upload for CollectActivity. It parses the JSON string
 * and, when isSuccess is "0" or "2", asks syncRecords to reload "recordlist". An answer that
 * cannot be parsed sends message 0 to the activity's handler.
 */
package com.selveto.cartoon.ui;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class HistoryUploadResponseListener implements Response.Listener {
	final CollectActivity activity;

	HistoryUploadResponseListener(CollectActivity collectActivity) {
		activity = collectActivity;
	}

	public final void onResponse(Object obj) {
		// This response arrives as a raw string, not a parsed JSONObject.
		String response = (String) obj;
		Log.w("yang", response + "  response...  ");
		try {
			// getString throws JSONException when isSuccess is missing, which also leads to
			// message 0.
			String isSuccess = new JSONObject(response).getString("isSuccess");
			Log.w("yang", isSuccess + " history  state,,  ");
			// Both "0" and "2" count as success and reload "recordlist". Other codes do nothing
			// and send no message.
			if ((isSuccess.equals("0")) || (isSuccess.equals("2"))) {
				activity.syncRecords("recordlist", "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(0);
		}
	}
}
