/*
 * Volley callback for a history state request: it parses the string response as JSON, reads
 * isSuccess and logs it. A malformed body or a missing key is only logged.
 */
package com.selveto.cartoon.ui;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class HistoryStateListener implements Response.Listener {
	final MyActivity activity;

	HistoryStateListener(MyActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onResponse(Object obj) {
		String response = (String)obj;
		Log.w("yang", response + "  response...  ");
		try {
			JSONObject jsonObj = new JSONObject(response);
			String state = jsonObj.getString("isSuccess");
			Log.w("yang", state + " history  state,,  ");
			if(state.equals("0") || state.equals("2"))
			{
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
