package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MovieListErrorListener implements Response.ErrorListener {
	final CollectActivity activity;

	MovieListErrorListener(CollectActivity paramCollectActivity) {
		activity = paramCollectActivity;
	}

	/**
	 * A network error reports message 0, the same as a failed response in
	 * MovieListResponseListener.
	 */
	public final void onErrorResponse(VolleyError paramVolleyError) {
		paramVolleyError.printStackTrace();
		activity.handler.sendEmptyMessage(0);
	}
}
