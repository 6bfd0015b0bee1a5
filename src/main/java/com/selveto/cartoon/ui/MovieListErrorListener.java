/*
 * Logs a failed list request and sends handler message 0, the same signal
 * MovieListResponseListener sends for a failed or empty reply.
 */
package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MovieListErrorListener implements Response.ErrorListener {
	final CollectActivity activity;

	MovieListErrorListener(CollectActivity collectActivity) {
		activity = collectActivity;
	}

	public final void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		activity.handler.sendEmptyMessage(0);
	}
}
