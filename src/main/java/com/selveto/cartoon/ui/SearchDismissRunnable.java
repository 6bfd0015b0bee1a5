/*
 * When run, closes SearchActivity's guide popup if it is still showing.
 */
package com.selveto.cartoon.ui;

final class SearchDismissRunnable implements Runnable {
	final SearchActivity activity;

	SearchDismissRunnable(SearchActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void run() {
		if (activity.guidePopup.isShowing()) {
			activity.guidePopup.dismiss();
		}
	}

}
