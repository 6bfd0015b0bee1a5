/*
 * Parses the favorite sync response as JSON and only logs it. An "isSuccess" of "0" or "2" gets an
 * extra log line, and a JSON parse failure is printed rather than thrown.
 */
package com.selveto.cartoon.ui;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteResponseListener implements Response.Listener {
	final MovieDetailActivity activity;
	
	FavoriteResponseListener(MovieDetailActivity activity){
		this.activity = activity;
	}
	public void onResponse(Object obj) {
		String response = (String) obj;
		
		Log.w("devlog", response+"  response...  ");
		
		try {
			JSONObject jsonObj = new JSONObject(response);
			
			String success = jsonObj.getString("isSuccess");
			if(success.equals("0") || success.equals("2")){
				Log.w("devlog", success+"  ok....");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
