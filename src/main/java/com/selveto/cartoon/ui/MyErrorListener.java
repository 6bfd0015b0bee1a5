/*
 * Prints a failed request's error and sends message 3, which MyHandler shows as the sync-failure
 * toast.
 */
package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyErrorListener implements Response.ErrorListener {
	
	final MyActivity activity;
	
	MyErrorListener(MyActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		activity.handler.sendEmptyMessage(3);
	}
}
