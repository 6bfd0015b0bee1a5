/*
 * Prints a failed request's error and shows the sync-failure toast; no dialog or other screen
 * state is changed.
 */
package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selveto.cartoon.config.DecodeApplication;

class MovieDetailErrorListener implements Response.ErrorListener {
	final MovieDetailActivity activity;
	
	MovieDetailErrorListener(MovieDetailActivity activity){
		this.activity = activity;
	}
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		DecodeApplication.showToast(activity, "出现错误,未能同步到数据,您可以反馈给我们。");
	}
}
