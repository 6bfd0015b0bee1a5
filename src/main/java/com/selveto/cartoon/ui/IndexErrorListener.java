/*
 * On a failed index request, prints the error, dismisses dialog 0 and ends the pull-to-refresh so
 * the list stops showing it loading.
 */
package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IndexErrorListener implements Response.ErrorListener {
	final IndexActivity activity;
	IndexErrorListener(IndexActivity activity){
		this.activity = activity;
	}
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		activity.tryDismissDialog(0);
		activity.pullListView.onRefreshComplete();
	}
}
