/*
 * Volley error callback for the ranking request: it logs the error and calls
 * RankActivity.tryDismissDialog(0).
 */
package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RankErrorListener implements Response.ErrorListener {
	final RankActivity activity;

	RankErrorListener(RankActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		activity.tryDismissDialog(0);
	}

}
