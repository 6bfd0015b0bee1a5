/*
 * Volley error callback for a search: it logs the error and shows a short toast saying that
 * fetching network data failed and to try again later.
 */
package com.selveto.cartoon.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SearchErrorListener implements Response.ErrorListener {
	final SearchActivity activity;

	SearchErrorListener(SearchActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		Toast.makeText(activity, "获取网络数据异常，请稍后再试..", Toast.LENGTH_SHORT).show();
	}
}
