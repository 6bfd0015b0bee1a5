/*
 * Makes each load() call on this callback rerun RankActivity.loadRanking.
 */
package com.selveto.cartoon.ui;

import com.selveto.cartoon.view.LoadCallback;

final class RankRefreshCallback implements LoadCallback {
	final RankActivity activity;

	RankRefreshCallback(RankActivity outerActivity)
	{
		activity = outerActivity;
	}
	
	@Override
	public void load() {
		activity.loadRanking();
	}

}
