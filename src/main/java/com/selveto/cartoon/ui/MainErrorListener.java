/*
 * Volley error callback that logs the error and posts empty message 3 to MyActivity's handler, the
 * same message the history and login error paths send.
 */
package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MainErrorListener implements Response.ErrorListener {
	final MyActivity activity;

	MainErrorListener(MyActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		activity.handler.sendEmptyMessage(3);
	}

}
