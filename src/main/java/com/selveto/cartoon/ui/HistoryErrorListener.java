/*
 * Volley error callback for the history request: it logs the stack trace and posts empty message 3
 * to MyActivity's handler.
 */
package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class HistoryErrorListener implements Response.ErrorListener {
	final MyActivity activity;

	HistoryErrorListener(MyActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		activity.handler.sendEmptyMessage(3);
	}

}
