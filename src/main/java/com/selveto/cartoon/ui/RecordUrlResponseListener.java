/*
 * First step of a two-request chain. The string response is itself a URL, which is fetched as a
 * JSON array. Both files listeners get this listener so they can reach RecordActivity.
 */
package com.selveto.cartoon.ui;

import android.util.Log;

import com.android.volley.Response;
import com.selveto.cartoon.api.CartoonApi;

final class RecordUrlResponseListener implements Response.Listener {
	final RecordActivity activity;

	RecordUrlResponseListener(RecordActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onResponse(Object obj) {
		String resUrl = (String)obj;
		Log.w("yang", resUrl + "   resUrl ...");
		CartoonApi.requestJsonArray(resUrl, new RecordFilesResponseListener(this),
        		new RecordFilesErrorListener(this));
	}

}
