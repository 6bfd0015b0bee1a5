/*
 * Volley error callback for the schedule request: it dismisses ScheduleActivity's dialog and ends
 * the list view's refresh state through onRefreshComplete.
 */
package com.selveto.cartoon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ScheduleErrorListener implements Response.ErrorListener {
	final ScheduleActivity activity;

	ScheduleErrorListener(ScheduleActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		activity.tryDismissDialog(0);
		activity.listView.onRefreshComplete();
	}

}
