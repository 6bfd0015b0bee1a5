/*
 * Parses the login response string as JSON and posts empty message 2 to MyActivity's handler when
 * isSuccess is "0" or "2".
 */
package com.selveto.cartoon.ui;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseListener implements Response.Listener {
	final MyActivity activity;

	LoginResponseListener(MyActivity outerActivity)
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
			Log.w("yang", state + "  state,,  ");
				// Any other state, or a body that is not valid JSON, sends no message, so the
				// activity hears nothing from this callback.
				if(state.equals("0") || state.equals("2"))
				{
					activity.handler.sendEmptyMessage(2);
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
