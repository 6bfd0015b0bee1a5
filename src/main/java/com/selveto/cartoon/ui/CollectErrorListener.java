/*
 * Volley error callback for a collect request: it logs the failure's stack trace and posts empty
 * message 0 to CollectActivity's handler.
 */
package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CollectErrorListener implements Response.ErrorListener {
	final CollectActivity activity;

	CollectErrorListener(CollectActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		activity.handler.sendEmptyMessage(0);
	}

}
