/*
 * Collects the furl of each entry in the first element's files array into RecordActivity's urls,
 * then calls readyShowUrl.
 */
package com.selveto.cartoon.ui;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class RecordFilesResponseListener implements Response.Listener {
	final RecordUrlResponseListener parent;

	RecordFilesResponseListener(RecordUrlResponseListener recordUrlResponseListener)
	{
		parent = recordUrlResponseListener;
	}
	
	@Override
	public void onResponse(Object obj) {
		JSONArray response = (JSONArray)obj;
		Log.w("yang", response + "   response ...");
		try {
			parent.activity.urls = new ArrayList<String>();
			// An empty response or a missing key throws into the catch, which sends a toast and
			// dismisses the dialog.
			JSONArray array = response.getJSONObject(0).getJSONArray("files");
			String videoUrl;
			for(int i= 0; i < array.length(); i++)
			{
				JSONObject item = array.getJSONObject(i);
				videoUrl = item.getString("furl");
				parent.activity.urls.add(videoUrl) ;
			}
		} catch (Exception e) { 
			e.printStackTrace();
			parent.activity.sendToast();
			parent.activity.tryDismissDialog(0);
		}
		// This also runs after the catch, with urls holding whatever entries were added before the
		// failure.
		parent.activity.readyShowUrl();
	}

}
