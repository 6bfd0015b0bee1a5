/*
 * Volley error callback for the login request: it logs the error and posts empty message 3 to
 * MyActivity's handler.
 */
package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LoginErrorListener implements Response.ErrorListener {
	final MyActivity activity;

	LoginErrorListener(MyActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		activity.handler.sendEmptyMessage(3);
	}

}
