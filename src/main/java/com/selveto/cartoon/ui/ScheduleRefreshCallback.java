/*
 * Makes each load() call on this callback rerun ScheduleActivity.loadSchedule.
 */
package com.selveto.cartoon.ui;

import com.selveto.cartoon.view.LoadCallback;

final class ScheduleRefreshCallback implements LoadCallback {
	final ScheduleActivity activity;

	ScheduleRefreshCallback(ScheduleActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void load() {
		activity.loadSchedule();
	}

}
